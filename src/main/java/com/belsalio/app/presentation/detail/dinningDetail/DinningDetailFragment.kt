/*
 * Drives a dining item's detail screen: a view model built from several repositories and use cases
 * emits page data, highlights, event types, services, operating hours, map points and a flexi
 * visual banner, and LiveData observers registered in onViewCreated push each one into its
 * section. When a transition name arrives in the arguments, the header image is shown from the
 * cached path and the data request waits for the shared element enter transition to end; without
 * one, the request is sent at once. Map points sit in mapLatLngtList and similarmapLatLngtList,
 * whose isMarkerClicked flags are set by Baidu marker clicks and cleared on the next redraw.
 * Lifecycle callbacks forward to whichever map views the current region uses, and onDestroyView
 * detaches the transition listener before the view goes.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.google.android.gms.maps.GoogleMap
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.belsalio.app.corePlatform.customViews.map.ScrollableMapView
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.setMargin
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.PreferencesUtil
import com.belsalio.app.data.repositories.DinningDetailsRepository
import com.belsalio.app.data.repositories.FavouritesRepository
import com.belsalio.app.data.repositories.FilterSearchRepository
import com.belsalio.app.data.repositories.OperatingHoursRepository
import com.belsalio.app.data.repositories.SimilarSearchRepository
import com.belsalio.app.data.repositories.SmartSearchRepository
import com.belsalio.app.data.repositories.TripAdviserRepository
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.belsalio.app.domain.model.dataModel.dinningDetail.SimilarSearchMapData
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.OperatingHoursUseCase
import com.belsalio.app.domain.useCase.SimilarSearchUseCase
import com.belsalio.app.domain.useCase.SmartSearchUseCase
import com.belsalio.app.domain.useCase.TripAdviserUseCase
import com.belsalio.app.presentation.common.activities.TripAdviserFragment
import com.belsalio.app.presentation.common.listener.AppBarStateChangeListener
import com.belsalio.app.presentation.common.viewModel.TripAdvisorViewModel
import com.belsalio.app.presentation.detail.dinningDetail.adapter.DinningHightLightAdapter
import com.belsalio.app.presentation.detail.dinningDetail.adapter.OperatingHoursAdapter
import com.belsalio.app.presentation.detail.dinningDetail.adapter.ServicesTypeAdapter
import com.belsalio.app.presentation.detail.dinningDetail.viewModel.DinningDetailModelFactory
import com.belsalio.app.presentation.detail.dinningDetail.viewModel.DinningDetailViewModel
import com.norrito.android.R
import com.norrito.android.databinding.LayoutCommonVpDarkBinding
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.transition.Transition
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoBaiduMapPopUp
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoGoogleMapPopUp
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.typeface.CustomTypefaceSpan
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.corePlatform.webview.WebViewForEvent
import com.belsalio.app.domain.model.dataModel.dinningDetail.Highlights
import com.belsalio.app.presentation.banner.view.BannerImageNVideoFragment
import com.belsalio.app.presentation.detail.DetailActivity
import com.belsalio.app.presentation.detail.dinningDetail.adapter.EventTypeAdapter
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity
import com.belsalio.app.resources.localization.LocaleHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.io.Serializable
import java.util.ArrayList

/**
 * Dining detail screen with a main map and a similar-items map. Each map is backed by Baidu when
 * the user region is China and by Google otherwise. Every camera and lifecycle call checks the
 * region again to pick the provider.
 * The main map and the similar-places map each keep their own list, first-card flag,
 * selected-by-marker flag and last added marker.
 */
