/*
 * Keeps the shop's states in one SQLite table of text id and name, written by InsState and read by
 * GetState2. open has to be called before either, since both use the database field that only open
 * sets; close releases it through the helper. InsState clears and refills the table in one
 * transaction, so an exception part way through leaves the earlier rows in place.
 */
package com.mivanix.AppSetting.DB.database_states;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivanix.AppSetting.DB.State;

import java.util.ArrayList;
import java.util.List;

/**
 * The states database: one table of state id and name, filled by the settings sync.
 */
public class SQLsource_State {
    private static final String TABLE = "states";
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    public SQLsource_State(Context context) {
        helper = new SQLiteOpenHelper(context, "states.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // id is the primary key, so a repeated id within one InsState fails to insert;
                // insert returns -1 instead of throwing, and the first row with that id is kept.
                db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void open() {
        database = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    /**
     * Replaces the stored states with the given ones.
     */
    public void InsState(List<State> states) {
        database.beginTransaction();
        try {
            // Clearing first makes the table match the latest list exactly: a state missing from
            // the new settings disappears, as UpdateTest checks with id 10.
            database.delete(TABLE, null, null);
            for (State state : states) {
                ContentValues values = new ContentValues();
                values.put("id", state.Get_Id());
                values.put("name", state.Get_Name());
                database.insert(TABLE, null, values);
            }
            // Reached only when every insert ran without throwing; otherwise endTransaction rolls
            // back the delete too.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The states that the caller's where-clause selects.
     */
    public List<State> GetState2(String where) {
        List<State> states = new ArrayList<>();
        // where goes in as a raw selection with no bound arguments; null selects every row. The
        // try-with-resources closes the cursor even if building a State throws.
        try (Cursor cursor = database.query(TABLE, new String[]{"id", "name"}, where, null, null, null, null)) {
            while (cursor.moveToNext()) {
                states.add(new State(cursor.getString(0), cursor.getString(1)));
            }
        }
        return states;
    }
}
