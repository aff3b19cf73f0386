/*
 * Shows a read-more screen for one item, filled from Intent extras: a title, an HTML description
 * and an optional list of article components. An analytics event is sent on open, and another on
 * back, with the screen chosen from the calling page. Share-link and favourite buttons are wired
 * up as well. Favourite state comes from a PageFieldsData extra: the view model is asked to
 * showFav, and an observer on its _data repaints the heart from data.isLike. Heart taps become a
 * CarouselItems passed to the inherited onFavouriteClick, which forwards it to the view model.
 */
package com.belsalio.app.presentation.common.activities

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.data.repositories.FavouritesRepository
import com.belsalio.app.domain.model.dataModel.common.CarouselImage
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.common.TextValue
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.presentation.common.viewModel.FavouritesBaseViewModel
import com.belsalio.app.presentation.detail.dinningDetail.adapter.ReadMoreAdapter
import com.norrito.android.R

class ReadMoreActivity: ReadMoreForFav() {

    private var description:String? = null
    private var itemName:String? = null
    private var itemId:String? = null
    private var eventId:String? = null

    private var articleDataList: ArrayList<ComponentData>? = null

    private var queryPage: String? = null


    private var data: PageFieldsData? = null
    /**
     * Starts empty, so the share button does nothing unless an IMAGE_URL extra supplies a
     * non-empty value.
     */
    private var imageUrl: String? = ""


