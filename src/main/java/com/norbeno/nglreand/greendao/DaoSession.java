/*
 * Holds the DAOs for one session over the shared database, built from the master's config map with
 * the session's own identity scope.
 */
package com.norbeno.nglreand.greendao;

import com.norbeno.nglreand.ui.rq.bean.GamePassLevelInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig gamePassLevelInfoDaoConfig;
    
    private final GamePassLevelInfoDao gamePassLevelInfoDao;
    

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        
        // The config is cloned so that this session's identity scope leaves the master's map
        // untouched for later sessions.
        gamePassLevelInfoDaoConfig = daoConfigMap.get(GamePassLevelInfoDao.class).clone();
        gamePassLevelInfoDaoConfig.initIdentityScope(type);
        
        gamePassLevelInfoDao = new GamePassLevelInfoDao(gamePassLevelInfoDaoConfig, this);
        
        // Registration lets generic calls such as queryBuilder(GamePassLevelInfo.class) find this
        // DAO.
        registerDao(GamePassLevelInfo.class, gamePassLevelInfoDao);
        
    }
    
    public GamePassLevelInfoDao getGamePassLevelInfoDao() {
        return gamePassLevelInfoDao;
    }

}
