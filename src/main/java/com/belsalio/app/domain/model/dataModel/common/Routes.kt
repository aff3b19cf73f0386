/*
 * Gson model carrying a route's overview_polyline object, read into Points.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

data class Routes (
    @SerializedName("overview_polyline") val overview_polyline: Points
)
