/*
 * Gives the app one shared access point to the game_pass_info table. The first getInstance call
 * opens or upgrades the database file through UpgradeOpenHelper and keeps one DaoSession, which
 * every query and insert then uses. Queries sort by descending id, so newer rows come first.
 */
package com.norbeno.nglreand.greendao;

import android.database.sqlite.SQLiteOpenHelper;

import app.core.AppHolder;
import app.util.TimeUtil;

import com.norbeno.nglreand.ui.rq.bean.GamePassLevelInfo;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class DatabaseManager {

    private static DatabaseManager instance;
    private DaoSession daoSession;

    public static DatabaseManager getInstance() {
        if (null == instance) {
            instance = new DatabaseManager();
            SQLiteOpenHelper helper = new UpgradeOpenHelper(AppHolder.getApplication(), "isaygame-db.db");
            DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
            // Every later call reuses this session and the writable connection opened above.
            instance.daoSession = daoMaster.newSession();
        }
        return instance;
    }

    public int countToday() {
        // A row counts only when its COMPLETE_TIME string exactly equals the date
        // TimeUtil.formatDate gives for now, so stored times must use that same format.
        List<GamePassLevelInfo> list = queryByCompleteTime(TimeUtil.formatDate(System.currentTimeMillis()));
        if (null == list) return 0;
        return list.size();
    }

    /**
     * Returns the level of the newest matching row (highest id), or 0 when no row matches this age
     * and game.
     */
    public int queryLevel(int age, String game) {
        QueryBuilder<GamePassLevelInfo> queryBuilder = daoSession.queryBuilder(GamePassLevelInfo.class);
        queryBuilder.orderDesc(GamePassLevelInfoDao.Properties.Id);
        queryBuilder.where(GamePassLevelInfoDao.Properties.Age.eq(age));
        queryBuilder.where(GamePassLevelInfoDao.Properties.Game.eq(game));
        List<GamePassLevelInfo> list = queryBuilder.list();
        if (null == list || list.size() <= 0) return 0;
        return list.get(0).getLevel();
    }

    /**
     * Pages through all rows, newest (highest id) first; skip counts rows from the start.
     */
    public List<GamePassLevelInfo> queryPassInfos(int skip, int limit) {
        QueryBuilder<GamePassLevelInfo> queryBuilder = daoSession.queryBuilder(GamePassLevelInfo.class);
        queryBuilder.orderDesc(GamePassLevelInfoDao.Properties.Id);
        queryBuilder.limit(limit);
        // Example: skip 20 and limit 10 return the 21st to 30th newest rows.
        queryBuilder.offset(skip);
        return queryBuilder.list();
    }

    public List<GamePassLevelInfo> queryByCompleteTime(String time) {
        QueryBuilder<GamePassLevelInfo> queryBuilder = daoSession.queryBuilder(GamePassLevelInfo.class);
        queryBuilder.orderDesc(GamePassLevelInfoDao.Properties.Id);
        queryBuilder.where(GamePassLevelInfoDao.Properties.CompleteTime.eq(time));
        return queryBuilder.list();
    }

    public void insert(GamePassLevelInfo info) {
        // The one-element array goes through insertInTx, which runs inside a transaction and
        // writes the new row id back into info.
        daoSession.getGamePassLevelInfoDao().insertInTx(new GamePassLevelInfo[]{info});
    }

}
