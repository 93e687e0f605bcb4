/*
 * Callbacks for a search request carrying its key, and for cancelling.
 */
package com.dalderen.ljj.frame.utile;

public interface OnSearchListener {
    /**
     * 搜索
     */
    void onSearch(String searchKey);

    /**
     * 取消搜索
     */
    void onCancel();
}
