/*
 * Shows a tabbed Near Me listing screen that builds one child pager page for each named content
 * entry returned by the view model. Once the activity is created, it sets fonts and observers,
 * then reads the "item" and "radius" arguments and requests details. When data arrives, the
 * ViewPager and TabLayout are linked once. Selected tab labels use a bold, language-specific
 * typeface and unselected ones use the regular typeface. Page selections forward a tab-select call
 * to the child page, and tab strip scrolling toggles the edge gradient views. bindUIData must run
 * before any tab styling, because it assigns the lateinit typefaces that the tab callbacks read.
 */
package com.belsalio.app.presentation.nearMe.view.fragments

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.common.base.setMargin
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.utilities.PreferencesUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.data.repositories.NearMeRepository
import com.belsalio.app.data.repositories.NearMeSearchRepository
import com.belsalio.app.domain.factory.NearMeListingViewModelFactory
import com.belsalio.app.domain.useCase.NearMeUseCase
import com.belsalio.app.presentation.common.commoninterface.OnTabSelectListener
import com.belsalio.app.presentation.nearMe.view.adapter.NearMePagerAdapter
import com.belsalio.app.presentation.nearMe.viewModel.NearMeListingViewModel
import com.belsalio.app.presentation.search.view.activities.GlobalSearchActivity
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R

/**
 * The fragment listens to its own tabs and scrolling: it registers for scroll changes in
 * onViewCreated and for tab selections inside the nearMeData observer.
 */
