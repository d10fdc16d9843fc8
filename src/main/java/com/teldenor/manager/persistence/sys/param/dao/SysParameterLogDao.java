/*
 * Exposes only the inherited Spring Data CRUD and Specification methods for SysParameterLog rows,
 * keyed by Long.
 */
package com.teldenor.manager.persistence.sys.param.dao;

import com.teldenor.manager.persistence.sys.param.po.SysParameterLog;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface SysParameterLogDao extends JpaRepository<SysParameterLog, Long>, JpaSpecificationExecutor<SysParameterLog> {
}
