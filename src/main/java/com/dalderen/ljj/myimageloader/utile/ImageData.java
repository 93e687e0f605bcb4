/*
 * Pairs an image URI with an arbitrary bound object, and compares and hashes both fields so
 * instances can serve as keys in sets and maps.
 */
package com.dalderen.ljj.myimageloader.utile;

import android.text.TextUtils;

/**
 * <b>功能描述:</b><br> 存储图片地址以及对象
 */

public class ImageData {
    public final static String TAG = "--"+ImageData.class.getSimpleName();

    /**
     * 图片url
     */
    private String imageUri;

    /**
     * 图片所绑定的对象
     */
    private Object object;

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Two instances are equal when their URIs match under TextUtils.equals, where two nulls match,
     * and their objects are either equal or both null. Any other type, or null, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj==null)
        {
            return false;
        }else if (obj instanceof ImageData)
        {
            ImageData imageData=(ImageData)obj;
            if (TextUtils.equals(imageUri,imageData.getImageUri()))
            {
                Object object_obj=this.object;
                Object object_d=imageData.getObject();
                if (object_obj!=null)
                {
                    return object_obj.equals(object_d);
                }else
                {
                    return object_d==null;
                }
            }
        }
        return false;
    }

    /**
     * Built from the same URI and object that equals compares, so equal instances share a hash.
     */
    @Override
    public int hashCode() {
        return 31 * (imageUri == null ? 0 : imageUri.hashCode()) + (object == null ? 0 : object.hashCode());
    }
}