class NearMeListingFragment : BaseFragment(),
    TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>,
    ViewTreeObserver.OnScrollChangedListener {


    /**
     * The factory lambda runs on first access, which comes from getViewModel or bindUIData, so
     * requireContext is only called once the fragment is attached.
     */
    private val mNearMeListingViewModel:NearMeListingViewModel by viewModels(){
        NearMeListingViewModelFactory(NearMeUseCase(NearMeRepository(requireContext()),
            NearMeSearchRepository(requireContext())))
    }
    override fun getViewModel(): BaseViewModel {
        return mNearMeListingViewModel
    }
    /**
     * Stays empty until callAPI replaces it with the "item" argument.
     */
    private var itemID: String=AppConstants.EMPTY_STRING
    /**
     * callAPI overwrites this default with the "radius" argument before the pager is built, and
     * every child page receives that value.
     */
    var radius: String="10"

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_near_me_listing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On Lollipop and later, the toolbar margin comes from the stored status bar height,
        // falling back to 24dp when nothing is stored. Older versions use the 24dp dimension
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<Toolbar>(R.id.tool_bar).setMargin(
                PreferencesUtil.getIntegerPreference(
                    AppConstants.STATUS_BAR_HEIGHT,
                    resources.getDimension(R.dimen._24dp).toInt()
                )
            )
        } else {
            requireView().findViewById<Toolbar>(R.id.tool_bar).setMargin(resources.getDimension(R.dimen._24dp).toInt())
        }

        // The gradients follow the tab strip's horizontal scrolling through this listener, and
        // onDestroyView removes it again.
        requireView().findViewById<TabLayout>(R.id.tab_near_me).viewTreeObserver.addOnScrollChangedListener(
            this
        )
    }

    override fun onDestroyView() {
        // The listener is removed before super.onDestroyView, while requireView still returns the
        // fragment's view.
        requireView().findViewById<TabLayout>(R.id.tab_near_me).viewTreeObserver.removeOnScrollChangedListener(this)
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // bindUIData runs before callAPI so that the typefaces and LiveData observers exist before
        // loading starts.
        HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_NEARME_LISTING)
        bindUIData()
        callAPI()
        LocationUtils.askForLocationEnableIfNot(activity as BaseActivity, LocationUtils.TYPE_NEAR_ME_LISTING)
    }

    private fun callAPI() {
        // The fragment expects both "item" and "radius" as string arguments, and a missing one
        // makes the !! throw. callBaseApi reruns this method for retries.
        itemID = arguments?.getString("item")!!
        radius = arguments?.getString("radius")!!
        mNearMeListingViewModel.getNearMeDetails(this.itemID,activity as BaseActivity?)
    }

    private fun bindUIData() {
        // Languages are checked in the order ar, he, ru, and the first match wins. Because the
        // check uses contains, any language string containing those letters matches. All other
        // languages fall back to Lato.
        if (LocaleHelper.language.contains("ar", ignoreCase = true)) {
            regularTypeface =
                Typeface.create(
                    ResourcesCompat.getFont(
                        requireContext(),
                        R.font.notokufiarabic_regular
                    ),
                    Typeface.NORMAL
                )
            boldTypeface =
                Typeface.create(
                    ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_bold),
                    Typeface.NORMAL
                )
        } else if (LocaleHelper.language.contains("he", ignoreCase = true)) {
            regularTypeface =
                Typeface.create(
                    ResourcesCompat.getFont(
                        requireContext(),
                        R.font.heebo_regular
                    ),
                    Typeface.NORMAL
                )
            boldTypeface = Typeface.create(
                ResourcesCompat.getFont(requireContext(), R.font.heebo_bold),
                Typeface.NORMAL
            )

        } else if (LocaleHelper.language.contains("ru", ignoreCase = true)) {
            regularTypeface = Typeface.create(
                ResourcesCompat.getFont(
                    requireContext(),
                    R.font.noto_serif_regular
                ), Typeface.NORMAL
            )
            boldTypeface = Typeface.create(
                ResourcesCompat.getFont(requireContext(), R.font.noto_serif_bold),
                Typeface.NORMAL
            )
        } else {
            regularTypeface = Typeface.create(
                ResourcesCompat.getFont(
                    requireContext(),
                    R.font.lato_regular
                ),
                Typeface.NORMAL
            )
            boldTypeface =
                Typeface.create(
                    ResourcesCompat.getFont(requireContext(), R.font.lato_bold),
                    Typeface.NORMAL
                )
        }

        requireView().findViewById<ImageView>(R.id.icn_back).setOnClickListener {
            UINavigationUtil.popBackStack(activity)
        }

        requireView().findViewById<ImageView>(R.id.icn_right)
            .setOnClickListener(View.OnClickListener {
                // Opens the global search activity from the right toolbar icon.
                UINavigationUtil.launchSearchActivity(
                    activity as BaseActivity,
                    GlobalSearchActivity::class.java,
                    false
                )
            })

        mNearMeListingViewModel.pageHeaderData.observe(viewLifecycleOwner, Observer {
            // Uses the page heading when the data, the heading and its value are all non-null.
            // Otherwise it uses the configured NEAR_ME_TITLE.
            requireView().findViewById<TextView>(R.id.txt_header_title).text =
                it?.pageHeading?.value
                    ?: AppConfigManager.getInstance().getConfigValue(requireContext(), ConfigConstants.NEAR_ME_TITLE)
        })

        mNearMeListingViewModel.nearMeData.observe(viewLifecycleOwner, Observer {
            it?.let {
                // Tabs are built only while the pager has no adapter and the content list is
                // non-null, so later emissions leave the existing tabs as they are.
                if (requireView().findViewById<ViewPager>(R.id.view_pager).adapter == null && it.customContentList!=null) {
                    // The count includes entries without a display name. With two or fewer entries
                    // the tabs are fixed; with three or more they scroll.
                    if (it.customContentList!!.size <= 2)
                        requireView().findViewById<TabLayout>(R.id.tab_near_me).tabMode = TabLayout.MODE_FIXED
                    else
                        requireView().findViewById<TabLayout>(R.id.tab_near_me).tabMode = TabLayout.MODE_SCROLLABLE

                    mNearMePagerAdapter =  NearMePagerAdapter(requireContext(),childFragmentManager)
                    var initialSelectedPosition =0
                    // pageIndex counts only the entries that get a page, so it matches the adapter
                    // position. Example: for [A named, B unnamed, C named and active], A becomes
                    // page 0, B is skipped, and C becomes page 1, which gives an initial position
                    // of 1. If several entries are active the last one wins, and if none is active
                    // the position stays 0.
                    var pageIndex = 0
                    it.customContentList!!.forEachIndexed { index, item ->
                        if (!item.displayName.isNullOrEmpty()) {
                            val mNearMeListingPagerFragment = NearMeListingPagerFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("item", item.id)
                            bundle.putSerializable("radius", radius)
                            mNearMeListingPagerFragment.arguments = bundle
                            mNearMePagerAdapter?.addFrag(
                                mNearMeListingPagerFragment,
                                item.displayName
                            )
                            // Every named entry must have a non-null active flag, because the !!
                            // throws otherwise.
                            if(item.active!!){
                                initialSelectedPosition = pageIndex
                            }
                            pageIndex++
                        }
                    }
                    requireView().findViewById<ViewPager>(R.id.view_pager).adapter = mNearMePagerAdapter
                    // The limit uses the size of the whole list, including skipped entries, so
                    // every page is kept alive offscreen.
                    requireView().findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = it.customContentList!!.size
                    requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = initialSelectedPosition
                    // Copies the local position into the field, because setInitialPosition reads
                    // the field.
                    this.initialSelectedPosition = initialSelectedPosition
                    requireView().findViewById<TabLayout>(R.id.tab_near_me).setupWithViewPager(
                        requireView().findViewById<ViewPager>(R.id.view_pager)
                    )

                    // Unselected tab text is light gray and selected tab text is black.
                    requireView().findViewById<TabLayout>(R.id.tab_near_me).setTabTextColors(
                        ContextCompat.getColor(context!!, R.color.colorLightGray), ContextCompat.getColor(
                            context!!, R.color.colorBlack
                        )
                    )
                    // The tab listener is added after setupWithViewPager, so the selection made
                    // during setup does not reach onTabSelected. setInitialPosition then applies
                    // the bold style and page notification for that tab.
                    requireView().findViewById<TabLayout>(R.id.tab_near_me).addOnTabSelectedListener(this)
                    setInitialPosition()
                    requireView().findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(
                        object : ViewPager.OnPageChangeListener {
                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {
                            }

                            override fun onPageScrollStateChanged(state: Int) {

                            }

                            // User swipes and tab taps both arrive here and notify the newly shown
                            // page.
                            override fun onPageSelected(position: Int) {
                                onPageChange(position)
                            }
                        })
                }

            }
        })

    }

    /**
     * Assigned in bindUIData and read by the tab callbacks and setInitialPosition.
     */
    private lateinit var regularTypeface: Typeface
    private lateinit var boldTypeface: Typeface
    var mNearMePagerAdapter:NearMePagerAdapter?=null
    /**
     * Uses the horizontal scroll offset of the tab strip. For Arabic and Hebrew the two gradient
     * views are passed in swapped order, so each one is treated as the start or end side
     * accordingly.
     */
    private fun checkForLeftOrRightOpacityView() {
        val left: Int = requireView().findViewById<TabLayout>(R.id.tab_near_me).scrollX
        if (!LocaleHelper.language
                .contains("ar", true) && !LocaleHelper.language.contains("he", ignoreCase = true)
        ) {
            showOrGideTabGradient(left, requireView().findViewById(R.id.v_left_tab_near), requireView().findViewById(R.id.v_right_tab_near))
        } else {
            showOrGideTabGradient(left, requireView().findViewById(R.id.v_right_tab_near), requireView().findViewById(R.id.v_left_tab_near))
        }
    }

    var initialSelectedPosition  :Int = 0
    /**
     * Shows or hides the tab gradients depending on the scroll position of the Near Me TabLayout.
     * @param left Horizontal scroll offset of the Near Me TabLayout.
     * @param vLeft Gradient view at the scroll start side of the tabs.
     * @param vRight Gradient view at the scroll end side of the tabs.
     */
    private fun showOrGideTabGradient(left: Int, vLeft: View, vRight: View) {
        // A positive offset means the tabs have scrolled away from the start edge, so the start
        // gradient is shown.
        if (left > 0) {
            vLeft.visibility = View.VISIBLE
        } else {
            vLeft.visibility = View.GONE
        }
        val viewGroup = requireView().findViewById<TabLayout>(R.id.tab_near_me).getChildAt(0)
        val width = viewGroup.measuredWidth
        val display = requireActivity().windowManager.defaultDisplay
        // Child 0 of the TabLayout is the tab strip, and its width minus the display width is how
        // far it can scroll. Example: with a 1500 px strip on a 1080 px display, size is 420. The
        // end gradient shows for offsets 0 to 419 and hides at 420.
        val size = width - display.width
        if (size > 0 && left < size) {
            vRight.visibility = View.VISIBLE
        } else {
            vRight.visibility = View.GONE
        }
    }

    /**
     * Set initial position of Tab.
     */
    fun setInitialPosition() {
        // Nothing is done when the tab layout has no tabs yet.
        if (requireView().findViewById<TabLayout>(R.id.tab_near_me).tabCount != 0) {
            // Child 0 is the tab strip, and its child at the initial position is that tab's view.
            // The labels are bolded here directly because setupWithViewPager already selected this
            // tab, so select reports a reselection, which onTabReselected ignores.
            val mTabViewSecondLevel: View =
                (requireView().findViewById<TabLayout>(R.id.tab_near_me).get(0) as ViewGroup).get(
                    initialSelectedPosition
                )
            for (i in (mTabViewSecondLevel as ViewGroup).children) {
                if (i is TextView) {
                    i.typeface = boldTypeface
                }
            }
            requireView().findViewById<TabLayout>(R.id.tab_near_me).getTabAt(initialSelectedPosition)?.select()
            // currentItem was set before the page change listener was added, so the initial page
            // is notified explicitly here.
            onPageChange(initialSelectedPosition)
        }

    }


    fun onPageChange(position: Int) {
        // Only pages that implement OnTabSelectListener are notified, and they receive a null
        // argument. Nothing happens while the adapter is null.
        val item = mNearMePagerAdapter?.getItem(position)
        if (item is OnTabSelectListener) {
            item.onTabSelect(null)
        }

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * Restores the regular typeface and keeps mixed-case text on every TextView in the tab that
     * lost selection.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab != null && tab.view != null) {
            for (i in tab.view.children)
                if (i is TextView) {
                    i.typeface = regularTypeface
                    i.setAllCaps(false)
                }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Falls back to the empty string when the tab text is null or empty, so the analytics
        // event is still sent.
        var headerName:String=AppConstants.EMPTY_STRING
        if(tab?.text!=null && tab.text!!.isNotEmpty()){
            headerName = tab.text.toString()
        }
        HandleAnalyticsEvent.sendHeaderClickEvent(EventConstants.SCREEN_NEARME_LISTING,headerName)
        if (tab != null && tab.view != null) {
            for (i in tab.view.children)
                if (i is TextView) {
                    i.typeface = boldTypeface
                    i.setAllCaps(false)
                }
        }
    }



    /**
     * Sends the retry analytics event, then reloads. callAPI rereads the arguments before
     * requesting the details again.
     */
    override fun callBaseApi() {
        HandleAnalyticsEvent.sendTryagainbuttonEvent(EventConstants.SCREEN_NEARME_LISTING)
        callAPI()
    }

    /**
     * These four methods return the skeleton, main content, no-network and no-data views from this
     * fragment's layout.
     */
    override fun getSkeltonProgress(): View {
        return requireView().findViewById(R.id.nearmelisting_skelton_layout)
    }

    override fun getMainLayout(): View {
       return requireView().findViewById<CoordinatorLayout>(R.id.nearmelisting_maincontainer)
    }

    override fun getNetworkErrorLayout(): View {
      return requireView().findViewById(R.id.nearmelisting_nonetwork)
    }

    override fun getErrorLayout(): View {
      return  requireView().findViewById(R.id.nearmelisting_nodata)
    }

    /**
     * Any scroll change reported through the observer rechecks both gradient views.
     */
    override fun onScrollChanged() {
        checkForLeftOrRightOpacityView()
    }
}
