package app.achievements.definitions.db;

import android.database.sqlite.SQLiteDatabase;

import app.db.schema.DatabaseCallback;

/**
 * The achievement definitions table: one row per achievement the server defines, keyed by its
 * remote id (a replace on the same id swaps the row). Hidden is stored as 1/0.
 */
public final class AchievementDefinitionTable implements DatabaseCallback {
    public static final String TABLE_NAME = "achievement_definition";
    public static final String ID = "id";
    public static final String KEY = "definition_key";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String HIDDEN = "hidden";
    public static final String POINTS = "points";
    public static final String CATEGORY = "category";
    public static final String UNLOCK_EVENT = "unlock_event";
    public static final String IMAGE_URL = "image_url";

    public static final Companion Companion = new Companion();

    /**
     * The table and column names, as the operations and the converter read them.
     */
    public static final class Companion {
        private Companion() {
        }

        public String getTableName() {
            return TABLE_NAME;
        }

        public String getIdColumn() {
            return ID;
        }

        public String getKeyColumn() {
            return KEY;
        }

        public String getTitleColumn() {
            return TITLE;
        }

        public String getDescriptionColumn() {
            return DESCRIPTION;
        }

        public String getHiddenColumn() {
            return HIDDEN;
        }

        public String getPointsColumn() {
            return POINTS;
        }

        public String getCategoryColumn() {
            return CATEGORY;
        }

        public String getUnlockEventColumn() {
            return UNLOCK_EVENT;
        }

        public String getImageUrlColumn() {
            return IMAGE_URL;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + ID + " INTEGER PRIMARY KEY, "
                + KEY + " TEXT, "
                + TITLE + " TEXT, "
                + DESCRIPTION + " TEXT, "
                + HIDDEN + " INTEGER NOT NULL DEFAULT 0, "
                + POINTS + " INTEGER NOT NULL DEFAULT 0, "
                + CATEGORY + " TEXT, "
                + UNLOCK_EVENT + " TEXT, "
                + IMAGE_URL + " TEXT)");
    }

    /**
     * The table is created whole at the current version; no version step changes it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int version) {
    }
}
