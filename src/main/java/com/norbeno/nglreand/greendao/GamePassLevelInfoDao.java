/*
 * Maps GamePassLevelInfo objects to rows of the game_pass_info table for greenDAO. Properties
 * fixes each field's ordinal. That ordinal is both the column position in the CREATE TABLE
 * statement and the cursor offset used by readKey and readEntity, while bindValues uses ordinal
 * plus one as the statement index. Keeping these three in the same order is what makes writes and
 * reads line up, so changing one means changing all of them.
 */
package com.norbeno.nglreand.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norbeno.nglreand.ui.rq.bean.GamePassLevelInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GamePassLevelInfoDao extends AbstractDao<GamePassLevelInfo, Long> {

    public static final String TABLENAME = "game_pass_info";

    /**
     * Properties of entity GamePassLevelInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must follow the column order in createTable, since readEntity reads by
         * offset plus ordinal.
         */
        public final static Property Game = new Property(0, String.class, "game", false, "GAME");
        public final static Property Age = new Property(1, int.class, "age", false, "AGE");
        public final static Property CompleteTime = new Property(2, String.class, "completeTime", false, "COMPLETE_TIME");
        public final static Property Right = new Property(3, boolean.class, "right", false, "RIGHT");
        public final static Property Level = new Property(4, int.class, "level", false, "LEVEL");
        /**
         * Marked as primary key; a null id lets SQLite assign the next value.
         */
        public final static Property Id = new Property(5, Long.class, "id", true, "_id");
    }

    public GamePassLevelInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so the call does nothing when the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"game_pass_info\" (" + //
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
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"game_pass_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GamePassLevelInfo entity) {
        // Clearing first matters because null fields are simply not bound. Without it, a reused
        // statement would keep the previous entity's value at that index; with it, the column gets
        // NULL.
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
        // The boolean is stored as 1 or 0 in an INTEGER column and read back with nonzero meaning
        // true.
        stmt.bindLong(4, entity.getRight() ? 1L: 0L);
        stmt.bindLong(5, entity.getLevel());

        Long id = entity.getId();
        if (id != null) {
            // An unbound id stays NULL, so on insert the AUTOINCREMENT column assigns a new key.
            stmt.bindLong(6, id);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GamePassLevelInfo entity) {
        // Same binding as the SQLiteStatement form, for greenDAO's Database wrapper; the two must
        // stay in step.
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
        stmt.bindLong(4, entity.getRight() ? 1L: 0L);
        stmt.bindLong(5, entity.getLevel());

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(6, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 5 is the _id ordinal; offset is where this entity's columns begin in the cursor.
        return cursor.isNull(offset + 5) ? null: cursor.getLong(offset + 5);
    }

    @Override
    public GamePassLevelInfo readEntity(Cursor cursor, int offset) {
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
    public void readEntity(Cursor cursor, GamePassLevelInfo entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor form
        // above.
        entity.setGame(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAge(cursor.getInt(offset + 1));
        entity.setCompleteTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRight(cursor.getShort(offset + 3) != 0);
        entity.setLevel(cursor.getInt(offset + 4));
        entity.setId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(GamePassLevelInfo entity, long rowId) {
        // Copies the rowid SQLite returned into the entity, so after insert the caller's object
        // carries its new id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GamePassLevelInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GamePassLevelInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
