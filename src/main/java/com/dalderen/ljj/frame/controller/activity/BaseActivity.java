/*
 * Base activity that builds its screen through ContextAdapter and adds shared behaviour around it.
 * onCreate registers with ActivityCollector, decides slide-to-finish and theme from class
 * annotations or application defaults, then installs the view tree that ContextAdapter builds from
 * the same class. Later lifecycle callbacks call super first and then forward to ContextAdapter.
 * Keyboard state arrives through the application's single global-layout listener, which onResume
 * points at this activity; the state is stored on the application and used to pad the window. With
 * a Cache annotation, the content data is saved through Shared on destroy, and getData reads it
 * back when the adapter holds none.
 */
package com.dalderen.ljj.frame.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.dalderen.ljj.frame.BaseApplication;
import com.dalderen.ljj.frame.R;
import com.dalderen.ljj.frame.controller.ContextAdapter;
import com.dalderen.ljj.frame.controller.fragment.BaseFragment;
import com.dalderen.ljj.frame.controller.interfaces.OnActivityResultListener;
import com.dalderen.ljj.frame.controller.interfaces.OnRefreshDataListener;
import com.dalderen.ljj.frame.utile.ActivityCollector;
import com.dalderen.ljj.frame.utile.Shared;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.navigation.BaseNavigationAdapter;
import com.dalderen.ljj.frame.view.adapter.title.BaseTitleAdapter;
import com.dalderen.ljj.frame.view.interfaces.OnKeyboardStatusChangesListener;
import com.dalderen.ljj.frame.view.wight.RightSlideFinish;
import com.dalderen.ljj.manymobilog.MLog;

import java.util.HashMap;

public abstract class BaseActivity<Data> extends Activity implements OnRefreshDataListener, OnKeyboardStatusChangesListener {
    public static final String TAG = "--BaseActivity";
    private ContextAdapter<Data> contextAdapter;
    /**
     * Fragments made by showFragment, keyed by class name, so a class is reused after its first
     * successful creation; the map is created on first use.
     */
    private HashMap<String, BaseFragment> fragmentMap;
    /**
     * Fragment currently shown; the next showFragment call hides it first.
     */
    private BaseFragment baseFragment;
    /**
     * Fetched on first use by hideInput or showInput and reused afterwards.
     */
    private InputMethodManager inputMethodManager;
    private OnActivityResultListener onActivityResultListener;
    /**
     * Cache annotation of the concrete class, read in onCreate. When it is null, onDestroy saves
     * nothing and getData has no stored fallback.
     */
    private Cache cache;
    private boolean rightSlideFinishBoolean;

