/*
 * Shared test tools. They launch AppActivity the way a device would, rewrite its channel metadata,
 * and read what the app logged through Robolectric's ShadowLog. The scripts sent to JS are read as
 * the log lines under the bridge's tag, so lastJs and js see exactly what the game would receive.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import com.cocos.lib.CocosJavascriptJavaBridge;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What the tests share: the host's launch of the activity and the app's log, read as the game would. */
final class Host {
    private Host() {
    }

    /** AppActivity created, started and resumed by Robolectric, as a phone does. */
    static AppActivity launch() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Sets the manifest's CHANNEL_NAME, as a build for another channel would. */
    static void setChannel(AppActivity activity, String channel) {
        // Edits the live package info that the shadow package manager returns, so the app's next
        // metadata read sees the new channel.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL_NAME", channel);
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The scripts sent to JS so far. */
    static List<String> js() {
        return logs(CocosJavascriptJavaBridge.TAG);
    }

    static String lastJs() {
        List<String> js = js();
        // Throws IndexOutOfBoundsException when no script has been sent yet.
        return js.get(js.size() - 1);
    }

    /** Waits up to five seconds for a log line, written from a background thread, that holds text. */
    static String awaitLog(String tag, String text) throws InterruptedException {
        // Rescans all lines each round, 100 rounds 50 ms apart, so a line logged before the call
        // also matches.
        for (int i = 0; i < 100; i++) {
            for (String message : logs(tag)) {
                if (message.contains(text)) {
                    return message;
                }
            }
            Thread.sleep(50);
        }
        // The failure lists every line under the tag, to show what was logged instead.
        throw new AssertionError("no log under " + tag + " holds " + text + ": " + logs(tag));
    }
}
