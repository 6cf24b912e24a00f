/*
 * Drives the app from its first screen onward in a Robolectric run with native graphics. start()
 * builds MainActivity; for each activity it pumps the main looper, hands the window and any dialog
 * still showing to show(), then builds the activity that screen asked to start, giving it the same
 * Intent. The loop stops when a screen starts nothing. show() prints visible texts depth-first
 * through print() and renders the root view into a PNG. The backend is started in the static
 * initializer, so it is running before any activity is built.
 */
package com.example.dudumall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dudumall.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.BackendServer;

/**
 * The start command's launcher (README), not a test of the normal run: starts the backend stand-in,
 * points the app at it, launches MainActivity through the real App and manifest, and lets each screen
 * that it starts come up in turn, printing its visible texts and writing a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    static {
        // Runs once, when the class is initialised, which is before start() builds the first
        // screen.
        BackendServer.start();
    }

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, so
        // work it posts while starting is queued on the main looper.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int screen = 1; activity != null; screen++) {
            // Twenty rounds of idling with a 25 ms sleep between them give about half a second for
            // work finished on other threads to be posted back and run; a single idle would only
            // run what is already queued.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                sleep();
            }
            show(screen + "-" + activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            // Only the most recently created dialog is checked, and only if it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(screen + "-" + activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
            }
            // getNextStartedActivity consumes the recorded Intent, so each one is followed once;
            // null ends the loop.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The Intent must name its component explicitly, because the class to build is read
            // from it; passing the Intent on gives the new screen its extras.
            activity = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /**
     * Falls back to 1080 by 1920 when the root has not been laid out, so createBitmap gets
     * positive sizes. Files are named like 1-MainActivity.png and 1-MainActivity-dialog.png.
     */
    private static void show(String name, View root) throws IOException {
        System.out.println("== " + name);
        print(root);
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        // Creates target/start on the first capture; the result is ignored because the directory
        // may already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (" + file + ")");
    }

    /**
     * Skips a whole subtree once a view is not shown, because isShown also checks the ancestors.
     * Buttons and edit fields are printed too, since they extend TextView.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it, so code that checks it still
            // sees the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
