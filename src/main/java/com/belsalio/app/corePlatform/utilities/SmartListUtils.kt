package com.belsalio.app.corePlatform.utilities

import com.belsalio.app.domain.model.dataModel.common.ComponentData

object SmartListUtils {

    /**
     * Within each list (one screen's smart lists), a card shown by an earlier smart list is dropped
     * from the later ones, so each card appears once on the screen; lists and components keep
     * their order. Cards without an id are kept.
     */
    fun removeDuplicateCards(lists: ArrayList<ArrayList<ComponentData>>): ArrayList<ArrayList<ComponentData>> {
        lists.forEach { components ->
            val seen = HashSet<String>()
            components.forEach { component ->
                component.smartListItems = component.smartListItems?.filter { item ->
                    item.id?.let { seen.add(it) } ?: true
                }?.toMutableList()
            }
        }
        return lists
    }
}
