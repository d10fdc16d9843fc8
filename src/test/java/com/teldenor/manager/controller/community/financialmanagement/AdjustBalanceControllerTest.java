/*
 * Sends manual balance adjustments through adjustBalance and reads them back twice: straight from
 * the wallet tables and through adjustBalanceFlowList. tradeType 2 raises the balance and 3 lowers
 * it, as the stored 12.349 and -2 show. accountType picks the wallet: 1 for the _yx tables and 2
 * for the plain ones.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.math.BigDecimal;

import org.junit.Test;

public class AdjustBalanceControllerTest extends FinanceTestSupport {

    private static final String F = "/manager/community/fm/adjust/";

    /**
     * The amount is spliced in unquoted so that it reaches the server as a JSON number; the
     * voucher, the reason and the shape of the body are fixed.
     */
    private String adjust(String member, int tradeType, String amount, int accountType) {
        return "{\"memberId\":\"" + member + "\",\"tradeType\":" + tradeType + ",\"variationBalance\":" + amount
                + ",\"adjustVouchers\":\"v.png\",\"adjustReason\":\"测试\",\"accountType\":" + accountType + "}";
    }

    @Test
    public void adjustmentsReachTheirWalletAndItsFlowList() throws Exception {
        String supplier = member("0");
        // The increase is stored at full precision (12.349) even though the flow list later shows
        // it cut to two places.
        post(F + "adjustBalance", storeToken(), adjust(supplier, 2, "12.349", 1)).andExpect(jsonPath("$.status").value(200));
        // A decrease from an empty wallet is accepted and leaves a balance of -2, so there is no
        // floor at zero.
        post(F + "adjustBalance", storeToken(), adjust(supplier, 3, "2", 2)).andExpect(jsonPath("$.status").value(200));
        // compareTo is used instead of equals because BigDecimal.equals also compares scale, and
        // 12.349 read back as 12.3490 would fail.
        assertEquals(0, new BigDecimal("12.349").compareTo(jdbcTemplate.queryForObject(
                "SELECT balance FROM community.fm_account_info_yx WHERE member_id = ?", BigDecimal.class, supplier)));
        assertEquals(0, new BigDecimal("-2").compareTo(jdbcTemplate.queryForObject(
                "SELECT balance FROM community.fm_account_info WHERE member_id = ?", BigDecimal.class, supplier)));
        String list = "{\"currentPage\":1,\"pageSize\":10,\"memberId\":\"" + supplier + "\",\"accountType\":";
        // The listed amount and the remark prefix both carry the cut value 12.34, not 12.349.
        post(F + "adjustBalanceFlowList", storeToken(), list + "1}").andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].variationBalance").value("12.34"))
                .andExpect(jsonPath("$.data.list[0].remark").value(org.hamcrest.Matchers.startsWith("变动增加[12.34]元")));
        post(F + "adjustBalanceFlowList", storeToken(), list + "2}").andExpect(jsonPath("$.data.list[0].variationBalance").value("-2.00"));
        // accountType 3 is rejected with the wallet-type message.
        post(F + "adjustBalanceFlowList", storeToken(), list + "3}").andExpect(jsonPath("$.msg").value("钱包类型错误"));
    }

    @Test
    public void onlyAnIncrementNeedsASupplier() throws Exception {
        // A head with no supplier row.
        String head = member(null);
        // An increase for a non-supplier fails with 502, a decrease for the same member succeeds,
        // and tradeType 1 is refused with 400 and the invalid-trade-type message.
        post(F + "adjustBalance", storeToken(), adjust(head, 2, "1", 1)).andExpect(jsonPath("$.status").value(502));
        post(F + "adjustBalance", storeToken(), adjust(head, 3, "1", 1)).andExpect(jsonPath("$.status").value(200));
        post(F + "adjustBalance", storeToken(), adjust(head, 1, "1", 1)).andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.msg").value("无效的交易类型"));
    }
}
