/*
 * Maps TitleContent objects to rows of the TITLE_CONTENT table for greenDAO. createTable and
 * dropTable create and remove the table. bindValues copies an entity into a prepared statement for
 * an insert or update. readKey and the readEntity methods turn a cursor row back into objects. All
 * of them share the column positions id 0, title 1, content 2, imgUrl 3, listShow 4, fenleiShow 5;
 * the statement binding indexes are those positions plus one. After an insert, the generated row
 * id is written back into the entity.
 */
package com.smart.common.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TITLE_CONTENT".
*/
public class TitleContentDao extends AbstractDao<TitleContent, Long> {

    /**
     * The SQL below repeats this name as a literal, so a rename has to change both places.
     */
    public static final String TABLENAME = "TITLE_CONTENT";

    /**
     * Properties of entity TitleContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals and column names must match createTable and the cursor offsets below. id is
         * the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property ImgUrl = new Property(3, String.class, "imgUrl", false, "IMG_URL");
        public final static Property ListShow = new Property(4, Integer.class, "listShow", false, "LIST_SHOW");
        public final static Property FenleiShow = new Property(5, Integer.class, "fenleiShow", false, "FENLEI_SHOW");
    };


    public TitleContentDao(DaoConfig config) {
        super(config);
    }
    
    public TitleContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite assigns the next rowid when an insert leaves it
        // unbound.
        db.execSQL("CREATE TABLE " + constraint + "'TITLE_CONTENT' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'CONTENT' TEXT," + // 2: content
                "'IMG_URL' TEXT," + // 3: imgUrl
                "'LIST_SHOW' INTEGER," + // 4: listShow
                "'FENLEI_SHOW' INTEGER);"); // 5: fenleiShow
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TITLE_CONTENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TitleContent entity) {
        // The statement is reused. Null fields are skipped rather than bound, so without this
        // clear a field that is null now would keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound and therefore NULL, which lets SQLite generate the key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(4, imgUrl);
        }
 
        Integer listShow = entity.getListShow();
        if (listShow != null) {
            stmt.bindLong(5, listShow);
        }
 
        Integer fenleiShow = entity.getFenleiShow();
        if (fenleiShow != null) {
            stmt.bindLong(6, fenleiShow);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start. If they start at column
        // 3, the id is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TitleContent readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL becomes a Java null instead of the
        // 0 that getLong or getInt would return.
        TitleContent entity = new TitleContent(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imgUrl
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // listShow
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // fenleiShow
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TitleContent entity, int offset) {
        // Uses the same mapping as the other readEntity, but overwrites every field of an existing
        // object, including the null ones.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setListShow(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setFenleiShow(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TitleContent entity, long rowId) {
        // Stores SQLite's generated rowid in the entity, so later updates and deletes can find the
        // row by its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TitleContent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity in place.
        return true;
    }
    
}
