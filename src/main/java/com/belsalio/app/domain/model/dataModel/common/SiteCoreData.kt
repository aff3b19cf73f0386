/*
 * Middle level of the sitecore JSON tree; route stays null when missing.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

data class SiteCoreData(
    @SerializedName("route") val route: RouteData? = null
)
