/*
 * Int codes for connection types. NA is -1, and the rest count up from OTHERS at 0 through LTE at
 * 4.
 */
package com.belsalio.app.corePlatform.globals.internet

class InternetDataModes {
    @Retention(AnnotationRetention.SOURCE)
    annotation class DataMode

    companion object {
        const val NA = -1
        const val OTHERS = 0
        const val WIFI = 1
        const val GPRS = 2
        const val UMTS = 3
        const val LTE = 4
    }
}
