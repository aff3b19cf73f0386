/*
 * Name, schema version and table names for the Room database.
 */
package com.belsalio.app.data.persistentStorage

object RoomConstants {

    const val DATABASE_NAME = "visit_abu_dhabi.db"
    const val DATABASE_VERSION = 2
    const val TABLE_FAVOURITES = "favourites_table"
    const val TABLE_CUISINES = "cuisines"

}
