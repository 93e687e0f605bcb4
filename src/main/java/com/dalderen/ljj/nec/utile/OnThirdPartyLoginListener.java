/*
 * Receives the filled ThirdPartyLoginPostBean when a third-party login completes with an open id.
 */
package com.dalderen.ljj.nec.utile;

public interface OnThirdPartyLoginListener {
    void onThirdPartyLogin(ThirdPartyLoginPostBean thirdPartyLoginPostBean);
}
