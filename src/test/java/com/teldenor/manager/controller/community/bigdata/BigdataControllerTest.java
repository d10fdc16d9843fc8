/*
 * Tests the statistics endpoints with GET requests bounded by a window of one minute either side
 * of now, each filtered to this run's ids. Before each test it writes a leader, a supplier, a
 * category and a good. It then writes two orders for that leader, each with a settlement row, an
 * order detail, a logistics order and goods record, and an after-sale. Each statistic is checked
 * against sums over those two orders. Every test but the last also exports to .xls and expects the
 * filtered id in the first data cell.
 */
package com.teldenor.manager.controller.community.bigdata;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.ByteArrayInputStream;
import java.sql.Timestamp;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.ResultActions;

import com.teldenor.manager.ManagerTestBase;

/**
 * Each statistic on rows put into the tables the stand-in aggregates, picked out by this run's ids;
 * the group administrator (store 0) sees every store's rows.
 */
public class BigdataControllerTest extends ManagerTestBase {

    private static final String PATH = "/manager/community/bigdata/";

    /**
     * Taking nanoTime modulo a billion keeps n under 10^9. head is n as text and serves as member
     * and leader id; n + 1 to n + 3 are the good, supplier and category, and n * 10 + i are the
     * after-sales.
     */
    private final long n = System.nanoTime() % 1_000_000_000L;
    private final String head = Long.toString(n);
    private final long good = n + 1;
    private final long supplier = n + 2;
    private final long category = n + 3;
    /**
     * One timestamp is used for every row, so all of them fall inside the window stat builds
     * around it.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void putInRows() {
        // Province 110000 is the one the commission filter asks for.
        jdbcTemplate.update("INSERT INTO community.u_user_member_head (member_id, real_name, mobile, province_code, is_delete)"
                + " VALUES (?, '统计团长', '13800000000', 110000, 0)", head);
        jdbcTemplate.update("INSERT INTO community.m_malls_supplier (supplier_id, store_id, supplier_name) VALUES (?, 7, '统计供应商')", supplier);
        jdbcTemplate.update("INSERT INTO community.g_goods_category (category_id, good_group, name) VALUES (?, 1, '水果')", category);
        jdbcTemplate.update("INSERT INTO community.g_goods (good_id, store_id, title, supplier_id, goods_category_id) VALUES (?, 7, '苹果', ?, ?)",
                good, supplier, category);
        // Two orders, head-1 and head-2. leader_commission is 1 and 2, and only order 1 has a
        // deliver_time. Each order detail is 2 units for 10.00, each goods record is 2 units at
        // cost 3.50, and each after-sale refunds 1 unit for 4.00.
        for (int i = 1; i <= 2; i++) {
            String order = head + "-" + i;
            jdbcTemplate.update("INSERT INTO community.s_settle_order_commission_detail (id, store_id, order_id, leader_id, actual_amount,"
                    + " leader_commission, order_pay_time, deliver_time) VALUES (?, 7, ?, ?, 10.00, ?, ?, ?)",
                    order, order, head, i, now, i == 1 ? now : null);
            jdbcTemplate.update("INSERT INTO community.t_sync_order_detail (order_detail_id, order_id, seller_id, leader_id, quantity,"
                    + " actual_amount, commodity_id, order_time, order_status, pay_status) VALUES (?, ?, '7', ?, 2, 10.00, ?, ?, 1, 1)",
                    order, order, head, good, new Timestamp(now));
            jdbcTemplate.update("INSERT INTO community.l_logistics_order (order_id, store_id, order_pay_time, order_user_id, order_user_name)"
                    + " VALUES (?, 7, ?, '501', '买家')", order, now);
            jdbcTemplate.update("INSERT INTO community.l_logistics_good_record (good_record_id, order_id, supplier_id, good_id, good_name,"
                    + " good_cost_price, good_buy_num) VALUES (?, ?, ?, ?, '苹果', 3.50, 2)", order, order, supplier, good);
            jdbcTemplate.update("INSERT INTO community.after_sale_apply_main_record (id, store_id, leader_id, create_time) VALUES (?, 7, ?, ?)",
                    n * 10 + i, head, now);
            jdbcTemplate.update("INSERT INTO community.after_sale_apply_child_record (id, after_sale_main_id, product_id, title, supplier_id,"
                    + " supplier_name, refund_num, refuned_money) VALUES (?, ?, ?, '苹果', ?, '统计供应商', 1, 4.00)",
                    n * 10 + i, n * 10 + i, good, supplier);
        }
    }

    /**
     * Sends a GET with a window of now ± 60000 ms and the caller's filter appended, using token().
     */
    private ResultActions stat(String name, String filter) throws Exception {
        return mockMvc.perform(get(PATH + name + "?startDate=" + (now - 60000) + "&endDate=" + (now + 60000) + "&" + filter)
                .header("token", token()));
    }

