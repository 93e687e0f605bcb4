/*
 * Base for the view adapters that fill part of an activity: it holds the owning activity and the
 * data, builds the view once, and turns data changes into showData calls. getContentView runs
 * getLayoutView, then connectLayout, then the first onDataChanged; later notifyDataChanged calls
 * go through onDataChanged again. The lifecycle and keyboard callbacks do nothing here, so
 * subclasses override only those they need.
 */
package com.dalderen.ljj.frame.view.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.frame.view.interfaces.LifeCycleListener;
import com.dalderen.ljj.frame.view.interfaces.OnKeyboardStatusChangesListener;

/**
 * 所有View适配器的基类：负责创建布局、绑定控件和显示数据
 */
public abstract class BaseViewAdapter<Data> extends BaseContextView implements LifeCycleListener, OnKeyboardStatusChangesListener {
    public static final String TAG = "--" + BaseViewAdapter.class.getSimpleName();

    //所在的Activity
    protected BaseActivity<?> baseActivity;
    //显示的数据
    protected Data data;

    public BaseViewAdapter(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * 获取内容View
     */
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once: the root view first, then the controls are bound, then the first data pass
        // runs, which for content adapters with no data starts the first load.
        if (contextView == null) {
            // contextView is the field inherited from BaseContextView, so the typed findViewById
            // works from this point and connectLayout can use it.
            contextView = getLayoutView(inflater, container);
            connectLayout();
            // This runs after connectLayout, so showData can rely on the bound controls already
            // being set.
            onDataChanged();
        }
        return contextView;
    }

    /**
     * 创建布局View，默认加载getLayout()的布局
     */
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false: the container only supplies layout params, and the caller adds
        // the returned view itself.
        return inflater.inflate(getLayout(), container, false);
    }

    /**
     * 布局id，默认读取类上的@Layout注解
     */
    protected int getLayout() {
        Layout layout = getClass().getAnnotation(Layout.class);
        // Without @Layout this returns 0, which is not a layout resource, so such an adapter must
        // override getLayout or getLayoutView.
        return layout == null ? 0 : layout.layout();
    }

    /**
     * 绑定布局中的控件
     */
    protected abstract void connectLayout();

    /**
     * 显示数据
     */
    protected abstract void showData(Data data);

    /**
     * 数据改变调用方法
     */
    protected void onDataChanged() {
        // Passes the current field, which is still null until setData is called, so showData must
        // handle null.
        showData(data);
    }

    /**
     * 通知数据改变
     */
    public void notifyDataChanged() {
        // Routes through onDataChanged, so a subclass override of onDataChanged also runs when
        // outside code asks for a refresh.
        onDataChanged();
    }

    public Data getData() {
        return data;
    }

    /**
     * 只保存数据，显示需要再调用notifyDataChanged
     */
    public void setData(Data data) {
        this.data = data;
    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public abstract AdapterType getAdapterType();

    //******************************    生命周期，子类按需重写     ******************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onKeyboardStatusChanges(boolean isKeyboardVisible, int keyboardHeight) {
    }
}
