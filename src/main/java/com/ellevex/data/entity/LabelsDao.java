/*
 * Maps Labels to the LABELS table through greenDAO's AbstractDao. createTable sets six columns and
 * Properties names them by ordinal. bindValues fills statement slots 1 to 6 and readEntity reads
 * cursor columns offset+0 to offset+5, so all four must keep the same order. SQLite fills in the
 * local _id key on insert, and updateKeyAfterInsert writes it back into the entity. Only the six
 * stored fields make the round trip; a Labels object's value and opts are never written or read
 * here.
 */
package com.ellevex.data.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ellevex.data.core.token.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for Labels, the local search history of tags. Rows are keyed by the local _id; id is the
 * backend's label id.
 */
public class LabelsDao extends AbstractDao<Labels, Long> {

    public static final String TABLENAME = "LABELS";

    /**
     * Ordinals follow the column order in createTable.
     */
    public static class Properties {
        /**
         * The key column keeps the field name _id as written, while the backend's id has its own
         * ID column.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        /**
         * searchTime is stored as epoch milliseconds in an INTEGER column: Date.getTime converts
         * it when binding and new Date converts it back when reading.
         */
        public final static Property SearchTime = new Property(5, java.util.Date.class, "searchTime", false, "SEARCH_TIME");
    }

    public LabelsDao(DaoConfig config) {
        super(config);
    }

    public LabelsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, a row inserted with _id unbound gets a
        // new id that is not reused after deletions. All other columns may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LABELS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: _id
                "\"ID\" TEXT," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"TYPE\" TEXT," + // 3: type
                "\"USER_ID\" TEXT," + // 4: userId
                "\"SEARCH_TIME\" INTEGER);"); // 5: searchTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LABELS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Labels entity) {
        // Clearing first makes each null field bind as NULL instead of keeping the previous row's
        // value on a reused statement. An unbound _id is what lets SQLite assign a new one.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }

        // For example, a searchTime at epoch millisecond 1700 binds 1700 to slot 6, while a null
        // searchTime leaves the slot NULL.
        java.util.Date searchTime = entity.getSearchTime();
        if (searchTime != null) {
            stmt.bindLong(6, searchTime.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Labels entity) {
        // Binds the same values as the DatabaseStatement overload, for the platform
        // SQLiteStatement; both must stay the same.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }

        java.util.Date searchTime = entity.getSearchTime();
        if (searchTime != null) {
            stmt.bindLong(6, searchTime.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null rather than relying on what getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Labels readEntity(Cursor cursor, int offset) {
        // Columns go to the six-argument constructor in order. A NULL SEARCH_TIME stays null
        // instead of being turned into a Date.
        return new Labels( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
                cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // searchTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, Labels entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSearchTime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
    }

    @Override
    protected final Long updateKeyAfterInsert(Labels entity, long rowId) {
        // The row id SQLite assigned becomes the entity's _id, so a later update or delete of the
        // same object finds its row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Labels entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(Labels entity) {
        // This calls a method on entity, so entity must not be null; a null _id means the entity
        // has no key.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