class DinningDetailFragment :
    TripAdviserFragment() {
    /**
     * The factory lambda runs only when the view model is first created, on the first read of this
     * property; by then the fragment must be attached, since requireContext and requireActivity
     * throw otherwise. Later reads, including after a configuration change, return the same view
     * model, so the repositories built here are created once per view model.
     */
    private val mDinningDetailViewModel: DinningDetailViewModel by viewModels {
        val repository = DinningDetailsRepository(requireContext())
        val operatingHoursUseCase = OperatingHoursUseCase(OperatingHoursRepository(requireContext()))
        val favouritesUseCase = FavouritesUseCase(FavouritesRepository(requireContext()))
        val smartSearchUseCase = SmartSearchUseCase(
            SmartSearchRepository(requireContext()),
            FilterSearchRepository(requireContext())
        )
        val similarSearchUseCase = SimilarSearchUseCase(SimilarSearchRepository(requireContext()))
        // The host activity is cast to BaseActivity for the factory, so hosting this fragment in
        // any other activity throws ClassCastException at the first view model read.
        DinningDetailModelFactory(
            repository, operatingHoursUseCase, favouritesUseCase, smartSearchUseCase, similarSearchUseCase, requireActivity() as BaseActivity,
            TripAdviserUseCase(TripAdviserRepository(requireContext()))
        )
    }

    var isOperatorClick = false
    var expandable = true

    /**
     * Only the EXPANDED and COLLAPSED states from the listener in setViews are stored here; IDLE
     * leaves the last value in place. setLike reads it to pick the unselected heart drawable, the
     * black one when collapsed and the light one otherwise.
     */
    var appBarState: AppBarStateChangeListener.State = AppBarStateChangeListener.State.IDLE
    var smartBinding: LayoutCommonVpDarkBinding? = null
    private var mDinningHightLightAdapter: DinningHightLightAdapter? = null
    var mOperatorAdapter: OperatingHoursAdapter? = null
    var mServiceAdapter: ServicesTypeAdapter? = null
    /**
     * openGallery passes this list as a Serializable extra, so the runtime list must implement
     * Serializable; the cast throws ClassCastException otherwise.
     */
    var mGalleryList: List<Gallery>? = null
    /**
     * Sub title for the highlights card; when null or empty the card falls back to the
     * HIGHLIGHT_LABEL config value.
     */
    var mHighLightLabel: String? = null
    var mOperatingHours: String? = ""
    /**
     * Contact values read by the layout_web and layout_mail click handlers, each of which does
     * nothing while the value it reads is null or empty.
     */
    var webUrl: String? = null
    var data: PageFieldsData? = null
    var type: ContentType? = null
    var mobNumber: String? = null
    var email: String? = null
    /**
     * Every non-null articleData emission is appended here and nothing in this fragment clears the
     * list, so an item emitted twice appears twice.
     */
    internal var articleDataList = ArrayList<ComponentData>()
    /**
     * Points for the main map. Every drawing path dereferences latitude and longitude with !!, so
     * an entry with either one null throws NullPointerException during a draw. isMarkerClicked on
     * an entry is set by the Baidu marker-click listener and reset to false as a non-first draw
     * passes it.
     */
    var mapLatLngtList: List<SimilarSearchMapData>? = null
    /**
     * Gates the similar map: only while true does bindMapToUI show the similar Google view and
     * request its map, onPause forward to the similar views, onDestroyView destroy the similar
     * Google view and onDestroy destroy the similar Baidu view.
     */
    internal var isSimilarMapCalled = false
    private var mBaiduMap: BaiduMap? = null
    private var mSimilarBaiduMap: BaiduMap? = null
    var mLatitude: String? = null
    var mLongitude: String? = null
    /**
     * Each draw overwrites these with every marker it adds, so after a draw they hold the last one
     * added, which is the current-location pin whenever that pin was drawn.
     */
    private var marker: com.google.android.gms.maps.model.Marker? = null
    private var similarMarker: com.google.android.gms.maps.model.Marker? = null
    var googleMap: GoogleMap? = null
    var similarGoogleMap: GoogleMap? = null
    var similarmapLatLngtList: List<SimilarSearchMapData>? = null
    /**
     * Both flags are cleared by every non-first draw that finds a clicked entry; nothing in this
     * fragment sets them to true.
     */
    var similarIsSelectedByMarker = false
    var isSelectedByMarker = false
    private var baiduMarker: com.baidu.mapapi.map.Marker? = null
    private var baiduMapView: MapView? = null
    /**
     * Once true, first-time draws stop selecting: only the first entry of the first first-time
     * draw gets the selected pin and the camera move. Example: three points drawn with true give
     * selected, unselected, unselected; drawing the same three with true again gives all three
     * unselected, because the flag stays true.
     */
    private var similarisCardOne: Boolean = false
    private var isCardOne: Boolean = false
    private var similarBaiduMarker: com.baidu.mapapi.map.Marker? = null
    private var similarBaiduMapView: MapView? = null
    var isTimerOrBuyButtonEnable = false
    var originalHeight = 0
    var scrollBounds: Rect? = null
    var isDatatobeSet = false
    /**
     * Read in bindMapToUI to decide whether the Baidu marker click listeners, the initial marker
     * draw and the initial camera move are set up; both start true and this fragment does not
     * change them.
     */
    private var isFirstVisit: Boolean = true
    private var isSimilarFirstVisit = true
    /**
     * Header image URL after host prefixing in onViewCreated; the share button passes it to
     * AppUtil.createlink. It stays empty when the fragment opens without a transition name.
     */
    private var imageUrl: String = ""
    private var expand: Boolean? = false
    var isCollapseClick = false
    private var itemName: String? = null
    private var itemId: String? = null
    private var description: String? = null
    /**
     * Makes handleAnimation's slide-in run once per fragment instance, even when the skeleton is
     * shown and hidden again after a retry.
     */
    private var isAnimationDone: Boolean = false
    /**
     * Kept so onDestroyView can remove it: the window's enter transition outlives this view, and
     * the listener calls requireView, which throws once the view is gone.
     */
    private var sharedTransitionListener: Transition.TransitionListener? = null

    init {
        appBarState = AppBarStateChangeListener.State.IDLE
    }

    /**
     * Hands this screen's view model to TripAdviserFragment, so the base class and this screen
     * work on one instance.
     */
    override val baseViewModel: TripAdvisorViewModel
        get() = mDinningDetailViewModel

    fun getImageUrl(): String {
        return imageUrl
    }

    fun setImageUrl(imageUrl: String) {
        this.imageUrl = imageUrl
    }

    fun getItemId(): String? {
        return itemId
    }

    fun setItemId(itemId: String?) {
        this.itemId = itemId
    }

    /**
     * The offset listener in bindUIData reads getItemName on every full collapse, so a later
     * setItemName shows up the next time the title is set.
     */
    fun getItemName(): String? {
        return itemName
    }

    fun setItemName(itemName: String?) {
        this.itemName = itemName
    }

    fun getDescription(): String? {
        return description
    }

    fun setDescription(description: String?) {
        this.description = description
    }

    /**
     * Step order matters: the Google map views get onCreate before bindMapToUI can call
     * getMapAsync on them, the observers in bindUIData are registered before callApi can emit, and
     * the shared transition listener is added before the postponed enter transition is started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both Google map views receive onCreate even in the China region where bindMapToUI hides
        // them, so onLowMemory, which forwards to them in every region, always reaches a created
        // view. The safe call skips a layout without the view.
        view.findViewById<ScrollableMapView>(R.id.map_view)?.onCreate(savedInstanceState)
        view.findViewById<ScrollableMapView>(R.id.similar_map_view)?.onCreate(savedInstanceState)
        // From Lollipop on, the three header views are pushed down by the status bar height stored
        // in preferences, with _24dp as the default argument; older versions always use _24dp. The
        // toolbar alone also gets a second value of _10dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<RelativeLayout>(R.id.no_network_back).setMargin(
                PreferencesUtil.getIntegerPreference(
                    AppConstants.STATUS_BAR_HEIGHT, resources.getDimension(
                        R.dimen._24dp
                    ).toInt()
                )
            )
            requireView().findViewById<Toolbar>(R.id.tool_bar).setMargin(
                PreferencesUtil.getIntegerPreference(
                    AppConstants.STATUS_BAR_HEIGHT, resources.getDimension(
                        R.dimen._24dp
                    ).toInt()
                ), resources.getDimension(R.dimen._10dp).toInt()
            )
            requireView().findViewById<ConstraintLayout>(R.id.header_dinning_detail).setMargin(
                PreferencesUtil.getIntegerPreference(
                    AppConstants.STATUS_BAR_HEIGHT, resources.getDimension(
                        R.dimen._24dp
                    ).toInt()
                )
            )
        } else {
            requireView().findViewById<RelativeLayout>(R.id.no_network_back).setMargin(
                resources.getDimension(
                    R.dimen._24dp
                ).toInt()
            )
            requireView().findViewById<Toolbar>(R.id.tool_bar).setMargin(
                resources.getDimension(
                    R.dimen._24dp
                ).toInt(), resources.getDimension(R.dimen._10dp).toInt()
            )
            requireView().findViewById<ConstraintLayout>(R.id.header_dinning_detail).setMargin(
                resources.getDimension(
                    R.dimen._24dp
                ).toInt()
            )
        }
        // bindMapToUI runs first so the map fields exist before any observer can draw markers;
        // setViews then wires the header and bindUIData registers the observers.
        bindMapToUI()
        setViews()
        bindUIData()
        sharedAnimationEndListener()
        // Reads the id from the arguments, replacing whatever setItemId stored earlier; callApi
        // reads the same key again rather than this field.
        itemId = arguments?.getString(AppConstants.KEY_ITEM_ID)
        val transitionName: String? = arguments?.getString(AppConstants.KEY_ITEM_TRANSITION_NAME)
        // Without a transition name there is no shared element to wait for, so data is requested
        // at once and the activity's postponed enter transition is released so it does not keep
        // waiting.
        if (transitionName.isNullOrEmpty()) {
            isDatatobeSet = true
            callApi()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) requireActivity().startPostponedEnterTransition()

        } else {
            // Opened through a shared element transition: show the cached image first, data loads after the animation
            val isLike: Boolean? = arguments?.getBoolean(AppConstants.KEY_IS_LIKE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                requireView().findViewById<ImageView>(R.id.img_collapse_view).transitionName =
                    String.format(AppConstants.CARD_IMAGE_TRANSITION, transitionName)
                requireView().findViewById<ImageView>(R.id.img_favourite).transitionName =
                    String.format(AppConstants.FAVOURITE_TRANSITION, transitionName)
            }
            // Shows the favourite state carried from the previous screen before data arrives; a
            // missing KEY_IS_LIKE reads as false and null arguments give null, and both show the
            // unselected heart.
            setLike(isLike)
            val imagePath = arguments?.getString(AppConstants.KEY_CACHED_IMAGE)
            // Paths starting with http or https, matched ignoring case, are used as they are;
            // anything else is treated as a path on the content host and prefixed with it.
            // Example: "/media/a.jpg" becomes the host followed by "/media/a.jpg".
            imageUrl = if (!imagePath.isNullOrEmpty()
                && (imagePath.startsWith("https", true) || imagePath.startsWith("http", true))
            ) {
                imagePath
            } else {
                "https://content-host.example$imagePath"
            }
            // The transition listener and the release of the postponed enter transition happen
            // only in onLoadingStarted, so in this branch the data request depends on the image
            // loader reaching that callback.
            ImageLoader.getInstance().displayImage(
                imageUrl, requireView().findViewById<ImageView>(R.id.img_collapse_view),
                options, object : SimpleImageLoadingListener() {
                    override fun onLoadingStarted(imageUri: String?, view: View?) {
                        super.onLoadingStarted(imageUri, view)
                        // Marks that data is set after the animation rather than immediately;
                        // startAnimation then leads to callApi only when the enter transition
                        // ends.
                        isDatatobeSet = false
                        startAnimation()
                    }
                })
        }
    }

    private fun setViews() {
        // Shows the item name as toolbar title only while the app bar is fully collapsed
        requireView().findViewById<AppBarLayout>(R.id.app_bar_collapse_layout)
            .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                // scrollRange starts at -1 and is read from totalScrollRange on the first
                // callback. verticalOffset runs from 0 when expanded down to -scrollRange when
                // collapsed. Example: with a range of 600, offset -600 gives 0 and sets the title;
                // offset -300 then blanks it once, and isShow keeps later partial offsets from
                // blanking it again.
                var scrollRange = -1
                var isShow = false
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.totalScrollRange
                    }
                    if (scrollRange + verticalOffset == 0) {
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning).title =
                            itemName+""
                        isShow = false
                    } else if (!isShow) {
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning).title =
                            " "
                        isShow = true
                    }
                }
            })
        // Sends the back-button analytics event with the item name, then delegates to the
        // activity's back handling.
        requireView().findViewById<ImageView>(R.id.img_back).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                HandleAnalyticsEvent.sendBackbuttonEvent(EventConstants.SCREEN_DINING_DETAIL,itemName.toString())
                requireActivity().onBackPressed()
            }
        })

        // Builds a share link for this item from its id, its name, the description text currently
        // on screen and imageUrl; imageUrl is still empty when the screen opened without a
        // transition name.
        requireView().findViewById<ImageView>(R.id.img_sync).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                AppUtil.createlink(
                    requireActivity(), itemId,
                    AppConstants.DINING_QUERYPAGE,
                    itemName,
                    requireView().findViewById<TextView>(R.id.tv_description).text.toString(),
                    imageUrl,
                    "",
                    ScreenEnums.DINNING_DETAIL.value
                )
            }
        })

        // Repaints the header for contrast: expanded shows a transparent scrim with white icons,
        // collapsed a white scrim with black icons. The favourite icon is swapped only while
        // unselected, so a selected heart keeps its selected drawable in both states. IDLE, the
        // in-between state, only resets the scrim and leaves appBarState as it was.
        requireView().findViewById<AppBarLayout>(R.id.app_bar_collapse_layout).addOnOffsetChangedListener(object : AppBarStateChangeListener() {

            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.EXPANDED -> {
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning).setContentScrimColor(
                            ContextCompat.getColor(requireContext(),R.color.transparent))
                        appBarState = state
                        requireView().findViewById<ImageView>(R.id.img_back).setColorFilter(
                            ContextCompat.getColor(requireContext(),R.color.colorWhite))
                        if(!requireView().findViewById<ImageView>(R.id.img_favourite).isSelected) {
                            requireView().findViewById<ImageView>(R.id.img_favourite).setImageResource(R.drawable.ic_favourite_un_selected)
                        }
                        requireView().findViewById<ImageView>(R.id.img_sync).setColorFilter(
                            ContextCompat.getColor(requireContext(),R.color.colorWhite))
                    } //EXPANDED.
                    State.COLLAPSED->{
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning).setContentScrimColor(
                                ContextCompat.getColor(requireContext(),R.color.white))
                        appBarState = state
                        requireView().findViewById<ImageView>(R.id.img_back).setColorFilter(
                            ContextCompat.getColor(requireContext(),R.color.colorBlack))
                        if(!requireView().findViewById<ImageView>(R.id.img_favourite).isSelected) {
                            requireView().findViewById<ImageView>(R.id.img_favourite).setImageResource(R.drawable.ic_black_favourite)
                        }
                        requireView().findViewById<ImageView>(R.id.img_sync).setColorFilter(
                            ContextCompat.getColor(requireContext(),R.color.colorBlack))
                    }
                    State.IDLE->{
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning).setContentScrimColor(

                                ContextCompat.getColor(requireContext(),R.color.transparent))
                    }
                    else->{

                    }
                }
            }
        })
        // Title fonts follow the current language, tested by substring ignoring case in the order
        // ar, he, ru; the first match wins, and any other language gets tinos_bold for both the
        // expanded and the collapsed title. Example: a language of "ru" picks the noto_serif pair.
        var TinosFontType : Typeface ?= null
        var tinosBoldFontType : Typeface? = null
        if (LocaleHelper.language.contains("ar", true)) {
            TinosFontType = ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_regular)
            tinosBoldFontType = ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_bold)
        }  else if (LocaleHelper.language.contains("he", true)) {
            TinosFontType = ResourcesCompat.getFont(requireContext(), R.font.heebo_regular)
            tinosBoldFontType = ResourcesCompat.getFont(requireContext(), R.font.heebo_bold)
        } else if (LocaleHelper.language.contains("ru", true)) {
            TinosFontType = ResourcesCompat.getFont(requireContext(), R.font.noto_serif_regular)
            tinosBoldFontType = ResourcesCompat.getFont(requireContext(), R.font.noto_serif_bold)
        } else {
            TinosFontType = ResourcesCompat.getFont(requireContext(), R.font.tinos_bold)
            tinosBoldFontType = ResourcesCompat.getFont(requireContext(), R.font.tinos_bold)
        }
        // Text appearances are applied before the typefaces, so the locale fonts chosen above are
        // the ones the title ends up with.
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning).setExpandedTitleTextAppearance(R.style.style_collapse_toolbar_Expend_dinning)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning).setCollapsedTitleTextAppearance(R.style.style_collapse_toolbar_dinning)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning).setExpandedTitleTypeface(TinosFontType)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning).setCollapsedTitleTypeface(tinosBoldFontType)
    }

    /**
     * All observers here use viewLifecycleOwner, so they stop when the view is destroyed and a
     * recreated view registers a fresh set instead of stacking them.
     */
    private fun bindUIData() {
        // Each emission inflates and appends another banner to street_view_container, so a second
        // emission shows two banners.
        mDinningDetailViewModel.flexiVisual.observe(viewLifecycleOwner,  object : Observer<ComponentData> {
            override fun onChanged(data: ComponentData) {
                // The flexi visual is not shown for Chinese locales
                if(!(LocaleHelper.language.contains("zh", ignoreCase = true))){
                    bindFlexiVisualUIData(data!!)
                }
            }
        })
        // The when has only an else branch, so every non-null value is appended and null is
        // ignored.
        mDinningDetailViewModel.articleData.observe(viewLifecycleOwner, object :
            Observer<ComponentData?> {
            override fun onChanged(data: ComponentData?) {
                when (data) {

                    else -> {
                        data?.let { articleDataList.add(it) }
                    }


                }
            }
        })
        // These observer objects are built with this fragment rather than written as lambdas; like
        // the lambdas, they are tied to viewLifecycleOwner and end with the view.
        mDinningDetailViewModel.dataToDisplay.observe(viewLifecycleOwner, PageDataObserver(this))

        mDinningDetailViewModel.highLightList.observe(
            viewLifecycleOwner,
            object : Observer<List<Highlights>?> {

                override fun onChanged(it: List<Highlights>?) {
                    // Null or empty lists leave the section as it was; a non-empty list shows it
                    // and replaces the adapter, so each emission rebuilds the rows.
                    if (it != null && it.isNotEmpty()) {
                        requireView().findViewById<ConstraintLayout>(R.id.constraint_high_light).visibility =
                            View.VISIBLE
                        // The sub title is made visible in both branches; only its text source
                        // differs, mHighLightLabel when non-empty and the HIGHLIGHT_LABEL config
                        // value otherwise.
                        if (!mHighLightLabel.isNullOrEmpty()) {
                            requireView().findViewById<TextView>(R.id.tv_sub_title).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_sub_title).text =
                                mHighLightLabel
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_sub_title).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_sub_title).text =
                                AppConfigManager.getInstance()
                                    .getConfigValue(
                                        requireContext(),
                                        ConfigConstants.HIGHLIGHT_LABEL
                                    )
                        }

                        mDinningHightLightAdapter = DinningHightLightAdapter(requireContext(), it)
                        with(requireView().findViewById<RecyclerView>(R.id.rv_heighlight_type)) {
                            layoutManager = LinearLayoutManager(requireContext())
                            adapter = mDinningHightLightAdapter
                        }
                    }
                }

            })
        mDinningDetailViewModel._eventTypeList.observe(viewLifecycleOwner, object
            : Observer<List<ContentType>> {
            override fun onChanged(it: List<ContentType>) {
                if (it != null && it.isNotEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.rv_event_type).visibility =
                        View.VISIBLE
                    // Flexbox lays the event type chips in rows from the start edge, wrapping to a
                    // new row when one fills; an empty list leaves the recycler as it was.
                    val layoutManager = FlexboxLayoutManager(requireContext())
                    layoutManager.flexDirection = FlexDirection.ROW
                    layoutManager.justifyContent = JustifyContent.FLEX_START
                    with(requireView().findViewById<RecyclerView>(R.id.rv_event_type)) {
                        setLayoutManager(layoutManager)
                        adapter = EventTypeAdapter(it)
                    }
                }
            }
        })

        mDinningDetailViewModel.smartList.observe(viewLifecycleOwner, BindUIDataObserver(this))

        mDinningDetailViewModel._mapListData.observe(viewLifecycleOwner, MapLatLngObserver(this))
        mDinningDetailViewModel._mapSimilarSearchListData.observe(viewLifecycleOwner, SimilarMapObserver(this))

        mDinningDetailViewModel.servicesList.observe(viewLifecycleOwner, ServicesObserver(this))

        mDinningDetailViewModel.operatingHoursData.observe(viewLifecycleOwner, OperatingHoursObserver(this))

        requireView().findViewById<ConstraintLayout>(R.id.layout_web)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Does nothing while email is null or empty; otherwise shows a chooser for an
                    // ACTION_SEND intent with the address in EXTRA_EMAIL, which takes a String
                    // array.
                    if (!email.isNullOrEmpty() && email != "") {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                        intent.type = "text/html"
                        startActivity(Intent.createChooser(intent, "Send Email"))
                    }
                }

            })
        requireView().findViewById<ConstraintLayout>(R.id.layout_mail)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Does nothing while webUrl is null or empty; otherwise hands the parsed URI
                    // to an ACTION_VIEW intent.
                    if (!webUrl.isNullOrEmpty() && webUrl != "") {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
                        startActivity(intent)
                    }
                }
            })
        requireView().findViewById<AppBarLayout>(R.id.app_bar_collapse_layout)
            .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                var isShow = false
                var scrollRange = -1

                // Same collapse test as in setViews: scrollRange + verticalOffset is 0 only when
                // fully collapsed. This listener sets the title through getItemName, so both
                // listeners write the title on offset changes and their isShow flags are tracked
                // separately.
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.totalScrollRange
                    }
                    // Show the item name as title only while the app bar is fully collapsed
                    if (scrollRange + verticalOffset == 0) {
                        with(
                            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning)
                        ) {
                            setTitle(getItemName())
                        }
                        isShow = false
                    } else if (!isShow) {
                        with(
                            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning)
                        ) {
                            title = " "
                        }
                        isShow = true
                    }
                }
            })
    }

    /**
     * A null or empty buyUrl does nothing. Otherwise itemName must be set, as the !! throws, and
     * requireContext must be a FragmentActivity for the cast. The web page is added over
     * container_layout with buyCta as its title, tagged by the WebViewForEvent class name.
     */
    internal fun openBuyView(buyUrl: String?, buyCta: String?) {
        if (!buyUrl.isNullOrEmpty()) {
            HandleAnalyticsEvent.sendMoreinfoButtonEvent(EventConstants.SCREEN_DINING_DETAIL, itemName!!)
            UINavigationUtil.addFragment(
                requireContext() as FragmentActivity,
                WebViewForEvent().apply {
                    arguments = Bundle().apply {
                        putString(AppConstants.WEB_URL, buyUrl)
                        putString(AppConstants.PAGE_TITLE, buyCta)

                    }
                },
                R.id.container_layout,
                WebViewForEvent::class.java.simpleName
            )
        }
    }

    /**
     * Starts the content 30dp below its place and slides it up while fading in. View.animate
     * returns the same ViewPropertyAnimator each time, so the translation and the alpha chains run
     * as one animation of GENERAL_ANIMATION_DURATION, and the start action makes the container
     * visible as it begins.
     */
    private fun handleAnimation() {
        if (!isAnimationDone) {
            requireView().findViewById<LinearLayout>(R.id.diningdetail_maincontainer)
                .translationY = resources.getDimension(R.dimen._30dp)
            isAnimationDone = true
            requireView().findViewById<LinearLayout>(R.id.diningdetail_maincontainer).animate()
                .translationY(0f)
                .setDuration(AppConstants.GENERAL_ANIMATION_DURATION)
            requireView().findViewById<LinearLayout>(R.id.diningdetail_maincontainer).animate()
                .apply {
                    withStartAction(Runnable {
                        requireView().findViewById<LinearLayout>(R.id.diningdetail_maincontainer).visibility =
                            View.VISIBLE
                    }).alpha(1f)
                        .setDuration(AppConstants.GENERAL_ANIMATION_DURATION)
                }
        }
    }


    /**
     * Adds a one-shot listener to the window's shared element enter transition, then releases the
     * postponed transition. The listener removes itself inside its own end callback, so each
     * transition end triggers at most one callApi. Below Lollipop this method does nothing.
     */
    private fun startAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireActivity().window.sharedElementEnterTransition.addListener(object :
                Transition.TransitionListener {
                override fun onTransitionEnd(p0: Transition?) {
                    callApi()
                    requireActivity().window.sharedElementEnterTransition.removeListener(this)
                }

                override fun onTransitionResume(p0: Transition?) {

                }

                override fun onTransitionPause(p0: Transition?) {
                }

                override fun onTransitionCancel(p0: Transition?) {
                }

                override fun onTransitionStart(p0: Transition?) {
                }

            })
            requireActivity().startPostponedEnterTransition()
        }
    }

    /**
     * Reads the id from the arguments each time rather than the itemId field; with no KEY_ITEM_ID
     * nothing is requested.
     */
    fun callApi() {
        arguments?.getString(AppConstants.KEY_ITEM_ID)?.let { id ->
            mDinningDetailViewModel.getDinningData(id)
        }
    }


    /**
     * Null and false both render as not liked. isSelected records the liked state, which the app
     * bar listener checks before repainting the heart.
     */
    internal fun setLike(it: Boolean?) {
        if (it == true) {
            requireView().findViewById<ImageView>(R.id.img_favourite).isSelected = true
            requireView().findViewById<ImageView>(R.id.img_favourite)
                .setImageResource(R.drawable.ic_favourite_selected)
        } else {
            requireView().findViewById<ImageView>(R.id.img_favourite).isSelected = false
            if (appBarState == AppBarStateChangeListener.State.COLLAPSED) {
                requireView().findViewById<ImageView>(R.id.img_favourite)
                    .setImageResource(R.drawable.ic_black_favourite)
            } else {
                requireView().findViewById<ImageView>(R.id.img_favourite)
                    .setImageResource(R.drawable.ic_favourite_un_selected)
            }
        }
    }

    /**
     * Builds the distance, a space, a line break and the location, then colours and bolds only the
     * distance part. Example: distance "2 km" and location "Old Town" give two lines with both
     * spans over characters 0 to 4. A null location leaves only the distance. With an empty
     * distance the label shows the location alone, or nothing when that is null too.
     */
    internal fun showDistanceAndLocation(distance: String?, location: String?) {
        if (!distance.isNullOrEmpty()) {
            val spanTxt = SpannableString(StringBuilder().append(distance).append(if (location != null) " \n$location" else "").toString())
            val tf: Typeface = Typeface.create(
                ResourcesCompat.getFont(
                    requireContext(),
                    R.font.lato_bold
                ), Typeface.NORMAL
            )
            spanTxt.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blueEventColor)),
                0,
                distance.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanTxt.setSpan( CustomTypefaceSpan(tf) , 0, distance.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            requireView().findViewById<TextView>(R.id.tv_title_location).setText(spanTxt)

            } else {
                requireView().findViewById<TextView>(R.id.tv_title_location).text = location
            }
        }

    /**
     * Google maps get the full camera with DETAIL_MAP_DEFAULT_ZOOM, bearing 90 and tilt 30, while
     * the Baidu branch only recenters and keeps the current zoom. The region check and its cast
     * sit inside the try, so a detached fragment or a map error is logged instead of thrown.
     */
    internal fun animateCameraToMap(lat: Double, long: Double) {
        val cameraPosition =
            CameraPosition.Builder().target(LatLng(lat, long)) // Sets the center of the map to location user
                .zoom(AppConstants.DETAIL_MAP_DEFAULT_ZOOM) // Sets the zoom
                .bearing(90f) // Sets the orientation of the camera to east
                .tilt(30f) // Sets the tilt of the camera to 30 degrees
                .build()
        try {
            if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
                val point = com.baidu.mapapi.model.LatLng(lat, long)
                //  Build MapStatusUpdate object
                val update: MapStatusUpdate = MapStatusUpdateFactory.newLatLng(point)
                //  set MapStatusUpdate object to center the location
                mBaiduMap?.animateMapStatus(update)
            } else {
                if (cameraPosition != null) {
                    val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                    if (cameraUpdate != null) {
                        googleMap?.animateCamera(cameraUpdate)
                    }
                }
            }
        } catch (e: Exception) {
            VADLog.error(e)
        }
    }

    /**
     * Same camera as animateCameraToMap but for the similar maps, and without a try, so exceptions
     * reach the caller. The Google CameraUpdate is built before the region check, in both regions.
     */
    internal fun similarAnimateCameraToMap(lat: Double, long: Double) {
        val cameraPosition =
            CameraPosition.Builder().target(LatLng(lat, long)) // Sets the center of the map to location user
                .zoom(AppConstants.DETAIL_MAP_DEFAULT_ZOOM) // Sets the zoom
                .bearing(90f) // Sets the orientation of the camera to east
                .tilt(30f) // Sets the tilt of the camera to 30 degrees
                .build()
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            val point = com.baidu.mapapi.model.LatLng(lat, long)
            //  Build MapStatusUpdate object
            val update: MapStatusUpdate = MapStatusUpdateFactory.newLatLng(point)
            //  set MapStatusUpdate object to center the location
            mSimilarBaiduMap?.animateMapStatus(update)
        } else {
            similarGoogleMap?.animateCamera(cameraUpdate)
        }

    }

    /**
     * Opens only with a non-empty gallery. type must be set, as the !! throws, and it picks the
     * screen name passed to the gallery; EVENT_DETAIL_SCREEN is false for this screen. The gallery
     * fragment is added over container_layout, tagged by its class name.
     */
    internal fun openGallery() {
        if ((mGalleryList != null) && !(mGalleryList!!.isEmpty())) {
            itemName?.let { HandleAnalyticsEvent.sendGalleryIconEvent(EventConstants.SCREEN_ITINERARY_DETAIL, it) }
            HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_DINING_GALLERY)
            val fragment = BannerImageNVideoFragment()
            val bundle = Bundle()
            bundle.putSerializable(AppConstants.GALLERY_LIST, mGalleryList as Serializable)
            bundle.putBoolean(AppConstants.EVENT_DETAIL_SCREEN, false)
            bundle.putString(AppConstants.SCREEN_NAME, AppUtil.getScreenName(type!!))
            fragment.arguments = bundle
            UINavigationUtil.addFragment(
                requireActivity(), fragment as Fragment, R.id.container_layout, fragment.javaClass.simpleName
            )
        }
    }

    /**
     * Retry hook from the base error views: logs the try-again event and repeats the same request
     * callApi makes.
     */
    override fun callBaseApi() {
        HandleAnalyticsEvent.sendTryagainbuttonEvent(EventConstants.SCREEN_DINING_DETAIL)
        callApi()
    }

    /**
     * Shows the back icons on the error layouts and makes each one finish the whole activity
     * rather than pop this fragment.
     */
    override fun backPage() {
        requireView().findViewById<AppCompatImageView>(R.id.nodata_back)
            .visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.backicon)
            .visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.nodata_back)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    requireActivity().finish()
                }
            })
        requireView().findViewById<AppCompatImageView>(R.id.backicon)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    requireActivity().finish()
                }
            })
    }

    /**
     * Rasterises the drawable at its intrinsic size so any drawable type, vectors included, can
     * serve as a Google marker icon. The drawable must exist and have a positive intrinsic width
     * and height: the !! throws for a missing one and createBitmap throws IllegalArgumentException
     * for a zero or negative size. Each call allocates a new ARGB_8888 bitmap.
     */
    private fun getBitmapDescriptorFromRes(
        context: Context,
        resId: Int
    ): BitmapDescriptor {
        val drawable: Drawable? = ContextCompat.getDrawable(context, resId)
        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Same camera logic as animateCameraToMap; bindMapToUI uses it for the initial camera on the
     * main Baidu map.
     */
    fun animateCamera(lat: Double, long: Double) {
        val cameraPosition =
            CameraPosition.Builder().target(LatLng(lat, long)) // Sets the center of the map to location user
                .zoom(AppConstants.DETAIL_MAP_DEFAULT_ZOOM) // Sets the zoom
                .bearing(90f) // Sets the orientation of the camera to east
                .tilt(30f) // Sets the tilt of the camera to 30 degrees
                .build()
        try {
            if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
                val point = com.baidu.mapapi.model.LatLng(lat, long)
                //  Build MapStatusUpdate object
                val update: MapStatusUpdate = MapStatusUpdateFactory.newLatLng(point)
                //  set MapStatusUpdate object to center the location
                mBaiduMap?.animateMapStatus(update)
            } else {
                if (cameraPosition != null) {
                    val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                    if (cameraUpdate != null) {
                        googleMap?.animateCamera(cameraUpdate)
                    }
                }
            }
        } catch (e: Exception) {
            VADLog.error(e)
        }
    }

    /**
     * Same camera logic as similarAnimateCameraToMap; bindMapToUI uses it for the initial camera
     * on the similar Baidu map.
     */
    fun similarAnimateCamera(lat: Double, long: Double) {
        val cameraPosition =
            CameraPosition.Builder().target(LatLng(lat, long)) // Sets the center of the map to location user
                .zoom(AppConstants.DETAIL_MAP_DEFAULT_ZOOM) // Sets the zoom
                .bearing(90f) // Sets the orientation of the camera to east
                .tilt(30f) // Sets the tilt of the camera to 30 degrees
                .build()
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            val point = com.baidu.mapapi.model.LatLng(lat, long)
            //  Build MapStatusUpdate object
            val update: MapStatusUpdate = MapStatusUpdateFactory.newLatLng(point)
            //  set MapStatusUpdate object to center the location
            mSimilarBaiduMap?.animateMapStatus(update)
        } else {
            similarGoogleMap?.animateCamera(cameraUpdate)
        }
    }

    /**
     * Only Baidu map views are destroyed here, after super; the Google map views are destroyed
     * earlier, in onDestroyView. The similar Baidu view is destroyed only while isSimilarMapCalled
     * is true.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            if (baiduMapView != null) {
                baiduMapView!!.onDestroy()
            }
            if (isSimilarMapCalled) {
                if (similarBaiduMapView != null) {
                    similarBaiduMapView!!.onDestroy()
                }
            }
        }

    }

    /**
     * Clears the marker popup state of whichever provider is active, then pauses that provider's
     * maps. The Google views are looked up in the current view on each call.
     */
    override fun onPause() {
        super.onPause()
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            MarkerInfoBaiduMapPopUp.reset()
        } else {
            MarkerInfoGoogleMapPopUp.reset()
        }

        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            if (baiduMapView != null) {
                baiduMapView!!.onPause()

            }
            if (isSimilarMapCalled) {
                if (similarBaiduMapView != null) {
                    similarBaiduMapView!!.onPause()

                }
            }
        } else {
            if (requireView().findViewById<ScrollableMapView>(R.id.map_view) != null) {
                requireView().findViewById<ScrollableMapView>(R.id.map_view)?.onPause()

            }
            if (requireView().findViewById<ScrollableMapView>(R.id.similar_map_view) != null) {
                if (isSimilarMapCalled) {
                    requireView().findViewById<ScrollableMapView>(R.id.similar_map_view)?.onPause()
                }
            }
        }
    }

    /**
     * Resumes the maps of the active region; the Google views are looked up from the current view
     * each time and skipped when absent.
     */
    override fun onResume() {
        super.onResume()
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            if (baiduMapView != null) {
                baiduMapView!!.onResume()
            }
            if (similarBaiduMapView != null) {
                similarBaiduMapView!!.onResume()
            }
        } else {
            requireView().findViewById<ScrollableMapView>(R.id.map_view)?.onResume()
            if (requireView().findViewById<ScrollableMapView>(R.id.similar_map_view) != null) {
                requireView().findViewById<ScrollableMapView>(R.id.similar_map_view)?.onResume()
            }

        }
    }


    /**
     * Forwards to the Google map views in every region; view may be null here, so the lookups use
     * safe calls instead of requireView.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        view?.findViewById<ScrollableMapView>(R.id.map_view)?.onLowMemory()
        if (view?.findViewById<ScrollableMapView>(R.id.similar_map_view) != null) {
            view?.findViewById<ScrollableMapView>(R.id.similar_map_view)?.onLowMemory()
        }
    }

    /**
     * onViewCreated calls this before any observer is registered. Both popup singletons are reset
     * first, whatever the region. In the China region the Baidu views replace the Google ones, and
     * each BaiduMap gets the normal map type, no zoom controls or compass, a two-finger touch hook
     * and, on first visit, a marker click listener, an initial draw and a camera move. Elsewhere
     * the Google views are shown and a map is requested only when none is stored yet.
     */
    fun bindMapToUI() {
        MarkerInfoGoogleMapPopUp.reset()
        MarkerInfoBaiduMapPopUp.reset()
        if(LocationUtils.isUserRegionInChina(activity as BaseActivity)){
            baiduMapView= view?.findViewById(R.id.baidu_map_view)
            similarBaiduMapView= view?.findViewById(R.id.similar_baidu_map_view)

            baiduMapView?.visibility=View.VISIBLE
            requireView().findViewById<ScrollableMapView>(R.id.map_view)?.visibility=View.GONE
            similarBaiduMapView?.visibility= View.VISIBLE
            requireView().findViewById<ScrollableMapView>(R.id.similar_map_view)?.visibility= View.GONE

            // Acts only on maps kept from an earlier call; on the first call both fields are still
            // null, so these safe calls do nothing.
            if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity)) {
                mBaiduMap?.isMyLocationEnabled =   false
                mSimilarBaiduMap?.isMyLocationEnabled =   false
            }

            //Initalised the Baidu map
            mBaiduMap = baiduMapView?.map
            mSimilarBaiduMap=similarBaiduMapView?.map

            baiduMapView?.showZoomControls(false)
            similarBaiduMapView?.showZoomControls(false)

            // Similar
            //Initalised the Baidu map
            mSimilarBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
            // The my-location layer is on only when GPS is on and a current location with a
            // latitude other than 0.0 is known; a latitude of exactly 0.0 is treated as no fix.
            mSimilarBaiduMap?.isMyLocationEnabled = LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null && LocationUtils.currentLocation?.latitude != 0.0

            // Remove Compass UI
            mSimilarBaiduMap?.uiSettings?.isCompassEnabled=false
            // With two or more pointers the surrounding NestedScrollView is told not to intercept,
            // so pinch gestures reach the map; single-finger drags are left for the scroll view to
            // claim.
            mSimilarBaiduMap?.setOnMapTouchListener {

                if(it.getPointerCount() >= 2){
                    requireView().findViewById<NestedScrollView>(R.id.scrolls).requestDisallowInterceptTouchEvent(true);
                }
            }


            // For restaurant detail
            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
            mBaiduMap?.isMyLocationEnabled =  LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null && LocationUtils.currentLocation?.latitude !=0.0

            baiduMapView?.showZoomControls(false)

            // Remove Compass UI
            mBaiduMap?.uiSettings?.isCompassEnabled=false
            mBaiduMap?.setOnMapTouchListener {

                if(it.getPointerCount() >= 2){
                    requireView().findViewById<NestedScrollView>(R.id.scrolls).requestDisallowInterceptTouchEvent(true);
                }
            }

            if(isFirstVisit){
                // Marks the clicked point by comparing latitude only, so every entry at the same
                // latitude as the clicked marker is marked. Example: points at (1.0, 2.0) and
                // (1.0, 3.0); a tap on either marks both, and the redraw shows both red and moves
                // the camera to each in turn. Returning false leaves the map's default click
                // handling in place.
                mBaiduMap?.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
                    override fun onMarkerClick(marker: com.baidu.mapapi.map.Marker?): Boolean {
                        for (data in mapLatLngtList.orEmpty()) {
                            data?.isMarkerClicked =
                                data?.latitude == marker?.position?.latitude
                        }
                        drawMarkersBaiduMap(false)
                        return false
                    }
                })

                // Draws the initial markers only when points had already arrived before the map
                // was bound; with no points nothing is drawn here.
                if (mapLatLngtList != null && !mapLatLngtList!!.isEmpty() && mapLatLngtList!!.size > 0) {
                    drawMarkersBaiduMap(true)
                }

                // The camera falls back to the configured default point when no usable current
                // location exists. Each coordinate is parsed on its own and a failed parse leaves
                // it at 0.0; for example a valid latitude with an unparsable longitude centres on
                // that latitude at longitude 0.0. This move is issued after the initial draw, so
                // it follows the draw's move to the first point.
                if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null && (LocationUtils.currentLocation?.latitude != 0.0)
                ) {
                    animateCamera(LocationUtils.currentLocation!!.latitude, LocationUtils.currentLocation!!.longitude)
                } else {
                    var latitude=0.0
                    var longitude=0.0

                    try {
                        latitude=  AppConfigManager.getInstance().getConfigValue(this.requireContext(),ConfigConstants.DEFAULT_MAP_LATITUDE).toDouble()
                    }
                    catch (e:Exception){}

                    try {
                        longitude= AppConfigManager.getInstance().getConfigValue(this.requireContext(),ConfigConstants.DEFAULT_MAP_LONGITUDE).toDouble()
                    }
                    catch (e:Exception){}
                    animateCamera(latitude, longitude)
                }
            }
            // Same first-visit setup as above for the similar Baidu map, using
            // similarmapLatLngtList and the similar draw and camera methods.
            if(isSimilarFirstVisit){
                mSimilarBaiduMap?.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
                    override fun onMarkerClick(marker: com.baidu.mapapi.map.Marker?): Boolean {
                        for (data in similarmapLatLngtList.orEmpty()) {
                            data?.isMarkerClicked =
                                data?.latitude == marker?.position?.latitude
                        }
                        similardrawMarkersBaiduMap(false)
                        return false
                    }
                })

                if (similarmapLatLngtList != null && !similarmapLatLngtList!!.isEmpty() && similarmapLatLngtList!!.size > 0) {
                    similardrawMarkersBaiduMap(true)
                }

                if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null && (LocationUtils.currentLocation?.latitude != 0.0)
                ) {
                    similarAnimateCamera(LocationUtils.currentLocation!!.latitude, LocationUtils.currentLocation!!.longitude)
                } else {
                    var latitude=0.0
                    var longitude=0.0

                    try {
                        latitude=  AppConfigManager.getInstance().getConfigValue(this.requireContext(),ConfigConstants.DEFAULT_MAP_LATITUDE).toDouble()
                    }
                    catch (e:Exception){}

                    try {
                        longitude= AppConfigManager.getInstance().getConfigValue(this.requireContext(),ConfigConstants.DEFAULT_MAP_LONGITUDE).toDouble()
                    }
                    catch (e:Exception){}
                    similarAnimateCamera(latitude, longitude)
                }
            }
        }else{
            // Outside China the Baidu views are hidden and the Google view is shown. The similar
            // views are touched only while isSimilarMapCalled is true; otherwise their visibility
            // stays as the layout set it.
            baiduMapView?.visibility=View.GONE
            requireView().findViewById<ScrollableMapView>(R.id.map_view)?.visibility=View.VISIBLE
            if (isSimilarMapCalled) {
                similarBaiduMapView?.visibility=View.GONE
                requireView().findViewById<ScrollableMapView>(R.id.similar_map_view)?.visibility=View.VISIBLE
                // A stored similar map is reused, with its my-location layer turned off when GPS
                // is on; otherwise getMapAsync delivers a map through the callback from
                // similarOnMapReadyCallback.
                if (this.similarGoogleMap != null) {
                    if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity)) {
                        similarGoogleMap?.isMyLocationEnabled = false
                    }
                } else {
                    requireView().findViewById<ScrollableMapView>(R.id.similar_map_view)?.getMapAsync(similarOnMapReadyCallback())
                }
            }
            // Same rule for the main map: reuse a stored map, or request one through the callback
            // from genericOnMapReadyCallback.
            if(googleMap!= null){
                if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity)) {
                    googleMap?.isMyLocationEnabled = false
                }
            }else{
                requireView().findViewById<ScrollableMapView>(R.id.map_view)?.getMapAsync(genericOnMapReadyCallback())
            }
        }
    }

    // Draws a pin per place on the main map (the first or the clicked one selected), plus the current location pin.
    internal fun drawMarkerGoogleMap(isDrawFirstTime: Boolean) {
        // On a first-time draw, isCardOne decides the selected entry as described on that field.
        // On other draws each entry with isMarkerClicked true gets the selected pin and a camera
        // move, and every entry's flag is reset as the loop passes it, so the next non-first draw
        // shows all pins unselected unless a new click marks one.
        val markers = ArrayList<Marker>()
        // Clearing first removes every earlier marker, the current-location pin included, so a
        // redraw replaces the pins rather than stacking them.
        googleMap?.clear()
        mapLatLngtList?.let { mapList ->
            for (data in mapList) {
                if (isDrawFirstTime) {
                    if (mapLatLngtList.isNullOrEmpty().not() && isCardOne.not()) {
                        isCardOne = true
                        marker = googleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(data.latitude!!, data.longitude!!))
                                .title(data.location)
                                .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_selected_pin))
                        )
                        animateCameraToMap(data.latitude!!, data.longitude!!)
                    }else {
                        marker = googleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(data.latitude!!, data.longitude!!))
                                .title(data.location)
                                .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_unselceted_pin))
                        )
                    }
                }else {
                    if (data.isMarkerClicked == true) {
                        marker = googleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(data.latitude!!, data.longitude!!))
                                .title(data.location)
                                .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_selected_pin))
                        )
                        animateCameraToMap(data.latitude!!, data.longitude!!)
                        isSelectedByMarker = false
                    } else {
                        marker = googleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(data.latitude!!, data.longitude!!))
                                .title(data.location)
                                .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_unselceted_pin))
                        )
                    }

                    // indexOf returns the first element equal to data, which is data itself unless
                    // an earlier element compares equal to it.
                    val markerPosition: Int? = mapLatLngtList?.indexOf(data)
                    markerPosition?.let {
                        mapLatLngtList?.get(markerPosition)?.isMarkerClicked = false
                    }
                }
                marker?.let { markers.add(it) }

            }
        }


        // The current-location pin is added after the place pins only when GPS is on and a fix
        // with a latitude other than 0.0 exists; it carries no title.
        if (LocationUtils.isLocationGPSEnabled(requireActivity() as BaseActivity)) {
            if (LocationUtils.currentLocation != null) {
                if (LocationUtils.currentLocation?.latitude != 0.0) {
                    LocationUtils.currentLocation?.let {
                    marker =
                        googleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(it.latitude, it.longitude))
                                .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_current_location))
                        )
                    marker?.let { it1 -> markers.add(it1) }
                }
                }
            }
        }


    }

    // Same as drawMarkerGoogleMap, for the similar-places map.
    internal fun similarDrawMarkerGoogleMap(isDrawFirstTime: Boolean) {
        // Same selection rules as drawMarkerGoogleMap, for the similar map with its own list,
        // first-card flag and selected-by-marker flag.
        val markers = ArrayList<Marker>()
        similarmapLatLngtList?.let { mapList ->
            for (data in mapList) {
                if (isDrawFirstTime) {
                    if (similarmapLatLngtList.isNullOrEmpty().not() && similarisCardOne.not()) {
                        similarisCardOne = true
                        similarMarker = similarGoogleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(data.latitude!!, data.longitude!!))
                                .title(data.location)
                                .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_selected_pin))
                        )
                        similarAnimateCameraToMap(data.latitude!!, data.longitude!!)
                    }else {
                        similarMarker = similarGoogleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(data.latitude!!, data.longitude!!))
                                .title(data.location)
                                .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_unselceted_pin))
                        )
                    }
                }else {
                    if (data.isMarkerClicked == true) {
                        similarMarker = similarGoogleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(data.latitude!!, data.longitude!!))
                                .title(data.location)
                                .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_selected_pin))
                        )
                        similarAnimateCameraToMap(data.latitude!!, data.longitude!!)
                        similarIsSelectedByMarker = false
                    } else {
                        similarMarker = similarGoogleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(data.latitude!!, data.longitude!!))
                                .title(data.location)
                                .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_unselceted_pin))
                        )
                    }

                    val markerPosition: Int? = similarmapLatLngtList?.indexOf(data)
                    markerPosition?.let {
                        similarmapLatLngtList?.get(markerPosition)?.isMarkerClicked = false
                    }
                }
                similarMarker?.let { markers.add(it) }

            }
        }


        // The current-location pin goes on the similar map under the same GPS and non-zero
        // latitude conditions as on the main map.
        if (LocationUtils.isLocationGPSEnabled(requireActivity() as BaseActivity)) {
            if (LocationUtils.currentLocation != null) {
                if (LocationUtils.currentLocation?.latitude != 0.0) {
                    LocationUtils.currentLocation?.let {
                        similarMarker =
                            similarGoogleMap?.addMarker(
                                MarkerOptions()
                                    .position(LatLng(it.latitude, it.longitude))
                                    .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_current_location))
                            )
                        similarMarker?.let { it1 -> markers.add(it1) }
                    }
                }
            }
        }

    }

    /**
     * Baidu counterpart of drawMarkerGoogleMap for the main map: after clearing every overlay, the
     * selected point gets a red pin and the rest grey. Selection on a first-time draw follows
     * isCardOne; otherwise it follows isMarkerClicked, which is reset on each entry as the loop
     * passes it. No current-location pin is added here.
     */
    fun drawMarkersBaiduMap(isDrawFirstTime: Boolean) {
        val markersBaidu = ArrayList<com.baidu.mapapi.map.Marker>()
        mBaiduMap?.clear()
        mapLatLngtList?.forEach {
            if (isDrawFirstTime) {
                // On the first draw only the first entry gets the red pin and the camera
                if (!mapLatLngtList.isNullOrEmpty() && !isCardOne) {
                    isCardOne = true
                    // mBaiduMap must be set before this runs. If it is null, the safe call yields
                    // null and the cast to com.baidu.mapapi.map.Marker throws.
                    baiduMarker = mBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions().position(com.baidu.mapapi.model.LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(
                                com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_red)
                            )
                    ) as com.baidu.mapapi.map.Marker

                    animateCameraToMap(it.latitude!!.toDouble(), it.longitude!!.toDouble())
                } else {
                    baiduMarker = mBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions().position(com.baidu.mapapi.model.LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(
                                com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_grey)
                            )
                    ) as com.baidu.mapapi.map.Marker
                }
            } else {
                // A click sets isMarkerClicked through the listener in bindMapToUI; this redraw
                // shows that point red and moves the camera there, and the reset below clears the
                // flag again.
                if (it.isMarkerClicked == true) {
                    baiduMarker = mBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions().position(com.baidu.mapapi.model.LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(
                                com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_red)
                            )
                    ) as com.baidu.mapapi.map.Marker
                    animateCameraToMap(
                        it.latitude!!,
                        it.longitude!!
                    )
                    isSelectedByMarker = false
                } else {
                    baiduMarker = mBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions().position(com.baidu.mapapi.model.LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(
                                com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_grey)
                            )
                    ) as com.baidu.mapapi.map.Marker
                }
                val position = mapLatLngtList?.indexOf(it)
                if (position != null) {
                    if (mapLatLngtList != null) {
                        mapLatLngtList!![position].isMarkerClicked = false
                    }
                }

            }

            baiduMarker?.let { it1 -> markersBaidu.add(it1) }
        }
    }

    /**
     * Baidu draw for the similar map with the same red and grey rules, using similarisCardOne,
     * similarmapLatLngtList and mSimilarBaiduMap.
     */
    fun similardrawMarkersBaiduMap(isDrawFirstTime: Boolean) {
        val markersBaidu = ArrayList<com.baidu.mapapi.map.Marker>()
        similarmapLatLngtList?.forEach {
            if (isDrawFirstTime) {
                // On the first draw only the first entry gets the red pin and the camera
                if (!similarmapLatLngtList.isNullOrEmpty() && !similarisCardOne) {
                    similarisCardOne = true
                    // mSimilarBaiduMap must be set before this runs. A null overlay result fails
                    // the cast to com.baidu.mapapi.map.Marker.
                    similarBaiduMarker = mSimilarBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions().position(com.baidu.mapapi.model.LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(
                                com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_red)
                            )
                    ) as com.baidu.mapapi.map.Marker

                    similarAnimateCameraToMap(it.latitude!!.toDouble(), it.longitude!!.toDouble())
                } else {
                    similarBaiduMarker = mSimilarBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions().position(com.baidu.mapapi.model.LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(
                                com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_grey)
                            )
                    ) as com.baidu.mapapi.map.Marker
                }
            } else {
                if (it.isMarkerClicked == true) {
                    similarBaiduMarker = mSimilarBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions().position(com.baidu.mapapi.model.LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(
                                com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_red)
                            )
                    ) as com.baidu.mapapi.map.Marker
                    similarAnimateCameraToMap(
                        it.latitude!!,
                        it.longitude!!
                    )
                    similarIsSelectedByMarker = false
                } else {
                    similarBaiduMarker = mSimilarBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions().position(com.baidu.mapapi.model.LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(
                                com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_grey)
                            )
                    ) as com.baidu.mapapi.map.Marker
                }
                val position = similarmapLatLngtList?.indexOf(it)
                if (position != null) {
                    if (similarmapLatLngtList != null) {
                        similarmapLatLngtList!![position].isMarkerClicked = false
                    }
                }

            }

            similarBaiduMarker?.let { it1 -> markersBaidu.add(it1) }
        }
    }

    /**
     * With true, the skeleton and shimmer show while the content, error and network error layouts
     * are hidden. With false, the skeleton goes, the content shows and handleAnimation slides it
     * in once. Any exception, such as a missing view, is reported as an analytics error event and
     * logged rather than thrown.
     */
    override fun handleSkeltonEffect(it: Boolean) {
        try {
            getMainLayout()?.visibility = if (it) {
                View.VISIBLE
            } else {
                View.VISIBLE
            }

            if (it) {
                getSkeltonProgress()?.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.diningdetail_maincontainer)?.visibility =
                    View.GONE
                getErrorLayout()?.visibility =
                    View.GONE
                getNetworkErrorLayout()?.visibility = View.GONE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                    .startShimmer()
            } else {
                getSkeltonProgress()?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.diningdetail_maincontainer)?.visibility =
                    View.VISIBLE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                    .stopShimmer()

                handleAnimation()
            }
        } catch (e: Exception) {
            HandleAnalyticsEvent.apply { sendErrorEvent(EventConstants.SCREEN_DINING_DETAIL, e.toString()) }
            VADLog.debug(e.message.toString())
        }
    }

    /**
     * These four lookups give the base fragment its content, network error, no-data and skeleton
     * layouts; each uses requireView, so they throw when called without a view.
     */
    override fun getMainLayout(): View? {
        return requireView().findViewById<CoordinatorLayout>(R.id.dinning_main_layout)
    }

    override fun getNetworkErrorLayout(): View? {
        return requireView().findViewById(R.id.diningdetail_nonetwork)
    }

    override fun getErrorLayout(): View? {
        return requireView().findViewById(R.id.diningdetail_nodata)
    }

    override fun getSkeltonProgress(): View? {
        return requireView().findViewById(R.id.diningdetail_skelton_layout)
    }

    /**
     * After the base handling, a shown network error also gets back controls that finish the
     * activity.
     */
    override fun handleNetworkError(it: Boolean) {
        super.handleNetworkError(it)
        if (it)
            backPage()
    }

    /**
     * After the base handling, a shown failure also gets back controls that finish the activity.
     */
    override fun handleFailure(it: Boolean) {
        super.handleFailure(it)
        if (it)
            backPage()
    }

    /**
     * Container handed to the base class as its trip adviser layout; read through requireView, so
     * valid only while the view exists.
     */
    override val tripAdviserLayout: ViewGroup
        get() = requireView().findViewById<LinearLayout>(R.id.ll_trip_adviser)

    /**
     * Scales the header image to 1.05 at once when the enter transition starts, then eases it back
     * to 1.0 over ALPHA_DURATION when it ends. Below Lollipop nothing is added.
     */
    private fun sharedAnimationEndListener() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val listener = object :
                android.transition.Transition.TransitionListener {
                override fun onTransitionStart(p0: android.transition.Transition?) {
                    requireView().findViewById<ImageView>(R.id.img_collapse_view)
                        .animate()
                        .scaleX(1.05f)
                        .scaleY(1.05f)
                        .withEndAction { }
                        .setDuration(0)
                }

                override fun onTransitionEnd(p0: android.transition.Transition?) {
                    requireView().findViewById<ImageView>(R.id.img_collapse_view)
                        .animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .withEndAction { }
                        .setDuration(AppConstants.ALPHA_DURATION)
                }

                override fun onTransitionCancel(p0: android.transition.Transition?) {
                }

                override fun onTransitionPause(p0: android.transition.Transition?) {
                }

                override fun onTransitionResume(p0: android.transition.Transition?) {
                }

            }
            sharedTransitionListener = listener
            // The safe calls skip registration when the fragment has no activity or the window has
            // no shared element enter transition.
            activity?.window?.sharedElementEnterTransition?.addListener(listener)
        }

    }

    /**
     * The listener is removed while the activity is still reachable, and the Google map views are
     * destroyed before super.onDestroyView so view still returns them.
     */
    override fun onDestroyView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sharedTransitionListener?.let {
                activity?.window?.sharedElementEnterTransition?.removeListener(it)
            }
        }
        sharedTransitionListener = null
        // The Google map views go with the fragment view, so they are destroyed here
        if (!LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            view?.findViewById<ScrollableMapView>(R.id.map_view)?.onDestroy()
            if (isSimilarMapCalled) {
                view?.findViewById<ScrollableMapView>(R.id.similar_map_view)?.onDestroy()
            }
        }
        super.onDestroyView()
    }
    /**
     * Inflates the flexi visual banner, fills it from the given item and wires its click handlers
     * @param flexiVisual FlexiVisual item
     */
    private fun bindFlexiVisualUIData(flexiVisual: ComponentData) {

        // Inflating with a null parent drops the layout attributes of the inflated root, so the
        // container gets default LinearLayout params when added. Each call adds another container
        // rather than replacing an earlier one.
        val container = LayoutInflater.from(context).inflate(R.layout.layout_fragment_google_360, null)
        requireView().findViewById<LinearLayout>(R.id.street_view_container).addView(container)


        val flexiTitle = container.findViewById<TextView>(R.id.tv_header)
        val imgVisual = container.findViewById<ImageView>(R.id.img_visual)
        val flexiTitleTextView = container.findViewById<TextView>(R.id.textView_title)
        val getIcon = container.findViewById<AppCompatImageView>(R.id.ic_google_360)
        val flexiSubTextView = container.findViewById<TextView>(R.id.textView_subtext)
        val button = container.findViewById<AppCompatButton>(R.id.btn_cta)
        val imgPlayButton = container.findViewById<AppCompatImageView>(R.id.ic_video_play)

        // Each text part is rendered as HTML and shown only when non-empty; the video checks below
        // can hide the sub text again.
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

        AppUtil.loadIconImage(mContext, flexiVisual.flexiVisualIconType?.fields?.icon?.value?.src, getIcon)


        // Relative image paths are prefixed with the portal host, while absolute http or https
        // sources load as they are. A missing or empty source loads nothing and leaves whatever
        // the layout shows.
        if (!flexiVisual.flexiVisualImage?.value?.src.isNullOrEmpty()) {

            // check if the url is valid based on absolute url (starts with "https" or "http)
            val url = flexiVisual.flexiVisualImage?.value?.src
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

        // Chinese locales check the flexiVisualVideoYuku link, others flexiVisualVideoYoutube.
        // With a video link the icon and sub text are hidden and the play button is shown; without
        // one, sub text and icon follow their own content and the play button is hidden.
        if (LocaleHelper.language.contains("zh", true)) {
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

        // Margins depend on which parts exist. With a title, the play button and the icon get
        // _24dp. The sub text gets _6dp when it exists together with a title, a
        // flexiVisualVideoYoutube link or an icon. The button gets _24dp whenever any of title,
        // that link, icon or sub text exists. Example: sub text alone gives the button _24dp and
        // leaves the sub text margin untouched.
        try {
            if (!flexiVisual.flexiVisualTitle?.value.isNullOrEmpty()) {
                imgPlayButton.setMargin(resources.getDimension(R.dimen._24dp).toInt())
                getIcon.setMargin(resources.getDimension(R.dimen._24dp).toInt())
            }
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
        // Image taps go through bannerImageClickEvents, which picks the action from the
        // combination of parts present.
        imgVisual.setOnClickListener {
            bannerImageClickEvents(flexiVisual)
        }

        // The title acts only while there is no CTA text. An external linktype with an href opens
        // the browser; otherwise a non-empty CTA id finishes the activities sharing this task's
        // affinity and relaunches the home screen on that menu. A null linktype makes the !!
        // throw, which the catch only logs, so the tap then does nothing, not even the bounce.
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

                        if (!menuId.isNullOrEmpty()) {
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
        // Plays whichever video link matches the locale, after logging it; with no link the tap
        // only bounces.
        imgPlayButton.setOnClickListener {
            try {
                if (LocaleHelper.language.contains("zh", true)) {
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
                imgPlayButton.startAnimation(clickEvent)
            } catch (ex: java.lang.Exception) {
                VADLog.error(ex)
            }
        }
        // Logs the app button event on every tap, then opens the street view screen in
        // DetailActivity only when an iframe link exists, passing the whole banner item.
        flexiSubTextView.setOnClickListener {
            try {
                HandleAnalyticsEvent.sendFlexivisualAppButtonEvent(EventConstants.SCREEN_DINING_DETAIL,
                        EventConstants.SCREEN_DINING_DETAIL)
                if (!flexiVisual.flexiVisualIframe?.value?.href.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.STREET_VIEW.value)
                    bundle.putSerializable("item", flexiVisual)
                    UINavigationUtil.launchActivity(requireActivity(), DetailActivity::class.java, bundle)
                }
                flexiSubTextView.startAnimation(clickEvent)
            } catch (ex: java.lang.Exception) {
                VADLog.error(ex)
            }

        }
        // Same street view action as the sub text, with the analytics event sent outside the try.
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
        // External CTAs open the browser without an analytics event; internal ones log the event
        // and relaunch home on the CTA id when it is non-empty. As with the title, a null linktype
        // throws at !! and is only logged.
        button.setOnClickListener {
            try {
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
     * Animates the height of view from currentHeight to newHeight, then runs endFun; the
     * operating-hours and services cards use it to expand and collapse their lists.
     */
    fun slideView(view: View, currentHeight: Int, newHeight: Int, duration: Long, endFun: () -> Unit = {}) {
        // Each frame writes the interpolated height into layoutParams and requests layout.
        // Example: 0 to 240 over 300 ms with accelerate-decelerate easing is at 120 at 150 ms.
        // endFun runs from onAnimationEnd, which AnimatorSet also calls after a cancel.
        val slideAnimator = ValueAnimator.ofInt(currentHeight, newHeight).setDuration(duration)
        slideAnimator.addUpdateListener { animation ->
            view.layoutParams.height = animation.animatedValue as Int
            view.requestLayout()
        }
        val animationSet = AnimatorSet()
        animationSet.interpolator = AccelerateDecelerateInterpolator()
        animationSet.play(slideAnimator)
        animationSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                endFun()
            }
        })
        animationSet.start()
    }

    /**
     * The height view needs to show all its content at its current width.
     */
    fun getTargetHeight(view: View): Int {
        // Measures at exactly the current width with unspecified height, so measuredHeight is the
        // full content height. Before the first layout the width is 0, so the content is measured
        // at zero width.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredHeight
    }

    /**
     * Stores the main map and draws its markers once the map is ready.
     */
    fun genericOnMapReadyCallback(): OnMapReadyCallback {
        return GenericMapReadyCallback(this)
    }

    /**
     * Stores the similar-places map and draws its markers once the map is ready.
     */
    fun similarOnMapReadyCallback(): OnMapReadyCallback {
        return SimilarMapReadyCallback(this)
    }
    override fun getLayoutId(): Int {
        return R.layout.layout_activity_dinning_detail
    }

    /**
     * Branches are tested in order and the first match wins. A flexiVisualVideoYoutube link plays
     * only when there is neither CTA text nor title; with either one present no branch matches and
     * the tap does nothing. Otherwise: a title alone opens the CTA, CTA text alone is the app
     * button, an icon alone or sub text alone with an iframe link opens street view, and no parts
     * at all opens the CTA. The local itemId shadows the field.
     */
    private fun bannerImageClickEvents(flexiVisual: ComponentData?) {
        try {
            var itemId: String?
            // video view
            if (!flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && (flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty())) {
                HandleAnalyticsEvent.sendFlexiVisualVideoplayButtonEvent(EventConstants.SCREEN_DINING_DETAIL,
                    flexiVisual?.flexiVisualVideoYoutube?.value?.href!!)
                AppUtil.playVideo(flexiVisual?.flexiVisualVideoYoutube?.value?.href,
                    requireActivity())
            } else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && (flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && (flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && !flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()))) {
                // An external CTA with an href opens the browser; otherwise a non-empty id
                // relaunches home on that menu after finishing the affinity's activities. A null
                // linktype throws at !! and lands in the outer catch.
                if (flexiVisual?.flexiVisualCta?.value?.linktype?.equals("external", true)!! && !flexiVisual?.flexiVisualCta?.value?.href.isNullOrEmpty()) {
                    AppUtil.openBrowswer(activity as BaseActivity,
                        flexiVisual?.flexiVisualCta?.value?.href!!)
                } else if (!flexiVisual?.flexiVisualCta?.value?.id.isNullOrEmpty()) {
                    activity?.finishAffinity()
                    UINavigationUtil.launchInternalHomeActivity(activity as BaseActivity,
                        HomeScreenActivity::class.java,
                        flexiVisual?.flexiVisualCta?.value?.id!!)
                }
            }
            // flexi app button
            else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && (!flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty())) {
                // This branch also logs the app button event before an internal launch, and has
                // its own catch, so a null linktype is logged here instead.
                try {
                    if (flexiVisual?.flexiVisualCta?.value?.linktype?.equals("external",
                            true)!! && !flexiVisual?.flexiVisualCta?.value?.href.isNullOrEmpty()
                    ) {
                        AppUtil.openBrowswer(activity as BaseActivity,
                            flexiVisual?.flexiVisualCta?.value?.href!!)
                    } else {
                        HandleAnalyticsEvent.sendFlexivisualAppButtonEvent(EventConstants.SCREEN_DINING_DETAIL,
                            EventConstants.SCREEN_DINING_DETAIL)
                        itemId = flexiVisual?.flexiVisualCta?.value?.id
                        if (!itemId.isNullOrEmpty()) {
                            activity?.finishAffinity()
                            UINavigationUtil.launchInternalHomeActivity(activity as BaseActivity,
                                HomeScreenActivity::class.java,
                                itemId)
                        }
                    }
                } catch (e: Exception) {
                    VADLog.error(e)
                }
            }
            // street view
            else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && (flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && !flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()) && !flexiVisual?.flexiVisualIframe?.value?.href.isNullOrEmpty()) {
                flexiVisual?.flexiVisualIframe?.value?.href?.let {
                    val mBundle = Bundle()
                    mBundle.putInt(AppConstants.SCREEN_ID,
                        ScreenEnums.STREET_VIEW.value)
                    mBundle.putSerializable("item", flexiVisual)
                    UINavigationUtil.launchActivity(requireActivity(),
                        DetailActivity::class.java,
                        mBundle)
                }
            }
            // street view with sub text
            else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && (flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && !flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()) && !flexiVisual?.flexiVisualIframe?.value?.href.isNullOrEmpty()) {
                flexiVisual?.flexiVisualIframe?.value?.href?.let {
                    val mBundle = Bundle()
                    mBundle.putInt(AppConstants.SCREEN_ID,
                        ScreenEnums.STREET_VIEW.value)
                    mBundle.putSerializable("item", flexiVisual)
                    UINavigationUtil.launchActivity(requireActivity(),
                        DetailActivity::class.java,
                        mBundle)
                }
            }
            // app button
            else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && (flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty())) {
                // With no parts at all the image falls back to the CTA alone, with the same
                // external and internal rules as the title-only case.
                if (flexiVisual?.flexiVisualCta?.value?.linktype?.equals("external", true)!! && !flexiVisual?.flexiVisualCta?.value?.href.isNullOrEmpty()) {
                    AppUtil.openBrowswer(activity as BaseActivity,
                        flexiVisual?.flexiVisualCta?.value?.href!!)
                } else if (!flexiVisual?.flexiVisualCta?.value?.id.isNullOrEmpty()) {
                    activity?.finishAffinity()
                    UINavigationUtil.launchInternalHomeActivity(activity as BaseActivity,
                        HomeScreenActivity::class.java,
                        flexiVisual?.flexiVisualCta?.value?.id!!)
                }
            }
        } catch (e: Exception) {
            VADLog.error(e)
        }
    }

}
