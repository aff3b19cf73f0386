/*
 * Shows one itinerary's detail screen: a collapsing header image with title, a tab strip and a
 * pager, all filled from an ItineraryDetailViewModel built on first use. onViewCreated sets
 * status-bar margins, wires listeners and picks one of two start paths. With no transition name in
 * the arguments, the fetch starts at once. Otherwise the cached header image loads first and the
 * fetch waits until the window's shared-element enter transition ends. LiveData observers copy the
 * results into fields, and the ItineraryDataObserver, ItineraryListObserver and
 * MultiCardListObserver helpers receive this fragment instance. Tab callbacks, app-bar listeners
 * and a scroll listener then keep fonts, icon colours and edge gradients in step with what the
 * user sees.
 */
package com.belsalio.app.presentation.detail.itineraryDetail

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.transition.Transition
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.presentation.seeAndDo.adapter.ItineraryAdapter
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoBaiduMapPopUp
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoGoogleMapPopUp
import com.belsalio.app.corePlatform.customViews.viewPager.CustomPager
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.setMargin
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.PreferencesUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.data.repositories.FavouritesRepository
import com.belsalio.app.data.repositories.ItineraryRepositry
import com.belsalio.app.domain.factory.ItineraryDetailViewModelFactory
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.belsalio.app.domain.model.dataModel.dinningDetail.Highlights
import com.belsalio.app.domain.model.dataModel.dinningDetail.SimilarSearchMapData
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.ItineraryDetailUseCase
import com.belsalio.app.presentation.banner.view.BannerImageNVideoFragment
import com.belsalio.app.presentation.common.commoninterface.OnTabSelectListener
import com.belsalio.app.presentation.common.listener.AppBarStateChangeListener
import com.belsalio.app.presentation.common.listener.AppBarStateChangeListener.State
import com.belsalio.app.presentation.common.view.fragments.FavouritesBaseFragment
import com.belsalio.app.presentation.common.viewModel.FavouritesBaseViewModel
import com.belsalio.app.presentation.detail.itineraryDetail.viewModel.ItineraryDetailViewModel
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R
import com.norrito.android.databinding.LayoutCommonVpDarkBinding

import java.io.Serializable

