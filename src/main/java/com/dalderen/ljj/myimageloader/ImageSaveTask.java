/*
 * Saves a bitmap as a JPEG at quality 100 into DCIM/Network on external storage under a
 * millisecond-based name. If writing succeeds, it registers the file with MediaStore and asks the
 * media scanner to index it. The result toast is posted to the main looper, so run() may execute
 * on any thread.
 */
package com.dalderen.ljj.myimageloader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaveTask implements Runnable {

    private final Context context;
    private final Bitmap bitmap;

    public ImageSaveTask(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {

        File appDir = new File(Environment.getExternalStorageDirectory(), "DCIM/Network");
        // mkdir creates only the last directory level. If it fails, opening the stream below
        // throws FileNotFoundException and saved stays false.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Two saves in the same millisecond get the same name, and the second overwrites the
        // first.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Set only after flush and close succeed; any exception before this leaves the save
            // marked as failed.
            saved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A picture that could not be written is neither registered nor reported as saved.
        if (saved) {
            try {
                // A FileNotFoundException here is only logged, and the save is still reported as a
                // success.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Asks the media scanner to index the new file.
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }

        // The toast is shown on the main thread, so this thread ends once the picture is saved.
        final int message = saved ? R.string.save_success : R.string.save_failure;
        // The message id is chosen before posting, so the Runnable captures a final value.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
