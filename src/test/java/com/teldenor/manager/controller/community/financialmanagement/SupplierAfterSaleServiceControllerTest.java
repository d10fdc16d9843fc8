/*
 * Inserts one supplier after-sale deduction for the test store and finds it by voucher number. The
 * check shows the amount is rounded to two places and the row is joined back to the supplier's
 * member id.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

public class SupplierAfterSaleServiceControllerTest extends FinanceTestSupport {

    @Test
    public void theStoresDeductionsRounded() throws Exception {
        String member = member("0");
        // supplier_id is generated by the database, so it is read back through the member id.
        Long supplierId = jdbcTemplate.queryForObject("SELECT supplier_id FROM community.m_malls_supplier WHERE member_id = ?", Long.class, member);
        // A random voucher number, so the filter matches only this row.
        String voucher = "AS" + id();
        // 3.335 comes back as "3.34", which is rounded half up here rather than cut.
        jdbcTemplate.update("INSERT INTO community.fm_supplier_after_sale_deduct (id, store_id, supplier_id, supplier_name,"
                + " after_sale_service_voucher_number, deduct_amount, create_time) VALUES (?, ?, ?, '供应商', ?, 3.335, 1)", id(), storeId, supplierId, voucher);
        post("/manager/community/fm/aftersale/supplier/deductList", storeToken(),
                "{\"currentPage\":1,\"pageSize\":10,\"afterSaleServiceVoucherNumber\":\"" + voucher + "\"}")
                .andExpect(jsonPath("$.data.totalCount").value(1)).andExpect(jsonPath("$.data.list[0].deductAmount").value("3.34"))
                .andExpect(jsonPath("$.data.list[0].supplierMemberId").value(member));
    }
}