    /**
     * Created lazily on first access, which happens during super.onCreate when ReadMoreForFav asks
     * for getFavouriteBaseViewModel. The factory wraps a FavouritesRepository built on this
     * activity in a FavouritesUseCase.
     */
    private val mSearchViewModel: ReadMoreViewModel by viewModels {
        ReadMoreModelFactory(FavouritesUseCase(FavouritesRepository(this)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flags are set before super.onCreate. The status bar becomes transparent, with
        // the layout drawn behind it, and on API 23 and above the status bar icons are dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            window.statusBarColor = Color.TRANSPARENT
        }

        // This runs ReadMoreForFav.onCreate, which starts observing the view model's _favourites
        // before any extras are read.
        super.onCreate(savedInstanceState)

        if(intent != null) {
            if(intent.hasExtra(AppConstants.DESCRIPTION)) {
                description = intent.getStringExtra(AppConstants.DESCRIPTION)
                // The HTML description is rendered only when non-empty; otherwise tv_description
                // keeps whatever the layout gives it.
                if (!description.isNullOrEmpty()){
                    val descrip = findViewById<TextView>(R.id.tv_description)
                    AppUtil.updateHtmlInTextView(this, descrip, intent.getStringExtra(AppConstants.DESCRIPTION))
                }

            }
            if(intent.hasExtra(AppConstants.PAGE_TITLE)) {
                itemName = intent.getStringExtra(AppConstants.PAGE_TITLE)
                val descrip = findViewById<TextView>(R.id.tv_title)
                descrip.text=intent.getStringExtra(AppConstants.PAGE_TITLE)
            }
            if(intent.hasExtra(AppConstants.KEY_ITEM_ID)) {
                itemId =  intent.getStringExtra(AppConstants.KEY_ITEM_ID)
            }
            if(intent.hasExtra(AppConstants.KEY_EVENT_ID)) {
                eventId =  intent.getStringExtra(AppConstants.KEY_EVENT_ID)
            }
            if(intent.hasExtra(AppConstants.CALLPAGE)) {
                queryPage =  intent.getStringExtra(AppConstants.CALLPAGE)
            }
            if(intent.hasExtra(AppConstants.IMAGE_URL)) {
                imageUrl =  intent.getStringExtra(AppConstants.IMAGE_URL)
            }

            try {
                // The article list arrives as a serialized ArrayList<ComponentData> under a
                // literal key, and the cast to it is unchecked. Any exception here is logged and
                // the screen carries on without the list.
                if (intent.hasExtra("KEY_ARTICLE")) {
                    articleDataList =
                        intent.getSerializableExtra("KEY_ARTICLE") as ArrayList<ComponentData>

                    val articleListAdaptor =
                        ReadMoreAdapter(this, articleDataList)
                    var articleListRV =
                        findViewById<RecyclerView>(R.id.article_container)
                    articleListRV.layoutManager = LinearLayoutManager(this)
                    articleListRV =
                        findViewById<RecyclerView>(R.id.article_container)
                    articleListRV.adapter = articleListAdaptor
                }
            }catch (ex:Exception){
                VADLog.error(ex)
            }

        }

        // toString on a null queryPage yields "null", so a missing CALLPAGE matches neither
        // content type and falls to the dining screen. A null itemName is likewise sent as "null".
        if (queryPage.toString().equals(AppConstants.EVENT_CONTENT_TYPE, ignoreCase = true)) {
            HandleAnalyticsEvent.sendReadMoreButtonEvent(EventConstants.SCREEN_EVENTS_LANDING,itemName.toString())
        }else if (queryPage.toString().equals(AppConstants.ITINERARY_CONTENT_TYPE, ignoreCase = true))
        {
            HandleAnalyticsEvent.sendReadMoreButtonEvent(EventConstants.SCREEN_ITINERARY_LANDING, itemName.toString())
        }
        else{
            HandleAnalyticsEvent.sendReadMoreButtonEvent(EventConstants.SCREEN_DINING_LANDING, itemName.toString())
        }

        // Back sends an analytics event chosen by the same page rules as the open event, then
        // closes the screen through onBackPressed.
        findViewById<ImageView>(R.id.img_backs).setOnClickListener {
            if (queryPage.toString().equals(AppConstants.EVENT_CONTENT_TYPE, ignoreCase = true)) {
                HandleAnalyticsEvent.sendBackbuttonEvent(EventConstants.SCREEN_EVENTS_LANDING,itemName.toString())
            }else if (queryPage.toString().equals(AppConstants.ITINERARY_CONTENT_TYPE, ignoreCase = true))
            {
                HandleAnalyticsEvent.sendBackbuttonEvent(EventConstants.SCREEN_ITINERARY_LANDING, itemName.toString())
            }
            else{
                HandleAnalyticsEvent.sendBackbuttonEvent(EventConstants.SCREEN_DINING_LANDING,itemName.toString())
            }
            onBackPressed()
        }

        findViewById<ImageView>(R.id.img_sync).setOnClickListener {
            // Share works only with a non-empty image URL. Event pages pass their eventId and the
            // EVENT_DETAIL screen value; every other page passes an empty event id and
            // DINNING_DETAIL.
            if (!imageUrl.isNullOrEmpty() && imageUrl != "") {
                if (queryPage.toString().equals(
                        AppConstants.EVENT_CONTENT_TYPE,
                        ignoreCase = true
                    )
                ) {
                    AppUtil.createlink(
                        this,
                        itemId,
                        queryPage.toString(),
                        itemName,
                        description.toString(),
                        imageUrl,
                        eventId, ScreenEnums.EVENT_DETAIL.value
                    )
                } else {
                    AppUtil.createlink(
                        this,
                        itemId,
                        queryPage.toString(),
                        itemName,
                        description.toString(),
                        imageUrl,
                        "", ScreenEnums.DINNING_DETAIL.value
                    )
                }
            }
        }


        // Favourites are wired only when both the CONSTANT_DATA extra and an item id are present.
        // Without them the heart gets no click listener and is not painted here.
        if(intent.getSerializableExtra(AppConstants.CONSTANT_DATA)!=null) {
            data = intent.getSerializableExtra(AppConstants.CONSTANT_DATA) as PageFieldsData
            data?.let {
                // showFav receives the page data and the item id before the heart's listener is
                // attached and before its initial state is painted.
                itemId?.let { it1 ->
                    mSearchViewModel.showFav(it, it1)

                    findViewById<ImageView>(R.id.img_favourites).setOnClickListener {

                        val key: String? = itemId
                        // The click sends isLike as it stands before the toggle. Only name,
                        // duration, location, image and content type are filled in; the other
                        // fields are null.
                        val value: Boolean = data!!.isLike
                        val name: TextValue? = data!!.name
                        val image: String = imageUrl!!
                        val imagNew = CarouselImage(CarouselImage.ImageValue(image))
                        val contin1 = data!!.contentType
                        val loc1 = data!!.location
                        val dur1 = data!!.duration

                        val carouselItemsFields = CarouselItems.CarouselItemsFields(
                            null,
                            null,
                            name, dur1,
                            loc1,
                            null,
                            null,
                            imagNew, contin1
                        )
                        onFavouriteClick(CarouselItems(id = key,
                            isLike = value,
                            fields = carouselItemsFields
                        ))
                    }

                    // The first paint of the heart sets both the selected state and the drawable,
                    // so the two always agree.
                    if(data!!.isLike){
                        findViewById<ImageView>(R.id.img_favourites).isSelected = true
                        findViewById<ImageView>(R.id.img_favourites).setImageResource(R.drawable.ic_favourite_selected)

                    }else{
                        findViewById<ImageView>(R.id.img_favourites).isSelected = false
                        findViewById<ImageView>(R.id.img_favourites).setImageResource(R.drawable.ic_black_favourite)
                    }


                }
            }
        }

        // The emitted value is ignored; the heart is repainted from data.isLike. It therefore
        // shows a change only if that object's isLike has changed by the time _data emits.
        mSearchViewModel._data.observe(this) {
            if(data!!.isLike){
                findViewById<ImageView>(R.id.img_favourites).isSelected = true
                findViewById<ImageView>(R.id.img_favourites).setImageResource(R.drawable.ic_favourite_selected)

            }else{
                findViewById<ImageView>(R.id.img_favourites).isSelected = false
                findViewById<ImageView>(R.id.img_favourites).setImageResource(R.drawable.ic_black_favourite)
            }
        }

    }

    /**
     * ReadMoreForFav routes favourite clicks and the _favourites observation through the view
     * model returned here.
     */
    override fun getFavouriteBaseViewModel(): FavouritesBaseViewModel {
        return mSearchViewModel
    }

    /**
     * This screen gives BaseActivity no error, main, network-error or skeleton views, so each of
     * these hooks returns null.
     */
    override fun getErrorLayout(): View? {
        return null
    }

    /**
     * Layout that holds tv_title, tv_description, article_container and the back, share and
     * favourite buttons used in onCreate.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_read_more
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
