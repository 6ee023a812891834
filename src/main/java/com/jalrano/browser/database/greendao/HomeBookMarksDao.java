/*
 * Maps HomeBookMarks tiles to rows of HOME_BOOK_MARKS through greenDAO's AbstractDao, with the
 * same insert, key write-back and load path as the other DAOs. The id, title and URL are nullable.
 * Position and the two flags are NOT NULL columns that are bound on every insert. The bitmap
 * passes through the BitmapConverter field both ways: it becomes bytes in a BLOB column on write
 * and a Bitmap again on read, and a missing image is kept as NULL.
 */
package com.jalrano.browser.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;

import com.jalrano.browser.database.bookmark.BitmapConverter;
import com.jalrano.browser.database.bookmark.HomeBookMarks;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOME_BOOK_MARKS". The bitmap property goes through BitmapConverter and is kept
 * as PNG bytes in a BLOB column.
 * Written by hand in the shape of greenDAO 3.2.2 generator output (the generator does not run in
 * this build).
 */
public class HomeBookMarksDao extends AbstractDao<HomeBookMarks, Long> {

    public static final String TABLENAME = "HOME_BOOK_MARKS";

    /**
     * Properties of entity HomeBookMarks.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ContentUrl = new Property(2, String.class, "contentUrl", false, "CONTENT_URL");
        /**
         * These primitive types go with the NOT NULL columns in createTable.
         */
        public final static Property Position = new Property(3, int.class, "position", false, "POSITION");
        public final static Property IsAdd = new Property(4, boolean.class, "isAdd", false, "IS_ADD");
        public final static Property IsDelete = new Property(5, boolean.class, "isDelete", false, "IS_DELETE");
        /**
         * Declared as byte[] because that is the column's stored form; the entity itself holds a
         * Bitmap.
         */
        public final static Property Bitmap = new Property(6, byte[].class, "bitmap", false, "BITMAP");
    }

    /**
     * One converter per DAO instance, shared by both bindValues overloads and both readEntity
     * methods.
     */
    private final BitmapConverter bitmapConverter = new BitmapConverter();

    public HomeBookMarksDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // POSITION, IS_ADD and IS_DELETE are NOT NULL with no default, so an insert fails unless
        // they are bound, which bindValues always does.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_BOOK_MARKS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT_URL\" TEXT," + // 2: contentUrl
                "\"POSITION\" INTEGER NOT NULL ," + // 3: position
                "\"IS_ADD\" INTEGER NOT NULL ," + // 4: isAdd
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 5: isDelete
                "\"BITMAP\" BLOB);"); // 6: bitmap
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_BOOK_MARKS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeBookMarks entity) {
        // Clearing resets every slot to NULL, so a null title, URL or bitmap is stored as NULL
        // rather than a value left from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(3, contentUrl);
        }
        stmt.bindLong(4, entity.getPosition());
        // SQLite has no boolean type, so each flag is stored as 1 or 0.
        stmt.bindLong(5, entity.getIsAdd() ? 1L : 0L);
        stmt.bindLong(6, entity.getIsDelete() ? 1L : 0L);

        Bitmap bitmap = entity.getBitmap();
        if (bitmap != null) {
            // Only a non-null bitmap is converted; a null one leaves slot 7 NULL, and both read
            // methods turn NULL back into null.
            stmt.bindBlob(7, bitmapConverter.convertToDatabaseValue(bitmap));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeBookMarks entity) {
        // Must mirror the overload above slot for slot, since either can be used depending on the
        // statement type.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(3, contentUrl);
        }
        stmt.bindLong(4, entity.getPosition());
        stmt.bindLong(5, entity.getIsAdd() ? 1L : 0L);
        stmt.bindLong(6, entity.getIsDelete() ? 1L : 0L);

        Bitmap bitmap = entity.getBitmap();
        if (bitmap != null) {
            stmt.bindBlob(7, bitmapConverter.convertToDatabaseValue(bitmap));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HomeBookMarks readEntity(Cursor cursor, int offset) {
        // With offset 0, position comes from column 3 and isDelete from column 5. Any non-zero
        // flag value reads as true. The BLOB is checked for NULL first, so the converter is never
        // given null.
        HomeBookMarks entity = new HomeBookMarks( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contentUrl
                cursor.getInt(offset + 3), // position
                cursor.getShort(offset + 4) != 0, // isAdd
                cursor.getShort(offset + 5) != 0, // isDelete
                cursor.isNull(offset + 6) ? null : bitmapConverter.convertToEntityProperty(cursor.getBlob(offset + 6)) // bitmap
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HomeBookMarks entity, int offset) {
        // Same column mapping as the constructor form above, applied to an existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPosition(cursor.getInt(offset + 3));
        entity.setIsAdd(cursor.getShort(offset + 4) != 0);
        entity.setIsDelete(cursor.getShort(offset + 5) != 0);
        entity.setBitmap(cursor.isNull(offset + 6) ? null : bitmapConverter.convertToEntityProperty(cursor.getBlob(offset + 6)));
    }

    @Override
    protected final Long updateKeyAfterInsert(HomeBookMarks entity, long rowId) {
        // Writes the SQLite row id into the entity so it can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HomeBookMarks entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeBookMarks entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
