/*
 * Creates, opens and checks the SQLite database behind DatabaseManager, which holds one table,
 * favourites_table, whose rows are keyed by the pair id plus lang. createOpenHelper hands Room a
 * delegate at schema version 2. The delegate creates or drops the table, checks after a migration
 * that the table on disk still has the expected shape, and on open stores the connection and
 * starts change tracking before any registered callback runs. createInvalidationTracker lets
 * observers of favourites_table hear about writes, getFavoritesDao lazily builds a single DAO
 * shared by all callers, and clearAllTables empties the table.
 */
package com.belsalio.app.data.persistentStorage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.belsalio.app.domain.model.dao.FavouritesDao;
import com.belsalio.app.domain.model.dao.FavouritesDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class DatabaseManager_Impl extends DatabaseManager {
    /**
     * Volatile so that the unlocked first check in getFavoritesDao sees a DAO that another thread
     * published inside the synchronized block.
     */
    private volatile FavouritesDao _favouritesDao;

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 passed to the delegate is the schema version; opening a file stored at an older
        // version runs migrations, and validateMigration then checks the result.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The composite primary key (id, lang) lets the same id be stored once per
                // language; the DAO's INSERT OR REPLACE relies on this key to overwrite rather
                // than duplicate.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `favourites_table` (`id` TEXT NOT NULL, `lang` TEXT NOT NULL, `type` TEXT, `title` TEXT, `category` TEXT, `image` TEXT, `isLike` INTEGER, `location` TEXT, `distance` TEXT, `cousine` TEXT, `eventDays` TEXT, `urlSlug` TEXT, `tansitionName` TEXT, `bigImage` TEXT, PRIMARY KEY(`id`, `lang`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the first hash passed to RoomOpenHelper below;
                // Room compares the stored and expected values on open to spot a schema that does
                // not match this code.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fa898c1ca004816f8e32ea71a662e752\")");
            }

            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `favourites_table`");
            }

            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the database file is first created, after createAllTables has
                // built the schema.
                if (DatabaseManager_Impl.this.mCallbacks != null) {
                    int _size = DatabaseManager_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DatabaseManager_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection and the invalidation tracker are set up before the user callbacks
                // run, so a callback that queries finds a ready database with tracked tables.
                DatabaseManager_Impl.this.mDatabase = _db;
                DatabaseManager_Impl.this.internalInitInvalidationTracker(_db);
                if (DatabaseManager_Impl.this.mCallbacks != null) {
                    int _size = DatabaseManager_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DatabaseManager_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // Builds the expected table shape and compares it with what TableInfo.read finds on
            // disk; any difference in columns, types, nullability or key position throws, so a
            // migration that left lang nullable, for example, fails at open.
            protected void validateMigration(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsFavouritesTable = new HashMap<>(14);
                // The last argument is the column's position in the primary key: id is 1, lang is
                // 2, and 0 means the column is not part of the key.
                _columnsFavouritesTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsFavouritesTable.put("lang", new TableInfo.Column("lang", "TEXT", true, 2));
                _columnsFavouritesTable.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsFavouritesTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsFavouritesTable.put("category", new TableInfo.Column("category", "TEXT", false, 0));
                _columnsFavouritesTable.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsFavouritesTable.put("isLike", new TableInfo.Column("isLike", "INTEGER", false, 0));
                _columnsFavouritesTable.put("location", new TableInfo.Column("location", "TEXT", false, 0));
                _columnsFavouritesTable.put("distance", new TableInfo.Column("distance", "TEXT", false, 0));
                _columnsFavouritesTable.put("cousine", new TableInfo.Column("cousine", "TEXT", false, 0));
                _columnsFavouritesTable.put("eventDays", new TableInfo.Column("eventDays", "TEXT", false, 0));
                _columnsFavouritesTable.put("urlSlug", new TableInfo.Column("urlSlug", "TEXT", false, 0));
                _columnsFavouritesTable.put("tansitionName", new TableInfo.Column("tansitionName", "TEXT", false, 0));
                _columnsFavouritesTable.put("bigImage", new TableInfo.Column("bigImage", "TEXT", false, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysFavouritesTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFavouritesTable = new HashSet<>(0);
                TableInfo _infoFavouritesTable = new TableInfo("favourites_table", _columnsFavouritesTable, _foreignKeysFavouritesTable, _indicesFavouritesTable);
                TableInfo _existingFavouritesTable = TableInfo.read(_db, "favourites_table");
                if (!_infoFavouritesTable.equals(_existingFavouritesTable)) {
                    throw new IllegalStateException("Migration didn't properly handle favourites_table(com.belsalio.app.domain.model.entities.event.CarousalItem).\n Expected:\n" + _infoFavouritesTable + "\n" + " Found:\n" + _existingFavouritesTable);
                }
            }
        }, "fa898c1ca004816f8e32ea71a662e752", "04f1cc8461ae72ad85a889ce3b0ae197")).build());
    }

    protected InvalidationTracker createInvalidationTracker() {
        // Only tables named here can be observed; the observer in FavouritesDao_Impl.getFavourites
        // watches favourites_table, so that table must stay listed.
        return new InvalidationTracker(this, "favourites_table");
    }

    public void clearAllTables() {
        // Refuses to run on the main thread, because the delete, checkpoint and VACUUM below
        // block.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            _db.execSQL("DELETE FROM `favourites_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // These steps sit in finally, so they run even if the delete failed; the checkpoint
            // copies the write-ahead log into the main file, and VACUUM runs only when no outer
            // transaction is open, because SQLite rejects VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    public FavouritesDao getFavoritesDao() {
        FavouritesDao favouritesDao;
        // Double-checked locking: the fast path skips the lock, and the second check inside
        // synchronized makes sure that two racing threads create only one DAO.
        if (this._favouritesDao != null) {
            return this._favouritesDao;
        }
        synchronized (this) {
            if (this._favouritesDao == null) {
                this._favouritesDao = new FavouritesDao_Impl(this);
            }
            favouritesDao = this._favouritesDao;
        }
        return favouritesDao;
    }
}
