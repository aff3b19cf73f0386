/*
 * Receives the SmartListItems of a tapped marker popup.
 */
package com.belsalio.app.corePlatform.customViews.dialog

import com.belsalio.app.domain.model.dataModel.home.SmartListItems

interface PopupClickListener {
    fun onPopUpClick( mItem : SmartListItems)
}
