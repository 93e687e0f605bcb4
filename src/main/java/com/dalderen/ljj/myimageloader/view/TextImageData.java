/*
 * Image item that also carries a title and a context string, which TextSurfaceLayout shows over
 * the pager.
 */
package com.dalderen.ljj.myimageloader.view;

import android.text.TextUtils;

import com.dalderen.ljj.myimageloader.utile.ImageData;

public class TextImageData extends ImageData {
    public static final String TAG = "--" + TextImageData.class.getSimpleName();
    private String title;
    private String context;


    @Override
    public boolean equals(Object obj) {
        // Equal only when the superclass finds them equal and both strings match, with two nulls
        // counting as equal; SlideShowView.show relies on this to skip unchanged lists.
        if (super.equals(obj) && obj instanceof TextImageData && TextUtils.equals(title, ((TextImageData) obj).getTitle()) && TextUtils.equals(context, ((TextImageData) obj).getContext())) {
            return true;
        } else {
            return false;
        }
    }

    public String getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
