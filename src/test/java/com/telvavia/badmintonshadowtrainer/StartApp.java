/*
 * launch starts the app as Android would: it takes the package manager's launch intent, loads the
 * class it names as an Activity and builds it with that intent, so tests follow whatever the
 * manifest declares. start uses launch to draw the decor view into a bitmap and write it as a PNG.
 * Native graphics mode makes that drawing produce real pixels.
 */
package com.telvavia.badmintonshadowtrainer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as Android does, through the manifest's launcher activity, and
 * saves what the screen shows. README.md's start command runs it; the test command does not.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    static Activity launch() throws ReflectiveOperationException {
        Context context = RuntimeEnvironment.getApplication();
        // Gives null when no launcher activity is declared, and the next line then throws
        // NullPointerException; asSubclass throws ClassCastException if the named class is not an
        // Activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        View screen = launch().getWindow().getDecorView();
        // createBitmap throws if the width or height is 0, so this relies on setup() having laid
        // out the window.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory; FileOutputStream throws
        // FileNotFoundException if target does not exist.
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The main screen is saved in " + file.getAbsolutePath());
    }
}
