/*
 * Keeps two SQLite tables on the device, one of learn entries and one of quiz entries, and offers
 * insert, update, id-check, read and count calls for each. Callers write rows through the insert
 * and update methods, which put all thirteen non-key columns from their parameters, and read rows
 * with status 1 back as ModelAnimalLearn or ModelAnimalQuiz lists. The two getLastUpdateTime
 * methods report the greatest stored update date of a table as yyyy-MM-dd text through
 * dateConverter, falling back to "0000-00-00". Each data method opens the database through
 * SQLiteOpenHelper per call; some close it before returning, others leave it open.
 */
package com.norlaro.animalhomes.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norlaro.animalhomes.model.ModelAnimalLearn;
import com.norlaro.animalhomes.model.ModelAnimalQuiz;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Passed to SQLiteOpenHelper by the one-argument constructor; when a stored database has a
     * lower version, the helper calls onUpgrade on open.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * File name used by the one-argument constructor, so every DBHelper built that way works on
     * the same database file.
     */
    private static final String DATABASE_NAME = "animal_home_database";

    /************** Table NAME Start *****************/
    private static final String LEARN_TABLE_NAME = "table_animal_learn";
    private static final String QUIZ_TABLE_NAME = "table_animal_quiz";
    /************** Table NAME END *****************/

    /************** Table Animal Home LEARN Column Start *****************/
    private static final String LEARN_ROW_ID = "learn_row_id";
    /**
     * Id supplied by callers and kept apart from LEARN_ROW_ID, which SQLite assigns; updates and
     * id checks match on this column, not on the row id.
     */
    private static final String LEARN_ID = "learn_id";
    private static final String LEARN_ANIMAL_NAME = "learn_animal_name";
    /**
     * Declared INTEGER; getAllLearnData reads it as an int while getQuizLearnData reads it as
     * text.
     */
    private static final String LEARN_ANIMAL_NO_IMAGE = "learn_animal_no_image";
    private static final String LEARN_ANIMAL_URL = "learn_animal_url";
    private static final String LEARN_ANIMAL_VOICE = "learn_animal_voice";
    private static final String LEARN_ANIMAL_DURATION = "learn_animal_duration";
    private static final String LEARN_ANIMAL_CONTENT = "learn_animal_content";
    private static final String LEARN_ANIMAL_LOCAL_IMAGE = "learn_animal_local_image";
    private static final String LEARN_ANIMAL_LOCAL_VOICE = "learn_animal_local_voice";
    private static final String LEARN_ANIMAL_CREATE_DATE = "learn_animal_create_date";
    private static final String LEARN_ANIMAL_UPDATE_DATE = "learn_animal_update_date";
    private static final String LEARN_ANIMAL_DELETE_DATE = "learn_animal_delete_date";
    /**
     * Only rows whose status is 1 come back from getAllLearnData; the row-count methods count
     * every status.
     */
    private static final String LEARN_ANIMAL_STATUS = "learn_animal_status";
    /************** Table Animal Home LEARN Column END *****************/


    /************** Table Animal Home QUiz Column Start *****************/
    private static final String QUIZ_ROW_ID = "quiz_row_id";
    /**
     * Caller-supplied quiz id; updateAnimalHomeQuizDatabase and checkQuizIdExsistOrNot match on
     * it, not on QUIZ_ROW_ID.
     */
    private static final String QUIZ_ID = "quiz_id";
    private static final String QUIZ_ANIMAL_NAME = "quiz_animal_name";
    private static final String QUIZ_ANIMAL_IMAGE = "quiz_animal_image";
    private static final String QUIZ_ANIMAL_HOME = "quiz_animal_home";
    private static final String QUIZ_ANIMAL_VOICE = "quiz_animal_voice";
    private static final String QUIZ_ANIMAL_CONTENT = "quiz_animal_content";
    private static final String QUIZ_ANIMAL_LOCAL_IMAGE = "quiz_animal_local_image";
    private static final String QUIZ_ANIMAL_LOCAL_VOICE = "quiz_animal_local_voice";
    private static final String QUIZ_ANIMAL_LOCAL_HOME = "quiz_animal_local_home";
    private static final String QUIZ_ANIMAL_CREATE_DATE = "quiz_animal_create_date";
    private static final String QUIZ_ANIMAL_UPDATE_DATE = "quiz_animal_update_date";
    private static final String QUIZ_ANIMAL_DELETE_DATE = "quiz_animal_delete_date";
    private static final String QUIZ_ANIMAL_STATUS = "quiz_animal_status";
    /************** Table Animal Home QUIZ Column END *****************/

    private static final String[] LEARN_COLUMN = {LEARN_ROW_ID, LEARN_ID, LEARN_ANIMAL_NAME, LEARN_ANIMAL_NO_IMAGE, LEARN_ANIMAL_URL,
            LEARN_ANIMAL_VOICE, LEARN_ANIMAL_DURATION, LEARN_ANIMAL_CONTENT, LEARN_ANIMAL_LOCAL_IMAGE, LEARN_ANIMAL_LOCAL_VOICE, LEARN_ANIMAL_CREATE_DATE, LEARN_ANIMAL_UPDATE_DATE, LEARN_ANIMAL_DELETE_DATE, LEARN_ANIMAL_STATUS};

    /**
     * Projection order for the quiz reads; getAllQuizData takes index 0 as the row id, so
     * QUIZ_ROW_ID must stay first, and LEARN_COLUMN above keeps LEARN_ROW_ID first for the same
     * reason in getAllLearnData.
     */
    private static final String[] QUIZ_COLUMN = {QUIZ_ROW_ID, QUIZ_ID, QUIZ_ANIMAL_NAME, QUIZ_ANIMAL_IMAGE, QUIZ_ANIMAL_HOME,
            QUIZ_ANIMAL_VOICE, QUIZ_ANIMAL_CONTENT, QUIZ_ANIMAL_LOCAL_IMAGE, QUIZ_ANIMAL_LOCAL_VOICE, QUIZ_ANIMAL_LOCAL_HOME, QUIZ_ANIMAL_CREATE_DATE, QUIZ_ANIMAL_UPDATE_DATE, QUIZ_ANIMAL_DELETE_DATE, QUIZ_ANIMAL_STATUS};


    /**
     * Lets the caller choose file name, cursor factory and version instead of DATABASE_NAME and
     * DATABASE_VERSION.
     */
    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Opens the default database file at DATABASE_VERSION with no custom cursor factory.
     */
    public DBHelper(Context applicationContext) {
        super(applicationContext, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns the greatest learn update date reformatted by dateConverter; the stored text comes
     * back unchanged when it can't be parsed, and "0000-00-00" when the table is empty or the
     * query fails.
     */
    public String getLastUpdateTimeLearn() {
        String timestamp = "0000-00-00";
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            // MAX over a TEXT column compares strings, so the value picked is the latest date only
            // when stored dates sort as text in time order, such as zero-padded year-month-day
            // text.
            Cursor cursor = database.query(LEARN_TABLE_NAME, new String[]{" MAX( " + LEARN_ANIMAL_UPDATE_DATE + " ) "},
                    null, null, null, null, null, null);
            // An aggregate query without GROUP BY yields exactly one row, so the body runs once;
            // on an empty table that row holds NULL.
            while (cursor.moveToNext()) {
                timestamp = dateConverter(cursor.getString(0));
            }
            cursor.close();
        } catch (Exception e) {
            // A failed query leaves null here, which the return below turns into the default.
            timestamp = null;
        }
        database.close();
        // Empty table traced: getString(0) gives null, new Date(null) throws inside dateConverter,
        // whose catch hands back the null input, and this line returns "0000-00-00".
        return (timestamp != null ? timestamp : "0000-00-00");
    }

    /**
     * Same steps as getLastUpdateTimeLearn, applied to the quiz table's update date column.
     */
    public String getLastUpdateTimeQuiz() {
        String timestamp = "0000-00-00";
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            Cursor cursor = database.query(QUIZ_TABLE_NAME, new String[]{" MAX( " + QUIZ_ANIMAL_UPDATE_DATE + " ) "},
                    null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                timestamp = dateConverter(cursor.getString(0));
            }
            cursor.close();
        } catch (Exception e) {
            timestamp = null;
        }
        database.close();
        return (timestamp != null ? timestamp : "0000-00-00");
    }


    // Reformats a date string as yyyy-MM-dd; returns the input unchanged if it cannot be parsed
    public String dateConverter(String dateText) {
        // Starts as the input so that any failure below, including a null argument, returns the
        // input as given.
        String date = dateText;
        try {
            // The deprecated Date(String) constructor parses by Date.parse rules and throws on
            // text it can't read; SimpleDateFormat then formats in the default time zone.
            Date parsedDate = new Date(dateText);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            date = formatter.format(parsedDate);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * SQLiteOpenHelper calls this once, when the database file is first created; an existing
     * database keeps the schema it was created with.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // SQL statement to create the learn table
        String CREATE_LEARN_TABLE = "CREATE TABLE " + LEARN_TABLE_NAME + "(" +
                LEARN_ROW_ID + " INTEGER PRIMARY KEY," +
                LEARN_ID + " INTEGER," +
                LEARN_ANIMAL_NAME + " TEXT," +
                LEARN_ANIMAL_NO_IMAGE + " INTEGER," +
                LEARN_ANIMAL_URL + " TEXT," +
                LEARN_ANIMAL_VOICE + " TEXT," +
                LEARN_ANIMAL_DURATION + " TEXT," +
                LEARN_ANIMAL_CONTENT + " TEXT," +
                LEARN_ANIMAL_LOCAL_IMAGE + " TEXT, " +
                LEARN_ANIMAL_LOCAL_VOICE + " TEXT, " +
                LEARN_ANIMAL_CREATE_DATE + " TEXT," +
                LEARN_ANIMAL_UPDATE_DATE + " TEXT," +
                LEARN_ANIMAL_DELETE_DATE + " TEXT," +
                LEARN_ANIMAL_STATUS + " INTEGER" + ")";
        // LEARN_ROW_ID is INTEGER PRIMARY KEY, so it aliases SQLite's rowid and gets a value on
        // insert when left out; LEARN_ID carries no unique constraint, so repeated ids are
        // accepted.
        db.execSQL(CREATE_LEARN_TABLE);


        // SQL statement to create the quiz table
        String CREATE_QUIZ_TABLE = "CREATE TABLE " + QUIZ_TABLE_NAME + "(" +
                QUIZ_ROW_ID + " INTEGER PRIMARY KEY," +
                QUIZ_ID + " INTEGER," +
                QUIZ_ANIMAL_NAME + " TEXT," +
                QUIZ_ANIMAL_IMAGE + " TEXT," +
                QUIZ_ANIMAL_HOME + " TEXT," +
                QUIZ_ANIMAL_VOICE + " TEXT, " +
                QUIZ_ANIMAL_CONTENT + " TEXT, " +
                QUIZ_ANIMAL_LOCAL_IMAGE + " TEXT, " +
                QUIZ_ANIMAL_LOCAL_VOICE + " TEXT, " +
                QUIZ_ANIMAL_LOCAL_HOME + " TEXT, " +
                QUIZ_ANIMAL_CREATE_DATE + " TEXT," +
                QUIZ_ANIMAL_UPDATE_DATE + " TEXT," +
                QUIZ_ANIMAL_DELETE_DATE + " TEXT," +
                QUIZ_ANIMAL_STATUS + " INTEGER"
                + ")";
        // Same layout for the quiz table: QUIZ_ROW_ID is assigned by SQLite and QUIZ_ID may
        // repeat.
        db.execSQL(CREATE_QUIZ_TABLE);


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // Add a row to the learn table
    public boolean insertAnimalHomeLearnDatabase(int learn_id, String animal_name, int no_image, String animal_url,
                                                 String animal_sound, String animal_duration, String animal_content, String animal_local_images,
                                                 String animal_local_sound, String animal_create_date, String animal_update_date, String animal_delete_date, int animal_status) {
        // Leaves LEARN_ROW_ID out so SQLite assigns it; since a second row with the same learn_id
        // would be stored too, checkLearnIdExsistOrNot can tell beforehand whether one is already
        // there.
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues imageValues = new ContentValues();
        imageValues.put(LEARN_ID, learn_id);
        imageValues.put(LEARN_ANIMAL_NAME, animal_name);
        imageValues.put(LEARN_ANIMAL_NO_IMAGE, no_image);
        imageValues.put(LEARN_ANIMAL_URL, animal_url);
        imageValues.put(LEARN_ANIMAL_VOICE, animal_sound);
        imageValues.put(LEARN_ANIMAL_DURATION, animal_duration);
        imageValues.put(LEARN_ANIMAL_CONTENT, animal_content);
        imageValues.put(LEARN_ANIMAL_LOCAL_IMAGE, animal_local_images);
        imageValues.put(LEARN_ANIMAL_LOCAL_VOICE, animal_local_sound);
        imageValues.put(LEARN_ANIMAL_CREATE_DATE, animal_create_date);
        imageValues.put(LEARN_ANIMAL_UPDATE_DATE, animal_update_date);
        imageValues.put(LEARN_ANIMAL_DELETE_DATE, animal_delete_date);
        imageValues.put(LEARN_ANIMAL_STATUS, animal_status);
        database.insert(LEARN_TABLE_NAME, null, imageValues);
        database.close();

        return true;
    }

    /**
     * Looks up learn rows by exact animal name and returns, in order, local voice, local image,
     * image count as text and content; with several matches the last row read wins, and with none
     * all four entries stay null.
     */
    public String[] getQuizLearnData(String animal_name) {
        String[] result_set = new String[4];

        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.query(LEARN_TABLE_NAME, new String[]{LEARN_ANIMAL_NO_IMAGE, LEARN_ANIMAL_LOCAL_IMAGE, LEARN_ANIMAL_LOCAL_VOICE, LEARN_ANIMAL_CONTENT}, LEARN_ANIMAL_NAME + " = ? ",
                new String[]{(animal_name)}, null, null, null, null);


        // moveToFirst returns false on an empty result, so the loop is skipped and the array keeps
        // its nulls.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // These array positions are what callers index into; they don't follow the
                // projection order of the query above.
                result_set[0] = cursor.getString(cursor.getColumnIndex(LEARN_ANIMAL_LOCAL_VOICE));
                result_set[1] = cursor.getString(cursor.getColumnIndex(LEARN_ANIMAL_LOCAL_IMAGE));
                // getString on the INTEGER image count gives its digits, for example 3 comes back
                // as "3".
                result_set[2] = cursor.getString(cursor.getColumnIndex(LEARN_ANIMAL_NO_IMAGE));
                result_set[3] = cursor.getString(cursor.getColumnIndex(LEARN_ANIMAL_CONTENT));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result_set;
    }


    /**
     * Rewrites every column of the learn rows whose LEARN_ID equals learn_id, LEARN_ID included
     * with the same value; all rows sharing that id get the same values, and when the id is absent
     * nothing changes and no row is added.
     */
    public boolean updateAnimalHomeDatabase(int learn_id, String animal_name, int no_image, String animal_url,
                                            String animal_sound, String animal_duration, String animal_content, String animal_local_images,
                                            String animal_local_sound, String animal_create_date, String animal_update_date, String animal_delete_date, int animal_status) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues imageValues = new ContentValues();
        imageValues.put(LEARN_ID, learn_id);
        imageValues.put(LEARN_ANIMAL_NAME, animal_name);
        imageValues.put(LEARN_ANIMAL_NO_IMAGE, no_image);
        imageValues.put(LEARN_ANIMAL_URL, animal_url);
        imageValues.put(LEARN_ANIMAL_VOICE, animal_sound);
        imageValues.put(LEARN_ANIMAL_DURATION, animal_duration);
        imageValues.put(LEARN_ANIMAL_CONTENT, animal_content);
        imageValues.put(LEARN_ANIMAL_LOCAL_IMAGE, animal_local_images);
        imageValues.put(LEARN_ANIMAL_LOCAL_VOICE, animal_local_sound);
        imageValues.put(LEARN_ANIMAL_CREATE_DATE, animal_create_date);
        imageValues.put(LEARN_ANIMAL_UPDATE_DATE, animal_update_date);
        imageValues.put(LEARN_ANIMAL_DELETE_DATE, animal_delete_date);
        imageValues.put(LEARN_ANIMAL_STATUS, animal_status);
        // The id is bound as a string; because the column has INTEGER affinity, SQLite converts it
        // before comparing, so "7" matches a stored 7.
        database.update(LEARN_TABLE_NAME, imageValues, LEARN_ID + "= ? ", new String[]{
                String.valueOf(learn_id)
        });
        database.close();

        return true;
    }

    /**
     * Quiz-table counterpart of updateAnimalHomeDatabase: all quiz columns except QUIZ_ROW_ID are
     * rewritten on rows whose QUIZ_ID equals quiz_id, and an unknown id changes nothing.
     */
    public boolean updateAnimalHomeQuizDatabase(int quiz_id, String animal_name, String animal_image, String animal_home,
                                                String animal_voice, String quiz_animal_content, String animal_local_images,
                                                String animal_local_sound, String animal_local_home, String animal_create_date,
                                                String animal_update_date, String animal_delete_date, int animal_status) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues imageValues = new ContentValues();
        imageValues.put(QUIZ_ID, quiz_id);
        imageValues.put(QUIZ_ANIMAL_NAME, animal_name);
        imageValues.put(QUIZ_ANIMAL_IMAGE, animal_image);
        imageValues.put(QUIZ_ANIMAL_HOME, animal_home);
        imageValues.put(QUIZ_ANIMAL_VOICE, animal_voice);
        imageValues.put(QUIZ_ANIMAL_CONTENT, quiz_animal_content);
        imageValues.put(QUIZ_ANIMAL_LOCAL_IMAGE, animal_local_images);
        imageValues.put(QUIZ_ANIMAL_LOCAL_VOICE, animal_local_sound);
        imageValues.put(QUIZ_ANIMAL_LOCAL_HOME, animal_local_home);
        imageValues.put(QUIZ_ANIMAL_CREATE_DATE, animal_create_date);
        imageValues.put(QUIZ_ANIMAL_UPDATE_DATE, animal_update_date);
        imageValues.put(QUIZ_ANIMAL_DELETE_DATE, animal_delete_date);
        imageValues.put(QUIZ_ANIMAL_STATUS, animal_status);
        database.update(QUIZ_TABLE_NAME, imageValues, QUIZ_ID + "= ? ", new String[]{
                String.valueOf(quiz_id)
        });
        database.close();

        return true;
    }


    // Check whether a learn id exists in the learn table
    public boolean checkLearnIdExsistOrNot(int id_value) {

        boolean idExists = false;
        SQLiteDatabase database = this.getWritableDatabase();
        // Fetches the whole projection though only the presence of a first row is tested; any row
        // with this id, whatever its status, gives true, so an id stored with status 0 still
        // counts as existing.
        Cursor cursor = database.query(LEARN_TABLE_NAME, LEARN_COLUMN,
                LEARN_ID + "=? ", new String[]{
                        String.valueOf(id_value)
                }, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            idExists = true;
        }
        // The cursor is closed on both outcomes before the flag is returned.
        if (cursor != null) {
            cursor.close();
        }
        return idExists;
    }


    // Add a row to the quiz table
    public boolean insertAnimalHomeQuizDatabase(int quiz_id, String animal_name, String animal_image, String animal_home,
                                                String animal_voice, String quiz_animal_content, String animal_local_images,
                                                String animal_local_sound, String animal_local_home, String animal_create_date,
                                                String animal_update_date, String animal_delete_date, int animal_status) {

        // Leaves QUIZ_ROW_ID for SQLite to assign; as with the learn insert, a repeated quiz_id is
        // stored as a further row, which checkQuizIdExsistOrNot can detect first.
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues imageValues = new ContentValues();
        imageValues.put(QUIZ_ID, quiz_id);
        imageValues.put(QUIZ_ANIMAL_NAME, animal_name);
        imageValues.put(QUIZ_ANIMAL_IMAGE, animal_image);
        imageValues.put(QUIZ_ANIMAL_HOME, animal_home);
        imageValues.put(QUIZ_ANIMAL_VOICE, animal_voice);
        imageValues.put(QUIZ_ANIMAL_CONTENT, quiz_animal_content);
        imageValues.put(QUIZ_ANIMAL_LOCAL_IMAGE, animal_local_images);
        imageValues.put(QUIZ_ANIMAL_LOCAL_VOICE, animal_local_sound);
        imageValues.put(QUIZ_ANIMAL_LOCAL_HOME, animal_local_home);
        imageValues.put(QUIZ_ANIMAL_CREATE_DATE, animal_create_date);
        imageValues.put(QUIZ_ANIMAL_UPDATE_DATE, animal_update_date);
        imageValues.put(QUIZ_ANIMAL_DELETE_DATE, animal_delete_date);
        imageValues.put(QUIZ_ANIMAL_STATUS, animal_status);
        database.insert(QUIZ_TABLE_NAME, null, imageValues);
        database.close();

        return true;
    }


    /**
     * Builds one ModelAnimalLearn per learn row whose status is 1; with no ORDER BY the list
     * follows whatever order SQLite returns, and an empty or all-inactive table gives an empty
     * list.
     */
    public ArrayList<ModelAnimalLearn> getAllLearnData() {

        ArrayList<ModelAnimalLearn> listLearnData = new ArrayList<>();


        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.query(LEARN_TABLE_NAME, LEARN_COLUMN, LEARN_ANIMAL_STATUS + " = 1 ",
                null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Index 0 is LEARN_ROW_ID because it is first in LEARN_COLUMN; its text form is
                // parsed back to an int, so "12" becomes 12.
                int primaryId = Integer.parseInt(cursor.getString(0));
                int learnId = cursor.getInt(cursor.getColumnIndex(LEARN_ID));
                String animalName = cursor.getString(cursor.getColumnIndex(LEARN_ANIMAL_NAME));
                int no_of_images = cursor.getInt(cursor.getColumnIndex(LEARN_ANIMAL_NO_IMAGE));
                String animal_duration = cursor.getString(cursor.getColumnIndex(LEARN_ANIMAL_DURATION));
                String animal_content = cursor.getString(cursor.getColumnIndex(LEARN_ANIMAL_CONTENT));
                String animal_local_image = cursor.getString(cursor.getColumnIndex(LEARN_ANIMAL_LOCAL_IMAGE));
                String animal_local_voice = cursor.getString(cursor.getColumnIndex(LEARN_ANIMAL_LOCAL_VOICE));

                // URL, voice, the three dates and status are fetched by the projection but not
                // passed to the model.
                listLearnData.add(new ModelAnimalLearn(primaryId, learnId, animalName, no_of_images, animal_duration, animal_content, animal_local_image, animal_local_voice));
            } while (cursor.moveToNext());
        }
        // Cursor and database are both closed here, after every row has been copied into the list.
        cursor.close();
        database.close();
        return listLearnData;
    }

    // Get all active quiz rows
    public ArrayList<ModelAnimalQuiz> getAllQuizData() {

        ArrayList<ModelAnimalQuiz> listQuizData = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        // No ORDER BY, so list order is SQLite's; unlike getAllLearnData, every column of
        // QUIZ_COLUMN is handed to the model, in that order.
        Cursor cursor = database.query(QUIZ_TABLE_NAME, QUIZ_COLUMN, QUIZ_ANIMAL_STATUS + " = 1 ",
                null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Index 0 is QUIZ_ROW_ID by its place in QUIZ_COLUMN; its text is parsed to an
                // int.
                int primaryId = Integer.parseInt(cursor.getString(0));
                int quiz_id = cursor.getInt(cursor.getColumnIndex(QUIZ_ID));
                String quiz_animal_name = cursor.getString(cursor.getColumnIndex(QUIZ_ANIMAL_NAME));
                String quiz_animal_image = cursor.getString(cursor.getColumnIndex(QUIZ_ANIMAL_IMAGE));
                String quiz_animal_home = cursor.getString(cursor.getColumnIndex(QUIZ_ANIMAL_HOME));
                String quiz_animal_voice = cursor.getString(cursor.getColumnIndex(QUIZ_ANIMAL_VOICE));
                String quiz_animal_content = cursor.getString(cursor.getColumnIndex(QUIZ_ANIMAL_CONTENT));
                String quiz_animal_local_image = cursor.getString(cursor.getColumnIndex(QUIZ_ANIMAL_LOCAL_IMAGE));
                String quiz_animal_local_voice = cursor.getString(cursor.getColumnIndex(QUIZ_ANIMAL_LOCAL_VOICE));
                String quiz_animal_local_home = cursor.getString(cursor.getColumnIndex(QUIZ_ANIMAL_LOCAL_HOME));
                String quiz_animal_create_date = cursor.getString(cursor.getColumnIndex(QUIZ_ANIMAL_CREATE_DATE));
                String quiz_animal_update_date = cursor.getString(cursor.getColumnIndex(QUIZ_ANIMAL_UPDATE_DATE));
                String quiz_animal_delete_date = cursor.getString(cursor.getColumnIndex(QUIZ_ANIMAL_DELETE_DATE));
                // Always 1 here, given the status filter in the query.
                int status = cursor.getInt(cursor.getColumnIndex(QUIZ_ANIMAL_STATUS));

                listQuizData.add(new ModelAnimalQuiz(primaryId, quiz_id, quiz_animal_name, quiz_animal_image,
                        quiz_animal_home, quiz_animal_voice, quiz_animal_content, quiz_animal_local_image, quiz_animal_local_voice,
                        quiz_animal_local_home, quiz_animal_create_date, quiz_animal_update_date, quiz_animal_delete_date, status));
            } while (cursor.moveToNext());
        }
        // Only the cursor is closed; the database opened above is left open.
        cursor.close();
        return listQuizData;
    }


    // Check whether a quiz id exists in the quiz table
    public boolean checkQuizIdExsistOrNot(int id_value) {

        boolean idExists = false;
        // Mirrors checkLearnIdExsistOrNot on the quiz table: true when at least one row of any
        // status has this quiz_id.
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.query(QUIZ_TABLE_NAME, QUIZ_COLUMN,
                QUIZ_ID + "=? ", new String[]{
                        String.valueOf(id_value)
                }, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            idExists = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return idExists;
    }

    /**
     * Counts every learn row whatever its status, by loading all rows into a cursor and reading
     * its size; an empty table gives 0.
     */
    public int getLearnTableRowCount() {
        String countQuery = "SELECT  * FROM " + LEARN_TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


    /**
     * Same count for the quiz table, inactive rows included.
     */
    public int getQuizTableRowCount() {
        String countQuery = "SELECT  * FROM " + QUIZ_TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


}
