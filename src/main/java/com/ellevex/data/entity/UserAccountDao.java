/*
 * Maps UserAccount to the USER_ACCOUNT table for greenDAO. createTable and dropTable manage the
 * schema, the two bindValues methods write an entity into an insert or update statement, and
 * readKey and readEntity read a cursor row back. The column order in createTable, the Properties
 * ordinals 0–6, the bind indexes 1–7 and the cursor offsets must all stay in step, so changing one
 * means changing all four. The key is the string id the caller supplies, not a SQLite row id.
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
 * DAO for UserAccount, keyed by the backend's user id.
 */
public class UserAccountDao extends AbstractDao<UserAccount, String> {

    /**
     * The same name is also written out in the createTable and dropTable SQL, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "USER_ACCOUNT";

    /**
     * Ordinals follow the column order in createTable.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key; this is the only property with true.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Username = new Property(3, String.class, "username", false, "USERNAME");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        /**
         * The only primitive property. When a migration adds this column, DbMigrator fills
         * existing rows with 0, which reads back as false.
         */
        public final static Property Guest = new Property(6, boolean.class, "guest", false, "GUEST");
    }

    public UserAccountDao(DaoConfig config) {
        super(config);
    }

    public UserAccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USER_ACCOUNT",
        // so it does nothing on an existing table instead of failing. DbMigrator passes false
        // because it has just renamed the old table aside.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is NOT NULL, so inserting an account whose id is null fails; the other text columns
        // may be NULL, and GUEST may not.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ACCOUNT\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PHONE\" TEXT," + // 2: phone
                "\"USERNAME\" TEXT," + // 3: username
                "\"URL\" TEXT," + // 4: url
                "\"EMAIL\" TEXT," + // 5: email
                "\"GUEST\" INTEGER NOT NULL);"); // 6: guest
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ACCOUNT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserAccount entity) {
        // Null fields are skipped rather than bound, so clearing first makes a skipped slot NULL.
        // Without it, a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so each one is the property ordinal plus 1, here 0 + 1.
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
        // Always bound, as 1 for true and 0 for false, because the GUEST column is NOT NULL.
        stmt.bindLong(7, entity.isGuest() ? 1L : 0L);
    }

    /**
     * Same binding for the android.database statement type; the two methods must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserAccount entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
        stmt.bindLong(7, entity.isGuest() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and id sits at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserAccount readEntity(Cursor cursor, int offset) {
        // Builds a new account with the seven-argument constructor, so password and code stay
        // null. For guest, a stored 1 becomes true and a 0 becomes false.
        return new UserAccount( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // username
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
                cursor.getShort(offset + 6) != 0 // guest
        );
    }

    /**
     * Overwrites an existing instance in place. It does not touch password or code, so any values
     * held there survive the reload.
     */
    @Override
    public void readEntity(Cursor cursor, UserAccount entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUsername(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGuest(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(UserAccount entity, long rowId) {
        // The key is supplied by the caller, so the row id is not used.
        return entity.getId();
    }

    @Override
    public String getKey(UserAccount entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserAccount entity) {
        // An account whose id is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
