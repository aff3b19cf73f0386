/*
 * Shows a detail page for one banner item, whose ID arrives in the "item" argument. The ID is
 * handed to BannerDetailsViewModel, and several LiveData streams are observed (header, contact
 * options, quick links, editorial text, policy and terms text, fetched content) to fill a
 * collapsing-toolbar layout. The contact-options component is kept in componentData and drives
 * onClick: phone calls, browser, mail, and a call-to-action that either broadcasts a navigation
 * action or launches a screen. updateUI compares itemID with configured item IDs to decide which
 * toolbar and sections show and which screen name analytics uses. pageTitle and screeName are
 * written by the observers and updateUI, then read by the analytics calls in onClick.
 */
package com.belsalio.app.presentation.more.views.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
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
import com.belsalio.app.domain.model.dataModel.smartsearch.Filters
import com.belsalio.app.domain.useCase.BannerUseCase
import com.belsalio.app.presentation.common.listener.AppBarStateChangeListener
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity
import com.belsalio.app.presentation.more.viewModel.BannerDetailsViewModel
import com.belsalio.app.presentation.more.views.adapter.JoinCommunityListAdapter
import com.belsalio.app.presentation.search.view.activities.GlobalSearchActivity
import com.belsalio.app.resources.localization.LocaleHelper
import kotlinx.android.synthetic.main.layout_activity_banner_details.*

class BannerDetailsFragment : BaseFragment(), View.OnClickListener {

    // Last COLLAPSED or EXPANDED state seen by the app bar offset listener; stays IDLE until the
    // first of those arrives.
    private var appBarState = AppBarStateChangeListener.State.IDLE
    // Latest contact-options component; onClick acts on calls, links and the call-to-action only
    // while this is non-null.
    private var componentData: ComponentData? = null
    // Shared by the quick links, editorial text, policy and terms observers; each one overwrites
    // it with the value it just received.
    private var componentLinkData: ComponentData? = null
    private var joinCommunityListAdapter: JoinCommunityListAdapter? = null
    // ID from the "item" argument; updateUI matches it against configured page IDs, and
    // callBaseApi reuses it for retries.
    private var itemID: String? = AppConstants.EMPTY_STRING
    // Title shown in both toolbars and sent with analytics events; filled from the header name or
    // heading, or from the policy or terms heading.
    private var pageTitle = ""
    // Analytics screen name; stays empty until updateUI matches itemID to a known page, so events
    // fired earlier carry an empty name.
    private var screeName = ""
    // Taxonomy key/value pairs built from the call-to-action querystring and forwarded when
    // navigating to events.
    private var filters: MutableList<Filters>? = null
    // Grouped content types returned by AppUtil.moreFilters; the contact observer flattens them
    // into filters.
    private var _filterTypeList = MutableLiveData<List<List<ContentType>>>()
    // ID of the call-to-action link, kept apart from itemID; it is sent as KEY_ITEM_ID when the
    // button opens the events screen.
    private var itemId: String? = ""
    // Built lazily on first access through the factory chain BannerRepository, then BannerUseCase,
    // then BannerDetailsFactory. The hosting activity is cast to BaseActivity, so first access
    // needs an attached BaseActivity host.
    private val mBannerViewModel: BannerDetailsViewModel by viewModels {
        BannerDetailsFactory(
            BannerUseCase(
                BannerRepository(activity as BaseActivity)
            )
        )
    }

    // Gives BaseFragment the banner view model.
    override fun getViewModel(): BaseViewModel = mBannerViewModel

