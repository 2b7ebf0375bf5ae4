/*
 * Drives TapTap cloud save two ways. The first test goes through the SDK's own API with a
 * recording callback; the second goes through AppActivity's static methods and reads the JS each
 * call sends back. Archives live for the whole process, so the tests run in name order. The API
 * test therefore meets a service that has not been initialised, and checks that nothing answers
 * before TapTapSdk.init. The second test reads a fresh list after creating an archive, to learn
 * the ids it then downloads and updates by.
 */
package com.cocos.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taptap.sdk.cloudsave.ArchiveData;
import com.taptap.sdk.cloudsave.ArchiveMetadata;
import com.taptap.sdk.cloudsave.TapTapCloudSave;
import com.taptap.sdk.cloudsave.internal.TapCloudSaveRequestCallback;
import com.taptap.sdk.common.services.OpenLogService;
import com.taptap.sdk.compliance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Cloud save. The service keeps its archives for the process: the API test runs first, before init. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CloudSaveTest {
    /**
     * Every cloud-save answer to JS starts with this call prefix.
     */
    private static final String LIST = "window.sdk_ctr.onTapCloudSaveListCallback(";

    @Test
    public void a_apiReachesServiceOnlyAfterInitAndIsTracked() throws Exception {
        AppActivity activity = Host.launch();
        List<Object[]> answers = new ArrayList<>();
        // Records each callback method name with its first argument. The indices below follow call
        // order: 0 create, 1 cover, 2 delete, 3 list, 4 second delete.
        TapCloudSaveRequestCallback callback = (TapCloudSaveRequestCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {TapCloudSaveRequestCallback.class}, (proxy, method, args) -> {
                    answers.add(new Object[] {method.getName(), args[0]});
                    return null;
                });
        // Before init the call never reaches the service, so nothing is recorded.
        TapTapCloudSave.getArchiveList(callback);
        assertTrue(answers.isEmpty());

        TapTapSdk.init(activity, new TapTapSdkOptions("id", "token", 0), new TapTapComplianceOptions(true, false));
        File save = new File(activity.getFilesDir(), "save");
        File cover = new File(activity.getFilesDir(), "cover");
        Files.write(save.toPath(), "data".getBytes(StandardCharsets.UTF_8));
        Files.write(cover.toPath(), new byte[] {1, 2, 3});
        // Only the name is set; the builder leaves summary, extra and playtime at their defaults.
        TapTapCloudSave.createArchive(new ArchiveMetadata.Builder().setName("n").build(), save.getPath(), cover.getPath(), callback);
        ArchiveData archive = (ArchiveData) answers.get(0)[1];
        TapTapCloudSave.getArchiveCover(archive.getUuid(), archive.getFileId(), callback);
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) answers.get(1)[1]);
        TapTapCloudSave.deleteArchive(archive.getUuid(), callback);
        TapTapCloudSave.getArchiveList(callback);
        assertEquals(Collections.emptyList(), answers.get(3)[1]);
        // Deleting the same archive again fails through onRequestError, and the log below shows
        // 404 with the archive id.
        TapTapCloudSave.deleteArchive(archive.getUuid(), callback);
        assertEquals("onRequestError", answers.get(4)[0]);

        // The open log is written from a background thread, so each line is polled for rather than
        // read at once.
        Host.awaitLog(OpenLogService.TAG, "TapCloudSave 4.9.4 init");
        Host.awaitLog(OpenLogService.TAG, "start {args={\"func_name\":\"createArchive\"");
        Host.awaitLog(OpenLogService.TAG, "success {args={\"func_name\":\"deleteArchive\"");
        String fail = Host.awaitLog(OpenLogService.TAG, "fail {args={\"func_name\":\"deleteArchive\"");
        assertTrue(fail, fail.contains("\"error_code\":\"404\",\"error_msg\":\"no archive " + archive.getUuid()));
    }

    @Test
    public void b_gameCreatesListsDownloadsAndUpdatesArchive() throws Exception {
        AppActivity activity = Host.launch();
        AppActivity.startSdk();
        AppActivity.loginTapSdk();
        AppActivity.getTapCloudSaveArray();
        // The first list answer carries -1 and empty strings, with no ids.
        assertEquals(LIST + "'OnGetList', -1, '', '');", Host.lastJs());

        // The data holds a quote and a backslash to test escaping on the way back to JS.
        AppActivity.tapCloudSave("name", "summary", "it's C:\\x");
        String created = Host.lastJs();
        AppActivity.getTapCloudSaveArray();
        // Strips the prefix and the closing quote, then splits the ids. The list gives as its
        // first value the id passed as downloadArchive's first argument, but the create answer
        // sends the two ids in the opposite order.
        String[] listed = Host.lastJs().replace(LIST + "'OnGetList', 200, '', '", "").replace("');", "").split(",");
        assertEquals(LIST + "'OnCreater', 200, '" + listed[1] + "', '" + listed[0] + "');", created);

        File save = new File(activity.getFilesDir(), "my_save.dat");
        // The local file is removed first, so reading it back proves the download wrote it again.
        assertTrue(save.delete());
        AppActivity.downloadArchive(listed[0], listed[1]);
        assertEquals("it's C:\\x", new String(Files.readAllBytes(save.toPath()), StandardCharsets.UTF_8));
        // The file holds the raw text, while the JS literal escapes ' as \' and \ as \\.
        assertEquals(LIST + "'OnDownload', 200, 'Success', 'it\\'s C:\\\\x');", Host.lastJs());

        AppActivity.downloadArchive("unknown", listed[1]);
        // An unknown first id fails with code 404, a message naming both ids, and the text null as
        // data.
        assertEquals(LIST + "'处理请求错误', 404, 'no archive unknown " + listed[1] + "', 'null');", Host.lastJs());

        AppActivity.updateArchive(listed[0], "name", "summary", "new");
        AppActivity.getTapCloudSaveArray();
        // The fifth comma-separated piece of the fresh list answer is passed as the file id, so
        // the download returns what updateArchive stored.
        String fileId = Host.lastJs().split(",")[4];
        AppActivity.downloadArchive(listed[0], fileId);
        assertEquals(LIST + "'OnDownload', 200, 'Success', 'new');", Host.lastJs());
    }
}
