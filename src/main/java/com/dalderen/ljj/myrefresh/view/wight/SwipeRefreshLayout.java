/*
 * Extends the support SwipeRefreshLayout to add a pull-up load alongside its pull-down refresh. It
 * registers itself as the parent's refresh listener and forwards refreshes to one
 * OnRefreshAndLoadListener. In dispatchTouchEvent it records the down position; on an upward move
 * past the touch slop, it asks canLoad whether the first AbsListView child is at its end. The
 * loading flag blocks further loads until setLoading(false), and the mode must be BOTH.
 */
package com.dalderen.ljj.myrefresh.view.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import com.dalderen.ljj.myrefresh.view.wight.interfaces.OnRefreshAndLoadListener;

/**
 * 下拉刷新，上拉加载：下拉由support-v4的SwipeRefreshLayout处理；BOTH模式下，列表已到底部时继续上拉会加载更多，
 * 加载结束后需调用setLoading(false)
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "--" + SwipeRefreshLayout.class.getSimpleName();

    /**
     * 刷新模式
     */
    public enum Mode {
        //只能下拉刷新
        PULL_FROM_START,
        //下拉刷新和上拉加载
        BOTH
    }

    /**
     * Defaults to refresh only; setMode(BOTH) is needed before any load can fire.
     */
    private Mode mode = Mode.PULL_FROM_START;
    //是否正在加载
    private boolean loading;
    private OnRefreshAndLoadListener onRefreshAndLoadListener;
    //判定为上拉的最小距离
    private int touchSlop;
    //按下时的位置
    private float downY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system's scaled touch slop, so a drag must go further than small finger jitter
        // before it counts as a pull-up.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Registers this class with the parent so its onRefresh forwards pull-down refreshes to
        // onRefreshAndLoadListener.
        super.setOnRefreshListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // getY is relative to this view; the start point is kept for the whole gesture.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The finger moved up past the slop while the list shows its last item: load once.
                if (downY - ev.getY() > touchSlop && canLoad()) {
                    // loading is set before the callback, so canLoad returns false on later moves
                    // and onLoad fires once per load.
                    loading = true;
                    onRefreshAndLoadListener.onLoad();
                }
                break;
        }
        // The event always goes on to the parent, so pull-down handling and list scrolling
        // continue as usual.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否可以加载：BOTH模式、没有在刷新或加载、列表已滑到最后一项
     */
    private boolean canLoad() {
        // Also refuses while disabled or with no listener, so onLoad is never called on a null
        // listener.
        if (mode != Mode.BOTH || loading || isRefreshing() || !isEnabled() || onRefreshAndLoadListener == null) {
            return false;
        }
        AbsListView listView = getListView();
        // With 20 items, position 19 last visible and no room to scroll down, this counts as the
        // end; a partly hidden last row can still scroll and blocks the load.
        return listView != null
                && listView.getCount() > 0
                && listView.getLastVisiblePosition() == listView.getCount() - 1
                && !listView.canScrollVertically(1);
    }

    /**
     * 获取包含的列表控件
     */
    private AbsListView getListView() {
        // Only direct children are checked, and the first AbsListView found is used; a list nested
        // deeper is not found, so canLoad stays false.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsListView) {
                return (AbsListView) child;
            }
        }
        return null;
    }

    /**
     * support-v4的下拉刷新回调
     */
    @Override
    public void onRefresh() {
        if (onRefreshAndLoadListener != null) {
            onRefreshAndLoadListener.onRefresh();
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setLoading(boolean loading) {
        // Must be called with false after each load finishes, or no further load is started.
        this.loading = loading;
    }

    public void setOnRefreshAndLoadListener(OnRefreshAndLoadListener onRefreshAndLoadListener) {
        this.onRefreshAndLoadListener = onRefreshAndLoadListener;
    }
}
