package com.dalderen.ljj.nec.controller.http.request.data;

import com.dalderen.ljj.nec.model.PersonalInformation;

/**
 * 注册 / 修改个人信息. Every getter is a form parameter, so all of them return String.
 * The full name goes out as nickname, the reverse of LoginWasSuccessfulOnShowDataListener, which
 * stores the server's nickname as the user name.
 */
public class RegisterUserBean {
    public static final String TAG = "--" + RegisterUserBean.class.getSimpleName();

    /**
     * 用户id (修改时)
     */
    private String id;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 密码 (注册时)
     */
    private String password;
    /**
     * 全名
     */
    private String nickname;
    /**
     * 昵称
     */
    private String wxNickname;
    /**
     * 性别 "0" 未知, "1" 男, "2" 女
     */
    private String sex;
    /**
     * 公司名称
     */
    private String company;
    /**
     * 岗位
     */
    private String duty;
    private String city;
    private String email;

    /**
     * Copies the profile fields into the parameters; later changes to personalInformation are not
     * seen.
     */
    public void setPersonalInformation(PersonalInformation personalInformation) {
        mobile = personalInformation.getPhoneNumber();
        nickname = personalInformation.getUserName();
        wxNickname = personalInformation.getNickname();
        sex = personalInformation.getGender().getCode();
        company = personalInformation.getCorporateName();
        duty = personalInformation.getPost();
        city = personalInformation.getCity();
        email = personalInformation.geteMail();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public String getSex() {
        return sex;
    }

    public String getCompany() {
        return company;
    }

    public String getDuty() {
        return duty;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }
}
