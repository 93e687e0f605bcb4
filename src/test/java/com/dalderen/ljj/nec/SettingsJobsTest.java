/*
 * A single Robolectric test walks from PersonalCenterActivity through SettingActivity to
 * FeedbackActivity. It seeds the Universal Image Loader's memory and disk caches under one image
 * address, then checks two cases. Cancelling the prompt must leave both caches and show no toast.
 * Confirming must empty both caches and toast success.
 */
package com.dalderen.ljj.nec;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.dalderen.ljj.nec.controller.FeedbackActivity;
import com.dalderen.ljj.nec.controller.PersonalCenterActivity;
import com.dalderen.ljj.nec.controller.SettingActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Settings, opened from the personal centre's "more" button: clearing the image caches after the
 * prompt, and the way on to feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * An image-server address of the form the app requests, used as the key in both caches.
     */
    private static final String KEY = "http://127.0.0.1/FilesService/servlet/DownloadImgServlet?fileName=x.png&size=banner";

    @BeforeClass
    public static void startServer() {
        // Runs once before the test so the shared server is set up before the first request.
        AppHost.server();
    }

    @Test
    public void clearCacheAsksFirstThenClearsAndFeedbackOpens() throws Exception {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class))
                .setup().get();
        center.findViewById(R.id.more_imageButton).performClick();
        SettingActivity setting = AppHost.next(center);
        // The message shows what was opened if it is not the settings screen.
        assertTrue(String.valueOf(setting), setting instanceof SettingActivity);

        // pictures the app has shown sit in both caches
        ImageLoader loader = ImageLoader.getInstance();
        // A 4 × 4 bitmap is enough to hold a place in the memory cache.
        loader.getMemoryCache().put(KEY, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // Three bytes are written to the disk cache under the same key; the null listener means no
        // progress is reported.
        loader.getDiskCache().save(KEY, new ByteArrayInputStream(new byte[]{1, 2, 3}), null);
        assertTrue(loader.getDiskCache().get(KEY).exists());

        setting.findViewById(R.id.activity_setting_clear_cache).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(setting.getString(R.string.sure_to_clear_the_cache_),
                ((TextView) prompt.findViewById(R.id.dialog_prompt_textView)).getText().toString());
        AppHost.button(prompt, setting.getString(R.string.cancel)).performClick();
        // The wait's result is not checked itself; the assertion on the next line decides.
        AppHost.waitFor(() -> !prompt.isShowing(), 1000);
        assertFalse(prompt.isShowing());
        assertTrue(loader.getDiskCache().get(KEY).exists());
        assertTrue(loader.getMemoryCache().keys().contains(KEY));
        // No toast has been shown yet in this test, so cancelling must not produce one.
        assertNull(ShadowToast.getTextOfLatestToast());

        setting.findViewById(R.id.activity_setting_clear_cache).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        AppHost.button(again, setting.getString(R.string.determine)).performClick();
        // Waits up to 1000 ms for the first toast, which only confirming should produce.
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 1000);
        assertFalse(again.isShowing());
        assertEquals(setting.getString(R.string.clear_cache_success), ShadowToast.getTextOfLatestToast());
        assertTrue(loader.getMemoryCache().keys().isEmpty());
        File[] left = loader.getDiskCache().getDirectory().listFiles();
        // listFiles returns null when the folder is gone, and that is counted as no files left.
        assertEquals(0, left == null ? 0 : left.length);

        setting.findViewById(R.id.activity_setting_feedback).performClick();
        assertTrue(AppHost.next(setting) instanceof FeedbackActivity);
    }

}
