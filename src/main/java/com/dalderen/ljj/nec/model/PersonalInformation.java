package com.dalderen.ljj.nec.model;

import android.text.TextUtils;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.model.enums.Gender;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.PersonalInformationActivity;

/**
 * 个人信息. Kept in CacheData, so it is saved as JSON with the cache: only the plain fields below
 * are properties, checkInformation and clear are not.
 */
public class PersonalInformation {
    public static final String TAG = "--" + PersonalInformation.class.getSimpleName();

    //手机号
    private String phoneNumber;
    //昵称
    private String nickname;
    //公司名称
    private String corporateName;
    //全名
    private String userName;
    //岗位
    private String post;
    //城市
    private String city;
    //邮箱
    private String eMail;
    //性别
    private Gender gender;
    //完善信息界面的类型: 注册或修改
    private PersonalInformationActivity.Type type;

    /**
     * Checks the fields the personal information screen asks for, in the order they are shown.
     * The first empty one is toasted and false is returned. The nickname is not checked, as the
     * screen hides it when registering.
     */
    public boolean checkInformation(BaseActivity baseActivity) {
        if (TextUtils.isEmpty(corporateName)) {
            Tool.makeText(baseActivity, R.string.please_enter_your_corporate_name);
            return false;
        }
        if (TextUtils.isEmpty(userName)) {
            Tool.makeText(baseActivity, R.string.please_enter_your_full_name);
            return false;
        }
        if (TextUtils.isEmpty(post)) {
            Tool.makeText(baseActivity, R.string.please_enter_your_post);
            return false;
        }
        if (TextUtils.isEmpty(city)) {
            Tool.makeText(baseActivity, R.string.please_enter_your_city);
            return false;
        }
        if (TextUtils.isEmpty(eMail)) {
            Tool.makeText(baseActivity, R.string.please_enter_your_email);
            return false;
        }
        return true;
    }

    /**
     * 清空所有信息 (退出登录时).
     */
    public void clear() {
        phoneNumber = null;
        nickname = null;
        corporateName = null;
        userName = null;
        post = null;
        city = null;
        eMail = null;
        gender = null;
        type = null;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public PersonalInformationActivity.Type getType() {
        return type;
    }

    public void setType(PersonalInformationActivity.Type type) {
        this.type = type;
    }
}
