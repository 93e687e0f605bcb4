/*
 * Static helpers for screens: logging through MLog, toasts from any thread, phone and password
 * input checks, dial and browser intents, and image cropping. createTempPath and cutPicture share
 * a weak map from activity to its newest temp path, so a crop writes to the path last made for
 * that activity plus .jpg. When the activity has no path yet, cutPicture makes one. The map holds
 * activities weakly, so an entry goes away once its activity is collected.
 */
package com.dalderen.ljj.frame.utile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.dialog.OnGetThePictureListener;
import com.dalderen.ljj.frame.dialog.SelectPicturesDialog;
import com.dalderen.ljj.manymobilog.MLog;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 常用工具方法
 */
public class Tool {
    public static final String TAG = "--" + Tool.class.getSimpleName();

    //每个Activity最近一次创建的临时文件路径，裁剪结果写到这里
    private static final Map<Activity, String> tempPaths = new WeakHashMap<>();

    /**
     * 打印日志，字符串原样输出，其他对象转为JSON
     */
    public static void log(String tag, Object object) {
        // Non-strings are serialised with fastjson, so a bean prints as its JSON fields; a null
        // object is not a String and goes through JSON.toJSONString.
        MLog.i(tag, object instanceof String ? (String) object : JSON.toJSONString(object));
    }

    /**
     * 显示提示，多个字符串id的文本依次拼接
     */
    public static void makeText(Context context, int... resIds) {
        // Ids whose texts are "Name" and " is empty" give the toast "Name is empty"; with no ids
        // the text is empty and an empty toast is still shown.
        StringBuilder text = new StringBuilder();
        for (int resId : resIds) {
            text.append(context.getString(resId));
        }
        makeText(context, text.toString());
    }

    /**
     * 显示提示，可在任意线程调用
     */
    public static void makeText(final Context context, final String text) {
        // Toasts must be shown on the main thread, so off it the call is posted to a main-looper
        // Handler and appears later, not before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 是否为手机号码
     */
    public static boolean isPhone(EditText editText) {
        // Surrounding spaces are trimmed first, so " 12345678901 " passes.
        return isPhone(editText.getText().toString().trim());
    }

    /**
     * 是否为手机号码：1开头的11位数字
     */
    public static boolean isPhone(String phone) {
        // matches needs the whole string to fit, so 12345678901 passes while 02345678901 or a
        // ten-digit value fails; null returns false rather than throwing.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 密码是否为6-16位
     */
    public static boolean isPassword(EditText editText) {
        // Unlike isPhone, the text is not trimmed, so spaces count: "abc  " has length 5 and
        // fails.
        int length = editText.getText().toString().length();
        return length >= 6 && length <= 16;
    }

    /**
     * 两次输入的密码是否一致
     */
    public static boolean isPassword(EditText editText, EditText editTextTwo) {
        // The raw text is compared exactly, case and spaces included; two empty fields count as
        // equal.
        return editText.getText().toString().equals(editTextTwo.getText().toString());
    }

    /**
     * 打开拨号界面
     */
    public static void dialPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * 用浏览器打开网址
     */
    public static void openBrowser(Context context, String url) {
        // Uri.parse does no checking; the string is handed as-is to whatever app handles
        // ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * 创建临时文件路径（不带扩展名），位于应用的缓存目录
     */
    public static String createTempPath(BaseActivity baseActivity) {
        // The external cache dir can be null when shared storage is unavailable, so the internal
        // cache dir is used instead.
        File dir = baseActivity.getExternalCacheDir();
        if (dir == null) {
            dir = baseActivity.getCacheDir();
        }
        // The name is IMG_ plus the current milliseconds, with no extension; cutPicture appends
        // .jpg.
        String path = new File(dir, "IMG_" + System.currentTimeMillis()).getAbsolutePath();
        // Recorded per activity so that cutPicture later writes its output to this same path.
        tempPaths.put(baseActivity, path);
        return path;
    }

    /**
     * 裁剪图片
     *
     * @param width  裁剪的宽度
     * @param height 裁剪的高度
     * @param path   原图的路径或Uri
     */
    public static void cutPicture(BaseActivity baseActivity, int width, int height, String path, OnGetThePictureListener onGetThePictureListener) {
        // The crop is written to the path SelectPicturesDialog made last for this activity (plus
        // ".jpg"), since the dialog reports that path for the SHEAR_DATA result.
        String tempPath = tempPaths.get(baseActivity);
        if (tempPath == null) {
            tempPath = createTempPath(baseActivity);
        }
        File output = new File(tempPath + ".jpg");
        Uri source = path.startsWith("content://") || path.startsWith("file://") ? Uri.parse(path) : Uri.fromFile(new File(path));

        // Not every device handles this crop action; when none does, the catch below takes over.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Aspect and output size are both the requested width and height, so a 200 by 100 request
        // yields a 2:1 crop scaled to 200x100 pixels.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // return-data false asks for the result in the EXTRA_OUTPUT file rather than as a bitmap
        // inside the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        try {
            // On success the listener is not called here; the result arrives through the
            // activity's onActivityResult under request code SHEAR_DATA.
            baseActivity.startActivityForResult(intent, SelectPicturesDialog.SHEAR_DATA);
        } catch (ActivityNotFoundException e) {
            // Without a crop screen the picture is handed over uncropped.
            MLog.e(TAG, "cutPicture: ", e);
            onGetThePictureListener.onGetThePicture(path.replace("file://", ""));
        }
    }
}