    // Pushes the no-network back button, both toolbars and the header down so they clear the
    // status bar.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Before Lollipop a fixed 24dp margin is used. Later versions read the stored
        // STATUS_BAR_HEIGHT preference and fall back to 24dp if none is stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            no_network_back.setMargin(resources.getDimension(R.dimen._24dp).toInt())
            tool_bar.setMargin(resources.getDimension(R.dimen._24dp).toInt())
            tool_bar_privacy.setMargin(resources.getDimension(R.dimen._24dp).toInt())
            header_banner_detail.setMargin(resources.getDimension(R.dimen._24dp).toInt())
        } else {
            no_network_back.setMargin(PreferencesUtil.getIntegerPreference(AppConstants.STATUS_BAR_HEIGHT,
                resources.getDimension(R.dimen._24dp).toInt()))
            tool_bar.setMargin(PreferencesUtil.getIntegerPreference(AppConstants.STATUS_BAR_HEIGHT,
                resources.getDimension(R.dimen._24dp).toInt()))
            header_banner_detail.setMargin(PreferencesUtil.getIntegerPreference(AppConstants.STATUS_BAR_HEIGHT,
                resources.getDimension(R.dimen._24dp).toInt()))
            tool_bar_privacy.setMargin(PreferencesUtil.getIntegerPreference(AppConstants.STATUS_BAR_HEIGHT,
                resources.getDimension(R.dimen._24dp).toInt()))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The try covers only reading the argument and requesting the layout; an exception is
        // logged and the clicks and observers below are still set up.
        try {
            if (arguments != null) {
                itemID = arguments?.getString("item")
            }
            // Nothing is requested when the argument is missing or empty, and the layout then
            // keeps its XML defaults.
            if (!itemID.isNullOrEmpty()) {
                mBannerViewModel.getLayoutDetails(activity as BaseActivity?, itemID!!)
            }
        } catch (e: Exception) {
            VADLog.error(e)
        }
        // Observers are registered after the load request; LiveData hands an observer its current
        // value when it becomes active, so results that arrived earlier are not lost.
        setOnClickOnViews()
        bindUIData()
    }

    // Sets the toolbar style, then subscribes to every view model stream using the view lifecycle,
    // so updates stop once the view is destroyed.
    private fun bindUIData() {
        setCollapsingToolbarStyle()
        mBannerViewModel.headerData.observe(viewLifecycleOwner, Observer {
            // The large placeholder shows while loading, on failure and when the URI is empty.
            val options: DisplayImageOptions.Builder = DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.img_place_holder_large)
                .showImageForEmptyUri(R.drawable.img_place_holder_large)
                .showImageOnLoading(R.drawable.img_place_holder_large)

            // Images are cached in memory and on disk; resetViewBeforeLoading(false) keeps the
            // previous image visible while the next one loads.
            val defaultOptions: DisplayImageOptions =
                options.cacheInMemory(true)
                    .cacheOnDisk(true)
                    .resetViewBeforeLoading(false)
                    .build()
            // The path from imageForSeeAndDo() is appended to a fixed host prefix.
            ImageLoader.getInstance().displayImage("https://travel-portal.example" + "${it.imageForSeeAndDo()}",
                img_collapse_view,
                defaultOptions)
            // The title prefers name over pageHeading; if both are empty, pageTitle and both title
            // views keep what they had.
            if (it.name?.value.isNullOrEmpty().not()) {
                pageTitle = it.name?.value.toString()
                collapse_toolbar.title = pageTitle
                txt_header_title.text = pageTitle

            } else if (it.pageHeading?.value.isNullOrEmpty().not()) {
                pageTitle = it.pageHeading?.value.toString()
                collapse_toolbar.title = pageTitle
                txt_header_title.text = pageTitle
            }
        })

        mBannerViewModel.contactOptions.observe(viewLifecycleOwner, Observer {
            componentData = it
            if (componentData != null) {
                try {
                    // Stores the call-to-action link ID for the events navigation in onClick; it
                    // becomes null if any step of the chain is null.
                    itemId = it?.link?.value?.id

                } catch (e: Exception) {
                    VADLog.error(e)

                }


                // Every non-empty querystring replaces filters with a new list holding one
                // Filters(taxonomyKey, taxonomyValue) per inner ContentType. For example, two
                // groups of two types yield four entries. The !! operators throw if a type lacks
                // either field.
                if (!it.link?.value?.querystring.isNullOrEmpty()) {
                    _filterTypeList.value =
                        AppUtil.moreFilters(requireContext(), it.link?.value?.querystring!!)
                    filters = mutableListOf()
                    _filterTypeList.value?.forEach {
                        it.forEach {
                            filters?.add(Filters(it.fields?.taxonomyKey?.value!!,
                                it.fields?.taxonomyValue?.value!!))
                        }
                    }
                }
                btn_see_and_do.text = componentData?.link?.value?.text
                // Title and subtitle are only ever made visible here; an empty value leaves the
                // view's previous visibility and text unchanged.
                if (!TextUtils.isEmpty(it?.title?.value)) {
                    txt_title.visibility = View.VISIBLE
                    txt_title.text = it?.title?.value
                }
                if (!TextUtils.isEmpty(it?.subTitle?.value)) {
                    tv_sub_title.visibility = View.VISIBLE
                    tv_sub_title.text = it?.subTitle?.value
                }
                // Each icon row becomes visible only when its icon source exists, but all five
                // icons are passed to loadIconImage regardless.
                if (it?.cNumber1Icon?.value?.src != null) {
                    rel_icon1.visibility = View.VISIBLE
                }

                if (it?.webAddressIcon?.value?.src != null) {
                    rel_icon2.visibility = View.VISIBLE
                }

                if (it?.emailIcon?.value?.src != null) {
                    rel_icon3.visibility = View.VISIBLE
                }
                AppUtil.loadIconImage(mContext, it?.cNumber1Icon?.value?.src, iv_icon1)
                AppUtil.loadIconImage(mContext, it?.webAddressIcon?.value?.src, iv_icon2)
                AppUtil.loadIconImage(mContext, it?.emailIcon?.value?.src, iv_icon3)
                AppUtil.loadIconImage(mContext, it?.cNumber2Icon?.value?.src, iv_local)
                AppUtil.loadIconImage(mContext, it?.cNumber3Icon?.value?.src, iv_international)
                // Toll-free labels come from the second and third contact numbers, which
                // linear_local and linear_international dial in onClick.
                tv_tollfree_local.text = it?.cNumber2Title?.value
                tv_tollfree_international.text = it?.cNumber3Title?.value
            }
            // Runs on every emission, including null, so the page-specific layout is applied even
            // when no contact data exists.
            updateUI()

        })

        // Each emission builds a new horizontal adapter from quickLinkItems; the !! requires that
        // list to be present whenever the component is non-null.
        mBannerViewModel.quickLinks.observe(viewLifecycleOwner, Observer {
            componentLinkData = it
            if (componentLinkData != null) {
                linear_community.visibility = View.VISIBLE
                txt_community.text = componentLinkData?.title?.value
                joinCommunityListAdapter =
                    JoinCommunityListAdapter(activity as BaseActivity,
                        componentLinkData?.quickLinkItems!!)
                rv_community.layoutManager =
                    LinearLayoutManager(activity as BaseActivity,
                        RecyclerView.HORIZONTAL,
                        false)
                rv_community.adapter = joinCommunityListAdapter
            }
        })

        // Renders the description as HTML into tv_looking_for; an empty description leaves the
        // previous text.
        mBannerViewModel.editorialtext.observe(viewLifecycleOwner, Observer {
            componentLinkData = it
            if (componentLinkData != null
                && !componentLinkData?.description?.value.isNullOrEmpty()
            ) {
                AppUtil.updateHtmlInTextView(activity as BaseActivity,
                    tv_looking_for,
                    componentLinkData?.description?.value)
            }
        })
        // Policy and terms both record their heading as pageTitle and request content from apiUrl;
        // the result comes back through textContent.
        mBannerViewModel.policytext.observe(viewLifecycleOwner, Observer {
            componentLinkData = it
            if (componentLinkData != null) {
                pageTitle = componentLinkData?.heading?.value.toString()
                mBannerViewModel.readContent(componentLinkData?.apiUrl?.value)
            }

        })
        mBannerViewModel.tctext.observe(viewLifecycleOwner, Observer {
            componentLinkData = it
            if (componentLinkData != null) {
                pageTitle = componentLinkData?.heading?.value.toString()
                mBannerViewModel.readContent(componentLinkData?.apiUrl?.value)
            }
        })
        // Fetched content is trimmed and rendered into the same tv_looking_for used by editorial
        // text, so whichever arrives last is shown.
        mBannerViewModel.textContent.observe(viewLifecycleOwner, Observer {
            if (it != null) AppUtil.updateHtmlInTextView(activity as BaseActivity,
                tv_looking_for,
                it.trim())

        })
    }

    // Configures the collapsing toolbar: icon tint and shadow follow the app bar state, and title
    // fonts follow the current language.
    private fun setCollapsingToolbarStyle() {
        app_bar_layout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // Collapsed means black icons with the shadow shown; expanded means white icons
                // with the shadow hidden. IDLE changes nothing, so the last colors remain.
                when (state) {
                    State.COLLAPSED -> {
                        appBarState = state
                        icn_back.setColorFilter(ContextCompat.getColor(activity as BaseActivity,
                            R.color.colorBlack))
                        icn_search.setColorFilter(ContextCompat.getColor(activity as BaseActivity,
                            R.color.colorBlack))
                        view_shadow_banner.visibility = View.VISIBLE
                    }
                    State.EXPANDED -> {
                        appBarState = state
                        icn_back.setColorFilter(ContextCompat.getColor(activity as BaseActivity,
                            R.color.colorWhite))
                        icn_search.setColorFilter(ContextCompat.getColor(activity as BaseActivity,
                            R.color.colorWhite))
                        view_shadow_banner.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        })
        // Fonts are picked by a substring test on the language code, checked in the order ar, he,
        // ru. For example, "ru-RU" selects noto_serif_regular here and noto_serif_bold below; any
        // unmatched code gets tinos_bold.
        val collapsedTitle = when {
            LocaleHelper.getLanguage()
                .contains("ar", ignoreCase = true) -> {
                ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_regular)
            }
            LocaleHelper.getLanguage()
                .contains("he", ignoreCase = true) -> {
                ResourcesCompat.getFont(requireContext(), R.font.heebo_regular)
            }
            LocaleHelper.getLanguage()
                .contains("ru", ignoreCase = true) -> {
                ResourcesCompat.getFont(requireContext(), R.font.noto_serif_regular)
            }
            else -> {
                ResourcesCompat.getFont(requireContext(), R.font.tinos_bold)
            }
        }

        val expendedTitle = when {
            LocaleHelper.getLanguage()
                .contains("ar", ignoreCase = true) -> {
                ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_bold)
            }
            LocaleHelper.getLanguage()
                .contains("he", ignoreCase = true) -> {
                ResourcesCompat.getFont(requireContext(), R.font.heebo_bold)
            }
            LocaleHelper.getLanguage()
                .contains("ru", ignoreCase = true) -> {
                ResourcesCompat.getFont(requireContext(), R.font.noto_serif_bold)
            }
            else -> {
                ResourcesCompat.getFont(requireContext(), R.font.tinos_bold)
            }
        }

        collapse_toolbar.setExpandedTitleTextAppearance(R.style.style_collapse_toolbar_Expend_more)
        collapse_toolbar.setCollapsedTitleTextAppearance(R.style.style_collapse_toolbar_collapsed_more)
        collapse_toolbar.setExpandedTitleTypeface(collapsedTitle)
        collapse_toolbar.setCollapsedTitleTypeface(expendedTitle)
        collapse_toolbar.collapsedTitleGravity = Gravity.CENTER
    }

    // This fragment is the single listener for every tappable view; onClick branches on the view
    // ID.
    private fun setOnClickOnViews() {
        linear_local.setOnClickListener(this)
        linear_international.setOnClickListener(this)

        iv_icon1.setOnClickListener(this)
        iv_icon2.setOnClickListener(this)
        iv_icon3.setOnClickListener(this)
        btn_see_and_do.setOnClickListener(this)
        icn_back.setOnClickListener(this)
        icn_search.setOnClickListener(this)
        icn_back_privacy.setOnClickListener(this)
        icn_search_privacy.setOnClickListener(this)
    }

    // Content actions run only when componentData is set. Back and search are handled afterward in
    // a separate when, so they work even before contact data arrives. Each content action reads
    // its field with !!, so that field must be present in the component.
    override fun onClick(v: View?) {
        if (componentData != null) {
            when {
                v?.id == R.id.linear_local -> {
                    HandleAnalyticsEvent.sendTollfreeiconEvent(screeName)
                    AppUtil.callEmergencyContact(activity as BaseActivity,
                        componentData?.cNumber2?.value!!)
                }
                v?.id == R.id.linear_international -> {
                    HandleAnalyticsEvent.sendInternationcalliconEvent(screeName)
                    AppUtil.callEmergencyContact(activity as BaseActivity,
                        componentData?.cNumber3?.value!!)
                }
                v?.id == R.id.iv_icon1 -> {
                    HandleAnalyticsEvent.sendCallButtonEvent(screeName, pageTitle)
                    AppUtil.callEmergencyContact(activity as BaseActivity,
                        componentData?.cNumber1?.value!!)
                }
                v?.id == R.id.iv_icon2 -> {
                    HandleAnalyticsEvent.sendWebsiteIconEvent(screeName, pageTitle)
                    AppUtil.openBrowswer(activity as BaseActivity,
                        componentData?.webAddress?.value?.url!!)
                }
                v?.id == R.id.iv_icon3 -> {
                    HandleAnalyticsEvent.sendMailIconEvent(screeName, pageTitle)
                    AppUtil.openGmail(activity as BaseActivity,
                        componentData?.emailAdd?.value?.url!!)
                }
                v?.id == R.id.btn_see_and_do -> {
                    HandleAnalyticsEvent.sendEmergencyContactsButtonEvent(screeName,
                        componentData?.link?.value?.text!!,
                        screeName)

                    // An "external" link type, matched case-insensitively, opens href in the
                    // browser. Otherwise the link ID is compared with the configured explore, near
                    // me, more landing, events and see-and-do IDs, in that order, and the first
                    // match wins.
                    if (componentData?.link?.value?.linktype!!.equals("external",
                            ignoreCase = true)
                    ) {
                        AppUtil.openBrowswer(activity as BaseActivity,
                            componentData?.link?.value?.href!!)
                    } else {
                        val id = componentData?.link?.value?.id
                        if (!TextUtils.isEmpty(id) && id == AppConfigManager.getInstance()
                                .getConfigValue(
                                    context!!,
                                    ConfigConstants.EXPLORE_ITEM_ID)
                        ) {
                            // Explore, near me, more landing and see-and-do are reached by
                            // broadcasting an action string from the hosting activity.
                            val intent = Intent(AppConstants.MOVE_TO_EXPLORE_BROAD_CAST)
                            activity?.sendBroadcast(intent)
                        } else if (!TextUtils.isEmpty(id) && id == AppConfigManager.getInstance()
                                .getConfigValue(
                                    context!!,
                                    ConfigConstants.NEAR_ME_ITEM_ID)
                        ) {
                            val intent = Intent(AppConstants.MOVE_TO_NEAR_ME_BROAD_CAST)
                            activity?.sendBroadcast(intent)
                        } else if (!TextUtils.isEmpty(id) && id == AppConfigManager.getInstance()
                                .getConfigValue(
                                    context!!,
                                    ConfigConstants.MORE_LANDING_ITEM_ID)
                        ) {
                            val intent = Intent(AppConstants.MOVE_TO_MORE_BROAD_CAST)
                            activity?.sendBroadcast(intent)
                        } else if (!TextUtils.isEmpty(id) && id == AppConfigManager.getInstance()
                                .getConfigValue(
                                    context!!,
                                    ConfigConstants.EVENTS_ITEM_ID)
                        ) {
                            // Events carries the call-to-action link ID and, only when non-empty,
                            // the filters. The ArrayList cast holds because mutableListOf returns
                            // an ArrayList.
                            val args = Bundle()
                            args.putString(AppConstants.KEY_ITEM_ID, itemId)
                            if (filters != null && filters?.isNotEmpty()!!) args.putSerializable(
                                AppConstants.KEY_FILTERS,
                                filters as ArrayList<Filters>)
                            UINavigationUtil.launchActivity(requireActivity(),
                                HomeScreenActivity::class.java,
                                AppConstants.MOVE_TO_EVENT_BROAD_CAST,
                                args)
                        } else if (!TextUtils.isEmpty(id) && id == AppConfigManager.getInstance()
                                .getConfigValue(
                                    context!!,
                                    ConfigConstants.SEE_AND_DO_ITEM_ID)
                        ) {
                            val intent = Intent(AppConstants.MOVE_TO_SEE_N_DO_BROAD_CAST)
                            activity?.sendBroadcast(intent)
                        } else if (!TextUtils.isEmpty(id)) {
                            UINavigationUtil.openMoreBannerDetails(context as BaseActivity,
                                id!!)
                        }
                        // The activity is finished after every internal route, including an empty
                        // ID where nothing was launched.
                        activity?.finish()
                    }
                }
            }

        }
        // Each toolbar has its own back and search icons, and only one toolbar is visible per
        // page; both pairs behave the same way.
        when (v?.id) {
            R.id.icn_back -> {
                HandleAnalyticsEvent.sendBackbuttonEvent(screeName, pageTitle)
                (activity as BaseActivity).finish()
            }
            R.id.icn_back_privacy -> {
                HandleAnalyticsEvent.sendBackbuttonEvent(screeName, pageTitle)
                (activity as BaseActivity).finish()
            }
            R.id.icn_search -> {
                UINavigationUtil.launchActivity(activity as BaseActivity,
                    GlobalSearchActivity::class.java)
            }
            R.id.icn_search_privacy -> {
                UINavigationUtil.launchActivity(activity as BaseActivity,
                    GlobalSearchActivity::class.java)
            }
        }
    }

    // Picks the page layout from itemID. Contact us, privacy and terms are matched against
    // configured IDs, while the business page uses a fixed ID. An unmatched ID changes no views
    // and leaves screeName as it was.
    private fun updateUI() {
        if (itemID == AppConfigManager.getInstance()
                .getConfigValue(activity as BaseActivity,
                    ConfigConstants.CONTACT_US_ITEM_ID)
        ) {
            // Contact us shows the toll-free, community and collapsing-toolbar sections; the
            // call-to-action appears only when its link text exists.
            screeName = EventConstants.SCREEN_MORE_CONTACTUS
            collapse_toolbar.visibility = View.VISIBLE
            tool_bar_privacy.visibility = View.GONE
            linear_toll_free.visibility = View.VISIBLE
            if (!componentData?.link?.value?.text.isNullOrEmpty()) {
                linear_cta.visibility = View.VISIBLE
            }
            view_community.visibility = View.VISIBLE
            linear_community.visibility = View.VISIBLE
            // Screen view events are sent on every call, and updateUI runs on each contact-options
            // emission, so repeated emissions send repeated events.
            HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_MORE_CONTACTUS)
            shadow_banner.visibility = View.GONE
            shadow_contact_us.visibility = View.VISIBLE
        } else if (itemID == "{6DDA3249-6E15-499B-81E6-421C110299D6}") {
            // Business and convention page
            screeName = EventConstants.SCREEN_MORE_BUSINESSANDCONVENTION
            collapse_toolbar.visibility = View.VISIBLE
            tool_bar_privacy.visibility = View.GONE
            linear_toll_free.visibility = View.GONE
            view_community.visibility = View.GONE
            linear_community.visibility = View.GONE

            // This page sends a business-events button event in addition to its screen view.
            HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_MORE_BUSINESSANDCONVENTION)
            HandleAnalyticsEvent.sendBusinesseventsbuttonEvent(EventConstants.SCREEN_MORE_BUSINESSANDCONVENTION)
            shadow_banner.visibility = View.VISIBLE
            shadow_contact_us.visibility = View.GONE
            if (!componentData?.link?.value?.text.isNullOrEmpty()) {
                linear_cta.visibility = View.VISIBLE
            }
        } else if (itemID == AppConfigManager.getInstance()
                .getConfigValue(activity as BaseActivity, ConfigConstants.PRIVACY_POLY_ITEM_ID)
        ) {
            // Privacy and terms switch to the plain tool_bar_privacy and hide every contact,
            // call-to-action and community section.
            screeName = EventConstants.SCREEN_MORE_PRIVACYPOLICY
            linear_toll_free.visibility = View.GONE
            linear_cta.visibility = View.GONE
            view_community.visibility = View.GONE
            linear_community.visibility = View.GONE
            tool_bar_privacy.visibility = View.VISIBLE
            collapse_toolbar.visibility = View.GONE

            HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_MORE_PRIVACYPOLICY)

        } else if (itemID == AppConfigManager.getInstance()
                .getConfigValue(activity as BaseActivity, ConfigConstants.TERMS_AND_CONDITION)
        ) {
            screeName = EventConstants.SCREEN_MORE_TERMSANDCONDITIONS
            linear_toll_free.visibility = View.GONE
            linear_cta.visibility = View.GONE
            view_community.visibility = View.GONE
            linear_community.visibility = View.GONE
            tool_bar_privacy.visibility = View.VISIBLE
            collapse_toolbar.visibility = View.GONE
            HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_MORE_TERMSANDCONDITIONS)
        }

    }

    // Retry hook: logs the try-again event under the current screeName and requests the same item
    // again when itemID is set.
    override fun callBaseApi() {
        HandleAnalyticsEvent.sendTryagainbuttonEvent(screeName)
        if (!itemID.isNullOrEmpty()) {
            mBannerViewModel.getLayoutDetails(activity as BaseActivity, itemID!!)

        }
    }

    // Shows the back affordances on the error layouts; both finish the hosting activity.
    override fun backPage() {
        nodata_back.visibility = View.VISIBLE
        backicon.visibility = View.VISIBLE
        nodata_back.setOnClickListener { activity?.finish() }
        backicon.setOnClickListener { activity?.finish() }
    }

    // Runs the base failure handling, then shows the back controls only when the flag is true.
    override fun handleFailure(it: Boolean) {
        super.handleFailure(it)
        if (it) backPage()
    }

    // Same pattern as handleFailure, applied to network errors.
    override fun handleNetworkError(it: Boolean) {
        super.handleNetworkError(it)
        if (it) backPage()
    }

    // These four getters give BaseFragment the skeleton, main, no-network and no-data views it
    // switches between.
    override fun getSkeltonProgress(): View = bannerdata_skelton_layout

    override fun getMainLayout(): View = bannerdetail_maincontainer

    override fun getNetworkErrorLayout(): View = bannerdata_nonetwork

    override fun getErrorLayout(): View = bannerdata_nodata

    override fun getLayoutId() = R.layout.layout_activity_banner_details
}
