package com.belsalio.app.presentation.detail.dinningDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.maps.OnMapReadyCallback
import com.nostra13.universalimageloader.core.ImageLoader
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.setMargin
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.presentation.common.activities.TripAdviserFragment
import com.belsalio.app.presentation.detail.DetailActivity
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R

class DinningDetailFragment : TripAdviserFragment() {

    private var data: PageFieldsData? = null
    /**
     * Inflates the flexi visual banner, fills it from the given item and wires its click handlers
     * @param flexiVisual FlexiVisual item
     */
    private fun bindFlexiVisualUIData(flexiVisual: ComponentData) {

        // The layout is inflated with no parent, so the layout attributes on its root are dropped.
        // The view is then added to the street view container, and each call appends one more
        // banner.
        val container = LayoutInflater.from(context).inflate(R.layout.layout_fragment_google_360, null)
        // requireView throws if the fragment has no view yet, so this must only run after the view
        // is created.
        requireView().findViewById<LinearLayout>(R.id.street_view_container).addView(container)


        val flexiTitle = container.findViewById<TextView>(R.id.tv_header)
        val imgVisual = container.findViewById<ImageView>(R.id.img_visual)
        val flexiTitleTextView = container.findViewById<TextView>(R.id.textView_title)
        val getIcon = container.findViewById<AppCompatImageView>(R.id.ic_google_360)
        val flexiSubTextView = container.findViewById<TextView>(R.id.textView_subtext)
        val button = container.findViewById<AppCompatButton>(R.id.film_kyar_cta_btn)
        val imgPlayButton = container.findViewById<AppCompatImageView>(R.id.ic_video_play)

        // Each text part is set to GONE when its value is empty, so it takes no space and the
        // remaining parts close up.
        if (!flexiVisual.flexiVisualTitle?.value.isNullOrEmpty()) {
            AppUtil.updateHtmlInTextView(
                    activity as BaseActivity,
                    flexiTitleTextView,
                    flexiVisual.flexiVisualTitle?.value)
            flexiTitleTextView.visibility = View.VISIBLE
        } else {
            flexiTitleTextView.visibility = View.GONE
        }
        if (!flexiVisual.flexiVisualComponentHeading?.value.isNullOrEmpty()) {
            AppUtil.updateHtmlInTextView(
                    activity as BaseActivity,
                    flexiTitle,
                    flexiVisual.flexiVisualComponentHeading?.value)
            flexiTitle.visibility = View.VISIBLE
        } else {
            flexiTitle.visibility = View.GONE
        }
        if (!flexiVisual.flexiVisualSubText?.value.isNullOrEmpty()) {
            AppUtil.updateHtmlInTextView(
                    activity as BaseActivity,
                    flexiSubTextView,
                    flexiVisual.flexiVisualSubText?.value)
            flexiSubTextView.visibility = View.VISIBLE
        } else {
            flexiSubTextView.visibility = View.GONE
        }
        if (!flexiVisual.flexiVisualCtaText?.value.isNullOrEmpty()) {
            AppUtil.updateHtmlInTextView(
                    activity as BaseActivity,
                    button,
                    flexiVisual.flexiVisualCtaText?.value)
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }

        // The icon is loaded whatever its src holds. Whether it is actually shown is decided in
        // the locale block below.
        AppUtil.loadIconImage(mContext, flexiVisual.flexiVisualIconType?.fields?.icon?.value?.src, getIcon)


        if (!flexiVisual.flexiVisualImage?.value?.src.isNullOrEmpty()) {

            // check if the url is valid based on absolute url (starts with "https" or "http)
            val url = flexiVisual.flexiVisualImage?.value?.src
            // Only a src that already starts with http or https (any case) is loaded as is. Any
            // other src is treated as a path on the portal host and gets that host prefixed.
            if (url!!.startsWith("https", true) || url.startsWith("http", true)) {
                //start with https
                ImageLoader.getInstance().displayImage(
                        url, imgVisual
                )
            } else {
                //does not start with https
                ImageLoader.getInstance().displayImage(
                        "https://portal.example" + flexiVisual.flexiVisualImage?.value?.src,
                        imgVisual
                )
            }
        }

        // Chinese locales use the Yuku video link and all others use the YouTube link. When that
        // link is present, the play button replaces both the icon and the subtext, so the subtext
        // and icon visibility set above is overridden here.
        if (LocaleHelper.getLanguage().contains("zh", true)) {
            if (flexiVisual.flexiVisualVideoYuku?.value?.href.isNullOrEmpty()) {
                if (!flexiVisual.flexiVisualSubText?.value.isNullOrEmpty()) {
                    flexiSubTextView.visibility = View.VISIBLE
                } else {
                    flexiSubTextView.visibility = View.GONE
                }
                if (flexiVisual.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty().not()) {
                    getIcon.visibility = View.VISIBLE
                } else {
                    getIcon.visibility = View.GONE
                }
                imgPlayButton.visibility = View.GONE

            } else {
                getIcon.visibility = View.GONE
                flexiSubTextView.visibility = View.GONE
                imgPlayButton.visibility = View.VISIBLE

            }
        } else {
            if (flexiVisual.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty()) {

                if (!flexiVisual.flexiVisualSubText?.value.isNullOrEmpty()) {
                    flexiSubTextView.visibility = View.VISIBLE
                } else {
                    flexiSubTextView.visibility = View.GONE
                }
                if (flexiVisual.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty().not()) {
                    getIcon.visibility = View.VISIBLE
                } else {
                    getIcon.visibility = View.GONE
                }
                imgPlayButton.visibility = View.GONE

            } else {
                getIcon.visibility = View.GONE
                flexiSubTextView.visibility = View.GONE
                imgPlayButton.visibility = View.VISIBLE

            }
        }

        // Margin failures are logged and skipped, so the banner still shows, just without the
        // adjusted spacing.
        try {
            if (!flexiVisual.flexiVisualTitle?.value.isNullOrEmpty()) {
                imgPlayButton.setMargin(resources.getDimension(R.dimen._24dp).toInt())
                getIcon.setMargin(resources.getDimension(R.dimen._24dp).toInt())
            }
            // The subtext gets a 6dp margin only when it has text and something sits above it: a
            // title, a YouTube link or an icon.
            if ((!flexiVisual.flexiVisualTitle?.value.isNullOrEmpty() ||
                    !flexiVisual.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() ||
                    !flexiVisual.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty()) &&
                    !flexiVisual.flexiVisualSubText?.value.isNullOrEmpty()) {
                flexiSubTextView.setMargin(resources.getDimension(R.dimen._6dp).toInt())
            }
            if (!flexiVisual.flexiVisualTitle?.value.isNullOrEmpty() ||
                    !flexiVisual.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() ||
                    !flexiVisual.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty()) {
                button.setMargin(resources.getDimension(R.dimen._24dp).toInt())
            } else if (!flexiVisual.flexiVisualSubText?.value.isNullOrEmpty()) {
                button.setMargin(resources.getDimension(R.dimen._24dp).toInt())
            }

        } catch (ex: Exception) {
            VADLog.error(ex)
        }

        //apply only animation
        val clickEvent = AnimationUtils.loadAnimation(activity, R.anim.anim_button_bounce)
        imgVisual.setOnClickListener {
            bannerImageClickEvents(flexiVisual)
        }

        flexiTitleTextView.setOnClickListener {
            try {
                // without a CTA button the title acts as the CTA
                if (flexiVisual.flexiVisualCtaText?.value.isNullOrEmpty()) {

                    //"linktype": "external", "href": "https://www.google.com/"
                    if (flexiVisual.flexiVisualCta?.value?.linktype?.equals("external", true)!! &&
                            !flexiVisual.flexiVisualCta?.value?.href.isNullOrEmpty()) {
                        AppUtil.openBrowswer(activity as BaseActivity, flexiVisual.flexiVisualCta?.value?.href!!)
                    } else {
                        val menuId = flexiVisual.flexiVisualCta?.value?.id

                        // With an empty menu id the tap does no navigation, but the bounce
                        // animation still plays.
                        if (!menuId.isNullOrEmpty()) {
                            // The activity's task is finished before Home is launched with the
                            // menu id. Back then cannot return to this detail screen.
                            activity?.finishAffinity()
                            UINavigationUtil.launchInternalHomeActivity(activity as BaseActivity,
                                    HomeScreenActivity::class.java, menuId)
                        }
                    }
                    flexiTitleTextView.startAnimation(clickEvent)
                }

            } catch (ex: java.lang.Exception) {
                VADLog.error(ex)
            }
        }
        imgPlayButton.setOnClickListener {
            try {
                if (LocaleHelper.getLanguage().contains("zh", true)) {
                    if (!flexiVisual.flexiVisualVideoYuku?.value?.href.isNullOrEmpty()) {
                        HandleAnalyticsEvent.sendFlexiVisualVideoplayButtonEvent(EventConstants.SCREEN_DINING_DETAIL,
                                flexiVisual.flexiVisualVideoYuku?.value?.href!!)
                        AppUtil.playVideo(flexiVisual.flexiVisualVideoYuku?.value?.href, requireActivity())
                    }
                } else {
                    if (!flexiVisual.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty()) {
                        HandleAnalyticsEvent.sendFlexiVisualVideoplayButtonEvent(EventConstants.SCREEN_DINING_DETAIL,
                                flexiVisual.flexiVisualVideoYoutube?.value?.href!!)
                        AppUtil.playVideo(flexiVisual.flexiVisualVideoYoutube?.value?.href, requireActivity())
                    }
                }
                // The bounce plays on every tap, even when the current locale has no video link.
                imgPlayButton.startAnimation(clickEvent)
            } catch (ex: java.lang.Exception) {
                VADLog.error(ex)
            }
        }
        flexiSubTextView.setOnClickListener {
            try {
                // The analytics event is sent on every tap, before the iframe check, so it is
                // counted even when nothing opens.
                HandleAnalyticsEvent.sendFlexivisualAppButtonEvent(EventConstants.SCREEN_DINING_DETAIL,
                        EventConstants.SCREEN_DINING_DETAIL)
                if (!flexiVisual.flexiVisualIframe?.value?.href.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.STREET_VIEW.value)
                    // The whole ComponentData goes into the bundle under "item" with the
                    // STREET_VIEW screen id, so it has to stay Serializable.
                    bundle.putSerializable("item", flexiVisual)
                    UINavigationUtil.launchActivity(requireActivity(), DetailActivity::class.java, bundle)
                }
                flexiSubTextView.startAnimation(clickEvent)
            } catch (ex: java.lang.Exception) {
                VADLog.error(ex)
            }

        }
        getIcon.setOnClickListener {
            HandleAnalyticsEvent.sendFlexivisualAppButtonEvent(EventConstants.SCREEN_DINING_DETAIL,
                    EventConstants.SCREEN_DINING_DETAIL)
            try {
                if (!flexiVisual.flexiVisualIframe?.value?.href.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.STREET_VIEW.value)
                    bundle.putSerializable("item", flexiVisual)
                    UINavigationUtil.launchActivity(requireActivity(), DetailActivity::class.java, bundle)
                }

                getIcon.startAnimation(clickEvent)
            } catch (ex: java.lang.Exception) {
                VADLog.error(ex)
            }
        }
        button.setOnClickListener {
            try {
                // An external link with an href opens in the browser with no analytics event.
                // Every other case records the event and then navigates in the app when a menu id
                // exists.
                if (flexiVisual.flexiVisualCta?.value?.linktype?.equals("external", true)!! &&
                        !flexiVisual.flexiVisualCta?.value?.href.isNullOrEmpty()) {
                    AppUtil.openBrowswer(activity as BaseActivity, flexiVisual.flexiVisualCta?.value?.href!!)
                } else {
                    HandleAnalyticsEvent.sendFlexivisualAppButtonEvent(EventConstants.SCREEN_DINING_DETAIL,
                            EventConstants.SCREEN_DINING_DETAIL)
                    val menuId = flexiVisual.flexiVisualCta?.value?.id

                    if (!menuId.isNullOrEmpty()) {
                        activity?.finishAffinity()
                        UINavigationUtil.launchInternalHomeActivity(activity as BaseActivity,
                                HomeScreenActivity::class.java, menuId)
                    }
                }

            } catch (ex: java.lang.Exception) {
                VADLog.error(ex)
            }
        }
    }

    /**
     * This callback does nothing when the map is ready.
     */
    fun genericOnMapReadyCallback(): OnMapReadyCallback {
        return OnMapReadyCallback { }
    }

    /**
     * This callback does nothing when the map is ready.
     */
    fun similarOnMapReadyCallback(): OnMapReadyCallback {
        return OnMapReadyCallback { }
    }

}
