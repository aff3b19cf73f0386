/*
 * Shows the user's saved favourites in a RecyclerView and lets them remove one, remove all, or
 * open one in DetailActivity. FavouritesViewModel's favourites LiveData is the single source: each
 * emission refills a list that the adaptor shares by reference, then redraws it. Adaptor callbacks
 * come back through IFavouriteListerener, where heart taps go to the view model and row taps build
 * a Bundle and an optional shared-element transition. The binding is created in onCreateView, and
 * onActivityCreated then wires the adaptor, the click handlers and the observer, and applies the
 * AppConfigManager texts. AppConfigManager texts replace the layout defaults only when they are
 * non-empty.
 */
package com.belsalio.app.presentation.favourites.view

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Pair
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.dialog.CustomAlertDialog
import com.belsalio.app.corePlatform.customViews.dialog.IDialogClickListener
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.typeface.CustomTypefaceSpan
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.data.repositories.FavouritesRepository
import com.belsalio.app.domain.factory.FavouritesViewModelFactory
import com.belsalio.app.domain.model.entities.event.CarousalItem
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.presentation.detail.DetailActivity
import com.belsalio.app.presentation.favourites.adaptor.FavouritesAdaptor
import com.belsalio.app.presentation.favourites.viewModel.FavouritesViewModel
import com.belsalio.app.presentation.search.view.activities.GlobalSearchActivity
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R
import com.norrito.android.databinding.LayoutFragmentFavouritesBinding

class FavouritesFragment : BaseFragment(), FavouritesAdaptor.IFavouriteListerener {

    private lateinit var binding: LayoutFragmentFavouritesBinding
    private lateinit var favouritesAdaptor: FavouritesAdaptor
    /**
     * The adaptor holds this exact list instance, so updates must mutate it in place; assigning a
     * new list here would leave the adaptor drawing the old one.
     */
    private var mFavouritesList: MutableList<CarousalItem> = mutableListOf()

