package com.dalderen.ljj.manymobilog;

import android.content.Context;

public class DaldeRen {
    private static DaldeRenClient client;

    private DaldeRen() {
    }

    public static DaldeRenClient init(Context context) {
        if (client == null) {
            // The config loads first because the client's constructor prints DeviceInfo, which
            // reads DaldeRenConfig values.
            DaldeRenConfig.load(context);
            client = new DaldeRenClient(context);
        }
        return client;
    }
}
