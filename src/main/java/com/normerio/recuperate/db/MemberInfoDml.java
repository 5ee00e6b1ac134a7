/*
 * Wraps the application's DaoSession in static helpers that read and write the member table used
 * as the login record.
 */
package com.normerio.recuperate.db;

import com.normerio.recuperate.app.MyApplication;
import com.normerio.recuperate.module.MemberInfo;

import java.util.List;

public class MemberInfoDml {

    public static void insertMemberInfo(MemberInfo memberInfo){
        MyApplication.getDaoInstant().getMemberInfoDao().insertOrReplace(memberInfo);
    }

    public static void updateMemberSelective(MemberInfo memberInfo){
        MyApplication.getDaoInstant().getMemberInfoDao().update(memberInfo);
    }

    public static MemberInfo findMemberByMemberId(String id){
        // loadByRowId works because _id is an INTEGER PRIMARY KEY, so the row id equals workerId;
        // a non-numeric id throws.
        return MyApplication.getDaoInstant().getMemberInfoDao().loadByRowId(Long.valueOf(id));
    }

    public static void deleteMemberInfo(){
        MyApplication.getDaoInstant().getMemberInfoDao().deleteAll();
    }

    public static void deleteMemberInfoById(String workerId){
        MyApplication.getDaoInstant().getMemberInfoDao().deleteByKey(Long.valueOf(workerId));
    }

    public static MemberInfo selectMemberInfo(){
        List<MemberInfo> memberInfoList = MyApplication.getDaoInstant().getMemberInfoDao().loadAll();
        // Returns the first stored row, or null when the table is empty.
        return memberInfoList.size()>0?memberInfoList.get(0):null;
    }
}
