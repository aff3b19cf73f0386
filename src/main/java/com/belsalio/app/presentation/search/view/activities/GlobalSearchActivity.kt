/*
 * Runs the global search screen, where typing drives auto-suggestions, popular searches or a blank
 * state, and submitting runs a search whose results show as a list with category chips and paged
 * loading. The activity only starts work on SearchViewModel and reacts to its LiveData: layout
 * content, suggestions, facets, results, extra pages, no-result content and favourites each have
 * an observer that fills one part of the UI. updateUIVisibility switches between the five panels.
 * The flag isListTap and the lists filterList and resultList are shared by the text watcher, the
 * search calls, the scroll pager and the observers. Opening and closing animate the cancel button
 * and search bar, and closing finishes only once the cancel slide has ended.
 */
package com.belsalio.app.presentation.search.view.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.transition.Fade
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norrito.android.R
import com.belsalio.app.corePlatform.analytics.EventConstants.APP_LANGUAGE
import com.belsalio.app.corePlatform.analytics.EventConstants.COUNTRY
import com.belsalio.app.corePlatform.analytics.EventConstants.P_SEARCH_TERM
import com.belsalio.app.corePlatform.analytics.EventConstants.SCREEN_NAME
import com.belsalio.app.corePlatform.analytics.EventConstants.SCREEN_SEARCH_LANDING
import com.belsalio.app.corePlatform.analytics.EventConstants.SCREEN_SEARCH_RESULTS
import com.belsalio.app.corePlatform.analytics.EventConstants.SECTIONNAME
import com.belsalio.app.corePlatform.analytics.EventConstants.SEEANDDOEVENTNAME
import com.belsalio.app.corePlatform.analytics.HandleAdjustEvent
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent.sendExplorenowbuttonEvent
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent.sendScreenViewEvent
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent.sendSeeandDobuttonEvent
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent.sendTryagainbuttonEvent
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent.sendYoumightbeInterestedinbuttonEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants.CANCEL_BUTTON_TITLE
import com.belsalio.app.corePlatform.configurations.ConfigConstants.EVENTS_ITEM_ID
import com.belsalio.app.corePlatform.configurations.ConfigConstants.EXPLORE_ITEM_ID
import com.belsalio.app.corePlatform.configurations.ConfigConstants.MORE_LANDING_ITEM_ID
import com.belsalio.app.corePlatform.configurations.ConfigConstants.MULTI_RESULT_TITLE
import com.belsalio.app.corePlatform.configurations.ConfigConstants.NEAR_ME_ITEM_ID
import com.belsalio.app.corePlatform.configurations.ConfigConstants.SINGLE_RESULT_TITLE
import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants.ANIMATION_DURATION
import com.belsalio.app.corePlatform.globals.constant.AppConstants.CARD_SLIDE_DURATION
import com.belsalio.app.corePlatform.globals.constant.AppConstants.EMPTY_STRING
import com.belsalio.app.corePlatform.globals.constant.AppConstants.EVENT_CONTENT_TYPE
import com.belsalio.app.corePlatform.globals.constant.AppConstants.ITINERARY_CONTENT_TYPE
import com.belsalio.app.corePlatform.globals.constant.AppConstants.KEY_CACHED_IMAGE
import com.belsalio.app.corePlatform.globals.constant.AppConstants.KEY_EVENT_ID
import com.belsalio.app.corePlatform.globals.constant.AppConstants.KEY_FROM_EXPLORE
import com.belsalio.app.corePlatform.globals.constant.AppConstants.KEY_IS_LIKE
import com.belsalio.app.corePlatform.globals.constant.AppConstants.KEY_ITEM_ID
import com.belsalio.app.corePlatform.globals.constant.AppConstants.KEY_ITEM_TRANSITION_NAME
import com.belsalio.app.corePlatform.globals.constant.AppConstants.MOVE_TO_EVENT_BROAD_CAST
import com.belsalio.app.corePlatform.globals.constant.AppConstants.MOVE_TO_EXPLORE_BROAD_CAST
import com.belsalio.app.corePlatform.globals.constant.AppConstants.MOVE_TO_MORE_BROAD_CAST
import com.belsalio.app.corePlatform.globals.constant.AppConstants.MOVE_TO_NEAR_ME_BROAD_CAST
import com.belsalio.app.corePlatform.globals.constant.AppConstants.MOVE_TO_SEE_N_DO_BROAD_CAST
import com.belsalio.app.corePlatform.globals.constant.AppConstants.SCREEN_ID
import com.belsalio.app.corePlatform.globals.constant.AppConstants.SLIDE_DURATION
import com.belsalio.app.corePlatform.globals.constant.AppConstants.isDampingExit
import com.belsalio.app.corePlatform.globals.constant.AppConstants.limit
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.globals.internet.InternetNetworkUtil
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.typeface.CustomTypefaceSpan
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.AppUtil.getAnalyticsLanguage
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.data.repositories.FavouritesRepository
import com.belsalio.app.data.repositories.GlobalFilterSearchRepository
import com.belsalio.app.data.repositories.SearchRepository
import com.belsalio.app.data.repositories.SuggestionsSearchRepository
import com.belsalio.app.domain.factory.SearchViewModelFactory
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.globalSearch.Filters
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.SearchUseCase
import com.belsalio.app.presentation.common.commonList.CommonResultListAdaptor
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.belsalio.app.presentation.detail.DetailActivity
import com.belsalio.app.presentation.search.view.adapter.PopularSearchAdaptor
import com.belsalio.app.presentation.search.view.adapter.SearchCategoryListAdapter
import com.belsalio.app.presentation.search.view.adapter.SuggestionsSearchAdaptor
import com.belsalio.app.presentation.search.viewModel.SearchViewModel
import com.belsalio.app.resources.localization.LocaleHelper

