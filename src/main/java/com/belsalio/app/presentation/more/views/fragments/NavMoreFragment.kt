/*
 * Fills the "More" screen from a view model built over two repositories, and tracks whether
 * location is switched on. Once the activity exists, it registers one LiveData observer per
 * section (languages, emergency grid, essentials, other links, banner, editorial carousel,
 * favourites count and header) and only then asks the view model for layout details. Two broadcast
 * receivers are registered in onCreate and unregistered in onDestroy. They resync the location
 * switch after the host activity's location prompts. A banner tap is routed by comparing the
 * banner's item id with configured ids. The base class's skeleton state drives a fade and slide-in
 * of the scroll container.
 */
package com.belsalio.app.presentation.more.views.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.common.base.setMargin
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.utilities.PermissionUtil
import com.belsalio.app.corePlatform.utilities.PreferencesUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.data.repositories.FavouritesRepository
import com.belsalio.app.data.repositories.MoreLandingRepository
import com.belsalio.app.domain.factory.NavMoreModelFactory
import com.belsalio.app.domain.model.entities.language.Language
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.MoreLandingUseCase
import com.belsalio.app.presentation.detail.DetailActivity
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity
import com.belsalio.app.presentation.more.viewModel.NavMoreViewModel
import com.belsalio.app.presentation.more.views.adapter.MoreEmergencyListAdapter
import com.belsalio.app.presentation.more.views.adapter.MoreEssentialsListAdapter
import com.belsalio.app.presentation.more.views.adapter.MoreGridCarouselAdapter
import com.belsalio.app.presentation.more.views.dialog.LanguageSelectionDialog
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R

import java.util.Locale

class NavMoreFragment : BaseFragment() {

    /**
     * Set true when a finger lifts off the location switch, and reset to false by either receiver
     * and by bindUIData. While it is true, the checked-change listener undoes every toggle, so the
     * switch only settles to a real value when a receiver recomputes it.
     */
    var isToggleTouch: Boolean = false

    /**
     * The factory calls requireContext, so this lazy value must first be read while the fragment
     * is attached. That happens in onActivityCreated, getViewModel or callBaseApi.
     */
    private val mNavMoreViewModel: NavMoreViewModel by viewModels {
        NavMoreModelFactory(
            MoreLandingUseCase(MoreLandingRepository(requireContext())),
            FavouritesUseCase(FavouritesRepository(requireContext()))
        )
    }