    /**
     * Scoped to this fragment through the owner lambda; the factory lambda builds repository, then
     * use case, then factory, and is used only when no view model exists yet for this owner.
     */
    val favouritesViewModel by viewModels<FavouritesViewModel>({ this }) {
        val repository = FavouritesRepository(requireContext())
        val useCase = FavouritesUseCase(repository)
        FavouritesViewModelFactory(useCase)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself; the
        // lifecycle owner lets LiveData expressions in the layout refresh.
        binding = LayoutFragmentFavouritesBinding.inflate(inflater, container, false)
        binding.viewModel = favouritesViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun getViewModel(): BaseViewModel {
        return favouritesViewModel as BaseViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Default header text; updateUIConfigContent later replaces it when MORE_MY_FAVOURITES has
        // a non-empty config value.
        view.findViewById<TextView>(R.id.txt_header_title).text =
            getString(R.string.title_my_favourites)
    }

    /**
     * Everything below uses binding and requireView, so it relies on onCreateView having already
     * run for this instance.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_MORE_FAVORITES_LISTING)
        binding.rvFavourites.layoutManager = LinearLayoutManager(requireContext())
        // Passing the fragment as listener routes the heart and row taps back to onFavouriteClick
        // and onItemClick.
        favouritesAdaptor =
            FavouritesAdaptor(requireContext(), mFavouritesList, this@FavouritesFragment)
        binding.rvFavourites.adapter = favouritesAdaptor

        // Remove-all asks for confirmation first; only the OK path clears favourites and logs the
        // analytics event, and cancel leaves everything as it was.
        binding.tvRemoveAll.setOnClickListener {
            CustomAlertDialog(
                requireContext(), AppConfigManager.getInstance().getConfigValue(
                    requireActivity(), ConfigConstants.REMOVE_ALL_FAVORITE_ALERT_MESSAGE
                ), AppConfigManager.getInstance()
                    .getConfigValue(requireContext(), ConfigConstants.YES_BUTTON_TITLE),
                AppConfigManager.getInstance()
                    .getConfigValue(requireContext(), ConfigConstants.NO_BUTTON_TITLE),
                object : IDialogClickListener {
                    override fun onOkButtonClicked() {
                        favouritesViewModel.removeAll()
                        HandleAnalyticsEvent.sendRemoveallbuttonEvent(EventConstants.SCREEN_MORE_FAVORITES_REMOVEALL)
                    }

                    override fun onCancelButtonClicked() {

                    }
                })
                .show()
        }
        // The shared header's right icon is reused here as a search button.
        requireView().findViewById<ImageView>(R.id.icn_right).setImageResource(R.drawable.ic_search)
        requireView().findViewById<ImageView>(R.id.icn_right).visibility =
            View.VISIBLE
        // Any language string containing "ar" or "he", ignoring case, gets the search icon rotated
        // by ROTATION_AR to match a right-to-left layout.
        if (LocaleHelper.getLanguage().contains("ar", true)
            || LocaleHelper.getLanguage().contains("he", true)) {
            requireView().findViewById<ImageView>(R.id.icn_right).rotation =
                AppConstants.ROTATION_AR
        }
        requireView().findViewById<ImageView>(R.id.icn_right)
            .setColorFilter(
                ContextCompat.getColor(
                    requireContext(), R.color.colorBlack
                )
            )
        requireView().findViewById<ImageView>(R.id.icn_right).setOnClickListener {

            UINavigationUtil.launchSearchActivity(
                activity as BaseActivity, GlobalSearchActivity::class.java, false
            )
        }
        requireView().findViewById<ImageView>(R.id.icn_back).setOnClickListener {
            requireActivity().onBackPressed()
        }

        // The empty-state button opens the broadcast item whose id comes from config and then
        // leaves this screen; if that id is null or empty, the tap does nothing.
        binding.emptyFav.tvSeeNDo.setOnClickListener {
            val broadCastId = AppConfigManager.getInstance().getConfigValue(
                activity!!, ConfigConstants.MY_FAVORITE_CTA_ITEM_ID
            )
            if (!broadCastId.isNullOrEmpty()) {
                AppUtil.moveToRelativeBroadcast(requireActivity(), broadCastId)
                requireActivity().onBackPressed()
            }

        }

        // Observed with viewLifecycleOwner so emissions stop once the view is gone. The count text
        // is rewritten only for a non-empty list, so an empty emission leaves the previous text in
        // place while the list itself is still cleared and redrawn.
        favouritesViewModel.favourites.observe(viewLifecycleOwner, Observer {
            if (!it.isNullOrEmpty()) {
                this.requireView().findViewById<AppCompatTextView>(R.id.tv_items_favourite_count).text =
                    getFavouuritesForYouText(it)
            }
            mFavouritesList.clear()
            mFavouritesList.addAll(it)
            favouritesAdaptor.notifyDataSetChanged()
        })

        updateUIConfigContent()
    }

    /**
     * Removal goes through the view model; the row disappears only when favourites emits a list
     * without it.
     */
    override fun onFavouriteClick(item: CarousalItem) {
        favouritesViewModel.removeItemFromFavourites(item)
    }

    /**
     * Routes by item type, ignoring case: a null or empty type does nothing, itinerary opens
     * ITINERARY_DETAIL, and event opens EVENT_DETAIL only when both id and urlSlug are set. Every
     * other value falls through to DINNING_DETAIL, so an item of type "EVENT" with a null urlSlug
     * opens the dining detail.
     */
    override fun onItemClick(item: CarousalItem, image: ImageView?, favourite: ImageView?) {
        item.type?.let {
            when {
                it.isNotEmpty() -> {
                    when {
                        it.equals(AppConstants.ITINERARY_CONTENT_TYPE, true) -> {
                            goToDetailForFavouriteListItems(
                                item, ScreenEnums.ITINERARY_DETAIL.value, image, favourite
                            )
                        }

                        it.equals(AppConstants.EVENT_CONTENT_TYPE, true) && item.id != null && item.urlSlug != null -> {
                            goToDetailForFavouriteListItems(
                                item, ScreenEnums.EVENT_DETAIL.value, image, favourite
                            )
                        }

                        else -> {
                            goToDetailForFavouriteListItems(
                                item, ScreenEnums.DINNING_DETAIL.value, image, favourite
                            )
                        }
                    }
                }

            }
        }
    }

    /**
     * On API 21 and above the launch carries scene-transition options built from the tapped views;
     * older versions launch the same bundle without animation.
     */
    private fun goToDetailForFavouriteListItems(
        item: CarousalItem, screenName: Int, image: ImageView?, favourite: ImageView?
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UINavigationUtil.launchActivity(
                requireActivity(),
                DetailActivity::class.java,
                getBundleForFavouriteList(item, screenName),
                getTransitionActivityCompat(image, favourite)
            )
        } else {
            UINavigationUtil.launchActivity(
                requireActivity(),
                DetailActivity::class.java,
                getBundleForFavouriteList(item, screenName)
            )
        }
    }

