/*
 * Shows a full-screen gallery made of a ViewPager of pages and a horizontal thumbnail strip, and
 * keeps the two in step. onActivityCreated reads the gallery list, the event-detail flag and the
 * screen name from the arguments. It then builds the pager, then the thumbnail list, then the page
 * listener; this order matters because the listener dereferences the layout manager that the list
 * setup creates. A thumbnail tap moves the pager through onItemClick, and a swipe goes through
 * onPageSelected, which updates the "n/total" counter, highlights the thumbnail and scrolls the
 * strip when needed.
 */
package com.belsalio.app.presentation.banner.view

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.common.base.setMargin
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.layoutmanager.HorizontalItemLayoutManager
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.PreferencesUtil
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.belsalio.app.presentation.banner.adaptor.GalleryImagePagerAdapter
import com.belsalio.app.presentation.banner.adaptor.GalleryListAdapter
import com.norrito.android.R
import kotlinx.android.synthetic.main.layout_fragment_banner_image_n_video.*

class BannerImageNVideoFragment : BaseFragment(), GalleryListAdapter.OnGalleryItemClickListener {

    private var mImageGalleryListAdapter: GalleryListAdapter? = null
    private var linearLayoutManager: HorizontalItemLayoutManager? = null
    private var mGalleryPagerAdapter: GalleryImagePagerAdapter? = null
    // Stays -1 until setViewPagerAdapter resets it to 0; the thumbnail post callback scrolls to
    // this index.
    private var selectedPosition: Int = -1
    private var transitionName: String = ""
    private var mGalleryImagesList: List<Gallery>? = mutableListOf()
    private var isEventDetail: Boolean? = false
    private var screenName: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_banner_image_n_video
    }

    override fun getViewModel(): BaseViewModel? = null
    override fun getSkeltonProgress(): View? = null
    override fun getErrorLayout(): View? = null
    override fun getNetworkErrorLayout(): View? = null
    override fun getMainLayout(): View? = null

    // Highlights the tapped thumbnail, moves the pager and sets the counter, so tapping index 2 of
    // 5 shows "3/5"; changing the pager page also fires onPageSelected below, which repeats the
    // counter and highlight.
    override fun onItemClick(position: Int) {
        mImageGalleryListAdapter?.setSelectedView(position)
        pager_Gallery.currentItem = position
        tv_item_number.text = String.format("%d/%d", position + 1, mGalleryImagesList?.size)
    }

    // Sets the header's top margin: the saved status bar height (defaulting to 24dp) on bezel-less
    // devices, 48dp on other devices from Lollipop up, and 24dp below Lollipop or when any step
    // throws, such as the null assertion on the bezel check.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (AppUtil.isBezelLessDevice(activity)!!) {
                    cl_header.setMargin(
                        PreferencesUtil.getIntegerPreference(
                            AppConstants.STATUS_BAR_HEIGHT,
                            resources.getDimension(R.dimen._24dp).toInt()
                        )
                    )
                } else {
                    cl_header.setMargin(resources.getDimension(R.dimen._48dp).toInt())
                }
            } else {
                cl_header.setMargin(resources.getDimension(R.dimen._24dp).toInt())
            }
        } catch (e: Exception) {
            cl_header.setMargin(resources.getDimension(R.dimen._24dp).toInt())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mGalleryImagesList = arguments?.getSerializable(AppConstants.GALLERY_LIST) as List<Gallery>
        isEventDetail = arguments?.getBoolean(AppConstants.EVENT_DETAIL_SCREEN)
        screenName = arguments?.getString(AppConstants.SCREEN_NAME)
        setViewPagerAdapter()
        setImageListRecyclerViewAdapter()
        onScrollPagerRecyclerView()
    }

    // Viewpager Adapter
    private fun setViewPagerAdapter() {
        // Every opening starts on the first item, and the counter and thumbnail scroll both read
        // this value.
        selectedPosition = 0
        if (mGalleryImagesList == null) {
            return
        }

        iv_cross.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Uses the list size as the page limit, so every page stays attached instead of being
        // rebuilt when it leaves the screen.
        pager_Gallery.offscreenPageLimit = mGalleryImagesList!!.size
        mGalleryPagerAdapter = GalleryImagePagerAdapter(
            childFragmentManager,
            mGalleryImagesList as List<Gallery>,
            isEventDetail,
            screenName
        )
        pager_Gallery.adapter = mGalleryPagerAdapter
        pager_Gallery.currentItem = selectedPosition
        tv_item_number.text = String.format("%d/%d", selectedPosition + 1, mGalleryImagesList?.size)
        pager_Gallery.post {
            if (mGalleryPagerAdapter!!.count > selectedPosition) {
                val imagePagerFragment =
                    mGalleryPagerAdapter!!.getItem(pager_Gallery.currentItem) as ImagePagerFragment
            }
        }
    }

    // List Adapter
    private fun setImageListRecyclerViewAdapter() {
        mImageGalleryListAdapter =
            GalleryListAdapter(requireContext(), mGalleryImagesList!!, this, isEventDetail)
        linearLayoutManager = HorizontalItemLayoutManager(requireContext())
        rv_gallery_list.layoutManager = linearLayoutManager
        rv_gallery_list.adapter = mImageGalleryListAdapter
        // Posted so the scroll and highlight run after the RecyclerView has laid out its children.
        rv_gallery_list.post {
            linearLayoutManager?.scrollToPositionWithOffset(selectedPosition, 0)
            mImageGalleryListAdapter!!.setSelectedView(selectedPosition)
        }
    }

    private fun onScrollPagerRecyclerView() {
        pager_Gallery.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                Log.d(
                    ">>firstvisible>>",
                    linearLayoutManager!!.findFirstCompletelyVisibleItemPosition().toString()
                )
                Log.d(
                    ">>lastVisible>>",
                    linearLayoutManager!!.findLastCompletelyVisibleItemPosition().toString()
                )
                // Scroll the thumbnail list only when the selected page is not fully visible
                if (position < linearLayoutManager!!.findFirstCompletelyVisibleItemPosition() || position > linearLayoutManager!!.findLastCompletelyVisibleItemPosition()) {
                    // The selected page lies past the strip's right end, so scroll until it is the
                    // last fully visible item; for example, with items 0..3 fully visible and
                    // position 5, i is 3 and the strip starts at 2, showing 2..5.
                    if (linearLayoutManager!!.findLastCompletelyVisibleItemPosition() < position) {
                        val i =
                            linearLayoutManager!!.findLastCompletelyVisibleItemPosition() -
                                    linearLayoutManager!!.findFirstCompletelyVisibleItemPosition()
                        // If position minus i would be negative, position itself becomes the first
                        // item.
                        if (linearLayoutManager != null) linearLayoutManager!!.scrollToPositionWithOffset(
                            (if (position - i < 0) position else position - i),
                            0
                        )

                    } else if (linearLayoutManager!!.findFirstCompletelyVisibleItemPosition() > position) {
                        // The selected page lies before the strip's left end, so it becomes the
                        // first visible item.
                        linearLayoutManager?.scrollToPositionWithOffset(position, 0)
                    }
                    // Updated only when the strip had to scroll; the counter and highlight below
                    // run for every selection.
                    selectedPosition = position
                }
                tv_item_number.text =
                    String.format("%d/%d", position + 1, mGalleryImagesList?.size)
                mImageGalleryListAdapter!!.setSelectedView(position)
            }

            // Sends the swipe event once per drag start rather than on every scroll frame, with
            // the landing homepage constant as both arguments.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    HandleAnalyticsEvent.sendTileswipeEvent(
                        EventConstants.SCREEN_LANDING_HOMEPAGE,
                        EventConstants.SCREEN_LANDING_HOMEPAGE
                    )
                }
            }
        })
    }
}
