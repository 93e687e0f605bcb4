/*
 * Saves a bitmap to the gallery by starting a new thread per call that runs ImageSaveTask, so the
 * caller's thread does not wait.
 */
package com.dalderen.ljj.myimageloader.utile;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalderen.ljj.myimageloader.ImageSaveTask;

public class ImageTool {



    /**
     * 在后台线程中保存图片
     * @param context
     * @param image
     */
    public static void saveImageToGallery(Context context, Bitmap image)
    {
        new Thread(new ImageSaveTask(context,image)).start();
    }


}
