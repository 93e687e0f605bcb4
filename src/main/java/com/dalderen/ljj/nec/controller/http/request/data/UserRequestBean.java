/*
 * Paging request for a user's collection: the inherited currentpage plus the id of the user whose
 * collection is listed.
 */
package com.dalderen.ljj.nec.controller.http.request.data;

/**
 * 分页访问用户的收藏
 */
public class UserRequestBean extends PagingRequestBean {
    public static final String TAG = "--" + UserRequestBean.class.getSimpleName();

    /**
     * 用户id
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
