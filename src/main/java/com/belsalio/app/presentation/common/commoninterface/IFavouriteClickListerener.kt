/*
 * Callback for a favourite-icon tap on a CarouselItems entry.
 */
package com.belsalio.app.presentation.common.commoninterface

import com.belsalio.app.domain.model.dataModel.home.CarouselItems

interface IFavouriteClickListerener {
    fun onFavouriteClick(item: CarouselItems)
}
