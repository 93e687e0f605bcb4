/*
 * Callback with one no-argument method, onRetry, that returns nothing.
 */
package com.dalderen.ljj.frame.controller.interfaces;

public interface OnRetryListener {

    void onRetry();
}