    /** The export of the same statistic: an .xls whose second row is the first record. */
    private String exportedFirstCell(String name, String filter) throws Exception {
        // The export gets only a startDate, and its bytes are parsed as .xls without a status
        // check.
        byte[] file = mockMvc.perform(get(PATH + name + "Export?startDate=" + (now - 60000) + "&" + filter).header("token", token()))
                .andReturn().getResponse().getContentAsByteArray();
        // getStringCellValue throws on a numeric cell, so the export must write the ids as text.
        return new HSSFWorkbook(new ByteArrayInputStream(file)).getSheetAt(0).getRow(1).getCell(0).getStringCellValue();
    }

    @Test
    public void headCommissions() throws Exception {
        // commissionAmount 3.0 is 1 + 2 over both orders, and grantedCommission 1.0 is order 1,
        // the delivered one; with grantStatus=0, only order 2's 2.0 is left.
        stat("headCommissionStat", "headId=" + head + "&provinceCode=110000")
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.records[0].headName").value("统计团长"))
                .andExpect(jsonPath("$.data.records[0].commissionAmount").value(3.0))
                .andExpect(jsonPath("$.data.records[0].grantedCommission").value(1.0));
        stat("headCommissionStat", "headId=" + head + "&grantStatus=0")
                .andExpect(jsonPath("$.data.records[0].commissionAmount").value(2.0));
        assertEquals(head, exportedFirstCell("headCommissionStat", "headId=" + head));
    }

    @Test
    public void supplierSalesVolume() throws Exception {
        // Two orders of 2 units each give orderCount 2 and saleCount 4.
        stat("supplierSaleVolumeStat", "supplierId=" + supplier)
                .andExpect(jsonPath("$.data.records[0].supplierName").value("统计供应商"))
                .andExpect(jsonPath("$.data.records[0].orderCount").value(2))
                .andExpect(jsonPath("$.data.records[0].saleCount").value(4));
        assertEquals(Long.toString(supplier), exportedFirstCell("supplierSaleVolumeStat", "supplierId=" + supplier));
    }

    @Test
    public void headAfterSales() throws Exception {
        // Two after-sales of 4.00 each give a count of 2 and a refund of 8.0.
        stat("headAfterSaleStat", "headId=" + head)
                .andExpect(jsonPath("$.data.records[0].afterSaleCount").value(2))
                .andExpect(jsonPath("$.data.records[0].refundAmount").value(8.0));
        assertEquals(head, exportedFirstCell("headAfterSaleStat", "headId=" + head));
    }

    @Test
    public void goodsSalesVolumeAndPurchasesAndAfterSales() throws Exception {
        // saleAmount 20.0 is 2 x 10.00. Purchases are 2 x 2 = 4 units at 3.50, so 14.0. After-sale
        // goods are 2 x 1 refunded unit.
        stat("goodsSaleVolumeStat", "goodId=" + good + "&goodsCategoryId=" + category)
                .andExpect(jsonPath("$.data.records[0].goodsCategoryName").value("水果"))
                .andExpect(jsonPath("$.data.records[0].saleAmount").value(20.0));
        stat("goodsPurchaseStat", "goodId=" + good)
                .andExpect(jsonPath("$.data.records[0].purchaseCount").value(4))
                .andExpect(jsonPath("$.data.records[0].purchaseAmount").value(14.0));
        stat("goodsAfterSaleStat", "goodId=" + good)
                .andExpect(jsonPath("$.data.records[0].afterSaleGoodsCount").value(2));
        // Each of the three goods exports starts with the good id.
        for (String name : new String[] {"goodsSaleVolumeStat", "goodsPurchaseStat", "goodsAfterSaleStat"}) {
            assertEquals(Long.toString(good), exportedFirstCell(name, "goodId=" + good));
        }
    }

    @Test
    public void goodsSaleDetailsPageTheLinesWithTheirBuyer() throws Exception {
        // Page 2 of size 1 holds the second of the two lines, while total still counts both. price
        // 5.0 matches 10.00 over 2 units, and buyerName comes from the logistics order.
        stat("goodsSaleDetails", "headId=" + head + "&sortedType=1&currentPage=2&pageSize=1")
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.records.length()").value(1))
                .andExpect(jsonPath("$.data.records[0].buyerName").value("买家"))
                .andExpect(jsonPath("$.data.records[0].price").value(5.0));
        // orderNo head-1 narrows the export to that line, so its first cell is that id.
        assertEquals(head + "-1", exportedFirstCell("goodsSaleDetails", "headId=" + head + "&orderNo=" + head + "-1"));
    }

    @Test
    public void anExportTheStandInRefusesWritesNoFile() throws Exception {
        // A startDate 1 ms after endDate is refused with JSON code 400 and the start-after-end
        // message, so the reply is read as JSON instead of a workbook.
        mockMvc.perform(get(PATH + "headCommissionStatExport?startDate=" + now + "&endDate=" + (now - 1)).header("token", token()))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("开始时间不能晚于结束时间"));
    }
}
