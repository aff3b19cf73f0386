/*
 * Shows a "more" item's details as either a set of swipeable variation tabs or a single article
 * with an image gallery and one call-to-action button. callAPI reads the "item" argument and asks
 * MoreDetailsViewModel for the layout; the LiveData observers set up in bindUIData then build the
 * tab pager from subnavigationData or bind the article from articleText. The
 * isSubnavigationAvailable flag picks which of the two layouts updateUIVisibility shows.
 * bindUIData must run before any tab callback, because the tab handlers use the typefaces it
 * creates. The skeleton and error hooks from BaseFragment hide the main container while loading
 * and fade it in afterwards.
 */
package com.belsalio.app.presentation.more.views.fragments

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.viewpager.LinePagerIndicator
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.data.repositories.MoreGridDetailsRepository
import com.belsalio.app.domain.factory.MoreDetailsFactory
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.belsalio.app.domain.useCase.MoreGrideDetailsuseCase
import com.belsalio.app.presentation.common.commoninterface.OnTabSelectListener
import com.belsalio.app.presentation.more.viewModel.MoreDetailsViewModel
import com.belsalio.app.presentation.more.views.adapter.MoreGalleryImagePagerAdapter
import com.belsalio.app.presentation.more.views.adapter.MoreVariationPagerAdapter
import com.belsalio.app.presentation.search.view.activities.GlobalSearchActivity
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R

