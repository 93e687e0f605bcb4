/*
 * Drives the utilities screen, with a String as its data. Two rows share one click handler: one
 * opens that string in the browser, and the other starts the projection distance calculator.
 */
package com.dalderen.ljj.nec.view.adapter.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.ProjectionDistanceCalculatorActivity;

@Layout(layout = R.layout.activity_utilities)
public class UtilitiesAdapter extends BaseActivityAdapter<String> implements View.OnClickListener {

    public static final String TAG = "--" + UtilitiesAdapter.class.getSimpleName();

    public UtilitiesAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void connectLayout() {
        findViewById(R.id.activity_utilities_wiu_software_download).setOnClickListener(this);
        findViewById(R.id.activity_utilities_projection_distance_calculator).setOnClickListener(this);
    }

    /**
     * Nothing is drawn from the string here; it is read only at click time, through getData.
     */
    @Override
    protected void showData(String data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_utilities_wiu_software_download:
                // TextUtils.isEmpty treats null and an empty string alike, so in either case the
                // tap shows the look-forward-to-this-feature toast instead of opening the browser.
                if (TextUtils.isEmpty(getData())) {
                    Tool.makeText(getBaseActivity(), new int[]{R.string.please_look_forward_to_this_feature});
                } else {
                    Tool.openBrowser(getBaseActivity(), getData());
                }
                break;
            case R.id.activity_utilities_projection_distance_calculator:
                ProjectionDistanceCalculatorActivity.start(getBaseActivity());
                break;
        }
    }
}
