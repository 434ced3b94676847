/*
 * Copies a prebuilt SQLite database from the app's assets into the app's database directory when
 * no file is there yet, then serves recipe queries and favourite changes over it. The constructor
 * looks for the file at DB_PATH plus Constants.DATABASE_NAME. If the file is found, it opens a
 * writable connection into myDataBase. If not, createdatabase has the framework create the file
 * and then overwrites it from the asset. Each query method, and updateTable, reassigns myDataBase
 * from getReadableDatabase before using it, while insertFavData and deleteData use whatever
 * myDataBase last held. Favourite state is kept twice: in the favourite column of the recipe table
 * and as ids in the separate favourite table.
 */
package com.torritor.hindifood.SqliteDatabaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.torritor.hindifood.model.FoodCategory;
import com.torritor.hindifood.model.FoodDetail;
import com.torritor.hindifood.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Logcat tag
    private static final String LOG = DatabaseHelper.class.getName();
    /**
     * Kept so copydatabase can reach the asset manager after construction.
     */
    private Context mycontext;
    /**
     * Shared connection, replaced by most methods before use and closed in close.
     */
    public SQLiteDatabase myDataBase;
    /**
     * Replaced in the constructor by the directory the framework reports for the database name, so
     * checkdatabase and copydatabase use the same file SQLiteOpenHelper opens.
     */
    private static String DB_PATH = "/data/data/com.torritor.hindifood/databases/";
    /**
     * onUpgrade only logs, so raising this number never replaces an already copied file.
     */
    private static final int DATABASE_VERSION = 1;

    // Table Names
    private static final String TABLE_FAVOURITE = "favourite";
    /**
     * The table names must match the bundled asset database, since onCreate creates no tables.
     */
    private static final String TABLE_FOOD_CATEGORY = "recipe_category";
    private static final String TABLE_FOOD_LIST = "recipe";

    // column names-------Favourite
    private static final String KEY_FOOD_FAVOURITE = "favourite";

    private static final String KEY_CAT_NAME = "head";
    //Category
    private static final String KEY_IMAGE = "img";
    /**
     * The recipe table also has a "cat_id" column: getAllCategories reads it from categories and
     * getFoodList filters recipes by it.
     */
    private static final String KEY_ID = "cat_id";


    /**
     * "id" is the recipe key and also the only column read from and written to the favourite
     * table.
     */
    private static final String KEY_FOOD_ID = "id";
    private static final String KEY_ENGLISH_NAME = "english_name";
    private static final String KEY_FOOD_TITLE = "title";
    private static final String KEY_FOOD_DESC = "desc";
    private static final String KEY_FOOD_IMAGE = "img";
    /**
     * Shown callers store the strings "0" and "1" here through updateTable.
     */
    private static final String KEY_FOOD_FAV = "favourite";
    private static final String KEY_FOOD_KRUTI = "kruti";


    /**
     * The name argument is ignored; the file name always comes from Constants.DATABASE_NAME.
     */
    public DatabaseHelper(Context context, String name) throws IOException {
        super(context, Constants.DATABASE_NAME, null, DATABASE_VERSION);
        mycontext = context;
        // getDatabasePath gives the full file path, getParent strips the file name, and the slash
        // is added back so DB_PATH plus the name rebuilds the full path.
        DB_PATH = context.getDatabasePath(Constants.DATABASE_NAME).getParent() + "/";

        // Existence is judged only by the file being present, not by its contents.
        boolean dbexist = checkdatabase();
        if (dbexist) {
            Log.e("Database exists", " oo  ");
            opendatabase();
        } else {
            Log.e("Database doesn't exist", " oo");
            createdatabase();
        }

    }

    // tables come from the bundled asset database
    @Override
    public void onCreate(SQLiteDatabase db) {


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("db", "onUpgrade: called");

    }

    /**
     * Checks again, so a direct call does nothing when the file is already present.
     */
    public void createdatabase() throws IOException {


        boolean dbexist = checkdatabase();
        if (dbexist) {
            Log.e(" Database exists.", "  ooo");
        } else {
            // Opening through the helper makes the framework create the databases directory and an
            // empty database file, which copydatabase then overwrites.
            getReadableDatabase();
            try {
                copydatabase();
            } catch (IOException e) {
                // Copy failures reach callers unchecked, not as the IOException the constructor
                // declares.
                throw new RuntimeException(e);
            }

        }
    }

    private boolean checkdatabase() {
        boolean checkdb = false;

        try {
            String myPath = DB_PATH + Constants.DATABASE_NAME;
            File dbfile = new File(myPath);
            checkdb = dbfile.exists();
        } catch (SQLiteException e) {

            Log.e("Database doesn't exist", "  p p");
        }
        return checkdb;
    }

    /**
     * Streams the asset over the file at DB_PATH in 1024-byte chunks, replacing what
     * getReadableDatabase created.
     */
    private void copydatabase() throws IOException {
        //Open your local db as the input stream
        InputStream myinput = mycontext.getAssets().open(Constants.DATABASE_NAME);
        // Path to the just created empty db
        String outfilename = DB_PATH + Constants.DATABASE_NAME;
        //Open the empty db as the output stream
        OutputStream myoutput = new FileOutputStream(outfilename);
        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop. For example, a 2500-byte asset is
        // written as 1024, 1024 and 452 bytes.
        while ((length = myinput.read(buffer)) > 0) {
            myoutput.write(buffer, 0, length);
        }
        //Close the streams
        myoutput.flush();
        myoutput.close();
        myinput.close();
    }

    public void opendatabase() throws SQLException {
        //Open the database
        myDataBase = getWritableDatabase();

    }

    /**
     * Closes the shared connection first, then lets SQLiteOpenHelper close its own.
     */
    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }


    /**
     * Builds one FoodCategory per category row in cursor order. An empty table gives an empty
     * list.
     */
    public List<FoodCategory> getAllCategories() {
        List<FoodCategory> categories = new ArrayList<FoodCategory>();
        String selectQuery = "SELECT  * FROM " + TABLE_FOOD_CATEGORY;

        Log.e(LOG, selectQuery);

        myDataBase = getReadableDatabase();
        Cursor c = myDataBase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            // The do-while runs only after moveToFirst has placed the cursor on the first row, so
            // that row is not skipped.
            do {
                FoodCategory category = new FoodCategory();
                category.setCatName(c.getString(c.getColumnIndex(KEY_CAT_NAME)));
                category.setImageName(c.getString(c.getColumnIndex(KEY_IMAGE)));
                category.setId(c.getString(c.getColumnIndex(KEY_ID)));

                categories.add(category);
            } while (c.moveToNext());
        }
        c.close();

        return categories;
    }

    /**
     * Returns the recipes whose cat_id equals the argument, which is bound as a parameter.
     * String.valueOf turns a null argument into the text "null", which then matches only that
     * literal value.
     */
    public List<FoodDetail> getFoodList(String cat_id) {
        List<FoodDetail> foods = new ArrayList<FoodDetail>();
        String selectQuery = "SELECT  * FROM " + TABLE_FOOD_LIST + " WHERE " + KEY_ID + " = ?";
        Log.e(LOG, selectQuery);

        myDataBase = getReadableDatabase();
        Cursor c = myDataBase.rawQuery(selectQuery, new String[]{String.valueOf(cat_id)});

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                FoodDetail food = new FoodDetail();

                food.setTitle(c.getString(c.getColumnIndex(KEY_FOOD_TITLE)));
                food.setDescription(c.getString(c.getColumnIndex(KEY_FOOD_DESC)));
                food.setKruti(c.getString(c.getColumnIndex(KEY_FOOD_KRUTI)));
                food.setFavourite(c.getString(c.getColumnIndex(KEY_FOOD_FAV)));
                food.setImgName(c.getString(c.getColumnIndex(KEY_FOOD_IMAGE)));
                food.setId(c.getString(c.getColumnIndex(KEY_FOOD_ID)));
                food.setEnglish_name(c.getString(c.getColumnIndex(KEY_ENGLISH_NAME)));
                foods.add(food);

            } while (c.moveToNext());
        }
        c.close();

        return foods;
    }

    /**
     * Returns favourite ids in cursor order, keeping any duplicates the table holds.
     */
    public List<String> getFavFoodList() {

        List<String> foodIds = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_FAVOURITE;
        Log.e(LOG, selectQuery);

        myDataBase = getReadableDatabase();
        Cursor c = myDataBase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                foodIds.add(c.getString(c.getColumnIndex(KEY_FOOD_ID)));
            } while (c.moveToNext());
        }
        c.close();
        return foodIds;
    }

    /**
     * Fills one FoodDetail from the rows matching id. If several rows match, the last one wins. If
     * none match, an empty FoodDetail is returned. Unlike getFoodList, it does not set
     * english_name.
     */
    public FoodDetail getFoodDetail(String id) {
        FoodDetail foodDetail = new FoodDetail();
        String selectQuery = "SELECT  * FROM " + TABLE_FOOD_LIST + " WHERE " + KEY_FOOD_ID + " = ?";
        Log.e(LOG, selectQuery);

        myDataBase = getReadableDatabase();
        Cursor c = myDataBase.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                foodDetail.setTitle(c.getString(c.getColumnIndex(KEY_FOOD_TITLE)));
                foodDetail.setDescription(c.getString(c.getColumnIndex(KEY_FOOD_DESC)));
                foodDetail.setKruti(c.getString(c.getColumnIndex(KEY_FOOD_KRUTI)));
                foodDetail.setFavourite(c.getString(c.getColumnIndex(KEY_FOOD_FAV)));
                foodDetail.setImgName(c.getString(c.getColumnIndex(KEY_FOOD_IMAGE)));
                foodDetail.setId(c.getString(c.getColumnIndex(KEY_FOOD_ID)));

            } while (c.moveToNext());
        }
        c.close();
        return foodDetail;
    }

    /**
     * Sets the favourite column of the matching recipe row to fav. The count of updated rows is
     * discarded.
     */
    public void updateTable(String foodId, String fav) {
        ContentValues cv = new ContentValues();
        cv.put(KEY_FOOD_FAV, fav);
        myDataBase = getReadableDatabase();
        myDataBase.update(TABLE_FOOD_LIST, cv, KEY_FOOD_ID + " = ? ", new String[]{String.valueOf(foodId)});
    }

    /**
     * Adds the id to the favourite table using myDataBase as last assigned. insert's -1 result is
     * not checked.
     */
    public void insertFavData(String foodId) {
        ContentValues values = new ContentValues();
        values.put(KEY_FOOD_ID, foodId);
        myDataBase.insert(TABLE_FAVOURITE, null, values);

    }

    /**
     * Removes every favourite row with this id.
     */
    public void deleteData(String foodId) {
        String whereClause = KEY_FOOD_ID + "=?";
        String[] whereArgs = new String[]{String.valueOf(foodId)};
        myDataBase.delete(TABLE_FAVOURITE, whereClause, whereArgs);
    }


}
