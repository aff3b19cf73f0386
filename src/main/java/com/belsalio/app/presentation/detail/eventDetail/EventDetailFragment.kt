/*
 * Shows one event's detail screen: a collapsing hero-image header, content tabs, a buy-tickets or
 * more-info button, a countdown timer and share, calendar and gallery actions. When the caller
 * passes a transition name, the hero image is loaded first and, on Lollipop and later, event data
 * is requested only after the shared-element enter transition ends; otherwise the request goes out
 * at once. Results arrive through LiveData observers registered in getModelData, which fill the
 * fragment's fields. setBuyTickets, countDownStart, openGallery and the calendar button later read
 * those fields. The base fragment drives the loading, network-error and failure states through the
 * overridden handlers, and the app bar's collapse state recolours the toolbar icons and swaps the
 * title.
 */
package com.belsalio.app.presentation.detail.eventDetail

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.transition.Transition
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.presentation.seeAndDo.adapter.ItineraryAdapter
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.getCenter
import com.belsalio.app.corePlatform.globals.common.base.setMargin
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.PreferencesUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.corePlatform.webview.WebViewForEvent
import com.belsalio.app.data.repositories.DinningDetailsRepository
import com.belsalio.app.data.repositories.FavouritesRepository
import com.belsalio.app.data.repositories.FilterSearchRepository
import com.belsalio.app.data.repositories.SimilarSearchRepository
import com.belsalio.app.data.repositories.SmartSearchRepository
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.domain.model.dataModel.common.EventDescription
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.belsalio.app.domain.model.dataModel.dinningDetail.SimilarSearchMapData
import com.belsalio.app.domain.model.dataModel.dinningDetail.Ticket
import com.belsalio.app.domain.model.dataModel.home.CalenderMonths
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.SimilarSearchUseCase
import com.belsalio.app.domain.useCase.SmartSearchUseCase
import com.belsalio.app.presentation.banner.view.BannerImageNVideoFragment
import com.belsalio.app.presentation.common.commoninterface.OnTabSelectListener
import com.belsalio.app.presentation.common.listener.AppBarStateChangeListener
import com.belsalio.app.presentation.common.view.fragments.FavouritesBaseFragment
import com.belsalio.app.presentation.common.viewModel.FavouritesBaseViewModel
import com.belsalio.app.presentation.detail.eventDetail.dialog.AddToCalenderDialog
import com.belsalio.app.presentation.detail.eventDetail.dialog.IcalenderClick
import com.belsalio.app.presentation.detail.eventDetail.viewModel.EventDetailModelFactory
import com.belsalio.app.presentation.detail.eventDetail.viewModel.EventDetailViewModel
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R
import com.norrito.android.databinding.LayoutCommonVpDarkBinding
import kotlinx.android.synthetic.main.layout_fragment_event_details.*
import kotlinx.android.synthetic.main.layout_fragment_event_details.view.*
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Acts as its own tab listener, registered in setViews. It also serves as the IcalenderClick
 * callback that AddToCalenderDialog calls back into with the chosen schedule entry.
 */