import kotlinx.android.synthetic.main.layout_activity_global_search.*

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * Receives favourite taps through onFavouriteClick and card taps through onItemClick, both coming
 * from the result list adapter that is given this activity as its listener.
 */
class GlobalSearchActivity : BaseActivity(), SmartListCommonAdaptor.IFavouriteClickListerener, ICarouselItemsClickListerener {

    /**
     * Panel codes passed to updateUIVisibility; each selects which of the five containers is
     * visible.
     */
    private val TYPE_POPULAR_SEARCH: Int = 1
    val TYPE_NO_DATA_FOUND: Int = 2
    val TYPE_RESULT_AVAILABLE: Int = 3
    val TYPE_SUGGESTIONS: Int = 4

    /**
     * Zero selects the blank panel shown while one or two characters are typed.
     */
    private var TYPE_BLANK_PAGE = 0

    /**
     * Heading from the no-result content, kept so the no-data panel can append the searched term
     * to it later.
     */
    private var noDataStr = EMPTY_STRING
    /**
     * Placeholder from the layout content, restored as the hint when the field loses focus.
     */
    private var searchPlaceHolder = EMPTY_STRING

    private var mPopularSearchAdaptor: PopularSearchAdaptor? = null
    var mSuggestionsSearchAdaptor: SuggestionsSearchAdaptor? = null

    private var mSearchCategoryListAdapter: SearchCategoryListAdapter? = null
    /**
     * Item id of the no-result call-to-action button, matched against configured ids to pick which
     * broadcast the button sends.
     */
    private var mCtaItemID: String? = null

    private var filterResultAdaptor: CommonResultListAdaptor? = null
    /**
     * Backing list for the result adapter: replaced on each new result set and appended to by
     * load-more pages. Its size is also what the scroll listener uses to find the last row.
     */
    private var resultList: ArrayList<SmartListItems> = arrayListOf()

    /**
     * Set before a search fills the field with text, so the text watcher does not also ask for
     * auto-suggestions for that same text.
     */
    var isListTap = false
    /**
     * Filters of the current search. It is emptied by a free-text search and holds at most one
     * entry after a category pick, and load-more reuses it so that later pages keep the same
     * filter.
     */
    private var filterList: ArrayList<Filters> = arrayListOf()

