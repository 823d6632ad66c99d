package com.norbeno.nglreand.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norbeno.nglreand.ui.rq.bean.GamePassLevelInfo;

import h.a.a.g_2;

public class GamePassLevelInfoDao extends h.a.a.a_2<GamePassLevelInfo, Long> {

    public static final String TABLENAME = "game_pass_info";

    /**
     * Properties of entity GamePassLevelInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal here must match the column order in createTable and the cursor offsets used
         * when reading, so reordering one means reordering all three.
         */
        public final static g_2 Game = new g_2(0, String.class, "game", false, "GAME");
        public final static g_2 Age = new g_2(1, int.class, "age", false, "AGE");
        public final static g_2 CompleteTime = new g_2(2, String.class, "completeTime", false, "COMPLETE_TIME");
        public final static g_2 Right = new g_2(3, boolean.class, "right", false, "RIGHT");
        public final static g_2 Level = new g_2(4, int.class, "level", false, "LEVEL");
        /**
         * The key column is last, so readers fetch it at offset + 5 rather than offset + 0.
         */
        public final static g_2 Id = new g_2(5, Long.class, "id", true, "_id");
    }

    public GamePassLevelInfoDao(h.a.a.j.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(h.a.a.h.a_2 db, boolean ifNotExists) {
        // With ifNotExists true, re-running creation on an existing database leaves the table and
        // its rows in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"game_pass_info\" (" + //
                "\"GAME\" TEXT," + // 0: game
                "\"AGE\" INTEGER NOT NULL ," + // 1: age
                "\"COMPLETE_TIME\" TEXT," + // 2: completeTime
                "\"RIGHT\" INTEGER NOT NULL ," + // 3: right
                "\"LEVEL\" INTEGER NOT NULL ," + // 4: level
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 5: id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(h.a.a.h.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"game_pass_info\"";
        db.a(sql);
    }

    @Override
    protected final void a(SQLiteStatement stmt, GamePassLevelInfo entity) {
        // Bindings are cleared first because null game, completeTime or id values skip their bind,
        // and a reused statement would otherwise keep the previous entity's values.
        stmt.clearBindings();

        String game = entity.getGame();
        if (game != null) {
            stmt.bindString(1, game);
        }
        stmt.bindLong(2, entity.getAge());

        String completeTime = entity.getCompleteTime();
        if (completeTime != null) {
            stmt.bindString(3, completeTime);
        }
        // SQLite has no boolean type, so right is stored as 1 or 0 and read back as non-zero.
        stmt.bindLong(4, entity.getRight() ? 1L: 0L);
        stmt.bindLong(5, entity.getLevel());

        Long id = entity.getId();
        if (id != null) {
            // When id is null the slot stays unbound, which SQLite treats as NULL, so
            // AUTOINCREMENT assigns the next key.
            stmt.bindLong(6, id);
        }
    }

    /**
     * Mirrors the SQLiteStatement binder above; both must bind the same indexes in the same order.
     */
    @Override
    protected final void a(h.a.a.h.c_2 stmt, GamePassLevelInfo entity) {
        stmt.a();

        String game = entity.getGame();
        if (game != null) {
            stmt.a(1, game);
        }
        stmt.a(2, entity.getAge());

        String completeTime = entity.getCompleteTime();
        if (completeTime != null) {
            stmt.a(3, completeTime);
        }
        stmt.a(4, entity.getRight() ? 1L: 0L);
        stmt.a(5, entity.getLevel());

        Long id = entity.getId();
        if (id != null) {
            stmt.a(6, id);
        }
    }

    @Override
    public Long b(Cursor cursor, int offset) {
        // Returns the key alone without building the entity; a NULL key comes back as null.
        return cursor.isNull(offset + 5) ? null: cursor.getLong(offset + 5);
    }

    @Override
    public GamePassLevelInfo a(Cursor cursor, int offset) {
        GamePassLevelInfo entity = new GamePassLevelInfo( //
                cursor.isNull(offset + 0) ? null: cursor.getString(offset + 0), // game
                cursor.getInt(offset + 1), // age
                cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2), // completeTime
                cursor.getShort(offset + 3) != 0, // right
                cursor.getInt(offset + 4), // level
                cursor.isNull(offset + 5) ? null: cursor.getLong(offset + 5) // id
        );
        return entity;
    }

    @Override
    protected final Long a(GamePassLevelInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final boolean e() {
        return true;
    }

}
