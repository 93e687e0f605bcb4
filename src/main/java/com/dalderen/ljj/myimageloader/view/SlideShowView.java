/*
 * Shows a looping, auto-advancing image carousel. show stores a list, and a posted message runs
 * start, which builds a MyPagerAdapter over the list with its last item added in front and its
 * first item added behind. This view is the adapter's OnCreateLayout, making one ImageView per
 * item, and it is also the pager's page listener, which jumps silently from the padding pages to
 * their real twins and passes real indices to the overlay. Delayed 2345 messages drive auto-play,
 * and scroll state changes cancel and re-arm them. A nonzero proportion sets the height from the
 * width.
 */
package com.dalderen.ljj.myimageloader.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalderen.ljj.myimageloader.R;
import com.dalderen.ljj.myimageloader.utile.ImageData;
import com.dalderen.ljj.myimageloader.utile.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SlideShowView extends FrameLayout implements Handler.Callback, ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener, OnCreateLayout {
    public static final String TAG = "--" + SlideShowView.class.getSimpleName();
    private View swipeRefreshLayout;
    private View.OnClickListener clickListener;
    private ViewPager viewPager;
    private RelativeLayout container;
    private List data;
    private OnCreateSurfaceLayout surfaceLayout;
    private volatile double proportion;
    private volatile boolean proportionModifiable = true;
    /**
     * These are the specs from the latest onMeasure, kept so setProportion can size the view
     * without waiting for a new pass.
     */
    private int lastWidthSpec;
    private int lastHeightSpec;
    private boolean automatic = true;
    private Handler handler;


    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_slide_show_view, this, true);
        container = (RelativeLayout) findViewById(R.id.view_slide_show_view_relativeLayout);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageLoaderView);
        proportion = typedArray.getDimension(R.styleable.ImageLoaderView_proportion, 0);
        proportionModifiable = typedArray.getBoolean(R.styleable.ImageLoaderView_modifyProportion, true);
        typedArray.recycle();

        viewPager = (ViewPager) findViewById(R.id.view_slide_show_view_viewPager);
        viewPager.addOnPageChangeListener(this);
        viewPager.setOnTouchListener(this);
        handler = new Handler(this);
        surfaceLayout = new OrdinarySurfaceLayout();
        // The default overlay is attached at once, and setOnCreateSurfaceLayout replaces it.
        container.addView(surfaceLayout.getView(getContext(), container));

    }

    /**
     * Queues the next advance in 3000 ms, but only when auto-play is on and the context is an
     * Activity that is not finishing.
     */
    private void startAutoPlay() {
        if (automatic) {
            Context context = getContext();
            if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                handler.sendEmptyMessageDelayed(2345, 3000);
            }
        }
    }

    /**
     * Cancels pending advances and empties the pager with an adapter over an empty list, while
     * data is left as it is.
     */
    public SlideShowView clear() {
        handler.removeMessages(2345);
        List data = new ArrayList();
        viewPager.setAdapter(new MyPagerAdapter(data, SlideShowView.this));
        return this;
    }


    public View createLayout(ImageData item) {
        ImageView imageView = new ImageView(getContext());
        ImageLoader.displayImage(item.getImageUri(), imageView);
        // The item's object rides in the tag, so the click listener that receives this view can
        // read it.
        imageView.setTag(item.getObject());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(this);
        return imageView;
    }

    @Override
    public View createLayout(Object item) {
        return createLayout((ImageData) item);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 2345 is the auto-advance message, and any other what, such as the plain message from
        // show, rebuilds the pager through start.
        if (msg.what == 2345) {
            if (viewPager.getChildCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        } else {
            start();
        }
        return true;
    }

    public void modifyProportion(boolean modify) {
        this.proportionModifiable = modify;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        lastWidthSpec = widthMeasureSpec;
        lastHeightSpec = heightMeasureSpec;
        // For example, an exact width of 1080 px and a proportion of 0.5 give a height of 540 with
        // the width's mode, while an EXACTLY height is kept.
        if (proportion != 0) {
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) Math.round(MeasureSpec.getSize(widthMeasureSpec) * proportion), MeasureSpec.getMode(widthMeasureSpec));
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag cancels the pending advance, and once scrolling settles a fresh 3000 ms delay is
        // queued, so each page stays at least that long after any move.
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                handler.removeMessages(2345);
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                handler.removeMessages(2345);
                startAutoPlay();
                break;
        }
        if (surfaceLayout != null) {
            surfaceLayout.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Take items A, B, C: the adapter holds C, A, B, C, A, so the count is 5. Resting on 0
        // jumps silently to 3, the real C, and resting on 4 jumps to 1, the real A, while other
        // positions reach the overlay minus one.
        if (positionOffset == 0 && viewPager.getChildCount() > 1) {
            if (position == 0) {
                viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 2, false);
            } else if (position == viewPager.getAdapter().getCount() - 1) {
                viewPager.setCurrentItem(1, false);
            } else if (surfaceLayout != null) {
                surfaceLayout.onPageScrolled(position - 1, positionOffset, positionOffsetPixels);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Padding pages 0 and count-1 are skipped, because the jump in onPageScrolled then selects
        // their real twin, which reports the right index.
        if (surfaceLayout != null && viewPager.getChildCount() > 1) {
            if (position != 0 && position != viewPager.getAdapter().getCount() - 1) {
                surfaceLayout.onPageSelected(position - 1);
            }
        }
    }

    /**
     * While a finger moves on the pager, the given refresh view is disabled so it does not take
     * the gesture, and it is enabled again on up or cancel. Returning false lets the pager still
     * handle the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(true);
                }
                break;
        }
        return false;
    }

    public void setAutomatic(boolean automatic) {
        this.automatic = automatic;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    public void setOnCreateSurfaceLayout(OnCreateSurfaceLayout layoutCreator) {
        this.surfaceLayout = layoutCreator;
        container.removeAllViews();
        if (layoutCreator != null) {
            container.addView(layoutCreator.getView(getContext(), container));
            // A layout set after pictures were shown gets them too.
            if (data != null) {
                layoutCreator.setData(data);
            }
        }
    }

    public void setProportion(double imageProportion) {
        // 1023 turns the ratio off without touching the lock, while other values apply only while
        // proportionModifiable is true.
        if (1023 != imageProportion) {
            if (proportionModifiable) {
                proportion = imageProportion;
                // After a measure with a nonzero width and a non-exact height, the height is
                // written into the layout params directly: for example, a width of 720 and a ratio
                // of 0.75 give 540.
                if (MeasureSpec.getSize(lastWidthSpec) != 0 && MeasureSpec.getMode(lastHeightSpec) != MeasureSpec.EXACTLY) {
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.height = (int) Math.round(MeasureSpec.getSize(lastWidthSpec) * imageProportion);
                    setLayoutParams(layoutParams);
                }
                requestLayout();
            }
        } else {
            proportion = 0;
        }
    }

    /**
     * Applies the ratio even when locked, then leaves proportionModifiable equal to the second
     * argument.
     */
    public void setProportion(double imageProportion, boolean lock) {
        modifyProportion(true);
        setProportion(imageProportion);
        modifyProportion(lock);
    }

    public void setSwipeRefreshLayout(View view) {
        swipeRefreshLayout = view;
    }

    public SlideShowView show(List items) {
        boolean modify = false;
        // The list counts as changed when either list is null, the sizes differ, or any pair of
        // items is unequal by equals.
        if (items == null || this.data == null || items.size() != this.data.size()) {
            modify = true;
        } else {
            for (int index = 0; index < items.size(); index++) {
                if (!this.data.get(index).equals(items.get(index))) {
                    modify = true;
                }
            }
        }
        Log.d(TAG, "" + modify);
        if (modify) {
            clear();
            this.data = items;
            if (surfaceLayout != null) {
                surfaceLayout.setData(items);
            }
            if (items != null && items.size() != 0) {
                // Posting a plain message defers start until the handler processes it, instead of
                // rebuilding here.
                handler.obtainMessage().sendToTarget();
            }
        }
        return this;
    }

    public void showNext() {
        handler.removeMessages(2345);
        if (viewPager.getChildCount() > 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    public void showPrevious() {
        handler.removeMessages(2345);
        if (viewPager.getChildCount() > 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    /**
     * Rebuilds the adapter from data and cancels any pending advance. A single item, or an empty
     * or null list, gets no padding and no auto-play.
     */
    public void start() {
        handler.removeMessages(2345);
        List data = new ArrayList();
        if (this.data != null) {
            if (this.data.size() > 1) {
                // wrap with the last and first item so the pager can loop
                data.add(this.data.get(this.data.size() - 1));
                data.addAll(this.data);
                data.add(this.data.get(0));
            } else {
                data = this.data;
            }
        }
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(data, SlideShowView.this);
        viewPager.setAdapter(pagerAdapter);
        if (data.size() > 1) {
            // Position 1 is the first real item, just past the leading copy of the last item.
            viewPager.setCurrentItem(1, false);
            startAutoPlay();
        }
    }
}
