/*
 * Maps StaffBean objects to rows of the STAFF_BEAN SQLite table for greenDAO, handling seven
 * columns by position. Properties gives each field an ordinal, and createTable lays the columns
 * out in that order. The bindValues methods write field n to statement parameter n+1, and the
 * readEntity methods read it from cursor column offset+n, so all four must change together. Role
 * ids and merchant info are stored as TEXT through the two converter instances, and staff_id
 * doubles as the row's primary key.
 */
package com.xy.merchant.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xy.merchant.domain.bean.staff.MerchantInfoBean;
import com.xy.merchant.domain.bean.staff.StaffBean;
import com.xy.merchant.domain.bean.staff.converter.ListConverter;
import com.xy.merchant.domain.bean.staff.converter.MerchantnfoConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STAFF_BEAN".
*/
public class StaffBeanDao extends AbstractDao<StaffBean, Long> {

    public static final String TABLENAME = "STAFF_BEAN";

    /**
     * Properties of entity StaffBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only this property is flagged as the primary key, and it maps to the _id column instead
         * of a name derived from the field.
         */
        public final static Property Staff_id = new Property(0, long.class, "staff_id", true, "_id");
        public final static Property Staff_name = new Property(1, String.class, "staff_name", false, "STAFF_NAME");
        public final static Property Csrf_secret = new Property(2, String.class, "csrf_secret", false, "CSRF_SECRET");
        public final static Property Access_token = new Property(3, String.class, "access_token", false, "ACCESS_TOKEN");
        public final static Property Refresh_token = new Property(4, String.class, "refresh_token", false, "REFRESH_TOKEN");
        public final static Property Role_ids = new Property(5, String.class, "role_ids", false, "ROLE_IDS");
        public final static Property Merchant = new Property(6, String.class, "merchant", false, "MERCHANT");
    }

    /**
     * These turn the role id list and the merchant object into single strings for their TEXT
     * columns, and back again on read; they are only called for non-null values.
     */
    private final ListConverter role_idsConverter = new ListConverter();
    private final MerchantnfoConverter merchantConverter = new MerchantnfoConverter();

    public StaffBeanDao(DaoConfig config) {
        super(config);
    }
    
    public StaffBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "STAFF_BEAN"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STAFF_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: staff_id
                "\"STAFF_NAME\" TEXT," + // 1: staff_name
                "\"CSRF_SECRET\" TEXT," + // 2: csrf_secret
                "\"ACCESS_TOKEN\" TEXT," + // 3: access_token
                "\"REFRESH_TOKEN\" TEXT," + // 4: refresh_token
                "\"ROLE_IDS\" TEXT," + // 5: role_ids
                "\"MERCHANT\" TEXT);"); // 6: merchant
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists likewise adds IF EXISTS, so dropping a table that is absent raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STAFF_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StaffBean entity) {
        // A statement can be reused across rows, and null fields below are skipped rather than
        // bound, so clearing first leaves those parameters NULL instead of holding the previous
        // entity's values.
        stmt.clearBindings();
        // staff_id is bound unconditionally because the _id column is declared NOT NULL.
        stmt.bindLong(1, entity.getStaff_id());
 
        String staff_name = entity.getStaff_name();
        if (staff_name != null) {
            stmt.bindString(2, staff_name);
        }
 
        String csrf_secret = entity.getCsrf_secret();
        if (csrf_secret != null) {
            stmt.bindString(3, csrf_secret);
        }
 
        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(4, access_token);
        }
 
        String refresh_token = entity.getRefresh_token();
        if (refresh_token != null) {
            stmt.bindString(5, refresh_token);
        }
 
        // The list passes through role_idsConverter, so the column holds the converter's string
        // form and not the list itself.
        List<Long> role_ids = entity.getRole_ids();
        if (role_ids != null) {
            stmt.bindString(6, role_idsConverter.convertToDatabaseValue(role_ids));
        }
 
        MerchantInfoBean merchant = entity.getMerchant();
        if (merchant != null) {
            stmt.bindString(7, merchantConverter.convertToDatabaseValue(merchant));
        }
    }

    /**
     * Same mapping for Android's native SQLiteStatement; a column change must be mirrored in both
     * bindValues overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StaffBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStaff_id());
 
        String staff_name = entity.getStaff_name();
        if (staff_name != null) {
            stmt.bindString(2, staff_name);
        }
 
        String csrf_secret = entity.getCsrf_secret();
        if (csrf_secret != null) {
            stmt.bindString(3, csrf_secret);
        }
 
        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(4, access_token);
        }
 
        String refresh_token = entity.getRefresh_token();
        if (refresh_token != null) {
            stmt.bindString(5, refresh_token);
        }
 
        List<Long> role_ids = entity.getRole_ids();
        if (role_ids != null) {
            stmt.bindString(6, role_idsConverter.convertToDatabaseValue(role_ids));
        }
 
        MerchantInfoBean merchant = entity.getMerchant();
        if (merchant != null) {
            stmt.bindString(7, merchantConverter.convertToDatabaseValue(merchant));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset plus zero.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public StaffBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so field n sits at offset+n;
        // with offset 3, merchant is read from column 9. NULL columns become null fields and never
        // reach a converter.
        StaffBean entity = new StaffBean( //
            cursor.getLong(offset + 0), // staff_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // staff_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // csrf_secret
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // access_token
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // refresh_token
            cursor.isNull(offset + 5) ? null : role_idsConverter.convertToEntityProperty(cursor.getString(offset + 5)), // role_ids
            cursor.isNull(offset + 6) ? null : merchantConverter.convertToEntityProperty(cursor.getString(offset + 6)) // merchant
        );
        return entity;
    }
     
    /**
     * Refills an existing instance instead of creating one, setting every field including
     * staff_id, with the same null handling as the constructor path above.
     */
    @Override
    public void readEntity(Cursor cursor, StaffBean entity, int offset) {
        entity.setStaff_id(cursor.getLong(offset + 0));
        entity.setStaff_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCsrf_secret(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccess_token(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRefresh_token(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRole_ids(cursor.isNull(offset + 5) ? null : role_idsConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setMerchant(cursor.isNull(offset + 6) ? null : merchantConverter.convertToEntityProperty(cursor.getString(offset + 6)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StaffBean entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite makes the rowid, so the rowId returned by
        // the insert is the staff_id and is written back into the entity.
        entity.setStaff_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StaffBean entity) {
        if(entity != null) {
            return entity.getStaff_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StaffBean entity) {
        // Every call throws UnsupportedOperationException, so code using this DAO cannot rely on
        // hasKey to tell new entities from stored ones.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
