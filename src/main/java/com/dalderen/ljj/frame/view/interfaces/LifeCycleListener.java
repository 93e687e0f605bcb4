/*
 * Mirrors the activity lifecycle callbacks so an activity can forward each one to its listeners;
 * no method has a default, so implementers provide all seven.
 */
package com.dalderen.ljj.frame.view.interfaces;

import android.os.Bundle;

/**
 * 生命周期监听，与Activity的生命周期方法一一对应
 */
public interface LifeCycleListener {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onRestart();

    void onStop();

    void onDestroy();
}
