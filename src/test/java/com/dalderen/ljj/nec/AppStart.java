package com.dalderen.ljj.nec;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dalderen.ljj.nec.controller.AdvertisementActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its users do, on its host: the server replacement, then MyApplication and the
 * launcher screen, which runs on to the next one. Each screen reached is printed and saved as a
 * picture under target/screens. Not a test: run it with
 * {@code mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private int screens;

    @BeforeClass
    public static void startServer() {
        System.out.println("server: http://127.0.0.1:" + AppHost.server().getPort());
    }

    @Test
    public void start() throws IOException {
        Activity screen = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        settle();
        show(screen);
        // The splash counts down and then opens the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        while ((screen = AppHost.next(screen)) != null) {
            settle();
            show(screen);
        }
    }

    /** Lets requests and pictures in flight arrive. */
    private void settle() {
        AppHost.waitFor(() -> false, 1500);
    }

    private void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        String name = ++screens + "-" + activity.getClass().getSimpleName();
        System.out.println("== screen " + name + ": " + AppHost.texts(activity));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }
}
