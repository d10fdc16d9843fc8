/*
 * Provides SysProvince entities keyed by Long through the inherited CRUD and Specification methods
 * only, with no queries of its own.
 */
package com.teldenor.manager.persistence.sys.provincecityarea.dao;

import com.teldenor.manager.persistence.sys.provincecityarea.po.SysProvince;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface SysProvinceDao extends JpaRepository<SysProvince, Long>,JpaSpecificationExecutor<SysProvince> {


}
