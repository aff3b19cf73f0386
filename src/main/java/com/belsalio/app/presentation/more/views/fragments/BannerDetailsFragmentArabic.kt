/*
 * Shows a detail page for one banner item, chosen by the "item" fragment argument, and fills it
 * from several data streams of the view model. onActivityCreated reads the id, asks
 * BannerDetailsViewModel to load layout details, then wires the click handlers and registers
 * observers for header data, contact options, quick links, editorial text, privacy and terms
 * headings, and fetched text content. Each contact-options emission ends in updateUI, which
 * compares the id with configured ids to pick a screen variant: contact-us, a business variant, or
 * privacy/terms with a plain toolbar. updateUI also sets the analytics screen name, so it must run
 * before click events carry a meaningful name. The base fragment gets the skeleton, main, error
 * and no-network views from this class and calls callBaseApi to retry a failed load.
 */
package com.belsalio.app.presentation.more.views.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.norrito.android.R
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.common.base.setMargin
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.PreferencesUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.data.repositories.BannerRepository
import com.belsalio.app.domain.factory.BannerDetailsFactory
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.smartsearch.Filters
import com.belsalio.app.domain.useCase.BannerUseCase
import com.belsalio.app.presentation.common.listener.AppBarStateChangeListener
import com.belsalio.app.presentation.common.listener.AppBarStateChangeListener.State
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity
import com.belsalio.app.presentation.more.viewModel.BannerDetailsViewModel
import com.belsalio.app.presentation.more.views.adapter.JoinCommunityListAdapter
import com.belsalio.app.presentation.search.view.activities.GlobalSearchActivity
import com.belsalio.app.resources.localization.LocaleHelper

/**
 * The fragment is its own View.OnClickListener, so every view registered in setOnClickOnViews goes
 * to the single onClick dispatcher, which branches on the view id.
 */
class BannerDetailsFragmentArabic : BaseFragment(), View.OnClickListener {

    /**
     * Holds the last COLLAPSED or EXPANDED state reported by the app bar listener. Intermediate
     * states fall into the empty else branch and leave it unchanged.
     */
    private var appBarState: State = State.IDLE
    /**
     * Id read from the "item" argument. It drives the initial load, the retry in callBaseApi and
     * the variant choice in updateUI. It keeps its initial value when the fragment has no
     * arguments, and then no load is started.
     */
    private var itemID: String? = AppConstants.EMPTY_STRING
    /**
     * Title sent with analytics events. The header observer sets it from name or pageHeading, and
     * the privacy and terms observers overwrite it with their heading, so whichever stream emits
     * last wins.
     */
    private var pageTitle: String = ""
    /**
     * Analytics screen name. Only updateUI assigns it, so events fired before the first
     * contact-options emission carry the initial value.
     */
    private var screeName: String = ""
    /**
     * Adapter for the horizontal community list. It is created anew on each quick-links emission.
     */
    private var joinCommunityListAdapter: JoinCommunityListAdapter? = null
    /**
     * Contact-options data. Every contact action and the call-to-action button in onClick do
     * nothing while this is null.
     */
    private var componentData: ComponentData? = null
    /**
     * Shared by the quick-links, editorial, privacy and terms observers. Each observer overwrites
     * it, so it holds whichever of those streams emitted most recently.
     */
    private var componentLinkData: ComponentData? = null
    /**
     * Link target id taken from contact options and put into the bundle for the events screen. It
     * is separate from itemID, which identifies this page.
     */
    private var itemId: String? = ""
    /**
     * Groups of content types parsed by AppUtil.moreFilters from the link's query string. It is
     * read back at once to build filters.
     */
    private var _filterTypeList: MutableLiveData<List<List<ContentType>>> = MutableLiveData()
    /**
     * Flattened taxonomy key/value pairs built from _filterTypeList. It stays null until a link
     * with a query string arrives, and it is passed to the events screen only when non-empty.
     */
    private var filters: MutableList<Filters>? = null

    /**
     *  View model built through BannerDetailsFactory
     * */
    private val mBannerViewModel by viewModels<BannerDetailsViewModel> {
        // The view model is created lazily on first access, with a repository built on the hosting
        // activity. The cast requires the host to be a BaseActivity by then.
        BannerDetailsFactory(
            BannerUseCase(BannerRepository(activity as BaseActivity))
        )
    }

    /**
     * Hands the view model to the base fragment, which can then drive loading and error states
     * from it.
     */
    override fun getViewModel(): BaseViewModel {
        return mBannerViewModel
    }