    /**
     * Each section adapter is rebuilt from scratch every time its LiveData emits. The old instance
     * is simply replaced.
     */
    private var mMoreEssentialsListAdapter: MoreEssentialsListAdapter? = null
    private var mMoreEmergencyListAdapter: MoreEmergencyListAdapter? = null
    private var mGridCarouselAdapter: MoreGridCarouselAdapter? = null
    private var mMoreEssentialsListOthersAdapter: MoreEssentialsListAdapter? = null
    /**
     * Starts empty, so opening the language dialog before the first emission shows the error toast
     * instead.
     */
    private var languageList: ArrayList<Language>? = arrayListOf()
    /**
     * Created once and then reused. It keeps the language list it was built with.
     */
    private var languageDialog: LanguageSelectionDialog? = null
    /**
     * Runs for the MORE_LOCATION_RECEIVER action. It sets the switch to "GPS enabled and
     * permission granted" and starts location updates only when both hold. The view may already be
     * gone, because registration spans onCreate to onDestroy, hence view?.
     */
    private val locationBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == AppConstants.MORE_LOCATION_RECEIVER) {
                isToggleTouch = false
                val locationSwitch = view?.findViewById<Switch>(R.id.switch_location)
                locationSwitch?.isChecked = LocationUtils.isLocationGPSEnabled(activity as BaseActivity) &&
                        PermissionUtil(activity as BaseActivity).isLocationPermissionEnabled

                if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) &&
                    PermissionUtil(activity as BaseActivity).isLocationPermissionEnabled
                ) {
                    LocationUtils.requestLocationUpdates(activity as BaseActivity)
                }
            }
        }
    }

    /**
     * Same body as the receiver above, but for the PROCEED action. That action pairs with the
     * askToEnableLocationApp prompt used when GPS is already on.
     */
    private val locationBroadcastReceiverProceed = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == AppConstants.MORE_LOCATION_RECEIVER_PROCEED) {
                isToggleTouch = false
                val locationSwitch = view?.findViewById<Switch>(R.id.switch_location)
                locationSwitch?.isChecked = LocationUtils.isLocationGPSEnabled(activity as BaseActivity) &&
                        PermissionUtil(activity as BaseActivity).isLocationPermissionEnabled
                if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) &&
                    PermissionUtil(activity as BaseActivity).isLocationPermissionEnabled
                ) {
                    LocationUtils.requestLocationUpdates(activity as BaseActivity)
                }
            }
        }
    }

    /**
     * Returning the locally used ViewModel, Each fragment can have their own instance
     */
    override fun getViewModel(): BaseViewModel {
        // Handed to the base class, which uses it as this fragment's view model.
        return mNavMoreViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On API 21 and above, the top margin is the stored status bar height, falling back to the
        // 24dp dimension when nothing is stored. Older APIs always use 24dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<LinearLayout>(R.id.container_more).setMargin(
                PreferencesUtil.getIntegerPreference(
                    AppConstants.STATUS_BAR_HEIGHT,
                    resources.getDimension(R.dimen._24dp).toInt()
                )
            )
        } else {
            requireView().findViewById<LinearLayout>(R.id.container_more)
                .setMargin(resources.getDimension(R.dimen._24dp).toInt())
        }
    }

    /**
     * Config labels and observers are set up before getLayoutDetails, so each section already has
     * an observer when the first results arrive. Everything here uses requireView, which works
     * because this runs after onViewCreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_MORE_LANDING)
        updateUIConfigContent()
        bindUIData()

        // Starts loading the layout. The results reach the observers registered in bindUIData.
        mNavMoreViewModel.getLayoutDetails(activity as BaseActivity)
    }

    /**
     * Observer LiveData, UI data bindings
     */
    private fun bindUIData() {
        /** Languages Bindings */
        mNavMoreViewModel.languageVersionList.observe(
            viewLifecycleOwner,
            Observer<ArrayList<Language>> { languageData ->
                this.languageList = languageData
                // The language row is shown only for a non-empty list. The label is written only
                // for the entry whose code matches LocaleHelper.getLanguage() ignoring case. If
                // nothing matches, the label keeps its layout text. A null code throws here.
                if (languageData.size > 0) {
                    for (language in languageList!!) {
                        if(language.code!!.equals(LocaleHelper.getLanguage(),true))
                        {
                            // The configured "change language" text is preferred, and the string
                            // resource is used when it is null or empty. For example, display name
                            // "English" gives "<label>: ENGLISH", uppercased with the default
                            // locale.
                            val appConfigManager = AppConfigManager.getInstance()
                            val changeLanguage = appConfigManager.getConfigValue(
                                activity!!,
                                ConfigConstants.LOCALIZED_CHANGE_LANGUAGE
                            )

                            if (!changeLanguage.isNullOrEmpty()) {
                                requireView().findViewById<TextView>(R.id.txt_language).text =
                                    "${changeLanguage}: ${language.displayName?.uppercase(Locale.getDefault())}"
                            } else {
                                requireView().findViewById<TextView>(R.id.txt_language).text =
                                    "${activity?.resources?.getString(R.string.change_language)}: ${language.displayName?.uppercase(Locale.getDefault())}"
                            }

                            requireView().findViewById<TextView>(R.id.txt_language).text =
                                " " + "${language.displayName?.uppercase(Locale.getDefault())}"
                            val langauge= "${": " + "${language.displayName?.uppercase(Locale.getDefault())}"}"
                        }
                    }
                    // Visibility follows only the list size, not whether any code matched.
                    requireView().findViewById<RelativeLayout>(R.id.rel_language_selection).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rel_language_selection).visibility =
                        View.GONE
                }
            })


        /** View type - EditorialGridEmergency */
        mNavMoreViewModel.editorialGridEmergency.observe(viewLifecycleOwner, Observer { editorialGrid ->
            requireView().findViewById<TextView>(R.id.txt_emergency).text =
                editorialGrid.collageTypeTitle?.value
            // The title is passed through orEmpty, so a missing title reaches the adapter as an
            // empty string.
            mMoreEmergencyListAdapter = MoreEmergencyListAdapter(
                context!!,
                editorialGrid.editorialGridList,
                editorialGrid.collageTypeTitle?.value.orEmpty()
            )
            requireView().findViewById<RecyclerView>(R.id.rv_emergency_contacts).apply {
                // Emergency contacts are laid out in two columns.
                layoutManager = GridLayoutManager(requireContext(), 2)
                adapter = mMoreEmergencyListAdapter
            }
            // The title and list are only ever made visible here. Their hidden starting state
            // comes from the layout, and a later emission without data does not hide them again.
            if (editorialGrid.collageTypeTitle?.value != null) {
                requireView().findViewById<TextView>(R.id.txt_emergency).visibility = View.VISIBLE
            }

            if (editorialGrid.editorialGridList?.isNotEmpty()!!) {
                requireView().findViewById<RecyclerView>(R.id.rv_emergency_contacts).visibility =
                    View.VISIBLE
            }
        })

        /** View type - QuickLinksEssentials */
        mNavMoreViewModel.quickLinksEssentials.observe(viewLifecycleOwner, Observer { quickLinkComponent ->
            requireView().findViewById<TextView>(R.id.txt_title_Essential).text =
                quickLinkComponent.title?.value
            // quickLinkItems is asserted non-null, so an emission without items throws.
            mMoreEssentialsListAdapter = MoreEssentialsListAdapter(
                context!!,
                quickLinkComponent.quickLinkItems!!
            )
            // Vertical list of essentials links.
            requireView().findViewById<RecyclerView>(R.id.rv_essentials).apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = mMoreEssentialsListAdapter
            }

            // Visibility changes
            if (quickLinkComponent.title?.value != null) {
                requireView().findViewById<TextView>(R.id.txt_title_Essential).visibility =
                    View.VISIBLE
            }
            // The list becomes visible only when it has at least one item.
            if (quickLinkComponent.quickLinkItems.isNotEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.rv_essentials).visibility =
                    View.VISIBLE
            }
        })

        /** View type - QuickLinksOthers */
        mNavMoreViewModel.quickLinksOthers.observe(viewLifecycleOwner, Observer { quickLinkComponent ->
            mMoreEssentialsListOthersAdapter = MoreEssentialsListAdapter(
                context!!,
                quickLinkComponent.quickLinkItems!!
            )
            // The "others" links reuse the essentials adapter type with their own instance.
            requireView().findViewById<RecyclerView>(R.id.rv_essentials_others).apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = mMoreEssentialsListOthersAdapter
            }

            // Visibility changes
            if (quickLinkComponent.quickLinkItems.isNotEmpty()) {
                // Shown only when there is at least one item.
                requireView().findViewById<RecyclerView>(R.id.rv_essentials_others).visibility =
                    View.VISIBLE
            }
        })

        /** Banner */
        mNavMoreViewModel.bannerData.observe(viewLifecycleOwner, Observer { bannerMultiPromotion ->
            bannerMultiPromotion?.let {
                // One placeholder covers the failed, empty-URI and loading cases. Images are
                // cached in memory and on disk. resetViewBeforeLoading(false) keeps the previous
                // image in place until the new one arrives.
                val options = DisplayImageOptions.Builder()
                    .showImageOnFail(R.drawable.img_place_holder_medium)
                    .showImageForEmptyUri(R.drawable.img_place_holder_medium)
                    .showImageOnLoading(R.drawable.img_place_holder_medium)
                    .cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(false).build()
                // Stored for the card's click listener below. It stays null when the banner has no
                // link.
                bannerItemID = bannerMultiPromotion.link?.value?.id
                requireView().findViewById<CardView>(R.id.rel_banner).visibility = View.VISIBLE

                // The image URL is a fixed host prefix followed by whatever bannerImage() returns.
                ImageLoader.getInstance()
                    .displayImage(
                        "https://tourism-portal.example${bannerMultiPromotion.bannerImage()}",
                        requireView().findViewById<ImageView>(R.id.iv_banner),
                        options
                    )
                requireView().findViewById<TextView>(R.id.textView_banner).text =
                    bannerMultiPromotion.title?.value
            } ?: kotlin.run {
                // A null banner hides the whole card.
                requireView().findViewById<CardView>(R.id.rel_banner).visibility = View.GONE
            }
        })

        /** View type - EditorialGrid */
        mNavMoreViewModel.editorialGridList.observe(viewLifecycleOwner, Observer { componentData ->
            componentData?.collageImageWithText?.let {
                // Nothing in this block runs when collageImageWithText is null, so the carousel
                // keeps its previous or layout state.
                requireView().findViewById<TextView>(R.id.txt_title_carousel).text =
                    componentData.collageTypeTitle?.value
                mGridCarouselAdapter = MoreGridCarouselAdapter(
                    context!!,
                    componentData.collageImageWithText
                )
                requireView().findViewById<RecyclerView>(R.id.rv_editorial_grid).apply {
                    // Horizontal carousel, not reversed.
                    layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                    adapter = mGridCarouselAdapter
                }

                // Visibility changes
                if (componentData.collageTypeTitle?.value != null) {
                    requireView().findViewById<TextView>(R.id.txt_title_carousel).visibility =
                        View.VISIBLE
                }
                if (componentData.collageImageWithText.isNotEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.rv_editorial_grid).visibility =
                        View.VISIBLE
                }
            }
        })

        /** Open Details of the Banner */
        requireView().findViewById<CardView>(R.id.rel_banner).setOnClickListener {
            // The checks run in order against the configured explore, near-me, more-landing,
            // events and see-and-do ids, comparing case-sensitively. The first match wins. For
            // example, an id equal to the configured events id sends MOVE_TO_EVENT_BROAD_CAST. Any
            // other non-empty id opens banner details, and a null or empty id does nothing.
            if (!TextUtils.isEmpty(bannerItemID) &&
                bannerItemID.equals(AppConfigManager.getInstance().getConfigValue(context!!, ConfigConstants.EXPLORE_ITEM_ID), false)
            ) {
                val intent = Intent(AppConstants.MOVE_TO_EXPLORE_BROAD_CAST)
                activity?.sendBroadcast(intent)
            } else if (!TextUtils.isEmpty(bannerItemID) &&
                bannerItemID.equals(AppConfigManager.getInstance().getConfigValue(context!!, ConfigConstants.NEAR_ME_ITEM_ID), false)
            ) {
                val intent = Intent(AppConstants.MOVE_TO_NEAR_ME_BROAD_CAST)
                activity?.sendBroadcast(intent)
            } else if (!TextUtils.isEmpty(bannerItemID) &&
                bannerItemID.equals(AppConfigManager.getInstance().getConfigValue(context!!, ConfigConstants.MORE_LANDING_ITEM_ID), false)
            ) {
                // Banner points to this screen, nothing to open
            } else if (!TextUtils.isEmpty(bannerItemID) &&
                bannerItemID.equals(AppConfigManager.getInstance().getConfigValue(context!!, ConfigConstants.EVENTS_ITEM_ID), false)
            ) {
                val intent = Intent(AppConstants.MOVE_TO_EVENT_BROAD_CAST)
                activity?.sendBroadcast(intent)
            } else if (!TextUtils.isEmpty(bannerItemID) &&
                bannerItemID.equals(AppConfigManager.getInstance().getConfigValue(context!!, ConfigConstants.SEE_AND_DO_ITEM_ID), false)
            ) {
                val intent = Intent(AppConstants.MOVE_TO_SEE_N_DO_BROAD_CAST)
                activity?.sendBroadcast(intent)
            } else if (!TextUtils.isEmpty(bannerItemID)) {
                // The fragment's context is its host activity, which is cast to BaseActivity for
                // navigation.
                UINavigationUtil.openMoreBannerDetails(context as BaseActivity, bannerItemID!!)
            }
        }




        // The header comes from config, followed by the count, where a null list counts as zero.
        // For example, three favourites give "<header> (3)".
        mNavMoreViewModel._favourites.observe(viewLifecycleOwner, Observer {
            val favHeader = AppConfigManager.getInstance().getConfigValue(activity!!, ConfigConstants.MORE_MY_FAVOURITES)
            val numberOfFav = it?.size ?: 0
            requireView().findViewById<TextView>(R.id.txt_favorites).text =
                """$favHeader ($numberOfFav)"""
        })


        /**  Location Switch */
        isToggleTouch = false
        // The flag is cleared before the initial state is set, so the change listener below does
        // not undo the programmatic assignment.
        val locationSwitch = requireView().findViewById<Switch>(R.id.switch_location)

        // The initial check uses the TYPE_NAV_MORE variant of the GPS test. It is combined with
        // the location permission, like the receivers do.
        val locationSwitchIsTrue = LocationUtils.isLocationGPSEnabled(
            activity as BaseActivity,
            LocationUtils.TYPE_NAV_MORE
        )
                && PermissionUtil(activity as BaseActivity).isLocationPermissionEnabled
        locationSwitch.isChecked = locationSwitchIsTrue
        // While the touch flag is set, every change is flipped back. This keeps the user's tap
        // from changing the switch until a receiver reports the real state.
        requireView().findViewById<Switch>(R.id.switch_location).
        setOnCheckedChangeListener { _,
                                            isChecked ->
            if (isToggleTouch){
                val switch = requireView().findViewById<Switch>(R.id.switch_location)
                switch.isChecked = !isChecked
            }
        }
        // On finger lift, the flag is set and the activity is asked to prompt. With GPS already
        // on, it asks to enable app location with the PROCEED type; otherwise it asks with
        // TYPE_NAV_MORE. Returning false lets the switch still handle the touch and toggle, which
        // the listener then undoes.
        requireView().findViewById<Switch>(R.id.switch_location).setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                isToggleTouch = true
                if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity)) {
                    (activity as BaseActivity).askToEnableLocationApp(LocationUtils.TYPE_NAV_MORE_PROCEED)
                } else {
                    (activity as BaseActivity).askToEnableLocationMore(LocationUtils.TYPE_NAV_MORE)
                }
            }
            return@setOnTouchListener false
        }

        // Sends the analytics event before opening the dialog.
        requireView().findViewById<RelativeLayout>(R.id.rel_language_selection).setOnClickListener {
            HandleAnalyticsEvent.sendRightArrowClickEvent(EventConstants.SCREEN_MORE_LANDING,
                "Change Language",EventConstants.SCREEN_MORE_LANDING)

            showLanguageSelectionDialog()
        }

        // Opens DetailActivity with the favourites screen id, which DetailActivity reads under
        // AppConstants.SCREEN_ID.
        requireView().findViewById<RelativeLayout>(R.id.linear_favorites).setOnClickListener {
            HandleAnalyticsEvent.sendRightArrowClickEvent(EventConstants.SCREEN_MORE_LANDING,AppConstants.MY_FAV_PLACE_HOLDER,
                EventConstants.SCREEN_MORE_LANDING)
            val bundle=Bundle()
            bundle.putInt(AppConstants.SCREEN_ID,ScreenEnums.FAVOURITES.value)
            UINavigationUtil.launchActivity(requireActivity(), DetailActivity::class.java,bundle)
        }
    }

    /**
     * Needs at least one loaded language. Otherwise it shows the generic error toast.
     */
    private fun showLanguageSelectionDialog() {
            if (languageList!!.size > 0) {
                // Built once with the current list and the language label view, then reused on
                // later taps.
                if (languageDialog == null)
                    languageDialog = LanguageSelectionDialog(
                        activity!! as Activity,
                        languageList!!,
                        requireView().findViewById(R.id.txt_language)
                    )

                // Avoids calling show on a dialog that is already visible.
                if (!languageDialog?.isShowing()!!) {
                    if (languageDialog != null) {
                        languageDialog!!.show()
                    }
                }
            } else
                Toast.makeText(
                    activity!! as Context,
                    resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
    }

    /**
     * The receivers are registered here rather than with the view, so they stay active across view
     * recreation until onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.registerReceiver(
            locationBroadcastReceiver,
            IntentFilter(AppConstants.MORE_LOCATION_RECEIVER)
        )
        activity?.registerReceiver(
            locationBroadcastReceiverProceed,
            IntentFilter(AppConstants.MORE_LOCATION_RECEIVER_PROCEED)
        )
        // Makes the bottom navigation show this screen's item as selected.
        setSelectedTab()
    }

    /**
     * Unregistering pairs with the two registrations in onCreate. It happens before
     * super.onDestroy.
     */
    override fun onDestroy() {
        activity?.unregisterReceiver(locationBroadcastReceiver)
        activity?.unregisterReceiver(locationBroadcastReceiverProceed)
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_nav_more
    }

    /**
     * The retry path logs the analytics event and repeats the same layout request made in
     * onActivityCreated.
     */
    override fun callBaseApi() {
        HandleAnalyticsEvent.sendTryagainbuttonEvent(EventConstants.SCREEN_MORE_LANDING)
        mNavMoreViewModel.getLayoutDetails(activity as BaseActivity)
    }

    /**
     * These four views are the skeleton, main, no-network and no-data layouts the base class
     * switches between.
     */
    override fun getSkeltonProgress(): View {
        return requireView().findViewById(R.id.more_skelton_layout)
    }

    override fun getMainLayout(): View {
        return requireView().findViewById(R.id.main_morecontainer)
    }

    override fun getNetworkErrorLayout(): View {
        return requireView().findViewById(R.id.more_nointernetconnection)
    }

    override fun getErrorLayout(): View {
        return requireView().findViewById(R.id.more_nodata)
    }

    /**
     * Set only while the skeleton is showing. It makes the reveal animation run once per loading
     * phase.
     */
    private var isAnimationNeedsToPerform: Boolean = false
    /**
     * Written by the banner observer and read by the banner click listener.
     */
    var bannerItemID: String? = null
    /**
     * true hides the container by setting alpha to 0. A later false starts the container 30dp
     * lower, then animates translation to 0 and alpha to 1 over GENERAL_ANIMATION_DURATION. A
     * false with no preceding true leaves the container untouched.
     */
    override fun handleSkeltonEffect(it: Boolean) {
        super.handleSkeltonEffect(it)
        if (it) {
            isAnimationNeedsToPerform = true
            requireView().findViewById<NestedScrollView>(R.id.ns_main_container)!!.alpha = 0.0f
        } else if (!it && isAnimationNeedsToPerform) {
            isAnimationNeedsToPerform = false
            requireView().findViewById<NestedScrollView>(R.id.ns_main_container)!!.translationY =
                resources.getDimension(R.dimen._30dp)
            requireView().findViewById<NestedScrollView>(R.id.ns_main_container)!!.animate()
                .translationY(0f).duration =
                AppConstants.GENERAL_ANIMATION_DURATION
            requireView().findViewById<NestedScrollView>(R.id.ns_main_container)!!.animate()
                .alpha(1f).duration =
                AppConstants.GENERAL_ANIMATION_DURATION
        }
    }

    /**
     * Each fragment which inflates bottom navigation view can have this method
     * This will enable to re-select the correct tab
     * Can only be used by the flows which have bottom navigation view
     */
    private fun setSelectedTab() {
        // Only a HomeScreenActivity host has the bottom navigation. Other hosts are skipped.
        if (activity is HomeScreenActivity) {
            ((activity as HomeScreenActivity).bottom_nav_view)?.selectedItemId =
                R.id.navigation_more
        }
    }

    /**
     * The version label is a configured prefix, a space and a fixed version string. The location
     * title comes from config. The header title follows the view model's headerTitle for as long
     * as the view lifecycle lasts.
     */
    private fun updateUIConfigContent() {
        requireView().findViewById<TextView>(R.id.txt_app_version).text =
            "${AppConfigManager.getInstance().getConfigValue(activity!!, ConfigConstants.MORE_APP_VERSION)} ${
                "3.3.2"
            }"
        requireView().findViewById<TextView>(R.id.txt_title_location).text = AppConfigManager.getInstance().getConfigValue(activity!!, ConfigConstants.MORE_LOCATION_SERVIES)
        mNavMoreViewModel.headerTitle.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.txt_header_title).text = it
        })
    }
}
