/*
 * Starts the gallery picker or the camera, depending on which choice-dialog button was tapped. It
 * uses SelectPicturesDialog's request codes so the registered result handle can tell the two
 * apart, and it tells the camera to write its picture to the file path given by the dialog.
 */
package com.dalderen.ljj.frame.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.dalderen.ljj.frame.R;
import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.mydialog.dialog.interfaces.OnClickListener;

import java.io.File;

/**
 * 选择相册或拍照的监听器
 */
public class SelectPicturesOnClickListener implements OnClickListener{

    public static final String TAG = "--" + SelectPicturesOnClickListener.class.getSimpleName();

    private BaseActivity baseActivity;

    /**
     * Target file for the camera capture, the same path the dialog's result handle reads.
     */
    private String filePath;

    public SelectPicturesOnClickListener(BaseActivity baseActivity, String filePath) {
        this.baseActivity = baseActivity;
        this.filePath = filePath;
    }

    @Override
    public boolean onClick(View view) {
        // Each button's tag must be an Integer resource id: a missing tag fails the unboxing, and
        // a tag of any other type fails the cast.
        int tag = (Integer) view.getTag();

        if (tag == R.string.from_album_selection) {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setType("image/*");
                baseActivity.startActivityForResult(intent, SelectPicturesDialog.REQUEST_CODE_PICK_IMAGE);
            } catch (ActivityNotFoundException e) {
                Tool.makeText(baseActivity, R.string.photo_selector_not_found);
            }

        } else if (tag == R.string.photograph) {
            // The camera starts only when external storage is mounted; otherwise a message is
            // shown and nothing starts.
            String sdCard = Environment.getExternalStorageState();
            if (sdCard.equals(Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write the full picture to filePath, where the
                // CAMERA_WITH_DATA handling later reads it.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));

                // If no camera app handles the capture, a message is shown instead.
                try {
                    baseActivity.startActivityForResult(intent, SelectPicturesDialog.CAMERA_WITH_DATA);
                } catch (ActivityNotFoundException e) {
                    Tool.makeText(baseActivity, R.string.camera_not_found);
                }
            } else {
                Tool.makeText(baseActivity, R.string.not_sd);
            }
        }
        // Returns false for every tag, including unknown tags, which do nothing.
        return false;
    }
}
