/*
 * Walks a supplier through the allocate-account settle endpoints. It sets a promised amount,
 * launches transfers against the supplier balance, then reads the balance and the record of
 * launches. The supplier starts with a balance of 100, passed to member("100").
 */
package com.teldenor.manager.controller.community.financialmanagement;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

public class AllocateAccountControllerTest extends FinanceTestSupport {

    private static final String F = "/manager/community/fm/allocateaccount/settle/supplier/下线/";

    @Test
    public void depositWithdrawAndTheirLists() throws Exception {
        String member = member("100");
        // supplier_id is generated by the database, so it is read back through the member id.
        Long supplierId = jdbcTemplate.queryForObject("SELECT supplier_id FROM community.m_malls_supplier WHERE member_id = ?", Long.class, member);
        // The body is left open so that each call can append its own fields.
        String supplier = "{\"supplierId\":" + supplierId;
        post(F + "setSupplierPromiseAmount", storeToken(), supplier + ",\"promiseAmount\":20}").andExpect(jsonPath("$.status").value(200));
        // 30 taken from 100 leaves 70, the balance that queryBalance reports.
        post(F + "launch", storeToken(), supplier + ",\"amount\":30}").andExpect(jsonPath("$.status").value(200));
        // 80 is more than the 70 left, so the call fails with 500 and leaves the balance at 70.
        post(F + "launch", storeToken(), supplier + ",\"amount\":80}").andExpect(jsonPath("$.status").value(500));
        post(F + "queryBalance", storeToken(), supplier + ",\"currentPage\":1,\"pageSize\":10}")
                .andExpect(jsonPath("$.data.totalElements").value(1)).andExpect(jsonPath("$.data.content[0].balance").value(70))
                .andExpect(jsonPath("$.data.content[0].promiseAmount").value(20));
        // Only the successful launch is recorded; userName is the real name of the store user that
        // FinanceTestSupport inserts.
        post(F + "queryList", storeToken(), supplier + ",\"currentPage\":1,\"pageSize\":10}")
                .andExpect(jsonPath("$.data.totalElements").value(1)).andExpect(jsonPath("$.data.content[0].amount").value(30))
                .andExpect(jsonPath("$.data.content[0].userName").value("财务"));
    }
}
