/*
 * Singleton Runnable object whose run method does no work when called.
 */
package com.belsalio.app.presentation.detail.eventDetail

object SharedTransitionStartRunnable : Runnable {
    override fun run() {

    }
}
