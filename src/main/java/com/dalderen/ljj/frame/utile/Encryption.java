/*
 * Holds only a log tag constant and declares no methods.
 */
package com.dalderen.ljj.frame.utile;

/**
 * 加密
 */
public class Encryption {

    public final static String TAG = "--Encryption";


}
