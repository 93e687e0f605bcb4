package com.dalderen.ljj.nec.model;

/**
 * 缓存的数据. Held in memory while the app runs; every activity pause saves it to Shared under this
 * class name, and MyApplication.recoveryCache reads it back on the next launch.
 */
public class CacheData {

    public static final String TAG = "--" + CacheData.class.getSimpleName();

    //用户信息返回的id
    private String id;
    //用户信息返回的ssid
    private String ssid;
    //用户信息返回的code
    private String code;
    //广告图
    private String advertisingImage;
    //个人信息
    private PersonalInformation personalInformation = new PersonalInformation();
    //非首次运行
    private boolean notFirstRun;
    //分享请求返回的分享语
    private String sharedLanguage;

    /**
     * Starts as an empty object and stays non-null unless null is set, so login can fill it in
     * place.
     */
    public PersonalInformation getPersonalInformation() {
        return personalInformation;
    }

    public void setPersonalInformation(PersonalInformation personalInformation) {
        this.personalInformation = personalInformation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAdvertisingImage() {
        return advertisingImage;
    }

    public void setAdvertisingImage(String advertisingImage) {
        this.advertisingImage = advertisingImage;
    }

    public boolean isNotFirstRun() {
        return notFirstRun;
    }

    public void setNotFirstRun(boolean notFirstRun) {
        this.notFirstRun = notFirstRun;
    }

    public String getSharedLanguage() {
        return sharedLanguage;
    }

    public void setSharedLanguage(String sharedLanguage) {
        this.sharedLanguage = sharedLanguage;
    }
}
