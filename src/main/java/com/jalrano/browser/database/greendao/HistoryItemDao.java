/*
 * Maps HistoryItem objects to rows of the HISTORY_ITEM table through the hooks that greenDAO's
 * AbstractDao calls when it inserts, loads and deletes. The static createTable and dropTable
 * methods manage the schema. Three other places must follow the column order createTable declares:
 * the Properties ordinals, the bind indexes (ordinal plus one) and the cursor offsets. On insert,
 * bindValues fills the statement and updateKeyAfterInsert writes the new row id back into the
 * entity. On load, readKey and readEntity read the same columns back.
 */
package com.jalrano.browser.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrano.browser.database.history.HistoryItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_ITEM".
 * Written by hand in the shape of greenDAO 3.2.2 generator output (the generator does not run in
 * this build).
 */
public class HistoryItemDao extends AbstractDao<HistoryItem, Long> {

    public static final String TABLENAME = "HISTORY_ITEM";

    /**
     * Properties of entity HistoryItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark _id as the primary key. Each ordinal must match the
         * column's position in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MTitle = new Property(1, String.class, "mTitle", false, "M_TITLE");
        public final static Property MUrl = new Property(2, String.class, "mUrl", false, "M_URL");
        public final static Property MTime = new Property(3, String.class, "mTime", false, "M_TIME");
    }


    public HistoryItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a database that already has the table is left as it is instead of
        // the statement failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"M_TITLE\" TEXT," + // 1: mTitle
                "\"M_URL\" TEXT," + // 2: mUrl
                "\"M_TIME\" TEXT);"); // 3: mTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryItem entity) {
        // A statement can be reused across entities, so clearing first makes every skipped null
        // field go in as NULL rather than keep the previous entity's value.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, so the AUTOINCREMENT key assigns a new id; an id that is
        // set is inserted as that key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mTitle = entity.getMTitle();
        if (mTitle != null) {
            stmt.bindString(2, mTitle);
        }

        String mUrl = entity.getMUrl();
        if (mUrl != null) {
            stmt.bindString(3, mUrl);
        }

        String mTime = entity.getMTime();
        if (mTime != null) {
            stmt.bindString(4, mTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryItem entity) {
        // Same bindings as the overload above, for a plain Android statement; a column change must
        // be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mTitle = entity.getMTitle();
        if (mTitle != null) {
            stmt.bindString(2, mTitle);
        }

        String mUrl = entity.getMUrl();
        if (mUrl != null) {
            stmt.bindString(3, mUrl);
        }

        String mTime = entity.getMTime();
        if (mTime != null) {
            stmt.bindString(4, mTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // plus its ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryItem readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its Properties ordinal (with offset 0 the URL comes
        // from column 2), and SQL NULL stays null rather than becoming 0 or an empty string.
        HistoryItem entity = new HistoryItem( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mTitle
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // mTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryItem entity, long rowId) {
        // Stores the id SQLite assigned, so later updates and deletes of this same object find its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryItem entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
