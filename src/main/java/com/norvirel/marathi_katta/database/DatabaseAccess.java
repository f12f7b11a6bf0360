/*
 * Reads and writes the app's bundled SQLite content through one shared instance. getInstance
 * creates it once around a DatabaseOpenHelper, open() gets the writable database, and the query
 * and update methods use that handle until close(). Each read method runs a query, walks the
 * cursor from the first row to past the last, copies columns by position into a model object and
 * closes the cursor, so an empty table yields an empty list. The read methods also store row
 * values in instance fields such as id, text and title, overwriting what the previous call left
 * there. Favourites live in a separate fav table keyed by id plus source table name.
 */
package com.norvirel.marathi_katta.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvirel.marathi_katta.pojo.Balgeet;
import com.norvirel.marathi_katta.pojo.Bookmark;
import com.norvirel.marathi_katta.pojo.Data;
import com.norvirel.marathi_katta.pojo.Goshti;
import com.norvirel.marathi_katta.pojo.Mhani;
import com.norvirel.marathi_katta.pojo.NationalAnthem;
import com.norvirel.marathi_katta.pojo.Sant;
import com.norvirel.marathi_katta.pojo.Suvichar;
import com.norvirel.marathi_katta.sambhaji_maharaj.Sambhaji_Data;
import com.norvirel.marathi_katta.shivaji_maharaj.ShivajiData;

import java.util.ArrayList;

public class DatabaseAccess {
    private static DatabaseAccess instance;
    private SQLiteDatabase database;
    private SQLiteOpenHelper openHelper;
    /**
     * Scratch fields that the read methods overwrite row by row; after a call they hold the last
     * row read, or the previous call's values if the result was empty.
     */
    private int id, type;
    private String text, fav, table, story, category, type1;
    /**
     * Being public, these also expose to outside code the last row's values set by getSuvichar,
     * getMhani, getStoriesList and the other readers.
     */
    public String data, is_shown, person, title, date, birth, death, thalak_ghatana, jagtik_divas;

    private String TABLE_JOKES1 = "jokes1";
    private String TABLE_JOKES2 = "jokes1";
    private String TABLE_JOKES3 = "jokes1";

    /**
     * Column names that addFav and deleteFav use for the fav table; TABLE names the column holding
     * a favourite's source table.
     */
    private String ID = "id";
    private String TEXT = "text";
    private String FAV = "fav";
    private String TYPE = "type";
    private String TABLE = "tablename";

    public String TABLE_DINVISHESH = "Dinvishesh";
    public String TABLE_SUVICHAR = "Suvichar";
    public String TABLE_MHANI = "Mhani";
    public String TABLE_STORIES = "All_Stories";
    public String TABLE_BALGEET = "Balgeet";
    public String TABLE_SANT = "Sant";
    public String TABLE_STOTRA = "Stotra";
    public String TABLE_SHLOK = "Shlok";
    public String TABLE_PANCHANG = "Panchang";

    /**
     * Column names for All_Stories: cat filters getStoriesList and getStoriesTitle, and title
     * filters getStories.
     */
    private String KEY_CATEGORY = "cat";
    private String KEY_TITLE = "title";

    /**
     * Private so instances come only from getInstance.
     */
    private DatabaseAccess(Context c) {
        this.openHelper = new DatabaseOpenHelper(c);
    }

    /**
     * Not synchronized; the helper keeps the first Context passed here, and later arguments are
     * ignored.
     */
    public static DatabaseAccess getInstance(Context c) {
        if (instance == null) {
            instance = new DatabaseAccess (c);
        }
        return instance;
    }

    /**
     * Must run before any query method, because they all dereference database; calling one first
     * throws a NullPointerException.
     */
    public void open() {
        this.database = this.openHelper.getWritableDatabase();
    }

    /**
     * Closes the handle but leaves the field pointing at it, so open() has to run again before
     * further queries.
     */
    public void close() {
        if (database != null) {
            this.database.close();
        }
    }

    /**
     * Returns every row of the named table as Data, reading id, text, fav and type from columns 0
     * to 3 in that order.
     */
    public ArrayList<Data> getDataJokes(String table) {
        ArrayList<Data> list = new ArrayList<Data>();
        Cursor c = database.rawQuery("SELECT * FROM " + table, null);
        // On an empty result moveToFirst leaves the cursor past the last row, so the loop body
        // never runs.
        c.moveToFirst();
        while(!c.isAfterLast()) {
            id = c.getInt(0);
            text = c.getString(1);
            fav = c.getString(2);
            type = c.getInt(3);
            list.add(new Data(Integer.toString(id), text, type, fav));
            c.moveToNext();
        }
        c.close();
        return list;
    }

