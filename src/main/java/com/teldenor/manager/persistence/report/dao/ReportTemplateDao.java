/*
 * Spring Data repository for SysReportTemplate rows keyed by Long. It inherits CRUD, paging and
 * sorting, plus Specification-based criteria queries, and adds no custom methods.
 */
package com.teldenor.manager.persistence.report.dao;

import com.teldenor.manager.persistence.report.po.SysReportTemplate;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface ReportTemplateDao
        extends JpaRepository<SysReportTemplate,Long>, JpaSpecificationExecutor<SysReportTemplate> {
}
