package com.ellevex.data.util;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the tables of the given DAOs to the current schema and keeps their rows: each table is
 * renamed aside, created anew by its DAO, and the columns both versions share are copied back.
 * New NOT NULL columns get 0 in the copied rows.
 */
public class DbMigrator {

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        db.beginTransaction();
        try {
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                migrateTable(db, new DaoConfig(db, daoClass), daoClass);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void migrateTable(Database db, DaoConfig config, Class<?> daoClass) {
        String table = config.tablename;
        String temp = table + "_TEMP";
        List<String> oldColumns = columnsOf(db, table);
        if (!oldColumns.isEmpty()) {
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
        }
        createTable(db, daoClass);
        if (oldColumns.isEmpty()) return;

        StringBuilder into = new StringBuilder();
        StringBuilder select = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (Property property : config.properties) {
            String column = "\"" + property.columnName + "\"";
            if (oldColumns.contains(property.columnName)) {
                append(into, column);
                append(select, column);
            } else if (property.type.isPrimitive()) {
                append(into, column);
                append(select, "?");
                args.add(0);
            }
        }
        if (into.length() > 0) {
            db.execSQL("INSERT INTO \"" + table + "\" (" + into + ") SELECT " + select + " FROM \"" + temp + "\"",
                    args.toArray());
        }
        db.execSQL("DROP TABLE \"" + temp + "\"");
    }

    private static void append(StringBuilder list, String item) {
        if (list.length() > 0) list.append(',');
        list.append(item);
    }

    /**
     * The column names of table, or none when it does not exist yet.
     */
    private static List<String> columnsOf(Database db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int name = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(name));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    /**
     * Every DAO here has the generated static createTable(Database, boolean).
     */
    private static void createTable(Database db, Class<?> daoClass) {
        try {
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create the table of " + daoClass.getSimpleName(), e);
        }
    }
}
