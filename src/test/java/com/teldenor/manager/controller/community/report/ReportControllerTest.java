/*
 * Tests the report endpoints against data-source and template rows written in @Before. There is
 * one source, whose SQL divides each after-sale child record's refund by three. There are three
 * templates: a detail template paged one record at a time with row and column totals, a cross
 * template that turns order types into columns, and a template with no source. Each run inserts
 * three records under a supplier name of its own and filters on it, so the view, print, export and
 * parameter endpoints see exactly those rows.
 */
package com.teldenor.manager.controller.community.report;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Before;
import org.junit.Test;

import com.teldenor.manager.ManagerTestBase;

public class ReportControllerTest extends ManagerTestBase {

    /**
     * The source and the detail template share a number but live in different tables.
     */
    private static final long SOURCE_ID = 970001L;
    private static final long TEMPLATE_ID = 970001L;
    private static final long CROSS_TEMPLATE_ID = 970002L;
    private static final long PLAIN_TEMPLATE_ID = 970003L;

    /** The supplier name that marks this run's after-sale rows, and the filter that picks them. */
    private final String supplier = "报表供应商" + System.nanoTime();
    /**
     * A JSON fragment built in putInTemplatesAndRows and spliced into every request by body.
     */
    private String filters;

    @Before
    public void putInTemplatesAndRows() {
        // REPLACE INTO overwrites the fixed-id rows left by an earlier run instead of failing on
        // the duplicate key.
        jdbcTemplate.update("REPLACE INTO community.sys_report_data_source VALUES (?, '售后退款', ?)", SOURCE_ID,
                "{\"dataSources\":[{\"name\":\"refund\",\"sql\":\"select supplier_name, title, order_type,"
                        + " refuned_money / 3 as third from community.after_sale_apply_child_record\","
                        + "\"parameters\":[\"supplier_name\",\"order_type\"],\"order\":\"supplier_name desc, title\"}]}");
        // A cell showing the column third in the number format 0.00.
        String money = "{\"type\":2,\"value\":\"third\",\"cellName\":\"third\",\"formatType\":\"number\",\"newFormat\":\"0.00\"}";
        // A cell aggregating third, in the same format, used as the footer's total.
        String total = "{\"type\":3,\"value\":\"\",\"aggName\":\"third\",\"formatType\":\"number\",\"newFormat\":\"0.00\"}";
        // pageSize 1 puts each record on its own page, which is why print reaches page 3. The rows
        // are a header, a record row repeated per record, and a footer holding the total.
        template(TEMPLATE_ID, "退款明细", SOURCE_ID, "{\"tables\":[{\"name\":\"退款\",\"dataSourceName\":\"refund\",\"pageSize\":1,\"rows\":["
                + "{\"cells\":[{\"value\":\"商品\"},{\"value\":\"三分之一\"},{\"value\":\"行合计\"}]},"
                + "{\"type\":2,\"cells\":[{\"type\":2,\"value\":\"title\"}," + money + ","
                + "{\"type\":3,\"value\":\"\",\"aggName\":\"third\",\"aggDir\":2}]},"
                + "{\"cells\":[{\"value\":\"合计\"}," + total + ",{\"type\":5,\"value\":\"\"}]}]}]}");
        // Groups rows by supplier_name, turns each order_type into a column, and fills each column
        // with sum(third).
        template(CROSS_TEMPLATE_ID, "退款交叉", SOURCE_ID, "{\"tables\":[{\"dataSourceName\":\"refund\","
                + "\"crossInfo\":{\"group\":\"supplier_name\",\"cross\":\"order_type\",\"aggFeilds\":[\"sum(third)\"]},\"rows\":["
                + "{\"cells\":[{\"value\":\"供应商\"},{\"type\":4,\"value\":\"order_type\"}]},"
                + "{\"type\":2,\"cells\":[{\"type\":2,\"value\":\"supplier_name\"},{\"type\":4,\"value\":\"sum(third)\"}]}]}]}");
        // The source id is null: this template has only a literal cell and no query to run.
        template(PLAIN_TEMPLATE_ID, "说明", null, "{\"tables\":[{\"rows\":[{\"cells\":[{\"value\":\"没有数据源的报表\"}]}]}]}");

        // Records 1 and 2 get order type 1 and record 3 gets order type 2; each refunds 10.00.
        for (int i = 1; i <= 3; i++) {
            jdbcTemplate.update("INSERT INTO community.after_sale_apply_child_record (id, supplier_name, title, order_type, refuned_money)"
                    + " VALUES (?, ?, ?, ?, 10.00)", System.nanoTime() + i, supplier, "商品" + i, i == 3 ? 2 : 1);
        }
        // An equality filter on the run's supplier name, aimed at the data source named refund.
        filters = "\"filters\":[{\"name\":\"supplier_name\",\"op\":\"=\",\"value\":\"" + supplier + "\",\"sourceName\":\"refund\"}]";
    }

    private void template(long id, String name, Long sourceId, String content) {
        // A positional insert: id, name, content, then the source id.
        jdbcTemplate.update("REPLACE INTO community.sys_report_template VALUES (?, ?, ?, ?)", id, name, content, sourceId);
    }

    private String body(long templateId) {
        return "{\"reportTemplateId\":" + templateId + "," + filters + "}";
    }

    @Test
    public void parametersAndTheWebHost() throws Exception {
        // The source's two parameters come back joined by a comma.
        postJson("/manager/community/report/report/getReportParameterInfo", body(TEMPLATE_ID))
                .andExpect(jsonPath("$.data.reportContent").value("supplier_name,order_type"));
        postJson("/manager/community/report/report/getHttpHost", "{}")
                .andExpect(jsonPath("$.data").value("http://localhost:8080"));
    }