class MoreVariationDetailsFragment : BaseFragment(), TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>,
        ViewTreeObserver.OnScrollChangedListener {
    /**
     * Created in bindUIData from the current language, and used to bold the selected tab label and
     * reset unselected ones; lateinit, so any access before bindUIData throws.
     */
    private lateinit var regularTypeface: Typeface
    private lateinit var boldTypeface: Typeface
    /**
     * Set while the skeleton is shown, so the main layout fades in just once when the skeleton is
     * hidden again.
     */
    private var isAnimationToBePerformed = false
    private var itemID: String? = AppConstants.EMPTY_STRING
    /**
     * Reused for every article bind: cleared, refilled from the component's media, then handed to
     * the gallery adapter.
     */
    private val mGalleryImagesList: ArrayList<Gallery> = ArrayList()
    /**
     * The pager index of the tab marked active, counted among the tabs actually added, so tabs
     * skipped for an empty display name don't shift it.
     */
    internal var initialSelectedPosition: Int = 0
    /**
     * Starts true, so tabs and pager show until subnavigation data says otherwise; it is only set
     * false when no pager adapter exists yet.
     */
    var isSubnavigationAvailable: Boolean = true
    private var mGalleryPagerAdapter: MoreGalleryImagePagerAdapter? = null
    internal var mMoreVariationPagerAdapter: MoreVariationPagerAdapter? = null


    /**
     * The factory builds the view model from a use case over a repository that takes the host
     * activity, so the fragment must be attached to a BaseActivity when the view model is first
     * read.
     */
    private val mMoreDetailsViewModel: MoreDetailsViewModel by viewModels {
        MoreDetailsFactory(
            MoreGrideDetailsuseCase(
                MoreGridDetailsRepository(activity as BaseActivity)
            )
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_more_grid_details
    }

    override fun getViewModel(): BaseViewModel? {
        return mMoreDetailsViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tab-strip scrolling drives the leading and trailing edge gradients through
        // onScrollChanged.
        requireView().findViewById<TabLayout>(R.id.tab_more).viewTreeObserver
                .addOnScrollChangedListener(this)
        bindUIData()
    }

    override fun onDestroyView() {
        // Removed before super so the listener registered in onViewCreated does not outlive the
        // view it reads from.
        requireView().findViewById<TabLayout>(R.id.tab_more).viewTreeObserver
                .removeOnScrollChangedListener(this)
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        callAPI()
    }

    private fun callAPI() {
        try {
            // A missing bundle or a missing "item" key leaves itemID null, and then no request is
            // made.
            arguments?.let {
                itemID = it.getString("item")
            }
            if (!itemID.isNullOrEmpty()) {
                // The view model fills the LiveData that bindUIData observes; any exception here
                // is only logged, so the screen stays in whatever state the base class shows.
                mMoreDetailsViewModel.getLayoutDetails(activity as BaseActivity?, itemID!!)
            }

        } catch (e: Exception) {
            VADLog.error(e)
        }
    }

    private fun bindUIData() {
        // The test is a case-insensitive substring match on the language string, checked in the
        // order Arabic, Hebrew, Russian; any other language falls back to Lato.
        if (LocaleHelper.getLanguage().contains("ar", true)) {
            regularTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_regular), Typeface.NORMAL)
            boldTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_bold), Typeface.NORMAL)
        } else if (LocaleHelper.getLanguage().contains("he", true)) {
            regularTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.heebo_regular), Typeface.NORMAL)
            boldTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.heebo_bold), Typeface.NORMAL)
        } else if (LocaleHelper.getLanguage().contains("ru", true)) {
            regularTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.noto_serif_regular), Typeface.NORMAL)
            boldTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.noto_serif_bold), Typeface.NORMAL)
        } else {
            regularTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.lato_regular), Typeface.NORMAL)
            boldTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.lato_bold), Typeface.NORMAL)

        }
        // Both header buttons leave this screen: back finishes the activity, and the right icon
        // opens global search.
        requireView().findViewById<ImageView>(R.id.icn_back).setOnClickListener {
            activity?.finish()
        }
        requireView().findViewById<ImageView>(R.id.icn_right).setOnClickListener {
            UINavigationUtil.launchSearchActivity(activity as BaseActivity, GlobalSearchActivity::class.java, false)
        }
        // Setting translationX to -position * width cancels the normal slide, so every page sits
        // in the same place; only the page exactly at position 0 stays visible, and a swipe
        // switches pages without a sliding animation. For example, at position 0.5 the page is
        // GONE.
        requireView().findViewById<ViewPager>(R.id.view_pager).setPageTransformer(true
        ) { page, position ->
            page.translationX = -position * page.width
            when {
                position <= -1.0f || position >= 1.0f -> page.visibility = View.GONE
                position == 0.0f -> page.visibility = View.VISIBLE
                else -> page.visibility = View.GONE
            }
        }
        mMoreDetailsViewModel.headerData.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.txt_header_title).text = it.name?.value
        })
        mMoreDetailsViewModel.subnavigationData.observe(viewLifecycleOwner, Observer {
            // The null-adapter check builds the tab pager only once, even if subnavigationData
            // emits again.
            if (requireView().findViewById<ViewPager>(R.id.view_pager).adapter == null && it != null && it.customContentList != null) {
                isSubnavigationAvailable = true
                requireView().findViewById<TabLayout>(R.id.tab_more).tabMode = TabLayout.MODE_SCROLLABLE
                mMoreVariationPagerAdapter = MoreVariationPagerAdapter(requireContext(), fragmentManager!!)
                var selectedIndex = 0;
                // Entries with an empty display name get no tab; each remaining one gets a
                // MoreVariationPagerFragment whose id is passed as "item".
                for ((index, customContents) in it.customContentList!!.withIndex()) {
                    if (!customContents.displayName.isNullOrEmpty()) {
                        val fragment = MoreVariationPagerFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("item", customContents.id)
                        if (customContents.active!!) {
                            // The adapter count before addFrag is the index the new tab will have.
                            // For entries [A, unnamed, C active], C gets index 1, not 2.
                            selectedIndex = mMoreVariationPagerAdapter?.count ?: 0
                            // Only the active tab gets the preloaded contents, taken from the
                            // first "Article" component of the first placeholder; the other tabs
                            // receive just their id.
                            bundle.putSerializable("KEY_ITEM_DETAILS", mMoreDetailsViewModel.mDataResult?.placeholders?.get(0)?.components?.firstOrNull { it.componentName.equals("Article", true) }?.contents)
                        }
                        fragment.arguments = bundle
                        mMoreVariationPagerAdapter?.addFrag(fragment, customContents.displayName!!)
                    }
                }
                requireView().findViewById<ViewPager>(R.id.view_pager).adapter = mMoreVariationPagerAdapter
                // The limit is the full list size, including skipped entries, so every variation
                // page stays in memory once created.
                requireView().findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = it.customContentList!!.size
                requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = selectedIndex
                initialSelectedPosition = selectedIndex
                // setupWithViewPager rebuilds the tabs from the adapter titles, so the text
                // colours and the selection listener are applied after it.
                requireView().findViewById<TabLayout>(R.id.tab_more).setupWithViewPager(requireView().findViewById(R.id.view_pager))
                requireView().findViewById<TabLayout>(R.id.tab_more).setTabTextColors(ContextCompat.getColor(requireContext(), R.color.colorLightGray), ContextCompat.getColor(requireContext(), R.color.colorBlack))
                requireView().findViewById<TabLayout>(R.id.tab_more).addOnTabSelectedListener(this)
                // Bolds and selects the active tab directly, because the listener added above was
                // not yet registered when setupWithViewPager selected the current item.
                setInitialPosition()
                requireView().findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object :
                        ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    // Each page change lets the newly shown fragment know, through
                    // OnTabSelectListener, that its tab became current.
                    override fun onPageSelected(position: Int) {
                        onPageChange(position)
                    }
                })
            } else if (requireView().findViewById<ViewPager>(R.id.view_pager).adapter == null) {
                isSubnavigationAvailable = false
            }
            updateUIVisibility()
        })
        // The article is bound only when no subnavigation exists; updateUIVisibility runs first so
        // the scroll view is visible before the fade-in starts.
        mMoreDetailsViewModel.articleText.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                updateUIVisibility()
                if (!isSubnavigationAvailable) {
                    bindArticleUIData(it)
                    // getMainLayout()!! throws if the base layout lookup returns null.
                    getMainLayout()!!.alpha = 0f
                    getMainLayout()!!.animate().alpha(1.0f).duration = AppConstants.GENERAL_ANIMATION_DURATION
                }
            }
        })
    }

    /**
     * Shows exactly one of the two layouts: tabs plus pager, or the article scroll view.
     */
    internal fun updateUIVisibility() {
        if (isSubnavigationAvailable) {
            requireView().findViewById<TabLayout>(R.id.tab_more).visibility = View.VISIBLE
            requireView().findViewById<NestedScrollView>(R.id.sv_variation_article).visibility = View.GONE
            requireView().findViewById<ViewPager>(R.id.view_pager).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TabLayout>(R.id.tab_more).visibility = View.GONE
            requireView().findViewById<NestedScrollView>(R.id.sv_variation_article).visibility = View.VISIBLE
            requireView().findViewById<ViewPager>(R.id.view_pager).visibility = View.GONE
        }
    }

    /**
     * In Arabic and Hebrew the tab strip scrolls from the right, so the two gradient views swap
     * roles before the same check runs.
     */
    private fun checkForLeftOrRightOpacityView() {
        val scrollX = requireView().findViewById<TabLayout>(R.id.tab_more).scrollX
        if (LocaleHelper.getLanguage().contains("ar", true) || LocaleHelper.getLanguage().contains("he", true)) {
            showOrHideTabGradient(scrollX, requireView().findViewById(R.id.v_right_tab_near), requireView().findViewById(R.id.v_left_tab_near))
        } else {
            showOrHideTabGradient(scrollX, requireView().findViewById(R.id.v_left_tab_near), requireView().findViewById(R.id.v_right_tab_near))
        }


    }

    /**
     * The first argument's view shows once the strip has scrolled at all. The overflow is the
     * strip's measured width minus the display width; for example, 1500 − 1080 = 420, so the
     * second view shows while scrollX is under 420 and hides at the end, and it never shows if the
     * strip fits on screen.
     */
    private fun showOrHideTabGradient(scrollX: Int, vLeft: View, vRight: View) {
        if (scrollX > 0) vLeft.visibility = View.VISIBLE else vLeft.visibility = View.GONE
        val firstChild = requireView().findViewById<TabLayout>(R.id.tab_more).getChildAt(0)
        val currentScreenWidth = firstChild.measuredWidth - requireActivity().windowManager.defaultDisplay.width
        if (currentScreenWidth > 0 && scrollX < currentScreenWidth) vRight.visibility = View.VISIBLE
        else vRight.visibility = View.GONE
    }


    /**
     * Reaches the tab view at initialSelectedPosition through the TabLayout's first child, the tab
     * strip, and bolds its label; nothing happens when there are no tabs.
     */
    internal fun setInitialPosition() {
        if (requireView().findViewById<TabLayout>(R.id.tab_more).tabCount != 0) {
            ((requireView().findViewById<TabLayout>(R.id.tab_more)[0] as ViewGroup)[initialSelectedPosition] as ViewGroup).children.forEach {
                if (it is TextView) {
                    it.typeface = boldTypeface
                }
            }
            requireView().findViewById<TabLayout>(R.id.tab_more).getTabAt(initialSelectedPosition)?.select()
        }
    }

    internal fun onPageChange(position: Int) {
        // getItem returns the fragment that was stored with addFrag for that position; fragments
        // that don't implement the interface are ignored.
        val fragment: Fragment? = mMoreVariationPagerAdapter?.getItem(position)
        if (fragment is OnTabSelectListener) {
            fragment.onTabSelect(null)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Together with onTabSelected, this keeps only the current tab's label bold and stops the
     * labels being shown in all caps.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {

        //reset the un-selected tab text typeface to regular
        tab?.view?.children?.let {
            it.forEach {
                if (it is TextView) {
                    it.typeface = regularTypeface
                    it.isAllCaps = false
                }
            }
        }

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        //send event and change the selected tab text typeface to bold
        HandleAnalyticsEvent.sendHeaderClickEvent(EventConstants.SCREEN_MORE_REGION_ABUDHABI, if (!tab?.text.isNullOrEmpty()) tab?.text.toString() else "")
        tab?.view?.children?.let {
            it.forEach {
                if (it is TextView) {
                    it.typeface = boldTypeface
                    it.isAllCaps = false
                }
            }
        }
    }

    /**
     * Called by BaseFragment to repeat the request; this simply reissues callAPI.
     */
    override fun callBaseApi() {
        callAPI()
    }

    /**
     * Shows the back icons inside the error and no-data layouts, and makes each one finish the
     * activity, since the header back button may not be reachable there.
     */
    override fun backPage() {
        requireView().findViewById<AppCompatImageView>(R.id.nodata_back).visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.backicon).visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.nodata_back).setOnClickListener {
            activity?.finish()
        }
        requireView().findViewById<AppCompatImageView>(R.id.backicon).setOnClickListener {
            activity?.finish()
        }
    }


    /**
     * Both error hooks add a way back only when the base class reports the error as true.
     */
    override fun handleNetworkError(it: Boolean) {
        super.handleNetworkError(it)
        if (it) {
            backPage()
        }
    }

    override fun handleFailure(it: Boolean) {
        super.handleFailure(it)
        if (it) {
            backPage()
        }
    }

    override fun getSkeltonProgress(): View {
        return requireView().findViewById(R.id.morevarone_skelton_layout)
    }

    override fun getMainLayout(): View? {
        return requireView().findViewById<CoordinatorLayout>(R.id.morevarone_maincontainer)
    }

    override fun getNetworkErrorLayout(): View? {
        return requireView().findViewById(R.id.morevarone_nonetwork)
    }

    override fun getErrorLayout(): View? {
        return requireView().findViewById(R.id.morevarone_nodata)
    }

    override fun onScrollChanged() {
        checkForLeftOrRightOpacityView()
    }

    private fun bindArticleUIData(componentLinkData: ComponentData?) {
        requireView().findViewById<AppCompatButton>(R.id.btn_cta).setOnClickListener {
            // The first configured id equal to itemID decides which broadcast is sent; the
            // literals are fallbacks when the config has no value. Any id that matches none of
            // them sends the see-and-do broadcast, and every path then finishes the activity.
            if (!TextUtils.isEmpty(itemID) && itemID == AppConfigManager.getInstance().getConfigValue(requireContext(), ConfigConstants.EXPLORE_ITEM_ID, "{E307385B-FDC1-4FD2-A494-160D3D2E1235}")!!) {
                HandleAnalyticsEvent.sendExplorenowbuttonEvent(EventConstants.SCREEN_MORE_ABUDHABI)
                val moveToExploreIntent = Intent(AppConstants.MOVE_TO_EXPLORE_BROAD_CAST)
                activity?.sendBroadcast(moveToExploreIntent)
            } else if (!TextUtils.isEmpty(itemID) && itemID == AppConfigManager.getInstance().getConfigValue(requireContext(), ConfigConstants.NEAR_ME_ITEM_ID, "{26E424D1-09CD-48BC-A66C-E46B1AE993EA}")!!) {
                val moveToNearMeIntent = Intent(AppConstants.MOVE_TO_NEAR_ME_BROAD_CAST)
                activity?.sendBroadcast(moveToNearMeIntent)
            } else if (!TextUtils.isEmpty(itemID) && itemID == AppConfigManager.getInstance().getConfigValue(requireContext(), ConfigConstants.MORE_LANDING_ITEM_ID, "{831495D9-8B79-4DE3-8DF7-12168C19B2B6}")!!) {
                val moveToeventIntent = Intent(AppConstants.MOVE_TO_MORE_BROAD_CAST)
                activity?.sendBroadcast(moveToeventIntent)
            } else if (!TextUtils.isEmpty(itemID) && itemID == AppConfigManager.getInstance().getConfigValue(requireContext(), ConfigConstants.EVENTS_ITEM_ID, "8362B563-4C13-402A-93C1-6F867999259E")) {
                val moveToeventIntent = Intent(AppConstants.MOVE_TO_EVENT_BROAD_CAST)
                activity?.sendBroadcast(moveToeventIntent)
            } else {
                HandleAnalyticsEvent.sendSeeandDobuttonEvent(EventConstants.SCREEN_MORE_ABUDHABI, EventConstants.SEEANDDOEVENTNAMEAD)
                val moveToSeeNDollIntent = Intent(AppConstants.MOVE_TO_SEE_N_DO_BROAD_CAST)
                activity?.sendBroadcast(moveToSeeNDollIntent)
            }
            activity?.finish()
        }

        //Bind Image
        componentLinkData?.let {
            mGalleryImagesList.clear()
            componentLinkData.media?.let { galleryList ->
                for (gallery in galleryList) {
                    mGalleryImagesList.add(gallery)
                }
                // The adapter is built on childFragmentManager, so the gallery pages belong to
                // this fragment rather than the activity.
                mGalleryPagerAdapter = MoreGalleryImagePagerAdapter(
                    childFragmentManager,
                    mGalleryImagesList
                )
                requireView().findViewById<ViewPager>(R.id.pager_Gallery).setAdapter(mGalleryPagerAdapter)
                requireView().findViewById<ViewPager>(R.id.pager_Gallery).setPageMargin(resources.getDimension(R.dimen._24dp).toInt())
                requireView().findViewById<ViewPager>(R.id.pager_Gallery).setCurrentItem(0)
                // Keeps every gallery image page alive, so swiping back does not reload images.
                requireView().findViewById<ViewPager>(R.id.pager_Gallery).offscreenPageLimit=mGalleryImagesList.size

                val indicator = requireView().findViewById<LinePagerIndicator>(R.id.pager_indicator)
                indicator.setViewPager(requireView().findViewById<ViewPager>(R.id.pager_Gallery))
            }
        }

        // With zero or one image, the gallery, its shadow and the line indicator are all hidden;
        // they show only with two or more.
        if (mGalleryImagesList.isEmpty() || mGalleryImagesList.size == 1) {
            requireView().findViewById<View>(R.id.view_shadow).visibility = View.GONE
            requireView().findViewById<LinePagerIndicator>(R.id.pager_indicator).visibility = View.GONE
            requireView().findViewById<ViewPager>(R.id.pager_Gallery).visibility = View.GONE
        } else if (mGalleryImagesList.size == 1) {
            requireView().findViewById<View>(R.id.view_shadow).visibility = View.VISIBLE
            requireView().findViewById<LinePagerIndicator>(R.id.pager_indicator).visibility = View.GONE
            requireView().findViewById<ViewPager>(R.id.pager_Gallery).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.view_shadow).visibility = View.VISIBLE
            requireView().findViewById<LinePagerIndicator>(R.id.pager_indicator).visibility = View.VISIBLE
            requireView().findViewById<ViewPager>(R.id.pager_Gallery).visibility = View.VISIBLE
        }

        // The description is rendered as HTML into the article text view; a null description is
        // passed on as is.
        AppUtil.updateHtmlInTextView(activity as BaseActivity, requireView().findViewById(R.id.tv_article_des), componentLinkData?.description?.value)
        // The button stays in its layout default state unless cta1 has non-empty text.
        componentLinkData?.cta1?.value?.let {
            if (!TextUtils.isEmpty(componentLinkData.cta1?.value?.text)) {
                requireView().findViewById<AppCompatButton>(R.id.btn_cta).text = componentLinkData.cta1?.value?.text

                // With a description, the button and its shadow are shown from a text watcher when
                // the description text next changes; without one they are shown at once.
                if (!componentLinkData.description?.value.isNullOrEmpty()) {

                    requireView().findViewById<TextView>(R.id.tv_article_des).addTextChangedListener(
                            object : TextWatcher {
                                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                                }

                                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                                }

                                override fun afterTextChanged(s: Editable) {
                                    requireView().findViewById<AppCompatButton>(R.id.btn_cta).visibility = View.VISIBLE
                                    requireView().findViewById<View>(R.id.v_shadow).visibility = View.VISIBLE
                                }
                            })
                } else {
                    requireView().findViewById<AppCompatButton>(R.id.btn_cta).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.v_shadow).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * True hides the main layout and arms the flag; the following false fades it in over the
     * general animation duration, and a false without a preceding true does nothing here.
     */
    override fun handleSkeltonEffect(it: Boolean) {
        super.handleSkeltonEffect(it)
        if (it) {
            isAnimationToBePerformed = true
            getMainLayout()!!.alpha = 0f
        } else {
            if (isAnimationToBePerformed) {
                isAnimationToBePerformed = false
                getMainLayout()!!.animate().alpha(1.0f).duration = AppConstants.GENERAL_ANIMATION_DURATION
            }
        }
    }
}
