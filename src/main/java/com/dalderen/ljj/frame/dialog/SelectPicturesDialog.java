/*
 * Offers a two-button choice between taking a photo and picking one from the gallery, and delivers
 * the result as a file path. The constructor makes one temporary .jpg path: the click listener
 * uses it as the camera's output file, and the result handle uses it as the copy target and as the
 * returned path. Each show overload registers an OnGetThePictureHandle on the activity before the
 * dialog appears. The handle turns the later activity result into an OnGetThePictureListener call,
 * optionally passing the picture through Tool.cutPicture with a crop size.
 */
package com.dalderen.ljj.frame.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;

import com.dalderen.ljj.frame.R;
import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.controller.interfaces.OnActivityResultListener;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.mydialog.dialog.ChoiceDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 拍照或选择相册
 */
public class SelectPicturesDialog extends ChoiceDialog {

    public final static String TAG = "--SelectPicturesDialog";

    /**
     * Request codes matched in OnGetThePictureHandle.onActivityResult: album picks use
     * REQUEST_CODE_PICK_IMAGE, the camera uses CAMERA_WITH_DATA, and SHEAR_DATA returns
     * newImagePath directly.
     */
    public final static int REQUEST_CODE_PICK_IMAGE = 3265;
    public final static int PHOTO_PICKED_WITH_DATA = 3021;
    public final static int CAMERA_WITH_DATA = 3023;
    public final static int SHEAR_DATA = 6548;

    private BaseActivity baseActivity;

    /**
     * Temporary .jpg path shared with the click listener and with each result handle this dialog
     * creates.
     */
    private String filePath;

    private boolean isShear;

    public SelectPicturesDialog(BaseActivity baseActivity) {
        super(baseActivity);
        this.baseActivity = baseActivity;

        this.filePath = Tool.createTempPath(baseActivity) + ".jpg";
        SelectPicturesOnClickListener onClickListener = new SelectPicturesOnClickListener(baseActivity, filePath);
        // Both buttons share one listener, which tells them apart by comparing the clicked view's
        // tag with these same resource ids.
        addButton(getContext().getString(R.string.photograph), R.string.photograph, onClickListener);
        addButton(getContext().getString(R.string.from_album_selection), R.string.from_album_selection, onClickListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tapping outside the dialog cancels it.
        setCanceledOnTouchOutside(true);

    }

    /**
     * Left empty, so this dialog adds no keyboard shortcut groups.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {

    }

    public void show(BaseActivity baseActivity, final OnGetThePictureListener onGetThePictureListener) {
        this.baseActivity = baseActivity;
        // The handle is registered before the dialog appears, so it is in place when the result
        // for the picked or captured picture comes back; in this variant the listener gets the
        // path without cropping.
        baseActivity.setOnActivityResultListener(new OnGetThePictureHandle(baseActivity, filePath, onGetThePictureListener));
        isShear = false;
        super.show();
    }

    public void show(BaseActivity baseActivity, int width, int height, final OnGetThePictureListener onShearPictureListener) {
        this.baseActivity = baseActivity;
        // Crop variant: the handle keeps width and height and sends every album or camera result
        // through Tool.cutPicture with that size.
        baseActivity.setOnActivityResultListener(new OnGetThePictureHandle(baseActivity, filePath, width, height, onShearPictureListener));
        super.show();
    }


    /**
     * Result handle for one show call: whether to crop, the crop size, the target path and the
     * listener to call.
     */
    public static class OnGetThePictureHandle implements OnActivityResultListener {

        //基类
        private BaseActivity baseActivity;
        //截图的高度
        private int height;
        //截图的宽度
        private int width;
        //是否截图
        private boolean isShear;

        private OnGetThePictureListener onGetThePictureListener;
        private String newImagePath;

        public OnGetThePictureHandle(BaseActivity baseActivity, String newImagePath, int width, int height, OnGetThePictureListener onShearPictureListener) {
            this.baseActivity = baseActivity;
            this.newImagePath = newImagePath;
            this.width = width;
            this.height = height;
            isShear = true;
            this.onGetThePictureListener = onShearPictureListener;
        }

        public OnGetThePictureHandle(BaseActivity baseActivity, String newImagePath, OnGetThePictureListener onGetThePictureListener) {
            this.baseActivity = baseActivity;
            isShear = false;
            this.newImagePath = newImagePath;
            this.onGetThePictureListener = onGetThePictureListener;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // A cancelled or failed result is ignored, and the listener is not called at all.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_CODE_PICK_IMAGE:
                        // Crop mode hands the picked URI, as a string, to Tool.cutPicture along
                        // with the listener.
                        if (isShear)
                            Tool.cutPicture(baseActivity, width, height, data.getData().toString(), onGetThePictureListener);
                        else {
                            String filePath = data.getData().toString().replace("file://", "");
                            // A content address is copied to newImagePath, so the listener always
                            // gets a local file path.
                            if (filePath.startsWith("content://")) {
                                filePath = copy(data.getData(), newImagePath) ? newImagePath : null;
                            }
                            // An empty path, or a copy that failed, returns without calling the
                            // listener.
                            if (filePath ==null || "".equals(filePath)) return;
                            onGetThePictureListener.onGetThePicture(filePath);
                        }
                        break;
                    case CAMERA_WITH_DATA:
                        // The camera wrote the picture to newImagePath because the capture intent
                        // named that file as its output, so no Intent data is read here.
                        if (isShear)
                            Tool.cutPicture(baseActivity, width, height, newImagePath, onGetThePictureListener);
                        else
                            onGetThePictureListener.onGetThePicture(newImagePath);
                        break;
                    // SHEAR_DATA returns newImagePath unchanged; as the last case it needs no
                    // break.
                    case SHEAR_DATA:
                        onGetThePictureListener.onGetThePicture(newImagePath);
                }
            }
        }

        /**
         * Copies the picture behind uri to the file at path; false if it could not be read or written.
         */
        private boolean copy(Uri uri, String path) {
            // Both streams start as null so that the finally block closes only the ones that were
            // opened.
            InputStream in = null;
            OutputStream out = null;
            try {
                in = baseActivity.getContentResolver().openInputStream(uri);
                out = new FileOutputStream(path);
                // Copies in 8096-byte chunks until read returns -1 at the end of the stream,
                // writing only the number of bytes actually read each time.
                byte[] bytes = new byte[8096];
                int length;
                while ((length = in.read(bytes)) != -1) {
                    out.write(bytes, 0, length);
                }
                // True only after the whole stream has been written; an IOException while opening,
                // reading or writing gives false.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                try {
                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