    /**
     * Uses the same column mapping as getDataJokes, restricted to rows whose type column equals
     * the given number; for example, getData("jokes1", 2) returns only the type-2 rows.
     */
    public ArrayList<Data> getData(String table, int type) {
        ArrayList<Data> list = new ArrayList<Data>();

        Cursor c = database.rawQuery("SELECT * FROM " +  table + " where type = " + type, null);
        c.moveToFirst();
        while(!c.isAfterLast()) {
            id = c.getInt(0);
            text = c.getString(1);
            fav = c.getString(2);
            // Here type is the parameter, which shadows the field; the filter value is already
            // built into the query string, so reassigning it does not change the results.
            type = c.getInt(3);
            list.add(new Data(Integer.toString(id), text, type, fav));
            c.moveToNext();
        }
        c.close();
        return list;
    }

    // Deletes the row with the given id from the given table
    public void deleteData(String Id, String table) {
        database.delete(table, "id=?", new String[] {Id});
    }
    
    /**
     * Sets the fav column to bookmark in the rows of table_name with the given id; id is inserted
     * into the where clause exactly as passed.
     */
    public void updateBookmark(String id, String table_name, String bookmark){
    	ContentValues cv = new ContentValues();
    	cv.put(FAV, bookmark);
    	database.update(table_name, cv, "id="+id, null);
	}

//    FAV TABLE //
    public void addFav(int id, String text, int type, String fav, String table) {
        ContentValues cv = new ContentValues();
        cv.put(ID, id);
        cv.put(TEXT, text);
        cv.put(TYPE, type);
        cv.put(FAV, fav);
        cv.put(TABLE, table);
        database.insert("fav", null, cv);
    }

    /**
     * Reads fav rows by position as id, text, fav, type, then table name; these positions follow
     * the table's column order, not the order in which addFav puts the values.
     */
    public ArrayList<Bookmark> getFav() {
        ArrayList<Bookmark> list = new ArrayList<Bookmark>();
        Cursor c = database.rawQuery("SELECT * FROM " + "fav", null);
        c.moveToFirst();
        while(!c.isAfterLast()) {
            id = c.getInt(0);
            text = c.getString(1);
            fav = c.getString(2);
            type = c.getInt(3);
            table = c.getString(4);
            list.add(new Bookmark(Integer.toString(id), text, type, fav, table));
            c.moveToNext();
        }
        c.close();
        return list;
    }

    /**
     * Both id and table name must match, so items with the same id from different source tables
     * remain separate favourites; deleteFav("5", "jokes1") removes only the jokes1 row with id 5.
     */
    public void deleteFav(String Id, String table) {
        database.delete("fav", ID + " = ? AND " + TABLE + " = ?", new String[] {Id, table});
    }

    /**
     * Returns the shivaji rows whose category equals i; column 0 is the title, column 1 the story
     * and column 2 the category.
     */
    public ArrayList<ShivajiData> getDataShivaji(int i) {
        ArrayList<ShivajiData> list = new ArrayList<ShivajiData>();
        Cursor c = database.rawQuery("SELECT * FROM shivaji WHERE category = " + i, null);
        c.moveToFirst();
        while(!c.isAfterLast()) {
            story = c.getString(1);
            title = c.getString(0);
            category = c.getString(2);
            list.add(new ShivajiData(title, story, category));
            c.moveToNext();
        }
        c.close();
        return list;
    }

    /**
     * No-argument overload of getData that reads all sambhaji rows, taking the title from column 0
     * and the story from column 1.
     */
    public ArrayList<Sambhaji_Data> getData(){
        ArrayList<Sambhaji_Data> list = new ArrayList<>();
        Cursor c = database.rawQuery("SELECT * FROM sambhaji", null);
        c.moveToFirst();
        while(!c.isAfterLast()) {
            story = c.getString(1);
            title = c.getString(0);
            list.add(new Sambhaji_Data(title, story));
            c.moveToNext();
        }
        c.close();
        return list;
    }

    /**
     * Maps the Suvichar columns to id, text, person and is_shown, in that order.
     */
    public ArrayList<Suvichar> getSuvichar(){
        ArrayList<Suvichar> list = new ArrayList<>();
        Cursor c = database.rawQuery("SELECT * FROM " + TABLE_SUVICHAR, null);

        c.moveToFirst();
        while(!c.isAfterLast()) {
            id = c.getInt(0);
            text = c.getString(1);
            person = c.getString(2);
            is_shown = c.getString(3);
            list.add(new Suvichar(id, text, person, is_shown));
            c.moveToNext();
        }
        c.close();
        return list;
    }

