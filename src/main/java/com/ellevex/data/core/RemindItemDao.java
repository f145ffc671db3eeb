/*
 * greenDAO data access object that maps RemindItem to the REMIND_ITEM table, keyed by the entity's
 * own int id. Writes bind the four fields to one-based statement slots in column order, and reads
 * rebuild entities from a cursor by position relative to an offset. Properties, createTable, both
 * bindValues and both readEntity forms must therefore list the columns in the same order: lefIcon,
 * content, date, id. Dates are kept as epoch milliseconds in an INTEGER column.
 */
package com.ellevex.data.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ellevex.data.core.token.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "REMIND_ITEM".
*/
public class RemindItemDao extends AbstractDao<RemindItem, Integer> {

    public static final String TABLENAME = "REMIND_ITEM";

    /**
     * Properties of entity RemindItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position used by cursor reads; the last is the SQL
         * column name used in createTable.
         */
        public final static Property lefIcon = new Property(0, int.class, "lefIcon", false, "LEF_ICON");
        public final static Property content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public final static Property id = new Property(3, int.class, "id", true, "ID");
    }


    public RemindItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so repeated
        // calls on an existing schema don't fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REMIND_ITEM\" (" +
                "\"LEF_ICON\" INTEGER NOT NULL ," + // 0: lefIcon
                "\"CONTENT\" TEXT," + // 1: content
                "\"DATE\" INTEGER," + // 2: date
                "\"ID\" INTEGER PRIMARY KEY NOT NULL );"); // 3: id
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RemindItem entity) {
        // Clearing first matters because a null content or date is skipped below; without it, a
        // reused statement would keep the previous row's value in that slot.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getLefIcon());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
        stmt.bindLong(4, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RemindItem entity) {
        // Same binding as the Database overload, but for a raw Android statement; the two must
        // change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getLefIcon());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
        stmt.bindLong(4, entity.getId());
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // The key sits in the fourth column, so it is read at offset + 3.
        return cursor.getInt(offset + 3);
    }    

    /** @inheritdoc */
    @Override
    public RemindItem readEntity(Cursor cursor, int offset) {
        RemindItem entity = new RemindItem(
            cursor.getInt(offset + 0), // lefIcon
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // date
            cursor.getInt(offset + 3) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RemindItem entity, int offset) {
        entity.setLefIcon(cursor.getInt(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setId(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Integer updateKeyAfterInsert(RemindItem entity, long rowId) {
        // Ignores the SQLite rowId and keeps the id the caller set, because ID is a primary key
        // whose value comes from the entity.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(RemindItem entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RemindItem entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
