/*
 * Holds one cuisine name that Gson reads from the JSON key cuisinename.
 */
package com.belsalio.app.domain.model.entities.dining

import com.google.gson.annotations.SerializedName

data class Cuisines(
    @SerializedName("cuisinename") var cuisinename: String = ""

)
