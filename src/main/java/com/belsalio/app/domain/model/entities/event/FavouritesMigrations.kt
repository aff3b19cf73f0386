/*
 * Moves the favourites schema from version 1 to 2 by adding two nullable text columns to
 * favourites_table.
 */
package com.belsalio.app.domain.model.entities.event

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("""
            ALTER TABLE favourites_table
            ADD COLUMN tansitionName TEXT 
        """.trimIndent())
        // SQLite adds only one column per ALTER TABLE statement, so bigImage needs its own
        // statement.
        database.execSQL("""
            ALTER TABLE favourites_table
            ADD COLUMN bigImage TEXT
        """.trimIndent())
    }
}
