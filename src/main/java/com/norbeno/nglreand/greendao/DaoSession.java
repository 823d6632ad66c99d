package com.norbeno.nglreand.greendao;

import com.norbeno.nglreand.ui.rq.bean.GamePassLevelInfo;

import java.util.Map;

public class DaoSession extends h.a.a.c_2 {

    private final h.a.a.j.a_2 gamePassLevelInfoDaoConfig;
    
    private final GamePassLevelInfoDao gamePassLevelInfoDao;
    

    public DaoSession(h.a.a.h.a_2 db, h.a.a.i.d_2 type, Map<Class<? extends h.a.a.a_2<?, ?>>, h.a.a.j.a_2>
            daoConfigMap) {
        super(db);
        
        // The shared config is cloned so each session keeps its own copy and setting the type
        // below does not touch other sessions.
        gamePassLevelInfoDaoConfig = daoConfigMap.get(GamePassLevelInfoDao.class).clone();
        gamePassLevelInfoDaoConfig.a(type);
        
        gamePassLevelInfoDao = new GamePassLevelInfoDao(gamePassLevelInfoDaoConfig, this);
        
        a(GamePassLevelInfo.class, gamePassLevelInfoDao);
        
    }
    
    public GamePassLevelInfoDao getGamePassLevelInfoDao() {
        return gamePassLevelInfoDao;
    }

}
