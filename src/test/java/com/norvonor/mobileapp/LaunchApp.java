/*
 * Resolves the app's launcher activity from the manifest and starts it under Robolectric with the
 * local service running. It then draws the activity's window into a bitmap, writes the bitmap as a
 * PNG and prints which activity ran and the service host.
 */
package com.norvonor.mobileapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app here (README: mvn -q test -Dtest=LaunchApp): the stand-in service, then the
 * manifest's launcher activity under Robolectric, and saves what it shows as target/screen.png.
 * Not one of the tests (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        AppTestSupport.startService();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match of a MAIN/LAUNCHER query limited to the app's own package; setting
        // the class name then makes the Intent explicit.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(launcher.activityInfo.name), main).setup().get();
        AppTestSupport.waitFor(() -> true);
        View screen = activity.getWindow().getDecorView();
        // Setup has already laid out the decor view, so its size gives the bitmap's size; native
        // graphics mode makes the draw produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launched " + launcher.activityInfo.name + " against " + System.getProperty("service.host")
                + "; its screen is in target/screen.png");
    }
}
