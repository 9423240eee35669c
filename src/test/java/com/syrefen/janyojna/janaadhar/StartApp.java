package com.syrefen.janyojna.janaadhar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrefen.janyojna.LocalAd.Splace_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host, as a user would: from the launcher, optionally
 * presses the menu button whose id name is given by -Dpress, prints the screen now showing and
 * saves a PNG of it to target/screen.png. Not a test: run it with
 * mvn -B test -Dtest=StartApp [-Dpress=palanhar].
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = follow(Robolectric.buildActivity(Splace_Activity.class).setup().get());
        String press = System.getProperty("press", "");
        if (!press.isEmpty()) {
            int id = activity.getResources().getIdentifier(press, "id", activity.getPackageName());
            View button = id == 0 ? null : activity.findViewById(id);
            if (button == null) {
                throw new IllegalArgumentException("No menu button with id " + press);
            }
            button.performClick();
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            activity = follow(activity);
        }
        System.out.println("Showing " + activity.getClass().getSimpleName() + ": "
                + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        WebView page = activity.findViewById(R.id.mywebview);
        if (page != null) {
            System.out.println("Page " + shadowOf(page).getLastLoadedUrl());
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /** Runs the main looper, then opens the activity that this one started, if any. */
    private static Activity follow(Activity activity) throws ClassNotFoundException {
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return activity;
        }
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return follow(Robolectric.buildActivity(screen, next).setup().get());
    }
}
