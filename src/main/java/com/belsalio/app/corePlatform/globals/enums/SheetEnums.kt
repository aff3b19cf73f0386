/*
 * Bottom sheet states with Int codes: initial is -1, the others 1 to 3.
 */
package com.belsalio.app.corePlatform.globals.enums

enum class SheetEnums(val value:Int) {
    SHEET_INITIAL(-1),
    SHEET_COLLAPSED(1),
    SHEET_HALF_EXPANDED(2),
    SHEET_FULL_EXPANDED(3)
}
