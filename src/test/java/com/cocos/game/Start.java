/*
 * Runs the app once under Robolectric so a person can look at it, not to check anything. main
 * hands this class to JUnitCore, so the Robolectric runner builds the Android environment. The
 * single test then launches AppActivity and prints its logs and its view tree. Failures print
 * their stack traces and the process exits with 1; otherwise it exits with 0.
 */
package com.cocos.game;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: Robolectric, the app's host, creates, starts and resumes AppActivity as a
 * phone would, and this prints what the app logs and the views on its screen.
 * Run: mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        // Set before launch so every log written while the activity starts is echoed to standard
        // output.
        ShadowLog.stream = System.out;
        AppActivity activity = Host.launch();
        System.out.println("launched: " + activity.getComponentName().flattenToShortString());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Views without an id print no name. Each level of the tree adds two spaces of indent, and
        // any view that is not VISIBLE is marked hidden.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getVisibility() == View.VISIBLE ? "" : " hidden"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
