/*
 * Callback for a tab selection, carrying an Intent that may be null.
 */
package com.belsalio.app.presentation.common.commoninterface

import android.content.Intent

interface OnTabSelectListener {
    fun onTabSelect(intent: Intent?)
}
