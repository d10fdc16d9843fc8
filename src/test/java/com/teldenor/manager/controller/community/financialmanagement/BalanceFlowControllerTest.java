/*
 * Creates balance flows through the adjustment endpoint, then checks balanceFlowList and
 * getVariationBalanceTotal per wallet. The tests cover an accountType that is invalid, an end-time
 * bound, and the group-level token. Wallet 1 flows live in fm_balance_flow_yx and wallet 2 flows
 * in fm_balance_flow, as the read-back query shows.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.math.BigDecimal;

import org.junit.Test;

public class BalanceFlowControllerTest extends FinanceTestSupport {

    private static final String F = "/manager/community/fm/balance/";

    @Test
    public void flowsAndTheirTotalsOfEachWallet() throws Exception {
        String member = member("0");
        // Each string completes the body from tradeType on. Wallet 1 gets tradeType 2 for 10.005
        // and tradeType 3 for 4; wallet 2 gets tradeType 4 for 7.
        for (String adjust : new String[] {"2,\"variationBalance\":10.005,\"accountType\":1", "3,\"variationBalance\":4,\"accountType\":1",
                "4,\"variationBalance\":7,\"accountType\":2"}) {
            post("/manager/community/fm/adjust/adjustBalance", storeToken(), "{\"memberId\":\"" + member
                    + "\",\"adjustVouchers\":\"v\",\"tradeType\":" + adjust + "}").andExpect(jsonPath("$.status").value(200));
        }
        String query = "{\"currentPage\":1,\"pageSize\":10,\"memberId\":\"" + member + "\",\"accountType\":";
        // Both wallet-1 flows are listed in either order: 10.005 cut to "10.00", and the decrease
        // signed as "-4.00".
        post(F + "balanceFlowList", storeToken(), query + "1}").andExpect(jsonPath("$.data.totalCount").value(2))
                .andExpect(jsonPath("$.data.list[*].variationBalance").value(org.hamcrest.Matchers.containsInAnyOrder("10.00", "-4.00")));
        // The total uses the stored amounts rather than the cut ones: 10.005 - 4 = 6.005.
        post(F + "getVariationBalanceTotal", storeToken(), query + "1}").andExpect(jsonPath("$.data.amountTotal").value(6.005));
        post(F + "getVariationBalanceTotal", storeToken(), query + "2}").andExpect(jsonPath("$.data.amountTotal").value(7));
        // On this endpoint an invalid accountType gives status 400.
        post(F + "balanceFlowList", storeToken(), query + "3}").andExpect(jsonPath("$.status").value(400));
        // tradeTypes is a map keyed by trade-type code; only the label for key 2 is checked.
        post(F + "getBalanceFlowTradeType", storeToken(), "{}").andExpect(jsonPath("$.data.tradeTypes.2").value("余额调整增加"));
    }

    @Test
    public void aFlowAtTheEndTimeIsNeitherListedNorSummed() throws Exception {
        String member = member("0");
        for (int wallet = 1; wallet <= 2; wallet++) {
            // The response is not checked here; the listing below depends on this flow having been
            // written.
            post("/manager/community/fm/adjust/adjustBalance", storeToken(), "{\"memberId\":\"" + member
                    + "\",\"adjustVouchers\":\"v\",\"tradeType\":2,\"variationBalance\":3,\"accountType\":" + wallet + "}");
            // create_time is read back as a number, and the same value is then sent as bizEndTime.
            long at = jdbcTemplate.queryForObject("SELECT create_time FROM community.fm_balance_flow" + (wallet == 1 ? "_yx" : "")
                    + " WHERE member_id = ?", Long.class, member);
            String query = "{\"currentPage\":1,\"pageSize\":10,\"memberId\":\"" + member + "\",\"bizEndTime\":\"" + at + "\",\"accountType\":" + wallet + "}";
            // A flow whose time equals bizEndTime is neither listed nor summed, so the end bound
            // is exclusive, and an empty sum comes back as 0.
            post(F + "balanceFlowList", storeToken(), query).andExpect(jsonPath("$.data.totalCount").value(0));
            post(F + "getVariationBalanceTotal", storeToken(), query).andExpect(jsonPath("$.data.amountTotal").value(0));
        }
    }

    @Test
    public void theGroupsTotalSumsEveryStoresFlowsInEachWallet() throws Exception {
        String member = member("0");
        for (int wallet = 1; wallet <= 2; wallet++) {
            post("/manager/community/fm/adjust/adjustBalance", storeToken(), "{\"memberId\":\"" + member
                    + "\",\"adjustVouchers\":\"v\",\"tradeType\":2,\"variationBalance\":3,\"accountType\":" + wallet + "}");
            // This query has no queryScope; the group token from token() still finds the store
            // member's flow.
            String query = "{\"currentPage\":1,\"pageSize\":10,\"memberId\":\"" + member + "\",\"accountType\":" + wallet + "}";
            post(F + "balanceFlowList", token(), query).andExpect(jsonPath("$.data.totalCount").value(1));
            // One flow of 3 in each wallet, so each wallet totals 3.
            post(F + "getVariationBalanceTotal", token(), query).andExpect(jsonPath("$.data.amountTotal").value(3));
        }
    }
}