class EventDetailFragment : FavouritesBaseFragment(),
    TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>, IcalenderClick  {

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_event_details
    }

    /**
     * Read from the arguments in onViewCreated and used as the share-link target. A missing
     * argument becomes the text "null" through toString.
     */
    var itemId: String? = null
    /**
     * Kept from the arguments so callBaseApi can retry with the same event id without reading the
     * arguments again.
     */
    var eventId: String? = null
    /**
     * Assigned in onViewCreated per language and applied to tab labels when a tab is unselected.
     */
    private lateinit var regularTypeface: Typeface
    private lateinit var boldTypeface: Typeface

    lateinit var commonAdaptor: ItineraryAdapter
    var nearYouBinding: LayoutCommonVpDarkBinding? = null
    /**
     * Filled by the calendar observer. The calendar button does nothing while this is null or
     * empty.
     */
    private var mCalenderList: List<CalenderMonths>? = null
    var umbrellaEventArray: List<EventDescription>? = null
    var umbrellaEventSmartList: List<SmartListItems>? = null
    var mGalleryList: List<Gallery>? = null
    var type: ContentType? = null
    var scrollBounds: Rect? = null
    var pageTitle: String? = null
    var pagedesc: String? = null
    /**
     * Never changed in the shown code, so setInitialPosition always works on tab 0.
     */
    private var initialSelectedPosition: Int = 0
    var articleDataList = ArrayList<ComponentData>()
    /**
     * False when loading waits for the hero image and shared transition, true when data is
     * requested straight away in onViewCreated.
     */
    var isDatatobeSet: Boolean = false
    var flexiVisualList: ArrayList<ComponentData>? = ArrayList()
    var itemName: String? = null

    //Options for Image Loading........
    val options: DisplayImageOptions = DisplayImageOptions.Builder()
        .showImageOnFail(R.drawable.img_place_holder_large)// Resource or drawable
        .showImageForEmptyUri(R.drawable.img_place_holder_large)// Resource or drawable
        .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(
            false
        ).build()

    /**
     * Set while the skeleton is shown so that the next non-loading call runs the fade-and-slide-in
     * exactly once.
     */
    private var isAnimationToBePerformed: Boolean = false
    /**
     * Updated only on COLLAPSED and EXPANDED, never on IDLE, and read by setLike to pick the
     * unliked heart icon.
     */
    var appBarState: AppBarStateChangeListener.State = AppBarStateChangeListener.State.IDLE
    var imageUrl: String = ""
    var mapLatLngtList: List<SimilarSearchMapData> = mutableListOf()
    var mBuyTicketList: List<Ticket>? = mutableListOf()
    var eventName: String? = ""
    private var runnable: Runnable? = null
    /**
     * Constructed without a looper, so it posts to the looper of the thread that creates the
     * fragment. It carries the one-second countdown ticks.
     */
    private val handler = Handler()
    /**
     * Parsed by countDownStart together with KEY_DUBAI_TIME, so its text must fit
     * DETAIL_SERVER_DATE_FORMAT once that suffix is appended.
     */
    var EVENT_DATE_TIME: String = ""
    var isTimerOrBuyButtonEnable: Boolean = false
    private var ticketWebUrl: String? = ""
    var moreInfoUrl: String? = ""
    /**
     * Chooses the buy button's action: 2 for a single ticket web page, 1 for the ticket list
     * screen, and any other value for the more-info page.
     */
    private var respectedView: Int? = 0
    /**
     * Held so onDestroyView can detach the hero-image zoom listener from the activity window,
     * which outlives this view.
     */
    private var sharedTransitionListener: Transition.TransitionListener? = null

    override fun onTabSelected(p0: TabLayout.Tab?) {
        // the overview tab shows the event details section, the other tabs hide it
        if (p0?.position == 0) {
            isOverViewTabSelected = true
            requireView().events_linear_layouts.visibility = View.VISIBLE
        } else if (p0 != null) {
            isOverViewTabSelected = false
            requireView().events_linear_layouts.visibility = View.GONE
        }
        // Bolds every TextView directly inside the selected tab's view; onTabUnselected restores
        // the regular face. Together they mark the active tab.
        p0?.view?.children?.forEach {
            (it as? TextView)?.typeface = boldTypeface
        }
    }

    override fun onTabReselected(p0: TabLayout.Tab?) {
    }

    override fun onTabUnselected(p0: TabLayout.Tab?) {
        p0?.view?.children?.forEach {
            (it as? TextView)?.typeface = regularTypeface
        }
    }

    /**
     * Built lazily on first access. The factory calls requireContext and requireActivity, so the
     * first access must come after the fragment is attached, which onAttach guarantees.
     */
    private val mEventDetailViewModel: EventDetailViewModel by viewModels {
        EventDetailModelFactory(
            DinningDetailsRepository(requireContext()),
            FavouritesUseCase(FavouritesRepository(requireContext())),
            SmartSearchUseCase(
                SmartSearchRepository(requireContext()),
                FilterSearchRepository(requireContext())
            ),
            SimilarSearchUseCase(SimilarSearchRepository(requireContext())),
            requireActivity() as BaseActivity
        )
    }
     /**
      * Starts true to match tab 0, which a TabLayout selects by default.
      */
     var isOverViewTabSelected: Boolean = true

    /**
     * Reads both ids from the arguments on every call. A missing key reaches the view model as the
     * text "null", because a null value's toString gives that.
     */
    private fun callApi() {
        val mId = this.arguments?.get(AppConstants.KEY_ITEM_ID).toString()
        mEventDetailViewModel.getEventData(
            mId,
            this.arguments?.get(AppConstants.KEY_EVENT_ID).toString()
        )
    }

    /**
     * This is the first access to the lazy view model, so it is created here, after super.onAttach
     * has made the context available.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model outlives a recreated activity, so it is handed the current one
        mEventDetailViewModel.activity = requireActivity() as BaseActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On Lollipop and later, the top offsets use the status bar height saved in preferences,
        // falling back to _24dp. Older versions pass _24dp directly. The toolbar also receives
        // _10dp as a second value.
        when {
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) -> {
                no_network_back.setMargin(
                    PreferencesUtil.getIntegerPreference(
                        AppConstants.STATUS_BAR_HEIGHT,
                        resources.getDimension(R.dimen._24dp).toInt()
                    )
                )
                this.tool_bar.setMargin(
                    PreferencesUtil.getIntegerPreference(
                        AppConstants.STATUS_BAR_HEIGHT,
                        resources.getDimension(R.dimen._24dp).toInt()
                    ),
                    resources.getDimension(R.dimen._10dp).toInt()
                )
                this.header_event_detail.setMargin(
                    PreferencesUtil.getIntegerPreference(
                        AppConstants.STATUS_BAR_HEIGHT,
                            resources.getDimension(R.dimen._24dp).toInt()
                    )
                )
            }
            else -> {
                no_network_back.setMargin(resources.getDimension(R.dimen._24dp).toInt())
                this.tool_bar.setMargin(
                    resources.getDimension(R.dimen._24dp).toInt(),
                    resources.getDimension(R.dimen._10dp).toInt()
                )
                this.header_event_detail.setMargin(resources.getDimension(R.dimen._24dp).toInt())
            }
        }

        // Registers the zoom listener before the image load below can start the shared transition,
        // then wires the views and observers before any data request is made.
        sharedAnimationEndListener()
        setViews()
        getModelData()
        val cachedImage = arguments?.getString(AppConstants.KEY_CACHED_IMAGE)
        val resourceId = arguments?.getString(AppConstants.KEY_ITEM_TRANSITION_NAME)
        // A non-empty transition name means the screen was opened with a shared-element animation
        // from a card. The header image and favourite icon take matching names so the framework
        // can pair them with the source views.
        if (!resourceId.isNullOrEmpty()) {
            val like = arguments?.getBoolean(AppConstants.KEY_IS_LIKE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                requireView().img_collapse_view.transitionName =
                    String.format(AppConstants.CARD_IMAGE_TRANSITION, resourceId)
                requireView().img_favourite.transitionName =
                    String.format(AppConstants.FAVOURITE_TRANSITION, resourceId)
            }

            // Shows the liked state passed by the caller at once, before any data arrives. A
            // missing flag is treated as not liked.
            setLike(like)

            // Absolute addresses are kept as they are; a check for "http" also covers "https". Any
            // other value, such as a relative path, is appended to a fixed content host. A null
            // value is written into the template as the text null.
            imageUrl = if (!cachedImage.isNullOrEmpty() && (cachedImage.startsWith(
                    "https",
                    true
                ) || cachedImage.startsWith("http", true))
            ) {
                cachedImage
            } else {
                "https://content.example$cachedImage"
            }

            ImageLoader.getInstance().displayImage(
                imageUrl,
                requireView().img_collapse_view, options,
                object : SimpleImageLoadingListener() {
                    // Fires when the download begins rather than when it ends, so the postponed
                    // transition is not held back by a slow image.
                    override fun onLoadingStarted(imageUri: String?, view: View?) {
                        super.onLoadingStarted(imageUri, view)
                        isDatatobeSet = false
                        startAnimation()
                    }
                })
        } else {
            // Without a shared element there is nothing to wait for. Data is requested at once and
            // any postponed enter transition is released here.
            isDatatobeSet = true
            callApi()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                requireActivity().startPostponedEnterTransition()
        }
        HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_EVENTS_LISTING)

        // Assigned after the first request has started. callBaseApi later relies on eventId, and
        // the share button relies on both ids.
        itemId = this.arguments?.get(AppConstants.KEY_ITEM_ID).toString()
        eventId = this.arguments?.get(AppConstants.KEY_EVENT_ID).toString()

        // The first matching language code wins, compared case-insensitively. For example, "ar"
        // selects the Arabic Kufi faces, and any language without a match falls back to the Lato
        // faces.
        when {
            LocaleHelper.language.contains("ar", true) -> {
                regularTypeface = Typeface.create(
                    ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_regular),
                    Typeface.NORMAL
                )
                boldTypeface = Typeface.create(
                    ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_bold),
                    Typeface.NORMAL
                )
            }
            LocaleHelper.language.contains("he", true) -> {
                regularTypeface = Typeface.create(
                    ResourcesCompat.getFont(requireContext(), R.font.heebo_regular),
                    Typeface.NORMAL
                )
                boldTypeface = Typeface.create(
                    ResourcesCompat.getFont(requireContext(), R.font.heebo_bold),
                    Typeface.NORMAL
                )
            }
            LocaleHelper.language.contains("ru", true) -> {
                regularTypeface = Typeface.create(
                    ResourcesCompat.getFont(requireContext(), R.font.noto_serif_regular),
                    Typeface.NORMAL
                )
                boldTypeface = Typeface.create(
                    ResourcesCompat.getFont(requireContext(), R.font.noto_serif_bold),
                    Typeface.NORMAL
                )
            }
            else -> {
                regularTypeface = Typeface.create(
                    ResourcesCompat.getFont(requireContext(), R.font.lato_regular),
                    Typeface.NORMAL
                )
                boldTypeface = Typeface.create(
                    ResourcesCompat.getFont(requireContext(), R.font.lato_bold),
                    Typeface.NORMAL
                )
            }
        }
        // Builds and shares a deep link for this event. A null pagedesc is passed as the text
        // "null".
        requireView().img_sync.setOnClickListener {
            AppUtil.createlink(
                requireActivity(), itemId, AppConstants.EVENT_QUERYPAGE,
                pageTitle, pagedesc.toString(), imageUrl, eventId,
                ScreenEnums.EVENT_DETAIL.value
            )

        }
        // Acts only once calendar data has arrived. eventName must be non-null by then, or the !!
        // throws. The dialog opens from the centre of the calendar icon and calls back into
        // onCalenderClick.
        requireView().img_calender.setOnClickListener {
            if (!mCalenderList.isNullOrEmpty()) {
                HandleAnalyticsEvent.sendCalendarbuttonEvent(
                    EventConstants.SCREEN_EVENT_DETAIL,
                    eventName!!
                )
                AddToCalenderDialog(
                    activity as BaseActivity, eventName!!, mCalenderList!!, this,
                    img_calender.getCenter()
                ).show()
            }
        }

        // Shows itemName as the toolbar title only when the bar is fully collapsed. For example,
        // with totalScrollRange 400, an offset of -400 sums to 0 and sets the title. Any other
        // offset blanks it to a single space, once per collapse, tracked by isShow. The range is
        // captured on the first callback.
        requireView().app_bar_collapse_layout.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            var scrollRange = -1
            var isShow = false
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                if (scrollRange + verticalOffset == 0) {
                    collapse_toolbar_dinning.title = itemName
                    isShow = false
                } else if (!isShow) {
                    collapse_toolbar_dinning.title = " "
                    isShow = true
                }
            }
        })
    }

    /**
     * On Lollipop and later, the data request waits for the shared-element enter transition to
     * end. The listener removes itself after firing, so one transition leads to one callApi. Older
     * versions request at once.
     */
    private fun startAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireActivity().window.sharedElementEnterTransition.addListener(object :
                Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition?) {
                    callApi()
                    requireActivity().window.sharedElementEnterTransition.removeListener(this)
                }

                override fun onTransitionResume(transition: Transition?) {}
                override fun onTransitionPause(transition: Transition?) {}
                override fun onTransitionCancel(transition: Transition?) {}
                override fun onTransitionStart(transition: Transition?) {}
            })
            // Releases the postponed enter transition so that the listener registered above can
            // eventually receive onTransitionEnd.
            requireActivity().startPostponedEnterTransition()
        } else {
            callApi()
        }
    }

    private fun getModelData() {
        // The view lifecycle owner is used, so these observers stay active only while the
        // fragment's view exists.
        mEventDetailViewModel.flexiVisual.observe(viewLifecycleOwner, Observer { t ->
            flexiVisualList?.add(t)
        })

        // Each non-null emission is appended rather than replacing earlier ones, so the list grows
        // with every value delivered.
        mEventDetailViewModel.articleData.observe(viewLifecycleOwner, object : Observer<ComponentData?> {
            override fun onChanged(t: ComponentData?) {
                if (t != null) {
                    articleDataList.add(t)
                }
            }
        })
        // The near-you list, page fields and gallery are handled by dedicated observer classes
        // that receive this fragment.
        mEventDetailViewModel.smartList.observe(viewLifecycleOwner, NearYouDataObserver(this))
        mEventDetailViewModel.dataToDisplay.observe(viewLifecycleOwner, PageFieldsObserver(this))
        mEventDetailViewModel.calenderDataList.observe(viewLifecycleOwner, object :
            Observer<List<CalenderMonths>> {
            override fun onChanged(t: List<CalenderMonths>) {
                mCalenderList = t
            }

        })
        mEventDetailViewModel.umbrellaEventListData.observe(viewLifecycleOwner, object :
            Observer<List<EventDescription>?> {
            override fun onChanged(t: List<EventDescription>?) {
                umbrellaEventArray = t
            }

        })

        mEventDetailViewModel.umbrellaEventSmartList.observe(viewLifecycleOwner, object :
            Observer<List<SmartListItems>?> {
            override fun onChanged(t: List<SmartListItems>?) {
                umbrellaEventSmartList = t
            }

        })
        mEventDetailViewModel.mediaGalleryList.observe(viewLifecycleOwner, GalleryObserver(this))
        // A null or empty list is ignored, so an earlier non-empty ticket list is kept.
        // setBuyTickets reads whatever is stored here when it runs.
        mEventDetailViewModel.ticketList.observe(viewLifecycleOwner, object : Observer<List<Ticket>?> {
            override fun onChanged(list: List<Ticket>?) {
                if (!list.isNullOrEmpty() && list.size > 0) {
                    mBuyTicketList = list
                }
            }
        })

        // A null or empty result leaves the previous map list untouched.
        mEventDetailViewModel._mapListData
            .observe(viewLifecycleOwner, object : Observer<List<SimilarSearchMapData>?> {
                override fun onChanged(t: List<SimilarSearchMapData>?) {
                    if (t != null && t.size > 0) {
                        // keep only one entry per coordinate
                        mapLatLngtList = t.distinctBy { Pair(it.latitude, it.longitude) }
                    }
                }
            })
    }

    /**
     * One ticket sets up a direct web purchase (respectedView 2, buy title). Several tickets lead
     * to the list screen (respectedView 1, view-tickets title). With none, the more-info title is
     * used, and the bar appears only if moreInfoUrl is set. respectedView then keeps its earlier
     * value, initially 0, so the click falls through to more info. The click listener is
     * reattached on each call.
     */
    fun setBuyTickets() {
        if (!mBuyTicketList.isNullOrEmpty()) {
            if (mBuyTicketList!!.size == 1) {
                ticketWebUrl = mBuyTicketList!!.get(0).field?.ticketWebUrl?.value
                isTimerOrBuyButtonEnable = true
                requireView().layout_buys.setVisibility(View.VISIBLE)
                requireView().timer_main_layout.setBackgroundColor(resources.getColor(R.color.white))
                requireView().btn_buy_tickets.text = AppConfigManager.getInstance().getConfigValue(
                    requireContext(),
                    ConfigConstants.BUY_TICKET_BUTTON_Title
                )
                respectedView = 2

            } else if (mBuyTicketList!!.size > 1) {
                isTimerOrBuyButtonEnable = true
                requireView().timer_main_layout.setBackgroundColor(resources.getColor(R.color.white))
                requireView().layout_buys.visibility = View.VISIBLE
                requireView().btn_buy_tickets.text = AppConfigManager.getInstance().getConfigValue(
                    requireContext(),
                    ConfigConstants.VIEW_TICKET_BUTTON_Title
                )
                respectedView = 1
            }
        } else {
            requireView().btn_buy_tickets.text = AppConfigManager.getInstance().getConfigValue(
                requireContext(),
                ConfigConstants.MORE_INFO_BUTTON_Title
            )
            if (!moreInfoUrl.isNullOrEmpty()) {
                requireView().timer_main_layout.setBackgroundColor(resources.getColor(R.color.white))
                isTimerOrBuyButtonEnable = true
                requireView().layout_buys.setVisibility(View.VISIBLE)
            }
        }
        requireView().btn_buy_tickets.setOnClickListener {
            openRespectiveView(respectedView)
        }
    }


    /**
     * The liked icon does not depend on the header. The unliked icon is the black variant when the
     * app bar is collapsed over the white scrim, and the light variant otherwise.
     */
    fun setLike(isLiked: Boolean?) {
        if (isLiked == true) {
            requireView().img_favourite.isSelected = true
            img_favourite.setImageResource(R.drawable.ic_favourite_selected)
        } else {
            requireView().img_favourite.isSelected = false
            if (appBarState == AppBarStateChangeListener.State.COLLAPSED) {
                img_favourite.setImageResource(R.drawable.ic_black_favourite)
            } else {
                img_favourite.setImageResource(R.drawable.ic_favourite_un_selected)
            }
        }
    }

    /**
     * Wires the back button, the app bar colour scheme, the toolbar title fonts and the tab
     * listener. It must run before observers deliver data that selects tabs.
     */
    private fun setViews() {
        requireView().img_back.setOnClickListener {
            HandleAnalyticsEvent.sendBackbuttonEvent(
                EventConstants.SCREEN_EVENTS_DETAIL_VIDCONABUDHABI2020,
                itemName.toString()
            )
            requireActivity().onBackPressed()
        }
        // When collapsed, the scrim turns white and the icons black. When expanded, the scrim is
        // transparent and the icons white. IDLE only clears the scrim, so icon colours and
        // appBarState keep their last values. The heart icon is swapped only while it is not
        // selected.
        app_bar_collapse_layout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (state == State.COLLAPSED) {
                    collapse_toolbar_dinning.setContentScrimColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.white
                        )
                    )
                    appBarState = state
                    img_back.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(), R.color.colorBlack
                        )
                    )
                    img_sync.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(), R.color.colorBlack
                        )
                    )
                    img_calender.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(), R.color.colorBlack
                        )
                    )
                    if (!img_favourite.isSelected) {
                        img_favourite.setImageResource(R.drawable.ic_black_favourite)
                    }
                } else if (state == State.EXPANDED) {
                    collapse_toolbar_dinning.setContentScrimColor(
                        ContextCompat.getColor(requireContext(), R.color.transparent)
                    )
                    appBarState = state
                    img_back.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(), R.color.colorWhite
                        )
                    )
                    img_sync.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(), R.color.colorWhite
                        )
                    )
                    img_calender.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(), R.color.colorWhite
                        )
                    )
                    if (!img_favourite.isSelected) {
                        img_favourite.setImageResource(R.drawable.ic_favourite_un_selected)
                    }
                } else if (state == State.IDLE) {
                    collapse_toolbar_dinning.setContentScrimColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.transparent
                        )
                    )
                }
            }

        })
        // The collapsed title uses the bold face of the current language, and the expanded title
        // uses the regular face. For languages without a match, both fall back to tinos_bold.
        val tollFont: Typeface? = when {
            LocaleHelper.language.contains("ar", true) -> ResourcesCompat.getFont(
                requireContext(),
                R.font.notokufiarabic_bold
            )
            LocaleHelper.language.contains("he", true) -> ResourcesCompat.getFont(
                requireContext(),
                R.font.heebo_bold
            )
            LocaleHelper.language.contains("ru", true) -> ResourcesCompat.getFont(
                requireContext(),
                R.font.noto_serif_bold
            )
            else -> ResourcesCompat.getFont(requireContext(), R.font.tinos_bold)
        }

        val expendedTollFont: Typeface? = when {
            LocaleHelper.language.contains("ar", true) -> ResourcesCompat.getFont(
                requireContext(),
                R.font.notokufiarabic_regular
            )
            LocaleHelper.language.contains("he", true) -> ResourcesCompat.getFont(
                requireContext(),
                R.font.heebo_regular
            )
            LocaleHelper.language.contains("ru", true) -> ResourcesCompat.getFont(
                requireContext(),
                R.font.noto_serif_regular
            )
            else -> ResourcesCompat.getFont(requireContext(), R.font.tinos_bold)
        }
        collapse_toolbar_dinning.setExpandedTitleTextAppearance(R.style.style_collapse_toolbar_Expend_dinning)
        collapse_toolbar_dinning.setCollapsedTitleTextAppearance(R.style.style_collapse_toolbar_dinning)
        collapse_toolbar_dinning.setExpandedTitleTypeface(expendedTollFont)
        collapse_toolbar_dinning.setCollapsedTitleTypeface(tollFont)
        tabs_layout.addOnTabSelectedListener(this)
    }

    /**
     * Does nothing until a non-empty gallery list has arrived. type must be set by then because of
     * the !!, and the cast requires the list instance to be Serializable.
     */
    fun openGallery() {
        if (!mGalleryList.isNullOrEmpty()) {
            HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_EVENTS_GALLERY)
            pageTitle?.let {
                HandleAnalyticsEvent.sendGalleryIconEvent(
                    EventConstants.SCREEN_ITINERARY_DETAIL,
                    it
                )
            }
            val galleryFragment =
                BannerImageNVideoFragment()
            val bundle = Bundle()
            bundle.putSerializable(AppConstants.GALLERY_LIST, mGalleryList!! as Serializable)
            bundle.putBoolean(AppConstants.EVENT_DETAIL_SCREEN, true)
            bundle.putString(AppConstants.SCREEN_NAME, AppUtil.getScreenName(type!!))
            galleryFragment.arguments = bundle
            UINavigationUtil.addFragment(
                requireActivity(),
                galleryFragment,
                R.id.container_layout,
                galleryFragment.javaClass.simpleName
            )
        }
    }

    /**
     * Bolds the initial tab by reaching into the TabLayout's first child, treated as the tab
     * strip. Tab 0 is already selected by default, so select() only triggers onTabReselected,
     * which does nothing. The page callback is then invoked manually. commonAdaptor must be
     * initialised first.
     */
    fun setInitialPosition() {
        ((requireView().tabs_layout as TabLayout).get(0) as ViewGroup).get(initialSelectedPosition) .let {
            (it as ViewGroup).children.forEach { view1 ->
                (view1 as? TextView)?.typeface = boldTypeface
            }
        }
        requireView().tabs_layout.getTabAt(initialSelectedPosition)?.select()
        onPageChange(initialSelectedPosition)
    }

    /**
     * Only pages that implement OnTabSelectListener are told that they are now shown; they receive
     * a null tab.
     */
    fun onPageChange(position: Int) {
        val item = commonAdaptor.getItem(position)
        if (item is OnTabSelectListener) {
            item.onTabSelect(null)
        }
    }

    /**
     * Retry path triggered from the error screens. Unlike callApi, it takes the event id from the
     * field saved in onViewCreated rather than from the arguments.
     */
    override fun callBaseApi() {
        HandleAnalyticsEvent.sendTryagainbuttonEvent(EventConstants.SCREEN_EVENT_DETAIL)
        val mId = this.arguments?.get(AppConstants.KEY_ITEM_ID).toString()
        mEventDetailViewModel.getEventData(
            mId,
            this.eventId.toString()
        )
    }

    /**
     * While loading, the skeleton shimmers and the content is hidden at alpha 0 while both error
     * layouts are hidden. When loading ends, the content shows, and the first time after a loading
     * pass it fades in while sliding up from _30dp. Any exception, such as no view being attached,
     * is reported and logged instead of thrown.
     */
    override fun handleSkeltonEffect(isLoading: Boolean) {
        try {
            getMainLayout()?.visibility = View.VISIBLE

            if (isLoading) {
                getSkeltonProgress()?.visibility = View.VISIBLE
                requireView().eventdetail_maincontainer?.visibility = View.GONE
                requireView().eventdetail_maincontainer?.alpha = 0F
                isAnimationToBePerformed = true
                getErrorLayout()?.visibility = View.GONE
                getNetworkErrorLayout()?.visibility = View.GONE
                requireView().shimmer_view_container.startShimmer()
            } else {
                getSkeltonProgress()?.visibility = View.GONE
                requireView().eventdetail_maincontainer?.visibility = View.VISIBLE
                requireView().shimmer_view_container.stopShimmer()

                if (isAnimationToBePerformed) {
                    isAnimationToBePerformed = false
                    requireView().eventdetail_maincontainer.translationY =
                        resources.getDimension(R.dimen._30dp)

                    // Both animate() calls act on the view's single property animator, so alpha
                    // and translation run together with the same duration.
                    requireView().eventdetail_maincontainer.animate().alpha(1F)?.setDuration(
                        AppConstants.GENERAL_ANIMATION_DURATION
                    )
                    requireView().eventdetail_maincontainer.animate().translationY(0F)?.setDuration(
                        AppConstants.GENERAL_ANIMATION_DURATION
                    )
                }
            }

        } catch (e: Exception) {
            HandleAnalyticsEvent.sendErrorEvent(
                EventConstants.SCREEN_EVENT_DETAIL,
                e.toString()
            )
            VADLog.debug(e.message.toString()
            )
        }
    }

    /**
     * Shows back controls on the error screens. Both of them finish the whole activity rather than
     * popping this fragment.
     */
    override fun backPage() {
        requireView().nodata_back.visibility = View.VISIBLE
        requireView().backicon.visibility = View.VISIBLE
        requireView().nodata_back.setOnClickListener {
            requireActivity().finish()
        }
        requireView().backicon.setOnClickListener {
            requireActivity().finish()
        }
    }

    /**
     * Keeps the base class's error display, then adds the back controls whenever an error is
     * shown.
     */
    override fun handleNetworkError(isNetworkError: Boolean) {
        super.handleNetworkError(isNetworkError)
        if (isNetworkError) backPage()
    }

    override fun handleFailure(isFailure: Boolean) {
        super.handleFailure(isFailure)
        if (isFailure) backPage()
    }

    /**
     * Scales the hero image to 1.05 with no duration when the enter transition starts, then eases
     * it back to 1.0 over ALPHA_DURATION when it ends. The listener is kept in a field so
     * onDestroyView can detach it.
     */
    private fun sharedAnimationEndListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val listener = object :
                Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition?) {
                    requireView().img_collapse_view.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .withEndAction { }
                        .setDuration(AppConstants.ALPHA_DURATION)
                }

                override fun onTransitionResume(transition: Transition?) {}
                override fun onTransitionPause(transition: Transition?) {}
                override fun onTransitionCancel(transition: Transition?) {}
                override fun onTransitionStart(transition: Transition?) {
                    //zoom in animation for full screen hero Image
                    requireView().img_collapse_view.animate()
                        .scaleX(1.05f)
                        .scaleY(1.05f)
                        .withEndAction { }
                        .setDuration(0)
                }
            }
            sharedTransitionListener = listener
            activity?.window?.sharedElementEnterTransition?.addListener(listener)
        }
    }

    /**
     * These getters give the base fragment the skeleton, content, network-error and no-data views
     * it toggles. Each one needs the view to exist.
     */
    override fun getSkeltonProgress(): View? {
        return requireView().eventdetail_skelton_layout
    }

    override fun getMainLayout(): View? {
        return requireView().event_main_container
    }

    override fun getFavouriteBaseViewModel(): FavouritesBaseViewModel {
        return mEventDetailViewModel
    }

    override fun getNetworkErrorLayout(): View? {
        return requireView().eventdetail_nonetwork
    }

    override fun getErrorLayout(): View? {
        return requireView().eventdetail_nodata
    }

    /**
     * Opens the calendar's insert page for the chosen date, titled with the event name. The dates
     * are Dubai wall-clock times, as in the add-to-calendar response.
     */
    override fun onCalenderClick(filters: CalenderMonths.ScheduleItems) {
        // Parsing uses the English locale, so month and day names in the pattern are read the same
        // way on every device locale.
        val sdf = SimpleDateFormat(AppConstants.TIMDER_DATE_FORMAT, Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("Asia/Dubai")
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, eventName)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, filters.location)
            .putExtra(CalendarContract.Events.DESCRIPTION, filters.description)
        try {
            // A "T" between the date and time is replaced by a space to fit TIMDER_DATE_FORMAT. If
            // the start fails to parse, the end is not tried. The intent is still started with
            // only title, location and description.
            filters.startDate?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, sdf.parse(it.replace("T", " "))!!.time) }
            filters.endDate?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, sdf.parse(it.replace("T", " "))!!.time) }
        } catch (e: ParseException) {
            VADLog.error(e)
        }
        startActivity(intent)
    }

    /**
     * Does nothing if EVENT_DATE_TIME with the time-zone suffix fails to parse. Otherwise it
     * starts a tick that reposts itself every second until onDestroy removes it. Once the event
     * time has passed, later ticks change nothing on screen.
     */
    fun countDownStart() {
        var eventDate: Date?
        try {
            eventDate = SimpleDateFormat(
                AppConstants.DETAIL_SERVER_DATE_FORMAT, Locale.ENGLISH
            ).parse(
                EVENT_DATE_TIME + AppConstants.KEY_DUBAI_TIME
            )
        } catch (e: Exception) {
            eventDate = null
        }
        if (eventDate != null) {
            // ticks every second and shows the time left until the event starts
            runnable = Runnable {
                try {
                    // The next tick is scheduled before any view work, so an exception later in
                    // the tick, such as a missing config title hitting !!, is logged without
                    // stopping the timer.
                    handler.postDelayed(runnable!!, 1000)
                    val currentDate = Date()
                    if (!currentDate.after(eventDate)) {
                        requireView().timer_main_layout.setBackgroundColor(resources.getColor(R.color.white))
                        requireView().lay_count_downs.visibility = View.VISIBLE
                        isTimerOrBuyButtonEnable = true
                        // Splits the remaining milliseconds into units. For example, diff
                        // 90,061,000 gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and
                        // 90,061 % 60 = 1 second.
                        val diff = eventDate.time - currentDate.time
                        val days = diff / (24 * 60 * 60 * 1000)
                        val hours = (diff / (60 * 60 * 1000) % 24)
                        val minutes = (diff / (60 * 1000) % 60)
                        val seconds = (diff / 1000 % 60)
                        requireView().tv_day?.text = "$days"
                        requireView().tv_hours.text = "$hours"
                        requireView().tv_minutes.text = "$minutes"
                        requireView().tv_seconds.text = "$seconds"
                        requireView().tv_second_titles.text = AppConfigManager.getInstance()
                            .getConfigValue(requireContext(), ConfigConstants.SECONDS_TITLE)!!.uppercase(
                                Locale.getDefault())
                        requireView().tv_minute_titles.text = AppConfigManager.getInstance()
                            .getConfigValue(requireContext(), ConfigConstants.MINS_TITLE)!!.uppercase(
                                Locale.getDefault())
                        requireView().tv_hour_titles.text = AppConfigManager.getInstance()
                            .getConfigValue(requireContext(), ConfigConstants.HOURS_TITLE)!!.uppercase(
                                Locale.getDefault())
                        requireView().tv_days_titles.text = AppConfigManager.getInstance()
                            .getConfigValue(requireContext(), ConfigConstants.DAYS_TITLE)!!.uppercase(
                                Locale.getDefault())
                    }
                } catch (e: ParseException) {
                    VADLog.error(e)
                } catch (e: Exception) {
                    VADLog.error(e)
                }
            }
            handler.postDelayed(runnable!!, 0)
        }
    }


    /**
     * Dispatches the buy button. 1 opens the ticket list with the full ticket list. 2 with a web
     * URL opens that URL in a web view. Everything else, including 2 with a null URL, opens the
     * more-info page only if moreInfoUrl is set. itemName must be non-null for the analytics call.
     */
    private fun openRespectiveView(respectedView: Int?) {
        when {
            respectedView == 1 -> {
                HandleAnalyticsEvent.sendViewTicketsButtonEvent(
                    EventConstants.SCREEN_EVENT_DETAIL,
                    itemName!!
                )
                val buyTicketsFragment = BuyTicketActivity()
                val bundle = Bundle()
                bundle.putSerializable(AppConstants.BUY_TICKET_LIST, mBuyTicketList as Serializable)
                buyTicketsFragment.arguments = bundle
                UINavigationUtil.addFragment(
                    requireActivity(), buyTicketsFragment,
                    R.id.container_layout, buyTicketsFragment.javaClass.simpleName
                )
            }
            respectedView == 2 && ticketWebUrl != null -> {
                HandleAnalyticsEvent.sendBuyTicketsButtonEvent(
                    EventConstants.SCREEN_EVENT_DETAIL,
                    itemName!!
                )
                val webViewFragment =
                    WebViewForEvent()
                val bundle = Bundle()
                bundle.putString(AppConstants.WEB_URL, ticketWebUrl)
                bundle.putString(
                    AppConstants.PAGE_TITLE,
                    AppConfigManager.getInstance()
                        .getConfigValue(requireContext(), ConfigConstants.BUY_TICKET_BUTTON_Title)
                )
                webViewFragment.arguments = bundle
                UINavigationUtil.addFragment(
                    mContext as FragmentActivity, webViewFragment,
                    R.id.container_layout, webViewFragment.javaClass.simpleName
                )
            }
            else -> {
                if (!moreInfoUrl.isNullOrEmpty()) {
                    HandleAnalyticsEvent.sendMoreinfoButtonEvent(
                        EventConstants.SCREEN_EVENT_DETAIL,
                        itemName!!
                    )
                    val webViewFragment =
                        WebViewForEvent()
                    val bundle = Bundle()
                    bundle.putString(AppConstants.WEB_URL, moreInfoUrl)
                    bundle.putString(
                        AppConstants.PAGE_TITLE, AppConfigManager.getInstance().getConfigValue(
                            requireContext(), ConfigConstants.MORE_INFO_BUTTON_Title
                        )
                    )
                    webViewFragment.arguments = bundle
                    UINavigationUtil.addFragment(
                        mContext as FragmentActivity, webViewFragment,
                        R.id.container_layout, webViewFragment.javaClass.simpleName
                    )
                }
            }
        }
    }

    /**
     * The transition listener calls requireView, so it is removed from the activity window before
     * this view goes away, so that a later transition cannot reach a destroyed view.
     */
    override fun onDestroyView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sharedTransitionListener?.let {
                activity?.window?.sharedElementEnterTransition?.removeListener(it)
            }
        }
        sharedTransitionListener = null
        super.onDestroyView()
    }

    /**
     * Stops the countdown. Without this, ticks would keep firing after the fragment is gone, each
     * failing in requireView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (runnable != null)
            handler.removeCallbacks(runnable!!)
    }
}
