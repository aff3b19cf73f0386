/*
 * Base for near-me screens that show filtered results in a paged list beside the plain near-me
 * listing. On view creation it binds the results list to an adapter over a shared mutable list,
 * then observes the subclass's FilterBaseViewModel: full results replace the list, load-more pages
 * append to it, and counts fill two summary labels. Scrolling to the last item asks the view model
 * for the next page. The filter icon, filter bar and floating button open a filter dialog, and the
 * filters applied there go back to the view model. hideDataLayer and showDataLayer switch which
 * list is visible, driven by new results and by whether the selected filters are empty.
 */
package com.belsalio.app.presentation.nearMe.view.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.getCenter
import com.belsalio.app.corePlatform.typeface.CustomTypefaceSpan
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.presentation.common.commonList.CommonResultListAdaptor
import com.belsalio.app.presentation.common.view.fragments.FavouritesBaseFragment
import com.belsalio.app.presentation.common.viewModel.FavouritesBaseViewModel
import com.belsalio.app.presentation.common.viewModel.FilterBaseViewModel
import com.belsalio.app.presentation.seeAndDo.dialog.FiltersAlertDialog
import com.belsalio.app.presentation.seeAndDo.dialog.FiltersAlertDialogCopy
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R

abstract class NearMeFilterBaseFragment : FavouritesBaseFragment(), FiltersAlertDialog.IFilterClickListener,
    FiltersAlertDialogCopy.IFilterClickListener {
    /**
     * Supplied by the subclass; it must also be a FavouritesBaseViewModel, because
     * getFavouriteBaseViewModel casts it.
     */
    abstract val baseViewModel: FilterBaseViewModel

    private lateinit var filterResultAdaptor: CommonResultListAdaptor

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_near_me_listing_pager
    }

    /**
     * Backing list for the filter result adapter; the observers change it in place and then call
     * the notify methods rather than giving the adapter a new list.
     */
    private var mFilterResultList = mutableListOf<SmartListItems>()

    override fun getFavouriteBaseViewModel(): FavouritesBaseViewModel {
        return baseViewModel as FavouritesBaseViewModel
    }

    /**
     * Hook run after each full filter result is shown; it receives an empty list when the result
     * is null or empty. It does nothing here.
     */
    open fun doRestSetting(it: ArrayList<SmartListItems>) {
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The floating filter button starts hidden, but its click listener below is still set.
        requireView().findViewById<FloatingActionButton>(R.id.fab_filter).hide()
        initScrollListener()
        requireView().findViewById<RecyclerView>(R.id.rv_filter_results).layoutManager = LinearLayoutManager(requireContext())
        filterResultAdaptor = CommonResultListAdaptor(requireContext(), mFilterResultList, this,
            CommonResultListAdaptor.ADAPTER_TYPE_NEAR_ME,
            this)
        requireView().findViewById<RecyclerView>(R.id.rv_filter_results).adapter = filterResultAdaptor

        // Each full result switches to the filter layer and replaces the whole list, so pages
        // appended earlier are dropped.
        baseViewModel.filterResult.observe(viewLifecycleOwner) {
            hideDataLayer()
            mFilterResultList.clear()
            mFilterResultList.addAll(it ?: arrayListOf())
            filterResultAdaptor.notifyDataSetChanged()
           doRestSetting(if(it.isNullOrEmpty()) arrayListOf() else it as ArrayList<SmartListItems>)
        }
        baseViewModel.showLoadMore.observe(viewLifecycleOwner) {
            requireView().findViewById<View>(R.id.v_loader_more).visibility = if (it) View.VISIBLE else View.GONE
        }
        // This count fills the label shown with the plain listing, while textFilterResultTotal
        // fills the one shown with filter results; a null count shows as 0.
        baseViewModel.textTotalResult.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.filter_normal_text).text = getOptionsForYouText(it ?: 0)
        }
        // Pages are appended only while the list is shorter than filterResult's current value; a
        // null value counts as 0, so in that case every page is skipped.
        baseViewModel.loadMoreResult.observe(viewLifecycleOwner) {
            // A page redelivered to a new view is already in the full result shown above.
            if (mFilterResultList.size >= (baseViewModel.filterResult.value?.size ?: 0)) return@observe
            // Taken before addAll so the inserted range starts at the old end: 20 rows plus a page
            // of 10 inserts positions 20 to 29.
            val positionStart = mFilterResultList.size
            mFilterResultList.addAll(it ?: arrayListOf())
            requireView().findViewById<RecyclerView>(R.id.rv_filter_results)?.adapter?.notifyItemRangeInserted(
                positionStart,
                it?.size ?: 0
            )
            // Subclass hook for each appended page, run after the adapter is notified.
            madeChangesInAppForLoadMore(it);
        }

        baseViewModel.textFilterResultTotal.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.filter_text).text = getOptionsForYouText(it ?: 0)
        }

        // True shows the plain near-me listing; false shows the filter results.
        baseViewModel.isSelectedFiltersEmpty.observe(viewLifecycleOwner) {
            if (it) {
                showDataLayer()
            } else {
                hideDataLayer()
            }
        }
        // All three filter controls open the same dialog, anchored at the centre of the view that
        // was tapped.
        requireView().findViewById<ImageView>(R.id.iv_filter).setOnClickListener {
            showFilterDialog(requireView().findViewById<ImageView>(R.id.iv_filter).getCenter())
        }
        requireView().findViewById<LinearLayout>(R.id.linear_filter).setOnClickListener {
            showFilterDialog(requireView().findViewById<LinearLayout>(R.id.linear_filter).getCenter())

        }
        requireView().findViewById<FloatingActionButton>(R.id.fab_filter).setOnClickListener {
            showFilterDialog(requireView().findViewById<FloatingActionButton>(R.id.fab_filter).getCenter())

        }
    }

    /**
     * Empty here; override it to react to a page added by load more.
     */
    open fun madeChangesInAppForLoadMore(
        it: List<SmartListItems>?
    ) {

    }

    /**
     * callApiForLoadMore runs only when showLoadMore is exactly false, so a null value, with
     * nothing posted yet, never starts a load.
     */
    private fun initScrollListener() {

        requireView().findViewById<RecyclerView>(R.id.rv_filter_results)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    // Request the next page once the last item is fully visible and no load is running
                    if (baseViewModel.showLoadMore.value == false
                        && layoutManager != null &&
                        layoutManager.findLastCompletelyVisibleItemPosition() == mFilterResultList.size - 1
                    ) {
                        baseViewModel.callApiForLoadMore()
                    }
                }
            })
    }

    /**
     * Builds the count label from the count, a space and a localized title. The multi title is
     * used for counts above 1 and the single title otherwise, so 0 and 1 both take the single
     * title; for example, 12 gives "12 " plus the multi title.
     */
    private fun getOptionsForYouText(it: Int): SpannableString {
        val lengthText = it
        val resultText = it.toString() +
            if (lengthText > 1) " " + AppConfigManager.getInstance().getConfigValue(
                    requireContext(),
                    ConfigConstants.LOCALIZED_NEAR_MULTI_RESULT_TITLE
                )
            else " " + AppConfigManager.getInstance().getConfigValue(
                requireContext(),
                ConfigConstants.LOCALIZED_NEAR_SINGLE_RESULT_TITLE
            )
        val spName = SpannableString(resultText)

        var typeFace: Typeface?
        if (LocaleHelper.language.contains("ar", true)) {
            typeFace = ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_regular)
            typeFace = Typeface.create(typeFace, Typeface.NORMAL)
        } else if (LocaleHelper.language.contains("he", true)) {
            typeFace = ResourcesCompat.getFont(requireContext(), R.font.heebo_regular)
            typeFace = Typeface.create(typeFace, Typeface.NORMAL)
        } else if (LocaleHelper.language.contains("ru", true)) {
            typeFace = ResourcesCompat.getFont(requireContext(), R.font.noto_serif_regular)
            typeFace = Typeface.create(typeFace, Typeface.NORMAL)
        } else {
            typeFace = ResourcesCompat.getFont(requireContext(), R.font.lato_regular)
            typeFace = Typeface.create(typeFace, Typeface.NORMAL)
        }

        // Locale font applies to the title part that follows the count
        if (typeFace != null) {
            // indexOf finds the space right after the digits, because the digits contain no space.
            // For "12 " plus a title, the span runs from index 2 to the end, so the number keeps
            // the view's own font.
            spName.setSpan(
                CustomTypefaceSpan(
                    typeFace
                ),
                resultText.indexOf(
                    if (lengthText > 1) " " + AppConfigManager.getInstance().getConfigValue(
                        requireContext(),
                        ConfigConstants.LOCALIZED_NEAR_MULTI_RESULT_TITLE
                    ) else " " + AppConfigManager.getInstance().getConfigValue(
                        requireContext(), ConfigConstants.LOCALIZED_NEAR_SINGLE_RESULT_TITLE
                    )
                ), spName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spName
    }

    fun showFilterDialog(clickedView: Pair<Float, Float>) {
        // Uses textFilterName when it is non-empty, and otherwise the configured FILTERS_TEXT
        // string.
        val title = baseViewModel.textFilterName.value.let { if (!it.isNullOrEmpty()) it else AppConfigManager.getInstance().getConfigValue(requireContext(), ConfigConstants.FILTERS_TEXT) }
        if (baseViewModel.filterDataList != null) {
            // The dialog opens only when filter options exist; when filterDataList is null or
            // empty, the tap does nothing.
            if (baseViewModel.filterDataList.value != null && baseViewModel.filterDataList.value?.isNotEmpty() == true)
                // The hosting activity must be a BaseActivity. This fragment is passed as the
                // listener, so applying filters in the dialog reaches onApplyClick.
                FiltersAlertDialogCopy(activity as BaseActivity, title, baseViewModel.filterDataList.value!!, this@NearMeFilterBaseFragment, false, clickedView).show()
        }
    }

    override fun onApplyClick(filters: List<FilterData>) {
        // Only forwards the chosen filters; the list changes only when the view model next posts
        // filterResult.
        baseViewModel.callFilterApiWithAppliedFilters(filters)

    }

    protected fun hideDataLayer() {
        // The filter list scrolls to the top only when the view model flag is true. The near-me
        // listing is always reset to its first row as it is hidden.
        val isScrollToTopRequired = baseViewModel.isScrollToTopRequired.value
        if (isScrollToTopRequired == true) {
            requireView().findViewById<RecyclerView>(R.id.rv_filter_results).scrollToPosition(0)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_near_me_listing).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_near_me_listing).scrollToPosition(0)
        requireView().findViewById<RecyclerView>(R.id.rv_filter_results).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.linear_filter).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_filter).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.filter_normal_text).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.filter_text).visibility = View.VISIBLE
    }

    /**
     * Reverses hideDataLayer. Both lists return to their first row, and the plain count label and
     * filter icon replace the filter bar and the filtered count.
     */
    protected fun showDataLayer() {
        requireView().findViewById<RecyclerView>(R.id.rv_near_me_listing).scrollToPosition(0)
        requireView().findViewById<RecyclerView>(R.id.rv_near_me_listing).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rv_filter_results).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_filter_results).scrollToPosition(0)

        requireView().findViewById<LinearLayout>(R.id.linear_filter).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.filter_normal_text).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_filter).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.filter_text).visibility = View.GONE
    }
}
