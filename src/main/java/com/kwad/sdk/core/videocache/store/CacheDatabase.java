/*
 * Stores CacheInfo records (url, length, mime) in one SQLite table as a CacheStore, found by a
 * string key. get queries one row by the key and rebuilds a CacheInfo from named columns. save
 * calls get first, then updates the matched row or inserts a new one. The database opens lazily on
 * the first getReadableDatabase or getWritableDatabase call, and onCreate runs the table statement
 * when the file is first created.
 */
package com.kwad.sdk.core.videocache.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.kwad.sdk.core.videocache.CacheInfo;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.utils.Preconditions;

import unnamed.StringDecoder;

final class CacheDatabase extends SQLiteOpenHelper implements CacheStore {
    /**
     * Four column names passed to every query; readEntry finds its three by name, so their order
     * here does not affect parsing.
     */
    private static final String[] projection = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};

    public CacheDatabase(Context context) {
        // Schema version 1 with the default cursor factory; raising this number would send
        // existing databases to onUpgrade, which throws.
        super(context, StringDecoder.decode("", ""), null, 1);
        // The check comes after super because Java forces the super call to be first.
        Preconditions.checkNotNull(context);
    }

    /**
     * The row is built from cacheInfo's url, length and mime alone; the key passed to save never
     * enters the values and only selects the row to update.
     */
    private static ContentValues toContentValues(CacheInfo cacheInfo) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode("", ""), cacheInfo.url);
        contentValues.put(StringDecoder.decode("", ""), Long.valueOf(cacheInfo.length));
        contentValues.put(StringDecoder.decode("", ""), cacheInfo.mime);
        return contentValues;
    }

    private static CacheInfo readEntry(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a column absent from the
        // cursor, so the projection must contain all three names read here.
        return new CacheInfo(cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))), cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))), cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))));
    }

    @Override
    public final CacheInfo get(String str) {
        // The key is checked before any database is opened.
        Preconditions.checkNotEmpty(str);
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(StringDecoder.decode("", ""), projection, StringDecoder.decode("", ""), new String[]{str}, null, null, null);
            // Only the first matching row is used; no match or a null cursor gives null.
            if (cursor != null && cursor.moveToFirst()) {
                return readEntry(cursor);
            }
            return null;
        } finally {
            // Runs after the result is built, so the cursor is closed on a hit, on a miss and when
            // the query throws.
            IoUtils.closeQuietly(cursor);
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        Preconditions.checkNotNull(db);
        // Called only once, when the database file is first created during the open triggered by
        // getReadableDatabase or getWritableDatabase.
        db.execSQL(StringDecoder.decode("", ""));
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Not reached while the version given to super stays at 1.
        throw new IllegalStateException(StringDecoder.decode("", ""));
    }

    @Override
    public final void save(String str, CacheInfo cacheInfo) {
        Preconditions.checkAllNotNull(str, cacheInfo);
        // Existence comes from a full read through get, which also applies get's key check and
        // closes its cursor before the write below.
        boolean exists = get(str) != null;
        ContentValues contentValues = toContentValues(cacheInfo);
        if (exists) {
            // Only the update uses str, as the selection argument; the insert relies on the values
            // alone.
            getWritableDatabase().update(StringDecoder.decode("", ""), contentValues, StringDecoder.decode("", ""), new String[]{str});
        } else {
            getWritableDatabase().insert(StringDecoder.decode("", ""), null, contentValues);
        }
    }
}
