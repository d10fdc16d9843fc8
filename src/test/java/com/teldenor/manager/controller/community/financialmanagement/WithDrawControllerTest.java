/*
 * Tests the withdrawal endpoints against the two application tables, fm_with_draw_yx for wallet 1
 * and fm_with_draw for wallet 2. Applications are inserted directly in pending status 1 and then
 * listed, totalled, viewed, exported and audited. Audits change the stored status, and a single
 * rejection puts the amount into the member's wallet. The scope-one tests show that withdrawals of
 * heads flagged as suppliers are left out, while a NULL supplier flag still counts as a head.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.math.BigDecimal;

import org.junit.Test;

public class WithDrawControllerTest extends FinanceTestSupport {

    private static final String F = "/manager/community/fm/withdraw/";

    /** A withdrawal application from the mini program, waiting for audit. */
    private long apply(String wallet, String member) {
        // Defaults to not being a supplier and an amount of 100.
        return apply(wallet, member, 0, 100);
    }

    /**
     * wallet is the table suffix. A null isSupplier is stored as NULL. The fee of 1 and the
     * transfer of 99 are fixed whatever the amount, and status 1 is the pending state that the
     * audits start from.
     */
    private long apply(String wallet, String member, Integer isSupplier, int amount) {
        long id = id();
        jdbcTemplate.update("INSERT INTO community.fm_with_draw" + wallet + " (with_draw_id, with_draw_number, member_id, store_id, is_head, is_supplier,"
                + " amount, channel_service_fee, transfer_amount, status, channel_type, apply_time, is_delete)"
                + " VALUES (?, ?, ?, ?, 1, ?, ?, 1, 99, 1, 1, ?, 0)", id, "W" + id, member, storeId, isSupplier, amount, System.currentTimeMillis());
        // The id is returned so that tests can find, view or audit this application.
        return id;
    }

    @Test
    public void theScopeOneTotalLeavesOutWithdrawalsOfHeadsWhoAreSuppliers() throws Exception {
        // One plain head and one head with a supplier row.
        String head = member(null), headSupplier = member("0");
        for (int wallet = 1; wallet <= 2; wallet++) {
            String table = wallet == 1 ? "_yx" : "";
            // Two applications of the plain head, plus one of 1000 flagged as a supplier's.
            apply(table, head, 0, 5);
            apply(table, head, 0, 3);
            apply(table, headSupplier, 1, 1000);
            String query = "{\"currentPage\":1,\"pageSize\":10,\"queryScope\":1,\"accountType\":" + wallet + "}";
            // Only the two plain-head applications are listed, and the total is 5 + 3 = 8 without
            // the 1000.
            post(F + "withDrawList", storeToken(), query).andExpect(jsonPath("$.data.totalCount").value(2));
            post(F + "getWithDrawTotal", storeToken(), query).andExpect(jsonPath("$.data.amountTotal").value(8));
        }
    }

    @Test
    public void aHeadWithNoSupplierFlagIsAHeadAndNoWithdrawalsTotalZero() throws Exception {
        String head = member(null);
        for (int wallet = 1; wallet <= 2; wallet++) {
            // isSupplier NULL is still counted: the list shows 1 application and the total is 7.
            apply(wallet == 1 ? "_yx" : "", head, null, 7);
            String query = "{\"currentPage\":1,\"pageSize\":10,\"queryScope\":1,\"memberId\":\"" + head + "\",\"accountType\":" + wallet + "}";
            post(F + "withDrawList", storeToken(), query).andExpect(jsonPath("$.data.totalCount").value(1));
            post(F + "getWithDrawTotal", storeToken(), query).andExpect(jsonPath("$.data.amountTotal").value(7));
            // A member id with no applications gives totals of 0, not null.
            post(F + "getWithDrawTotal", storeToken(), query.replace(head, head + "-none"))
                    .andExpect(jsonPath("$.data.amountTotal").value(0)).andExpect(jsonPath("$.data.transferAmountTotal").value(0));
        }
    }

    @Test
    public void listTotalDetailExportAndAuditOfEachWallet() throws Exception {
        String member = member(null);
        // One application for the same member in each wallet, each with its own id.
        long yx = apply("_yx", member);
        long old = apply("", member);
        String query = "{\"currentPage\":1,\"pageSize\":10,\"queryScope\":1,\"memberId\":\"" + member + "\",\"accountType\":";
        post(F + "withDrawList", storeToken(), query + "1}").andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].withDrawId").value("" + yx)).andExpect(jsonPath("$.data.list[0].storeName").value("商户" + storeId));
        post(F + "withDrawList", storeToken(), query + "2}").andExpect(jsonPath("$.data.list[0].withDrawId").value("" + old));
        // The amount total is 100; the transfer total is 99, from the fixed transfer_amount.
        post(F + "getWithDrawTotal", storeToken(), query + "1}").andExpect(jsonPath("$.data.amountTotal").value(100))
                .andExpect(jsonPath("$.data.transferAmountTotal").value(99));
        post(F + "withDrawList", storeToken(), query + "3}").andExpect(jsonPath("$.msg").value("钱包类型错误"));
        post(F + "getWithDrawDetail", storeToken(), "{\"id\":" + yx + "}").andExpect(jsonPath("$.data.withDrawNumber").value("W" + yx));
        // Export returns a file as an attachment rather than JSON.
        post(F + "export", storeToken(), query + "2}").andExpect(header().string("Content-Disposition", org.hamcrest.Matchers.containsString("attachment")));

        // auditStatus 2 is a rejection; the reason key is spelled rejectReson, as the server
        // expects.
        String audit = "{\"withDrawId\":" + yx + ",\"accountType\":1,\"auditStatus\":2";
        // A rejection without a reason is refused.
        post(F + "withDrawAudit", storeToken(), audit + "}").andExpect(jsonPath("$.msg").value("提现拒绝原因不能为空"));
        post(F + "withDrawAudit", storeToken(), audit + ",\"rejectReson\":\"卡号有误\"}").andExpect(jsonPath("$.data").value(true));
        // The rejected application now has status 2.
        post(F + "withDrawList", storeToken(), query + "1}").andExpect(jsonPath("$.data.list[0].status").value(2));
        // The member had no wallet-1 account row before, so the rejection credited the full 100
        // back to the _yx wallet.
        assertEquals(0, new BigDecimal(100).compareTo(jdbcTemplate.queryForObject(
                "SELECT balance FROM community.fm_account_info_yx WHERE member_id = ?", BigDecimal.class, member)));

        String batch = "{\"withDrawIds\":[" + old + "],\"accountType\":2,\"auditStatus\":";
        // The batch audit refuses status 6 as an invalid audit status, although the single audit
        // below accepts it.
        post(F + "withDrawBatchAudit", storeToken(), batch + "6}").andExpect(jsonPath("$.msg").value("无效的审核状态"));
        post(F + "withDrawBatchAudit", storeToken(), batch + "3}").andExpect(jsonPath("$.data").value(true));
        // Batch status 3 is stored on the wallet-2 row.
        assertEquals((Integer) 3, jdbcTemplate.queryForObject("SELECT status FROM community.fm_with_draw WHERE with_draw_id = ?", Integer.class, old));
    }

    @Test
    public void aSingleAuditMayTransferOffline() throws Exception {
        // A single audit with status 6 takes an offline transfer voucher, and the detail view
        // shows both.
        long old = apply("", member(null));
        post(F + "withDrawAudit", storeToken(), "{\"withDrawId\":" + old + ",\"accountType\":2,\"auditStatus\":6,\"transferOfflineVoucher\":\"t.png\"}")
                .andExpect(jsonPath("$.data").value(true));
        post(F + "getWithDrawDetail", storeToken(), "{\"id\":" + old + "}").andExpect(jsonPath("$.data.status").value(6))
                .andExpect(jsonPath("$.data.transferOfflineVoucher").value("t.png"));
    }
}
