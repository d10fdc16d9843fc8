/*
 * Exposes report endpoints that load a report template and its optional data source by template
 * id, then list parameters, render, export or print through the report service. Every endpoint
 * except getBaseUrl goes through getReport, which parses the template's JSON content into a Report
 * and, when the template names a data source, that source's JSON into a DataSourceDescription,
 * bundling both with the template name in a ReportEntity. Request filters are copied into
 * DataSourceFilter objects by convertFilters before rendering. Export streams an Excel workbook as
 * a download, while print2 returns a complete HTML page with enlarged, darker table styling.
 */
package com.teldenor.manager.controller.community.report;

import com.alibaba.fastjson.JSON;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.report.ReportDTO;
import com.teldenor.common.biz.pojo.request.report.ReportFilterDTO;
import com.teldenor.common.biz.pojo.response.report.ReportVO;
import com.teldenor.manager.biz.community.report.ReportQueryService;
import com.teldenor.manager.biz.community.report.core.DataSourceDescription;
import com.teldenor.manager.biz.community.report.core.DataSourceFilter;
import com.teldenor.manager.biz.community.report.core.Report;
import com.teldenor.manager.biz.community.report.core.ReportService;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.persistence.report.po.SysReportDataSource;
import com.teldenor.manager.persistence.report.po.SysReportTemplate;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController("report")
@RequestMapping("/manager/community/report/report")
@Api(value = "报表-报表", tags = "报表-报表")
public class ReportController extends BaseController {
    /**
     * Supplies the template and data source records that getReport looks up by id.
     */
    @Autowired
    ReportQueryService reportQueryService;
    @Autowired
    ReportService reportService;

    /**
     * Base host read from the manager.web.host property and handed back unchanged by getBaseUrl.
     */
    @Value("${manager.web.host}")
    private String webHost;

    /**
     * 转换接口参数为逻辑接口参数
     *
     * @param filters
     * @return
     */
    List<DataSourceFilter> convertFilters(List<ReportFilterDTO> filters) {
        // Null or empty input yields null rather than an empty list, and that null is passed
        // straight on to the report service.
        if (filters == null || filters.isEmpty()) {
            return null;
        }

        List<DataSourceFilter> dataSourceFilters = new ArrayList<>();
        DataSourceFilter filter = null;
        // Builds one DataSourceFilter per DTO in the same order, copying data type, name,
        // operator, source name and value; two DTOs give a two-element list.
        for (ReportFilterDTO filterDTO : filters) {
            filter = new DataSourceFilter();
            filter.setDataType(filterDTO.getDataType());
            filter.setName(filterDTO.getName());
            filter.setOp(filterDTO.getOp());
            filter.setSourceName(filterDTO.getSourceName());
            filter.setValue(filterDTO.getValue());

            dataSourceFilters.add(filter);
        }

        return dataSourceFilters;
    }

    /**
     * 获取报表
     *
     * @param reportDTO
     * @return
     */
    ReportEntity getReport(ReportDTO reportDTO) {
        // 读取模板
        if (reportDTO.getReportTemplateId() < 1) {
            // Ids below 1, such as 0, are rejected before any lookup.
            throw new ApiException(-1, "报表模板Id不能为空");
        }
        SysReportTemplate reportTemplate = reportQueryService.getReportTemplate(reportDTO.getReportTemplateId());
        if (reportTemplate == null) {
            throw new ApiException(-1, "报表模板不存在");
        }
        // The template's stored content is JSON that fastjson deserializes into the Report layout.
        Report report = JSON.parseObject(reportTemplate.getReportTemplateContent(), Report.class);

        // 读取数据源
        DataSourceDescription dataSourceDescription = null;
        // A data source is optional; without one the description stays null and is passed as null
        // to every render, export and print call.
        if (reportTemplate.getReportDataSourceId() != null) {
            SysReportDataSource reportDataSource = reportQueryService.getReportDataSource(reportTemplate.getReportDataSourceId());
            if (reportDataSource == null) {
                throw new ApiException(-1, "报表数据源不存在");
            }
            dataSourceDescription = JSON.parseObject(reportDataSource.getReportDataSourceConent(), DataSourceDescription.class);
        }

        // The template name is kept because export uses it as the download file name.
        return new ReportEntity(report, dataSourceDescription, reportTemplate.getReportTemplateName());
    }

