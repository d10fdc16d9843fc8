/*
 * JPA entity mapping one row of community.sys_report_template: an id, a name, content and the id
 * of a report data source. The data source link is held as a raw column value, not as a mapped
 * relation. Loading a template therefore leaves the SysReportDataSource unloaded, and resolving it
 * takes a separate lookup by that id.
 */
package com.teldenor.manager.persistence.report.po;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "sys_report_template", schema = "community", catalog = "")
public class SysReportTemplate {
    private long reportTemplateId;
    private String reportTemplateName;
    private String reportTemplateContent;
    /**
     * This field is a boxed Long, unlike the primitive ids, so a template may have no data source.
     * The column may then hold null, and equals tolerates that through Objects.equals.
     */
    private Long reportDataSourceId;

    /**
     * The annotation on the getter puts this entity in property-access mode, the same as
     * SysReportDataSource.
     */
    @Id
    @Column(name = "report_template_id")
    public long getReportTemplateId() {
        return reportTemplateId;
    }

    public void setReportTemplateId(long reportTemplateId) {
        this.reportTemplateId = reportTemplateId;
    }

    @Basic
    @Column(name = "report_template_name")
    public String getReportTemplateName() {
        return reportTemplateName;
    }

    public void setReportTemplateName(String reportTemplateName) {
        this.reportTemplateName = reportTemplateName;
    }

    @Basic
    @Column(name = "report_template_content")
    public String getReportTemplateContent() {
        return reportTemplateContent;
    }

    public void setReportTemplateContent(String reportTemplateContent) {
        this.reportTemplateContent = reportTemplateContent;
    }

    @Basic
    @Column(name = "report_data_source_id")
    public Long getReportDataSourceId() {
        return reportDataSourceId;
    }

    public void setReportDataSourceId(Long reportDataSourceId) {
        this.reportDataSourceId = reportDataSourceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SysReportTemplate that = (SysReportTemplate) o;
        // The primitive id is compared with ==, and the other three fields with Objects.equals.
        // Two templates are equal only when all four mapped values match, with null matching null.
        return reportTemplateId == that.reportTemplateId &&
                Objects.equals(reportTemplateName, that.reportTemplateName) &&
                Objects.equals(reportTemplateContent, that.reportTemplateContent) &&
                Objects.equals(reportDataSourceId, that.reportDataSourceId);
    }

    @Override
    public int hashCode() {

        return Objects.hash(reportTemplateId, reportTemplateName, reportTemplateContent, reportDataSourceId);
    }
}
