/*
 * Builds one greenDAO session at startup and exposes it statically, then registers
 * NetBroadcastReceiver for connectivity broadcasts, so its listeners hear changes for the life of
 * the process.
 */
package com.normerio.recuperate.app;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.normerio.recuperate.constants.Constant;
import com.normerio.recuperate.greendao.DaoMaster;
import com.normerio.recuperate.greendao.DaoSession;
import com.normerio.recuperate.utils.NetBroadcastReceiver;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs; getDaoInstant hands every caller this one session.
     */
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化数据库
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(this, Constant.APP_DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        //监听网络变化
        registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }
}
