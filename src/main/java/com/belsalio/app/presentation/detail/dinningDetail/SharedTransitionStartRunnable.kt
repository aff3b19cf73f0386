/*
 * A singleton Runnable whose run method performs no action when called.
 */
package com.belsalio.app.presentation.detail.dinningDetail

object SharedTransitionStartRunnable: Runnable {
    override fun run() {
    }

}
