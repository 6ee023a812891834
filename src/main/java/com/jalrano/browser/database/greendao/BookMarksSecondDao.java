/*
 * Maps BookMarksSecond objects to rows of the BOOK_MARKS_SECOND table for greenDAO, following the
 * same pattern as BookMarksDao. DaoMaster creates and drops the table through the static methods,
 * and DaoSession constructs the DAO. bindValues writes id, fid, title and url into slots 1 to 4,
 * and readEntity reads them back from the cursor in the same order, so the column order in
 * Properties, the CREATE TABLE text and both methods must stay in step. FID holds the id of the
 * parent BookMarks folder, but the schema declares no foreign key, so removing a folder does not
 * remove its rows here.
 */
package com.jalrano.browser.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrano.browser.database.bookmark.BookMarksSecond;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_MARKS_SECOND".
 * Written by hand in the shape of greenDAO 3.2.2 generator output (the generator does not run in
 * this build).
 */
public class BookMarksSecondDao extends AbstractDao<BookMarksSecond, Long> {

    public static final String TABLENAME = "BOOK_MARKS_SECOND";

    /**
     * Properties of entity BookMarksSecond.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The parent folder's BookMarks id, as a nullable Long.
         */
        public final static Property Fid = new Property(1, Long.class, "fid", false, "FID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
    }


    public BookMarksSecondDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept; DaoMaster.OpenHelper.onCreate passes
        // false, so there it must not exist yet.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column but _id is nullable, so a row may lack a fid, title or url; AUTOINCREMENT
        // keeps deleted ids from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_MARKS_SECOND\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FID\" INTEGER," + // 1: fid
                "\"TITLE\" TEXT," + // 2: title
                "\"URL\" TEXT);"); // 3: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_MARKS_SECOND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookMarksSecond entity) {
        // Clears old values first: null fields are skipped below, and a reused statement would
        // otherwise keep the previous entity's values in those slots.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so the insert writes NULL and SQLite assigns the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long fid = entity.getFid();
        // A null fid stays unbound and is stored as NULL, which readEntity turns back into null.
        if (fid != null) {
            stmt.bindLong(2, fid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload above, for the Android SQLiteStatement type;
     * the two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookMarksSecond entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long fid = entity.getFid();
        if (fid != null) {
            stmt.bindLong(2, fid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, at offset + 0; offset is where this entity's columns begin
        // in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookMarksSecond readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so a missing fid or text comes
        // back as null rather than as a value.
        BookMarksSecond entity = new BookMarksSecond( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // fid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // url
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookMarksSecond entity, int offset) {
        // Fills an existing object in place with the same offsets as the overload that builds a
        // new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookMarksSecond entity, long rowId) {
        // Writes the new row id back into the entity, so later updates and deletes of that object
        // address its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookMarksSecond entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookMarksSecond entity) {
        // Calls getId on the entity directly, so unlike getKey it needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored entities instead of treating them as
        // read-only.
        return true;
    }

}
