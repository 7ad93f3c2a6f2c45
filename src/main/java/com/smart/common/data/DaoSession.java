/*
 * Holds the greenDAO session for the TITLE_CONTENT table. The constructor copies the config that
 * the caller prepared for TitleContentDao, gives that copy an identity scope of the requested
 * type, builds the DAO on it and registers the DAO for TitleContent entities.
 */
package com.smart.common.data;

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

    private final DaoConfig titleContentDaoConfig;

    private final TitleContentDao titleContentDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that this session gets its own identity scope. A map with no entry for
        // TitleContentDao makes this line throw a NullPointerException.
        titleContentDaoConfig = daoConfigMap.get(TitleContentDao.class).clone();
        titleContentDaoConfig.initIdentityScope(type);

        titleContentDao = new TitleContentDao(titleContentDaoConfig, this);

        registerDao(TitleContent.class, titleContentDao);
    }
    
    /**
     * Drops the TitleContent objects that the identity scope has cached.
     */
    public void clear() {
        titleContentDaoConfig.getIdentityScope().clear();
    }

    public TitleContentDao getTitleContentDao() {
        return titleContentDao;
    }

}
