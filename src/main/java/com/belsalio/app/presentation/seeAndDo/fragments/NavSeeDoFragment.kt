/*
 * Hosts a tabbed landing screen. It fetches a component list through the view model and builds one
 * ItineraryFragment page for each entry of the "SubNavigation" component that has a display name,
 * then links a TabLayout to a ViewPager under a collapsing toolbar header. The target item id
 * comes from the arguments or from config and is wrapped in braces. A broadcast can later redirect
 * to another item with filters and a limit. Those values wait in itemId, filters, limitValue and
 * globalIntent until the matching page gets them through its bundle or through onPageChange, which
 * then clears them. onViewCreated reads the filters and onActivityCreated sets the typefaces, both
 * before setViews installs the observers and the first fetch runs.
 */
package com.belsalio.app.presentation.seeAndDo.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.norrito.android.R
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.animations.ExpandAnimationUtils
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.common.base.setMargin
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.PreferencesUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.data.repositories.SeeAndDoLandingRepository
import com.belsalio.app.domain.factory.NavSeeAndDoModelFactory
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.smartsearch.Filters
import com.belsalio.app.domain.useCase.SeeAndDoUseCase
import com.belsalio.app.presentation.common.commoninterface.OnTabSelectListener
import com.belsalio.app.presentation.common.listener.AppBarStateChangeListener
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity
import com.belsalio.app.presentation.search.view.activities.GlobalSearchActivity
import com.belsalio.app.presentation.seeAndDo.adapter.ItineraryAdapter
import com.belsalio.app.presentation.seeAndDo.viewModel.NavSeeDoViewModel
import com.belsalio.app.resources.localization.LocaleHelper
import java.io.Serializable

/**
 * Acts as its own tab listener, as the scroll listener for the tab strip's gradient edges, and as
 * the receiver of header updates.
 */
