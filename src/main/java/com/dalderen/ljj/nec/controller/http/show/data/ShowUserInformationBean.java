/*
 * Plain holder of the user record, with every value kept as a string. Nothing here converts or
 * checks a value: sex stays the raw code string, and a field the server leaves out stays null. It
 * shares nine field names with RegisterUserBean, which also has password; code and ssid appear
 * only here.
 */
package com.dalderen.ljj.nec.controller.http.show.data;

/**
 * 用户信息, returned by login, register and find-by-id.
 * nickname is the full name, wxNickname the nickname; sex is "0" unknown, "1" male, "2" female.
 */
public class ShowUserInformationBean {
    public static final String TAG = "--" + ShowUserInformationBean.class.getSimpleName();

    //用户id
    private String id;
    //手机号
    private String mobile;
    //全名
    private String nickname;
    //昵称
    private String wxNickname;
    //性别
    private String sex;
    //公司名称
    private String company;
    //岗位
    private String duty;
    //城市
    private String city;
    //邮箱
    private String email;
    /**
     * Stored and returned unchanged; nothing in this class gives code or ssid a meaning.
     */
    private String code;
    private String ssid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }

    /**
     * Returns the raw code string, for example "1". An unknown or missing value passes through
     * unchanged.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
