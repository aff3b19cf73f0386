/*
 * Shared `Runnable` singleton whose `run` method does nothing at all.
 */
package com.belsalio.app.presentation.detail.itineraryDetail

internal object TransitionStartNoOp : Runnable {
    override fun run() {}
}
