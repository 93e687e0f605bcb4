/*
 * Callback that turns one pager item into the view shown for it.
 */
package com.dalderen.ljj.myimageloader.view;

import android.view.View;

public interface OnCreateLayout {
    View createLayout(Object item);
}
