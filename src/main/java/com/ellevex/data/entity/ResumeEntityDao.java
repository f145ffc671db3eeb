/*
 * Maps ResumeEntity objects to and from the RESUME_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by the string resumeId. The Properties ordinals, the column order in
 * createTable, the 1-based bind indexes in both bindValues methods and the cursor positions in
 * readKey and both readEntity methods all follow one order: a column at ordinal n has bind index n
 * + 1 and cursor position offset + n. Writes go from an entity through bindValues into a prepared
 * statement. Reads go from a cursor row through readEntity, which either builds a new entity or
 * refills an existing one. Dates are stored as epoch milliseconds and booleans as 0 or 1.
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

import java.util.Date;

/**
 * The key type is String, so each row's key comes from the entity's own resumeId rather than from
 * the SQLite row id.
 */
public class ResumeEntityDao extends AbstractDao<ResumeEntity, String> {

    /**
     * The same name is written out again inside the createTable and dropTable SQL, so a rename has
     * to change all three places.
     */
    public static final String TABLENAME = "RESUME_ENTITY";

    /**
     * Column metadata used when building queries; the first argument is the column ordinal, which
     * must match the column's position in createTable and in readEntity, and only ResumeId has the
     * primary-key flag set.
     */
    public static class Properties {
        /**
         * The primary key is a TEXT column, so the entity must supply its value; SQLite does not
         * generate it.
         */
        public final static Property ResumeId = new Property(0, String.class, "resumeId", true, "RESUME_ID");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Industries = new Property(2, String.class, "industries", false, "INDUSTRIES");
        public final static Property Ancestors = new Property(3, String.class, "ancestors", false, "ANCESTORS");
        public final static Property Currentorg = new Property(4, String.class, "currentorg", false, "CURRENTORG");
        public final static Property Privateemail = new Property(5, String.class, "privateemail", false, "PRIVATEEMAIL");
        public final static Property Expectsalarydetail = new Property(6, String.class, "expectsalarydetail", false, "EXPECTSALARYDETAIL");
        /**
         * Declared as Date but stored in an INTEGER column as milliseconds since the epoch,
         * written with bindLong(getTime()) and read back with new Date(getLong()).
         */
        public final static Property Startworkdate = new Property(7, java.util.Date.class, "startworkdate", false, "STARTWORKDATE");
        public final static Property WechatNo = new Property(8, String.class, "wechatNo", false, "WECHAT_NO");
        public final static Property Birthday = new Property(9, String.class, "birthday", false, "BIRTHDAY");
        public final static Property AddressValue = new Property(10, String.class, "addressValue", false, "ADDRESS_VALUE");
        public final static Property Salary = new Property(11, String.class, "salary", false, "SALARY");
        public final static Property Currentjobtitle = new Property(12, String.class, "currentjobtitle", false, "CURRENTJOBTITLE");
        public final static Property Mobile = new Property(13, String.class, "mobile", false, "MOBILE");
        public final static Property Chinesename = new Property(14, String.class, "chinesename", false, "CHINESENAME");
        /**
         * A primitive int, so its column is NOT NULL and it is bound and read without any null
         * check.
         */
        public final static Property EducationValue = new Property(15, int.class, "educationValue", false, "EDUCATION_VALUE");
        public final static Property Gender = new Property(16, String.class, "gender", false, "GENDER");
        public final static Property Seniority = new Property(17, String.class, "seniority", false, "SENIORITY");
        public final static Property RpId = new Property(18, String.class, "rpId", false, "RP_ID");
        public final static Property Tags = new Property(19, String.class, "tags", false, "TAGS");
        /**
         * Stared and Infod are primitive booleans, stored in NOT NULL INTEGER columns as 1 for
         * true and 0 for false.
         */
        public final static Property Stared = new Property(20, boolean.class, "stared", false, "STARED");
        public final static Property Infod = new Property(21, boolean.class, "infod", false, "INFOD");
        public final static Property ReadTime = new Property(22, java.util.Date.class, "readTime", false, "READ_TIME");
    };