    /**
     * The same layout supplies every view id looked up below, including the skeleton, error and
     * no-network containers.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_activity_banner_details_arabic
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On API 21 and later, each of the four top bars is pushed down by the status bar height
        // stored in preferences. When no height is stored, the _24dp dimension is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<RelativeLayout>(
                R.id.no_network_back
            ).setMargin(
                PreferencesUtil.getIntegerPreference(
                    AppConstants.STATUS_BAR_HEIGHT,
                    this.resources.getDimension(R.dimen._24dp).toInt()
                )
            )
            requireView().findViewById<Toolbar>(
                R.id.tool_bar
            ).setMargin(
                PreferencesUtil.getIntegerPreference(
                    AppConstants.STATUS_BAR_HEIGHT,
                    this.resources.getDimension(R.dimen._24dp).toInt()
                )
            )

            requireView().findViewById<RelativeLayout>(
                R.id.header_banner_detail
            ).setMargin(
                PreferencesUtil.getIntegerPreference(
                    AppConstants.STATUS_BAR_HEIGHT,
                    this.resources.getDimension(R.dimen._24dp).toInt()
                )
            )
            requireView().findViewById<LinearLayout>(
                R.id.tool_bar_privacy
            ).setMargin(
                PreferencesUtil.getIntegerPreference(
                    AppConstants.STATUS_BAR_HEIGHT,
                    this.resources.getDimension(R.dimen._24dp).toInt()
                )
            )
        } else {
            // Below API 21 the same four views get the _24dp dimension directly, with no
            // preference lookup.
            requireView().findViewById<RelativeLayout>(
                R.id.no_network_back
            ).setMargin(
                this.resources.getDimension(R.dimen._24dp).toInt()
            )
            requireView().findViewById<Toolbar>(
                R.id.tool_bar
            ).setMargin(
                this.resources.getDimension(R.dimen._24dp).toInt()
            )
            requireView().findViewById<LinearLayout>(
                R.id.tool_bar_privacy
            ).setMargin(
                this.resources.getDimension(R.dimen._24dp).toInt()
            )
            requireView().findViewById<RelativeLayout>(
                R.id.header_banner_detail
            ).setMargin(
                this.resources.getDimension(R.dimen._24dp).toInt()
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Arguments are read and observers registered here, after the view exists, because every
        // later step calls requireView().
        super.onActivityCreated(savedInstanceState)
        try {
            if (arguments != null) {
                // Only the "item" key is read, and a missing key leaves itemID null.
                itemID = arguments?.getString("item")
            }
            // A null or empty id skips the load entirely. The elvis throw cannot fire because this
            // check already excludes null.
            if (!itemID.isNullOrEmpty()) {
                mBannerViewModel.getLayoutDetails(
                    activity as BaseActivity, itemID ?: throw NullPointerException()
                )
            }
        } catch (ex: Exception) {
            // Any exception while reading the arguments or starting the load is only logged. The
            // click wiring and observers below still run, so the page stays interactive even if no
            // data ever arrives.
            VADLog.error(ex)
        }
        // Click handlers are attached before any data arrives. onClick guards the data-dependent
        // actions with the componentData null check.
        setOnClickOnViews()
        bindUIData()
    }

    private fun bindUIData() {
        // The app bar listener and title fonts are configured before observers fire, so the first
        // header emission uses the styled collapsing toolbar.
        setCollapsingToolbarStyle()
        /* Load header data request */
        mBannerViewModel.headerData.observe(
            this,
            Observer<PageFieldsData> {
                // Each header emission reloads the banner image and, when a name or heading is
                // present, the title.
                run {
                    /* Initiate image loader options*/
                    val options: DisplayImageOptions = DisplayImageOptions.Builder()
                        .showImageOnFail(R.drawable.img_place_holder_large)
                        .showImageForEmptyUri(R.drawable.img_place_holder_large)
                        .showImageOnLoading(R.drawable.img_place_holder_large)
                        .cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(false)
                        .build()

                    // The image URL is a fixed host prefix followed by imageForSeeAndDo(). The
                    // same large placeholder is shown while loading, for an empty URI and on
                    // failure, and the result is cached in memory and on disk.
                    ImageLoader.getInstance().displayImage(
                        "https://cms.example" + it.imageForSeeAndDo(), requireView().findViewById<ImageView>(
                            R.id.img_collapse_view
                        ), options
                    )
                    /* set page title*/

                    if (!it.name?.value.isNullOrEmpty()) {
                        // name wins over pageHeading. For example, an empty name and a heading
                        // "Contact" give the title "Contact". If both are empty, the title and
                        // pageTitle stay as they were.
                        pageTitle = it.name?.value.toString()
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar).title = pageTitle
                        requireView().findViewById<TextView>(R.id.txt_header_title).text = pageTitle
                    } else if (!it.pageHeading?.value.isNullOrEmpty()) {
                        pageTitle = it.pageHeading?.value.toString()
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar).title = pageTitle
                        requireView().findViewById<TextView>(R.id.txt_header_title).text = pageTitle
                    }
                }
            })
        /* Load component api data*/
        mBannerViewModel.contactOptions.observe(
            this,
            Observer<ComponentData> {
                // Stored before the null check, so a null emission clears componentData and turns
                // off the contact actions in onClick.
                componentData = it
                if (componentData != null) {
                    try {
                        // Reading the link id is wrapped so that a failure here is logged and
                        // binding continues.
                        itemId = it.link?.value?.id
                    } catch (ex: Exception) {
                        VADLog.error(ex)
                    }
                    // Filters are rebuilt only when the link carries a non-empty query string.
                    // Otherwise filters keeps its previous value.
                    if (!it.link?.value?.querystring.isNullOrEmpty()) {
                        _filterTypeList.value =
                            AppUtil.moreFilters(
                                requireContext(),
                                it.link?.value?.querystring ?: throw NullPointerException()
                            )
                        // A fresh list on each qualifying emission keeps repeated emissions from
                        // piling up duplicate pairs.
                        filters = mutableListOf()
                        _filterTypeList.value?.forEach { filterTypeList ->
                            filterTypeList.forEach {
                                // Every content type in every group becomes one Filters(key,
                                // value). For example, groups of sizes 2 and 1 give 3 entries. A
                                // missing key or value throws NullPointerException, which nothing
                                // in this observer catches.
                                filters?.add(
                                    Filters(
                                        it.fields?.taxonomyKey?.value
                                            ?: throw NullPointerException(),
                                        it.fields?.taxonomyValue?.value
                                            ?: throw NullPointerException()
                                    )
                                )
                            }
                        }
                    }

                    // The button label is the link text. The button's container, linear_cta, is
                    // shown separately in updateUI and only when this text is non-empty.
                    requireView().findViewById<AppCompatButton>(R.id.btn_see_and_do).text =
                        componentData?.link?.value?.text
                    if (!TextUtils.isEmpty(it.title?.value)) {
                        // Title and subtitle are made visible only when their text is non-empty.
                        // Nothing here hides them again on a later emission.
                        requireView().findViewById<TextView>(R.id.txt_title).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txt_title).text =
                            it.title?.value
                    }
                    if (!TextUtils.isEmpty(it.subTitle?.value)) {
                        requireView().findViewById<TextView>(R.id.tv_sub_title).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_sub_title).text =
                            it.subTitle?.value
                    }
                    // The three icon rows are revealed only when their icon source is present. The
                    // icons are loaded below either way.
                    if (it.cNumber1Icon?.value?.src != null) {
                        requireView().findViewById<RelativeLayout>(R.id.rel_icon1).visibility =
                            View.VISIBLE
                    }
                    if (it.webAddressIcon?.value?.src != null) {
                        requireView().findViewById<RelativeLayout>(R.id.rel_icon2).visibility =
                            View.VISIBLE
                    }
                    if (it.emailIcon?.value?.src != null) {
                        requireView().findViewById<RelativeLayout>(R.id.rel_icon3).visibility =
                            View.VISIBLE
                    }
                    // Five icons are loaded the same way. iv_icon1–3 act as call, website and
                    // email triggers in onClick, and iv_local and iv_international decorate the
                    // toll-free rows.
                    AppUtil.loadIconImage(
                        mContext as Context,
                        it.cNumber1Icon?.value?.src,
                        requireView().findViewById<ImageView>(R.id.iv_icon1)
                    )
                    AppUtil.loadIconImage(
                        mContext as Context,
                        it.webAddressIcon?.value?.src,
                        requireView().findViewById<ImageView>(R.id.iv_icon2)
                    )
                    AppUtil.loadIconImage(
                        mContext as Context,
                        it.emailIcon?.value?.src,
                        requireView().findViewById<ImageView>(R.id.iv_icon3)
                    )
                    AppUtil.loadIconImage(
                        mContext as Context,
                        it.cNumber2Icon?.value?.src,
                        requireView().findViewById<AppCompatImageView>(R.id.iv_local)
                    )
                    AppUtil.loadIconImage(
                        mContext as Context,
                        it.cNumber3Icon?.value?.src,
                        requireView().findViewById<AppCompatImageView>(R.id.iv_international)
                    )
                    // Labels for the local and international toll-free rows. Tapping these rows
                    // dials cNumber2 and cNumber3 respectively.
                    requireView().findViewById<AppCompatTextView>(R.id.tv_tollfree_local).text =
                        it.cNumber2Title?.value
                    requireView().findViewById<AppCompatTextView>(R.id.tv_tollfree_international).text =
                        it.cNumber3Title?.value
                }
                // Runs on every emission, including a null one, after the views are bound. It
                // picks the visible variant and sets screeName.
                updateUI()
            })

        /* Load Community join api data*/
        mBannerViewModel.quickLinks.observe(
            this,
            Observer {
                // Quick links fill the community section: they make it visible, set its heading
                // and attach a new adapter.
                componentLinkData = it
                if (componentLinkData != null) {
                    requireView().findViewById<LinearLayout>(R.id.linear_community).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.txt_community).text =
                        componentLinkData?.title?.value
                    // A null quickLinkItems throws NullPointerException inside the observer.
                    joinCommunityListAdapter = JoinCommunityListAdapter(
                        activity as BaseActivity,
                        componentLinkData?.quickLinkItems ?: throw NullPointerException()
                    )
                    requireView().findViewById<RecyclerView>(R.id.rv_community).layoutManager =
                        LinearLayoutManager(activity as BaseActivity, RecyclerView.HORIZONTAL, false)
                    requireView().findViewById<RecyclerView>(R.id.rv_community).adapter = joinCommunityListAdapter
                }
            })
        /* Load looking for text data from component api*/
        mBannerViewModel.editorialtext.observe(
            this,
            Observer {
                // Editorial description is rendered as HTML into tv_looking_for. The same view
                // also receives textContent, so whichever arrives later is shown.
                componentLinkData = it
                if (componentLinkData != null) {
                    if (!componentLinkData?.description?.value.isNullOrEmpty()) {
                        // Skipped when the description is empty, which leaves any earlier text in
                        // place.
                        AppUtil.updateHtmlInTextView(
                            activity as BaseActivity, requireView().findViewById<TextView>(
                                R.id.tv_looking_for
                            ),
                            componentLinkData?.description?.value
                        )
                    }
                }
            })

        /* Load PrivacyPolicy data from component api*/
        mBannerViewModel.policytext.observe(
            this,
            Observer {
                componentLinkData = it
                if (componentLinkData != null) {
                    // The heading becomes pageTitle through toString(), so a missing heading
                    // yields the text "null".
                    pageTitle = componentLinkData?.heading?.value.toString()
                    // Starts a second request for the page body at apiUrl. The result comes back
                    // through textContent, not here.
                    mBannerViewModel.readContent(componentLinkData?.apiUrl?.value)
                }
            })


        /* Load Term and condition data from component api*/
        mBannerViewModel.tctext.observe(
            this,
            Observer {
                componentLinkData = it
                if (componentLinkData != null) {
                    // Handled the same way as the privacy text: the heading becomes pageTitle and
                    // the body is fetched through readContent.
                    pageTitle = componentLinkData?.heading?.value.toString()
                    mBannerViewModel.readContent(componentLinkData?.apiUrl?.value)
                }
            })

        // Receives the body fetched by readContent for privacy or terms and renders it as HTML in
        // tv_looking_for.
        mBannerViewModel.textContent.observe(
            this,
            Observer {
                if (it != null) {
                    // Surrounding whitespace is trimmed before rendering. A null emission leaves
                    // the view unchanged.
                    AppUtil.updateHtmlInTextView(
                        activity as BaseActivity, requireView().findViewById<TextView>(
                            R.id.tv_looking_for
                        ),
                        it.trim().toString()
                    )
                }
            })
    }

    private fun setCollapsingToolbarStyle() {
        // Switches the icon colours and shadow only on a full collapse or expansion. Partial
        // scroll positions go to the empty else branch.
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    // When collapsed, back and search turn black over the toolbar and the divider
                    // shadow appears.
                    State.COLLAPSED -> {
                        appBarState = state
                        requireView().findViewById<ImageView>(
                            R.id.icn_back
                        ).setColorFilter(ContextCompat.getColor(activity as BaseActivity, R.color.colorBlack))
                        requireView().findViewById<ImageView>(
                            R.id.icn_search
                        ).setColorFilter(ContextCompat.getColor(activity as BaseActivity, R.color.colorBlack))

                        requireView().findViewById<View>(
                            R.id.view_shadow_banner
                        ).visibility = View.VISIBLE
                    }
                    // When expanded, the icons turn white over the banner image and the shadow is
                    // hidden.
                    State.EXPANDED -> {
                        appBarState = state
                        requireView().findViewById<ImageView>(
                            R.id.icn_back
                        ).setColorFilter(ContextCompat.getColor(activity as BaseActivity, R.color.colorWhite))
                        requireView().findViewById<ImageView>(
                            R.id.icn_search
                        ).setColorFilter(ContextCompat.getColor(activity as BaseActivity, R.color.colorWhite))

                        requireView().findViewById<View>(
                            R.id.view_shadow_banner
                        ).visibility = View.GONE
                    }
                    else -> {
                    }
                }
            }
        })
        // Fonts are picked by a case-insensitive substring test on the language, and the first
        // match wins. For example, a language containing "ar" gets Noto Kufi Arabic regular and
        // bold, and any language matching none of the tests gets tinos_bold for both.
        val typefaceRegular: Typeface?
        val typefaceBold: Typeface?
        when {
            LocaleHelper.getLanguage().contains("ar", true) -> {
                typefaceRegular = ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_regular)
                typefaceBold = ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_bold)
            }
            LocaleHelper.getLanguage().contains("he", true) -> {
                typefaceRegular = ResourcesCompat.getFont(requireContext(), R.font.heebo_regular)
                typefaceBold = ResourcesCompat.getFont(requireContext(), R.font.heebo_bold)
            }
            LocaleHelper.getLanguage().contains("ru", true) -> {
                typefaceRegular = ResourcesCompat.getFont(requireContext(), R.font.noto_serif_regular)
                typefaceBold = ResourcesCompat.getFont(requireContext(), R.font.noto_serif_bold)
            }
            else -> {
                typefaceRegular = ResourcesCompat.getFont(requireContext(), R.font.tinos_bold)
                typefaceBold = ResourcesCompat.getFont(requireContext(), R.font.tinos_bold)
            }
        }
        // The chosen faces and the text appearances apply to both title states, and the collapsed
        // title is centred.
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar).setExpandedTitleTextAppearance(R.style.style_collapse_toolbar_Expend_more)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar).setCollapsedTitleTextAppearance(R.style.style_collapse_toolbar_collapsed_more)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar).setExpandedTitleTypeface(typefaceRegular)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar).setCollapsedTitleTypeface(typefaceBold)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar).collapsedTitleGravity = Gravity.CENTER
    }

    private fun setOnClickOnViews() {
        // Registers ten views with this fragment as listener. Ids not handled in onClick do
        // nothing.
        requireView().findViewById<LinearLayout>(R.id.linear_local).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.linear_international).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_icon1).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_icon2).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_icon3).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btn_see_and_do).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.icn_back).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.icn_search).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.icn_back_privacy).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.icn_search_privacy).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The first block covers actions that need contact data and runs only after componentData
        // is set. The navigation icons are handled in the second block regardless.
        if (componentData != null) {
            when (v?.id) {
                R.id.linear_local -> {
                    /*  Analytics event*/
                    HandleAnalyticsEvent.sendTollfreeiconEvent(
                        screeName
                    )
                    // The local toll-free row dials cNumber2. A missing number throws
                    // NullPointerException after the analytics event is sent.
                    AppUtil.callEmergencyContact(activity as BaseActivity, componentData?.cNumber2?.value ?: throw NullPointerException())
                }
                R.id.linear_international -> {
                    /*  Analytics event*/
                    HandleAnalyticsEvent.sendInternationcalliconEvent(
                        screeName
                    )
                    // The international row dials cNumber3, with the same order: event first, then
                    // the call.
                    AppUtil.callEmergencyContact(activity as BaseActivity, componentData?.cNumber3?.value ?: throw NullPointerException())
                }
                R.id.iv_icon3 -> {
                    /*  Analytics event*/
                    HandleAnalyticsEvent.sendMailIconEvent(
                        screeName,
                        pageTitle
                    )
                    // Opens mail with the email link's href.
                    AppUtil.openGmail(activity as BaseActivity, componentData?.emailAdd?.value?.href ?: throw NullPointerException())
                }
                R.id.iv_icon2 -> {
                    /*  Analytics event*/
                    HandleAnalyticsEvent.sendWebsiteIconEvent(
                        screeName,
                        pageTitle
                    )
                    // Opens the website href in a browser.
                    AppUtil.openBrowswer(activity as BaseActivity, componentData?.webAddress?.value?.href ?: throw NullPointerException())
                }
                R.id.iv_icon1 -> {
                    /*  Analytics event*/
                    HandleAnalyticsEvent.sendCallButtonEvent(
                        screeName,
                        pageTitle
                    )
                    // The primary call icon dials cNumber1.
                    AppUtil.callEmergencyContact(activity as BaseActivity, componentData?.cNumber1?.value ?: throw NullPointerException())
                }
                R.id.btn_see_and_do -> {
                    // The link text is used both as the event label and as a required value. If it
                    // is missing, a NullPointerException is thrown before any navigation.
                    HandleAnalyticsEvent.sendEmergencyContactsButtonEvent(
                        screeName,
                        componentData?.link?.value?.text ?: throw NullPointerException(),
                        screeName
                    )
                    // linktype "external", compared case-insensitively, opens href in a browser
                    // and leaves the activity open. Any other type goes through the id-based
                    // routing below.
                    if (componentData?.link?.value?.linktype?.equals("external", true) ?: throw NullPointerException()) {
                        AppUtil.openBrowswer(activity as BaseActivity, componentData?.link?.value?.href ?: throw NullPointerException())
                    } else {
                        // A local copy of the link id that shadows the itemID field within this
                        // branch.
                        val itemID = componentData?.link?.value?.id
                        // The link id is compared in order with the configured explore, near-me,
                        // more-landing, events and see-and-do ids. The first match wins, and each
                        // lookup requires a non-null context.
                        if (!TextUtils.isEmpty(itemID) && itemID.equals(
                                AppConfigManager.getInstance().getConfigValue(
                                    context ?: throw NullPointerException(),
                                    ConfigConstants.EXPLORE_ITEM_ID
                                )
                            )
                        ) {
                            // Sends an app-defined broadcast action with no extras. Receivers
                            // elsewhere switch sections on this action.
                            val intent = Intent(AppConstants.MOVE_TO_EXPLORE_BROAD_CAST)
                            activity?.sendBroadcast(intent)
                        } else if (!TextUtils.isEmpty(itemID) && itemID.equals(
                                AppConfigManager.getInstance().getConfigValue(
                                    context ?: throw NullPointerException(),
                                    ConfigConstants.NEAR_ME_ITEM_ID
                                )
                            )
                        ) {
                            val intent = Intent(AppConstants.MOVE_TO_NEAR_ME_BROAD_CAST)
                            activity?.sendBroadcast(intent)
                        } else if (!TextUtils.isEmpty(itemID) && itemID.equals(
                                AppConfigManager.getInstance().getConfigValue(
                                    context ?: throw NullPointerException(),
                                    ConfigConstants.MORE_LANDING_ITEM_ID
                                )
                            )
                        ) {
                            val intent = Intent(AppConstants.MOVE_TO_MORE_BROAD_CAST)
                            activity?.sendBroadcast(intent)
                        } else if (!TextUtils.isEmpty(itemID) && itemID.equals(
                                AppConfigManager.getInstance().getConfigValue(
                                    context ?: throw NullPointerException(),
                                    ConfigConstants.EVENTS_ITEM_ID
                                )
                            )
                        ) {
                            // The events target gets a bundle with the itemId field and, when
                            // non-empty, the filter list. HomeScreenActivity is launched with the
                            // events action.
                            val bundle = Bundle()
                            bundle.putString(AppConstants.KEY_ITEM_ID, itemId)
                            if (!filters.isNullOrEmpty()) {
                                bundle.putSerializable(
                                    AppConstants.KEY_FILTERS,
                                    filters as ArrayList<Filters>
                                )
                            }
                            UINavigationUtil.launchActivity(
                                requireActivity(),
                                HomeScreenActivity::class.java,
                                AppConstants.MOVE_TO_EVENT_BROAD_CAST,
                                bundle
                            )
                        } else if (!TextUtils.isEmpty(itemID) && itemID.equals(
                                AppConfigManager.getInstance().getConfigValue(
                                    context ?: throw NullPointerException(),
                                    ConfigConstants.SEE_AND_DO_ITEM_ID
                                )
                            )
                        ) {
                            val intent = Intent(AppConstants.MOVE_TO_SEE_N_DO_BROAD_CAST)
                            activity?.sendBroadcast(intent)
                        } else if (!TextUtils.isEmpty(itemID)) {
                            // Any other non-empty id opens another banner details page for that
                            // id.
                            UINavigationUtil.openMoreBannerDetails(
                                context as BaseActivity,
                                itemID ?: throw NullPointerException()
                            )
                        }
                        // Finishes the activity after every internal route, including when the id
                        // is empty and nothing was launched.
                        activity?.finish()
                    }
                }
            }
        }
        // Back and search work whether or not data has loaded. Both the collapsing toolbar icons
        // and the privacy toolbar icons are covered.
        when (v?.id) {
            R.id.icn_back_privacy -> {
                /* Analytics event*/
                HandleAnalyticsEvent.sendBackbuttonEvent(
                    screeName,
                    pageTitle
                )
                (activity as BaseActivity).finish()
            }
            R.id.icn_search_privacy -> {
                // Search opens GlobalSearchActivity without finishing this one.
                UINavigationUtil.launchActivity(activity as BaseActivity, GlobalSearchActivity::class.java)
            }
            R.id.icn_back -> {
                /* Analytics event*/
                HandleAnalyticsEvent.sendBackbuttonEvent(
                    screeName,
                    pageTitle
                )
                (activity as BaseActivity).finish()
            }
            R.id.icn_search -> {
                // Same search action from the collapsing toolbar icon.
                UINavigationUtil.launchActivity(activity as BaseActivity, GlobalSearchActivity::class.java)
            }
        }
    }

    private fun updateUI() {
        // The contact-us variant keeps the collapsing toolbar and shows the toll-free and
        // community sections and the contact-us shadow.
        if (itemID == AppConfigManager.getInstance().getConfigValue(activity as BaseActivity, ConfigConstants.CONTACT_US_ITEM_ID)) {
            screeName = EventConstants.SCREEN_MORE_CONTACTUS
            requireView().findViewById<CollapsingToolbarLayout>(
                R.id.collapse_toolbar
            ).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(
                R.id.tool_bar_privacy
            ).visibility = View.GONE
            requireView().findViewById<LinearLayout>(
                R.id.linear_toll_free
            ).visibility = View.VISIBLE
            // The call-to-action row appears only when the link has text. It is never hidden here
            // once shown.
            if (!componentData?.link?.value?.text.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(
                    R.id.linear_cta
                ).visibility = View.VISIBLE
            }
            requireView().findViewById<View>(
                R.id.view_community
            ).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(
                R.id.linear_community
            ).visibility = View.VISIBLE
            // A screen-view event is sent on every contact-options emission that reaches this
            // branch, not once per page.
            HandleAnalyticsEvent.sendScreenViewEvent(
                EventConstants.SCREEN_MORE_CONTACTUS
            )
            requireView().findViewById<View>(
                R.id.shadow_banner
            ).visibility = View.GONE
            requireView().findViewById<View>(
                R.id.shadow_contact_us
            ).visibility = View.VISIBLE
        } else if (itemID == "{6DDA3249-6E15-499B-81E6-421C110299D6}") {
            // The business variant keeps the collapsing toolbar, hides toll-free and community,
            // and swaps to the banner shadow. It sends a screen-view event and a button event.
            screeName = EventConstants.SCREEN_MORE_BUSINESSANDCONVENTION
            requireView().findViewById<CollapsingToolbarLayout>(
                R.id.collapse_toolbar
            ).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(
                R.id.tool_bar_privacy
            ).visibility = View.GONE
            requireView().findViewById<LinearLayout>(
                R.id.linear_toll_free
            ).visibility = View.GONE

            requireView().findViewById<View>(
                R.id.view_community
            ).visibility = View.GONE
            requireView().findViewById<LinearLayout>(
                R.id.linear_community
            ).visibility = View.GONE
            /*  Analytics event*/
            HandleAnalyticsEvent.sendScreenViewEvent(
                EventConstants.SCREEN_MORE_BUSINESSANDCONVENTION
            )
            HandleAnalyticsEvent.sendBusinesseventsbuttonEvent(
                EventConstants.SCREEN_MORE_BUSINESSANDCONVENTION
            )
            requireView().findViewById<View>(
                R.id.shadow_banner
            ).visibility = View.VISIBLE
            requireView().findViewById<View>(
                R.id.shadow_contact_us
            ).visibility = View.GONE
            if (!componentData?.link?.value?.text.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(
                    R.id.linear_cta
                ).visibility = View.VISIBLE
            }
        } else if (itemID == AppConfigManager.getInstance()
                .getConfigValue(activity as BaseActivity, ConfigConstants.PRIVACY_POLY_ITEM_ID)
        ) {
            // Privacy swaps the collapsing toolbar for the plain tool_bar_privacy bar and hides
            // every contact section. Its body text comes from the policy and textContent
            // observers.
            screeName = EventConstants.SCREEN_MORE_PRIVACYPOLICY
            requireView().findViewById<LinearLayout>(
                R.id.linear_toll_free
            ).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.linear_cta).visibility = View.GONE
            requireView().findViewById<View>(
                R.id.view_community
            ).visibility = View.GONE
            requireView().findViewById<LinearLayout>(
                R.id.linear_community
            ).visibility = View.GONE
            requireView().findViewById<LinearLayout>(
                R.id.tool_bar_privacy
            ).visibility = View.VISIBLE
            requireView().findViewById<CollapsingToolbarLayout>(
                R.id.collapse_toolbar
            ).visibility = View.GONE
            /*  Analytics event*/
            HandleAnalyticsEvent.sendScreenViewEvent(
                EventConstants.SCREEN_MORE_PRIVACYPOLICY
            )
        } else if (itemID == AppConfigManager.getInstance()
                .getConfigValue(activity as BaseActivity, ConfigConstants.TERMS_AND_CONDITION)
        ) {
            // Terms uses the same layout as privacy with its own screen name. An id matching no
            // branch leaves views and screeName unchanged.
            screeName = EventConstants.SCREEN_MORE_TERMSANDCONDITIONS
            requireView().findViewById<LinearLayout>(
                R.id.linear_toll_free
            ).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.linear_cta).visibility = View.GONE
            requireView().findViewById<View>(
                R.id.view_community
            ).visibility = View.GONE
            requireView().findViewById<LinearLayout>(
                R.id.linear_community
            ).visibility = View.GONE
            requireView().findViewById<LinearLayout>(
                R.id.tool_bar_privacy
            ).visibility = View.VISIBLE
            requireView().findViewById<CollapsingToolbarLayout>(
                R.id.collapse_toolbar
            ).visibility = View.GONE
            /*  Analytics event*/
            HandleAnalyticsEvent.sendScreenViewEvent(
                EventConstants.SCREEN_MORE_TERMSANDCONDITIONS
            )
        }
    }

    /**
     *  Re initiate webservice call if api failed
     * */
    override fun callBaseApi() {
        // The retry is reported with the current screen name. The load is repeated only when an
        // item id exists.
        HandleAnalyticsEvent.sendTryagainbuttonEvent(screeName)
        if (!itemID.isNullOrEmpty()) {
            mBannerViewModel.getLayoutDetails(
                activity as BaseActivity, itemID ?: throw NullPointerException()
            )
        }
    }

    /**
     *  function will return the skelton progress view to handle by base fragment
     * */
    override fun getSkeltonProgress(): View {
        return requireView().findViewById<View>(
            R.id.bannerdata_skelton_layout
        )
    }

    /**
     *  function will return the main layout view to handle by base fragment
     * */
    override fun getMainLayout(): View {
        return requireView().findViewById<CoordinatorLayout>(
            R.id.bannerdetail_maincontainer
        )
    }

    /**
     *  function will return the network erro layout view to handle by base fragment
     * */
    override fun getNetworkErrorLayout(): View {
        return requireView().findViewById<View>(
            R.id.bannerdata_nonetwork
        )
    }

    /**
     *  function will return the error layout view to handle by base fragment
     * */
    override fun getErrorLayout(): View {
        return requireView().findViewById<View>(R.id.bannerdata_nodata)
    }

    override fun backPage() {
        // Both back icons on the failure views become visible and finish the activity, giving a
        // way out when no content loaded.
        requireView().findViewById<AppCompatImageView>(R.id.nodata_back).visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.backicon).visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.nodata_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity?.finish()
            }
        })
        requireView().findViewById<AppCompatImageView>(R.id.backicon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity?.finish()
            }
        })
    }

    override fun handleFailure(it: Boolean) {
        // The base class handles the error layout first. The back buttons are added only when the
        // flag is true.
        super.handleFailure(it)
        if (it) {
            backPage()
        }
    }

    override fun handleNetworkError(it: Boolean) {
        // Same pattern as handleFailure, applied to the network error state.
        super.handleNetworkError(it)
        if (it) {
            backPage()
        }
    }
}