    // 获取报表参数
    @ApiOperation(value = "查看报表参数", notes = "查看报表参数")
    @PostMapping("getReportParameterInfo")
    public JsonResult<ReportVO> getReportParameterInfo(@RequestBody ReportDTO reportDTO) {

        ReportEntity reportEntity = getReport(reportDTO);

        // Parameter names come only from the data source description, which is null when the
        // template has none.
        List<String> paramNames = reportService
                .getReportParameterInfo(reportEntity.getDataSourceDescription());
        ReportVO reportVO = new ReportVO();
        // 分隔合并
        if (paramNames != null && !paramNames.isEmpty()) {
            // Names are joined with commas, so [start, end] becomes "start,end"; with no names the
            // content stays unset.
            reportVO.setReportContent(StringUtils.join(paramNames, ','));
        }

        return JsonResult.ok(reportVO);
    }

    // 生成报表
    @ApiOperation(value = "查看", notes = "查看")
    @PostMapping("view")
    public JsonResult<ReportVO> view(@RequestBody ReportDTO reportDTO) {

        ReportEntity reportEntity = getReport(reportDTO);

        // 生产数据渲染
        String reportContent = reportService.renderReport(reportEntity.getReport(), reportEntity.getDataSourceDescription(),
                convertFilters(reportDTO.getFilters()));

        // The rendered report text is returned in the reportContent field of the VO.
        ReportVO reportVO = new ReportVO();
        reportVO.setReportContent(reportContent);
        return JsonResult.ok(reportVO);
    }

    // 导出
    @ApiOperation(value = "导出", notes = "导出")
    @PostMapping("export")
    public JsonResult export(@RequestBody ReportDTO reportDTO, HttpServletResponse response) throws IOException {
        ReportEntity reportEntity = getReport(reportDTO);


        // The workbook is built from the layout, data source and converted filters, with the
        // request's multi-sheet flag passed through unchanged.
        Workbook workbook = reportService.exprotExcel(reportEntity.getReport(), reportEntity.getDataSourceDescription(),
                convertFilters(reportDTO.getFilters()), reportDTO.isMultiSheet());
        String fileName = reportEntity.getReportName();

        // 输出
        try {
            ServletOutputStream output = response.getOutputStream();

            Properties pro = System.getProperties();
            // The JVM's file.encoding property becomes the response character encoding.
            String encoding = pro.getProperty("file.encoding");
            // reset clears any status, headers and buffered content set earlier, so only the
            // download headers below are sent.
            response.reset();
            response.setCharacterEncoding(encoding);
            response.setContentType("application/vnd.ms-excel");
            // Exposing Content-Disposition lets browser scripts read the file name in cross-origin
            // requests.
            response.setHeader("Access-Control-Expose-Headers", "Content-Disposition");
            // The name is URL-encoded as UTF-8 and given an .xls suffix, so a report named Sales
            // downloads as Sales.xls.
            response.setHeader("Content-Disposition",
                    "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xls");

            IOUtils.write(workbook, output);
            output.flush();

            return JsonResult.ok();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Once bytes have reached the client a JSON error body cannot replace them, so the
            // failure is rethrown as IOException; otherwise the buffer is reset and an error
            // result with code -1 is returned.
            if (response.isCommitted()) {
                throw new IOException("导出报表失败", ex);
            }
            response.reset();

            return JsonResult.build(-1, "导出报表失败");
        } finally {
            // The workbook is closed on both the success and failure paths.
            if (workbook != null) {
                workbook.close();
            }
        }
    }

