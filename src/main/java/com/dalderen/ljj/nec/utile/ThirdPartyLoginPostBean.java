/*
 * Profile data that a third-party login hands back: the platform's user id, avatar path, nickname
 * and platform type, all as strings kept as given.
 */
package com.dalderen.ljj.nec.utile;

/**
 * 第三方登录返回的用户信息.
 */
public class ThirdPartyLoginPostBean {
    public static final String TAG = "--" + ThirdPartyLoginPostBean.class.getSimpleName();

    //第三方平台的用户id
    private String openId;
    //头像
    private String thirdAvatarPath;
    //昵称
    private String thirdNickName;
    //平台类型, "1" 为微信
    private String type;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getThirdAvatarPath() {
        return thirdAvatarPath;
    }

    public void setThirdAvatarPath(String thirdAvatarPath) {
        this.thirdAvatarPath = thirdAvatarPath;
    }

    public String getThirdNickName() {
        return thirdNickName;
    }

    public void setThirdNickName(String thirdNickName) {
        this.thirdNickName = thirdNickName;
    }

    /**
     * Returns the type code as a string. Only "1" is named in this class, and nothing here checks
     * the value.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
