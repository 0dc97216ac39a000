/*
 * Stores saved effects in a local SQLite table, cook_list, with effect name as the lookup key.
 * saveEffect inserts a row with fav set to "0", hasEffect checks by name, deleteEffect removes by
 * name, and getAllEffects reads every row back, newest first, into SearchEffect objects. The
 * UNIQUE constraint on effectName keeps at most one row per name.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvodor.mvmaster.modalclass.SearchEffect;

import java.util.ArrayList;
import java.util.List;

public class EffectDatabaseHelper extends SQLiteOpenHelper {


    public EffectDatabaseHelper(Context context) {
        // Database version 1. Raising the version runs onUpgrade, which drops and recreates the
        // table, so all saved rows are lost.
        super(context, "moments_restorent", null, 1);

    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so SQLite assigns it on insert, and getAllEffects relies on
        // it for newest-first order. The column positions here are the ones getAllEffects reads by
        // index.
        db.execSQL(
                "CREATE TABLE cook_list(id INTEGER PRIMARY KEY,effectName TEXT UNIQUE,effectCategory TEXT,effectThumb TEXT,effectVideoThumb TEXT,effectFileZip TEXT,textAlow TEXT,fav TEXT,textPlace TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS cook_list");

        db.execSQL("CREATE TABLE cook_list(id INTEGER PRIMARY KEY,effectName TEXT UNIQUE,effectCategory TEXT,effectThumb TEXT,effectVideoThumb TEXT,effectFileZip TEXT,textAlow TEXT,fav TEXT,textPlace TEXT)");
    }

    public boolean hasEffect(String effectName) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor cursor = db.rawQuery("SELECT effectName FROM cook_list WHERE effectName= ?", new String[]{effectName});

            // Any exception, such as a failed query, falls through to false, as if the effect were
            // absent.
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            } else {
                cursor.close();
            }
        } catch (Exception ignore) {
        }

        return false;
    }

    public boolean saveEffect(SearchEffect effect) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("effectName", effect.getEffectName());
        cv.put("effectCategory", effect.getEffectCategory());
        cv.put("effectThumb", effect.getEffectThumb());
        cv.put("effectVideoThumb", effect.getEffectVideoThumb());
        cv.put("effectFileZip", effect.getEffectFileZip());
        cv.put("fav", "0");
        cv.put("textAlow", effect.getTextAlow());
        cv.put("textPlace", effect.getTextPlace());

        // insert returns -1 on failure, including a second row with the same effectName, which
        // breaks the UNIQUE constraint; saveEffect then returns false.
        long result = db.insert("cook_list", null, cv);
        db.close();
        return result != -1;
    }

    public void deleteEffect(SearchEffect effect) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("cook_list", "effectName" + " = ?",
                new String[]{String.valueOf(effect.getEffectName())});
        db.close();
    }

    public List<SearchEffect> getAllEffects() {
        List<SearchEffect> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM cook_list ORDER by id DESC", null);
        if (cursor.moveToFirst()) {
            do {

                SearchEffect effect = new SearchEffect();
                // Columns are read by position: 1 (effectName) through 6 (textAlow), then 8
                // (textPlace). Column 0 is id, and column 7 (fav) is not copied into the object.
                effect.setEffectName(cursor.getString(1));
                effect.setEffectCategory(cursor.getString(2));
                effect.setEffectThumb(cursor.getString(3));
                effect.setEffectVideoThumb(cursor.getString(4));
                effect.setEffectFileZip(cursor.getString(5));
                effect.setTextAlow(cursor.getString(6));
                effect.setTextPlace(cursor.getString(8));
                list.add(effect);

            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }


}