    // 打印
    @ApiOperation(value = "打印", notes = "打印")
    @PostMapping("print")
    public JsonResult<ReportVO> print(@RequestBody ReportDTO reportDTO, HttpServletResponse response) {

        ReportEntity reportEntity = getReport(reportDTO);

        // Uses the service's print rendering rather than renderReport and returns its text as is.
        String reportContent = reportService.print(reportEntity.getReport(), reportEntity.getDataSourceDescription(),
                convertFilters(reportDTO.getFilters()));

        ReportVO reportVO = new ReportVO();
        reportVO.setReportContent(reportContent);
        return JsonResult.ok(reportVO);
    }


    // 打印
    @ApiOperation(value = "打印2", notes = "打印2")
    @GetMapping("print2")
    public String print2(@RequestParam(value = "reportParam", name = "reportParam", required = true) String reportParam,
                         HttpServletResponse response) throws UnsupportedEncodingException {
        // The reportParam value is decoded as UTF-8 and parsed as a JSON ReportDTO, so it carries
        // the same fields as the POST body of print.
        String reportDtoStr = URLDecoder.decode(reportParam, "utf-8");
        ReportDTO reportDTO = JSON.parseObject(reportDtoStr, ReportDTO.class);
        ReportEntity reportEntity = getReport(reportDTO);

        // After print rendering, the output is placed at the single %s of an XHTML page; the
        // replaceAll calls run on the template before String.format, so report content is
        // untouched while border-top:thin solid #ccc becomes border-top:2px solid #000 and
        // font-size: 12px becomes 18px.
        String reportContent = reportService.print(reportEntity.getReport(), reportEntity.getDataSourceDescription(),
                convertFilters(reportDTO.getFilters()));
        // 样式加粗放大后套入页面模板
        reportContent = String.format(("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">" +
                        "<html xmlns=\"http://www.w3.org/1999/xhtml\">" +
                        "<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
                        "<title></title>  " +
                        "<style type=\"text/css\">" +
                        "    .Report {table-layout:fixed;border-top:thin solid #ccc;border-left:thin solid #ccc;" +
                        "border-collapse:collapse;left:0px;right:0px;margin:auto;}" +
                        ".Report td {border:0px solid #ccc;border-bottom-width:thin;border-right-width:thin;" +
                        "font-size: 12px;padding:4px;height:13.5px;white-space:nowrap;overflow:hidden;text-overflow:ellipsis;}" +
                        ".Report th {border:0px solid #ccc;border-right-width:thin;font-size: 0px;padding:0px;padding-left:4px;padding-right:4px;}" +
                        ".pagerSymbol{page-break-after: always;display:block;height:25px;}" +
                        ".splitTableSymbol{display:block;height:25px;}" +
                        ".pager td{text-align:center;border:none!important;border-right:1px solid #ffffff!important;}" +
                        "</style></head><body style=\"margin:0px;padding:5px 5px 5px 5px\">%s</body></html>").replaceAll("thin", "2px").replaceAll("#ccc", "#000").replaceAll("12px","18px"), reportContent);
        return reportContent;
    }

    @ApiOperation(value = "获取主机名", notes = "获取主机名")
    @PostMapping("getHttpHost")
    public JsonResult<String> getBaseUrl() {
        // Returns the configured host string with a success wrapper and no further processing.
        return JsonResult.ok(webHost);
    }

    /**
     * Per-request holder built by getReport pairing the parsed layout, the data source description
     * that may be null and the template name; as a non-static inner class each instance also
     * refers to its controller.
     */
    class ReportEntity {
        private String reportName;
        /**
         * 报表
         */
        private Report report;

        /**
         * 数据源
         */
        private DataSourceDescription dataSourceDescription;

        public ReportEntity(Report report, DataSourceDescription dataSourceDescription, String reportName) {
            this.report = report;
            this.dataSourceDescription = dataSourceDescription;
            this.reportName = reportName;
        }

        public String getReportName() {
            return reportName;
        }

        public void setReportName(String reportName) {
            this.reportName = reportName;
        }

        public Report getReport() {
            return report;
        }

        public void setReport(Report report) {
            this.report = report;
        }

        public DataSourceDescription getDataSourceDescription() {
            return dataSourceDescription;
        }

        public void setDataSourceDescription(DataSourceDescription dataSourceDescription) {
            this.dataSourceDescription = dataSourceDescription;
        }
    }
}
