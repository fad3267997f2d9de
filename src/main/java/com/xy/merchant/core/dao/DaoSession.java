/*
 * Holds the greenDAO session for the staff table. The constructor copies StaffBeanDao's config,
 * gives it an identity scope of the given type, builds the DAO and registers it for StaffBean.
 * clear() empties that scope.
 */
package com.xy.merchant.core.dao;

import com.xy.merchant.domain.bean.staff.StaffBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig staffBeanDaoConfig;

    private final StaffBeanDao staffBeanDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that this session's identity scope is not shared with other sessions built
        // from the same config map.
        staffBeanDaoConfig = daoConfigMap.get(StaffBeanDao.class).clone();
        staffBeanDaoConfig.initIdentityScope(type);

        staffBeanDao = new StaffBeanDao(staffBeanDaoConfig, this);

        registerDao(StaffBean.class, staffBeanDao);
    }
    
    public void clear() {
        staffBeanDaoConfig.clearIdentityScope();
    }

    public StaffBeanDao getStaffBeanDao() {
        return staffBeanDao;
    }

}