    //*****************************    以下为activity内在关系代码区域   *****************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        // An annotation on the class overrides the application-wide setting; without one the
        // application value is used.
        RightSlideFinish rightSlideFinish = getClass().getAnnotation(RightSlideFinish.class);
        if (rightSlideFinish != null) {//当前view优先级最高
            rightSlideFinishBoolean = rightSlideFinish.rightSlideFinish();
        } else {//跟随全局设置
            rightSlideFinishBoolean = ((BaseApplication) getApplication()).isRightSlideFinishBoolean();
        }
        Theme theme = getClass().getAnnotation(Theme.class);
        // An explicit Theme annotation wins; otherwise slide-to-finish activities get the
        // transparent theme, presumably so the screen underneath can show while sliding.
        if (theme == null) {//跟随全局设置
            if (rightSlideFinishBoolean) {
                setTheme(R.style.DalderenTransparentAppTheme);
            } else {
                setTheme(R.style.DalderenAppTheme);
            }
        } else {//当前view优先级最高
            setTheme(theme.theme());
        }
        // setTheme is called before super.onCreate and setContentView so the window and any
        // inflated views take the chosen theme.
        super.onCreate(savedInstanceState);
        cache = getClass().getAnnotation(Cache.class);
        contextAdapter = new ContextAdapter<>();
        // The runtime subclass is passed on, so annotations on the concrete activity choose its
        // title, navigation and content.
        setContentView(contextAdapter.getRootView(this.getClass(), BaseActivity.this, null, savedInstanceState));
        MLog.e(getClass().getName(), "onCreate: ");
        JAnalyticsInterface.onPageStart(this, getClass().getCanonicalName());
    }

    public boolean isRightSlideFinishBoolean() {
        return rightSlideFinishBoolean;
    }

    public void notifyDataChanged() {
        contextAdapter.notifyDataChanged();
    }

    public void notifyDataFail() {
        contextAdapter.notifyDataFail();
    }

    public void notifyNoData() {
        contextAdapter.notifyNoData();
    }

    //******************************    获取adapter数据     ******************************

    public Data getData() {
        // Live adapter data wins. The stored copy is read only when this is null, keyed by this
        // class's name and typed by cache.cache(), and any exception during that read gives null.
        Data data = contextAdapter.getBaseActivityAdapter().getData();
        if (data != null) {
            return data;
        }
        if (cache != null) {
            try {
                return (Data) Shared.get(getClass().getName(), cache.cache());
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public void setData(Data data) {
        contextAdapter.getBaseActivityAdapter().setData(data);
    }

    public BaseTitleAdapter getBaseTitleAdapter() {
        return contextAdapter.getBaseTitleAdapter();
    }

    public BaseNavigationAdapter getNavigationActivityAdapter() {
        return contextAdapter.getNavigationActivityAdapter();
    }

    public BaseFragment getBaseFragment() {
        return baseFragment;
    }

    public BaseActivityAdapter<Data> getBaseActivityAdapter() {
        return contextAdapter.getBaseActivityAdapter();
    }

    /**
     * 回退事件监听
     */
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        contextAdapter.onResume();
        // The application owns one listener object, so it is removed before being added. This
        // stops a second registration on this decor view when onResume repeats, and the listener
        // is then pointed at this window and this activity.
        final View rootView = getWindow().getDecorView();
        // removeOnGlobalLayoutListener exists from API 16; older versions only offer the
        // removeGlobalOnLayoutListener name.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(((BaseApplication) getApplication()).getOnKeyboardListener());
        }else{
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(((BaseApplication) getApplication()).getOnKeyboardListener());
        }
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(((BaseApplication) getApplication()).getOnKeyboardListener().setDecorView(rootView).setKeyboardStatusChangesListener(this));

        MLog.e(getClass().getName(), "onResume: ");
    }

    /**
     * 负责activity键盘弹出时控制
     *
     * @param keyboardShown  键盘状态
     * @param keyboardHeight 键盘高度
     */
    @Override
    public void onKeyboardStatusChanges(boolean keyboardShown, int keyboardHeight) {
        ((BaseApplication) getApplication()).setKeyboardABoolean(keyboardShown);
        ((BaseApplication) getApplication()).setKeyboardHeight(keyboardHeight);
        // The window background is white while the keyboard shows and transparent when it hides.
        if (keyboardShown) {
            getWindow().setBackgroundDrawableResource(R.drawable.white);
        } else {
            getWindow().setBackgroundDrawableResource(R.drawable.transparent);
        }
        // From API 19 the decor view is padded at the bottom by the stored height, which equals
        // the argument just saved; a 600 px keyboard gives padding 0, 0, 0, 600, lifting content
        // above it, and hiding resets it to zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (keyboardShown) {
                getWindow().getDecorView().setPadding(0, 0, 0, ((BaseApplication) getApplication()).getKeyboardHeight());
            } else {
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
            }
        }
        contextAdapter.onKeyboardStatusChanges(keyboardShown, keyboardHeight);
    }

    //******************************    需要子类实现的父类接口方法     ******************************

    @Override
    public void onLoad() {
    }

    /**
     * 配置当前view 只显示当前view在申明周期内控制
     *
     * @param containerViewId 容器view id
     * @param clazz           显示的fragment
     * @param <Fragment>      fragment
     * @return 返回当前显示的view
     */
    public <Fragment extends BaseFragment> Fragment showFragment(int containerViewId, Class<Fragment> clazz) {
        // Example: showing A, then B, then A adds A, hides A and adds B, then hides B and shows
        // the same A instance again, because A is found by its class name.
        if (fragmentMap == null) {
            fragmentMap = new HashMap<>();
        }
        BaseFragment baseFragment = fragmentMap.get(clazz.getName());
        if (baseFragment == null) {
            try {
                baseFragment = clazz.newInstance();
                fragmentMap.put(clazz.getName(), baseFragment);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if (this.baseFragment != null) {
            // Hiding and showing are separate transactions, each committed on its own.
            getFragmentManager().beginTransaction().hide(this.baseFragment).commit();
        }
        if (baseFragment != null) {
            if (baseFragment.isAdded()) {
                getFragmentManager().beginTransaction().show(baseFragment).commit();
            } else {
                getFragmentManager().beginTransaction().add(containerViewId, baseFragment).commit();
            }
        }
        // If creation failed, baseFragment is null here: the previous fragment stays hidden,
        // nothing is shown, and null is returned and recorded as the current fragment.
        this.baseFragment = baseFragment;
        return (Fragment) baseFragment;
    }

    @Override
    protected void onStart() {
        super.onStart();
        contextAdapter.onStart();
        MLog.e(getClass().getName(), "onStart: ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        contextAdapter.onRestart();
        MLog.e(getClass().getName(), "onRestart: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //强制隐藏键盘事件
        onKeyboardStatusChanges(false, ((BaseApplication) getApplication()).getKeyboardHeight());
        contextAdapter.onPause();
        // The application's cache is saved under its class name on every pause, so recoveryCache
        // reads it back on the next launch.
        Object cacheData = ((BaseApplication) getApplication()).getCacheData();
        Shared.save(cacheData.getClass().getName(), cacheData);
        MLog.e(getClass().getName(), "onPause: ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        contextAdapter.onStop();
        MLog.e(getClass().getName(), "onStop: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        contextAdapter.onDestroy();
        ActivityCollector.removeActivity(this);
        MLog.e(getClass().getName(), "onDestroy: ");
        // Data is read after the adapters have received onDestroy. A null value is not written, so
        // the last saved copy stays in place.
        if (cache != null) {
            Data data = contextAdapter.getBaseActivityAdapter().getData();
            if (data != null) {
                Shared.save(getClass().getName(), data);
            }
        }

        JAnalyticsInterface.onPageEnd(this, getClass().getCanonicalName());
    }

    //******************************    onActivityResult回调处理方法     ******************************

    /**
     * 设置onActivityResult回调监听
     */
    public void setOnActivityResultListener(
        OnActivityResultListener onActivityResultListener) {
        this.onActivityResultListener = onActivityResultListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (onActivityResultListener != null) {
            onActivityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    //******************************    软件盘控制方法     ******************************

    public void hideKeyboard() {//隐藏手机键盘
        // Acts only when the application has recorded the keyboard as shown; toggleSoftInput would
        // otherwise open a closed keyboard.
        if (((BaseApplication) getApplication()).getKeyboardABoolean()) {
            try {
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏软件盘
     */
    public void hideInput() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        //获取InputMethodManager，隐藏软键盘
        // The window's token is the one every view in it holds, so this works with no view focused.
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示软键盘
     */
    public void showInput(View view) {
        // Focus is requested first because the input method shows for the focused view passed in.
        view.requestFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is examined, and every event still goes on to super, so hiding the
        // keyboard never consumes the touch.
        switch (event.getAction()) { //获取事件的类型
            case MotionEvent.ACTION_DOWN: {
                View v = getCurrentFocus();
                if (isShouldHideInput(v, event)) {
                    hideInput();
                }
            }
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can cause hiding; any other focused view, or no focus at all,
        // returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Edges count as outside because the comparisons are strict. Example: an EditText at
            // (100, 200) sized 300 by 50 spans x 100 to 400 and y 200 to 250, so a tap at (150,
            // 220) returns false and a tap at (50, 220) returns true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
