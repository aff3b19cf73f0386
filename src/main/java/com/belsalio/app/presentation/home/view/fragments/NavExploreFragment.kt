/*
 * Drives the Explore tab of the home screen, building a NavExploreViewModel from repositories and
 * use cases and showing what its LiveData emits. After the view exists, onActivityCreated
 * registers observers in bindDataToUI and then requests the explore data; callBaseApi repeats that
 * request on retry. The must-see carousel is built on its first emission and only refreshed after
 * that, while the notification banner and any pending deeplink are handled through shared flags
 * checked in onResume. Card taps pass through sharedAnimationEndListener, which delays the click
 * until a scale animation or the shared-element exit transition ends.
 */
package com.belsalio.app.presentation.home.view.fragments

import android.os.Build
import android.os.Bundle
import android.transition.Transition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.animations.AnimationPageTransformer
import com.belsalio.app.corePlatform.customViews.adaptor.CarousalCommonAdaptor
import com.belsalio.app.corePlatform.customViews.adaptor.itemtype.CarousalCommonItemType
import com.belsalio.app.corePlatform.customViews.viewpager.LinePagerIndicator
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.setMargin
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.PreferencesUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.data.repositories.ExploreRepository
import com.belsalio.app.data.repositories.FavouritesRepository
import com.belsalio.app.data.repositories.FilterSearchRepository
import com.belsalio.app.data.repositories.GlobalFilterSearchRepository
import com.belsalio.app.data.repositories.SearchRepository
import com.belsalio.app.data.repositories.SmartSearchRepository
import com.belsalio.app.data.repositories.SuggestionsSearchRepository
import com.belsalio.app.data.repositories.TintRepository
import com.belsalio.app.domain.factory.NavExploreViewModelFactory
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.SearchUseCase
import com.belsalio.app.domain.useCase.SmartSearchUseCase
import com.belsalio.app.domain.useCase.TintUseCase
import com.belsalio.app.presentation.common.listener.IItemClickListerener
import com.belsalio.app.presentation.common.view.fragments.FavouritesBaseFragment
import com.belsalio.app.presentation.common.viewModel.FavouritesBaseViewModel
import com.belsalio.app.presentation.detail.DetailActivity
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity
import com.belsalio.app.presentation.home.viewModel.NavExploreViewModel
import com.belsalio.app.presentation.search.view.activities.GlobalSearchActivity
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R
import com.norrito.android.databinding.LayoutCommonRecyclerViewBinding
import com.norrito.android.databinding.LayoutCommonRecyclerViewFixedBinding
import com.norrito.android.databinding.LayoutCommonViewPagerBinding
import com.norrito.android.databinding.LayoutCommonVpBinding
import java.util.Calendar
import java.util.Date

class NavExploreFragment : FavouritesBaseFragment() {

