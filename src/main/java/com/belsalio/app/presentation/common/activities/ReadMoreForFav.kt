/*
 * Base activity that sends favourite clicks on both carousel items and smart-list items to the one
 * favourites view model the subclass supplies. After BaseActivity's own setup, it observes that
 * view model's _favourites and calls checkFavouritesData on every emission.
 */
package com.belsalio.app.presentation.common.activities

import android.os.Bundle
import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.commoninterface.IFavouriteClickListerener
import com.belsalio.app.presentation.common.viewModel.FavouritesBaseViewModel

abstract class ReadMoreForFav:BaseActivity(), IFavouriteClickListerener, SmartListCommonAdaptor.IFavouriteClickListerener {

    /**
     * Hands out the same favourites view model instance, typed as a BaseViewModel.
     */
    fun getViewModel(): BaseViewModel {
        return getFavouriteBaseViewModel()
    }

    abstract fun getFavouriteBaseViewModel(): FavouritesBaseViewModel

    override fun onFavouriteClick(item: CarouselItems) {
        getFavouriteBaseViewModel().dealWithFavouritesTable(item)
    }

    override fun onFavouriteClick(item: SmartListItems) {
        getFavouriteBaseViewModel().dealWithFavouritesTable(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered with this activity as lifecycle owner, so it stops receiving
        // updates once the activity is destroyed.
        getFavouriteBaseViewModel()._favourites.observe(this) {
            getFavouriteBaseViewModel().checkFavouritesData()
        }
    }
}