    /**
     * The image pair is always the first shared element, even when image is null, and the
     * favourite icon becomes a second shared element only when it is non-null.
     */
    private fun getTransitionActivityCompat(
        image: ImageView?,
        favourite: ImageView?
    ): ActivityOptionsCompat {
        val pairList = Pair.create<View, String>(image, image?.transitionName)
        val pairList2 = if (favourite != null) {
            Pair.create<View, String>(favourite, favourite.transitionName)
        } else {
            null
        }
        return if (favourite != null) ActivityOptionsCompat.makeSceneTransitionAnimation(
            requireActivity(), pairList, pairList2
        ) else ActivityOptionsCompat.makeSceneTransitionAnimation(
            requireActivity(), pairList
        )
    }

    /**
     * Carries the screen id, the item id as a Serializable, the cached image and the transition
     * name so the detail screen can match the shared-element animation.
     */
    private fun getBundleForFavouriteList(item: CarousalItem, screenName: Int): Bundle {
        val bundle = Bundle()
        bundle.putInt(AppConstants.SCREEN_ID, screenName)
        bundle.putSerializable(AppConstants.KEY_ITEM_ID, item.id)
        bundle.putString(AppConstants.KEY_CACHED_IMAGE, item.image)

        // KEY_EVENT_ID is added only for event-type items that have a urlSlug; other types never
        // carry it.
        item.type?.let {
            if (it.equals(AppConstants.EVENT_CONTENT_TYPE, true)) {
                if (item.urlSlug != null) {
                    bundle.putString(
                        AppConstants.KEY_EVENT_ID, item.urlSlug
                    )
                }
            }
        }
        bundle.putString(AppConstants.KEY_ITEM_TRANSITION_NAME, item.transitionName)
        // Set to true unconditionally, since every item opened from this screen comes from the
        // favourites list.
        bundle.putBoolean(AppConstants.KEY_IS_LIKE, true)
        return bundle
    }

    /**
     * Builds the favourites count text and applies the locale's regular font to the title after the count.
     */

