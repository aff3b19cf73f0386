/*
 * Shows one item's detail screen: an image gallery pager, a description rendered as HTML, and a
 * call-to-action button that sends a navigation broadcast and closes the host activity. Content
 * reaches the screen in two ways. A ComponentData in the arguments under "KEY_ITEM_DETAILS" is
 * bound at once. The view model's articleText also emits data after callApi requests layout
 * details for the "item" argument. Both paths end in bindUIData(ComponentData?), which sets
 * isResultAppearing. After that, tab selection and callBaseApi only fade the layout in instead of
 * reloading. If callApi throws, isApiCallPending is set so that onActivityCreated runs it again.
 */
package com.belsalio.app.presentation.more.views.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.viewpager.LinePagerIndicator
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.data.repositories.MoreGridDetailsRepository
import com.belsalio.app.domain.factory.MoreDetailsFactory
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.belsalio.app.domain.useCase.MoreGrideDetailsuseCase
import com.belsalio.app.presentation.common.commoninterface.OnTabSelectListener
import com.belsalio.app.presentation.more.viewModel.MoreDetailsViewModel
import com.belsalio.app.presentation.more.views.adapter.MoreGalleryImagePagerAdapter
import com.norrito.android.R

/**
 * Implements OnTabSelectListener so the host can trigger the load when this page's tab is
 * selected.
 */
class MoreVariationPagerFragment : BaseFragment(), OnTabSelectListener {
    /**
     * Becomes true once any non-null ComponentData is bound and is never reset here, so after that
     * point onTabSelect and callBaseApi skip the network request.
     */
    private var isResultAppearing = false
    private var componentLinkData: ComponentData? = null
    /**
     * Records that the skeleton hid the main layout, so the fade-in in handleSkeltonEffect runs
     * only after a matching show.
     */
    private var isAnimationToBePerformed = false

