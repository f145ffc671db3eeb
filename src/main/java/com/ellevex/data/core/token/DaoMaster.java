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

public class DaoMaster extends f.a.a.b_2 {
    /**
     * Shared by the master and the open helper. Both read this one value.
     */
    public static final int SCHEMA_VERSION = 3;


    public static void createAllTables(f.a.a.a.a_2 db, boolean ifNotExists) {
        TokenDao.createTable(db, ifNotExists);
        RemindItemDao.createTable(db, ifNotExists);
        EmailEntityDao.createTable(db, ifNotExists);
        PositionEntityDao.createTable(db, ifNotExists);
        ResumeEntityDao.createTable(db, ifNotExists);
        UserAccountDao.createTable(db, ifNotExists);
        LabelsDao.createTable(db, ifNotExists);
    }


    public DaoMaster(SQLiteDatabase db) {
        this(new f.a.a.a.d_2(db));
    }


    /**
     * Every DAO class must be registered here, because DaoSession looks up each config by class.
     */
    public DaoMaster(f.a.a.a.a_2 db) {
        super(db, SCHEMA_VERSION);
        a(TokenDao.class);
        a(RemindItemDao.class);
        a(EmailEntityDao.class);
        a(PositionEntityDao.class);
        a(ResumeEntityDao.class);
        a(UserAccountDao.class);
        a(LabelsDao.class);
    }

    /**
     * Each call builds new DAO instances. The repositories call this once per operation.
     */
    public DaoSession newSession() {
        return new DaoSession(a, f.a.a.b.d_2.Session, c);
    }


    public static abstract class DevOpenHelper extends f.a.a.a.b_2 {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void a(f.a.a.a.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false, so this fails if any table already exists.
            createAllTables(db, false);
        }
    }

}