    var multiCardListBinding: LayoutCommonVpBinding?=null
    var smartBinding: LayoutCommonVpBinding?=null
    var editorialBinding: LayoutCommonRecyclerViewBinding?=null
    var binding: LayoutCommonRecyclerViewFixedBinding?=null
    /**
     * Stays null until the first must-see list arrives, and being non-null afterwards is what
     * makes the observer refresh the existing pager instead of inflating a second one.
     */
    private var mustSeeBinding: LayoutCommonViewPagerBinding?=null
    /**
     * Card view given to the last sharedAnimationEndListener call; the exit-transition callback
     * reads it later with !!, so it must still be set when that transition ends.
     */
    var selectedView: View?=null
    /**
     * The factory runs lazily on first access and calls requireContext() for every repository, so
     * the first use must happen while the fragment is attached; each repository gets its own new
     * instance.
     */
    private val mExploreViewModel: NavExploreViewModel by viewModels {
        NavExploreViewModelFactory(
            ExploreRepository(
                requireContext()
            ), SearchUseCase(
                SearchRepository(
                    requireContext()
                ), GlobalFilterSearchRepository(
                    requireContext()
                ), SuggestionsSearchRepository(
                    requireContext()
                )
            ), FavouritesUseCase(
                FavouritesRepository(
                    requireContext()
                )
            ), TintUseCase(TintRepository(requireContext())), SmartSearchUseCase(SmartSearchRepository(
                requireContext()
            ), FilterSearchRepository(
                requireContext()
            ))
        )
    }
    /**
     * While true, the notification observer keeps the banner hidden; onResume hides the banner and
     * clears this flag once.
     */
    var isReadMoreClicked: Boolean = false
    /**
     * Returns null until the fragment view exists, because it searches view rather than an
     * inflated root.
     */
    override fun getMainLayout(): View?{
        return view?.findViewById<NestedScrollView>(R.id.explore_maincontainer)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view comes from the base class; the Explore tab is highlighted afterwards, so it is
        // re-selected each time the view is recreated.
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        setSelectedTab()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Top margin: bezel-less devices get the saved status bar height with a 24dp default,
        // other devices from Lollipop on get 48dp, and older devices or any exception get 24dp.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val flag: Boolean? = AppUtil.isBezelLessDevice(activity)
                // A null result makes flag!! throw, and the catch below then applies the 24dp
                // margin.
                if (flag!!) {
                    view.findViewById<ConstraintLayout>(R.id.scroll_main_explore).setMargin(
                        PreferencesUtil.getIntegerPreference(
                            AppConstants.STATUS_BAR_HEIGHT,
                            resources.getDimension(R.dimen._24dp).toInt()
                        )
                    )
                } else {
                    view.findViewById<ConstraintLayout>(R.id.scroll_main_explore).setMargin(
                        resources.getDimension(R.dimen._48dp).toInt()
                    )
                }
            } else {
                view.findViewById<ConstraintLayout>(R.id.scroll_main_explore).setMargin(
                    resources.getDimension(R.dimen._24dp).toInt()
                )
            }
        } catch (e: Exception) {
            view.findViewById<ConstraintLayout>(R.id.scroll_main_explore).setMargin(
                resources.getDimension(R.dimen._24dp).toInt()
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view exists by this point, so bindDataToUI can find its widgets and use
        // viewLifecycleOwner.
        HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_LANDING_HOMEPAGE)
        bindDataToUI()
        // Observers are registered first, so results from this call reach the UI; the cast throws
        // if the host activity is not a BaseActivity.
        mExploreViewModel.callExploreApi(activity as BaseActivity)

    }

    override fun onResume() {
        super.onResume()
        if (isReadMoreClicked) {
            isReadMoreClicked=false
            view?.findViewById<View>(R.id.rel_home_notification)?.visibility = View.GONE
        }
        // The deeplink values live in global fields and are copied and cleared before navigating,
        // so a later resume does not open the same link again.
        if (!AppConstants.DEEPLINK_ITEMID.isNullOrEmpty()) {
            // deeplinking handle hear
            val itemId: String? = AppConstants.DEEPLINK_ITEMID
            val itemPage: String? = AppConstants.DEEPLINK_PAGE
            val itemEventId: String? = AppConstants.DEEPLINK_EVENTID
            AppConstants.DEEPLINK_ITEMID = null
            AppConstants.DEEPLINK_PAGE = null
            AppConstants.DEEPLINK_EVENTID = null
            navigatetoLinkPage(itemId, itemPage, itemEventId)
        }
    }

    /**
     * observers ie. single, multi, editorial, notification, and display
     * cards are added to UI here
     */
    fun bindDataToUI() {
        // Matching uses case-insensitive contains, so any language string containing these letters
        // mirrors the search icon.
        if (LocaleHelper.language.contains("ar",true) || LocaleHelper.language.contains("he",true)) {
            view?.findViewById<AppCompatImageView>(R.id.icn_search)?.setRotation(AppConstants.ROTATION_AR)
        }
        view?.findViewById<ConstraintLayout>(R.id.constraint_search)?.setOnClickListener {
            UINavigationUtil.launchSearchActivity(
                    activity as BaseActivity,
                GlobalSearchActivity::class.java, true
            )
        }
        view?.findViewById<TextView>(R.id.edt_search)?.setOnClickListener {
            UINavigationUtil.launchSearchActivity(
                    activity as BaseActivity,
                GlobalSearchActivity::class.java, true
            )
        }
        // The stored placeholder is shown at once, and is replaced when mSearchComponentData
        // emits; a read failure is only logged.
        try {
            val stringPreference: String? =
                PreferencesUtil.getStringPreference(
                    AppConstants.SEARCH_PLACE_HOLDER,
                    AppConstants.EMPTY_STRING
                )
            view?.findViewById<TextView>(R.id.edt_search)?.setHint(stringPreference)
        } catch (e: Exception) {
            VADLog.error(e)
        }
        mExploreViewModel.mSearchComponentData.observe(viewLifecycleOwner, Observer {
            // A null placeholder value clears the hint.
            view?.findViewById<TextView>(R.id.edt_search)?.setHint(it.searchPlaceholderText?.value)
        })

        // The other sections are handled by observer classes that each receive this fragment.
        mExploreViewModel.editorialList.observe(viewLifecycleOwner, BindDataToUiObserver(this))
        mExploreViewModel.multiCardList.observe(viewLifecycleOwner, MultiCardListObserver(this))
        mExploreViewModel.smartList.observe(viewLifecycleOwner, SmartListObserver(this))
        mExploreViewModel.tintList.observe(viewLifecycleOwner, CarouselObserver(this))

        mExploreViewModel.mustSeeList.observe(viewLifecycleOwner, Observer {
            // Emissions with a null item list are ignored, leaving any shown carousel unchanged.
            if (it?.carouselItemsList != null) {
                // Example: the first emission takes the else branch and inflates the carousel, and
                // later emissions only pass the new items to the existing adapter.
                if (mustSeeBinding != null && view?.findViewById<ViewPager2>(R.id.view_pager_2) != null) {
                    (view?.findViewById<ViewPager2>(R.id.view_pager_2)?.adapter as CarousalCommonAdaptor).updateAdapter(
                            it.carouselItemsList as List<CarouselItems>
                    )
                } else {
                    mustSeeBinding =
                            LayoutCommonViewPagerBinding.inflate(LayoutInflater.from(requireContext()))
                    // Inserted at index 0, so the must-see carousel sits above the other children
                    // of the events layout.
                    view?.findViewById<LinearLayout>(R.id.events_linear_layout)?.addView(
                            mustSeeBinding!!.getRoot(),
                            0
                    )
                    mustSeeBinding!!.setInfo(it)
                    // Keeps three pages on each side of the current one laid out.
                    view?.findViewById<ViewPager2>(R.id.view_pager_2)?.offscreenPageLimit = 3
                    val itemOffSet: Float = AppUtil.dpToPx(8F, requireContext())
                    view?.findViewById<ViewPager2>(R.id.view_pager_2)?.orientation =
                            ViewPager2.ORIENTATION_HORIZONTAL
                    val transformer: CompositePageTransformer = CompositePageTransformer()
                    // Transformers run in the order added, so the margin, truncated to an Int, is
                    // applied before the animation transformer.
                    transformer.addTransformer(MarginPageTransformer(itemOffSet.toInt()))
                    transformer.addTransformer(
                            AnimationPageTransformer(
                                    EventConstants.SCREEN_LANDING_HOMEPAGE
                            )
                    )
                    view?.findViewById<ViewPager2>(R.id.view_pager_2)?.setPageTransformer(transformer)
                    // The fragment is passed for both listener arguments, and the carousel title
                    // is taken from the emitted data.
                    view?.findViewById<ViewPager2>(R.id.view_pager_2)?.adapter =
                            CarousalCommonAdaptor(
                                    requireContext(), -1, CarousalCommonItemType.MULTI_CARD_LIST_TYPE_1,
                                    this,
                                    this,
                                    it?.title?.value, EventConstants.SCREEN_LANDING_HOMEPAGE
                            )
                    (view?.findViewById<LinePagerIndicator>(R.id.pager_indicator))?.setViewPager2(
                            view?.findViewById(
                                    R.id.view_pager_2
                            )
                    )
                    (view?.findViewById<ViewPager2>(R.id.view_pager_2)?.adapter as CarousalCommonAdaptor).updateAdapter(
                            it.carouselItemsList as List<CarouselItems>
                    )
                }
            }
        })
        mExploreViewModel.notificationList.observe(viewLifecycleOwner, Observer {
            // The banner is shown only while read-more has not been clicked; a null title leaves
            // the text empty.
            if (it != null && !isReadMoreClicked) {
                view?.findViewById<View>(R.id.rel_home_notification)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.tv_home_notification)?.text = it.title?.value
            }
        })
        view?.findViewById<TextView>(R.id.edt_search)
            ?.setOnEditorActionListener { v, actionId, event ->
                (activity as BaseActivity).hideSoftKeyboard()
                false
            }
    }

    /**
     * Check all the link pages of deeplink and navigate according to the link page
     */
    fun navigatetoLinkPage(itemID: String?, itemPage: String?, eventID: String?) {
        // Nothing happens for a null or empty page; any page other than itinerary or event,
        // compared without case, opens the dining detail.
        if (!itemPage.isNullOrEmpty()!!) {
            if (itemPage.equals(AppConstants.ITINERARY_CONTENT_TYPE, true)) {
                val mBundle: Bundle = Bundle()
                mBundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.ITINERARY_DETAIL.value)
                mBundle.putString(AppConstants.KEY_ITEM_ID, itemID)
                UINavigationUtil.launchActivityWithOrderFlag(
                    requireActivity(),
                    DetailActivity::class.java,
                    mBundle
                )
            } else if (itemPage.equals(AppConstants.EVENT_CONTENT_TYPE, true)) {
                val mBundle: Bundle = Bundle()
                mBundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.EVENT_DETAIL.value)
                mBundle.putString(AppConstants.KEY_ITEM_ID, itemID)
                // Only the event detail also receives the event id.
                mBundle.putString(AppConstants.KEY_EVENT_ID, eventID)
                UINavigationUtil.launchActivityWithOrderFlag(
                    requireActivity(),
                    DetailActivity::class.java,
                    mBundle
                )
            } else {
                val mBundle: Bundle = Bundle()
                mBundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.DINNING_DETAIL.value)
                mBundle.putString(AppConstants.KEY_ITEM_ID, itemID)
                UINavigationUtil.launchActivityWithOrderFlag(
                    requireActivity(),
                    DetailActivity::class.java,
                    mBundle
                )
            }
        }
    }

    /**
     * Retry path: sends the try-again event, then repeats the request made in onActivityCreated.
     */
    override fun callBaseApi() {
        HandleAnalyticsEvent.sendTryagainbuttonEvent(EventConstants.SCREEN_LANDING_HOMEPAGE)
        mExploreViewModel.callExploreApi(activity as BaseActivity)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_nav_explore
    }


    /**
     * Only a HomeScreenActivity host has its bottom navigation updated; other hosts are left
     * alone.
     */
    private fun setSelectedTab() {
        if (activity is HomeScreenActivity) {
            (activity as HomeScreenActivity).bottom_nav_view?.setSelectedItemId(R.id.navigation_explore)
        }
    }

    /**
     * This lookup and the two below return null until the fragment view exists.
     */
    override fun getSkeltonProgress(): View? {
        return view?.findViewById<View>(R.id.explore_skelton_layout)
    }

    override fun getNetworkErrorLayout(): View? {
        return view?.findViewById<View>(R.id.explore_nointernetconnection)
    }

    override fun getErrorLayout(): View? {
        return view?.findViewById<View>(R.id.explore_nodata)
    }

    /**
     * The explore view model also serves as the favourites view model for the base fragment.
     */
    override fun getFavouriteBaseViewModel(): FavouritesBaseViewModel {
       return mExploreViewModel
    }

    /**
     * Delays the item click: with isDampingExit the card shrinks to 95% over CARD_SLIDE_DURATION
     * and then clicks, otherwise the click fires when the shared-element exit transition ends.
     */
    fun sharedAnimationEndListener(
        view: View, item: CarouselItems, itemClickListerener: IItemClickListerener){
        selectedView = view
        // The animator is built here, and setDuration is applied to it before the end action runs.
        if (AppConstants.isDampingExit && selectedView != null) {
            selectedView?.animate()?.scaleX(0.95f)?.scaleY(0.95f)
                ?.withEndAction{
                    itemClickListerener.onItemClick(
                        item, selectedView!!.findViewById(R.id.iv_banner_img),
                        selectedView!!.findViewById(R.id.tv_title), selectedView!!.findViewById(R.id.iv_favourite),
                        selectedView!!.findViewById(R.id.tv_bottom_text)
                    )
                }
                ?.setDuration(AppConstants.CARD_SLIDE_DURATION)
        }

        // The exit listener is added on both paths, but it clicks only when damping is off; with
        // no window or exit transition, that path never clicks.
        activity?.window?.sharedElementExitTransition?.addListener(
            object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition?) {}

                override fun onTransitionEnd(transition: Transition?) {
                    // The listener removes itself at the first end, so it fires once per call.
                    removeListener(this)
                    if (!AppConstants.isDampingExit) {
                        removeListener(this)
                        itemClickListerener.onItemClick(
                            item, selectedView!!.findViewById(R.id.iv_banner_img),
                            selectedView!!.findViewById(R.id.tv_title), selectedView!!.findViewById(R.id.iv_favourite),
                            selectedView!!.findViewById(R.id.tv_bottom_text)
                        )
                    }
                }

                override fun onTransitionCancel(transition: Transition?) {}
                override fun onTransitionPause(transition: Transition?) {}
                override fun onTransitionResume(transition: Transition?) {}
                fun removeListener(listerner: Transition.TransitionListener) {
                    activity?.window?.sharedElementExitTransition?.removeListener(listerner)
                }
            }
        )

        // The enter listener does nothing except remove itself when the transition ends.
        activity?.window
            ?.sharedElementEnterTransition?.addListener(
                object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition?) {
                        //NOP not used
                    }

                    override fun onTransitionEnd(transition: Transition?) {
                        transition?.removeListener(this)
                    }

                    override fun onTransitionCancel(transition: Transition?) {
                        //NOP not used
                    }

                    override fun onTransitionPause(transition: Transition?) {
                        //NOP not used
                    }

                    override fun onTransitionResume(transition: Transition?) {
                        //NOP not used
                    }
                }
            )
    }

    /**
     * Stores the current time moved by inactiveDays calendar days; for example 3 gives the same
     * time three days later, and a negative value moves it back.
     */
    fun addDaysInDate(inactiveDays:Int){
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.DATE, inactiveDays)
        calendar.time
         // Saved as Date.toString() text in the default time zone, so code reading it must parse
         // that format.
         PreferencesUtil.setStringPreference(AppConstants.NOTIFICATION_DATE,calendar.time.toString())

    }
}
