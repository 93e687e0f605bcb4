package com.dalderen.ljj.nec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalderen.ljj.nec.controller.AdvertisementActivity;
import com.dalderen.ljj.server.AppServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test host: starts the server replacement once and points the app's setting at it, runs the main
 * looper while requests are in flight, and follows the screens that the app starts.
 */
public final class AppHost {

    public static final String TAG = "--" + AppHost.class.getSimpleName();

    private static AppServer server;

    private AppHost() {
    }

    /**
     * The server replacement on a loopback port. Every Robolectric test class calls it in
     * {@code @BeforeClass}, before any Application starts: the app reads the setting once per
     * sandbox, and the first class to run in a sandbox decides it.
     */
    public static AppServer server() {
        if (server == null) {
            server = new AppServer(0);
            try {
                server.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("nec.server", "http://127.0.0.1:" + server.getPort());
        }
        return server;
    }

    /**
     * Posts a form to the server's API as another client would, e.g. to make a user beforehand,
     * and gives the reply's envelope.
     */
    public static JSONObject post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server().getPort()
                + "/NEC-APP/app/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Registers a user with that phone and password on the server and gives its id.
     */
    public static String register(String phone, String password) throws IOException {
        return post("ftusersinfo/register", "mobile=" + phone + "&password=" + password
                + "&nickname=Tester&sex=1&company=Company&duty=Engineer&city=City&email=t@example.com")
                .getJSONObject("data").getString("id");
    }

    /**
     * Starts the app from its launcher screen and lets the splash run on: gives the screen it opens
     * (Login with no user remembered, Home with one).
     */
    public static <T extends Activity> T start() {
        Activity splash = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        waitFor(() -> false, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(splash);
    }

    /**
     * Runs the main looper until the condition holds, for at most 10 s.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 10000);
    }

    /**
     * Runs the main looper until the condition holds, for at most the given milliseconds.
     */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Builds and shows the screen that {@code from} started last, as the system would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The button of a dialog that shows this text.
     */
    public static Button button(Dialog dialog, String text) {
        ViewGroup buttons = dialog.findViewById(R.id.dialog_button_linearLayout);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View child = buttons.getChildAt(i);
            if (child instanceof Button && text.equals(((Button) child).getText().toString())) {
                return (Button) child;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * The texts that a person sees on the screen, in layout order.
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
