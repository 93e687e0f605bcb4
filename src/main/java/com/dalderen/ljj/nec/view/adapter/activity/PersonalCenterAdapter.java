/*
 * Shows the user's phone number, or nickname, from a PersonalInformation bean and turns taps on
 * the personal-center rows into screen launches. connectLayout caches the number view and
 * registers this object on six rows; showData fills the number view; onClick maps each row id to
 * the activity it starts.
 */
package com.dalderen.ljj.nec.view.adapter.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.LoginActivity;
import com.dalderen.ljj.nec.controller.MyCollectionActivity;
import com.dalderen.ljj.nec.controller.PersonalInformationActivity;
import com.dalderen.ljj.nec.model.PersonalInformation;
import com.dalderen.ljj.nec.model.ProductType;

/**
 * --页面适配器
 */

@Layout(layout = R.layout.activity_personal_center)
public class PersonalCenterAdapter extends BaseActivityAdapter<PersonalInformation> implements View.OnClickListener {

    public static final String TAG = "--" + PersonalCenterAdapter.class.getSimpleName();

    private TextView phoneNumberTextView;

    public PersonalCenterAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void connectLayout() {
        phoneNumberTextView = (TextView) findViewById(R.id.activity_personal_center_phone_number);

        // All six rows share this listener and are told apart by id in onClick.
        findViewById(R.id.activity_personal_center_cancellation).setOnClickListener(this);
        findViewById(R.id.activity_personal_center_my_collection_of_digital_projector).setOnClickListener(this);
        findViewById(R.id.activity_personal_center_my_collection_of_monitors).setOnClickListener(this);
        findViewById(R.id.activity_personal_center_my_collection_of_projector).setOnClickListener(this);
        findViewById(R.id.activity_personal_center_my_collection_of_netrixs).setOnClickListener(this);
        findViewById(R.id.activity_personal_center_personal_data).setOnClickListener(this);
    }

    @Override
    protected void showData(PersonalInformation data) {
        // With no phone number, null or empty, the nickname is shown instead.
        if (TextUtils.isEmpty(data.getPhoneNumber())) {
            phoneNumberTextView.setText(data.getNickname());
        } else {
            // The number is shown after the phone_number_ string resource as a prefix; the
            // nickname branch shows no prefix.
            phoneNumberTextView.setText(baseActivity.getString(R.string.phone_number_) + data.getPhoneNumber());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_personal_center_personal_data://个人资料
                PersonalInformationActivity.start(getBaseActivity());
                break;
            // The four collection rows open the same collection screen and differ only in the
            // fixed ProductType passed, so adding a type means a new row id here and a listener in
            // connectLayout.
            case R.id.activity_personal_center_my_collection_of_projector://我收藏的投影机
                MyCollectionActivity.start(getBaseActivity(), ProductType.PROJECTOR);
                break;
            case R.id.activity_personal_center_my_collection_of_digital_projector://收藏的数码影院产品
                MyCollectionActivity.start(getBaseActivity(), ProductType.DIGITAL_PROJECTOR);
                break;
            case R.id.activity_personal_center_my_collection_of_monitors://收藏的显示器
                MyCollectionActivity.start(getBaseActivity(), ProductType.MONITOR);
                break;
            case R.id.activity_personal_center_my_collection_of_netrixs://收藏的Netrix
                MyCollectionActivity.start(getBaseActivity(), ProductType.NETRIX);
                break;
            case R.id.activity_personal_center_cancellation:// 注销
                // Cancellation does nothing here except start the login screen.
                LoginActivity.start(getBaseActivity());
                break;
        }
    }
}
