/*
 * Maps MemberInfo to the MEMBER_INFO table for greenDAO, with workerId stored as the _id primary
 * key and companyId as text. Writes go through bindValues and reads through readKey and
 * readEntity, all using the column order fixed in Properties. After an insert, the generated row
 * id is written back into workerId.
 */
package com.normerio.recuperate.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normerio.recuperate.module.MemberInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MemberInfoDao extends AbstractDao<MemberInfo, Long> {

    public static final String TABLENAME = "MEMBER_INFO";

    public static class Properties {
        /**
         * Ordinals 0 and 1 are the cursor offsets read below and, plus one, the statement bind
         * indexes; the true flag marks workerId as the key.
         */
        public final static Property WorkerId = new Property(0, Long.class, "workerId", true, "_id");
        public final static Property CompanyId = new Property(1, String.class, "companyId", false, "COMPANY_ID");
    }


    public MemberInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MemberInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes workerId an alias of SQLite's rowid, so a null workerId
        // gets a new id on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"MEMBER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: workerId
                "\"COMPANY_ID\" TEXT);"); // 1: companyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMBER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MemberInfo entity) {
        // Clearing first means a null field is left unbound and written as NULL, instead of
        // keeping a value from the previous entity.
        stmt.clearBindings();
 
        Long workerId = entity.getWorkerId();
        if (workerId != null) {
            stmt.bindLong(1, workerId);
        }
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(2, companyId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MemberInfo entity) {
        stmt.clearBindings();
 
        Long workerId = entity.getWorkerId();
        if (workerId != null) {
            stmt.bindLong(1, workerId);
        }
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(2, companyId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the columns be read from a cursor whose entity columns start past position
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MemberInfo readEntity(Cursor cursor, int offset) {
        MemberInfo entity = new MemberInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // workerId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // companyId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MemberInfo entity, int offset) {
        // Fills an existing instance in place rather than creating a new one.
        entity.setWorkerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MemberInfo entity, long rowId) {
        // For example, an entity inserted with a null workerId that SQLite gives row id 5 ends
        // with workerId 5.
        entity.setWorkerId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MemberInfo entity) {
        if(entity != null) {
            return entity.getWorkerId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MemberInfo entity) {
        // A null workerId marks an entity that has no row yet.
        return entity.getWorkerId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
