/*
 * Room database that stores CarousalItem rows and reads them through FavouritesDao. It is exposed
 * as a lazily built single instance per process, and MIGRATION_1_2 upgrades version 1 data to the
 * current schema.
 */
package com.belsalio.app.data.persistentStorage

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.belsalio.app.data.persistentStorage.RoomConstants.DATABASE_NAME
import com.belsalio.app.data.persistentStorage.RoomConstants.DATABASE_VERSION
import com.belsalio.app.domain.model.dao.FavouritesDao
import com.belsalio.app.domain.model.entities.event.CarousalItem
import com.belsalio.app.domain.model.entities.event.MIGRATION_1_2

@Database(entities = [CarousalItem::class], version = DATABASE_VERSION, exportSchema = true)
abstract class DatabaseManager : RoomDatabase() {

    abstract fun getFavoritesDao(): FavouritesDao


    companion object {
        @Volatile
        private var mDatabaseManager: DatabaseManager? = null
        private val LOCK = Any()
        fun getInstance(context: Context): DatabaseManager {
            if (mDatabaseManager == null) {
                synchronized(LOCK) {
                    // Checked again under the lock so that two threads which both saw null build
                    // the database only once.
                    if (mDatabaseManager == null) {
                        mDatabaseManager = buildDatabase(context)
                    }
                }
            }
            return mDatabaseManager!!
        }

        private fun buildDatabase(mContext: Context): DatabaseManager {
            // The application context is used so the singleton does not keep an Activity alive.
            // allowMainThreadQueries lets DAO calls run on the main thread instead of Room
            // throwing.
            return Room.databaseBuilder(
                mContext.applicationContext,
                DatabaseManager::class.java, DATABASE_NAME
            ).addMigrations(MIGRATION_1_2).allowMainThreadQueries().build()

        }
    }
}
