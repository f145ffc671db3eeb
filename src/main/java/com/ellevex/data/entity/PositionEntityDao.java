/*
 * Maps PositionEntity to the POSITION_ENTITY table through greenDAO's AbstractDao. createTable
 * sets five columns and Properties names them by ordinal. bindValues fills statement slots 1 to 5
 * and readEntity reads cursor columns offset+0 to offset+4, so the four must stay in the same
 * order. The key is a local row id in the _id column; SQLite assigns it when an entity is inserted
 * without one, and updateKeyAfterInsert copies it back into the entity.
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
 * DAO for PositionEntity, the flattened job type tree. Rows are keyed by a local row id.
 */
public class PositionEntityDao extends AbstractDao<PositionEntity, Long> {

    public static final String TABLENAME = "POSITION_ENTITY";

    /**
     * Ordinals follow the column order in createTable.
     */
    public static class Properties {
        /**
         * The field id is stored in a column named _id, so queries must use the column name from
         * this property, not the field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * code and parentCode are boxed Longs, so either can be stored as NULL rather than 0.
         */
        public final static Property Code = new Property(2, Long.class, "code", false, "CODE");
        public final static Property ParentCode = new Property(3, Long.class, "parentCode", false, "PARENT_CODE");
        public final static Property ParentName = new Property(4, String.class, "parentName", false, "PARENT_NAME");
    }

    public PositionEntityDao(DaoConfig config) {
        super(config);
    }

    public PositionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT on _id, assigned ids grow and are not reused after deletes. Every
        // other column may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"POSITION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CODE\" INTEGER," + // 2: code
                "\"PARENT_CODE\" INTEGER," + // 3: parentCode
                "\"PARENT_NAME\" TEXT);"); // 4: parentName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POSITION_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PositionEntity entity) {
        // Without clearing, a null field would keep the value bound for the previous row on a
        // reused statement instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        // For example, a node with code 12 and parentCode 3 binds 12 to slot 3 and 3 to slot 4. An
        // unset parentCode leaves slot 4 NULL.
        Long code = entity.getCode();
        if (code != null) {
            stmt.bindLong(3, code);
        }

        Long parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindLong(4, parentCode);
        }

        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(5, parentName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PositionEntity entity) {
        // Binds the same values as the DatabaseStatement overload, for the platform
        // SQLiteStatement; edit both together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Long code = entity.getCode();
        if (code != null) {
            stmt.bindLong(3, code);
        }

        Long parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindLong(4, parentCode);
        }

        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(5, parentName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PositionEntity readEntity(Cursor cursor, int offset) {
        // Columns go to the five-argument constructor in order, and each NULL becomes null.
        return new PositionEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // code
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // parentCode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // parentName
        );
    }

    @Override
    public void readEntity(Cursor cursor, PositionEntity entity, int offset) {
        // Refreshes an existing instance in place, column by column, in the same order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setParentCode(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setParentName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(PositionEntity entity, long rowId) {
        // Writes the row id SQLite assigned into the entity, so the same object can later be
        // updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PositionEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PositionEntity entity) {
        // This calls a method on entity, so callers must not pass null; a null id means there is
        // no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
