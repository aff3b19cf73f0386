/*
 * Logs a failed dynamic-link lookup as a warning with its exception and does nothing else.
 */
package com.belsalio.app.corePlatform.utilities

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

object DynamicLinkFailureListener : OnFailureListener{
    override fun onFailure(e: Exception) {
        Log.w("TAG", "getDynamicLink:onFailure", e)
    }
}
