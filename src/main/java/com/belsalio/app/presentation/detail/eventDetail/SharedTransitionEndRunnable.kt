/*
 * Singleton Runnable object whose run method does no work when called.
 */
package com.belsalio.app.presentation.detail.eventDetail

object SharedTransitionEndRunnable : Runnable {
    override fun run() {

    }
}
