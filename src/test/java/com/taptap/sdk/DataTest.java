/*
 * Checks plain data types with no activity involved. These are ImageChunk's completeness rules and
 * ordered decoding, and how the shared TapJson decoder fills defaults, skips unknown keys and
 * rejects a missing required field. It also checks that the profile API is a Retrofit proxy aimed
 * at the local host. The chunk helper builds each case from a fixed set of three pieces picked by
 * index.
 */
package com.taptap.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.taptap.sdk.cloudsave.ArchiveData;
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.ImageChunk;
import com.taptap.sdk.kit.internal.extensions.BaseUrlKt;
import com.taptap.sdk.kit.internal.json.TapJson;
import com.taptap.sdk.leaderboard.data.response.common.Leaderboard;
import com.taptap.sdk.profile.internal.network.api.UserProfileApi;
import com.taptap.sdk.profile.internal.network.api.UserProfileApiKt;
import com.taptap.sdk.profile.internal.network.response.UserProfileResponse;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Image chunks, the JSON models and the profile API. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * Indices are inserted in the given order and LinkedHashMap keeps that order, so pieces
     * arriving out of order, such as 2 then 0, can be modelled.
     */
    private static ImageChunk chunks(int total, Integer... indices) {
        String[] base64 = {"YWI=", "Y2Q=", "ZWY="}; // ab, cd, ef
        Map<Integer, String> received = new LinkedHashMap<>();
        for (int index : indices) {
            received.put(index, base64[index]);
        }
        return new ImageChunk(total, received, "image/png", false);
    }

    @Test
    public void imageChunksCompleteAndDecodeInIndexOrder() throws Exception {
        // With total 3 and pieces 2 and 0, only index 1 is missing.
        assertFalse(chunks(3, 2, 0).isComplete());
        assertEquals(Collections.singletonList(1), chunks(3, 2, 0).getMissingChunkIndices());
        assertTrue(chunks(3, 2, 0, 1).isComplete());
        assertEquals(Collections.emptyList(), chunks(3, 2, 0, 1).getMissingChunkIndices());
        // A total of 0 counts as complete. With total 1 and nothing received, the chunk is
        // incomplete yet reports no missing index.
        assertTrue(chunks(0, 0).isComplete());
        assertFalse(chunks(1).isComplete());
        assertEquals(Collections.emptyList(), chunks(1).getMissingChunkIndices());

        File out = File.createTempFile("image", ".png");
        chunks(3, 2, 0, 1).decodeToFile(out);
        // Decoding joins the pieces by index, 0, 1, 2, whatever order they arrived in.
        assertEquals("abcdef", new String(Files.readAllBytes(out.toPath()), "UTF-8"));
    }

    @Test
    public void jsonModelsTakeDefaultsAndIgnoreUnknownKeys() {
        Json json = TapJson.INSTANCE.getJson();
        // The unknown key is ignored. The absent file id decodes as an empty string, and the
        // absent playtime and modified time as -1.
        ArchiveData archive = json.decodeFromString(ArchiveData.Companion.serializer(), "{\"uuid\":\"u\",\"new_key\":1}");
        assertEquals("u", archive.getUuid());
        assertEquals("", archive.getFileId());
        assertEquals(-1, archive.getPlaytime());
        assertEquals(-1, archive.getModifiedTime());

        Leaderboard board = json.decodeFromString(Leaderboard.Companion.serializer(), "{\"id\":\"b\",\"available_periods\":"
                + "[{\"period_token\":\"w1\"}],\"background\":{\"url\":\"bg.png\"},\"score\":{\"score\":5,\"rank\":2}}");
        assertEquals("w1", board.getAvailablePeriods().get(0).getPeriodToken());
        assertNull(board.getAvailablePeriods().get(0).getDisplay());
        assertEquals("bg.png", board.getBackground().getUrl());
        assertEquals(Long.valueOf(5), board.getScore().getScore());
        assertEquals(Integer.valueOf(2), board.getScore().getRank());
        // Absent nested fields, such as a period's display and the board's own period, decode as
        // null.
        assertNull(board.getPeriod());

        String profile = "{\"friendship\":{},\"spent_tips\":\"0\"";
        UserProfileResponse response = json.decodeFromString(UserProfileResponse.Companion.serializer(), profile + ",\"user\":{\"name\":\"n\"}}");
        assertEquals("n", response.getUser().getName());
        assertEquals(0, response.getAchievement().getAchievementsTotal());
        assertNull(response.getFriendship().getFollowing());
        try {
            // Without user the decode throws, and the message names the field, so user has no
            // default.
            json.decodeFromString(UserProfileResponse.Companion.serializer(), profile + "}");
            fail("a profile without user decoded");
        } catch (SerializationException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("user"));
        }
    }

    @Test
    public void profileApiIsRetrofitProxyOnThisMachine() throws Exception {
        UserProfileApi api = UserProfileApiKt.provideApiService();
        // Retrofit builds the service as a dynamic proxy, and in this setup the base URL's host is
        // the local machine.
        assertTrue(Proxy.isProxyClass(api.getClass()));
        assertTrue(Arrays.asList("localhost", "127.0.0.1").contains(new URI(BaseUrlKt.getBaseUrl()).getHost()));
    }
}