    /**
     * Mhani stores text in column 0 and id in column 1, the reverse of the other tables here.
     */
    public ArrayList<Mhani> getMhani(){
        ArrayList<Mhani> list = new ArrayList<>();
        Cursor c = database.rawQuery("SELECT * FROM " + TABLE_MHANI, null);

        c.moveToFirst();
        while(!c.isAfterLast()) {
            id = c.getInt(1);
            text = c.getString(0);
            is_shown = c.getString(2);
            list.add(new Mhani(id, text, is_shown));
            c.moveToNext();
        }
        c.close();
        return list;
    }

    /**
     * Generic two-column reader: any table whose first column is an integer id and whose second is
     * text yields NationalAnthem objects.
     */
    public ArrayList<NationalAnthem> getSingleData(String table){
        ArrayList<NationalAnthem> list = new ArrayList<>();
        Cursor c = database.rawQuery("SELECT * FROM " + table, null);

        c.moveToFirst();
        while(!c.isAfterLast()) {
            id = c.getInt(0);
            text = c.getString(1);

            list.add(new NationalAnthem(id, text));
            c.moveToNext();
        }
        c.close();
        return list;
    }

//    GOSHTI
    public ArrayList<Goshti> getStoriesList(String cat){
        ArrayList<Goshti> list = new ArrayList<>();
        Cursor c = database.rawQuery("SELECT * FROM " + TABLE_STORIES + " WHERE " + KEY_CATEGORY + " = ?",
                new String[] {String.valueOf(cat)});
        c.moveToFirst();
        while(!c.isAfterLast()){
            id = c.getInt(0);
            title = c.getString(1);
            text = c.getString(2);
            type1 = c.getString(3);
            list.add(new Goshti(id, title, text, type1));
            c.moveToNext();
        }
        c.close();
        return list;
    }

    /**
     * Runs the same category query as getStoriesList but keeps only column 1, giving the titles
     * that getStories can look up.
     */
    public ArrayList<String> getStoriesTitle(String cat){
        ArrayList<String> list = new ArrayList<>();
        Cursor c = database.rawQuery("SELECT * FROM " + TABLE_STORIES + " WHERE " + KEY_CATEGORY + " = ?",
                new String[] {String.valueOf(cat)});
        c.moveToFirst();
        while(!c.isAfterLast()){
            title = c.getString(1);
            list.add(title);

            c.moveToNext();
        }
        c.close();
        return list;
    }

    /**
     * If several rows share the title, the last row's text is returned. If none match, null is
     * returned.
     */
    public String getStories(String title){
        String text = null;
        Cursor c = database.rawQuery("SELECT * FROM " + TABLE_STORIES + " WHERE " + KEY_TITLE + " = ?",
                new String[] {String.valueOf(title)});
        c.moveToFirst();
        while(!c.isAfterLast()){
            text = c.getString(2);
            c.moveToNext();
        }
        c.close();
        return text;
    }

//    BALGEET
    public ArrayList<Balgeet> getBalgeete(){
        ArrayList<Balgeet> list = new ArrayList<>();
        Cursor c = database.rawQuery("SELECT * FROM " + TABLE_BALGEET, null);

        c.moveToFirst();
        while(!c.isAfterLast()){
            id = c.getInt(0);
            text = c.getString(1);
            title = c.getString(2);
            list.add(new Balgeet(id, text, title));
            c.moveToNext();
        }
        c.close();
        return list;
    }

//    SANT
    public ArrayList<Sant> getSant(){
        ArrayList<Sant> list = new ArrayList<>();
        Cursor c = database.rawQuery("SELECT * FROM " + TABLE_SANT, null);

        c.moveToFirst();
        while(!c.isAfterLast()){
            id = c.getInt(0);
            text = c.getString(2);
            title = c.getString(1);
            list.add(new Sant(id, text, title));
            c.moveToNext();
        }
        c.close();
        return list;
    }
    
//    STOTRA
    public ArrayList<Sant> getStotra(){
        ArrayList<Sant> list = new ArrayList<>();
        Cursor c = database.rawQuery("SELECT * FROM " + TABLE_STOTRA, null);
        
        c.moveToFirst();
        while(!c.isAfterLast()){
            id = c.getInt(0);
            text = c.getString(1);
            title = c.getString(2);
            list.add(new Sant(id, text, title));
            c.moveToNext();
        }
        c.close();
        return list;
    }

//    SHLOK
    public ArrayList<String> getShlok(){
        ArrayList<String> list = new ArrayList<>();
        Cursor c = database.rawQuery("SELECT * FROM " + TABLE_SHLOK, null);

        c.moveToFirst();
        while(!c.isAfterLast()){
            text = c.getString(0);
            list.add(text);
            c.moveToNext();
        }
        c.close();
        return list;
    }

}
