/*
 * Shows one gallery item as a pager page. It reads a Gallery from the fragment arguments and picks
 * an image URL, then loads it through Universal Image Loader with a shared placeholder and memory
 * and disk caching. When the item has a video link, a play overlay is shown or hidden according to
 * the fallback-content rule and the locale. Tapping the overlay sends an analytics event and plays
 * the video. Relative image paths are prefixed with a fixed content host before loading.
 */
package com.belsalio.app.presentation.more.views.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R

/**
 * Fragment class to download image and display it
 */
class MoreImagePagerFragment : BaseFragment() {
    /**
     * Set in onViewCreated from the GALLERY_ITEM argument, so it is only meaningful after the view
     * exists.
     */
    private var mMediaItems: Gallery? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_image_more
    }

    /**
     * This page has no view model and no main, error, network-error or skeleton views, so each
     * base-class hook returns null.
     */
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun getMainLayout(): View? {
        return null
    }

    override fun getErrorLayout(): View? {
        return null
    }

    override fun getNetworkErrorLayout(): View? {
        return null
    }

    override fun getSkeltonProgress(): View? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mMediaItems = arguments?.getSerializable(AppConstants.GALLERY_ITEM) as Gallery
        // The same placeholder appears while loading, on failure and for an empty URI. Because
        // resetViewBeforeLoading is false, whatever the view already shows stays visible until the
        // new image arrives.
        val options = DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.img_place_holder_medium)
            .showImageForEmptyUri(R.drawable.img_place_holder_medium)
            .showImageOnLoading(R.drawable.img_place_holder_medium)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(false)
            .build()
        if (mMediaItems != null) {
            // The video branch runs only when the item has a non-empty video href.
            if (mMediaItems?.fields?.video?.value?.href != null && !TextUtils.isEmpty(
                    mMediaItems?.fields?.video?.value?.href
                )
            ) {
                var imageUrl: String? = ""
                val videoInfo = mMediaItems!!.fields!!.video!!.value!!.href
                // The image comes from galleryImage() and falls back to the fallback image's src
                // when that returns null; the fallback-content check below can then override it.
                imageUrl = mMediaItems?.fields?.galleryImage()
                if (imageUrl == null) {
                    imageUrl = mMediaItems?.fields?.fallbackImage?.value?.src
                }
                // When fallback content applies, the fallback image is used and the play overlay
                // is hidden. A locale containing "zh" in any case also hides the overlay but keeps
                // the chosen image. Every other case shows the overlay.
                if (LocationUtils.shouldDisplayFallbackContent(context as BaseActivity)) {
                    imageUrl = mMediaItems?.fields?.fallbackImage?.value?.src
                    requireView().findViewById<AppCompatImageView>(R.id.img_Video)?.visibility =
                        View.GONE
                } else if (LocaleHelper.language.contains("zh", true)) {
                    requireView().findViewById<AppCompatImageView>(R.id.img_Video)?.visibility =
                        View.GONE
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.img_Video)?.visibility =
                        View.VISIBLE
                }
                // A null URL or one starting with http or https is passed to the loader unchanged.
                // Any other value, such as "/media/a.jpg", gets the content host prepended.
                if (imageUrl == null || imageUrl.startsWith("https", true) || imageUrl.startsWith("http", true)) {
                    ImageLoader.getInstance().displayImage(
                        imageUrl,
                        requireView().findViewById<AppCompatImageView>(R.id.img_pager), options
                    )
                } else {
                    ImageLoader.getInstance().displayImage(
                        "https://www.content.example" + imageUrl,
                        requireView().findViewById<AppCompatImageView>(R.id.img_pager), options
                    )
                }


                // videoInfo holds the href captured above; the emptiness check guards playback,
                // and the analytics event is sent before the video starts.
                requireView().findViewById<AppCompatImageView>(R.id.img_Video)
                    .setOnClickListener { v: View? ->
                        if (!TextUtils.isEmpty(videoInfo)) {
                            HandleAnalyticsEvent.sendVideoplayButtonEvent(
                                EventConstants.SCREEN_MORE_ABUDHABI, videoInfo.toString()
                            )
                            AppUtil.playVideo(videoInfo, requireActivity())
                        }
                    }
            } else {
                // Unlike the video branch, a null URL here goes to the else branch unchanged,
                // while an empty string is prefixed and becomes just the host. A relative path is
                // prefixed the same way as above.
                val imageUrl = mMediaItems?.fields?.galleryImage()
                if (imageUrl != null && (imageUrl.isEmpty() || !imageUrl.startsWith(
                        "https",
                        true
                    ) && !imageUrl.startsWith("http", true))
                ) {
                    ImageLoader.getInstance().displayImage(
                        "https://www.content.example" + imageUrl,
                        requireView().findViewById<AppCompatImageView>(R.id.img_pager), options
                    )
                } else {
                    ImageLoader.getInstance().displayImage(
                        imageUrl,
                        requireView().findViewById<AppCompatImageView>(R.id.img_pager), options
                    )
                }


            }
        }
    }
}
