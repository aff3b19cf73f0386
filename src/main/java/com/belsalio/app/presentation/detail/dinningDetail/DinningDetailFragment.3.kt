package com.belsalio.app.presentation.detail.dinningDetail

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.transition.Transition
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.navigation.EdenLifeContext
import com.belsalio.app.corePlatform.navigation.EdenLifeScreen
import com.belsalio.app.corePlatform.typeface.CustomTypefaceSpan
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.corePlatform.webview.WebViewForEvent
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.dinningDetail.DinningData
import com.belsalio.app.domain.model.dataModel.dinningDetail.Highlights
import com.belsalio.app.domain.model.dataModel.search.SearchData
import com.belsalio.app.presentation.common.activities.TripAdviserFragment
import com.belsalio.app.presentation.common.listener.AppBarStateChangeListener
import com.belsalio.app.presentation.detail.dinningDetail.adapter.DinningHightLightAdapter
import com.belsalio.app.presentation.detail.dinningDetail.adapter.EventTypeAdapter
import com.belsalio.app.presentation.home.HomeActivity
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R

/**
 *DinningDetailFragment is the class responsible for all the view updations.
 */

class DinningDetailFragment : TripAdviserFragment() {

    private var isAnimationDone: Boolean = false
    private var itemName: String? = null
    private var mDinningHightLightAdapter: DinningHightLightAdapter? = null
    private var data: PageFieldsData? = null
    private var webUrl: String? = null
    private var email: String? = null
    private var mHighLightLabel: String? = null
    private lateinit var appBarState: AppBarStateChangeListener.State
    /**
     * Holds every article component received from the view model, in arrival order.
     */
    private var articleDataList = ArrayList<ComponentData>()

    init {
        // The app bar state starts as IDLE until the first state change is recorded.
        appBarState = AppBarStateChangeListener.State.IDLE
    }

