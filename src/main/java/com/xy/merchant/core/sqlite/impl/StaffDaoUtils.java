/*
 * Wraps the staff table's greenDAO accessor so callers can insert, delete, update and query
 * StaffBean rows without handling the DAO session themselves. The constructor fetches the shared
 * DaoManager and initialises it with a Context. Every method after that reaches the table through
 * manager.getDaoSession().getStaffBeanDao().
 */
package com.xy.merchant.core.sqlite.impl;

import android.content.Context;

import com.xy.merchant.core.sqlite.DaoManager;
import com.xy.merchant.domain.bean.staff.StaffBean;

import java.util.List;

public class StaffDaoUtils {
    private DaoManager manager;

    public StaffDaoUtils(Context context) {
        manager = DaoManager.getInstance();
        manager.init(context);
    }

    /**
     * insertOrReplace overwrites any existing row that has the same key instead of adding a
     * duplicate.
     */
    public void insertStaff(StaffBean staff) {
        manager.getDaoSession().getStaffBeanDao().insertOrReplace(staff);
    }

    public void deleteStaff(long id) {
        manager.getDaoSession().getStaffBeanDao().deleteByKey(id);
    }

    public void deleteAll() {
        manager.getDaoSession().getStaffBeanDao().deleteAll();
    }

    public void updateStaff(StaffBean staff) {
        manager.getDaoSession().getStaffBeanDao().update(staff);
    }

    public List<StaffBean> queryAll() {
        return manager.getDaoSession().getStaffBeanDao().loadAll();
    }

    public StaffBean queryOneByKey(long key) {
        return manager.getDaoSession().getStaffBeanDao().load(key);
    }

    /**
     * greenDAO's queryRaw appends the given string to its own SELECT over the staff table, so sql
     * is a WHERE-style clause. The result is a list and can hold several rows despite the method
     * name.
     */
    public List<StaffBean> queryOneByNativeSql(String sql, String... selectionArg) {
        return manager.getDaoSession().getStaffBeanDao().queryRaw(sql, selectionArg);
    }
}
