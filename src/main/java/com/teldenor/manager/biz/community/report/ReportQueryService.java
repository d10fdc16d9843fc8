/*
 * Looks up report templates and report data sources by id, passing each id straight to its DAO and
 * returning that DAO's result unchanged.
 */
package com.teldenor.manager.biz.community.report;

import com.teldenor.manager.persistence.report.dao.ReportDataSourceDao;
import com.teldenor.manager.persistence.report.dao.ReportTemplateDao;
import com.teldenor.manager.persistence.report.po.SysReportDataSource;
import com.teldenor.manager.persistence.report.po.SysReportTemplate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ReportQueryService {

    @Autowired
    private ReportDataSourceDao reportDataSourceDao;

    @Autowired
    private ReportTemplateDao reportTemplateDao;


    public SysReportTemplate getReportTemplate(Long templateId){
        return reportTemplateDao.findOne(templateId);
    }

    public SysReportDataSource getReportDataSource(Long dataSoureId){
        return reportDataSourceDao.findOne(dataSoureId);
    }

}
