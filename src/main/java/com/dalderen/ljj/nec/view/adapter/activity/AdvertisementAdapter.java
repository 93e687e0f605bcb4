/*
 * Shows a single advertisement image loaded from the URL string passed as data, and rewrites a
 * skip button's label on request. showData loads or clears the image, while upTime is called from
 * outside to change the button text.
 */
package com.dalderen.ljj.nec.view.adapter.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.myimageloader.utile.ImageLoader;
import com.dalderen.ljj.nec.R;

@Layout(layout = R.layout.activity_advertisement)
public class AdvertisementAdapter extends BaseActivityAdapter<String> {
    public static final String TAG = "--" + AdvertisementAdapter.class.getSimpleName();
    private ImageView imageView;
    private Button skipButton;

    public AdvertisementAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void connectLayout() {
        imageView = findViewById(R.id.activity_advertisement_imageView);
        skipButton = findViewById(R.id.activity_advertisement_button);
    }

    @Override
    protected void showData(String data) {
        // An empty or null URL clears the image rather than asking the loader for it.
        if (TextUtils.isEmpty(data)) {
            imageView.setImageBitmap(null);
        } else {
            ImageLoader.displayImage(data, imageView);
        }
    }

    /**
     * Appends the skip string resource to the given time text, so "3" becomes "3" followed by that
     * string.
     */
    public void upTime(String time) {
        skipButton.setText(time + baseActivity.getString(R.string._skip));
    }
}
