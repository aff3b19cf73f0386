/*
 * Holds one image's source and html; src defaults to AppConstants.EMPTY_STRING, while html
 * defaults to null.
 */
package com.belsalio.app.domain.model.entities.media

import com.google.gson.annotations.SerializedName
import com.belsalio.app.corePlatform.globals.constant.AppConstants

import java.io.Serializable

data class ImageMedia(
    var src: String? = AppConstants.EMPTY_STRING,
    @SerializedName("html") var html: String? = null
) : Serializable
