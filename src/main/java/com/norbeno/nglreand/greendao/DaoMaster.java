package com.norbeno.nglreand.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends h.a.a.b_2 {
    /**
     * Raising this value makes the open helper run its upgrade path on existing installs.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(h.a.a.h.a_2 db, boolean ifNotExists) {
        GamePassLevelInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(h.a.a.h.a_2 db, boolean ifExists) {
        GamePassLevelInfoDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends h.a.a.h.b_2 {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void a(h.a.a.h.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Plain CREATE is used because this runs only when the database file is new.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new h.a.a.h.d_2(db));
    }

    public DaoMaster(h.a.a.h.a_2 db) {
        super(db, SCHEMA_VERSION);
        // Every DAO must be registered here, or newSession cannot find its config.
        a(GamePassLevelInfoDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(a, h.a.a.i.d_2.Session, b);
    }
    
}
