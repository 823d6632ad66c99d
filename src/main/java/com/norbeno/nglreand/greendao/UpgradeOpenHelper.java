package com.norbeno.nglreand.greendao;

import android.content.Context;

public class UpgradeOpenHelper
        extends DaoMaster.OpenHelper {
    public UpgradeOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void a(h.a.a.h.a_2 db, int oldVersion, int newVersion) {
        // Upgrades go through this helper with create and drop callbacks for GamePassLevelInfoDao,
        // rather than a plain drop and recreate.
        b.b.a.a.a.a_2.a(db, new b.b.a.a.a.a_2.a_3() {
            @Override
            public void a(h.a.a.h.a_2 db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void b(h.a.a.h.a_2 db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, GamePassLevelInfoDao.class);
    }
}
