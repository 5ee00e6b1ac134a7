/*
 * greenDAO entity for the signed-in worker: workerId is the primary key and companyId is the
 * worker's company. As the memberInfoDml test shows, storing a second row with an existing
 * workerId leaves the later companyId.
 */
package com.normerio.recuperate.module;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MemberInfo {

    @Id
    private Long workerId;
    private String companyId;

    public MemberInfo() {
    }

    public MemberInfo(Long workerId, String companyId) {
        this.workerId = workerId;
        this.companyId = companyId;
    }

    public Long getWorkerId() {
        return workerId;
    }

    public void setWorkerId(Long workerId) {
        this.workerId = workerId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
