/*
 * Gson model for a titled time interval with content filters and optional start and end calendars,
 * kept Serializable.
 */
package com.belsalio.app.domain.model.dataModel.home

import com.google.gson.annotations.SerializedName
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.domain.model.dataModel.common.TextValue
import java.io.Serializable
import java.util.Calendar

/**
 * Java serialization also serializes non-null fields, so the nested fields class implements
 * Serializable as well.
 */
data class TimeInterval(
	@SerializedName("id")
	val id: String? = null,
	@SerializedName("fields")
	val fields: TimeIntervalFields? = null
) : Serializable {
	/**
	 * The JSON key for filters is capitalized "Filters"; startTime and endTime lack annotations,
	 * so Gson matches them by field name.
	 */
	data class TimeIntervalFields(
		@SerializedName("title")
		var title: TextValue? = null,
		@SerializedName("timeInterval")
		val timeInterval: TextValue? = null,
		@SerializedName("Filters")
		var filters: MutableList<ContentType>? = null,
		var startTime : Calendar? = null,
		var endTime: Calendar? = null,
	) : Serializable
}
