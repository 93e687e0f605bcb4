package com.dalderen.ljj.frame.view.adapter;

import android.view.View;

/**
 * 保存适配器的根View并在其中查找控件
 *
 * Kept apart from BaseViewAdapter because it is not generic: an adapter that extends a raw
 * BaseViewAdapter subclass (e.g. "extends BaseActivityAdapter") still gets the typed
 * findViewById, while members of a raw generic class lose their type parameters.
 */
abstract class BaseContextView {
    public static final String TAG = "--" + BaseContextView.class.getSimpleName();

    //getLayoutView创建的根View
    protected View contextView;

    /**
     * 在内容View中查找控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) contextView.findViewById(id);
    }
}
