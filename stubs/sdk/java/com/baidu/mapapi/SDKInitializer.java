/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi), which no registry serves.
 * The real one loads native map engines and checks the app key with Baidu's server; this one only
 * records the application context, so the maps below can be used after it ran.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context applicationContext;

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

}
