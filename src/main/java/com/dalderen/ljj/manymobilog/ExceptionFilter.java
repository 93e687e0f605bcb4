package com.dalderen.ljj.manymobilog;

/**
 * 我们可以用它来自定义要被处理的异常
 */
public interface ExceptionFilter {
    /**
     * 这个方法负责处理CrashHandler捕获到的异常
     *
     * @param t  异常的线程
     * @param ex 异常的信息
     * @return true表示异常已被处理，不再交给默认的处理器
     */
    boolean handleException(Thread t, Throwable ex);
}
