/*
 * main runs the one test through JUnitCore, prints any failure traces and exits with 0 on success
 * or 1 otherwise. The test sets up the menu screen and drains the main looper. It then walks the
 * decor view, printing visible texts, draws the view into a bitmap of its own size and writes that
 * as a PNG.
 */
package com.valnorix.filesdigger;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app's launcher screen under Robolectric, its host here, prints the screen's texts and
 * draws it to target/start.png: `mvn -q test-compile exec:java`. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    public static void main(String[] args) {
        // Set before runClasses so the Robolectric runner sees it when it starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(RunApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1); // Robolectric's main thread would keep the JVM alive
    }

    @Test
    public void run() throws Exception {
        MenuActivity a = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Runs every queued main-looper task, delayed ones included, so posted UI work shows in
        // the printout and the picture.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        View d = a.getWindow().getDecorView();
        printTexts(d);
        // createBitmap throws if the decor view has zero width or height.
        Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        // The path is relative to the working directory, and opening fails if target does not
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/start.png " + b.getWidth() + "x" + b.getHeight());
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown())
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
