/*
 * Shows a form for personal details and writes the user's edits back into the same
 * PersonalInformation object. connectLayout binds the views and the next-step button. showData
 * fills the views from the data, and the data's type decides the title and whether the nickname
 * row is shown. A click on the button copies every field back, validates through checkInformation,
 * and only then calls the registered OnModifyInformationSuccessfully listener. connectLayout must
 * run before showData or onClick, because both use the views it stores.
 */
package com.dalderen.ljj.nec.view.adapter.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.model.enums.Gender;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.PersonalInformationActivity;
import com.dalderen.ljj.nec.model.PersonalInformation;

/**
 * 完善信息
 */
@Layout(layout = R.layout.activity_personal_information)
public class PersonalInformationAdapter extends BaseActivityAdapter<PersonalInformation> implements View.OnClickListener {
    public static final String TAG = "--" + PersonalInformationAdapter.class.getSimpleName();
    /**
     * 昵称
     */
    private TextView nicknameEditText;
    /**
     * 公司名称
     */
    private EditText corporateNameEditText;
    /**
     * 全名
     */
    private EditText fullNameEditText;
    /**
     * 性别
     */
    private RadioGroup genderRadioGroup;
    /**
     * 岗位
     */
    private EditText postEditText;
    /**
     * 城市
     */
    private EditText cityEditText;
    /**
     * E_mile
     */
    private EditText eMileEditText;
    /**
     * onClick calls this only after checkInformation accepts the data. It has no default, so a
     * listener must be set through setOnModifyInformationSuccessfully before a click that passes
     * validation.
     */
    private OnModifyInformationSuccessfully onModifyInformationSuccessfully;
    /**
     * Read on click to decide the gender: checked gives MALE, and anything else, including nothing
     * checked, becomes FEMALE.
     */
    private RadioButton maleRadioButton;

    public PersonalInformationAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void connectLayout() {
        // onClick ignores its view argument, so any view registered here runs the full save and
        // validation.
        findViewById(R.id.activity_personal_information_next_step).setOnClickListener(this);
        // Looked up as a TextView, not an EditText. showData may hide it, but onClick still reads
        // its text back into the data.
        nicknameEditText = (TextView) findViewById(R.id.activity_personal_information_nickname);
        corporateNameEditText = (EditText) findViewById(R.id.activity_personal_information_corporate_name);
        fullNameEditText = (EditText) findViewById(R.id.activity_personal_information_full_name);
        genderRadioGroup = (RadioGroup) findViewById(R.id.activity_personal_information_gender);
        postEditText = (EditText) findViewById(R.id.activity_personal_information_post);
        cityEditText = (EditText) findViewById(R.id.activity_personal_information_city);
        eMileEditText = (EditText) findViewById(R.id.activity_personal_information_e_mile);
        maleRadioButton=(RadioButton)findViewById(R.id.activity_personal_information_gender_male);
    }

    @Override
    protected void showData(final PersonalInformation data) {
        // Any gender other than MALE, including null, checks the female button.
        if (data.getGender() == Gender.MALE) {
            genderRadioGroup.check(R.id.activity_personal_information_gender_male);
        } else {
            genderRadioGroup.check(R.id.activity_personal_information_gender_female);
        }
        // The nickname row and its label are hidden when registering, or for any other type when
        // the phone number is null or empty. Nothing here sets them visible again, so otherwise
        // they keep the layout's own visibility.
        if (data.getType() == PersonalInformationActivity.Type.REGISTER || TextUtils.isEmpty(data.getPhoneNumber())) {
            findViewById(R.id.activity_personal_information_nickname_view).setVisibility(View.GONE);
            findViewById(R.id.activity_personal_information_nickname).setVisibility(View.GONE);
        }
        // The same title view shows one string while registering and another for every other type.
        if (data.getType() == PersonalInformationActivity.Type.REGISTER) {
            ((TextView) findViewById(R.id.activity_register_title_textView)).setText(R.string.personal_information);
        } else {
            ((TextView) findViewById(R.id.activity_register_title_textView)).setText(R.string.personal_data);
        }
        nicknameEditText.setText(data.getNickname());
        corporateNameEditText.setText(data.getCorporateName());
        fullNameEditText.setText(data.getUserName());
        postEditText.setText(data.getPost());
        cityEditText.setText(data.getCity());
        eMileEditText.setText(data.geteMail());
    }

    @Override
    public void onClick(View view) {
        // Each field is trimmed before it is stored, so input of only spaces is saved as an empty
        // string. The hidden nickname still holds what showData wrote, so that value is written
        // back too.
        getData().setNickname(nicknameEditText.getText().toString().trim());
        getData().setCorporateName(corporateNameEditText.getText().toString().trim());
        getData().setUserName(fullNameEditText.getText().toString().trim());
        getData().setPost(postEditText.getText().toString().trim());
        getData().setCity(cityEditText.getText().toString().trim());
        getData().seteMail(eMileEditText.getText().toString().trim());
        getData().setGender(maleRadioButton.isChecked() ? Gender.MALE : Gender.FEMALE);
        // checkInformation receives the activity and decides whether the edited data is
        // acceptable. On false no callback runs, but the data already holds the edited values.
        if (getData().checkInformation(getBaseActivity())) {
            onModifyInformationSuccessfully.onModifyInformationSuccessfully();
        }
    }

    public void setOnModifyInformationSuccessfully(OnModifyInformationSuccessfully onModifyInformationSuccessfully) {
        this.onModifyInformationSuccessfully = onModifyInformationSuccessfully;
    }

    /**
     * Implemented by the caller to go on once the edited information has passed validation.
     */
    public interface OnModifyInformationSuccessfully {
        void onModifyInformationSuccessfully();
    }
}
