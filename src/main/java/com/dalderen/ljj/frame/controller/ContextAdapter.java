/*
 * Builds and owns the view tree for one activity from up to three annotations on its class: a
 * title bar, a navigation bar and a content adapter. Each is created by reflection, with the
 * activity as the constructor argument. getRootView assembles them once into either an overlay or
 * a vertical stack, optionally wrapped in a slide-to-finish layout, and keeps the result. After
 * that the instance fans out calls: data-change, lifecycle and keyboard callbacks go to whichever
 * of the three adapters exist, content first, then title, then navigation.
 */
package com.dalderen.ljj.frame.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalderen.ljj.frame.R;
import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.BaseListActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.navigation.BaseNavigationAdapter;
import com.dalderen.ljj.frame.view.adapter.navigation.Navigation;
import com.dalderen.ljj.frame.view.adapter.title.BaseTitleAdapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.frame.view.interfaces.LifeCycleListener;
import com.dalderen.ljj.frame.view.interfaces.OnKeyboardStatusChangesListener;
import com.dalderen.ljj.frame.view.listener.TitleBarTransparentOnScrollListener;
import com.dalderen.ljj.frame.view.wight.RightSlideFinishLayout;

import java.lang.reflect.InvocationTargetException;

public class ContextAdapter<Data> implements LifeCycleListener, OnKeyboardStatusChangesListener {
    public static final String TAG = "--" + ContextAdapter.class.getSimpleName();
    /**
     * Each adapter field stays null when its annotation is absent or when creating it by
     * reflection threw, which is why the forwarding methods below test for null before calling.
     */
    private BaseActivityAdapter<Data> baseActivityAdapter;
    private BaseTitleAdapter baseTitleAdapter;
    private BaseNavigationAdapter navigationActivityAdapter;
    /**
     * Views returned by the adapters' getContentView; a null view is left out of the layout rather
     * than added.
     */
    private View titleView;
    private View navigationView;
    private View contentView;
    /**
     * Outermost view handed to setContentView. Once it is set, getRootView returns it unchanged,
     * so the whole build runs only on the first call and later arguments are ignored.
     */
    private ViewGroup rootView;