class ItineraryDetailFragment : FavouritesBaseFragment(), TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>,
    ViewTreeObserver.OnScrollChangedListener {
    /**
     * Image options for the header. A failed load or an empty URI shows the large placeholder.
     * Images are cached in memory and on disk, and the old bitmap is not cleared before a new
     * load, so the shared-element image stays visible while the URL resolves.
     */
    internal val options: DisplayImageOptions = DisplayImageOptions.Builder().showImageOnFail(R.drawable.img_place_holder_large)
        .showImageForEmptyUri(R.drawable.img_place_holder_large).cacheInMemory(true)
        .cacheOnDisk(true).resetViewBeforeLoading(false)
        .build()
    internal var multiCardListBinding: LayoutCommonVpDarkBinding? = null
    /**
     * Each value emitted by flexiVisual is appended here. The list is never cleared in this class,
     * so a second fetch adds to the first. If the setter stores null, the safe-call add silently
     * skips later emissions.
     */
    private var flexiVisualList: ArrayList<ComponentData>? = arrayListOf()
    /**
     * Collects non-null articleData emissions in arrival order. It behaves like flexiVisualList:
     * it is append-only and null-tolerant.
     */
    internal var articleDataList: ArrayList<ComponentData>? = arrayListOf()
    /**
     * Set when the skeleton is shown and cleared the first time loading ends. The slide-in and
     * fade-in of the content therefore run once per loading cycle, not on every non-loading call.
     */
    private var isAnimationToBePerformed = false
    /**
     * Holds the last COLLAPSED or EXPANDED state recorded by the listener in setViews; IDLE never
     * overwrites it. setLike uses it to choose the unliked icon colour, and openGallery opens only
     * while it is EXPANDED.
     */
    internal var appBarState = State.IDLE
    internal var _data=PageFieldsData()
    /**
     * Never reassigned in this class, so setInitialPosition always bolds and selects tab 0.
     */
    private var initialSelectedPosition: Int = 0
    internal var mGalleryList: List<Gallery>? = null
    internal var mHighlightList: List<Highlights>? = null
    internal var isTimerOrBuyButtonEnable: Boolean = false
    internal var type: ContentType? = null
    private var mobileDayWiseFallBack: String? = ""
    internal lateinit var commonAdaptor: ItineraryAdapter
    private var mItemId: String? = null
    /**
     * true on the direct path, where the fetch starts immediately. false once the cached header
     * image starts loading on the transition path.
     */
    internal var isDatatobeSet: Boolean = false
    /**
     * Both typefaces are lateinit and assigned in onViewCreated from the locale. A tab callback or
     * setInitialPosition that runs before that throws UninitializedPropertyAccessException.
     */
    private lateinit var boldTypeface: Typeface
    private lateinit var regularTypeface: Typeface
    /**
     * Replaced only by a non-empty list with duplicate coordinates removed. Null or empty
     * emissions keep the previous markers.
     */
    internal var mapLatLngtList: List<SimilarSearchMapData> = mutableListOf()
    private var ctaLevel: String? = null
    private var label: String? = null
    /**
     * Assigned only from the _eventTypeList observer. Reading it before the first emission throws,
     * because it is lateinit.
     */
    internal lateinit var eventTypeList: List<ContentType>
    internal var descr: String? = null
    private var pageTitle: String? = null
    internal var scrollBounds: Rect? = null
    /**
     * Shown as the collapsing toolbar title only while the app bar is fully collapsed. The value
     * is read at that moment, so a later setter call shows up on the next collapse.
     */
    private var toolBarTitle: String = ""
    /**
     * Holds the absolute header URL resolved in onViewCreated. The share button also passes it on.
     */
    private var imageUrl: String = ""
    private var pagedesc:String?=null

    /**
     * Plain accessors over private fields, with no checks. Null and empty values pass through
     * unchanged.
     */
    fun getFlexiVisualList(): ArrayList<ComponentData>? {
        return flexiVisualList
    }
    fun setFlexiVisualList(flexiVisualList: ArrayList<ComponentData>?) {
        this.flexiVisualList = flexiVisualList
    }
    fun getMobileDayWiseFallBack(): String? {
        return mobileDayWiseFallBack
    }
    fun setMobileDayWiseFallBack(mobileDayWiseFallBack: String?) {
        this.mobileDayWiseFallBack = mobileDayWiseFallBack
    }
    fun getLabel(): String? {
        return label
    }
    fun setLabel(label: String?) {
        this.label = label
    }
    fun getPageTitle(): String? {
        return pageTitle
    }
    fun setPageTitle(pageTitle: String?) {
        this.pageTitle = pageTitle
    }
    fun getCtaLevel(): String? {
        return ctaLevel
    }
    fun setCtaLevel(ctaLevel: String?) {
        this.ctaLevel = ctaLevel
    }
    fun getToolBarTitle(): String {
        return toolBarTitle
    }
    fun setToolBarTitle(toolBarTitle: String) {
        this.toolBarTitle = toolBarTitle
    }
    fun getImageUrl(): String {
        return imageUrl
    }
    fun setImageUrl(imageUrl: String) {
        this.imageUrl = imageUrl
    }
    fun getMItemId(): String? {
        return mItemId
    }
    fun setMItemId(mItemId: String?) {
        this.mItemId = mItemId
    }
    fun getPagedesc(): String? {
        return pagedesc
    }
    fun setPagedesc(pagedesc: String?) {
        this.pagedesc = pagedesc
    }
    /**
     * Created lazily by viewModels on first access. The factory needs an attached context, and the
     * host activity must be a BaseActivity or the cast throws ClassCastException.
     */
    private val mItineraryDetailViewModel by viewModels<ItineraryDetailViewModel> {
        ItineraryDetailViewModelFactory(
            ItineraryDetailUseCase(ItineraryRepositry(requireContext())),FavouritesUseCase(
            (
                FavouritesRepository(requireContext())),), requireActivity() as BaseActivity
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_itinery_details
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On Lollipop and later, the top offsets come from the stored status-bar height,
        // defaulting to 24dp if none was saved. Older versions always use 24dp. The toolbar also
        // gets a second value of 51dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<RelativeLayout>(
                R.id.no_network_back
            ).setMargin(
                PreferencesUtil.getIntegerPreference(
                    AppConstants.STATUS_BAR_HEIGHT,
                    resources.getDimension(R.dimen._24dp).toInt()
                )
            )
            requireView().findViewById<Toolbar>(
                R.id.tool_bar
            ).setMargin(PreferencesUtil.getIntegerPreference(
                    AppConstants.STATUS_BAR_HEIGHT,
                    resources.getDimension(R.dimen._24dp).toInt()), resources.getDimension(R.dimen._51dp).toInt())
            requireView().findViewById<ConstraintLayout>(
                R.id.itinerary_header_detail
            ).setMargin(
                PreferencesUtil.getIntegerPreference(
                    AppConstants.STATUS_BAR_HEIGHT,
                    resources.getDimension(R.dimen._24dp).toInt()
                )
            )
        } else {
            requireView().findViewById<RelativeLayout>(
                R.id.no_network_back
            ).setMargin(resources.getDimension(R.dimen._24dp).toInt())
            requireView().findViewById<Toolbar>(
                R.id.tool_bar
            ).setMargin(resources.getDimension(R.dimen._24dp).toInt(), resources.getDimension(R.dimen._51dp).toInt())
            requireView().findViewById<ConstraintLayout>(
                R.id.itinerary_header_detail
            ).setMargin(resources.getDimension(R.dimen._24dp).toInt())
        }

        HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_ITINERARY_DETAIL)

        // Registered before any postponed enter transition is released, so the start and end
        // callbacks that scale the header image are not missed.
        sharedAnimationEndListener()
        setViews()
        // This argument chooses the start path. null or "" means no shared element, so the data is
        // fetched straight away. Any other value, such as "card_3", is formatted into the image
        // and favourite transition names so they match the previous screen's shared views.
        val transitionName = arguments?.getString(AppConstants.KEY_ITEM_TRANSITION_NAME)
        if (transitionName.isNullOrEmpty()) {
            isDatatobeSet = true
            callApi()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Releases the activity's enter transition, in case it was postponed, so the
                // screen appears without waiting for an image.
                requireActivity().startPostponedEnterTransition()
            }
        } else {
            val isLike = arguments?.getBoolean(AppConstants.KEY_IS_LIKE)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                requireView().findViewById<ImageView>(R.id.img_collapse_view)
                    .transitionName =
                    String.format(AppConstants.CARD_IMAGE_TRANSITION, transitionName)
                requireView().findViewById<ImageView>(R.id.img_favourite)
                    .transitionName =
                    String.format(AppConstants.FAVOURITE_TRANSITION, transitionName)
            }

            // A cached URL that begins with "http" or "https", in any case, is used as is.
            // Anything else is treated as a relative path and appended to the fixed host. For
            // example, "/img/a.jpg" becomes host + "/img/a.jpg".
            val cachedImageUrl = arguments?.getString(AppConstants.KEY_CACHED_IMAGE)

            if (!cachedImageUrl.isNullOrEmpty() && (cachedImageUrl.startsWith(
                    "https",
                    true
                ) || cachedImageUrl.startsWith("http", true))
            ) {
                imageUrl = cachedImageUrl
            } else {
                imageUrl = "https://travel-guide.example" + cachedImageUrl
            }

            // A missing KEY_IS_LIKE gives null, which setLike treats as not liked.
            setLike(isLike)

            // When the loader starts this request, the listener marks the data as not yet set and
            // calls startAnimation. The API call is then deferred until the shared-element
            // transition has finished.
            ImageLoader.getInstance().displayImage(imageUrl, requireView().findViewById<ImageView>(R.id.img_collapse_view), options,
                object : SimpleImageLoadingListener() {
                    override fun onLoadingStarted(imageUri: String?, view: View?) {
                        super.onLoadingStarted(imageUri, view)
                        isDatatobeSet = false
                        startAnimation()
                    }
                })
        }
        // Language checks are case-insensitive substring matches tried in order: Arabic, then
        // Hebrew, then Russian. The first match wins, and every other language falls back to Lato.
        // These typefaces are only for tab labels; setViews picks the toolbar fonts separately.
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
                (ResourcesCompat.getFont(requireContext(), R.font.heebo_regular)),
                Typeface.NORMAL
            )
            boldTypeface = Typeface.create(
                (ResourcesCompat.getFont(requireContext(), R.font.heebo_bold)),
                Typeface.NORMAL
            )
        } else if (LocaleHelper.language.contains("ru", true)) {
            regularTypeface = Typeface.create(
                (ResourcesCompat.getFont(requireContext(), R.font.noto_serif_regular)),
                Typeface.NORMAL
            )
            boldTypeface = Typeface.create(
                (ResourcesCompat.getFont(requireContext(), R.font.noto_serif_bold)),
                Typeface.NORMAL
            )
        } else {
            regularTypeface = Typeface.create(
                ResourcesCompat.getFont(
                    requireContext(),
                    R.font.lato_regular
                ), Typeface.NORMAL
            )
            boldTypeface = Typeface.create(
                ResourcesCompat.getFont(requireContext(), R.font.lato_bold),
                Typeface.NORMAL
            )
        }

        setMItemId(arguments?.getString(AppConstants.KEY_ITEM_ID))
        // Also copies the id into a global used for sharing. A missing id becomes the text "null"
        // there, because toString is called on a null String.
        AppConstants.itenaryshare_ItemId= arguments?.getString(AppConstants.KEY_ITEM_ID).toString()


        // Builds a share link from the item id, page title, description, header URL and screen
        // name. The description goes through toString, so an unset value arrives as "null".
        requireView().findViewById<ImageView>(R.id.img_sync).setOnClickListener {
            getMItemId().let {
                AppUtil.createlink(requireActivity(),it,AppConstants.ITENARY_QUERYPAGE,getPageTitle(),getPagedesc().toString(),imageUrl,"",
                    ScreenEnums.ITINERARY_DETAIL.value)
            }
        }

        // scrollRange is read once, on the first callback. The bar is fully collapsed when range +
        // offset == 0; for example, range 600 and offset -600. The real title then appears, and
        // isShow is reset. At any other offset, such as -300, the title becomes a single space
        // only on the first such callback, because isShow then blocks repeated writes.
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(
            object :
                AppBarLayout.OnOffsetChangedListener {
                var scrollRange = -1
                var isShow = false

                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.totalScrollRange
                    }
                    if (scrollRange + verticalOffset == 0) {
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout).title =
                            toolBarTitle
                        isShow = false
                    } else if (!isShow) {
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout).title =
                            " "
                        isShow = true
                    }
                }
            })
        // The true flag asks the pager to draw its pages in reverse order.
        requireView().findViewById<CustomPager>(R.id.view_pager)
            .setPageTransformer(true, NoSlidePageTransformer)
        // Appends without clearing. LiveData redelivers the latest value to a new view lifecycle,
        // so a recreated view can add an item again.
        mItineraryDetailViewModel.flexiVisual.observe(viewLifecycleOwner) {
            flexiVisualList?.add(it)
        }
        mItineraryDetailViewModel.articleData.observe(viewLifecycleOwner){ item ->
            item?.let{
                articleDataList?.add(it)
            }
        }
        // These helper observers are given this fragment so they can write its internal fields and
        // views.
        mItineraryDetailViewModel.dataToDisplay.observe(viewLifecycleOwner, ItineraryDataObserver(this))
        mItineraryDetailViewModel.dayItineraryList.observe(
            viewLifecycleOwner,
            ItineraryListObserver(this)
        )
        // Supplies eventTypeList. Code that reads it must run after this first emission.
        mItineraryDetailViewModel._eventTypeList.observe(viewLifecycleOwner) {
            eventTypeList = it

        }
        mItineraryDetailViewModel.highLightList.observe(viewLifecycleOwner) {
            mHighlightList = it
        }
        // For example, three points where two share the same latitude and longitude become two
        // markers. The first one of each pair is kept.
        mItineraryDetailViewModel.aboutMapList.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                // keep one marker per coordinate
                mapLatLngtList = it.distinctBy { Pair(it.latitude, it.longitude) }
            }
        }
        mItineraryDetailViewModel.description.observe(viewLifecycleOwner) {
            descr = it
        }
        mItineraryDetailViewModel.multiCardList.observe(viewLifecycleOwner, MultiCardListObserver(this))
        // This listener fires for scrolls anywhere in the view tree, not only the tab strip.
        // onDestroyView removes it.
        requireView().findViewById<TabLayout>(R.id.tabs_layout).viewTreeObserver.addOnScrollChangedListener(this)

    }

    /**
     * Adds a one-time listener that fetches the data when the shared-element enter transition
     * ends, then removes itself so a later transition cannot fetch again. It then releases the
     * postponed transition. Below Lollipop nothing is registered.
     */
    private fun startAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireActivity().window.sharedElementEnterTransition.addListener(object :
                Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    callApi()
                    requireActivity().window.sharedElementEnterTransition.removeListener(this)
                }

                override fun onTransitionResume(transition: Transition) {}

                override fun onTransitionPause(transition: Transition) {}

                override fun onTransitionCancel(transition: Transition) {}

                override fun onTransitionStart(transition: Transition) {}
            })
            requireActivity().startPostponedEnterTransition()
        }
    }

    /**
     * Returns without a request when the fragment has no arguments or no item id. Otherwise it
     * asks the view model to load that id.
     */
    private fun callApi() {
        arguments?:return
        arguments?.getString(AppConstants.KEY_ITEM_ID)?.let { mItineraryDetailViewModel.getItineraryDetailData(it) }
    }

     /**
      * The favourite button's selected state mirrors the like flag. When unliked, the icon depends
      * on the header: black on the white collapsed scrim, the un-selected outline over the
      * expanded image. A null flag counts as unliked.
      */
     internal fun setLike(isLike: Boolean?) {
        if (isLike == true) {
            requireView().findViewById<ImageView>(R.id.img_favourite).isSelected = true
            requireView().findViewById<ImageView>(R.id.img_favourite)
                .setImageResource(R.drawable.ic_favourite_selected)
        } else {
            requireView().findViewById<ImageView>(R.id.img_favourite).isSelected = false

            if (appBarState == State.COLLAPSED) {
                requireView().findViewById<ImageView>(R.id.img_favourite)
                    .setImageResource(R.drawable.ic_black_favourite)

            } else
                requireView().findViewById<ImageView>(R.id.img_favourite)
                    .setImageResource(R.drawable.ic_favourite_un_selected)
        }
    }

      /**
       * Wires the back button, which logs analytics then goes back. It also adds an app-bar state
       * listener and sets the collapsing title fonts and styles. The tab listener is attached
       * last.
       */
      fun setViews() {
        requireView().findViewById<ImageView>(R.id.img_back).setOnClickListener {
            HandleAnalyticsEvent.sendBackbuttonEvent(
                EventConstants.SCREEN_ITINERARY_DETAIL_DAY1,
                getPageTitle().toString())
            requireActivity().onBackPressed()
        }

        // COLLAPSED gives a white scrim with black icons, and EXPANDED a transparent scrim with
        // white icons. The favourite icon is swapped only while it is unselected, so a liked icon
        // stays as it is in both states.
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {


                    when (state) {
                        State.COLLAPSED -> {//Collapsed

                            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout).setContentScrimColor(ContextCompat.getColor(requireContext(),R.color.white))

                            appBarState = state

                            requireView().findViewById<ImageView>(R.id.img_back)
                                .setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorBlack))
                            requireView().findViewById<ImageView>(R.id.img_sync)
                                .setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorBlack))
                            if (requireView().findViewById<ImageView>(R.id.img_favourite).isSelected.not())
                                requireView().findViewById<ImageView>(R.id.img_favourite)
                                    .setImageResource(R.drawable.ic_black_favourite)
                        }
                        State.EXPANDED -> {

                            //Expanded

                            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout).setContentScrimColor(ContextCompat.getColor(requireContext(),R.color.transparent))

                            appBarState = state
                            requireView().findViewById<ImageView>(R.id.img_back)
                                .setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorWhite))
                            requireView().findViewById<ImageView>(R.id.img_sync)
                                .setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorWhite))
                            if (requireView().findViewById<ImageView>(R.id.img_favourite).isSelected.not())
                                requireView().findViewById<ImageView>(R.id.img_favourite)
                                    .setImageResource(R.drawable.ic_favourite_un_selected)
                        }
                        // Only the scrim changes in this state. appBarState keeps the last
                        // collapsed or expanded value.
                        State.IDLE -> {
                            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout).setContentScrimColor(ContextCompat.getColor(requireContext(),R.color.transparent))

                            //Idle
                        }
                        else -> {
                        }
                    }
                }

            })
        // The title fonts use the same locale order as onViewCreated. The default branch, though,
        // uses Tinos Bold for both the expanded and collapsed titles.
        val fontRegular: Typeface?
        val fontBold: Typeface?
        if (LocaleHelper.language.contains("ar", true)) {
            fontRegular =
                ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_regular)
            fontBold =
                ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_bold)
        } else if (LocaleHelper.language.contains("he", true)) {
            fontRegular = (ResourcesCompat.getFont(requireContext(), R.font.heebo_regular))
            fontBold = (ResourcesCompat.getFont(requireContext(), R.font.heebo_bold))
        } else if (LocaleHelper.language.contains("ru", true)) {
            fontRegular = (ResourcesCompat.getFont(requireContext(), R.font.noto_serif_regular))
            fontBold = (ResourcesCompat.getFont(requireContext(), R.font.noto_serif_bold))
        } else {
            fontRegular = ResourcesCompat.getFont(requireContext(), R.font.tinos_bold)
            fontBold = ResourcesCompat.getFont(requireContext(), R.font.tinos_bold)
        }
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout)
            .setExpandedTitleTextAppearance(R.style.style_collapse_toolbar_Expend_dinning)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout)
            .setCollapsedTitleTextAppearance(R.style.style_collapse_toolbar_dinning)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout)
            .setExpandedTitleTypeface(fontRegular)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_layout)
            .setCollapsedTitleTypeface(fontBold)
        requireView().findViewById<TabLayout>(R.id.tabs_layout)
            .addOnTabSelectedListener(this)


    }

      /**
       * Opens the gallery overlay only when there is at least one gallery item and the header is
       * fully expanded. The list is put in the bundle through a cast to Serializable, so the
       * runtime list type must implement it. The screen name needs type to be non-null at this
       * point.
       */
      internal fun openGallery() {
        mGalleryList?.let {

            if (it.isNotEmpty() && appBarState == State.EXPANDED) {
                HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_ITINERARY_GALLERY)

                getPageTitle()?.let { pageTitle ->
                    HandleAnalyticsEvent.sendGalleryIconEvent(
                        EventConstants.SCREEN_ITINERARY_DETAIL,
                        pageTitle
                    )
                }
                val bannerGallery = BannerImageNVideoFragment()
                val bundle = Bundle()
                bundle.putSerializable(AppConstants.GALLERY_LIST, it as Serializable)
                bundle.putBoolean(AppConstants.EVENT_DETAIL_SCREEN, false)
                bundle.putString(AppConstants.SCREEN_NAME, AppUtil.getScreenName(type!!))
                bannerGallery.arguments = bundle
                UINavigationUtil.addFragment(
                    requireActivity(),
                    bannerGallery as Fragment,R.id.container_layout ,
                      bannerGallery.javaClass.simpleName
                )
            }

        }


    }

    override fun onTabSelected(tab: TabLayout.Tab?) {

        // A tab's view is a ViewGroup. Every TextView child is switched to bold to mark the
        // selection.
        tab?.view?.let {
            val parents = it as ViewGroup
            for (view in parents.children) {

                when (view) {
                    is TextView -> view.typeface = boldTypeface
                }

            }
        }

        // Analytics gets the tab text, or "" when the tab has no text.
        var name = ""
        if (tab?.text.isNullOrEmpty().not()) {
            name = tab?.text.toString()
        }
        HandleAnalyticsEvent.sendHeaderClickEvent(
            EventConstants.SCREEN_ITINERARY_DETAIL,
            name
        )

        // Both map marker popups are reset on every tab change, so a popup from one page does not
        // carry over to another.
        MarkerInfoGoogleMapPopUp.reset()
        MarkerInfoBaiduMapPopUp.reset()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Mirrors onTabSelected and returns the tab's labels to the regular typeface.
        tab?.view?.let {
            val parents = it as ViewGroup
            for (view in parents.children) {

                when (view) {
                    is TextView -> view.typeface = regularTypeface
                }

            }
        }

        MarkerInfoGoogleMapPopUp.reset()
        MarkerInfoBaiduMapPopUp.reset()
    }

    override fun onTabReselected(p0: TabLayout.Tab?) {

    }

    /**
     * The TabLayout's first child is the strip holding the tab views, so the tab at
     * initialSelectedPosition is taken from there. This needs the tabs to exist and the typefaces
     * to be set; otherwise the index lookup or the lateinit read throws.
     */
    internal fun setInitialPosition() {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabs_layout)
        val parents = tabLayout[0] as ViewGroup
        val tab = parents[initialSelectedPosition] as ViewGroup
        for (view in tab.children) {
            when (view) {
                is TextView -> view.typeface = boldTypeface
            }
        }

        tabLayout.getTabAt(initialSelectedPosition)?.select()
    }

    /**
     * commonAdaptor must be initialised before this runs. Only pages that implement
     * OnTabSelectListener are notified, and they receive a null tab.
     */
    internal fun onPageChange(position: Int) {
        val lifeCycleObserver = commonAdaptor.getItem(position)
        if (lifeCycleObserver is OnTabSelectListener) {
            lifeCycleObserver.onTabSelect(null)
        }
    }

    /**
     * Retry entry point from the base fragment. It logs the try-again event and requests the same
     * id again; with no arguments or id, nothing is fetched.
     */
    override fun callBaseApi() {

        HandleAnalyticsEvent.sendTryagainbuttonEvent(
            EventConstants.SCREEN_ITENARY_DETAIL
        )
        arguments?.getString(AppConstants.KEY_ITEM_ID)
            ?.let { mItineraryDetailViewModel.getItineraryDetailData(it) }
    }

    /**
     * Shows the back controls on the error screens. Both controls finish the whole activity rather
     * than popping this fragment.
     */
    override fun backPage() {
        requireView().findViewById<AppCompatImageView>(R.id.nodata_back ).visibility= View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.backicon ).visibility= View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.nodata_back ).setOnClickListener { requireActivity().finish() }
        requireView().findViewById<AppCompatImageView>(R.id.backicon ).setOnClickListener { requireActivity().finish() }

    }

    /**
     * These views are handed to the base class so it can switch between skeleton, content,
     * no-network and no-data states.
     */
    override fun getSkeltonProgress(): View? {
        return requireView().findViewById(R.id.tinarydetail_skelton_layout)
    }

    override fun getMainLayout(): View? {
        return requireView().findViewById<CoordinatorLayout>(
            R.id.itinary_data_container
        )
    }

    override fun getNetworkErrorLayout(): View? {
        return requireView().findViewById(R.id.tinarydetail_nonetwork)
    }

    override fun getErrorLayout(): View? {
        return requireView().findViewById(R.id.itinarydetail_nodata)
    }

    override fun getFavouriteBaseViewModel(): FavouritesBaseViewModel {
        return mItineraryDetailViewModel
    }

    /**
     * In Arabic and Hebrew the tab strip scrolls the other way, so the right gradient view is
     * passed as the "left" one. The fade then always sits on the edge the content has scrolled
     * past.
     */
    override fun onScrollChanged() {
        val scrollX = requireView().findViewById<TabLayout>(R.id.tabs_layout).scrollX
        Log.d(">>>>>>scroll>>>>>", scrollX.toString())

        val maxScrollWidth =
            requireView().findViewById<TabLayout>(R.id.tabs_layout).getChildAt(0).measuredWidth
        Log.d(">>>>>max scroll>>>>>", maxScrollWidth.toString())

        val deviceDisplayWidth = requireActivity().windowManager.defaultDisplay.width
        Log.d(">>>>>device width>>>>>", deviceDisplayWidth.toString())

        if (LocaleHelper.language.contains("ar", true) || LocaleHelper.language
                .contains("he", true)
        ) {
            val vRight: View = requireView().findViewById(R.id.v_right_tab)
            val vLeft: View = requireView().findViewById(R.id.v_left_tab)
            showOrHideTabGradient(scrollX, vRight, vLeft)
        } else {
            val vLeft: View = requireView().findViewById(R.id.v_left_tab)
            val vRight: View = requireView().findViewById(R.id.v_right_tab)
            showOrHideTabGradient(scrollX, vLeft, vRight)
        }
    }

    /**
     * The leading gradient shows whenever scrollX > 0. The trailing one shows while scrollX is
     * below content width minus display width. For example, a 1500px strip on a 1080px display
     * gives a limit of 420: at scrollX 200 both show, and at 420 the trailing one hides. If the
     * strip fits on screen, the trailing gradient stays hidden.
     */
    private fun showOrHideTabGradient(scrollX: Int, vLeft: View, vRight: View) {
        if (scrollX > 0) {
            vLeft.visibility = View.VISIBLE
        } else {
            vLeft.visibility = View.GONE
        }

        val maxScrollWidth =
            requireView().findViewById<TabLayout>(R.id.tabs_layout).getChildAt(0).measuredWidth
        val deviceDisplayWidth = requireActivity().windowManager.defaultDisplay.width

        val maxScrollAllowed = maxScrollWidth - deviceDisplayWidth

        if (maxScrollAllowed > 0) {
            if (scrollX < maxScrollAllowed) {
                vRight.visibility = View.VISIBLE
            } else {
                vRight.visibility = View.GONE
            }
        } else {
            vRight.visibility = View.GONE
        }
    }

    /**
     * While loading, the shimmer skeleton is shown, the content is hidden at alpha 0, and the
     * error layouts are cleared. When loading ends after a skeleton phase, the content starts 30dp
     * lower, slides up and fades in, both over GENERAL_ANIMATION_DURATION. Any exception thrown
     * here is caught and ignored.
     */
    override fun handleSkeltonEffect(isLoading: Boolean) {
        try {
            getMainLayout()?.visibility = View.VISIBLE
            if (isLoading) {
                getSkeltonProgress()?.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.itinarydetail_maincontainer)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.itinarydetail_maincontainer)?.alpha = 0f
                isAnimationToBePerformed = true
                getErrorLayout()?.visibility = View.GONE
                getNetworkErrorLayout()?.visibility = View.GONE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).startShimmer()
            } else {
                if (isAnimationToBePerformed) {
                    isAnimationToBePerformed = false
                    requireView().findViewById<LinearLayout>(R.id.itinarydetail_maincontainer).translationY =
                        resources.getDimension(R.dimen._30dp)
                    requireView().findViewById<LinearLayout>(R.id.itinarydetail_maincontainer).animate()
                        .translationY(0f).apply {
                            duration = AppConstants.GENERAL_ANIMATION_DURATION
                        }
                    requireView().findViewById<LinearLayout>(R.id.itinarydetail_maincontainer).animate()
                        .alpha(1f).apply {
                            duration = AppConstants.GENERAL_ANIMATION_DURATION
                        }
                }
                getSkeltonProgress()?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.itinarydetail_maincontainer)?.visibility =
                    View.VISIBLE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmer()
            }
        } catch (e: Exception) {

        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated, so the listener does not outlive this
        // fragment's view.
        requireView().findViewById<TabLayout>(R.id.tabs_layout).viewTreeObserver.removeOnScrollChangedListener(this)
        super.onDestroyView()
    }

    /**
     * When the shared-element transition starts, the header image jumps to 105% scale. When it
     * ends, the image animates back to 100% over ALPHA_DURATION. This listener stays on the
     * window's transition and is not removed.
     */
    private fun sharedAnimationEndListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.sharedElementEnterTransition?.addListener(object :
                Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    requireView().findViewById<ImageView>(R.id.img_collapse_view).animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .withEndAction(TransitionEndNoOp)
                        .setDuration(AppConstants.ALPHA_DURATION)
                }

                override fun onTransitionResume(transition: Transition) {}

                override fun onTransitionPause(transition: Transition) {}

                override fun onTransitionCancel(transition: Transition) {}

                override fun onTransitionStart(transition: Transition) {
                    requireView().findViewById<ImageView>(R.id.img_collapse_view).animate()
                        .scaleX(1.05f)
                        .scaleY(1.05f)
                        .withEndAction(TransitionStartNoOp)
                        .setDuration(0)
                }
            })
        }
    }

     override fun handleNetworkError(isLoading: Boolean) {
        // After the base class updates its layouts, a shown network error also brings up the back
        // controls.
        super.handleNetworkError(isLoading)
        if (isLoading){
            backPage()
        }
     }

    override fun handleFailure(isFailureOccured: Boolean) {
        // On failure, the back controls are added on top of the base class's error handling.
        super.handleFailure(isFailureOccured)
        if(isFailureOccured)  {
            backPage()
        }
    }
}
