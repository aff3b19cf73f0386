/*
 * Holds a location with nullable coordinates and a marker-click flag that starts false rather than
 * null.
 */
package com.belsalio.app.domain.model.dataModel.dinningDetail

import java.io.Serializable

data class SimilarSearchMapData(
    var location: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var isMarkerClicked: Boolean? = false,
):Serializable
