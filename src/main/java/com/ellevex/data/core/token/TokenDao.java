/*
 * greenDAO mapping between Token2 and the TOKEN table, which has an autoincrement _id and two text
 * columns. Properties gives each field's ordinal, and that ordinal is also its cursor offset and,
 * plus one, its bind index. bindValues writes an entity to a statement for insert and update.
 * readEntity and readKey turn a cursor row back into a Token2.
 */
package com.ellevex.data.core.token;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TokenDao extends AbstractDao<Token2, Long> {

    public static final String TABLENAME = "TOKEN";

    public static class Properties {
        /**
         * Ordinals 0 to 2 match the column order in createTable, the cursor offsets in readEntity
         * and the bind indices 1 to 3.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property refreshToken = new Property(1, String.class, "refhreshToken", false, "REFHRESH_TOKEN");
        public final static Property accessToken = new Property(2, String.class, "accessToken", false, "ACCESS_TOKEN");
    }


    public TokenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds "IF NOT EXISTS " only when asked, so a repeated create can be made harmless.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOKEN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REFHRESH_TOKEN\" TEXT," + // 1: refhreshToken
                "\"ACCESS_TOKEN\" TEXT);"); // 2: accessToken
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Token2 entity) {
        // Bindings are cleared first, so a field that is null stays NULL instead of keeping a
        // value bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so on insert SQLite's AUTOINCREMENT picks the row id.
            stmt.bindLong(1, id);
        }

        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(2, refreshToken);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(3, accessToken);
        }
    }

    /**
     * Same binding as above, for the Android SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Token2 entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(2, refreshToken);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(3, accessToken);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's block; offset shifts the block when the cursor
        // holds joined columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    @Override
    public Token2 readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field rather than 0 or an empty string.
        Token2 entity = new Token2( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // refreshToken
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // accessToken
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Token2 entity, int offset) {
        // Refills an existing instance in place, with the same null handling as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefreshToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccessToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Token2 entity, long rowId) {
        // Stores the row id that SQLite gave the new row back onto the entity, so later update and
        // delete calls can find it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Token2 entity) {
        // Tolerates a null entity and returns null for it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Token2 entity) {
        // An entity has a key only once it has an id, which means it was inserted or read back.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows can be updated in place by key.
        return true;
    }

}
