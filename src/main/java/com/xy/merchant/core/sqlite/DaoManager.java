package com.xy.merchant.core.sqlite;

import android.content.Context;

import com.xy.merchant.core.dao.DaoMaster;
import com.xy.merchant.core.dao.DaoSession;

/**
 * Keeps the one greenDAO session of the app's database.
 */
public class DaoManager {

    private static final String DB_NAME = "merchant.db";

    private static volatile DaoManager instance;

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    private DaoManager() {
    }

    private Context context;
    private DaoSession daoSession;

    /**
     * Opens the database the first time, and again only for another application (a new process
     * state, as a test's).
     */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (daoSession == null || this.context != app) {
            this.context = app;
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(app, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
