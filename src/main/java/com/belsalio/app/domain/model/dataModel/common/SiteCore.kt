/*
 * Top-level Gson wrapper whose sitecore key opens the nested route data.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

data class SiteCore(
    @SerializedName("sitecore") val sitecore: SiteCoreData? = null
)