    /**
     * Created lazily on first access by the viewModels delegate. It wires one search use case over
     * three repositories and a favourites use case, and the same instance is kept across
     * configuration changes.
     */
    private val mSearchViewModel: SearchViewModel by viewModels {
        SearchViewModelFactory(
            SearchUseCase(
                SearchRepository(this),
                GlobalFilterSearchRepository(this),
                SuggestionsSearchRepository(this)
            ),
            FavouritesUseCase(FavouritesRepository(this)),
            this
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_activity_global_search
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws the layout under a transparent status bar; from API 23 the light status bar flag
        // keeps the status icons dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = this.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            window.statusBarColor = Color.TRANSPARENT
        }
        // Only API 26 itself is left without a fixed orientation; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.O) {
        } else {
            requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        // When opened from explore, the search bar keeps its current alpha and is not faded in.
        if (!intent.getBooleanExtra(KEY_FROM_EXPLORE, false)) {
            ll_search.alpha = 0f
        }
        if (!intent.getBooleanExtra(KEY_FROM_EXPLORE, false)) {
            ll_search.animate().alpha(1f).duration = ANIMATION_DURATION
        }
        v_search_bg.animate().alpha(1f).duration = ANIMATION_DURATION
        // Wires the views first, then the LiveData observers, and only then asks for the layout
        // content.
        initUI()
        updateProgress()
        callLayoutServiceAPI()
        initScrollListener()
        sendScreenViewEvent(SCREEN_SEARCH_LANDING)

        // The cancel button's width is unknown until layout, so the entry animation waits for the
        // first pass that gives it a non-zero measured width.
        val viewTreeObserver = tv_cancel.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val cancelTextWidth = tv_cancel.measuredWidth
                    if (cancelTextWidth > 0) {
                        if (tv_cancel.viewTreeObserver.isAlive)
                            // Removed at once so that the entry animation runs only one time, even
                            // though later layouts would call this again.
                            tv_cancel.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // The button starts off-screen by its own width, to the left for Arabic
                        // and Hebrew and to the right otherwise. For example, a 180 px wide button
                        // starts at translationX 180, or -180, and then animates to 0.
                        if (LocaleHelper.getLanguage().contains("ar", ignoreCase = true) || LocaleHelper.getLanguage().contains("he", ignoreCase = true)) {
                            tv_cancel.translationX = -cancelTextWidth.toFloat()
                        } else tv_cancel.translationX = cancelTextWidth.toFloat()
                        val converted24DpToPixel =
                            (resources.getDimension(R.dimen._24dp).toInt())
                        // Shrinks the button to 24dp and then slides it back out to its measured
                        // width. onBackPressed passes these two widths the other way round.
                        tv_cancel.layoutParams.width = converted24DpToPixel
                        tv_cancel.requestLayout()
                        slideViewHorizontally(tv_cancel, converted24DpToPixel, cancelTextWidth, ANIMATION_DURATION)
                        linear_popular_search.animate().alpha(1f).duration = ANIMATION_DURATION
                        tv_cancel.animate().translationX(0f).duration = ANIMATION_DURATION
                    }
                }
            })
        }
    }

    private fun initUI() {
        edt_search.hint = EMPTY_STRING
        showSoftKeyboard()
        ic_close_search.setOnClickListener { edt_search.setText(EMPTY_STRING) }
        val configValue = AppConfigManager.getInstance().getConfigValue(this, CANCEL_BUTTON_TITLE)
        if (!TextUtils.isEmpty(configValue)) tv_cancel.text = configValue
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // One or two characters show the blank panel. More than two characters ask for
                // suggestions unless isListTap is set. Empty text, or more than two characters
                // with isListTap set, shows popular searches. The first and last branches reset
                // isListTap, so a search that fills the field with setText clears the flag through
                // this watcher.
                if (s!!.isNotEmpty() && s.length <= 2) {
                    updateUIVisibility(TYPE_BLANK_PAGE)
                    isListTap = false
                } else if (s.isNotEmpty() && s.length > 2 && !isListTap) {
                    mSearchViewModel.callAutoSuggestionAPI(s.toString())
                } else {
                    updateUIVisibility(TYPE_POPULAR_SEARCH)
                    isListTap = false
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Shows the clear icon when the user touches a field that already holds text. Returning
        // false lets the field still handle the touch normally.
        edt_search.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (edt_search.text.isNotEmpty()) {
                    ic_close_search.visibility = View.VISIBLE
                }
            }
            false
        }

        // The keyboard's search action runs the typed term with the page size limit. Returning
        // true consumes the action, and other actions pass through.
        edt_search.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                isListTap = true
                hideSoftKeyboard()
                callSearchAPI(edt_search.text.toString(), limit)
                // Lets the category chip adapter refresh its selection for the new search.
                mSearchCategoryListAdapter?.refreshCurrentViewUI()
                return@OnEditorActionListener true
            }
            false
        })

        icn_search.setOnClickListener { 
            hideSoftKeyboard()
            isListTap = true
            callSearchAPI(edt_search.text.toString(), limit)
            mSearchCategoryListAdapter?.refreshCurrentViewUI()
        }

        // Checks the call-to-action id against the explore, near-me, more-landing and events ids
        // in that order, and anything else, including an empty id, goes to see-and-do. Only the
        // explore and see-and-do branches send an analytics event, and every branch then closes
        // this screen.
        btn_see_and_do.setOnClickListener {
            if (!TextUtils.isEmpty(mCtaItemID) && mCtaItemID.equals(
                    AppConfigManager.getInstance().getConfigValue(
                        this, EXPLORE_ITEM_ID
                    )!!
                )
            ) {
                sendExplorenowbuttonEvent(
                    SCREEN_SEARCH_LANDING)
                sendBroadcast(Intent(MOVE_TO_EXPLORE_BROAD_CAST))
            } else if (!TextUtils.isEmpty(mCtaItemID) && mCtaItemID.equals(
                    AppConfigManager.getInstance().getConfigValue(
                        this, NEAR_ME_ITEM_ID
                    )!!
                )
            ) {
                sendBroadcast(Intent(MOVE_TO_NEAR_ME_BROAD_CAST))
            } else if (!TextUtils.isEmpty(mCtaItemID) && mCtaItemID.equals(
                    AppConfigManager.getInstance().getConfigValue(
                        this, MORE_LANDING_ITEM_ID
                    )!!
                )
            ) {
                sendBroadcast(Intent(MOVE_TO_MORE_BROAD_CAST))
            } else if (!TextUtils.isEmpty(mCtaItemID) && mCtaItemID.equals(
                    AppConfigManager.getInstance().getConfigValue(
                        this, EVENTS_ITEM_ID
                    )!!
                )
            ) {
                sendBroadcast(Intent(MOVE_TO_EVENT_BROAD_CAST))
            } else {
                sendSeeandDobuttonEvent(SCREEN_SEARCH_LANDING, SEEANDDOEVENTNAME)
                sendBroadcast(Intent(MOVE_TO_SEE_N_DO_BROAD_CAST))
            }
            // When opened from explore, the search bar fades here, because onBackPressed fades it
            // only in the other case.
            if (intent.getBooleanExtra(KEY_FROM_EXPLORE, false)) {
                ll_search.animate().alpha(0f).duration = ANIMATION_DURATION
            }
            onBackPressed()
        }
        tv_cancel.setOnClickListener {
            onBackPressed()
        }
        searchResultDataToUI()
    }

    /**
     * A tap outside the focused field clears its focus, puts the placeholder back as hint and
     * hides the keyboard. A tap inside clears the hint. The event is always passed on afterwards.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (v is EditText) {
                if (!Rect().also { v.getGlobalVisibleRect(it) }.contains(
                        event.rawX.toInt(),
                        event.rawY.toInt()
                    )
                ) {
                    v.clearFocus()
                    edt_search.hint = searchPlaceHolder
                    hideSoftKeyboard()
                } else edt_search.hint = EMPTY_STRING
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Same panel choice as the text watcher, but keyed only on empty or not: any text gives the
     * blank panel.
     */
    fun updateUIOnTextChange() {
        if (edt_search.text.isNotEmpty()) {
            updateUIVisibility(TYPE_BLANK_PAGE)
            isListTap = false
        } else {
            updateUIVisibility(TYPE_POPULAR_SEARCH)
            isListTap = false
        }
    }

    /**
     * Sends the view model's network, progress and error states to the base activity's handlers
     * for the offline, skeleton and error layouts.
     */
    private fun updateProgress() {
        mSearchViewModel.showNetworkError.observe(this) {
            handleNetworkError(it)
        }
        mSearchViewModel.showProgress.observe(this) {
            handleSkeltonEffect(it)
        }
        mSearchViewModel.showError.observe(this) {
            handleFailure(it)
        }
    }

    private fun callLayoutServiceAPI() {
        mSearchViewModel.callSearchLayoutAPI(this)
    }

    /**
     * An empty term does nothing. Otherwise the term is put into the field with the cursor at its
     * end, which also runs the text watcher. Offline, the network error layout is shown and no
     * request is sent.
     */
    fun callSearchAPI(textToSearch: String?, dataLimit: Int) {
        if (textToSearch!!.isNotEmpty()) {
            edt_search.setText(textToSearch)
            edt_search.setSelection(textToSearch.length)
            if (!InternetNetworkUtil(this).isConnected) {
                handleNetworkError(true)
            } else {
                // A free-text search drops any category filter, so it queries with the view
                // model's field list and no filters.
                filterList.clear()
                mSearchViewModel.callSearchForFilterApi(
                    textToSearch,
                    mSearchViewModel.mFieldsArray as ArrayList<String>,
                    ArrayList()
                )

                try {
                    // Analytics payload with language, country, screen and section names and the
                    // term. Any exception while building or sending it is logged and does not stop
                    // the search.
                    val eventData: HashMap<String, String> =
                        HashMap()
                    eventData[APP_LANGUAGE] = getAnalyticsLanguage()
                    eventData[COUNTRY] = LocationUtils.getCountryCode(HandleAnalyticsEvent.mContext as BaseActivity)
                    eventData[SCREEN_NAME] = "screen_$SCREEN_SEARCH_LANDING"
                    eventData[SECTIONNAME] = "section_$SCREEN_SEARCH_LANDING"
                    eventData[P_SEARCH_TERM] = textToSearch
                    HandleAdjustEvent.sendAdjustEvent("5uc3ip", eventData)
                } catch (e: Exception) {
                    VADLog.error(e)
                }
            }
        }
    }

    /**
     * Position 0 clears the filter. Any other position searches with one filter built from the
     * option's parent and option keys and with no fields. For example, choosing position 2 keeps
     * filterList at a single entry, which load-more then reuses.
     */
    fun callSearchFilterCategoryAPI(position: Int, filterOptions: FilterData.FilterOptions?) {
        filterList.clear()
        if (position != 0) {
            filterList.add(Filters(filterOptions?.filterParentKey!!, filterOptions.filterOptionKey!!))
        }

        // With an empty field only the filter list changes; no request goes out.
        if (edt_search.text.isNotEmpty()) {
            if (!InternetNetworkUtil(this).isConnected) {
                handleNetworkError(true)
            } else {
                mSearchViewModel.callSearchForFilterApi(
                    edt_search.text.toString(),
                    ArrayList(),
                    filterList
                )
            }
        }
        hideSoftKeyboard()
    }

    private fun searchResultDataToUI() {
        // Any change to favourites makes the view model re-check them against the current data.
        mSearchViewModel._favourites.observe(this) {
            mSearchViewModel.checkFavouritesData()
        }
        // Each no-result part is shown only when its text is non-empty, so missing parts keep
        // their earlier visibility. The CTA id is saved here for the button's click handler.
        mSearchViewModel.mNoResultComponentData.observe(this) {
            it?.let {
                if (!TextUtils.isEmpty(it.heading?.value)) {
                    noDataStr = it.heading?.value!!
                    tv_no_data.text = noDataStr
                    tv_no_data.visibility = View.VISIBLE
                }
                if (!TextUtils.isEmpty(it.description?.value)) {
                    AppUtil.updateTipsInTextView(this, tv_tips, it.description?.value)
                    tv_tips.visibility =
                        View.VISIBLE
                }
                if (!TextUtils.isEmpty(it.popularSearch?.fields?.title?.value)) {
                    tv_intrested_in.text = it.popularSearch?.fields?.title?.value
                    tv_intrested_in.visibility =
                        View.VISIBLE
                }
                if (!TextUtils.isEmpty(it.subText?.value)) {
                    tv_looking_for.text = it.subText?.value
                    tv_looking_for.visibility =
                        View.VISIBLE
                }
                if (!TextUtils.isEmpty(it.ctaComponent?.value?.text)) {
                    btn_see_and_do.text = it.ctaComponent?.value?.text
                    btn_see_and_do.visibility =
                        View.VISIBLE
                    v_shadow.visibility = View.VISIBLE
                    mCtaItemID = it.ctaComponent?.value?.id
                }
                updateFlexBoxUI(it)
            }
        }
        // The loader row is shown only while showLoadMore is true; the scroll listener also reads
        // this value.
        mSearchViewModel.showLoadMore.observe(this) {
            v_loader_more.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Shows popular searches only when the field is empty, so typed text keeps its panel. The
        // popular list adapter is rebuilt on every emission.
        mSearchViewModel.mSearchComponentData.observe(this) {
            it?.let {
                if (edt_search.text.isEmpty()) updateUIVisibility(
                    TYPE_POPULAR_SEARCH
                )
                searchPlaceHolder = it.searchPlaceholderText?.value!!
                tv_popular_search.text = it.popularSearch?.fields?.title?.value
                mPopularSearchAdaptor = PopularSearchAdaptor(this, it.popularSearch?.fields?.listItems)
                rv_popular_search_list.layoutManager = LinearLayoutManager(baseContext)
                rv_popular_search_list.adapter = mPopularSearchAdaptor
                showSoftKeyboard()
            }
        }
        // The result count header is updated even when the facet list is null; the chip adapter is
        // created once and then only given new data.
        mSearchViewModel.facetResultList.observe(this) {
            filter_text.text = getOptionsForYouText(mSearchViewModel.totalResults)
            it?.let {
                if (mSearchCategoryListAdapter == null){
                    mSearchCategoryListAdapter = SearchCategoryListAdapter(this)
                    rv_category.layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false)
                    rv_category.adapter = mSearchCategoryListAdapter
                }
                mSearchCategoryListAdapter?.updateDataList(it)
            }
        }

        // The count header is wrapped in try because getOptionsForYouText reads config and fonts;
        // a failure is logged and the result list still updates.
        mSearchViewModel.resultsList.observe(this) {
            try {
                filter_text.text = getOptionsForYouText(mSearchViewModel.totalResults)
            } catch (ex: Exception) {
                VADLog.error(ex)
            }
            it?.let {
                // The new results replace resultList in place, and that same list is given to the
                // adapter both when it is created and in updateList.
                resultList.clear()
                resultList.addAll(it)
                //Update data
                if (filterResultAdaptor == null) {
                    rv_filter_list.layoutManager = LinearLayoutManager(baseContext)
                    filterResultAdaptor =
                        CommonResultListAdaptor(
                            baseContext, resultList, this,
                            CommonResultListAdaptor.ADAPTER_TYPE_SEARCH, this
                        )
                    rv_filter_list.adapter = filterResultAdaptor
                } else {
                    filterResultAdaptor!!.updateList(resultList)
                    filterResultAdaptor!!.notifyDataSetChanged()
                }
                // Only an empty result switches panels here, to the no-data panel.
                if (it.isEmpty()) updateUIVisibility(
                    TYPE_NO_DATA_FOUND
                ) // default No Data

                hideSoftKeyboard()
            }
        }

        mSearchViewModel.loadMoreResult.observe(this) {
            // A page redelivered after recreation is already the tail of the result shown above.
            if (it != null && resultList.lastOrNull() !== it.lastOrNull()) {
                resultList.addAll(it)
                filterResultAdaptor!!.notifyDataSetChanged()
            }
        }

        // A new suggestion adapter is built for every emission instead of updating an existing
        // one.
        mSearchViewModel.suggestionSearchList.observe(this) {
            mSuggestionsSearchAdaptor = SuggestionsSearchAdaptor(this, it)
            rv_suggestions_list.layoutManager = LinearLayoutManager(baseContext)
            rv_suggestions_list.adapter = mSuggestionsSearchAdaptor
        }
    }

    override fun onFavouriteClick(item: SmartListItems) {
        mSearchViewModel.dealWithFavouritesTable(item)
    }

    /**
     * Every call sends a screen view for the results screen, whatever the panel. Each branch sets
     * the same five containers, and an unknown code changes nothing apart from that event.
     */
    fun updateUIVisibility(type: Int) {
        sendScreenViewEvent(SCREEN_SEARCH_RESULTS)
        if(type == TYPE_BLANK_PAGE){
            linear_popular_search.visibility = View.GONE
            sv_no_result.visibility = View.GONE
            data_Container.visibility = View.GONE
            ic_close_search.visibility = View.VISIBLE
            linear_suggestions_search.visibility = View.GONE
        }else if (type == TYPE_POPULAR_SEARCH) {
            linear_popular_search.visibility = View.VISIBLE
            sv_no_result.visibility = View.GONE
            data_Container.visibility = View.GONE
            ic_close_search.visibility = View.GONE
            linear_suggestions_search.visibility = View.GONE
        } else if (type == TYPE_NO_DATA_FOUND) {
            linear_popular_search.visibility = View.GONE
            sv_no_result.visibility =
                View.VISIBLE
            data_Container.visibility = View.GONE
            ic_close_search.visibility = View.GONE
            linear_suggestions_search.visibility = View.GONE
            // For example, a heading of No results for and a term of xyz show as No results for
            // "xyz".
            tv_no_data.text = noDataStr + " \"" + edt_search.text + "\""
        } else if (type == TYPE_RESULT_AVAILABLE) {
            linear_popular_search.visibility = View.GONE
            sv_no_result.visibility = View.GONE
            data_Container.visibility = View.VISIBLE
            ic_close_search.visibility = View.GONE
            linear_suggestions_search.visibility = View.GONE
            // Only the results panel fires this fixed-token event, and a failure is only logged.
            try {
                val eventData: HashMap<String, String> = HashMap()
                HandleAdjustEvent.sendAdjustEvent("5q9gia", eventData)
            } catch (e: Exception) {
                VADLog.error(e)
            }
        } else if(type == TYPE_SUGGESTIONS){
            linear_popular_search.visibility = View.GONE
            sv_no_result.visibility = View.GONE
            data_Container.visibility = View.GONE
            ic_close_search.visibility = View.VISIBLE
            linear_suggestions_search.visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds the suggestion chips from the popular-search items. Each chip's title is both its
     * label and the term it searches when tapped.
     */
    private fun updateFlexBoxUI(data: ComponentData?) {
        flex_box_suggession.removeAllViews()
        data?.popularSearch?.fields?.listItems!!.forEach {
            // Inflating against the decor root with attach set to false gives the chip layout
            // params without adding it there; addView places it in the flex box.
            val view = LayoutInflater.from(this).inflate(R.layout.layout_flex_item_no_search, window.decorView.rootView as ViewGroup, false)
            view.findViewById<TextView>(R.id.tv_title).text = it.ctaFields?.cta?.value?.text
            view.setOnClickListener { v ->
                sendYoumightbeInterestedinbuttonEvent(SCREEN_SEARCH_LANDING, view.findViewById<TextView>(R.id.tv_title).text.toString())
                isListTap = true
                callSearchAPI(view.findViewById<TextView>(R.id.tv_title).text.toString(), limit)
            }
            flex_box_suggession.addView(view)
        }
    }

    /**
     * Builds the count plus the single or multiple title from config. More than 1 uses the
     * multiple title, so 0 and 1 both use the single one. For example, 12 with the multiple title
     * gives "12 <title>", and the chosen font span covers the text from the space to the end.
     */
    private fun getOptionsForYouText(totalResults: Int): SpannableString {
        val optionsForYouText = if (totalResults > 1) {
            " " + AppConfigManager.getInstance().getConfigValue(
                this,
                MULTI_RESULT_TITLE
            )
        } else {
            " " + AppConfigManager.getInstance().getConfigValue(
                this,
                SINGLE_RESULT_TITLE
            )
        }
        val string = SpannableString("$totalResults$optionsForYouText")
        val typeface: Typeface
        // The span font follows the language: Arabic, Hebrew and Russian each have their own, and
        // Lato is used for the rest.
        if (LocaleHelper.getLanguage().contains("ar", ignoreCase = true)) {
            typeface = Typeface.create(ResourcesCompat.getFont(this, R.font.notokufiarabic_regular), Typeface.NORMAL)
        } else if (LocaleHelper.getLanguage().contains("he", ignoreCase = true)) {
            typeface = Typeface.create(ResourcesCompat.getFont(this, R.font.heebo_regular), Typeface.NORMAL)
        } else if (LocaleHelper.getLanguage().contains("ru", ignoreCase = true)) {
            typeface = Typeface.create(ResourcesCompat.getFont(this, R.font.noto_serif_regular), Typeface.NORMAL)
        } else {
            typeface = Typeface.create(ResourcesCompat.getFont(this, R.font.lato_regular), Typeface.NORMAL)
        }
        // indexOf finds the title right after the digits, since the number comes first and
        // contains no space.
        string.setSpan(CustomTypefaceSpan(typeface), string.indexOf(optionsForYouText), string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return string
    }

    /**
     * Requests the next page when the last fully visible row is the last item of resultList. For
     * example, with 20 results this happens at position 19. A null showLoadMore also blocks the
     * request, since only false lets it through.
     */
    private fun initScrollListener() {
        rv_filter_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (mSearchViewModel.showLoadMore.value == false) {
                    if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == resultList.size - 1) {
                        //bottom of list!
                        loadMore()
                    }
                }
            }
        })
    }

    /**
     * Uses the current field text and filterList with no fields, so the next page keeps the active
     * category filter.
     */
    private fun loadMore() {
        mSearchViewModel.callApiForLoadMore(edt_search.text.toString(), arrayListOf(), filterList)
    }

    /**
     * Retry from the base error layouts reloads only the layout content, not the last search.
     */
    override fun callBaseApi() {
        sendTryagainbuttonEvent(SCREEN_SEARCH_LANDING)
        mSearchViewModel.callSearchLayoutAPI(this)
    }

    /**  Search Class Specific implementation **/
    override fun backPage() {
        nodata_back.visibility = View.VISIBLE
        backicon.visibility = View.VISIBLE
        nodata_back.setOnClickListener {
            hideSoftKeyboard()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition()
            } else {
                finish()
            }
        }
        backicon.setOnClickListener {
            hideSoftKeyboard()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition()
            } else {
                finish()
            }
        }
    }
    /** All the Layout IDs are linked here **/

    override fun getMainLayout(): View {
        return search_maincontainer
    }

    override fun getNetworkErrorLayout(): View {
        return search_nonetwork
    }

    override fun getErrorLayout(): View {
        return search_nodata
    }

    /** Common Adapter Implementation **/
    private fun goToDetailForSmartListItems(item: SmartListItems, screenName: Int, image: ImageView?, favourite: ImageView?) {
        // From API 21 the detail screen opens with shared-element options built from the card
        // image and favourite icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UINavigationUtil.launchActivity(
                this, DetailActivity::class.java,
                getBundleForSmartList(item, screenName), getTransitionActivityCompat(image, favourite)
            )
        } else {
            UINavigationUtil.launchActivity(
                this,
                DetailActivity::class.java,
                getBundleForSmartList(item, screenName)
            )
        }
    }

    /**
     * Pairs each view with its transitionName. The favourite pair is added only when that view
     * exists, so the image alone is shared otherwise.
     */
    private fun getTransitionActivityCompat(image: ImageView?, favourite: ImageView?): ActivityOptionsCompat {
        val pair1 = Pair.create<View, String>(image, image?.transitionName)
        val pair2 = if (favourite != null) Pair.create<View, String>(favourite, favourite.transitionName) else null
        return if (favourite != null) {
            makeSceneTransitionAnimation(this, pair1, pair2)
        } else {
            makeSceneTransitionAnimation(this, pair1)
        }
    }

    /**
     * Bundle read by the detail screen. The event id is set from the URL slug only for event
     * content that has a slug.
     */
    private fun getBundleForSmartList(item: SmartListItems, screenName: Int): Bundle {
        val mBundle = Bundle()
        mBundle.putInt(SCREEN_ID, screenName)
        mBundle.putSerializable(KEY_ITEM_ID, item.id as Serializable)
        mBundle.putString(KEY_CACHED_IMAGE, item.visibleImage)
        mBundle.putString(KEY_ITEM_TRANSITION_NAME, item.transitionName)
        if (item.contentType != null && item.contentType.equals(EVENT_CONTENT_TYPE, true) && item.urlSlug != null) {
            mBundle.putString(KEY_EVENT_ID, item.urlSlug)
        }
        mBundle.putBoolean(KEY_IS_LIKE, item.isLike)
        return mBundle
    }

    override fun getSkeltonProgress(): View {
        return search_skelton_layout
    }

    /**
     * Does not call the superclass: it runs the exit animations and finishes in the completion of
     * the cancel slide. Passing 0 and 0 to overridePendingTransition turns off the window
     * animation so only these view animations play.
     */
    override fun onBackPressed() {
        hideSoftKeyboard()
        if (!intent.getBooleanExtra(KEY_FROM_EXPLORE, false)) {
            ll_search.animate().alpha(0f).duration = ANIMATION_DURATION
        }
        // Mirrors the entry animation: the cancel button slides off by its own width in the same
        // direction it came from, and the slide runs from full width back to 24dp.
        val cancelTextWidth = tv_cancel.measuredWidth.toFloat()
        if (LocaleHelper.getLanguage().contains("ar", ignoreCase = true) || LocaleHelper.getLanguage().contains("he", ignoreCase = true)) {
            tv_cancel.animate().translationX(-cancelTextWidth).duration = ANIMATION_DURATION
        } else tv_cancel.animate().translationX(cancelTextWidth).duration = ANIMATION_DURATION
        v_search_bg.animate().alpha(0f).duration = ANIMATION_DURATION
        linear_popular_search.animate().alpha(0f).duration = ANIMATION_DURATION

        slideViewHorizontally(tv_cancel, tv_cancel.measuredWidth, (resources.getDimension(R.dimen._24dp).toInt()),
            ANIMATION_DURATION) {
                finish()
                overridePendingTransition(0, 0)
            }
    }

    /**
     * Focus is requested first so currentFocus is the search field when the keyboard is asked for.
     */
    override fun showSoftKeyboard() {
        edt_search.requestFocus()
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        val view = currentFocus
        if (view != null) {
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Sets the shared isDampingExit flag to true, so on API 21 and up the card always plays the
     * press animation before navigation. Below that, it navigates at once.
     */
    override fun onItemClick(item: SmartListItems, image: ImageView?, title: TextView?, favourite: ImageView?, distance: TextView?) {
        isDampingExit = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sharedAnimationEndListener(item, image, title, favourite, distance)
        } else {
            updateClickEvent(item, image, title, favourite, distance)
        }
    }

    /**
     * A null or empty content type opens nothing. Itineraries and events that have both an id and
     * a slug get their own detail screens, and everything else opens the dining detail screen.
     */
    fun updateClickEvent(item: SmartListItems, image: ImageView?, title: TextView?, favourite: ImageView?, distance: TextView?) {
        if (item.contentType != null && item.contentType!!.isNotEmpty()) {
            if (item.contentType.equals(ITINERARY_CONTENT_TYPE, true)) {
                goToDetailForSmartListItems(item, ScreenEnums.ITINERARY_DETAIL.value, image, favourite)
            } else if (item.contentType.equals(EVENT_CONTENT_TYPE, true) && item.id != null && item.urlSlug != null) {
                goToDetailForSmartListItems(item, ScreenEnums.EVENT_DETAIL.value, image, favourite)
            } else {
                goToDetailForSmartListItems(item, ScreenEnums.DINNING_DETAIL.value, image, favourite)
            }
        }
    }

    /**
     * The card last tapped, kept so the exit transition listener can undo its scale.
     */
    private var selectedView: View?=null
    /**
     * Ensures the transition listeners are added one time only; without it, each tap would add
     * another pair of listeners.
     */
    private var transitionListenersAdded = false
    /**
     * Scales the tapped image to 0.95 and opens the detail only when that animation ends. If
     * isDampingExit is false, this method does not navigate.
     */
    fun sharedAnimationEndListener(item: SmartListItems, image: ImageView?, title: TextView?, favourite: ImageView?, distance: TextView?) {
        selectedView=image
        if (isDampingExit) {
            selectedView?.animate()
                ?.scaleX(0.95f)
                ?.scaleY(0.95f)
                ?.withEndAction {
                    updateClickEvent(item, image, title, favourite, distance)
                }?.setDuration(CARD_SLIDE_DURATION)
        }
        if (!transitionListenersAdded) {
        transitionListenersAdded = true
        window?.sharedElementExitTransition?.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}

            // Resets whichever card was tapped last, since selectedView is read when the
            // transition ends, not when the listener was added.
            override fun onTransitionEnd(transition: Transition) {
                // Restore the card scaled down by the click animation
                selectedView?.run {
                    scaleX = 1f
                    scaleY = 1f
                }
            }

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}
        })
        window?.sharedElementEnterTransition?.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}

            override fun onTransitionEnd(transition: Transition) {}

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}
        })
        }
    }

    /**
     * Must run before the content view is set, because Window.requestFeature throws once content
     * exists. The enter transition slides up from the bottom with a fade, and the exit slides
     * toward the top.
     */
    fun setExploreActivityTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            val enter = Slide()
            enter.slideEdge = Gravity.BOTTOM
            enter.duration = SLIDE_DURATION
            enter.interpolator = DecelerateInterpolator()
            val enterTS = TransitionSet()
            enterTS.addTransition(enter)
            enterTS.addTransition(Fade())
            enterTS.ordering = TransitionSet.ORDERING_TOGETHER
            window.enterTransition = enterTS
            val exit = Slide()
            exit.slideEdge = Gravity.TOP
            exit.duration = SLIDE_DURATION
            exit.interpolator = DecelerateInterpolator()
            val exitTs = TransitionSet()
            exitTs.addTransition(exit)
            exitTs.addTransition(Fade())
            exitTs.ordering = TransitionSet.ORDERING_TOGETHER
            window.exitTransition = exitTs
        }
    }

    /**
     * Same rule as above. The enter transition slides in from the end edge and the exit leaves by
     * the start edge, so in right-to-left layouts the two edges swap sides.
     */
    fun setSearchActivityTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            val enter = Slide()
            enter.slideEdge = Gravity.END
            enter.duration = SLIDE_DURATION
            enter.interpolator = DecelerateInterpolator()
            val enterTS = TransitionSet()
            enterTS.addTransition(enter)
            enterTS.addTransition(Fade())
            enterTS.ordering = TransitionSet.ORDERING_TOGETHER
            window.enterTransition = enterTS
            val exit = Slide()
            exit.slideEdge = Gravity.START
            exit.duration = SLIDE_DURATION
            exit.interpolator = DecelerateInterpolator()
            val exitTs = TransitionSet()
            exitTs.addTransition(exit)
            exitTs.addTransition(Fade())
            exitTs.ordering = TransitionSet.ORDERING_TOGETHER
            window.exitTransition = exitTs
        }
    }

}
