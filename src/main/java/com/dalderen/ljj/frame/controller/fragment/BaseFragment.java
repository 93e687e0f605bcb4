/*
 * Builds a fragment's view from annotations on the subclass: @Title, @Navigation and @Adapter each
 * name an adapter class, which is built by reflection with the hosting BaseActivity and asked for
 * its view. onCreateView stacks the title, navigation and content views in a vertical
 * LinearLayout, or lays them over the content in a FrameLayout when the title is marked
 * transparent. The fragment then forwards its lifecycle calls and its data access to the content
 * adapter, and acts as that adapter's refresh listener.
 */
package com.dalderen.ljj.frame.controller.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.controller.interfaces.OnRefreshDataListener;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.BaseListActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.navigation.BaseNavigationAdapter;
import com.dalderen.ljj.frame.view.adapter.navigation.Navigation;
import com.dalderen.ljj.frame.view.adapter.title.BaseTitleAdapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.frame.view.listener.TitleBarTransparentOnScrollListener;

import java.lang.reflect.InvocationTargetException;

/**
 * 基类的Fragment
 */
public abstract class BaseFragment<Data> extends Fragment implements OnRefreshDataListener {

    public final static String TAG = "--BaseFragment";

    private BaseActivityAdapter<Data> baseActivityAdapter;

    private BaseTitleAdapter baseTitleAdapter;

    private ViewGroup rootView;

    /**
     * Views from the three adapters; each stays null when its annotation is absent or its adapter
     * could not be built, and the layout code skips a null title or navigation view.
     */
    private View contentView;
    private View titleView;
    private View navigationView;

    private BaseNavigationAdapter navigationActivityAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is null only on the first call; later calls, for example when the fragment's
        // view is recreated, skip all setup and return the cached view.
        if (rootView == null) {
            Title title = getClass().getAnnotation(Title.class);
            if (title != null) {
                try {
                    // getConstructor finds only a public constructor taking exactly a
                    // BaseActivity; without one, NoSuchMethodException is printed and titleView
                    // stays null.
                    baseTitleAdapter = title.adapter().getConstructor(BaseActivity.class).newInstance(getBaseActivity());
                    titleView = baseTitleAdapter.getContentView(inflater, container, savedInstanceState);
                    // Clickable, so taps on the bar are consumed there instead of reaching views
                    // beneath it, which matters when the bar overlays the content.
                    titleView.setClickable(true);
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }

            Navigation navigation = getClass().getAnnotation(Navigation.class);
            if (navigation != null) {
                try {
                    // Built the same way as the title adapter, with the same public-constructor
                    // requirement.
                    navigationActivityAdapter = navigation.adapter().getConstructor(BaseActivity.class).newInstance(getBaseActivity());
                    navigationView = navigationActivityAdapter.getContentView(inflater, container, savedInstanceState);
                    navigationView.setClickable(true);
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }

            }

            Adapter adapter = getClass().getAnnotation(Adapter.class);
            if (adapter != null) {
                try {
                    // Unchecked cast: the annotation supplies only a class, so the adapter's Data
                    // type is not checked here.
                    BaseActivityAdapter<Data> baseActivityAdapter = (BaseActivityAdapter<Data>) adapter.adapter().getConstructor(BaseActivity.class).newInstance((BaseActivity) getActivity());
                    // onCreate runs before the listener is set and before getContentView, and the
                    // field is assigned only after both construction and onCreate have returned.
                    baseActivityAdapter.onCreate(savedInstanceState);

                    this.baseActivityAdapter = baseActivityAdapter;
                    // The fragment becomes the refresh listener; onLoad is empty here and
                    // onRefresh is left to subclasses, since the class is abstract.
                    this.baseActivityAdapter.setOnRefreshDataListener(this);
                    this.contentView = this.baseActivityAdapter.getContentView(inflater, container, savedInstanceState);
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }

            //标题栏不透明时纵向排列，透明时叠加在内容上
            if (title == null  || !title.transparent()) {
                // Vertical order is title, then navigation, then content.
                rootView = new LinearLayout(getBaseActivity());
                ((LinearLayout) rootView).setOrientation(LinearLayout.VERTICAL); //设置线性排序方式
                if (baseTitleAdapter != null)
                    baseTitleAdapter.setTransparency(1);
                if (titleView != null)
                    rootView.addView(titleView);
                if (navigationView != null)
                    rootView.addView(navigationView);
                rootView.addView(contentView);
            } else {
                // In a FrameLayout, later children draw on top, so the content goes first and the
                // title and navigation views sit over it.
                rootView = new FrameLayout(getBaseActivity());
                rootView.addView(contentView);
                if (titleView != null)
                    rootView.addView(titleView);
                if (navigationView != null)
                    rootView.addView(navigationView);

                // Only list content gets a TitleBarTransparentOnScrollListener built around the
                // title adapter; any other content keeps the transparency set below.
                if (baseActivityAdapter instanceof BaseListActivityAdapter) {
                    ((BaseListActivityAdapter) baseActivityAdapter).setOnScrollListener(new TitleBarTransparentOnScrollListener(baseTitleAdapter));
                }

                // This branch runs only when a @Title is present and marked transparent, and the
                // title starts at transparency 0, where the stacked layout used 1.
                baseTitleAdapter.setTransparency(0);
            }
        }

        return rootView;
    }


    /**
     * 获取所在的基类
     */
    public BaseActivity getBaseActivity(){
        // Casts the host activity, so the fragment must be hosted by a BaseActivity; before
        // attachment getActivity gives null.
        return (BaseActivity) getActivity();
    }

    @Override
    public void onLoad() {

    }

    /**
     * The data calls pass straight to the content adapter; getData and setData use the value the
     * adapter holds, typed by the fragment's Data parameter.
     */
    public void notifyDataChanged() {
        baseActivityAdapter.notifyDataChanged();
    }

    public void notifyDataFail() {
        baseActivityAdapter.notifyDataFail();
    }

    public Data getData() {
        return baseActivityAdapter.getData();
    }

    public void setData(Data data) {
        baseActivityAdapter.setData(data);
    }

    @Override
    public void onResume() {
        // Each lifecycle hook calls super first and then the same hook on the content adapter,
        // which keeps the adapter in step with the fragment.
        super.onResume();
        baseActivityAdapter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        baseActivityAdapter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        baseActivityAdapter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        baseActivityAdapter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter's onDestroy follows the fragment's own; the cached rootView and adapter
        // fields are left as they are.
        baseActivityAdapter.onDestroy();
    }
}