    @Test
    public void theViewRendersTheFilteredRowsAndTotalsCutToTwoPlaces() throws Exception {
        // Each row is 10.00 / 3 = 3.3333; three rows total 9.9999, shown as 9.99, not 10.00.
        postJson("/manager/community/report/report/view", body(TEMPLATE_ID))
                .andExpect(jsonPath("$.data.reportContent", containsString("商品3")))
                .andExpect(jsonPath("$.data.reportContent", containsString(">3.33<")))
                .andExpect(jsonPath("$.data.reportContent", containsString(">9.99<")))
                .andExpect(jsonPath("$.data.reportContent", not(containsString(">10.00<"))));
    }

    /**
     * The cross cell has no newFormat, so the sums are expected at six places: 2 × 3.333333 =
     * 6.666666 for type 1, and 3.333333 for type 2.
     */
    @Test
    public void aCrossTablePivotsOneRowPerGroup() throws Exception {
        // Order types 1 (two rows) and 2 (one row) become two columns of the supplier's one row.
        postJson("/manager/community/report/report/view", body(CROSS_TEMPLATE_ID))
                .andExpect(jsonPath("$.data.reportContent", containsString(
                        "<td >" + supplier + "</td><td >6.666666</td><td >3.333333</td>")));
    }

    @Test
    public void aCrossTableKeepsItsDataSourcesOrder() throws Exception {
        // Adds twenty more suppliers, named with the run's name plus -10 to -29, each with one
        // order-type-1 record.
        for (int i = 10; i < 30; i++) {
            jdbcTemplate.update("INSERT INTO community.after_sale_apply_child_record (id, supplier_name, title, order_type, refuned_money)"
                    + " VALUES (?, ?, '商品', 1, 3.00)", System.nanoTime(), supplier + "-" + i);
        }
        // Switching the operator to like is expected to match all twenty suffixed names, since
        // every indexOf below must find its supplier.
        String content = com.alibaba.fastjson.JSON.parseObject(postJson("/manager/community/report/report/view", "{\"reportTemplateId\":"
                + CROSS_TEMPLATE_ID + "," + filters.replace("\"op\":\"=\"", "\"op\":\"like\"") + "}").andReturn().getResponse()
                .getContentAsString()).getJSONObject("data").getString("reportContent");
        int last = -1;
        // Walking from 29 down to 10, each supplier must appear after the previous one, which is
        // the supplier_name desc order of the source.
        for (int i = 29; i >= 10; i--) {
            int at = content.indexOf(">" + supplier + "-" + i + "<");
            org.junit.Assert.assertTrue("supplier " + i + " out of order", at > last);
            last = at;
        }
    }

    @Test
    public void theExportIsAnXlsWorkbookWithATotalFormula() throws Exception {
        byte[] file = postJson("/manager/community/report/report/export", body(TEMPLATE_ID))
                .andExpect(header().string("Content-Disposition",
                        "attachment;filename=" + URLEncoder.encode("退款明细", "UTF-8") + ".xls"))
                .andReturn().getResponse().getContentAsByteArray();
        // Under MockMvc the JSON reply follows the workbook's bytes; POI reads the workbook alone.
        Sheet sheet = new HSSFWorkbook(new ByteArrayInputStream(file)).getSheetAt(0);
        // Records sort by title within the one supplier, so the first row after the header holds
        // 商品1.
        assertEquals("商品1", sheet.getRow(1).getCell(0).getStringCellValue());
        // The header is in row 1 and the records are in rows 2 to 4, so the footer in row 5 sums
        // column B as the formula B2:B4 rather than a fixed value.
        assertEquals("SUM(B2:B4)", sheet.getRow(4).getCell(1).getCellFormula());
    }

    @Test
    public void printPagesTheRowsAndThePrintPageKeepsItsChineseText() throws Exception {
        // With one record per page, the three records fill three pages.
        postJson("/manager/community/report/report/print", body(TEMPLATE_ID))
                .andExpect(jsonPath("$.data.reportContent", containsString("pagerSymbol")))
                .andExpect(jsonPath("$.data.reportContent", containsString("第 3 页")));
        // The page's link encodes the parameter twice; the request decodes it once, print2 once more.
        mockMvc.perform(get("/manager/community/report/report/print2")
                .param("reportParam", URLEncoder.encode(body(TEMPLATE_ID), "UTF-8")))
                .andExpect(content().string(containsString("第 1 页")))
                .andExpect(content().string(containsString("border-top:2px solid #000")));
    }

    @Test
    public void aTemplateWithoutADataSourceStillRenders() throws Exception {
        // No filters are sent, since the template has no source to apply them to.
        postJson("/manager/community/report/report/view", "{\"reportTemplateId\":" + PLAIN_TEMPLATE_ID + "}")
                .andExpect(jsonPath("$.data.reportContent", containsString("没有数据源的报表")));
    }

    @Test
    public void aZeroOrUnknownTemplateIdIsRefused() throws Exception {
        // A zero id is treated as missing and refused with status -1.
        postJson("/manager/community/report/report/view", "{\"reportTemplateId\":0}")
                .andExpect(jsonPath("$.status").value(-1))
                .andExpect(jsonPath("$.msg").value("报表模板Id不能为空"));
        // An id with no template row is refused by export as well.
        postJson("/manager/community/report/report/export", "{\"reportTemplateId\":969999}")
                .andExpect(jsonPath("$.msg").value("报表模板不存在"));
    }
}
