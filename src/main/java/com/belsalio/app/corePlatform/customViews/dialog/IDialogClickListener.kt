/*
 * Callbacks for CustomAlertDialog's yes and no buttons, called after the dialog dismisses.
 */
package com.belsalio.app.corePlatform.customViews.dialog

interface IDialogClickListener {

    fun onOkButtonClicked()

    fun onCancelButtonClicked()


}
