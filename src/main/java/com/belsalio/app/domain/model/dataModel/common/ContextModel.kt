/*
 * Carries request context read by Gson: the server time string, page language versions and a
 * static route response, plus a separately settable Calendar.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName
import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel
import com.belsalio.app.domain.model.dataModel.more.PageLanguageVersion
import java.util.Calendar

data class ContextModel(
    @SerializedName("serverTime")
    val serverTime: String? = null,
    var serverTimeCalendar: Calendar? = null,
    @SerializedName("pageLanguageVersions")
    val pageLanguageVersions: List<PageLanguageVersion>,
    @SerializedName("VADStaticRoute")
    val VADStaticRoute: BaseResponseModel
)
