/*
 * Holds a ticket's title, price, currency and web link as Gson-mapped TextValue wrappers, nested
 * under one JSON "field" object. Both levels are Serializable, so the whole tree can be
 * Java-serialized.
 */
package com.belsalio.app.domain.model.dataModel.dinningDetail

import com.google.gson.annotations.SerializedName
import com.belsalio.app.domain.model.dataModel.common.TextValue
import java.io.Serializable

class Ticket(
    @field:SerializedName("field")
    val field: Field? = null
) : Serializable {
    data class Field(
        @field:SerializedName("ticketTitle")
        val ticketTitle: TextValue?,
        @field:SerializedName("ticketPrice")
        val ticketPrice: TextValue?,
        @field:SerializedName("ticketCurrency")
        val ticketCurrency: TextValue?,
        @field:SerializedName("ticketWebUrl")
        val ticketWebUrl: TextValue?
    ) : Serializable
}
