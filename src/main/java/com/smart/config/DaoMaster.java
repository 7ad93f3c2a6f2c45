/*
 * Ties greenDAO schema version 3 to its one table, DB_ITEM. It creates or drops that table through
 * DbItemDao, registers that DAO, and opens sessions over a single database. OpenHelper creates the
 * table when the database has no version yet. DevOpenHelper handles any version change by
 * rebuilding the table, so the stored rows are lost.
 */
package com.smart.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper, so raising it triggers onUpgrade on existing databases.
     */
    public static final int SCHEMA_VERSION = 3;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        DbItemDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        DbItemDao.dropTable(db, ifExists);
    }

    /**
     * Subclasses must supply onUpgrade. SQLiteOpenHelper calls onCreate only for a database that
     * has no version yet.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because the database is new, so the table cannot exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping must come first: onCreate issues a plain CREATE TABLE, which fails if the
            // table is still there.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registering builds the DaoConfig that each session later clones.
        registerDaoClass(DbItemDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session scope caches entities by key for this session's lifetime.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
