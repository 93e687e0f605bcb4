/*
 * Robolectric tests of the feedback screen: submitting text with pictures for a logged-in user,
 * the five picture slots and their add buttons, refusing blank text, and the picture dialog's
 * album and missing-camera paths. Pictures are added as a person would: clicking an add button,
 * choosing photograph or album in the dialog, then answering each intent started for a result by
 * writing a JPEG where that intent asks and feeding the result back. Before every test external
 * storage is set mounted, and a fresh MediaScanner is registered under the media authority. The
 * camera path depends on that provider to turn the content address it handed out back into a file.
 * Checks then read slot visibility, image tags and what the server stored.
 */
package com.dalderen.ljj.nec;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalderen.ljj.frame.dialog.SelectPicturesDialog;
import com.dalderen.ljj.nec.controller.FeedbackActivity;
import com.dalderen.ljj.nec.controller.HomeActivity;
import com.dalderen.ljj.nec.controller.LoginActivity;
import com.dalderen.ljj.server.AppServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback with pictures: the text check, pictures taken with the camera or picked from the
 * album and cropped to 500x500 (the camera, gallery and crop apps are answered as those apps
 * would), the five slots, deleting a picture, and the multipart upload to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {

    /**
     * Three parallel arrays indexed by slot 0 to 4: the slot's container, its picture and its
     * delete button; shownSlots counts visible containers, and PICTURES[i] and DELETES[i] belong
     * to the same slot i.
     */
    private static final int[] SLOTS = {R.id.activity_feedback_relativeLayout1, R.id.activity_feedback_relativeLayout2,
            R.id.activity_feedback_relativeLayout3, R.id.activity_feedback_relativeLayout4, R.id.activity_feedback_relativeLayout5};
    private static final int[] PICTURES = {R.id.activity_feedback_ImageView1, R.id.activity_feedback_ImageView2,
            R.id.activity_feedback_ImageView3, R.id.activity_feedback_ImageView4, R.id.activity_feedback_ImageView5};
    private static final int[] DELETES = {R.id.activity_feedback_ImageButton1, R.id.activity_feedback_ImageButton2,
            R.id.activity_feedback_ImageButton3, R.id.activity_feedback_ImageButton4, R.id.activity_feedback_ImageButton5};

    /**
     * Runs once before the class; the tests read the server's feedback list and request log.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    /**
     * Static because the static addPicture reads it; it is replaced before every test, so the
     * files recorded in one test never carry into the next.
     */
    private static MediaScanner mediaScanner;

    @Before
    public void phoneStorage() {
        // as on a phone with its storage in place and its media provider running
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registered under MediaStore.AUTHORITY so calls made against that authority reach
        // MediaScanner.call.
        mediaScanner = Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    @Test
    public void feedbackWithPicturesReachesTheServer() throws IOException {
        // The suffix lies in 10000000 to 99999998 (0 to 89999998 plus 10000000), always eight
        // digits, so the number has eleven digits and is fresh for each run against the same
        // server.
        String phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        String userId = AppHost.register(phone, "secret123");
        LoginActivity login = AppHost.start();
        ((EditText) login.findViewById(R.id.activity_login_phone_number_editText)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_password_editText)).setText("secret123");
        login.findViewById(R.id.activity_login_login_button).performClick();
        // Login is asynchronous; the next activity is only taken once one has been started.
        assertTrue(AppHost.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        HomeActivity home = AppHost.next(login);
        FeedbackActivity.start(home);
        FeedbackActivity feedback = AppHost.next(home);

        // No text yet, so the submit is refused with the empty-feedback toast before any picture
        // exists.
        feedback.findViewById(R.id.activity_feedback_submit).performClick();
        assertEquals(feedback.getString(R.string.feedback_can_not_be_empty), ShadowToast.getTextOfLatestToast());

        // Red comes by camera into slot 0 and blue by album into slot 1.
        addPicture(feedback, true, Color.RED);
        File picked = addPicture(feedback, false, Color.BLUE);
        assertEquals(2, shownSlots(feedback));
        feedback.findViewById(DELETES[0]).performClick();
        AppHost.waitFor(() -> shownSlots(feedback) == 1);
        assertEquals(1, shownSlots(feedback));
        // After slot 0 is deleted, the album picture has moved up into slot 0, as its tag shows.
        assertEquals("file://" + picked.getPath(), feedback.findViewById(PICTURES[0]).getTag(R.id.imageViewURl));

        // The count before the submit lets the test find exactly the one feedback it added.
        int before = AppHost.server().getFeedbacks().size();
        ((EditText) feedback.findViewById(R.id.activity_feedback_editText)).setText("  The pictures load slowly.  ");
        feedback.findViewById(R.id.activity_feedback_submit).performClick();
        // A successful submit finishes the screen, which is what the wait looks for.
        assertTrue(AppHost.waitFor(feedback::isFinishing));
        assertEquals(feedback.getString(R.string.submit_successfully), ShadowToast.getTextOfLatestToast());
        List<AppServer.Feedback> saved = AppHost.server().getFeedbacks();
        assertEquals(before + 1, saved.size());
        AppServer.Feedback sent = saved.get(saved.size() - 1);
        assertEquals("The pictures load slowly.", sent.getContent());
        assertEquals(userId, sent.getUserId());
        // Only the remaining picture is sent, byte for byte the crop file that was written for it.
        assertEquals(1, sent.getPictureCount());
        assertArrayEquals(Files.readAllBytes(picked.toPath()), sent.getPictures().get(0));
    }

    @Test
    public void fiveSlotsAtMostAndBlankTextIsRefused() throws IOException {
        // Built straight from an intent with no login; this test never expects a request to
        // succeed.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        View add = feedback.findViewById(R.id.activity_feedback_add_ImageButton);
        View add2 = feedback.findViewById(R.id.activity_feedback_add_ImageButton1);
        View secondRow = feedback.findViewById(R.id.activity_about_us_linearLayout);
        for (int i = 0; i < 3; i++) {
            // Even i means camera, so the three pictures alternate camera, album, camera.
            addPicture(feedback, i % 2 == 0, Color.GREEN);
        }
        assertEquals(3, shownSlots(feedback));
        assertEquals(View.VISIBLE, add.getVisibility());
        // Up to three pictures, the first add button stays visible and the second row stays gone.
        assertEquals(View.GONE, secondRow.getVisibility());

        addPicture(feedback, true, Color.YELLOW);
        assertEquals(4, shownSlots(feedback));
        assertEquals(View.GONE, add.getVisibility());
        // The fourth picture hides the first add button and shows the second row with its own add
        // button.
        assertEquals(View.VISIBLE, secondRow.getVisibility());
        assertEquals(View.VISIBLE, add2.getVisibility());

        addPicture(feedback, false, Color.CYAN);
        assertEquals(5, shownSlots(feedback));
        assertEquals(View.GONE, add.getVisibility());
        // With all five slots filled, neither add button is shown.
        assertEquals(View.GONE, add2.getVisibility());

        // deleting the third picture moves the last two up a slot and brings the add button back
        feedback.findViewById(DELETES[2]).performClick();
        // Deletion may show its effect later, so the count is waited for before it is asserted.
        AppHost.waitFor(() -> shownSlots(feedback) == 4);
        assertEquals(4, shownSlots(feedback));
        assertEquals(View.VISIBLE, add2.getVisibility());

        // Snapshot of the request log; an unchanged size after the blank submit shows nothing
        // reached the server.
        int requests = AppHost.server().getRequestLog().size();
        ((EditText) feedback.findViewById(R.id.activity_feedback_editText)).setText(" \n  ");
        feedback.findViewById(R.id.activity_feedback_submit).performClick();
        // The condition never holds, so this only lets a fixed wait pass in which a stray request
        // could show up in the log.
        AppHost.waitFor(() -> false, 300);
        assertEquals(feedback.getString(R.string.feedback_can_not_be_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, AppHost.server().getRequestLog().size());
    }

    @Test
    public void anAlbumPictureComesAsAFileAndAMissingCameraIsSaid() throws IOException {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        // without a crop, a gallery's content address is handed on as a file holding the picture
        List<String> paths = new ArrayList<>();
        // The dialog is used directly with a callback that collects paths, and no crop follows on
        // this path.
        SelectPicturesDialog album = new SelectPicturesDialog(feedback);
        album.show(feedback, paths::add);
        AppHost.button(album, feedback.getString(R.string.from_album_selection)).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        Uri picture = Uri.parse("content://com.example.gallery/pictures/7");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        write(bytes, Color.YELLOW, 60, 80);
        // The content resolver is given the bytes to serve for the gallery's content address.
        shadowOf(feedback.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(bytes.toByteArray()));
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(1, paths.size());
        // The path handed on is a file holding exactly the served bytes.
        assertArrayEquals(bytes.toByteArray(), Files.readAllBytes(new File(paths.get(0)).toPath()));

        // a phone with no camera app says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SelectPicturesDialog camera = new SelectPicturesDialog(feedback);
        camera.show(feedback, paths::add);
        AppHost.button(camera, feedback.getString(R.string.photograph)).performClick();
        assertEquals(feedback.getString(R.string.camera_not_found), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Adds a picture as a person does: the add button, then photograph (the camera writes the
     * file it is given) or from album (the gallery answers with a picture's address), then the
     * crop app writes the 500x500 crop where it is asked to. Gives the cropped file.
     */
    private static File addPicture(FeedbackActivity feedback, boolean camera, int color) throws IOException {
        // a person takes a moment between two pictures
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The new picture is expected in PICTURES[shown], the first slot not yet shown.
        int shown = shownSlots(feedback);
        View add = feedback.findViewById(R.id.activity_feedback_add_ImageButton);
        (add.getVisibility() == View.VISIBLE ? add : feedback.findViewById(R.id.activity_feedback_add_ImageButton1)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppHost.button(dialog, feedback.getString(camera ? R.string.photograph : R.string.from_album_selection)).performClick();

        ShadowActivity.IntentForResult request = shadowOf(feedback).getNextStartedActivityForResult();
        assertNotNull(request);
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
            assertEquals(SelectPicturesDialog.CAMERA_WITH_DATA, request.requestCode);
            // EXTRA_OUTPUT is a content address handed out by MediaScanner.call; file maps it back
            // so the 800x600 picture lands where the screen expects it.
            Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = new FileOutputStream(mediaScanner.file(output))) {
                write(out, color, 800, 600);
            }
            // The camera answers with no data, only the file it wrote.
            shadowOf(feedback).receiveResult(request.intent, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_PICK, request.intent.getAction());
            assertEquals("image/*", request.intent.getType());
            // A new name from nanoTime for each album picture, written at 600x800 so its width
            // differs from a camera shot.
            File gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    "Camera/IMG_" + System.nanoTime() + ".jpg");
            gallery.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(gallery)) {
                write(out, color, 600, 800);
            }
            shadowOf(feedback).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gallery)));
        }

        // the crop app reads the picture it is given and writes the crop where it is asked to
        ShadowActivity.IntentForResult crop = shadowOf(feedback).getNextStartedActivityForResult();
        assertNotNull(crop);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(SelectPicturesDialog.SHEAR_DATA, crop.requestCode);
        assertEquals(500, crop.intent.getIntExtra("outputX", 0));
        assertEquals(500, crop.intent.getIntExtra("outputY", 0));
        // Decoding the crop's input and checking its width (800 for camera, 600 for album) proves
        // the crop was asked to work on the picture just made.
        try (InputStream in = feedback.getContentResolver().openInputStream(crop.intent.getData())) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            assertEquals(camera ? 800 : 600, picture.getWidth());
        }
        // The crop output is a file address; the 500x500 crop is written at its path.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (OutputStream out = new FileOutputStream(cropped)) {
            write(out, color, 500, 500);
        }
        // The crop app answers with an empty intent, the written file being the result.
        shadowOf(feedback).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        assertTrue(AppHost.waitFor(() -> shownSlots(feedback) == shown + 1));
        // the new slot shows the crop
        ImageView slot = feedback.findViewById(PICTURES[shown]);
        assertEquals("file://" + cropped.getPath(), slot.getTag(R.id.imageViewURl));
        // The picture loads after its tag is set, so the wait is for a decoded bitmap drawable.
        assertTrue(AppHost.waitFor(() -> slot.getDrawable() instanceof BitmapDrawable));
        return cropped;
    }

    /**
     * The system's media provider as a camera request meets it: Android scans the file:// output
     * of an app with an old target SDK and hands the camera a content address for that file.
     */
    public static class MediaScanner extends ContentProvider {
        /**
         * The list order gives the ids: the first file recorded gets id 1, the second id 2.
         */
        private final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // arg carries the file path; the id is the list size after adding, so the first call
            // returns EXTERNAL_CONTENT_URI/1.
            files.add(new File(arg));
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size()));
            return out;
        }

        /** The file behind a content address it gave. */
        File file(Uri uri) {
            // Inverse of call: id 1 gives files.get(0); an id this provider never gave is out of
            // range.
            return files.get((int) ContentUris.parseId(uri) - 1);
        }

        /**
         * Queries, types, inserts, deletes and updates are not served here; they return null or 0.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A JPEG picture in one colour, as the camera, the gallery or the crop app writes it. */
    private static void write(OutputStream out, int color, int width, int height) {
        // A bitmap of the asked size filled with one colour and written as JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    /**
     * Counts visible slot containers, from 0 to 5; hidden or gone slots are not counted.
     */
    private static int shownSlots(Activity activity) {
        int shown = 0;
        for (int id : SLOTS) {
            if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        return shown;
    }

}
