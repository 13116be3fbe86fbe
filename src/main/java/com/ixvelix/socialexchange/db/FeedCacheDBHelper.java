package com.ixvelix.socialexchange.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the feed cache database: one "feed" table holding a JSON feed ("jsondata") per type code
 * ("type").
 */
public class FeedCacheDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "feed_cache.db";
    private static final int DATABASE_VERSION = 1;

    public FeedCacheDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE feed (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, jsondata TEXT)");
    }

    /**
     * The table only caches server data, so an upgrade drops it and starts empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS feed");
        onCreate(db);
    }
}
