package com.belsalio.app.presentation.detail.dinningDetail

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

class DinningDetailFragment :
    TripAdviserFragment() {
    /**
     * Created lazily on first access, so the fragment must be attached by then. The cast throws if
     * the host activity is not a BaseActivity.
     */
    private val mDinningDetailViewModel: DinningDetailViewModel by viewModels {
        val repository = DinningDetailsRepository(requireContext())
        val ohuc = OperatingHoursUseCase(OperatingHoursRepository(requireContext()))
        val fuc = FavouritesUseCase(FavouritesRepository(requireContext()))
        val ssuc = SmartSearchUseCase(
            SmartSearchRepository(requireContext()),
            FilterSearchRepository(requireContext())
        )
        val ssuc1 = SimilarSearchUseCase(SimilarSearchRepository(requireContext()))
        DinningDetailModelFactory(
            repository, ohuc, fuc, ssuc, ssuc1, requireActivity() as BaseActivity,
            TripAdviserUseCase(TripAdviserRepository(requireContext()))
        )
    }

    var isOperatorClick = false
    var expandable = true

    var appBarState: AppBarStateChangeListener.State = AppBarStateChangeListener.State.IDLE
    var smartBinding: LayoutCommonVpDarkBinding? = null
    private var mDinningHightLightAdapter: DinningHightLightAdapter? = null
    var mOperatorAdapter: OperatingHoursAdapter? = null
    var mServiceAdapter: ServicesTypeAdapter? = null
    var mGalleryList: MutableList<Gallery>? = null
    var mHighLightLabel: String? = null
    var mOperatingHours: String? = ""
    var webUrl: String? = null
    var data: PageFieldsData? = null
    var type: ContentType? = null
    var mobNumber: String? = null
    var email: String? = null
    private var articleDataList = ArrayList<ComponentData>()
    var mapLatLngtList: List<SimilarSearchMapData>? = null
    private var isSimilarMapCalled = false
    private var mBaiduMap: BaiduMap? = null
    private var mSimilarBaiduMap: BaiduMap? = null
    var mLatitude: String? = null
    var mLongitude: String? = null
    private var marker: com.google.android.gms.maps.model.Marker? = null
    private var similarMarker: com.google.android.gms.maps.model.Marker? = null
    var googleMap: GoogleMap? = null
    var similarGoogleMap: GoogleMap? = null
    var similarmapLatLngtList: List<SimilarSearchMapData>? = null
    var similarIsSelectedByMarker = false
    var isSelectedByMarker = false
    private var baiduMarker: com.baidu.mapapi.map.Marker? = null
    private var baiduMapView: MapView? = null
    private var similarisCardOne: Boolean = false
    private var isCardOne: Boolean = false
    private var similarBaiduMarker: com.baidu.mapapi.map.Marker? = null
    private var similarBaiduMapView: MapView? = null
    var isTimerOrBuyButtonEnable = false
    var originalHeight = 0
    var scrollBounds: Rect? = null
    var isDatatobeSet = false
    private var isFirstVisit: Boolean = true
    private var isSimilarFirstVisit = true
    private var imageUrl: String = ""
    private var expand: Boolean? = false
    var isCollapseClick = false
    private var itemName: String? = null
    private var itemId: String? = null
    private var description: String? = null
    private var isAnimationDone: Boolean = false

    /**
     * Touching the view model here runs the factory above, so calling this before the fragment is
     * attached fails.
     */
    override fun getBaseViewModel(): TripAdvisorViewModel {
        return mDinningDetailViewModel
    }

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both map views get the saved state in onCreate, and the safe calls skip a map that this
        // layout does not contain.
        view.findViewById<ScrollableMapView>(R.id.map_view)?.onCreate(savedInstanceState)
        view.findViewById<ScrollableMapView>(R.id.similar_map_view)?.onCreate(savedInstanceState)
        // From Lollipop on, the top offset is the stored status bar height, falling back to 24dp
        // when nothing is stored; older versions always use 24dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<RelativeLayout>(R.id.no_network_back).setMargin(
                PreferencesUtil.getIntegerPreference(
                    AppConstants.STATUS_BAR_HEIGHT, resources.getDimension(
                        R.dimen._24dp
                    ).toInt()
                )
            )
            // The toolbar gets the same top offset plus a second 10dp value.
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
        bindMapToUI()
        setViews()
        bindUIData()
        sharedAnimationEndListener()
        // itemId is read from the arguments only after the setup calls above, so those calls see
        // whatever setItemId stored, or null.
        itemId = arguments?.getString(AppConstants.KEY_ITEM_ID)
        val transitionName: String? = arguments?.getString(AppConstants.KEY_ITEM_TRANSITION_NAME)
        // A null or empty transition name means no shared element animation, so data is applied
        // right away and the API is called now.
        if (transitionName.isNullOrEmpty()) {
            isDatatobeSet = true
            callApi()
            // Releases a postponed enter transition on the activity, so the screen is not left
            // waiting for an animation that will not run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) requireActivity().startPostponedEnterTransition()

        } else {
            // Opened through a shared element transition: show the cached image first, data loads after the animation
            val isLike: Boolean? = arguments?.getBoolean(AppConstants.KEY_IS_LIKE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Names are built from the same format and key as on the source card, so the
                // shared element pairs with the right view.
                requireView().findViewById<ImageView>(R.id.img_collapse_view).transitionName =
                    String.format(AppConstants.CARD_IMAGE_TRANSITION, transitionName)
                requireView().findViewById<ImageView>(R.id.img_favourite).transitionName =
                    String.format(AppConstants.FAVOURITE_TRANSITION, transitionName)
            }
            setLike(isLike)
            val imagePath = arguments?.getString(AppConstants.KEY_CACHED_IMAGE)
            imageUrl = if (!imagePath.isNullOrEmpty()
                && (imagePath.startsWith("https", true) || imagePath.startsWith("http", true))
            ) {
                imagePath
            } else {
                "https://content-host.example$imagePath"
            }
            ImageLoader.getInstance().displayImage(
                imageUrl, requireView().findViewById<ImageView>(R.id.img_collapse_view),
                getOptions(), object : SimpleImageLoadingListener() {
                    override fun onLoadingStarted(imageUri: String?, view: View?) {
                        super.onLoadingStarted(imageUri, view)
                        // The animation starts when loading begins, not when the image finishes.
                        // isDatatobeSet stays false until the data is applied.
                        isDatatobeSet = false
                        startAnimation()
                    }
                })
        }
    }

}
