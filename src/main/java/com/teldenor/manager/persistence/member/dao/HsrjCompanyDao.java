/*
 * Spring Data repository for HsrjCompany entities keyed by Long, declaring nothing beyond what
 * CommonDao supplies.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.manager.common.CommonDao;
import com.teldenor.manager.persistence.member.po.HsrjCompany;

import org.springframework.stereotype.Repository;

@Repository
public interface HsrjCompanyDao extends CommonDao<HsrjCompany, Long> {


}
