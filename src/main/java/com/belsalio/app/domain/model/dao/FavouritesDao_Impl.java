/*
 * Reads and writes favourites_table rows as CarousalItem objects through the database passed to
 * the constructor. The constructor prepares three statements once: an insert-or-replace adapter
 * that binds all fourteen fields, a delete by id and lang, and a delete by lang alone. Each write
 * method acquires its statement, runs it inside a transaction and releases it in finally.
 * getFavourites instead returns LiveData that runs the select on the database's query executor.
 * The LiveData runs the select again whenever the invalidation tracker reports a change to
 * favourites_table, so writes made through the other methods reach its observers.
 */
package com.belsalio.app.domain.model.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belsalio.app.domain.model.entities.event.CarousalItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class FavouritesDao_Impl implements FavouritesDao {
    private final RoomDatabase __db;
    /**
     * Wraps the INSERT OR REPLACE statement, so a row whose id and lang match an existing row
     * replaces that row instead of adding a second one.
     */
    private final EntityInsertionAdapter __insertionAdapterOfCarousalItem;
    /**
     * A SharedSQLiteStatement reuses one compiled statement; every acquire must be paired with a
     * release, which the methods below do in finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfRemoveAll;
    private final SharedSQLiteStatement __preparedStmtOfRemoveFavorites;

    /**
     * The insert commits only if setTransactionSuccessful is reached; if the insert throws,
     * endTransaction rolls it back and the exception propagates to the caller.
     */
    public void addFavourites(CarousalItem item) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCarousalItem.insert(item);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes at most one row, because id and lang together form the primary key; a null argument
     * is bound as NULL, and since "= NULL" matches nothing in SQL, the call then deletes nothing.
     */
    public void removeFavorites(String MarkId, String lang) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfRemoveFavorites.acquire();
        this.__db.beginTransaction();
        try {
            if (MarkId == null) {
                // Bind indexes start at 1 and follow the order of the ? marks in the query: 1 is
                // id and 2 is lang.
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, MarkId);
            }
            if (lang == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, lang);
            }
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement goes back to the shared pool after the transaction ends, even when
            // execution threw, so the next caller can acquire it.
            this.__preparedStmtOfRemoveFavorites.release(_stmt);
        }
    }

    /**
     * Removes every favourite stored under one language and leaves the other languages' rows
     * untouched; a null lang matches no row.
     */
    public void removeAll(String lang) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfRemoveAll.acquire();
        this.__db.beginTransaction();
        try {
            if (lang == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, lang);
            }
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfRemoveAll.release(_stmt);
        }
    }

    public LiveData<List<CarousalItem>> getFavourites(String lang) {
        // The argument is bound once here, and this same bound query is reused on every recompute
        // of the LiveData below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from favourites_table where lang = ?", 1);
        if (lang == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, lang);
        }
        // ComputableLiveData runs compute on the query executor when the LiveData first becomes
        // active, and again after each invalidate call.
        return new ComputableLiveData<List<CarousalItem>>(this.__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            protected List<CarousalItem> compute() {
                // The observer is registered only on the first compute; the tracker holds it
                // weakly, so this field keeps it reachable for as long as the LiveData lives.
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("favourites_table") {
                        public void onInvalidated(Set<String> tables) {
                            // Any write to favourites_table, such as addFavourites or removeAll,
                            // triggers this, and the list is read again and pushed to the
                            // observers.
                            invalidate();
                        }
                    };
                    FavouritesDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                Cursor _cursor = FavouritesDao_Impl.this.__db.query(_statement);
                try {
                    // Column positions are looked up once per query instead of once per row;
                    // getColumnIndexOrThrow throws if the result lacks a named column.
                    int _cursorIndexOfMarkId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOflang = _cursor.getColumnIndexOrThrow("lang");
                    int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    int _cursorIndexOftitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfcategory = _cursor.getColumnIndexOrThrow("category");
                    int _cursorIndexOfimage = _cursor.getColumnIndexOrThrow("image");
                    int _cursorIndexOfisLike = _cursor.getColumnIndexOrThrow("isLike");
                    int _cursorIndexOflocation = _cursor.getColumnIndexOrThrow("location");
                    int _cursorIndexOfdistance = _cursor.getColumnIndexOrThrow("distance");
                    int _cursorIndexOfCousine = _cursor.getColumnIndexOrThrow("cousine");
                    int _cursorIndexOfeventDays = _cursor.getColumnIndexOrThrow("eventDays");
                    int _cursorIndexOfUrlSlug = _cursor.getColumnIndexOrThrow("urlSlug");
                    int _cursorIndexOfTansitionName = _cursor.getColumnIndexOrThrow("tansitionName");
                    int _cursorIndexOfBigImage = _cursor.getColumnIndexOrThrow("bigImage");
                    // getCount only pre-sizes the list; a query with no matching rows returns an
                    // empty list, never null.
                    List<CarousalItem> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpMarkId;
                        String _tmpLang;
                        String _tmpType;
                        String _tmpTitle;
                        String _tmpCategory;
                        String _tmpImage;
                        Integer _tmp;
                        Boolean _tmpIsLike;
                        String _tmpLocation;
                        String _tmpDistance;
                        String _tmpCousine;
                        String _tmpEventDays;
                        String _tmpUrlSlug;
                        String _tmpTansitionName;
                        String _tmpBigImage;
                        if (_cursor.isNull(_cursorIndexOfMarkId)) {
                            _tmpMarkId = null;
                        } else {
                            _tmpMarkId = _cursor.getString(_cursorIndexOfMarkId);
                        }
                        if (_cursor.isNull(_cursorIndexOflang)) {
                            _tmpLang = null;
                        } else {
                            _tmpLang = _cursor.getString(_cursorIndexOflang);
                        }
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        if (_cursor.isNull(_cursorIndexOftitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOftitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfcategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfcategory);
                        }
                        if (_cursor.isNull(_cursorIndexOfimage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfimage);
                        }
                        // isLike is stored as a nullable INTEGER: NULL reads as null, 0 as false,
                        // and any other value as true, so a stored 2 becomes true.
                        if (_cursor.isNull(_cursorIndexOfisLike)) {
                            _tmp = null;
                        } else {
                            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfisLike));
                        }
                        if (_tmp == null) {
                            _tmpIsLike = null;
                        } else {
                            _tmpIsLike = Boolean.valueOf(_tmp.intValue() != 0);
                        }
                        if (_cursor.isNull(_cursorIndexOflocation)) {
                            _tmpLocation = null;
                        } else {
                            _tmpLocation = _cursor.getString(_cursorIndexOflocation);
                        }
                        if (_cursor.isNull(_cursorIndexOfdistance)) {
                            _tmpDistance = null;
                        } else {
                            _tmpDistance = _cursor.getString(_cursorIndexOfdistance);
                        }
                        if (_cursor.isNull(_cursorIndexOfCousine)) {
                            _tmpCousine = null;
                        } else {
                            _tmpCousine = _cursor.getString(_cursorIndexOfCousine);
                        }
                        if (_cursor.isNull(_cursorIndexOfeventDays)) {
                            _tmpEventDays = null;
                        } else {
                            _tmpEventDays = _cursor.getString(_cursorIndexOfeventDays);
                        }
                        if (_cursor.isNull(_cursorIndexOfUrlSlug)) {
                            _tmpUrlSlug = null;
                        } else {
                            _tmpUrlSlug = _cursor.getString(_cursorIndexOfUrlSlug);
                        }
                        if (_cursor.isNull(_cursorIndexOfTansitionName)) {
                            _tmpTansitionName = null;
                        } else {
                            _tmpTansitionName = _cursor.getString(_cursorIndexOfTansitionName);
                        }
                        if (_cursor.isNull(_cursorIndexOfBigImage)) {
                            _tmpBigImage = null;
                        } else {
                            _tmpBigImage = _cursor.getString(_cursorIndexOfBigImage);
                        }
                        // The argument order must match the CarousalItem constructor's parameter
                        // order; swapping two String fields would compile but silently mix up the
                        // data.
                        _result.add(new CarousalItem(_tmpMarkId, _tmpLang, _tmpType, _tmpTitle, _tmpCategory, _tmpImage, _tmpIsLike, _tmpLocation, _tmpDistance, _tmpCousine, _tmpEventDays, _tmpUrlSlug, _tmpTansitionName, _tmpBigImage));
                    }
                    return _result;
                } finally {
                    // Closing the cursor in finally frees it even if mapping a row throws.
                    _cursor.close();
                }
            }

            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    public FavouritesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCarousalItem = new EntityInsertionAdapter<CarousalItem>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `favourites_table`(`id`,`lang`,`type`,`title`,`category`,`image`,`isLike`,`location`,`distance`,`cousine`,`eventDays`,`urlSlug`,`tansitionName`,`bigImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The bind indexes 1 to 14 follow the column order in createQuery; a null id or lang
            // is bound as NULL, which the NOT NULL columns reject, so the insert fails.
            public void bind(SupportSQLiteStatement stmt, CarousalItem value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getLang() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLang());
                }
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getType());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCategory());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getImage());
                }
                // Mirrors the read side: true is stored as 1, false as 0, and null stays NULL.
                Integer _tmp = value.isLike() == null ? null : value.isLike().booleanValue() ? 1 : 0;
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, (long) _tmp.intValue());
                }
                if (value.getLocation() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLocation());
                }
                if (value.getDistance() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDistance());
                }
                if (value.getCousine() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCousine());
                }
                if (value.getEventDays() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getEventDays());
                }
                if (value.getUrlSlug() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUrlSlug());
                }
                if (value.getTansitionName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTansitionName());
                }
                if (value.getBigImage() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getBigImage());
                }
            }
        };
        this.__preparedStmtOfRemoveFavorites = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // The two parameters are bound by removeFavorites in the order id, then lang.
                return "DELETE FROM favourites_table where id = ? AND lang =?";
            }
        };
        this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Bound by removeAll with the language whose favourites should all be deleted.
                return "DELETE FROM favourites_table where lang = ?";
            }
        };
    }
}
