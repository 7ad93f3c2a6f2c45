/*
 * Holds the DbItemDao for one session. It clones the shared DaoConfig so the session gets its own
 * identity scope of the requested type, then registers the DAO for DbItem entities.
 */
package com.smart.config;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dbItemDaoConfig;

    private final DbItemDao dbItemDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Without the clone, all sessions would share one identity scope and its cached entities.
        dbItemDaoConfig = daoConfigMap.get(DbItemDao.class).clone();
        dbItemDaoConfig.initIdentityScope(type);

        dbItemDao = new DbItemDao(dbItemDaoConfig, this);

        registerDao(DbItem.class, dbItemDao);
    }
    
    public void clear() {
        // Drops the cached entities only; the rows in the database are not touched.
        dbItemDaoConfig.getIdentityScope().clear();
    }

    public DbItemDao getDbItemDao() {
        return dbItemDao;
    }

}
