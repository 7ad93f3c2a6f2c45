/*
 * Maps DbItem entities to DB_ITEM rows with seven columns in one fixed order. Properties gives
 * each column's ordinal and name, createTable builds the columns in that order, and bindValues
 * fills statement parameters 1 to 7. Both readEntity forms read cursor columns offset+0 to
 * offset+6. A new column must sit at the same position in all of these. Null fields stay unbound,
 * so they are stored as SQL NULL and read back as null.
 */
package com.smart.config;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DB_ITEM".
*/
public class DbItemDao extends AbstractDao<DbItem, Long> {

    public static final String TABLENAME = "DB_ITEM";

    /**
     * Properties of entity DbItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id as INTEGER PRIMARY KEY is SQLite's rowid alias, so an entity without an id receives
         * one on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ModeId = new Property(1, Integer.class, "modeId", false, "MODE_ID");
        public final static Property ItemType = new Property(2, Integer.class, "itemType", false, "ITEM_TYPE");
        public final static Property ItemName = new Property(3, String.class, "itemName", false, "ITEM_NAME");
        public final static Property ItemUrl = new Property(4, String.class, "itemUrl", false, "ITEM_URL");
        public final static Property ItemImgUrl = new Property(5, String.class, "itemImgUrl", false, "ITEM_IMG_URL");
        public final static Property Note = new Property(6, String.class, "note", false, "NOTE");
    };


    public DbItemDao(DaoConfig config) {
        super(config);
    }
    
    public DbItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists makes a repeated create a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DB_ITEM' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MODE_ID' INTEGER," + // 1: modeId
                "'ITEM_TYPE' INTEGER," + // 2: itemType
                "'ITEM_NAME' TEXT," + // 3: itemName
                "'ITEM_URL' TEXT," + // 4: itemUrl
                "'ITEM_IMG_URL' TEXT," + // 5: itemImgUrl
                "'NOTE' TEXT);"); // 6: note
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DB_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbItem entity) {
        // The statement is reused, so clearing keeps a previous entity's values out of this
        // entity's null columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based while Property ordinals start at 0. For example,
            // ItemName, ordinal 3, binds to index 4.
            stmt.bindLong(1, id);
        }
 
        Integer modeId = entity.getModeId();
        if (modeId != null) {
            stmt.bindLong(2, modeId);
        }
 
        Integer itemType = entity.getItemType();
        if (itemType != null) {
            stmt.bindLong(3, itemType);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(4, itemName);
        }
 
        String itemUrl = entity.getItemUrl();
        if (itemUrl != null) {
            stmt.bindString(5, itemUrl);
        }
 
        String itemImgUrl = entity.getItemImgUrl();
        if (itemImgUrl != null) {
            stmt.bindString(6, itemImgUrl);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(7, note);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0, the same column as Properties.Id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbItem readEntity(Cursor cursor, int offset) {
        // The arguments follow column order, and each null column becomes a null field.
        DbItem entity = new DbItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // modeId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // itemType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // itemName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // itemUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // itemImgUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // note
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbItem entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModeId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setItemType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItemName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemImgUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNote(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbItem entity, long rowId) {
        // Because _id aliases the rowid, the inserted rowId is the entity's new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbItem entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets the base DAO run updates on existing rows.
        return true;
    }
    
}
