/*
 * SerializedName maps the hyphenated JSON key vad-main to a list of MainData.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

data class PlaceHolderData(
    @SerializedName("vad-main") val vadMain: List<MainData>
)
