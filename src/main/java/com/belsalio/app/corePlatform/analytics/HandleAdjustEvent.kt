/*
 * Builds an Adjust event for the token, adds every map entry as a callback parameter and sends it.
 * If adding a parameter throws, the error is logged and the event is still tracked with the
 * parameters added so far.
 */
package com.belsalio.app.corePlatform.analytics

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.belsalio.app.corePlatform.globals.logger.VADLog

object HandleAdjustEvent {
    fun sendAdjustEvent(adjustToken: String, adjustMap: HashMap<String, String>){
        var adjustEvent   = AdjustEvent(adjustToken)
        try{
            if (!adjustMap.isEmpty()) {
                val iterator: MutableIterator<MutableMap.MutableEntry<String, String>> = adjustMap.iterator()
                while (iterator.hasNext()) {
                    val mapElement: kotlin.collections.MutableMap.MutableEntry<String, String> = iterator.next()

                    adjustEvent.addCallbackParameter(mapElement?.key, mapElement?.value)
                }
            }

        }catch (e: Exception){
            VADLog.error(e)
        }

        Adjust.trackEvent(adjustEvent)
    }
}
