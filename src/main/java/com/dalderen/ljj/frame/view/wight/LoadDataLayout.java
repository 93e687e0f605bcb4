/*
 * FrameLayout that stacks a content view with no-data, loading and failure views and shows one of
 * them for the current DataState. The constructor adds a default NoDataView, FailedLoadDataView
 * and LoadDataView. Each setter removes its old child, adds the new one hidden and keeps the
 * reference. switchDataState hides every known child and then reveals the one that matches the
 * state, so nothing is visible until it is first called. The retry listener is stored here and
 * handed to whichever failure view is current.
 */
package com.dalderen.ljj.frame.view.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalderen.ljj.frame.controller.interfaces.OnRetryListener;
import com.dalderen.ljj.frame.model.enums.DataState;

/**
 * 加载数据View
 */
public class LoadDataLayout extends FrameLayout {
    public static final String TAG = "--LoadDataView";
    //重试的监听
    private OnRetryListener onRetryListener;
    //Activity显示内容
    private View contentView;
    //无数据的View
    private View noDataView;
    //加载中的View
    private View loadDataView;
    //加载失败View
    private FailedLoadDataView failedLoadDataView;
    //加载状态
    private DataState dataState;

    public LoadDataLayout(Context context) {
        this(context, null);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadDataLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 添加无数据显示的View
        setNoDataView(new NoDataView(context));
        // 加载失败的View
        setFailedLoadDataView(new FailedLoadDataView(context));
        // 添加正在加载的View
        setLoadDataView(new LoadDataView(context));
        // Makes the layout fill its parent in both directions.
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Activity中加载内容View
     *
     * @param contentView
     */
    public void setContentView(View contentView) {
        // The old content is removed before the new one is added, so at most one content child is
        // kept. Passing null just removes the current one.
        if (this.contentView != null) {
            removeView(this.contentView);
        }
        this.contentView = contentView;
        if (this.contentView != null) {
            // Because it is added after the default views, it sits above them in the frame's
            // drawing order.
            addView(this.contentView);
            // Starts hidden and becomes visible only on LOAD_DATA_COMPLETE.
            this.contentView.setVisibility(GONE);
        }
    }

    /**
     * 切换到那种数据状态
     *
     * @param states
     */
    public void switchDataState(DataState states) {
        // 设置数据状态
        dataState = states;
        // 全部隐藏
        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(GONE);
        }
        if (loadDataView != null) {
            loadDataView.setVisibility(GONE);
        }
        if (failedLoadDataView != null) {
            failedLoadDataView.setVisibility(GONE);
        }
        // Each listed state reveals one child, and any other state leaves everything hidden. If
        // the matching child is null, nothing is shown.
        switch (states) {
            case LOAD_DATA_COMPLETE: {
                if (this.contentView != null) {
                    this.contentView.setVisibility(VISIBLE);
                }
            }
            break;
            case NO_DATA: {
                if (noDataView != null) {
                    noDataView.setVisibility(VISIBLE);
                }
            }
            break;
            case LOAD_DATA:
                if (this.loadDataView != null) {
                    // For a LoadDataView, this also starts its progress animation through its
                    // overridden setVisibility.
                    this.loadDataView.setVisibility(VISIBLE);
                }
                break;
            case FAILED_TO_LOAD:
                if (this.failedLoadDataView != null) {
                    this.failedLoadDataView.setVisibility(VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 无数据View
     *
     * @param noDataView
     */
    public void setNoDataView(View noDataView) {
        if (this.noDataView != null) {
            removeView(this.noDataView);
        }
        this.noDataView = noDataView;
        if (this.noDataView != null) {
            addView(this.noDataView);
            this.noDataView.setVisibility(GONE);
        }
    }

    /**
     * 正在加载的View
     *
     * @param loadDataView
     */
    public void setLoadDataView(View loadDataView) {
        if (this.loadDataView != null) {
            removeView(this.loadDataView);
        }
        this.loadDataView = loadDataView;
        if (this.loadDataView != null) {
            addView(this.loadDataView);
            this.loadDataView.setVisibility(GONE);
        }
    }

    /**
     * 加载失败的View
     *
     * @param failedLoadDataView
     */
    public void setFailedLoadDataView(FailedLoadDataView failedLoadDataView) {
        if (this.failedLoadDataView != null) {
            removeView(this.failedLoadDataView);
        }
        this.failedLoadDataView = failedLoadDataView;
        if (this.failedLoadDataView != null) {
            addView(this.failedLoadDataView);
            this.failedLoadDataView.setVisibility(GONE);
            // Passes on the listener already stored, so a replacement failure view keeps retry
            // working. During construction this is null, because no listener has been set yet.
            this.failedLoadDataView.setOnRetryListener(onRetryListener);
        }
    }

    /**
     * 重试的监听
     *
     * @param onRetryListener
     */
    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
        // Also updates the current failure view, so the listener and the view can be set in either
        // order.
        if (failedLoadDataView != null) {
            failedLoadDataView.setOnRetryListener(onRetryListener);
        }
    }

    public DataState getDataState() {
        return dataState;
    }
}