    /**
     * Builds the DAO from the table config alone, with no DaoSession passed to the superclass.
     */
    public ResumeEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes both the table config and the owning DaoSession up to AbstractDao.
     */
    public ResumeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must stay in step with the Properties ordinals, the bind indexes and
        // the readEntity offsets; EDUCATION_VALUE, STARED and INFOD are NOT NULL because they hold
        // primitives, and the two date columns are INTEGER because they hold millisecond
        // timestamps.
        db.execSQL("CREATE TABLE " + constraint + "\"RESUME_ENTITY\" (" + //
                "\"RESUME_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: resumeId
                "\"UID\" TEXT," + // 1: uid
                "\"INDUSTRIES\" TEXT," + // 2: industries
                "\"ANCESTORS\" TEXT," + // 3: ancestors
                "\"CURRENTORG\" TEXT," + // 4: currentorg
                "\"PRIVATEEMAIL\" TEXT," + // 5: privateemail
                "\"EXPECTSALARYDETAIL\" TEXT," + // 6: expectsalarydetail
                "\"STARTWORKDATE\" INTEGER," + // 7: startworkdate
                "\"WECHAT_NO\" TEXT," + // 8: wechatNo
                "\"BIRTHDAY\" TEXT," + // 9: birthday
                "\"ADDRESS_VALUE\" TEXT," + // 10: addressValue
                "\"SALARY\" TEXT," + // 11: salary
                "\"CURRENTJOBTITLE\" TEXT," + // 12: currentjobtitle
                "\"MOBILE\" TEXT," + // 13: mobile
                "\"CHINESENAME\" TEXT," + // 14: chinesename
                "\"EDUCATION_VALUE\" INTEGER NOT NULL ," + // 15: educationValue
                "\"GENDER\" TEXT," + // 16: gender
                "\"SENIORITY\" TEXT," + // 17: seniority
                "\"RP_ID\" TEXT," + // 18: rpId
                "\"TAGS\" TEXT," + // 19: tags
                "\"STARED\" INTEGER NOT NULL ," + // 20: stared
                "\"INFOD\" INTEGER NOT NULL ," + // 21: infod
                "\"READ_TIME\" INTEGER);"); // 22: readTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error; with true
        // it is skipped. Either way every stored resume row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESUME_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into a prepared insert or update statement through greenDAO's
     * DatabaseStatement wrapper. Each bind index is the property ordinal plus one; for example
     * Mobile at ordinal 13 binds to index 14.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ResumeEntity entity) {
        // Null fields below are skipped rather than bound, so clearing first makes them NULL
        // instead of keeping a value left over from the previous entity.
        stmt.clearBindings();

        // A null resumeId is left unbound, which means NULL, and the NOT NULL primary key column
        // rejects that; an entity needs an id before it is written.
        String resumeId = entity.getResumeId();
        if (resumeId != null) {
            stmt.bindString(1, resumeId);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String industries = entity.getIndustries();
        if (industries != null) {
            stmt.bindString(3, industries);
        }

        String ancestors = entity.getAncestors();
        if (ancestors != null) {
            stmt.bindString(4, ancestors);
        }

        String currentorg = entity.getCurrentorg();
        if (currentorg != null) {
            stmt.bindString(5, currentorg);
        }

        String privateemail = entity.getPrivateemail();
        if (privateemail != null) {
            stmt.bindString(6, privateemail);
        }

        String expectsalarydetail = entity.getExpectsalarydetail();
        if (expectsalarydetail != null) {
            stmt.bindString(7, expectsalarydetail);
        }

        // Dates are written as epoch milliseconds; for example, a Date 1000 ms after the epoch is
        // stored as 1000 and read back by readEntity as new Date(1000).
        java.util.Date startworkdate = entity.getStartworkdate();
        if (startworkdate != null) {
            stmt.bindLong(8, startworkdate.getTime());
        }

        String wechatNo = entity.getWechatNo();
        if (wechatNo != null) {
            stmt.bindString(9, wechatNo);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(10, birthday);
        }

        String addressValue = entity.getAddressValue();
        if (addressValue != null) {
            stmt.bindString(11, addressValue);
        }

        String salary = entity.getSalary();
        if (salary != null) {
            stmt.bindString(12, salary);
        }

        String currentjobtitle = entity.getCurrentjobtitle();
        if (currentjobtitle != null) {
            stmt.bindString(13, currentjobtitle);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(14, mobile);
        }

        String chinesename = entity.getChinesename();
        if (chinesename != null) {
            stmt.bindString(15, chinesename);
        }
        // Bound unconditionally because the value is a primitive int and the column is NOT NULL.
        stmt.bindLong(16, entity.getEducationValue());

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(17, gender);
        }

        String seniority = entity.getSeniority();
        if (seniority != null) {
            stmt.bindString(18, seniority);
        }

        String rpId = entity.getRpId();
        if (rpId != null) {
            stmt.bindString(19, rpId);
        }

        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(20, tags);
        }
        // SQLite has no boolean type, so true and false become 1L and 0L; readEntity reverses this
        // with getShort(...) != 0.
        stmt.bindLong(21, entity.getStared() ? 1L : 0L);
        stmt.bindLong(22, entity.getInfod() ? 1L : 0L);

        java.util.Date readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindLong(23, readTime.getTime());
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but on the raw Android
     * SQLiteStatement; any column change must be made in both overloads with identical indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ResumeEntity entity) {
        stmt.clearBindings();

        String resumeId = entity.getResumeId();
        if (resumeId != null) {
            stmt.bindString(1, resumeId);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String industries = entity.getIndustries();
        if (industries != null) {
            stmt.bindString(3, industries);
        }

        String ancestors = entity.getAncestors();
        if (ancestors != null) {
            stmt.bindString(4, ancestors);
        }

        String currentorg = entity.getCurrentorg();
        if (currentorg != null) {
            stmt.bindString(5, currentorg);
        }

        String privateemail = entity.getPrivateemail();
        if (privateemail != null) {
            stmt.bindString(6, privateemail);
        }

        String expectsalarydetail = entity.getExpectsalarydetail();
        if (expectsalarydetail != null) {
            stmt.bindString(7, expectsalarydetail);
        }

        java.util.Date startworkdate = entity.getStartworkdate();
        if (startworkdate != null) {
            stmt.bindLong(8, startworkdate.getTime());
        }

        String wechatNo = entity.getWechatNo();
        if (wechatNo != null) {
            stmt.bindString(9, wechatNo);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(10, birthday);
        }

        String addressValue = entity.getAddressValue();
        if (addressValue != null) {
            stmt.bindString(11, addressValue);
        }

        String salary = entity.getSalary();
        if (salary != null) {
            stmt.bindString(12, salary);
        }

        String currentjobtitle = entity.getCurrentjobtitle();
        if (currentjobtitle != null) {
            stmt.bindString(13, currentjobtitle);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(14, mobile);
        }

        String chinesename = entity.getChinesename();
        if (chinesename != null) {
            stmt.bindString(15, chinesename);
        }
        stmt.bindLong(16, entity.getEducationValue());

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(17, gender);
        }

        String seniority = entity.getSeniority();
        if (seniority != null) {
            stmt.bindString(18, seniority);
        }

        String rpId = entity.getRpId();
        if (rpId != null) {
            stmt.bindString(19, rpId);
        }

        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(20, tags);
        }
        stmt.bindLong(21, entity.getStared() ? 1L : 0L);
        stmt.bindLong(22, entity.getInfod() ? 1L : 0L);

        java.util.Date readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindLong(23, readTime.getTime());
        }
    }

    /**
     * Reads only the primary key, from cursor position offset, which is the first column of this
     * entity's block; a NULL there gives a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ResumeEntity readEntity(Cursor cursor, int offset) {
        // The constructor arguments are in column order, and each one reads cursor position offset
        // + n. With offset 0 this covers columns 0 to 22; a nonzero offset lets the entity's
        // columns start later in a wider row. Nullable columns are checked with isNull so that
        // NULL becomes a null field, while the three NOT NULL primitive columns are read directly.
        ResumeEntity entity = new ResumeEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // resumeId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // industries
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ancestors
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // currentorg
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // privateemail
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // expectsalarydetail
                cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // startworkdate
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // wechatNo
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // birthday
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // addressValue
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // salary
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // currentjobtitle
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mobile
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // chinesename
                cursor.getInt(offset + 15), // educationValue
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // gender
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // seniority
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // rpId
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // tags
                cursor.getShort(offset + 20) != 0, // stared
                cursor.getShort(offset + 21) != 0, // infod
                cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)) // readTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ResumeEntity entity, int offset) {
        // Refills an existing entity in place from the same cursor positions as the constructor
        // path, overwriting every field including the key.
        entity.setResumeId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIndustries(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAncestors(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCurrentorg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrivateemail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExpectsalarydetail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStartworkdate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setWechatNo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBirthday(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAddressValue(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSalary(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCurrentjobtitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMobile(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setChinesename(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Read without an isNull check because the column is NOT NULL.
        entity.setEducationValue(cursor.getInt(offset + 15));
        entity.setGender(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSeniority(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRpId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTags(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // Any nonzero value means true, matching the 1 or 0 that bindValues writes.
        entity.setStared(cursor.getShort(offset + 20) != 0);
        entity.setInfod(cursor.getShort(offset + 21) != 0);
        entity.setReadTime(cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(ResumeEntity entity, long rowId) {
        // rowId is ignored because the key is the entity's own resumeId string, which the insert
        // does not change; the value returned here is the one kept as the key.
        return entity.getResumeId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(ResumeEntity entity) {
        // Tolerates null: a null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getResumeId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ResumeEntity entity) {
        // An entity counts as having a key only when resumeId is non-null; an empty string still
        // counts as a key.
        return entity.getResumeId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks entities as mutable, which allows updates and in-place reloads
        // through the three-argument readEntity.
        return true;
    }

}
