/*
 * Shows a full-screen, bottom-anchored marketing message dialog built from one ComponentData.
 * onCreate sets the content view, configures the window, then fills the views and wires the
 * buttons, in that order. The synthetic view accessors resolve against the content view, so they
 * need it in place first. The banner image, title, HTML description and call-to-action row are
 * each shown or hidden depending on whether their source value is empty. Both buttons send an
 * analytics event, store the current time under the inactive-time preference and dismiss the
 * dialog. The call-to-action also opens a browser or navigates in-app, depending on the link type.
 */
package com.belsalio.app.presentation.marketing.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.PreferencesUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.norrito.android.R
import kotlinx.android.synthetic.main.layout_fragment_marketing_message.*

import java.util.Calendar

class MarketingMessageDialog(
    private val activity: Context,
    private val marketingMessage: ComponentData,
) : AlertDialog(activity, R.style.dialogSlideAnim){

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before bindUIData and setOnClickEvents, because tv_title, iv_message and the
        // other accessors look up views in this content view; without it they are null and the !!
        // calls throw.
        setContentView(R.layout.layout_fragment_marketing_message)

        // Set dialog properties
        setCanceledOnTouchOutside(false)
        window?.run {
            // Matching the parent with a transparent background and no dimming makes the layout
            // itself fill the screen, with no visible dialog frame.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            attributes = attributes.apply {
                dimAmount = 0.0f  // No dimming
                gravity = android.view.Gravity.BOTTOM // Set gravity to bottom
            }
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        bindUIData()
        setOnClickEvents()
    }
    ///////////////////////////////////////////////////
    //bind UI data
    ///////////////////////////////////////////////////
    private fun bindUIData() {
        // The same placeholder is shown while loading, on failure and for an empty URI; loaded
        // images are cached in memory and on disk.
        val options = DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.img_place_holder_large)
            .showImageForEmptyUri(R.drawable.img_place_holder_large)
            .showImageOnLoading(R.drawable.img_place_holder_large)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(false)
            .build()

        marketingMessage?.run {
            var bannerImage = AppConstants.EMPTY_STRING
            marketingMessage.bannerImage().run {
                if (!isNullOrEmpty()) {
                    // relative image paths are resolved against the site host
                    bannerImage = if (!startsWith("https", true)) {
                        // A URL starting with "https" or "http" (case-insensitive) is kept
                        // as is. Anything else gets the host prefixed, e.g. "/media/a.jpg" becomes
                        // the host followed by "/media/a.jpg".
                        if (!startsWith("http", true)) {
                            "https://portal.example$this"
                        } else this
                    } else this
                    // Only reached for a non-empty banner value; otherwise iv_message is left as
                    // the layout defines it.
                    ImageLoader.getInstance().displayImage(bannerImage, iv_message, options)
                }
            }
        }

        // A missing title or description wrapper yields null, which the isNullOrEmpty checks below
        // treat like an empty string and hide the view.
        val title = marketingMessage?.title?.run { value }
        val subTitle= marketingMessage?.description?.run { value }
        //set title
        title.run {
            if(!isNullOrEmpty()){
                with(tv_title!!){
                    text = title
                    visibility = View.VISIBLE
                }
            }else{
                tv_title!!.visibility  = View.GONE

            }
        }
        //set description
        subTitle.run{
            if(!isNullOrEmpty()){
                    (activity as BaseActivity).run {
                        // The description is rendered as HTML. The Context passed to the
                        // constructor must be a BaseActivity here, or the cast throws
                        // ClassCastException.
                        AppUtil.updateHtmlInTextView(this , this@MarketingMessageDialog.tv_sub_title, subTitle)
                    }
                    tv_sub_title!!.visibility  = View.VISIBLE
                    val imageLayoutParams =iv_message.layoutParams
                    // In both branches the banner height is set from the _375dp dimension,
                    // converted to whole pixels by truncation.
                    imageLayoutParams.height = (activity as BaseActivity).run { resources.getDimension(R.dimen._375dp) }.toInt()
            }
            else{
                tv_sub_title!!.visibility  = View.GONE
                val imageLayoutParams =iv_message.layoutParams
                imageLayoutParams.height = activity.resources.getDimension(R.dimen._375dp).toInt()
            }
        }
        //set CTA button
        val ctaText = marketingMessage?.link?.value?.text
        ctaText.run {
            // The CTA row is shown only when the link text is non-empty; a link with an href but
            // no text leaves the button hidden.
            if(!isNullOrEmpty()){
                linear_cta!!.visibility  = View.VISIBLE
                btn_cta!!.text = marketingMessage.link?.value?.text
            }else{
                linear_cta!!.visibility  = View.GONE
            }
        }
    }


    ///////////////////////////////////////////////////
    //set on click events
    ///////////////////////////////////////////////////
    private fun setOnClickEvents() {
        with(btn_cta!!){
            setOnClickListener(object :View.OnClickListener{
                override fun onClick(view : View) {
                    HandleAnalyticsEvent.sendReadMoreMarketingMessageButtonEvent(EventConstants.MARKETING_MESSAGE,EventConstants.MARKETING_MESSAGE)
                    // The link type is compared ignoring case, so "External" and "EXTERNAL" also
                    // open the browser with href. Any other or missing type falls through to
                    // in-app navigation by id.
                    if(marketingMessage?.link?.value?.linktype?.equals("external", true) == true){
                        marketingMessage?.link?.value?.href?.run {
                            // Nothing opens when href is null, but the inactive time is still
                            // stored and the dialog dismissed.
                            AppUtil.openBrowswer(activity as BaseActivity ,this)
                        }
                    }else{
                        marketingMessage?.link?.value?.id.run {
                            if(!isNullOrEmpty()){
                                // The id is passed only when it is non-empty, so an empty id
                                // navigates nowhere.
                                AppUtil.moveToRelativeBroadcast(activity as Activity,this!!)
                            }
                        }
                    }

                    //marketing message set inactive time
                    val calendar = Calendar.getInstance()
                    // Stored as the decimal string of epoch milliseconds, e.g. 12345 becomes
                    // "12345"; each press overwrites the previous value.
                    val currentTimeInMillis = calendar.timeInMillis

                    // Convert the time to a String
                    val timeToStore = currentTimeInMillis.toString()

                    // Store the String using PreferencesUtil
                    PreferencesUtil.setStringPreference(AppConstants.INACTIVE_TIME, timeToStore)
                    // Dismissing comes after the preference write here, whereas the close handler
                    // dismisses first; either way both steps run inside the same click.
                    dismiss()
                }
            })
        }
        with(frame_close!!){
            setOnClickListener (object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // Closing records the same inactive time as the call-to-action, so either
                    // button sets it.
                    HandleAnalyticsEvent.sendMarketingMessageMessageCloseButtonEvent(EventConstants.MARKETING_MESSAGE,EventConstants.MARKETING_MESSAGE)
                    dismiss()
                    //marketing message set inactive time
                    val calendar = Calendar.getInstance()
                    val currentTimeInMillis = calendar.timeInMillis

                    // Convert the time to a String
                    val timeToStore = currentTimeInMillis.toString()

                    // Store the String using PreferencesUtil
                    PreferencesUtil.setStringPreference(AppConstants.INACTIVE_TIME, timeToStore)
                }
            })
        }
    }
}
