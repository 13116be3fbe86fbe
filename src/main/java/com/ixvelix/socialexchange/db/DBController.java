/*
 * Caches feed JSON in SQLite, with one row per feed type in the feed table, keyed by a one-letter
 * code in the type column. saveFeed uses hasFeed to choose between update and insert. loadFeed
 * turns the stored JSON back into a list of Post with Gson, and clearNonTrendingFeeds removes
 * every cached feed except trending. Each method opens its own connection from FeedCacheDBHelper
 * and stores it in the shared database field.
 */
package com.ixvelix.socialexchange.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvelix.socialexchange.model.posts.Post;

import java.lang.reflect.Type;
import java.util.List;

public class DBController  {

    private FeedCacheDBHelper feedCacheHelper;

    /**
     * Every method reassigns this before using it, so no connection carries over from one call to
     * the next.
     */
    private SQLiteDatabase database;

    public enum FeedType {
        TRENDING,
        SOCIAL,
        FOLLOWING,
        PROFILE;

        /**
         * Returns a separate copy of the constants array, so a caller can change it without
         * affecting later calls.
         */
        public static FeedType[] copyValues(){
            return values().clone();
        }
    }

    public DBController(Context context)  {
        feedCacheHelper = new FeedCacheDBHelper(context);
    }

    public void saveFeed(FeedType feedType,String items){
        ContentValues values = new ContentValues();
        String typeCode = typeCode(feedType);
        values.put("type",typeCode);
        values.put("jsondata",items);
        // hasFeed opens and closes its own connection, which is why each branch opens the database
        // again afterwards.
        if(this.hasFeed(feedType)){
            database = feedCacheHelper.getWritableDatabase();
            // The where clause already locates the row, so only jsondata is written on update.
            values.remove("type");
            String where = "type = '"+typeCode+"'";
            database.update("feed",values,where,null);
            database.close();
        }else {
            database = feedCacheHelper.getWritableDatabase();
            database.insert("feed", null, values);
        }
        database.close();
    }

    /**
     * Maps each feed type to its stored letter, e.g. FOLLOWING to "F". These letters must match
     * the literal list in clearNonTrendingFeeds. A null feedType makes the switch throw
     * NullPointerException.
     */
    private static String typeCode(FeedType feedType){
        String code = "";
        switch (feedType){
            case TRENDING:
                code = "T";
                break;
            case SOCIAL:
                code = "S";
                break;
            case FOLLOWING:
                code = "F";
                break;
            case PROFILE:
                code = "P";
                break;
        }
        return code;
    }

    /**
     * Reads the first matching row and returns null when there is no row or its jsondata is empty.
     * Callers must therefore handle null as well as an empty list parsed from "[]".
     */
    public List<Post> loadFeed(FeedType feedType){
        List<Post> posts = null;
        database = feedCacheHelper.getReadableDatabase();
        String typeCode = typeCode(feedType);
        String[] columns = {"jsondata"};
        String where = "type = '"+typeCode+"'";
        Cursor cursor = database.query("feed",columns, where, null, null, null, null);
        String result = "";
        if (cursor != null && cursor.moveToFirst()) {
            result =  cursor.getString(cursor.getColumnIndexOrThrow("jsondata"));
        }
        if (cursor != null) {
            cursor.close();
        }
        if (!result.equals("")) {
            // Create a type token
            Type type = new TypeToken<List<Post>>(){}.getType();
            database.close();
            // Deserialize the JSON into a POJO class
            Gson gson = new Gson();
            posts = gson.fromJson(result, type);
        }
        return posts;
    }

    /**
     * True when at least one row exists for the type; the check uses the cursor's count, not the
     * stored contents.
     */
    public boolean hasFeed(FeedType feedType){
        String typeCode = typeCode(feedType);
        String[] columns = {"jsondata"};
        String where = "type = '"+typeCode+"'";
        database = feedCacheHelper.getReadableDatabase();
        Cursor cursor = database.query("feed",columns, where, null, null, null, null, null);
        boolean result = false;
        if(cursor != null && cursor.getCount() > 0){
            result = true;
        }
        if(cursor != null){
            cursor.close();
        }
        database.close();
        return result;
    }

    public boolean clearNonTrendingFeeds(){
        database = feedCacheHelper.getWritableDatabase();
        // S, F and P are the codes for SOCIAL, FOLLOWING and PROFILE, so only the trending row
        // survives.
        String where = "type IN ('S', 'F', 'P')";
        int done = database.delete("feed",where,null);
        database.close();
        // True only when at least one row was removed; an already empty cache gives false.
        return done > 0;
    }

}
