/*
 * Maps EmailEntity to the EMAIL_ENTITY SQLite table for greenDAO's AbstractDao, which calls these
 * methods when it inserts, updates and loads rows. createTable sets the column order and
 * Properties names each column by the same ordinal. bindValues writes an entity into statement
 * slots 1 to 9, one above each ordinal, and readEntity reads cursor columns offset+0 to offset+8.
 * All four must stay in step, or values land in the wrong columns. The key is the entity's own id
 * string rather than a SQLite row id, so it must be set before the entity is stored.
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
 * DAO for EmailEntity, keyed by the scan id the backend gave for the mailbox.
 */
public class EmailEntityDao extends AbstractDao<EmailEntity, String> {

    /**
     * The table name is repeated, quoted, in createTable and dropTable, so a rename must change
     * all three.
     */
    public static final String TABLENAME = "EMAIL_ENTITY";

    /**
     * Ordinals follow the column order in createTable.
     */
    public static class Properties {
        /**
         * Id is the primary key property (the fourth argument is true), so greenDAO loads, updates
         * and deletes by this value.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Email = new Property(1, String.class, "email", false, "EMAIL");
        public final static Property Host = new Property(2, String.class, "host", false, "HOST");
        public final static Property Port = new Property(3, String.class, "port", false, "PORT");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property Pwd = new Property(5, String.class, "pwd", false, "PWD");
        /**
         * ssl is stored as INTEGER 1 or 0, converted both ways in bindValues and readEntity.
         */
        public final static Property Ssl = new Property(6, boolean.class, "ssl", false, "SSL");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        public final static Property UpdateTime = new Property(8, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public EmailEntityDao(DaoConfig config) {
        super(config);
    }

    public EmailEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The three primitive fields become INTEGER NOT NULL columns, while every String column
        // allows NULL. Because ID is NOT NULL, inserting an entity whose id is null leaves slot 1
        // unbound and the insert fails. With ifNotExists true, calling this again leaves an
        // existing table untouched.
        db.execSQL("CREATE TABLE " + constraint + "\"EMAIL_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"EMAIL\" TEXT," + // 1: email
                "\"HOST\" TEXT," + // 2: host
                "\"PORT\" TEXT," + // 3: port
                "\"USER_NAME\" TEXT," + // 4: userName
                "\"PWD\" TEXT," + // 5: pwd
                "\"SSL\" INTEGER NOT NULL," + // 6: ssl
                "\"STATUS\" INTEGER NOT NULL," + // 7: status
                "\"UPDATE_TIME\" INTEGER NOT NULL);"); // 8: updateTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMAIL_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EmailEntity entity) {
        // Statements are reused between rows and null fields are skipped rather than bound.
        // Without clearing first, a null field would keep the previous row's value instead of
        // becoming NULL.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }

        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(3, host);
        }

        String port = entity.getPort();
        if (port != null) {
            stmt.bindString(4, port);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }

        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(6, pwd);
        }
        // The primitive fields are always bound. For example, ssl true, status 2 and updateTime
        // 1500 bind 1, 2 and 1500 to slots 7, 8 and 9.
        stmt.bindLong(7, entity.getSsl() ? 1L : 0L);
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EmailEntity entity) {
        // Binds the same values as the DatabaseStatement overload, for the platform
        // SQLiteStatement; a change to one must be copied to the other.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }

        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(3, host);
        }

        String port = entity.getPort();
        if (port != null) {
            stmt.bindString(4, port);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }

        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(6, pwd);
        }
        stmt.bindLong(7, entity.getSsl() ? 1L : 0L);
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getUpdateTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so key column 0 is read at
        // offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public EmailEntity readEntity(Cursor cursor, int offset) {
        // Cursor values go to the full constructor in column order. An SQL NULL in a text column
        // becomes null, and SSL reads as true for any nonzero value.
        return new EmailEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // email
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // host
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // port
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pwd
                cursor.getShort(offset + 6) != 0, // ssl
                cursor.getInt(offset + 7), // status
                cursor.getLong(offset + 8) // updateTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, EmailEntity entity, int offset) {
        // Fills an existing instance in place instead of creating one, reading the same columns in
        // the same order as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHost(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPort(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPwd(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSsl(cursor.getShort(offset + 6) != 0);
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setUpdateTime(cursor.getLong(offset + 8));
    }

    @Override
    protected final String updateKeyAfterInsert(EmailEntity entity, long rowId) {
        // The key is supplied by the caller, so the row id is not used.
        return entity.getId();
    }

    @Override
    public String getKey(EmailEntity entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(EmailEntity entity) {
        // Unlike getKey, this calls a method on entity, so entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh calls for this DAO's entities.
        return true;
    }
}
