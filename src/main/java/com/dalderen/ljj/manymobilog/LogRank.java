/*
 * Two log levels, DEBUG and INFO, each carrying a fixed name string set in the constructor and
 * returned unchanged by getRankName.
 */
package com.dalderen.ljj.manymobilog;

/**
 * 日志等级，对应manifest中DALDEREN_LOG_RANK的值（小写）
 */
public enum LogRank {
    DEBUG("debug"),
    INFO("info");

    //等级的名称
    private String rankName;

    LogRank(String rankName) {
        this.rankName = rankName;
    }

    public String getRankName() {
        return rankName;
    }
}
