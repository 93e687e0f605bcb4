/*
 * Robolectric tests of the full-screen picture viewer, the carousel's indicator and the building
 * of image addresses. The viewer test loads a case detail list from the shared server and opens
 * the viewer from a loaded picture. It long-presses the photo to save it, checks both the file in
 * DCIM/Network and the record that MediaStoreImages took, then removes the folder to force a
 * failure, and taps to close. MediaStoreImages is registered under MediaStore's authority, so the
 * save's resolver calls reach it. On SDK 34 and later, ShadowFileImageDecoder lets the platform
 * decode the saved file. The other tests read the server's request log or call
 * ImageLoader.uriTransformation directly.
 */
package com.dalderen.ljj.nec;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalderen.ljj.myimageloader.ImageMagnificationActivity;
import com.dalderen.ljj.myimageloader.ImageSaveTask;
import com.dalderen.ljj.myimageloader.utile.ImageData;
import com.dalderen.ljj.myimageloader.utile.ImageLoader;
import com.dalderen.ljj.myimageloader.utile.ImageLoaderView;
import com.dalderen.ljj.myimageloader.utile.ImageQuality;
import com.dalderen.ljj.myimageloader.view.OrdinarySurfaceLayout;
import com.dalderen.ljj.myimageloader.view.SlideShowView;
import com.dalderen.ljj.nec.controller.CaseDetailsActivity;
import com.dalderen.ljj.nec.controller.NavigationActivity;
import com.dalderen.ljj.nec.controller.http.HttpUrl;
import com.dalderen.ljj.nec.model.ProductType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pictures: the full-screen viewer of an enlargeable picture (open, save to the album, close),
 * the carousel's indicator and the quality at which the app asks the image server for its pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureJobsTest {

    /**
     * Runs once before any test in the class, so the shared server is set up before the first
     * request.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    @Config(shadows = PictureJobsTest.ShadowFileImageDecoder.class)
    public void casePictureOpensFullScreenSavesToTheAlbumAndCloses() throws IOException {
        // a phone's storage, with its DCIM folder and its media provider
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The save writes into DCIM/Network, so DCIM must already exist for the success case.
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).mkdirs();
        // The returned provider instance is what the test later reads for the inserted details and
        // the bytes written.
        MediaStoreImages media = Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseDetailsActivity.class)
                .putExtra("id", "c11").putExtra("name", "case");
        CaseDetailsActivity details = Robolectric.buildActivity(CaseDetailsActivity.class, intent).setup().get();
        ListView list = details.findViewById(R.id.listView);
        // A one-element array, because the lambda below can only assign into an effectively final
        // holder.
        ImageLoaderView[] picture = new ImageLoaderView[1];
        // Polls until some visible row's picture holds a decoded bitmap, so the click opens a
        // picture that has actually loaded.
        assertTrue(AppHost.waitFor(() -> (picture[0] = loadedPicture(list)) != null));
        picture[0].performClick();
        // AppHost.next gives the activity started from details, here the viewer.
        ImageMagnificationActivity viewer = AppHost.next(details);
        assertNotNull(viewer);
        View photo = viewer.findViewById(R.id.dialog_image_zoom_in_imageView);
        // Each try idles the main looper 50 ms so the viewer's image load can deliver its bitmap.
        assertTrue(AppHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return photo.getVisibility() == View.VISIBLE && ((ImageView) photo).getDrawable() instanceof BitmapDrawable;
        }));

        File album = new File(Environment.getExternalStorageDirectory(), "DCIM/Network");
        // The names listed before saving let the new file be picked out by difference.
        List<String> before = names(album);
        // An 800 ms hold is what brings up the choice dialog; the 50 ms press further down closes
        // the viewer instead.
        press(photo, 800);
        Dialog choice = ShadowDialog.getLatestDialog();
        // The dialog's button is found by its label.
        AppHost.button(choice, viewer.getString(R.string.save_to_album)).performClick();
        String saved = viewer.getString(R.string.save_success);
        assertTrue(AppHost.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast())));
        List<String> after = names(album);
        // After removing the earlier names, only files written by this save remain, and exactly
        // one is expected.
        after.removeAll(before);
        assertEquals(1, after.size());
        assertTrue(after.get(0).endsWith(".jpg"));
        // The written file must start with the JPEG marker bytes, not merely carry the .jpg name.
        assertTrue(isJpeg(Files.readAllBytes(new File(album, after.get(0)).toPath())));
        assertEquals(1, media.inserted.size());
        // The media record's display name must match the file actually written to the album.
        assertEquals(after.get(0), media.inserted.get(0).getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // The bytes written through the stream the provider handed out must also be JPEG.
        assertTrue(isJpeg(media.pictures.get(0).toByteArray()));
        // the thread that saved it has ended
        assertTrue(AppHost.waitFor(() -> !saving()));

        // without a DCIM folder nothing is written, nothing is added and the failure is said
        for (String name : names(album)) {
            // Files first, because File.delete does not remove a directory that still has entries.
            new File(album, name).delete();
        }
        album.delete();
        // Removes DCIM itself, the album's parent, so the next save has no DCIM folder.
        album.getParentFile().delete();
        press(photo, 800);
        AppHost.button(ShadowDialog.getLatestDialog(), viewer.getString(R.string.save_to_album)).performClick();
        String failed = viewer.getString(R.string.save_failure);
        assertTrue(AppHost.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        // Still one record: a failed save adds nothing to the media provider.
        assertEquals(1, media.inserted.size());

        // A short 50 ms press is a tap; each try below idles 100 ms until the viewer finishes.
        press(photo, 50);
        assertTrue(AppHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return viewer.isFinishing();
        }));
        // a picture can be cleared
        picture[0].setImageBitmap(null);
        // The cast relies on the view still holding a BitmapDrawable after a null bitmap is set,
        // now with no bitmap inside it.
        assertNull(((BitmapDrawable) picture[0].getDrawable()).getBitmap());
    }

    @Test
    public void aCarouselIndicatorSetAfterThePicturesGetsThem() {
        // A bare Activity hosts the carousel, with none of the app's own screens involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideShowView carousel = new SlideShowView(activity);
        activity.setContentView(carousel);
        List<ImageData> pictures = new ArrayList<>();
        // Two names carrying the bracketed size prefix that catalogue pictures use.
        for (String name : new String[]{"[750-420]a.png", "[750-420]b.png"}) {
            ImageData picture = new ImageData();
            picture.setImageUri(name);
            pictures.add(picture);
        }
        carousel.show(pictures);
        // Runs whatever show() posted before the indicator is set.
        shadowOf(Looper.getMainLooper()).idle();
        // The indicator layout is set only after the pictures, which is the order under test.
        carousel.setOnCreateSurfaceLayout(new OrdinarySurfaceLayout());
        // Moving to the second picture, so the second spot must be the checked one.
        carousel.showNext();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup spots = carousel.findViewById(R.id.view_slide_show_view_ordinary_surface_radioGroup);
        assertEquals(2, spots.getChildCount());
        assertTrue(((RadioButton) spots.getChildAt(1)).isChecked());
    }

    @Test
    public void picturesAreAskedForAtTheQualityTheScreenGives() {
        // Clears the image caches so the navigation pictures are fetched from the server again.
        ImageLoader.clear();
        // The log size before starting marks where this test's requests begin.
        int before = AppHost.server().getRequestLog().size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putExtra(ProductType.class.getName(), ProductType.PROJECTOR);
        Robolectric.buildActivity(NavigationActivity.class, intent).setup();
        // Waits for at least five navigation images to be requested before checking their quality.
        assertTrue(AppHost.waitFor(() -> images(before).size() >= 5));
        for (String request : images(before)) {
            // The request itself is the failure message, so a failing run shows the wrong address.
            assertTrue(request, request.endsWith("&size=banner"));
        }
    }

    @Test
    public void imageAddressRules() {
        String server = HttpUrl.IMAGE_SERVER_ADDRESS;
        // a catalogue name is asked for at the quality given, at the original without one
        assertEquals(server + "?fileName=[750-420]a.png&size=banner", ImageLoader.uriTransformation("[750-420]a.png", ImageQuality.BANNER));
        // A null quality asks for size=original.
        assertEquals(server + "?fileName=a.png&size=original", ImageLoader.uriTransformation("a.png", null));
        // an address that names its quality keeps it unless another is given
        String banner = server + "?fileName=a.png&size=banner";
        assertEquals(banner, ImageLoader.uriTransformation(banner, null));
        assertEquals(banner, ImageLoader.uriTransformation(banner, ImageQuality.BANNER));
        // A different quality replaces the size already in the address; SMALL is written as
        // size=mini.
        assertEquals(server + "?fileName=a.png&size=mini", ImageLoader.uriTransformation(banner, ImageQuality.SMALL));
        // local pictures and blanks
        assertEquals("file:///sdcard/a.jpg", ImageLoader.uriTransformation("file:///sdcard/a.jpg", ImageQuality.BANNER));
        // A blank name gives an empty string rather than a server address.
        assertEquals("", ImageLoader.uriTransformation("  ", ImageQuality.BANNER));
    }

    private static List<String> names(File dir) {
        String[] names = dir.list();
        // A folder that does not exist gives an empty list; the copy into an ArrayList keeps the
        // result open to removeAll.
        return names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
    }

    /** Whether a thread is still in the middle of saving a picture. */
    private static boolean saving() {
        // Checks every live thread's stack; only frames whose class name equals ImageSaveTask's
        // exactly are counted, so nested or anonymous classes under it are not.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(ImageSaveTask.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isJpeg(byte[] bytes) {
        // Needs at least three bytes, then checks that the first two are the JPEG start-of-image
        // marker.
        return bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
    }

    /** The image requests the server has had since the given count. */
    private static List<String> images(int from) {
        List<String> log = AppHost.server().getRequestLog();
        List<String> images = new ArrayList<>();
        // Only lines logged at or after the given index, so requests from earlier tests are
        // ignored.
        for (String line : log.subList(from, log.size())) {
            // Image-servlet requests whose names contain the projector navigation prefix.
            if (line.contains("DownloadImgServlet") && line.contains("nav_projector_")) {
                images.add(line);
            }
        }
        return images;
    }

    /** A shown case picture that has loaded. */
    private static ImageLoaderView loadedPicture(ListView list) {
        // Only rows the ListView has currently laid out are searched; returns the first whose
        // picture holds a bitmap, or null if none does yet.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(R.id.item_text_and_image_imageView);
            if (view instanceof ImageLoaderView && ((ImageLoaderView) view).getDrawable() instanceof BitmapDrawable) {
                return (ImageLoaderView) view;
            }
        }
        return null;
    }

    /** A finger on the middle of the view for that long, through the window. */
    private static void press(View view, long millis) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's centre in window coordinates, which is the space the root view's touch events
        // use.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling the looper for the hold lets time-based touch handling, such as long-press
        // detection, see the finger held that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }


    /**
     * Fills a gap of the host: Android 14 and later decode a picture file through
     * {@code nCreate(FileDescriptor, long, boolean, Source)}, which Robolectric's legacy image
     * decoder lacks, so MediaStore could not read the saved file back; it reads the file as a
     * stream instead.
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class ShadowFileImageDecoder extends ShadowImageDecoder {
        /**
         * Applies only on SDK 34 and later, where the file-descriptor form of nCreate is used.
         */
        @Implementation(minSdk = 34)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                                              ImageDecoder.Source src) throws IOException {
            // Wraps the descriptor in a stream and hands it to the stream-based decoder with a 16
            // KiB read buffer.
            return ShadowImageDecoder.nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
        }
    }

    /**
     * The system's media provider as the album meets it: it keeps each picture added to it, with
     * its details and the bytes written to it.
     */
    public static class MediaStoreImages extends ContentProvider {
        /**
         * Index i of inserted and index i of pictures belong to the same picture.
         */
        final List<ContentValues> inserted = new ArrayList<>();
        final List<ByteArrayOutputStream> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Copies the values so later changes by the caller do not alter the record.
            inserted.add(new ContentValues(values));
            pictures.add(new ByteArrayOutputStream());
            // The id is the record count after adding, so the first picture gets id 1 and the
            // second id 2.
            Uri picture = ContentUris.withAppendedId(uri, inserted.size());
            // Registers the stream with the shadow resolver, so opening an output stream on the
            // returned URI writes into this buffer.
            shadowOf(getContext().getContentResolver()).registerOutputStream(picture, pictures.get(pictures.size() - 1));
            return picture;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Maps the id back to a list index: id 1 is index 0.
            int index = (int) ContentUris.parseId(uri) - 1;
            inserted.remove(index);
            pictures.remove(index);
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 1;
        }
    }
}
