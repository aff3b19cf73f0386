/*
 * Mutable key and value pair for a filter, carrying no Gson annotations.
 */
package com.belsalio.app.domain.model.dataModel.common

data class FilterFacet(
        var filterKey: String? = null,
        var filterValue:String? = null )