class NavSeeDoFragment : BaseFragment(), TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>,
    ViewTreeObserver.OnScrollChangedListener, IUpdateHeaders {
    /**
     * Both typefaces are assigned in onActivityCreated, which runs before any tab can be selected,
     * and the tab callbacks and setInitialPosition use them to bold the selected tab and reset the
     * others.
     */
    private lateinit var regularTypeface: Typeface
    private lateinit var boldTypeface: Typeface

    /**
     * Assigned only in the list observer, the first time the pager is built; onBackPressOverrided
     * checks isInitialized before using it.
     */
    internal lateinit var commonAdaptor: ItineraryAdapter
    /**
     * Contents of the "SubNavigation" component that the pages were built from; the broadcast
     * receiver searches it to find the tab for an incoming item id.
     */
    var mSeeAndDoList: ComponentData? = null

    /**
     * The view model is built through a factory chain of use case, repository and context, so it
     * cannot be created before the fragment is attached.
     */
    internal val mNavSeeDoViewModel: NavSeeDoViewModel by viewModels {
        NavSeeAndDoModelFactory(SeeAndDoUseCase(SeeAndDoLandingRepository(requireContext())))
    }

    /**
     * Kept in braced form, for example "{abc}", so it can be compared case-insensitively with the
     * entry ids in the list.
     */
    var itemId: String? = AppConstants.EMPTY_STRING
    /**
     * Pending filters and limit for the target page. They go into that page's bundle once, then
     * reset to null and 0 so a later rebuild or page change does not apply them again.
     */
    var filters: ArrayList<Filters>? = null
    var limitValue: Int = 0
    /**
     * Index of the matching entry among the entries that have a display name, which is the same as
     * its tab index.
     */
    var initialSelectedPosition = 0
    /**
     * Broadcast intent held until onPageChange hands it to the selected page, then cleared.
     */
    private var globalIntent: Intent? = null
    /**
     * These flags make the height change and the entry animation run at most once per view.
     */
    private var isToolBarHeightChanged = false
    private var isTransitionCompleted = false
    private var originalHeight = 0

    /**
     * Handles redirect broadcasts. If the pager already exists it switches to the tab for the
     * item; otherwise it stores the request and fetches the data again.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            if (intent != null && intent.action == AppConstants.MOVE_TO_SEE_N_DO_WITH_ITEM_ID_AND_FILTERS_BROAD_CAST) {
                intent.getStringExtra(AppConstants.KEY_ITEM_ID)?.let {

                    // An empty id is ignored, leaving the current tab and pending state unchanged.
                    if (it.isNullOrEmpty()) {
                        return
                    }
                    // Adds any missing brace on each side: "abc" becomes "{abc}", "{abc" becomes
                    // "{abc}", and "{abc}" stays as it is, to match how itemId is stored.
                    var tempItemId = it
                    if (!tempItemId.startsWith("{")) {
                        tempItemId = "{$tempItemId"
                    }
                    if (!tempItemId.endsWith("}")) {
                        tempItemId = "$tempItemId}"
                    }


                    // The adapter is set only by the list observer, so a null adapter means the
                    // pages have not been built yet.
                    if (requireView().findViewById<ViewPager>(R.id.pager_view).adapter != null && mSeeAndDoList != null) {

                        // Uses the same display-name filter that built the pages, so the index
                        // equals the tab index. With entries A (named), B (no name) and C (named),
                        // C maps to position 1.
                        val position = mSeeAndDoList?.customContentList!!
                            .asSequence()
                            .filter { !it.displayName.isNullOrEmpty() }
                            .indexOfFirst { itemData -> itemData.id.equals(tempItemId, true) }

                        // An id that matches no tab gives -1, and the broadcast is then dropped
                        // without storing anything.
                        if (position >= 0) {
                            itemId = tempItemId
                            filters =
                                intent.getSerializableExtra(AppConstants.KEY_FILTERS) as ArrayList<Filters>?
                            limitValue = intent.getIntExtra(
                                AppConstants.KEY_LIMIT,
                                AppConstants.DEFAULT_LIMIT
                            )
                            globalIntent = intent
                            val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)
                            // Selecting another tab moves the pager, and its onPageSelected calls
                            // onPageChange, so true is passed to avoid a second call. When the tab
                            // is already selected no page event fires, so onPageChange is called
                            // directly. The tabCount check keeps the position inside the tab
                            // strip.
                            if (tabLayout.selectedTabPosition != position && tabLayout.tabCount > position) {
                                setInitialPosition(position, true)

                            } else if (tabLayout.selectedTabPosition == position && tabLayout.tabCount > position) {
                                onPageChange(position)
                            }
                        }

                    } else {
                        // No pages exist yet, so the error views are hidden and the data is
                        // fetched again. The list observer then builds the pages and puts the
                        // stored filters into the matching page's bundle.
                        getNetworkErrorLayout()?.visibility = View.GONE
                        getErrorLayout()?.visibility = View.GONE
                        getMainLayout()?.visibility = View.VISIBLE

                        itemId = tempItemId
                        filters =
                            intent.getSerializableExtra(AppConstants.KEY_FILTERS) as ArrayList<Filters>?
                        limitValue = intent.getIntExtra(
                            AppConstants.KEY_LIMIT,
                            AppConstants.DEFAULT_LIMIT
                        )
                        globalIntent = intent
                        mNavSeeDoViewModel.getSeeAndDoData(activity as BaseActivity, tempItemId)

                    }

                }
            }
        }

    }

    /**
     * These overrides give the base fragment the container, error, no-network and layout views it
     * toggles, plus the view model it drives.
     */
    override fun getMainLayout(): View? =
        requireView().findViewById<CoordinatorLayout>(R.id.seeanddo_maincontainer)

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_nav_see_do
    }

    override fun getViewModel(): BaseViewModel {
        return mNavSeeDoViewModel
    }

    override fun getNetworkErrorLayout(): View? = requireView().findViewById(R.id.seeanddo_nonetwork)

    override fun getErrorLayout(): View? = requireView().findViewById(R.id.seeanddo_nodata)

    /**
     * Offsets the toolbar and header by the status bar height saved in preferences, falling back
     * to 24dp. The toolbar call also passes 48dp.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<Toolbar>(R.id.tool_bar)
                .setMargin(
                    PreferencesUtil.getIntegerPreference(
                        AppConstants.STATUS_BAR_HEIGHT,
                        resources.getDimension(R.dimen._24dp).toInt()
                    ), resources.getDimension(R.dimen._48dp).toInt()
                )
            requireView().findViewById<RelativeLayout>(R.id.header).setMargin(
                PreferencesUtil.getIntegerPreference(
                    AppConstants.STATUS_BAR_HEIGHT,
                    resources.getDimension(R.dimen._24dp).toInt()
                )
            )
        } else {
            requireView().findViewById<Toolbar>(R.id.tool_bar)
                .setMargin(
                    resources.getDimension(R.dimen._24dp).toInt(),
                    resources.getDimension(R.dimen._48dp).toInt()
                )
            requireView().findViewById<RelativeLayout>(R.id.header)
                .setMargin(resources.getDimension(R.dimen._24dp).toInt())
        }

        // register broadcast for auto opening of tab with Id and filters
        AppUtil.registerAppReceiver(
            requireContext(),
            broadcastReceiver,
            IntentFilter(AppConstants.MOVE_TO_SEE_N_DO_WITH_ITEM_ID_AND_FILTERS_BROAD_CAST)
        )
        // Runs before onActivityCreated builds the observers, so the first page build can put
        // these filters into the bundle of the target page.
        filters = arguments?.getSerializable(AppConstants.KEY_FILTERS) as ArrayList<Filters>?
        limitValue = arguments?.getInt(AppConstants.KEY_LIMIT, AppConstants.DEFAULT_LIMIT) ?: AppConstants.DEFAULT_LIMIT


        // The listener is added to the tab layout's ViewTreeObserver, so it fires on scroll
        // changes anywhere in that view tree and updates the gradient edge views. onDestroyView
        // removes it.
        requireView().findViewById<TabLayout>(R.id.tab_layout).viewTreeObserver
            .addOnScrollChangedListener(this)

        setSelectedTab()


    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // contains() matches the language code anywhere in the string, so "ar" and "ar-AE" both
        // pick the Arabic fonts. Any language that matches none of the three codes falls back to
        // Lato.
        if (LocaleHelper.language.contains("ar", true)) {
            regularTypeface = Typeface.create(
                ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_regular),
                Typeface.NORMAL
            )
            boldTypeface = Typeface.create(
                ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_bold),
                Typeface.NORMAL
            )
        } else if (LocaleHelper.language.contains("he", true)) {
            regularTypeface = Typeface.create(
                ResourcesCompat.getFont(requireContext(), R.font.heebo_regular),
                Typeface.NORMAL
            )
            boldTypeface = Typeface.create(
                ResourcesCompat.getFont(requireContext(), R.font.heebo_bold),
                Typeface.NORMAL
            )
        } else if (LocaleHelper.language.contains("ru", true)) {
            regularTypeface = Typeface.create(
                ResourcesCompat.getFont(requireContext(), R.font.noto_serif_regular),
                Typeface.NORMAL
            )
            boldTypeface = Typeface.create(
                ResourcesCompat.getFont(requireContext(), R.font.noto_serif_bold),
                Typeface.NORMAL
            )
        } else {
            regularTypeface =
                Typeface.create(
                    ResourcesCompat.getFont(requireContext(), R.font.lato_regular),
                    Typeface.NORMAL
                )
            boldTypeface =
                Typeface.create(
                    ResourcesCompat.getFont(requireContext(), R.font.lato_bold),
                    Typeface.NORMAL
                )
        }

        // An id passed in the arguments takes priority; otherwise the configured default item id
        // is used.
        itemId = arguments?.getString(AppConstants.KEY_ITEM_ID)
        if (itemId.isNullOrEmpty()) {
            itemId = AppConfigManager.getInstance().getConfigValue(
                context!!,
                ConfigConstants.SEE_AND_DO_ITEM_ID
            )
        }
        // The id is wrapped in braces the same way the receiver does it, for example "xyz" becomes
        // "{xyz}".
        itemId?.let {
            if (!it.startsWith("{")) {
                itemId = "{$it"
            }
        }
        itemId?.let {
            if (!it.endsWith("}")) {
                itemId = "$it}"
            }
        }
        // Observers are registered before the fetch, so the first result is received.
        setViews()
        mNavSeeDoViewModel.getSeeAndDoData(activity as BaseActivity, itemId!!)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun setViews() {
        // The search icon opens the global search screen from the host activity.
        requireView().findViewById<ImageView>(R.id.icn_search).setOnClickListener(
            View.OnClickListener {
                UINavigationUtil.launchSearchActivity(
                    this@NavSeeDoFragment.activity as BaseActivity, GlobalSearchActivity::class.java, false
                )
            }
        )

        // Collapsed uses a white status bar and scrim with black icons. Expanded uses transparent
        // ones with white icons. Idle resets only the status bar and scrim, so the icons keep the
        // tint from their last state.
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(object :
            AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.COLLAPSED -> {
                        activity?.window?.statusBarColor =
                            ContextCompat.getColor(requireContext(), R.color.white)
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout)
                            .setContentScrimColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.white
                                )
                            )
                        requireView().findViewById<ImageView>(R.id.icn_back_see_do).setColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorBlack
                            )
                        )
                        requireView().findViewById<ImageView>(R.id.icn_search).setColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorBlack
                            )
                        )
                    }
                    State.EXPANDED -> {
                        activity?.window?.statusBarColor =
                            ContextCompat.getColor(requireContext(), R.color.transparent)
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout)
                            .setContentScrimColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.transparent
                                )
                            )
                        requireView().findViewById<ImageView>(R.id.icn_back_see_do).setColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorWhite
                            )
                        )
                        requireView().findViewById<ImageView>(R.id.icn_search).setColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorWhite
                            )
                        )
                    }
                    State.IDLE -> {
                        activity?.window?.statusBarColor =
                            ContextCompat.getColor(requireContext(), R.color.transparent)

                        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout)
                            .setContentScrimColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.transparent
                                )
                            )
                    }
                }
            }
        })

        // These title fonts are separate from the tab typefaces: the default case uses Tinos bold
        // for both the expanded and the collapsed title, while the tabs use Lato.
        var expandFont: Typeface?
        val collapsedFont: Typeface?
        if (LocaleHelper.language.contains("ar", true)) {
            expandFont = ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_regular)
            collapsedFont = ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_bold)
        } else if (LocaleHelper.language.contains("he", true)) {
            expandFont = ResourcesCompat.getFont(requireContext(), R.font.heebo_regular)
            collapsedFont = ResourcesCompat.getFont(requireContext(), R.font.heebo_bold)
        } else if (LocaleHelper.language.contains("ru", true)) {
            expandFont = ResourcesCompat.getFont(requireContext(), R.font.noto_serif_regular)
            collapsedFont = ResourcesCompat.getFont(requireContext(), R.font.noto_serif_bold)
        } else {
            expandFont = ResourcesCompat.getFont(requireContext(), R.font.tinos_bold)
            collapsedFont = ResourcesCompat.getFont(requireContext(), R.font.tinos_bold)
        }

        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout)
            ?.setExpandedTitleTextAppearance(R.style.style_collapse_toolbar_Expend)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout)
            ?.setCollapsedTitleTextAppearance(R.style.style_collapse_toolbar_Collapsed)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout)
            ?.setExpandedTitleTypeface(expandFont)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout)
            ?.setCollapsedTitleTypeface(collapsedFont)

        // Each non-null page field update grows the toolbar once, then sets the title and header
        // image.
        mNavSeeDoViewModel.mPageFieldsData.observe(viewLifecycleOwner, Observer<PageFieldsData> { pageFieldsData ->


            if (pageFieldsData != null) {
                changeCollapseToolBarHeightForAnimation()
                onUpdateHeaders(pageFieldsData)
            }

        })

        // Shifting each page by width times -position cancels the pager's slide, so pages stay in
        // place. Only the page at exactly 0 is shown; at 0.5 the page is shifted back by half its
        // width and hidden, so switching tabs swaps content without a visible slide.
        val pageTransformer = ViewPager.PageTransformer { page, position ->
            page.translationX = page.width * -position
            if (position <= -1.0f || position >= 1.0f) {
                page.visibility = View.GONE
            } else if (position == 0f) {
                page.visibility = View.VISIBLE
            } else {
                page.visibility = View.GONE
            }
        }
        requireView().findViewById<ViewPager>(R.id.pager_view).setPageTransformer(true, pageTransformer)
        // Takes the first component named "SubNavigation", ignoring case. The pages are built only
        // while the adapter is null, so later list updates do not rebuild the tabs.
        mNavSeeDoViewModel.mSeeAndDoList.observe(viewLifecycleOwner,
            Observer { componentsList ->
                val contentData = componentsList
                    .firstOrNull { it.componentName.equals("SubNavigation", true) }
                    ?.contents

                if (requireView().findViewById<ViewPager>(R.id.pager_view).adapter == null && contentData?.customContentList != null) {
                    mSeeAndDoList = contentData

                    var selectTabOnOpenDeeplink = false
                    // Up to two entries share the width in fixed mode; more entries scroll. This
                    // counts all entries, including those without a display name.
                    if (contentData.customContentList!!.size <= 2) {
                        requireView().findViewById<TabLayout>(R.id.tab_layout).tabMode =
                            TabLayout.MODE_FIXED
                    } else
                        requireView().findViewById<TabLayout>(R.id.tab_layout).tabMode =
                            TabLayout.MODE_SCROLLABLE
                    commonAdaptor = ItineraryAdapter(
                        requireContext(),
                        childFragmentManager
                    )
                    // count tracks the position among the entries that get a page, so it equals
                    // the tab index.
                    var count = 0
                    contentData.customContentList!!
                        .asSequence()
                        .filter { !it.displayName.isNullOrEmpty() }
                        .forEach { itemData ->
                            val fragment = ItineraryFragment()
                            val bundle = Bundle()
                            bundle.putSerializable(
                                AppConstants.CONSTANT_DATA,
                                itemData
                            )
                            // Only the page that matches itemId gets the full component list, the
                            // current page fields and any pending filters. Its index becomes the
                            // initial tab.
                            if (itemData.id.equals(itemId, true)) {
                                selectTabOnOpenDeeplink = true
                                bundle.putSerializable(
                                    AppConstants.SEE_N_DO_TAB_DATA,
                                    componentsList as java.util.ArrayList<out Serializable>
                                )
                                bundle.putSerializable(
                                    AppConstants.SEE_N_DO_TAB_PAGE_DATA,
                                    mNavSeeDoViewModel.mPageFieldsData.value
                                )
                                if (filters != null) {
                                    bundle.putSerializable(AppConstants.KEY_FILTERS, filters)
                                    bundle.putInt(AppConstants.KEY_LIMIT, limitValue)
                                    // Cleared right after handing off, so these filters reach only
                                    // one page.
                                    filters = null
                                    limitValue = 0
                                }
                                initialSelectedPosition = count
                            }
                            fragment.arguments = bundle
                            // displayName is non-null here because entries with a null or empty
                            // name were filtered out above.
                            commonAdaptor.addFrag(fragment, itemData.displayName!!)
                            count++
                        }
                    requireView().findViewById<ViewPager>(R.id.pager_view).setAdapter(commonAdaptor)
                    try {
                        // A limit equal to the entry count keeps every page alive, so pages are
                        // not destroyed while switching tabs. A failure to set it is only printed.
                        requireView().findViewById<ViewPager>(R.id.pager_view).offscreenPageLimit = contentData.customContentList!!.size
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Creates one tab per adapter page, titled with the display names passed to
                    // addFrag.
                    requireView().findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(
                        requireView().findViewById<ViewPager>(R.id.pager_view)
                    )

                    requireView().findViewById<TabLayout>(R.id.tab_layout).setTabTextColors(
                        ContextCompat.getColor(context!!, R.color.colorLightGray),
                        ContextCompat.getColor(context!!, R.color.colorBlack)
                    )

                    // Added after setupWithViewPager so the bold and regular typeface callbacks
                    // apply to the tabs just created.
                    requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(
                        this@NavSeeDoFragment
                    )

                    // When no page matched itemId, the flag is false, so onPageChange runs
                    // directly for position 0. When a page matched, selecting its tab is left to
                    // produce the page event.
                    setInitialPosition(
                        initialSelectedPosition,
                        selectTabOnOpenDeeplink
                    )


                    // Added after the initial selection, so this listener handles only later page
                    // changes.
                    requireView().findViewById<ViewPager>(R.id.pager_view)
                        .addOnPageChangeListener(object :
                            ViewPager.OnPageChangeListener {
                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {
                            }

                            override fun onPageSelected(position: Int) {
                                onPageChange(position)
                            }

                            override fun onPageScrollStateChanged(state: Int) {}
                        })

                }
            })
    }

    /**
     * Sets the collapsing toolbar to 430dp + 40dp once. showTransition later slides it from that
     * height down to 430dp. Calls from the observer, onUpdateHeaders and showTransition do nothing
     * after the first.
     */
    private fun changeCollapseToolBarHeightForAnimation() {
        if (!isToolBarHeightChanged) {
            isToolBarHeightChanged = true
            originalHeight = resources.getDimension(R.dimen._430dp)
                .toInt()
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout)
                .layoutParams.height =
                originalHeight + resources.getDimension(R.dimen._40dp).toInt()
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout)
                .requestLayout()
        }

    }

    override fun onScrollChanged() {
        checkForLeftOrRightOpacityView()
    }

    private fun checkForLeftOrRightOpacityView() {

        // Horizontal scroll offset of the tab strip, in pixels.
        val scrolledOffset: Int = requireView().findViewById<TabLayout>(R.id.tab_layout).scrollX

        // In Arabic or Hebrew the two gradient views trade roles, because in right-to-left layouts
        // the start of the strip is on the right.
        if (LocaleHelper.language.contains("ar", false) || LocaleHelper.language
                .contains("he", true)
        ) {
            showHideTabGradients(
                scrolledOffset,
                requireView().findViewById(R.id.v_right_tab),
                requireView().findViewById(R.id.v_left_tab)
            )
        } else {
            showHideTabGradients(
                scrolledOffset,
                requireView().findViewById(R.id.v_left_tab), requireView().findViewById(R.id.v_right_tab)
            )
        }

    }

    /**
     * The start gradient shows once the strip is scrolled past 0. The end gradient shows while
     * content is still hidden beyond the right edge. For a 1500px strip on a 1080px display,
     * mostRightEnd is 420: at scrollX 0 only the end gradient shows, and at 420 only the start
     * gradient shows.
     */
    private fun showHideTabGradients(
        scrolledOffset: Int,
        vLeft: View,
        vRight: View
    ) {
        if (scrolledOffset > 0) {
            vLeft.visibility = View.VISIBLE
        } else {
            vLeft.visibility = View.GONE
        }
        val mostRightEnd: Int =
            requireView().findViewById<TabLayout>(R.id.tab_layout).getChildAt(0).measuredWidth - requireActivity()
                .windowManager.defaultDisplay.width
        if ((mostRightEnd > 0) && (scrolledOffset < mostRightEnd)) {
            vRight.visibility = View.VISIBLE
        } else {
            vRight.visibility = View.GONE
        }
    }

    /**
     * Sends a header-click analytics event with the tab text, or an empty string if there is none,
     * then bolds every TextView inside the tab's view.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val tabName = tab?.text
        HandleAnalyticsEvent.sendHeaderClickEvent(
            EventConstants.SCREEN_SEE_AND_DO_LANDING,
            if (tabName.isNullOrEmpty()) AppConstants.EMPTY_STRING else tabName.toString()
        )

        (tab?.view as? ViewGroup)?.children?.forEach { (it as? TextView)?.typeface = boldTypeface };
    }

    /**
     * Restores the regular typeface on the TextViews of the tab that lost selection.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        (tab?.view as? ViewGroup)?.children?.forEach { (it as? TextView)?.typeface = regularTypeface };

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * The receiver and scroll listener are removed while the view still exists, because
     * requireView() would fail after super.onDestroyView().
     */
    override fun onDestroyView() {
        requireContext().unregisterReceiver(broadcastReceiver)
        requireView().findViewById<TabLayout>(R.id.tab_layout).viewTreeObserver
            .removeOnScrollChangedListener(this)
        super.onDestroyView()
    }

    /**
     * The TabLayout's first child holds the tab views, so child tabPosition is that tab's view;
     * tabPosition must be less than the tab count. The tab is bolded directly because selecting it
     * may not call onTabSelected when it is already selected. A false flag also delivers
     * onPageChange right away.
     */
    internal fun setInitialPosition(tabPosition: Int, noCallToPageChangeExplicitly: Boolean = true) {
        val slidingTabStrip: ViewGroup = requireView().findViewById<TabLayout>(R.id.tab_layout)[0] as ViewGroup

        (slidingTabStrip[tabPosition] as ViewGroup).children.forEach() { (it as? TextView)?.typeface = boldTypeface };

        requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(tabPosition)?.select()
        if (!noCallToPageChangeExplicitly) {
            onPageChange(tabPosition)
        }
    }

    /**
     * Hands the pending intent, which may be null, to the page if it implements
     * OnTabSelectListener. After a non-null intent is delivered, the pending state is cleared so
     * only one page gets it. Pages that do not implement the listener leave it pending.
     */
    internal fun onPageChange(position: Int) {
        val fragment = commonAdaptor.getItem(position)
        if (fragment is OnTabSelectListener) {
            (fragment as OnTabSelectListener).onTabSelect(globalIntent)
            if (globalIntent != null) {
                globalIntent = null
                limitValue = 0
                filters = null
            }
        }
    }

    /**
     * Reload path. It drops any pending redirect and fetches again with the configured item id as
     * read from config, without the brace wrapping used elsewhere.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun callBaseApi() {
        globalIntent = null
        limitValue = 0
        filters = null
        mNavSeeDoViewModel.getSeeAndDoData(
            activity as BaseActivity,
            AppConfigManager.getInstance()
                .getConfigValue(context!!, ConfigConstants.SEE_AND_DO_ITEM_ID)
        )
    }

    /**
     * Runs once. It makes sure the toolbar has its grown height, slides it back to 430dp over the
     * general animation duration, and fades in the tab container and pager.
     */
    override fun showTransition() {
        if (!isTransitionCompleted) {
            isTransitionCompleted = true
            changeCollapseToolBarHeightForAnimation()

            ExpandAnimationUtils.slideView(
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout),
                originalHeight + resources.getDimension(R.dimen._40dp).toInt(),
                originalHeight, AppConstants.GENERAL_ANIMATION_DURATION
            )
            requireView().findViewById<ConstraintLayout>(R.id.tab_container).setAnimation()
            requireView().findViewById<ViewPager>(R.id.pager_view).setAnimation()
        }

    }

    /**
     * Makes the view visible when the animation starts, then fades its alpha to 1 over the shared
     * duration.
     */
    private fun View.setAnimation() {
        animate()
            .withStartAction {
                visibility = View.VISIBLE
            }
            .alpha(1f)
            .setDuration(AppConstants.GENERAL_ANIMATION_DURATION)
    }


    /**
     * When hosted by HomeScreenActivity, marks this screen's item as selected in the bottom
     * navigation.
     */
    private fun setSelectedTab() {
        if (activity is HomeScreenActivity) {
            (activity as HomeScreenActivity).bottom_nav_view?.selectedItemId = R.id.navigation_see_and_do
        }
    }

    /**
     * Shows or hides the back icon. A click routes to onBackPressOverrided and ignores its result.
     */
    override fun onBackButtonVisibility(isShow: Boolean) {
        if (isShow) {
            requireView().findViewById<ImageView>(R.id.icn_back_see_do).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.icn_back_see_do).visibility = View.GONE
        }

        requireView().findViewById<ImageView>(R.id.icn_back_see_do)?.setOnClickListener(View.OnClickListener {
            onBackPressOverrided()
        })

    }

    override fun onBackPressOverrided(): Boolean {
        // commonAdaptor is uninitialised until the list arrives, so the default handling applies
        // until then. Back presses go to the current tab's page first.
        if (!::commonAdaptor.isInitialized) return super.onBackPressOverrided()
        // The back press goes to the selected page when it is a BaseFragment; otherwise the
        // default handling runs.
        val selectedTabFragment = commonAdaptor.getItem(requireView().findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)
        return if (selectedTabFragment is BaseFragment) {
            selectedTabFragment.onBackPressOverrided()
        } else super.onBackPressOverrided()
    }

    /**
     * The skeleton placeholder view the base fragment shows while loading.
     */
    override fun getSkeltonProgress(): View? = requireView().findViewById(R.id.seeanddo_skelton_layout)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onUpdateHeaders(headers: PageFieldsData) {

        // Also grows the toolbar here, because header updates can arrive through this interface as
        // well as through the observer.
        changeCollapseToolBarHeightForAnimation()
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout)
            ?.let {
                // Uses the page heading as the title, or the configured title when the heading is
                // null.
                it.title = headers.pageHeading?.value
                    ?: AppConfigManager.getInstance()
                        .getConfigValue(requireContext(), ConfigConstants.ACTION_TITLE_SEE_DO)
            }
        // The placeholder image appears when loading fails or the path is empty. Images are cached
        // in memory and on disk, and the view is not cleared before a load.
        val options = DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.img_place_holder_large)
            .showImageForEmptyUri(R.drawable.img_place_holder_large)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(false)
            .build()

        // The full address is a fixed base address followed by the path returned by
        // imageForSeeAndDo().
        ImageLoader.getInstance().displayImage(
            "https://tourism-portal.example" + headers.imageForSeeAndDo(),
            requireView().findViewById<ImageView>(R.id.img_collapse_view),
            options
        )
    }
}