    @SuppressWarnings("unchecked")
    public ViewGroup getRootView(Class clazz, BaseActivity baseActivity, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            Title title = (Title) clazz.getAnnotation(Title.class);
            if (title != null) {
                try {
                    // The annotated adapter class must expose a public constructor taking
                    // BaseActivity; without one getConstructor throws NoSuchMethodException and
                    // the title is dropped.
                    baseTitleAdapter = title.adapter().getConstructor(BaseActivity.class).newInstance(baseActivity);
                    titleView = baseTitleAdapter.getContentView(baseActivity.getLayoutInflater(), rootView, savedInstanceState);
                    // A clickable bar consumes touches, so taps on it do not fall through to views
                    // beneath, which matters when the bar overlays the content.
                    titleView.setClickable(true);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
            Navigation navigation = (Navigation) clazz.getAnnotation(Navigation.class);
            if (navigation != null) {
                try {
                    navigationActivityAdapter = navigation.adapter().getConstructor(BaseActivity.class).newInstance(baseActivity);
                    navigationView = navigationActivityAdapter.getContentView(baseActivity.getLayoutInflater(), null, savedInstanceState);
                    navigationView.setClickable(true);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
            Adapter adapter = (Adapter) clazz.getAnnotation(Adapter.class);
            if (adapter != null) {
                try {
                    // The content adapter receives onCreate and gets the activity as its refresh
                    // listener before getContentView runs, so both are already in place while its
                    // view is built.
                    baseActivityAdapter = adapter.adapter().getConstructor(BaseActivity.class).newInstance(baseActivity);
                    baseActivityAdapter.onCreate(savedInstanceState);
                    baseActivityAdapter.setOnRefreshDataListener(baseActivity);
                    contentView = baseActivityAdapter.getContentView(baseActivity.getLayoutInflater(), null, savedInstanceState);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }

            // Transparent title: a FrameLayout draws children in the order they are added, so the
            // content goes in first and the title and navigation are painted over it.
            if (title != null && title.transparent()) {
                rootView = new FrameLayout(baseActivity);
                if (contentView != null) {
                    rootView.addView(contentView);
                }
                if (titleView != null) {
                    rootView.addView(titleView);
                }
                if (navigationView != null) {
                    rootView.addView(navigationView);
                }
                // With list content, a scroll listener takes over the title's transparency from
                // the starting value 1; any other content leaves it fixed at 0.
                if (baseActivityAdapter instanceof BaseListActivityAdapter) {
                    ((BaseListActivityAdapter) baseActivityAdapter).setOnScrollListener(new TitleBarTransparentOnScrollListener(baseTitleAdapter));
                    baseTitleAdapter.setTransparency(1);
                } else {
                    baseTitleAdapter.setTransparency(0);
                }
            } else {
                // Opaque case: the title transparency is set to 1, and the views stack top to
                // bottom in a vertical LinearLayout as title, navigation, content.
                if (baseTitleAdapter != null) {
                    baseTitleAdapter.setTransparency(1);
                }
                rootView = new LinearLayout(baseActivity);
                ((LinearLayout) rootView).setOrientation(LinearLayout.VERTICAL);
                if (titleView != null) {
                    rootView.addView(titleView);
                }
                if (navigationView != null) {
                    rootView.addView(navigationView);
                }
                if (contentView != null) {
                    rootView.addView(contentView);
                }

            }
            // With slide-to-finish on, the built tree becomes the full-size child of a
            // RightSlideFinishLayout and gets an explicit background colour. The wrapper then
            // replaces it as rootView, so callers and later calls receive the wrapper.
            if (baseActivity.isRightSlideFinishBoolean()) {
                RightSlideFinishLayout rightSlideFinishLayout = new RightSlideFinishLayout(baseActivity);
                rightSlideFinishLayout.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                rootView.setBackgroundResource(R.color.dalderenBackground);
                rootView = rightSlideFinishLayout;
            }
        }
        return rootView;
    }


    /**
     * A null adapter is skipped, so activities without a title or navigation annotation still get
     * their content refreshed.
     */
    public void notifyDataChanged() {
        if (baseActivityAdapter != null) {
            baseActivityAdapter.notifyDataChanged();
        }
        if (baseTitleAdapter != null) {
            baseTitleAdapter.notifyDataChanged();
        }
        if (navigationActivityAdapter != null) {
            navigationActivityAdapter.notifyDataChanged();
        }
    }

    /**
     * Failure and empty-data notices go only to the content adapter; the title and navigation bars
     * are not told.
     */
    public void notifyDataFail() {
        baseActivityAdapter.notifyDataFail();
    }

    public void notifyNoData() {
        baseActivityAdapter.notifyNoData();
    }

    /**
     * Null when the class has no Adapter annotation or its creation failed.
     */
    public BaseActivityAdapter<Data> getBaseActivityAdapter() {
        return baseActivityAdapter;
    }

    public BaseTitleAdapter getBaseTitleAdapter() {
        return baseTitleAdapter;
    }

    public BaseNavigationAdapter getNavigationActivityAdapter() {
        return navigationActivityAdapter;
    }

    /**
     * Lifecycle calls are passed on, not produced here: the owner must call each one at the
     * matching moment. BaseActivity does this for start, resume, pause, restart, stop and destroy,
     * but not for create.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (baseActivityAdapter != null) {
            baseActivityAdapter.onCreate(savedInstanceState);
        }
        if (baseTitleAdapter != null) {
            baseTitleAdapter.onCreate(savedInstanceState);
        }
        if (navigationActivityAdapter != null) {
            navigationActivityAdapter.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        if (baseActivityAdapter != null) {
            baseActivityAdapter.onStart();
        }
        if (baseTitleAdapter != null) {
            baseTitleAdapter.onStart();
        }
        if (navigationActivityAdapter != null) {
            navigationActivityAdapter.onStart();
        }
    }

    @Override
    public void onResume() {
        if (baseActivityAdapter != null) {
            baseActivityAdapter.onResume();
        }
        if (baseTitleAdapter != null) {
            baseTitleAdapter.onResume();
        }
        if (navigationActivityAdapter != null) {
            navigationActivityAdapter.onResume();
        }
    }

    @Override
    public void onPause() {
        if (baseActivityAdapter != null) {
            baseActivityAdapter.onPause();
        }
        if (baseTitleAdapter != null) {
            baseTitleAdapter.onPause();
        }
        if (navigationActivityAdapter != null) {
            navigationActivityAdapter.onPause();
        }
    }

    @Override
    public void onRestart() {
        if (baseActivityAdapter != null) {
            baseActivityAdapter.onRestart();
        }
        if (baseTitleAdapter != null) {
            baseTitleAdapter.onRestart();
        }
        if (navigationActivityAdapter != null) {
            navigationActivityAdapter.onRestart();
        }
    }

    @Override
    public void onStop() {
        if (baseActivityAdapter != null) {
            baseActivityAdapter.onStop();
        }
        if (baseTitleAdapter != null) {
            baseTitleAdapter.onStop();
        }
        if (navigationActivityAdapter != null) {
            navigationActivityAdapter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (baseActivityAdapter != null) {
            baseActivityAdapter.onDestroy();
        }
        if (baseTitleAdapter != null) {
            baseTitleAdapter.onDestroy();
        }
        if (navigationActivityAdapter != null) {
            navigationActivityAdapter.onDestroy();
        }
    }

    /**
     * When called from BaseActivity, this runs only after the window padding and background have
     * already been changed for the new keyboard state.
     */
    @Override
    public void onKeyboardStatusChanges(boolean keyboardShown, int keyboardHeight) {
        if (baseActivityAdapter != null) {
            baseActivityAdapter.onKeyboardStatusChanges(keyboardShown, keyboardHeight);
        }
        if (baseTitleAdapter != null) {
            baseTitleAdapter.onKeyboardStatusChanges(keyboardShown, keyboardHeight);
        }
        if (navigationActivityAdapter != null) {
            navigationActivityAdapter.onKeyboardStatusChanges(keyboardShown, keyboardHeight);
        }
    }
}
