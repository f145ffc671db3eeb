/*
 * Entry point to the greenDAO schema at version 3. The constructors register the seven DAO
 * classes, so that their configs fill daoConfigMap. newSession builds a DaoSession from that map.
 * createAllTables creates the matching seven tables. DevOpenHelper calls it when the database file
 * is first created.
 */
package com.ellevex.data.core.token;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ellevex.data.core.RemindItemDao;
import com.ellevex.data.entity.EmailEntityDao;
import com.ellevex.data.entity.LabelsDao;
import com.ellevex.data.entity.PositionEntityDao;
import com.ellevex.data.entity.ResumeEntityDao;
import com.ellevex.data.entity.UserAccountDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 3;


    /**
     * With ifNotExists true, tables that already exist are left alone; with false, an existing
     * table makes CREATE TABLE fail.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        TokenDao.createTable(db, ifNotExists);
        RemindItemDao.createTable(db, ifNotExists);
        EmailEntityDao.createTable(db, ifNotExists);
        PositionEntityDao.createTable(db, ifNotExists);
        ResumeEntityDao.createTable(db, ifNotExists);
        UserAccountDao.createTable(db, ifNotExists);
        LabelsDao.createTable(db, ifNotExists);
    }


    /**
     * Wraps a raw Android database in greenDAO's StandardDatabase and then uses the constructor
     * below.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }


    /**
     * Every DAO that DaoSession looks up must be registered here, or its daoConfigMap.get returns
     * null and the session constructor throws.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(TokenDao.class);
        registerDaoClass(RemindItemDao.class);
        registerDaoClass(EmailEntityDao.class);
        registerDaoClass(PositionEntityDao.class);
        registerDaoClass(ResumeEntityDao.class);
        registerDaoClass(UserAccountDao.class);
        registerDaoClass(LabelsDao.class);
    }

    public DaoSession newSession() {
        // Uses a Session identity scope, so entities are cached by key only inside this session;
        // the repositories open a new session per call.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }


    /**
     * Abstract, so an app subclass supplies the upgrade step that SQLiteOpenHelper requires; this
     * class only handles first creation.
     */
    public static abstract class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False, because onCreate runs on a new, empty database.
            createAllTables(db, false);
        }
    }

}