    private var mGalleryPagerAdapter: MoreGalleryImagePagerAdapter? = null
    /**
     * Filled from the "item" argument only inside callApi. Until that succeeds it stays empty, so
     * a CTA click falls through to the see-and-do branch.
     */
    private var itemID: String = AppConstants.EMPTY_STRING
    private var mGalleryImagesList: ArrayList<Gallery> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.layout_more_variation_pager
    }

    override fun getSkeltonProgress(): View {
        return this.requireView().findViewById(R.id.morevarone_skelton_layout)
    }

    override fun getMainLayout(): View {
        return this.requireView().findViewById(R.id.morevarone__maincontainer)
    }

    override fun getNetworkErrorLayout(): View {
        return this.requireView().findViewById(R.id.morevarone_nonetwork)
    }

    override fun getErrorLayout(): View {
        return this.requireView().findViewById(R.id.morevarone_nodata)
    }

    /**
     * Built lazily through MoreDetailsFactory, with a use case wrapping a repository created from
     * the host activity.
     */
    private val mMoreDetailsViewModel: MoreDetailsViewModel by viewModels {
        val moreGridDetailsUseCase = MoreGrideDetailsuseCase(MoreGridDetailsRepository(requireActivity()))
        MoreDetailsFactory(moreGridDetailsUseCase)
    }

    override fun getViewModel(): BaseViewModel {
        return mMoreDetailsViewModel
    }

    private var isApiCallPending: Boolean = false
    /**
     * Order matters here: the click handler and observer are registered first, then the argument
     * data is bound, and then any request that failed earlier is run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        bindUIData()
        updateUIInitially()
        // The flag is cleared after the retry returns, even if the retry's catch set it back to
        // true.
        if (isApiCallPending) {
            callApi()
            isApiCallPending = false
        }

    }

    /**
     * Showing the skeleton makes the main layout fully transparent. Hiding it animates alpha to 1,
     * but only if a show came first, so a bare hide does not trigger a fade.
     */
    override fun handleSkeltonEffect(show: Boolean) {
        super.handleSkeltonEffect(show)
        if (show) {
            isAnimationToBePerformed = true
            getMainLayout().alpha = 0f
        } else if (isAnimationToBePerformed) {
            isAnimationToBePerformed = false
            getMainLayout().animate().alpha(1f)
                .setDuration(AppConstants.GENERAL_ANIMATION_DURATION)
        }
    }

    override fun onTabSelect(intent: Intent?) {
        AppConstants.isFilterFirstTime = true
        // Content already bound: the layout is reset to alpha 0 and faded back in to replay the
        // entrance, and no new request is made.
        if (!isResultAppearing) {
            callApi()
        } else {
            getMainLayout().alpha = 0f
            getMainLayout().animate().alpha(1f)
                .setDuration(AppConstants.GENERAL_ANIMATION_DURATION)
        }
    }

    private fun callApi() {
        try {
            if (arguments != null) {
                // A missing "item" argument makes the !! throw here. A detached fragment makes
                // requireActivity throw below. Both are caught and mark the call as pending.
                itemID = requireArguments().getString("item")!!
                if (itemID != null) {
                    mMoreDetailsViewModel.getLayoutDetails(
                        requireActivity() as BaseActivity,
                        itemID
                    )

                }

            }
        } catch (e: Exception) {
            isApiCallPending = true
            VADLog.error(e)
        }
    }


    /**
     * When "KEY_ITEM_DETAILS" is absent, a null is passed on, and bindUIData then clears
     * componentLinkData and changes nothing else.
     */
    private fun updateUIInitially() {
        if (arguments != null) {
            val componentData: ComponentData? =
                arguments?.getSerializable("KEY_ITEM_DETAILS") as ComponentData?
            bindUIData(componentData)
        }
    }

    override fun callBaseApi() {

        // Network loading is skipped once content has been bound from either the arguments or the
        // view model.
        if (!isResultAppearing) {
            callApi()
        }
    }

    private fun bindUIData() {

        // Compares itemID with four config ids in order: explore, near me, more landing, events.
        // The first match chooses the broadcast action, and no match sends the see-and-do
        // broadcast. Only the explore and see-and-do branches log analytics. The activity finishes
        // in every case, and context!! throws if the fragment is detached.
        requireView().findViewById<AppCompatButton>(R.id.btn_cta).setOnClickListener {

            if (!TextUtils.isEmpty(itemID) && itemID == AppConfigManager.getInstance()
                    .getConfigValue(
                        (context)!!, ConfigConstants.EXPLORE_ITEM_ID
                    )
            ) {
                HandleAnalyticsEvent.sendExplorenowbuttonEvent(EventConstants.SCREEN_MORE_ABUDHABI)
                val intent = Intent(AppConstants.MOVE_TO_EXPLORE_BROAD_CAST)
                activity?.sendBroadcast(intent)
            } else if (!TextUtils.isEmpty(itemID) && itemID == AppConfigManager.getInstance()
                    .getConfigValue(
                        (context)!!, ConfigConstants.NEAR_ME_ITEM_ID
                    )
            ) {
                val intent = Intent(AppConstants.MOVE_TO_NEAR_ME_BROAD_CAST)
                activity?.sendBroadcast(intent)
            } else if (!TextUtils.isEmpty(itemID) && itemID == AppConfigManager.getInstance()
                    .getConfigValue(
                        (context)!!, ConfigConstants.MORE_LANDING_ITEM_ID
                    )
            ) {
                val intent = Intent(AppConstants.MOVE_TO_MORE_BROAD_CAST)
                activity?.sendBroadcast(intent)
            } else if (!TextUtils.isEmpty(itemID) && itemID == AppConfigManager.getInstance()
                    .getConfigValue(
                        (context)!!, ConfigConstants.EVENTS_ITEM_ID
                    )
            ) {
                val intent = Intent(AppConstants.MOVE_TO_EVENT_BROAD_CAST)
                activity?.sendBroadcast(intent)
            } else {
                HandleAnalyticsEvent.sendSeeandDobuttonEvent(
                    EventConstants.SCREEN_MORE_ABUDHABI,
                    EventConstants.SEEANDDOEVENTNAMEAD
                )
                val intent = Intent(AppConstants.MOVE_TO_SEE_N_DO_BROAD_CAST)
                activity?.sendBroadcast(intent)
            }
            activity?.finish()

        }

        // Tied to viewLifecycleOwner, so each emission rebinds the whole screen only while the
        // view exists.
        mMoreDetailsViewModel.articleText.observe(viewLifecycleOwner, {

            bindUIData(it)

        })

    }

    /**
     * Stores the data and, when it is non-null, rebuilds the gallery, the description and the CTA
     * from it. A null argument overwrites componentLinkData and leaves the views untouched.
     */
    private fun bindUIData(componentData: ComponentData?) {

        componentLinkData = componentData
        if (componentLinkData != null) {
            isResultAppearing = true
            // Cleared first so that a rebind from the observer replaces the images instead of
            // appending them. When media is null the list stays empty after this.
            mGalleryImagesList?.clear()
            if (componentLinkData!!.media != null) {
                for (gallery in componentLinkData!!.media!!) {
                    if (mGalleryImagesList != null) {
                        mGalleryImagesList.add(gallery)
                    }
                }
                // A fresh adapter is created on every bind and shares the same list instance.
                mGalleryPagerAdapter = MoreGalleryImagePagerAdapter(
                    childFragmentManager, mGalleryImagesList
                )
                requireView().findViewById<ViewPager>(R.id.pager_Gallery)
                    .setAdapter(mGalleryPagerAdapter)
                requireView().findViewById<ViewPager>(R.id.pager_Gallery)
                    .setPageMargin(resources.getDimension(R.dimen._24dp).toInt())
                requireView().findViewById<ViewPager>(R.id.pager_Gallery).setCurrentItem(0)
                // The limit equals the image count, so every page stays alive. For example, 4
                // images give a limit of 4. ViewPager raises values below 1 to 1.
                requireView().findViewById<ViewPager>(R.id.pager_Gallery)
                    .setOffscreenPageLimit(mGalleryImagesList.size)
                requireView().findViewById<LinePagerIndicator>(R.id.pager_indicator)
                    .setViewPager(requireView().findViewById<ViewPager>(R.id.pager_Gallery))

            }
            // Zero images hide the shadow, the indicator and the pager. One image shows the pager
            // and the shadow without the indicator. Two or more show all three.
            if (mGalleryImagesList.isEmpty()) {

                requireView().findViewById<View>(R.id.view_shadow).visibility = View.GONE
                requireView().findViewById<LinePagerIndicator>(R.id.pager_indicator).visibility =
                    View.GONE
                requireView().findViewById<ViewPager>(R.id.pager_Gallery).visibility = View.GONE
            } else {
                requireView().findViewById<ViewPager>(R.id.pager_Gallery).visibility = View.VISIBLE
                if (mGalleryImagesList.size == 1) {

                    requireView().findViewById<View>(R.id.view_shadow).visibility = View.VISIBLE
                    requireView().findViewById<LinePagerIndicator>(R.id.pager_indicator).visibility =
                        View.GONE
                } else {

                    requireView().findViewById<View>(R.id.view_shadow).visibility = View.VISIBLE
                    requireView().findViewById<LinePagerIndicator>(R.id.pager_indicator).visibility =
                        View.VISIBLE
                }

            }


            // The description's value is rendered as HTML into tv_article_des through the host
            // BaseActivity.
            AppUtil.updateHtmlInTextView(
                activity as BaseActivity, requireView().findViewById(R.id.tv_article_des),
                componentLinkData?.description?.value
            )

            // The button gets text and becomes visible only when cta1 has non-empty text.
            // Otherwise its visibility is not touched here.
            if (componentLinkData?.cta1?.value != null && !TextUtils.isEmpty(
                    componentLinkData!!.cta1?.value?.text
                )
            ) {
                requireView().findViewById<AppCompatButton>(R.id.btn_cta)
                    .setText(componentLinkData!!.cta1?.value?.text)
                // A new watcher is added on each bind. Each one only sets the button and v_shadow
                // to VISIBLE, so extra watchers repeat the same effect.
                if (componentLinkData?.description?.value != null && componentLinkData?.description?.value?.isEmpty() == false) {

                    // Reveal the CTA only after the description text has been rendered
                    requireView().findViewById<TextView>(R.id.tv_article_des).addTextChangedListener(
                        object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?, start: Int, count: Int, after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?, start: Int, before: Int, count: Int
                            ) {
                            }

                            override fun afterTextChanged(s: Editable?) {
                                requireView().findViewById<AppCompatButton>(R.id.btn_cta).visibility =
                                    View.VISIBLE
                                requireView().findViewById<View>(R.id.v_shadow).visibility =
                                    View.VISIBLE
                            }
                        })


                } else {
                    // With no description text there is nothing to wait for, so the button and its
                    // shadow are shown immediately.
                    requireView().findViewById<AppCompatButton>(R.id.btn_cta).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.v_shadow).visibility = View.VISIBLE
                }

            }

        }
    }
}
