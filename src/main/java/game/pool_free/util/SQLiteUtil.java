/*
 * insertGrade and insertSnokerGrade both go through insert, which opens pool.db, creates the named
 * table if it does not exist and appends one row with the score and the best break. The database
 * is closed even when a statement throws. context must be set before the first call.
 */
package game.pool_free.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Keeps the results of the solo games, one table for each, in the app's database.
 */
public class SQLiteUtil {
    /**
     * Set by the launcher activity at start.
     */
    public static Context context;

    public static void insertGrade(int score, int maxBreak) {
        insert("grade", score, maxBreak);
    }

    public static void insertSnokerGrade(int score, int maxBreak) {
        insert("snokergrade", score, maxBreak);
    }

    private static void insert(String table, int score, int maxBreak) {
        SQLiteDatabase db = context.openOrCreateDatabase("pool.db", Context.MODE_PRIVATE, null);
        try {
            // The table name is joined into the SQL text, but insert is private and its two
            // callers pass fixed names; the values themselves are bound as arguments.
            db.execSQL("create table if not exists " + table
                    + "(id integer primary key autoincrement, score integer, maxbreak integer)");
            db.execSQL("insert into " + table + "(score, maxbreak) values(?, ?)",
                    new Object[]{score, maxBreak});
        } finally {
            db.close();
        }
    }
}
