/*
 * Maps SearchRecordItem objects to the two-column SEARCH_RECORD_ITEM table through greenDAO's
 * AbstractDao, with the same bind, key write-back and read path as the other DAOs. It keeps the
 * session it was built with. Its attachEntity hook hands that session to each entity greenDAO
 * attaches, which gives that entity its own reference to this DAO for self-deletion.
 */
package com.jalrano.browser.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrano.browser.database.searchrecord.SearchRecordItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_RECORD_ITEM". Every record it inserts or reads is attached to the session,
 * so SearchRecordItem.delete() can reach this DAO.
 * Written by hand in the shape of greenDAO 3.2.2 generator output (the generator does not run in
 * this build).
 */
public class SearchRecordItemDao extends AbstractDao<SearchRecordItem, Long> {

    public static final String TABLENAME = "SEARCH_RECORD_ITEM";

    /**
     * Properties of entity SearchRecordItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SearchString = new Property(1, String.class, "searchString", false, "SEARCH_STRING");
    }

    /**
     * Kept with its concrete DaoSession type because SearchRecordItem.__setDaoSession needs it to
     * look up this DAO.
     */
    private DaoSession daoSession;


    public SearchRecordItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCH_STRING\" TEXT);"); // 1: searchString
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecordItem entity) {
        // Clearing first stores a null search text as NULL rather than the value bound for an
        // earlier record.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so the AUTOINCREMENT key picks the new id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String searchString = entity.getSearchString();
        if (searchString != null) {
            stmt.bindString(2, searchString);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecordItem entity) {
        // Same bindings as the overload above, for a plain Android statement; keep the two in
        // step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String searchString = entity.getSearchString();
        if (searchString != null) {
            stmt.bindString(2, searchString);
        }
    }

    @Override
    protected final void attachEntity(SearchRecordItem entity) {
        // The parent's attach runs first, then the entity receives the session. An entity that
        // never gets it throws DaoException from SearchRecordItem.delete.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset plus ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchRecordItem readEntity(Cursor cursor, int offset) {
        // Reads the id at offset and the text at offset plus 1; SQL NULL stays null in both.
        SearchRecordItem entity = new SearchRecordItem( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // searchString
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchRecordItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchString(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchRecordItem entity, long rowId) {
        // SearchRecordItem.delete hands the object itself to this DAO, so it needs this id to find
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchRecordItem entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchRecordItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
