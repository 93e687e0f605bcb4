package com.alibaba.sdk.android.kernel.base;

public final class R {
    private R() {
    }
}
