/*
 * Tests the education order endpoints: the list, detail and export of one order, and three .xls
 * imports that finish or refund it. Each test starts from an order with order_status 1 and
 * refund_status 0 under a nanoTime id. The imports upload a workbook built in memory, and their
 * effect is read back from the order row with SQL.
 */
package com.teldenor.manager.controller.community.education;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.ResultActions;

import com.teldenor.manager.ManagerTestBase;

public class EducationOrderControllerTest extends ManagerTestBase {

    private static final String PATH = "/manager/community/education/order/";

    private final String order = "edu-" + System.nanoTime();

    /** The order centre's paid order of 99.00, as the mini-program leaves it. */
    @Before
    public void putInAPaidOrder() {
        jdbcTemplate.update("INSERT INTO community.oc_education_order (order_id, goods_name, pay_amount, buyer_name, order_status,"
                + " refund_status, pay_time) VALUES (?, '数学课', 99.00, '学生', 1, 0, ?)", order, System.currentTimeMillis());
    }

    /**
     * Builds an .xls with the fixed header in row 0 and one row per argument, each split on commas
     * into string cells, and uploads it as the multipart part named file. With no arguments only
     * the header goes up; for example, order + ",30.5,reason" becomes three cells.
     */
    private ResultActions importSheet(String path, String... rows) throws Exception {
        HSSFWorkbook workbook = new HSSFWorkbook();
        Sheet sheet = workbook.createSheet();
        String[] header = {"订单ID", "退款金额", "退款原因"};
        // Runs to rows.length inclusive because row 0 is the header and row r holds rows[r - 1].
        for (int r = 0; r <= rows.length; r++) {
            Row row = sheet.createRow(r);
            String[] cells = r == 0 ? header : rows[r - 1].split(",");
            for (int c = 0; c < cells.length; c++) {
                row.createCell(c).setCellValue(cells[c]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        return mockMvc.perform(fileUpload(PATH + path).file(new MockMultipartFile("file", "a.xls", null, out.toByteArray()))
                .header("token", token()));
    }

    /**
     * The column text goes straight into the SQL, which lets tests read expressions such as
     * FLOOR(refund_amount) as integers.
     */
    private Integer column(String column) {
        return jdbcTemplate.queryForObject("SELECT " + column + " FROM community.oc_education_order WHERE order_id = ?", Integer.class, order);
    }

    @Test
    public void theListTheDetailAndTheExportShowTheOrder() throws Exception {
        // An order_status of 1 is listed with the paid status text.
        postJson(PATH + "list", "{\"orderId\":\"" + order + "\"}")
                .andExpect(jsonPath("$.data.totalElements").value(1))
                .andExpect(jsonPath("$.data.content[0].orderStatusStr").value("已支付"));
        postJson(PATH + "orderDetail", "{\"orderId\":\"" + order + "\"}")
                .andExpect(jsonPath("$.data.goodsName").value("数学课"));
        // The export reply is read as bytes and WorkbookFactory detects the format; row 1, cell 0
        // holds the order id.
        byte[] file = postJson(PATH + "export", "{\"orderId\":\"" + order + "\"}").andReturn().getResponse().getContentAsByteArray();
        assertEquals(order, WorkbookFactory.create(new ByteArrayInputStream(file)).getSheetAt(0).getRow(1).getCell(0).getStringCellValue());
    }

    @Test
    public void theFinishedImportFinishesTheOrder() throws Exception {
        // One row is imported with one success, and order_status goes from 1 to 2.
        importSheet("importFinishExcel", order + ",0,-").andExpect(jsonPath("$.data.successCount").value(1));
        assertEquals(2, column("order_status").intValue());
    }

    @Test
    public void thePartRefundSendsState2WithItsAmountAndTheFullRefundState1() throws Exception {
        // A part refund of 30.5 sets refund_status 2; FLOOR turns the stored amount into a whole
        // number, 30.
        importSheet("importSupplierPartRefundExcel", order + ",30.5,缺课").andExpect(jsonPath("$.status").value(200));
        assertEquals(2, column("refund_status").intValue());
        assertEquals(30, column("FLOOR(refund_amount)").intValue());
        // The full-refund row asks for 1, yet refund_amount becomes 99, the whole paid amount, and
        // refund_status becomes 1.
        importSheet("importSupplierAllRefundExcel", order + ",1,退课").andExpect(jsonPath("$.status").value(200));
        assertEquals(1, column("refund_status").intValue());
        assertEquals(99, column("FLOOR(refund_amount)").intValue());
    }

    @Test
    public void anEmptySheetCallsNothing() throws Exception {
        // With the header only, the reply is status 200 and refund_status stays 0.
        importSheet("importSupplierAllRefundExcel").andExpect(jsonPath("$.status").value(200));
        assertEquals(0, column("refund_status").intValue());
    }
}
