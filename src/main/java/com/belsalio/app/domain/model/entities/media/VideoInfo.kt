/*
 * Carries a video's identifiers, URLs, thumbnail and playback options for Gson mapping; every
 * parameter has a default, so a partial JSON object still builds an instance.
 */
package com.belsalio.app.domain.model.entities.media

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VideoInfo(
    @SerializedName("type") val type: String? = null,
    @SerializedName("videoId") val videoId: String? = null,
    @SerializedName("videoUrl") val videoUrl: String? = null,
    @SerializedName("videoImageUrl") val videoImageUrl: String? = null,
    @SerializedName("videoImageThumbnailUrl") val videoImageThumbnailUrl: String? = "",
    @SerializedName("autoplay") val autoplay: Boolean = false,
    @SerializedName("controls") val controls: Int = 0,
    @SerializedName("variant") val variant: String? = null
) : Serializable
