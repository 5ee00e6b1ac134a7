/*
 * Builds the greenDAO session that creates and hands out the one MemberInfoDao.
 */
package com.normerio.recuperate.greendao;

import com.normerio.recuperate.module.MemberInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig memberInfoDaoConfig;

    private final MemberInfoDao memberInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope is its own and is not shared with
        // other sessions built from the same map.
        memberInfoDaoConfig = daoConfigMap.get(MemberInfoDao.class).clone();
        memberInfoDaoConfig.initIdentityScope(type);

        memberInfoDao = new MemberInfoDao(memberInfoDaoConfig, this);

        // Registering lets the base session's generic entity calls find this DAO for MemberInfo.
        registerDao(MemberInfo.class, memberInfoDao);
    }
    
    public void clear() {
        // Drops cached MemberInfo instances so later loads read fresh rows.
        memberInfoDaoConfig.clearIdentityScope();
    }

    public MemberInfoDao getMemberInfoDao() {
        return memberInfoDao;
    }

}
