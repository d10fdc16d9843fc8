/*
 * JPA entity mapping one row of community.sys_report_data_source: a numeric id, a name and a
 * content string. Each is read and written through a getter/setter pair, and equality is
 * value-based over all three columns.
 */
package com.teldenor.manager.persistence.report.po;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "sys_report_data_source", schema = "community", catalog = "")
public class SysReportDataSource {
    private long reportDataSourceId;
    private String reportDataSourceName;
    private String reportDataSourceConent;

    @Id
    @Column(name = "report_data_source_id")
    public long getReportDataSourceId() {
        return reportDataSourceId;
    }

    public void setReportDataSourceId(long reportDataSourceId) {
        this.reportDataSourceId = reportDataSourceId;
    }

    @Basic
    @Column(name = "report_data_source_name")
    public String getReportDataSourceName() {
        return reportDataSourceName;
    }

    public void setReportDataSourceName(String reportDataSourceName) {
        this.reportDataSourceName = reportDataSourceName;
    }

    @Basic
    @Column(name = "report_data_source_conent")
    public String getReportDataSourceConent() {
        return reportDataSourceConent;
    }

    public void setReportDataSourceConent(String reportDataSourceConent) {
        this.reportDataSourceConent = reportDataSourceConent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SysReportDataSource that = (SysReportDataSource) o;
        return reportDataSourceId == that.reportDataSourceId &&
                Objects.equals(reportDataSourceName, that.reportDataSourceName) &&
                Objects.equals(reportDataSourceConent, that.reportDataSourceConent);
    }

    /**
     * Hashes the same three fields that equals compares, so equal instances get equal hashes.
     * Because any setter changes the hash, an instance must not be modified while it is held in a
     * hash-based collection.
     */
    @Override
    public int hashCode() {

        return Objects.hash(reportDataSourceId, reportDataSourceName, reportDataSourceConent);
    }
}
