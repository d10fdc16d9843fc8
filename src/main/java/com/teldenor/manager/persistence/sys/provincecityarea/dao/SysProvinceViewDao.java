/*
 * Exposes SysProvinceView rows keyed by Integer through inherited methods only. The interface
 * carries no @Repository annotation.
 */
package com.teldenor.manager.persistence.sys.provincecityarea.dao;

import com.teldenor.manager.persistence.sys.provincecityarea.po.SysProvinceView;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface SysProvinceViewDao extends JpaRepository<SysProvinceView, Integer>,JpaSpecificationExecutor<SysProvinceView> {
}
