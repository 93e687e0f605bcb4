/*
 * Drives the home screen: four product entries, each opening NavigationActivity with its
 * ProductType, and a header image whose proportion is set once when the layout is connected. The
 * adapter holds no data of its own, so showData does nothing. Its only behaviour is routing clicks
 * by view id.
 */
package com.dalderen.ljj.nec.view.adapter.activity;

import android.view.View;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.myimageloader.utile.ImageLoaderView;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.NavigationActivity;
import com.dalderen.ljj.nec.model.ProductType;

@Layout(layout = R.layout.activity_home)
public class HomeAdapter extends BaseActivityAdapter implements View.OnClickListener {
    public static final String TAG = "--" + HomeAdapter.class.getSimpleName();

    public HomeAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void connectLayout() {
        findViewById(R.id.activity_home_digitalcinema).setOnClickListener(this);
        findViewById(R.id.activity_home_monitor).setOnClickListener(this);
        findViewById(R.id.activity_home_projector).setOnClickListener(this);
        findViewById(R.id.activity_home_netrix).setOnClickListener(this);

        // The proportion is applied once here, and the view is not kept in a field.
        ImageLoaderView imageLoaderView = findViewById(R.id.activity_home_imageView);
        imageLoaderView.setProportion(1.055555);
    }

    @Override
    protected void showData(Object data) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_home_digitalcinema:
                NavigationActivity.start(getBaseActivity(), ProductType.DIGITAL_PROJECTOR);
                break;
            case R.id.activity_home_monitor:
                NavigationActivity.start(getBaseActivity(), ProductType.MONITOR);
                break;
            case R.id.activity_home_projector:
                NavigationActivity.start(getBaseActivity(), ProductType.PROJECTOR);
                break;
            case R.id.activity_home_netrix:
                NavigationActivity.start(getBaseActivity(), ProductType.NETRIX);
                break;
            // A click from any view other than the four registered entries throws. A new clickable
            // view registered with this listener therefore needs its own case here.
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }
}
