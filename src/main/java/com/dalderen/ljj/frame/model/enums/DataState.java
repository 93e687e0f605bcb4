package com.dalderen.ljj.frame.model.enums;

/**
 * Load states of a data request; NO_DATA means nothing new came back.
 */
public enum DataState {
    LOAD_DATA_COMPLETE,//加载数据完成
    NO_DATA,//没有新的数据
    LOAD_DATA,//加载数据
    FAILED_TO_LOAD;//加载失败
}
