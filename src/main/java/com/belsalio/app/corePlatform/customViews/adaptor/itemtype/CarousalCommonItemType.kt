/*
 * Names seven carousel item types, each with a distinct Int value from 0 to 6.
 */
package com.belsalio.app.corePlatform.customViews.adaptor.itemtype

enum class CarousalCommonItemType(val value: Int) {
    EDITORIAL_TYPE(0),
    MULTI_CARD_LIST_TYPE_2(1),
    SMART_TYPE(2),
    SOCIAL_TYPE(3),
    MULTI_CARD_LIST_TYPE_1(4),
    TINT_DETAIL_TYPE(5),
    MORE_GRID_DETAIL_TYPE(6)
}
