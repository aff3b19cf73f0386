/*
 * Shows a full-screen translucent yes/no dialog with a caller-supplied title and button labels, in
 * one of two colour schemes. All wiring happens in onCreate. The yes and no buttons each dismiss
 * the dialog and then report to the IDialogClickListener. The cross icon only dismisses, with no
 * callback.
 */
package com.belsalio.app.corePlatform.customViews.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.norrito.android.R

class CustomAlertDialog(
    private val mContext: Context,
    val title: String,
    val okText: String,
    val cancelText: String,
    val listener: IDialogClickListener,
    val isPurpleMode: Boolean = false
) : Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {

    override fun onCreate(savedInstanceState: Bundle?) {
        //Without title
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The no-title feature request has to come before setContentView, because Android rejects
        // window feature requests once content is set.
        setContentView(R.layout.layout_common_dialog)
        // Taps outside never close the dialog, so it is closed through its buttons, or by back,
        // which this code leaves enabled.
        setCanceledOnTouchOutside(false)
        window?.let { win ->
            val parms = win.attributes
            // Sets how dark the area behind the dialog gets, from 0 (none) to 1 (fully dark).
            parms.dimAmount = 0.8f
        }
        findViewById<AppCompatTextView>(R.id.tv_dialog_title).text = title
        // Purple mode changes both the text colour and the background selector on both buttons.
        // Otherwise the accent colour and the default selector are used.
        if (isPurpleMode) {
            findViewById<TextView>(R.id.btn_yes).setTextColor(ContextCompat.getColor(mContext,R.color.purple_color))
            findViewById<TextView>(R.id.btn_no).setTextColor(ContextCompat.getColor(mContext,R.color.purple_color))
            findViewById<TextView>(R.id.btn_no).setBackgroundResource(R.drawable.selector_round_corner_secondary_small_gray)
            findViewById<TextView>(R.id.btn_yes).setBackgroundResource(R.drawable.selector_round_corner_secondary_small_gray)
        } else {
            findViewById<TextView>(R.id.btn_yes).setTextColor(ContextCompat.getColor(mContext,R.color.colorAccent))
            findViewById<TextView>(R.id.btn_no).setTextColor(ContextCompat.getColor(mContext,R.color.colorAccent))
            findViewById<TextView>(R.id.btn_no).setBackgroundResource(R.drawable.selector_round_corner_secondary_small)
            findViewById<TextView>(R.id.btn_yes).setBackgroundResource(R.drawable.selector_round_corner_secondary_small)
        }
        findViewById<TextView>(R.id.btn_yes).text = okText
        findViewById<TextView>(R.id.btn_no).text = cancelText
        findViewById<TextView>(R.id.btn_yes).setOnClickListener {
            dismiss()
            listener.onOkButtonClicked()
        }
        findViewById<AppCompatImageView>(R.id.iv_dialog_cross).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.btn_no).setOnClickListener {
            noButtonClicked()
        }
    }

    /**
     * Dismisses before notifying the listener, in the same order as the yes button.
     */
    private fun noButtonClicked() {
        dismiss()
        listener.onCancelButtonClicked()
    }

}
