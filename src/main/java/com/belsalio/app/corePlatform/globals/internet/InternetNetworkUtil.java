package com.belsalio.app.corePlatform.globals.internet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device has a connected network. Java, so callers may write both
 * isConnected() and isConnected.
 */
public class InternetNetworkUtil {

    private final Context context;

    public InternetNetworkUtil(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
