/*
 * Spring Data repository for SysReportDataSource rows keyed by Long. It inherits CRUD, paging and
 * sorting, plus Specification-based criteria queries, and declares no methods of its own.
 */
package com.teldenor.manager.persistence.report.dao;

import com.teldenor.manager.persistence.report.po.SysReportDataSource;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface ReportDataSourceDao
        extends JpaRepository<SysReportDataSource,Long>, JpaSpecificationExecutor<SysReportDataSource> {
}
