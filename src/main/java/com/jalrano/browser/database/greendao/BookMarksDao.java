/*
 * Maps BookMarks objects to rows of the BOOK_MARKS table for greenDAO. DaoMaster calls createTable
 * and dropTable when the schema is made or rebuilt, and DaoSession builds this DAO from a cloned
 * DaoConfig. On insert or update, bindValues copies the fields into statement slots 1 to 4 in
 * column order; on query, readEntity reads the same order starting at a cursor offset. The
 * ordinals in Properties, the CREATE TABLE columns, the bind indices and the cursor offsets must
 * all agree, or values land in the wrong fields.
 */
package com.jalrano.browser.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrano.browser.database.bookmark.BookMarks;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_MARKS".
 * Written by hand in the shape of greenDAO 3.2.2 generator output (the generator does not run in
 * this build).
 */
public class BookMarksDao extends AbstractDao<BookMarks, Long> {

    public static final String TABLENAME = "BOOK_MARKS";

    /**
     * Properties of entity BookMarks.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column: ordinal 0 matches cursor offset + 0 and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        /**
         * SQLite has no boolean type, so this is kept as an INTEGER holding 0 or 1.
         */
        public final static Property IsFile = new Property(3, boolean.class, "isFile", false, "IS_FILE");
    }


    public BookMarksDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of the statement
        // failing; DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, and IS_FILE is NOT
        // NULL, so every row carries a flag.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_MARKS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"URL\" TEXT," + // 2: url
                "\"IS_FILE\" INTEGER NOT NULL );"); // 3: isFile
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_MARKS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookMarks entity) {
        // Clears old values first: a field that is null is skipped below, and a reused statement
        // would otherwise keep the previous entity's value in that slot.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so the insert writes NULL into the INTEGER PRIMARY KEY and
        // SQLite assigns the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        // Always bound, true as 1 and false as 0, to satisfy the NOT NULL column.
        stmt.bindLong(4, entity.getIsFile() ? 1L : 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload above, for the Android SQLiteStatement type;
     * the two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookMarks entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        stmt.bindLong(4, entity.getIsFile() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, so it sits at offset + 0; offset is where this entity's
        // columns begin in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookMarks readEntity(Cursor cursor, int offset) {
        // Any nonzero IS_FILE reads as true, so the 1 written by bindValues comes back as true and
        // 0 as false.
        BookMarks entity = new BookMarks( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
                cursor.getShort(offset + 3) != 0 // isFile
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookMarks entity, int offset) {
        // Fills an existing object in place, using the same offsets as the overload that builds a
        // new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsFile(cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(BookMarks entity, long rowId) {
        // Writes the new row id back into the entity, so later updates and deletes of that object
        // address its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookMarks entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookMarks entity) {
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