    private fun bindUIData() {
        mDinningDetailViewModel.flexiVisual.observe(this,  object : Observer<ComponentData> {
            override fun onChanged(data: ComponentData?) {
                // The flexi visual is not shown for Chinese locales
                if(!(LocaleHelper.getLanguage().contains("zh", ignoreCase = true))){
                    bindFlexiVisualUIData(data!!)
                }
            }
        })
        mDinningDetailViewModel.articleData.observe(this, object :
            Observer<ComponentData?> {
            override fun onChanged(data: ComponentData?) {
                when (data) {

                    else -> {
                        // Every non-null article component is appended. The list is never cleared
                        // in this class, so repeated emissions accumulate.
                        data?.let { articleDataList.add(it) }
                    }


                }
            }
        })
        mDinningDetailViewModel.dataToDisplay.observe(this, object :
            Observer<ComponentData?> {
            override fun onChanged(it: ComponentData?) {
                when (it) {
                    is DinningData -> {
                        // The label is read from the first component only. first() requires a
                        // non-empty component list.
                        mHighLightLabel = it?.pageData?.components?.first()?.component_list?.highlight_label
                    }
                    else -> {

                    }
                }

            }
        })

        mDinningDetailViewModel.highLightList.observe(
            this,
            object : Observer<List<Highlights>?> {

                // The label used here comes from dataToDisplay. If that has not been delivered
                // before the highlights, the label from AppConfigManager is used instead.
                override fun onChanged(it: List<Highlights>?) {
                    if (it != null && it.isNotEmpty()) {
                        requireView().findViewById<ConstraintLayout>(R.id.constraint_high_light).visibility =
                            View.VISIBLE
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

                        // A new adapter and layout manager are created for every non-empty
                        // emission. A null or empty list leaves the section as it was.
                        mDinningHightLightAdapter = DinningHightLightAdapter(requireContext(), it)
                        with(requireView().findViewById<RecyclerView>(R.id.rv_heighlight_type)) {
                            layoutManager = LinearLayoutManager(requireContext())
                            adapter = mDinningHightLightAdapter
                        }
                    }
                }

            })
        mDinningDetailViewModel._eventTypeList.observe(this, object
            : Observer<List<ContentType>> {
            override fun onChanged(it: List<ContentType>?) {
                // Visibility is only ever set to VISIBLE here. An empty or null list does not hide
                // the list.
                if (it != null && it.isNotEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.rv_event_type).visibility =
                        View.VISIBLE
                    // A row-direction flexbox with start justification lets the event type items
                    // wrap onto further lines.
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

        mDinningDetailViewModel.smartList.observe(this, Observer {
            bindSmartList(it)
        })

        mDinningDetailViewModel._mapListData.observe(this, Observer {
            bindMapListData(it)
        })
        mDinningDetailViewModel._mapSimilarSearchListData.observe(
            this,
            Observer { smartMapData ->
                val dataList = smartMapData as ArrayList<SearchData>
                // An empty result does not navigate anywhere.
                if (dataList.isNotEmpty()) {
                    val bundle = Bundle()
                    // The category is pageTitle and itemName joined by "_", for example
                    // "Dining_Cafe". If data is null, Kotlin string concatenation gives
                    // "null_Cafe".
                    val searchCategory = (data?.pageTitle + "_" + itemName)

                    bundle.putString(AppConstants.PAGE_TITLE, itemName)
                    bundle.putSerializable(AppConstants.LIST_MAP_DATA, dataList)
                    bundle.putString(AppConstants.PREVIOUS_SCREEN, EventConstants.SCREEN_MORE_INFO)
                    bundle.putString(AppConstants.SEARCH_CATEGORY, searchCategory)
                    bundle.putString(AppConstants.WEB_URL, itemName)

                    if (!smartMapData.isNullOrEmpty()) {
                        // The previous and next screen names are broadcast before navigating to
                        // the map list screen.
                        UINavigationUtil.addFragmentSerialize(
                            mDinningDetailViewModel.localBroadcastManager,
                            HomeActivity.TRIP_ADVISER_PREVIOUS_SCREEN_NAME,
                            HomeActivity.TRIP_ADVISER_ALL_LIST_SCREEN,
                            EventConstants.SCREEN_MORE_INFO
                        )
                        // The context is set immediately before navigateTo, which is called
                        // without one.
                        EdenLifeContext.setContext(requireContext())
                        EdenLifeContext.navigateTo(EdenLifeScreen.MapListScreen, bundle)
                    }


                }
            })

        mDinningDetailViewModel.servicesList.observe(this, Observer {
            bindServicesList(it)
        })

        mDinningDetailViewModel.operatingHoursData.observe(this, Observer {
            bindOperatingHoursList(it)
        })

        requireView().findViewById<ConstraintLayout>(R.id.layout_web)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The chooser is shown only when an email address is present.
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
                    // The browser intent is started only when a URL is present.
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

                // scrollRange is read on the first callback and then cached, because
                // totalScrollRange is only known once the app bar has been laid out.
                // verticalOffset runs from 0 (expanded) down to -scrollRange, so with a range of
                // 400 an offset of -400 gives 0, which means fully collapsed.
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
                        // isShow makes the blank title below be set only once per expand, rather
                        // than on every offset change. The collapsed branch sets the title again
                        // on every callback that lands there.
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

    private fun openBuyView(buyUrl: String?, buyCta: String?) {
        if (!buyUrl.isNullOrEmpty()) {
            // itemName must already be set whenever a non-empty buy URL is opened.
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

    private fun handleAnimation() {
        // The flag makes the slide-in run once per fragment instance. The container starts 30dp
        // lower, then moves back to 0.
        if (!isAnimationDone) {
            requireView().findViewById<LinearLayout>(R.id.diningdetail_maincontainer)
                .translationY = resources.getDimension(R.dimen._30dp)
            isAnimationDone = true
            requireView().findViewById<LinearLayout>(R.id.diningdetail_maincontainer).animate()
                .translationY(0f)
                .setDuration(AppConstants.GENERAL_ANIMATION_DURATION)
            // animate() returns the view's same ViewPropertyAnimator, so the fade to alpha 1 runs
            // together with the translation. The view becomes VISIBLE when the animation starts.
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


    private fun startAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireActivity().window.sharedElementEnterTransition.addListener(object :
                Transition.TransitionListener {
                // The item data is requested only after the shared element enter transition ends.
                // The listener then removes itself, so a later use of the same transition does not
                // trigger another request.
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
            // The enter transition resumes only after the listener above is attached. Below
            // LOLLIPOP this method does nothing, so callApi is not triggered from here.
            requireActivity().startPostponedEnterTransition()
        }
    }

    fun callApi() {
        // Without an item id in the arguments no request is made.
        arguments?.getString(AppConstants.KEY_ITEM_ID)?.let { id ->
            mDinningDetailViewModel.getDinningData(id)
        }
    }


    private fun setLike(it: Boolean?) {
        if (it == true) {
            requireView().findViewById<ImageView>(R.id.img_favourite).isSelected = true
            requireView().findViewById<ImageView>(R.id.img_favourite)
                .setImageResource(R.drawable.ic_favourite_selected)
        } else {
            requireView().findViewById<ImageView>(R.id.img_favourite).isSelected = false
            // The unselected icon depends on the app bar state: a separate drawable is used while
            // it is collapsed.
            if (appBarState == AppBarStateChangeListener.State.COLLAPSED) {
                requireView().findViewById<ImageView>(R.id.img_favourite)
                    .setImageResource(R.drawable.ic_black_favourite)
            } else {
                requireView().findViewById<ImageView>(R.id.img_favourite)
                    .setImageResource(R.drawable.ic_favourite_un_selected)
            }
        }
    }

    private fun showDistanceAndLocation(distance: String?, location: String?) {
        if (!distance.isNullOrEmpty()) {
            // The text is the distance, then the location on a new line. For example, "2 km" and
            // "Mall" give "2 km \nMall". Both spans cover only 0 until distance.length (0 to 4
            // here), so only the distance is coloured and bold.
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
                // With no distance the location is shown without spans. A null location leaves the
                // text empty.
                requireView().findViewById<TextView>(R.id.tv_title_location).text = location
            }
        }
}