    private fun getFavouuritesForYouText(it: List<CarousalItem>): SpannableString {

        // The count and its title are joined with one space, e.g. 3 items give "3 " plus the
        // multi-count title and 1 item gives the single-count title. The caller only passes
        // non-empty lists, so 0 never reaches this code.
        var favouritesText = it.size.toString() + (if (it.size > 1) " " + AppConfigManager.getInstance().getConfigValue(
            activity!!, ConfigConstants.FAVOURIRES_MULTI_COUNT_TITLE
        ) else " " + AppConfigManager.getInstance().getConfigValue(
            activity!!, ConfigConstants.FAVOURIRES_SINGLE_COUNT_TITLE
        ))


        val spFavouritesText = SpannableString(favouritesText)
        // The first language check that matches wins, in the order Arabic, Hebrew, Russian, then
        // Lato for every other language; each check uses case-insensitive contains.
        var typeFace: Typeface? = null
        typeFace = if (LocaleHelper.getLanguage().contains("ar", true)) {
            Typeface.create(
                ResourcesCompat.getFont(
                    requireContext(), R.font.notokufiarabic_regular
                ), Typeface.NORMAL
            )
        } else if (LocaleHelper.getLanguage().contains("he", true)) {
            Typeface.create(
                ResourcesCompat.getFont(requireContext(), R.font.heebo_regular), Typeface.NORMAL
            )
        } else if (LocaleHelper.getLanguage().contains("ru", true)) {
            Typeface.create(
                ResourcesCompat.getFont(requireContext(), R.font.noto_serif_regular),
                Typeface.NORMAL
            )
        } else {
            Typeface.create(
                ResourcesCompat.getFont(requireContext(), R.font.lato_regular), Typeface.NORMAL
            )
        }
        val customTypefaceSpan = CustomTypefaceSpan(typeFace)
        // The span starts at the first occurrence of the space plus title, which comes right after
        // the digits because the count contains no space. For "3 Items" it starts at index 1 and
        // runs to 7, so only the title gets the regular font and the number keeps the view's own
        // font.
        spFavouritesText.setSpan(
            customTypefaceSpan, spFavouritesText.indexOf(
                (if (it.size > 1) " " + AppConfigManager.getInstance().getConfigValue(
                    activity!!, ConfigConstants.FAVOURIRES_MULTI_COUNT_TITLE
                ) else " " + AppConfigManager.getInstance().getConfigValue(
                    activity!!, ConfigConstants.FAVOURIRES_SINGLE_COUNT_TITLE
                ))
            ), spFavouritesText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spFavouritesText
    }

    /**
     * Each config value overrides its view only when it is non-null and non-empty, otherwise the
     * text from the layout or from onViewCreated stays. The method needs the view to exist because
     * it looks views up through requireView.
     */
    private fun updateUIConfigContent() {
        var configContent: String? = null
        configContent = AppConfigManager.getInstance().getConfigValue(
            activity!!, ConfigConstants.REMOVE_ALL_FAVOURITE_CTA_TITLE
        )
        if (!configContent.isNullOrEmpty()) {
            binding.tvRemoveAll.text = configContent
        }
        configContent = AppConfigManager.getInstance().getConfigValue(
            activity!!,
            ConfigConstants.LOCALIZED_NO_FAVOURITES_TITLE
        )
        if (!configContent.isNullOrEmpty()) {
            this.requireView().findViewById<AppCompatTextView>(R.id.tv_nothing_in_fav).text =
                configContent
        }
        configContent = AppConfigManager.getInstance().getConfigValue(
            activity!!,
            ConfigConstants.LOCALIZED_NO_FAVOURITES_DESCRIPTION
        )
        if (!configContent.isNullOrEmpty()) {
            this.requireView().findViewById<AppCompatTextView>(R.id.tv_save_n_review).text =
                configContent
        }
        configContent = AppConfigManager.getInstance().getConfigValue(
            activity!!,
            ConfigConstants.MY_FAVOURITE_CTA_TITLE
        )
        if (!configContent.isNullOrEmpty()) {
            this.requireView().findViewById<AppCompatButton>(R.id.tv_see_n_do).text =
                configContent
        }
        configContent = AppConfigManager.getInstance().getConfigValue(
            activity!!,
            ConfigConstants.MORE_MY_FAVOURITES
        )
        if (!configContent.isNullOrEmpty()) {
            this.requireView().findViewById<TextView>(R.id.txt_header_title).text =
                configContent
        }

    }

    /**
     * This screen returns null for the error, main, network-error and skeleton view hooks, and
     * only getLayoutId supplies a real value to BaseFragment.
     */
    override fun getErrorLayout(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_favourites
    }

    override fun getMainLayout(): View? {
        return null
    }

    override fun getNetworkErrorLayout(): View? {
        return null
    }

    override fun getSkeltonProgress(): View? {
        return null
    }
}
