/*
 * A Robolectric test with native graphics that resolves the app's launcher activity, runs it
 * through its full start-up, and renders its window into a PNG. launcherIntent finds the activity
 * in the package manager, launch builds and resumes it and then drains the main looper, and start
 * draws the resulting decor view onto a bitmap.
 */
package com.landeza.infosys.gifloveu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app through its MAIN/LAUNCHER intent, as Android would, and writes its screen to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
    /**
     * getLaunchIntentForPackage gives null when no activity declares MAIN/LAUNCHER, and launch
     * then fails at getComponent.
     */
    public static Intent launcherIntent()
    {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Starts the activity that the intent names, and lets background loads, such as Glide's, come back. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws Exception
    {
        // setup() takes the activity through create, start, resume and visible. The cast is
        // unchecked, so a mismatched T fails only where the caller assigns the result.
        T activity = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        // Ten rounds of idling and 50 ms sleeps give other threads about half a second to post
        // work to the main looper. Anything posted later is not drawn.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity;
    }

    @Test
    public void start() throws Exception
    {
        View screen = launch(launcherIntent()).getWindow().getDecorView();
        // A width or height of zero makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality of 100 is ignored. The relative path resolves against
        // the working directory.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }
}
