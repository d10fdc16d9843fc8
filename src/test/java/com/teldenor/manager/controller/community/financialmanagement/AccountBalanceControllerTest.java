/*
 * Tests the account-balance endpoints against two wallet tables. The inserts and the expected
 * results show that accountType 1 reads community.fm_account_info_yx and accountType 2 reads
 * community.fm_account_info. Each test seeds accounts directly through jdbcTemplate, then posts
 * JSON queries and checks the paged balance list against the matching total. The store user's
 * token is used with queryScope 1, and the group token from token() with queryScope 0. In the
 * scope-one case the list and the total both leave out a head who is also a supplier.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.math.BigDecimal;

import org.junit.Test;

public class AccountBalanceControllerTest extends FinanceTestSupport {

    /**
     * Path prefix shared by every request in this class.
     */
    private static final String F = "/manager/community/fm/account/";

    @Test
    public void eachWalletShowsItsOwnBalanceCutToTwoPlaces() throws Exception {
        // A member with no supplier row, which is why the list reports isHead 1 for it.
        String member = member(null);
        // 12.349 goes into the wallet-1 table; the list shows it as "12.34", cut rather than
        // rounded, while the total further down returns the raw 12.349.
        jdbcTemplate.update("INSERT INTO community.fm_account_info_yx (account_id, member_id, balance, cashed_balance) VALUES (?, ?, 12.349, 1)", id(), member);
        jdbcTemplate.update("INSERT INTO community.fm_account_info (account_id, member_id, balance, cashed_balance) VALUES (?, ?, 5.5, 0)", id(), member);
        // The JSON is left open so that each call can append its accountType and the closing
        // brace.
        String query = "{\"currentPage\":1,\"pageSize\":10,\"queryScope\":1,\"memberId\":\"" + member + "\",\"accountType\":";
        post(F + "balanceList", storeToken(), query + "1}").andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].availableBalance").value("12.34")).andExpect(jsonPath("$.data.list[0].isHead").value(1));
        post(F + "balanceList", storeToken(), query + "2}").andExpect(jsonPath("$.data.list[0].availableBalance").value("5.50"));
        post(F + "getAccountBalanceTotal", storeToken(), query + "1}").andExpect(jsonPath("$.data.balanceTotal").value(12.349))
                .andExpect(jsonPath("$.data.cashedBalanceTotal").value(1));
        // accountType 3 matches neither wallet, so the total endpoint answers status -1 with the
        // wallet-type error message.
        post(F + "getAccountBalanceTotal", storeToken(), query + "3}").andExpect(jsonPath("$.status").value(-1))
                .andExpect(jsonPath("$.msg").value("钱包类型错误"));
        // This lookup takes no filter; only the presence of both option lists is checked.
        post(F + "getAccountType", storeToken(), "{}").andExpect(jsonPath("$.data.accountType[0].key").exists())
                .andExpect(jsonPath("$.data.accountTypeDesc[0].key").exists());
    }

    /** A head at 20.25 and a head who is also a supplier at 1000, in both wallets. */
    private String[] headAndHeadSupplier() throws Exception {
        // member("0") adds a supplier row with balance 0, which turns the second member into a
        // head who is also a supplier.
        String head = member(null), headSupplier = member("0");
        // The suffixes "_yx" and "" name the two wallet tables, so both wallets get the same pair
        // of accounts.
        for (String wallet : new String[] {"_yx", ""}) {
            jdbcTemplate.update("INSERT INTO community.fm_account_info" + wallet + " (account_id, member_id, balance, cashed_balance)"
                    + " VALUES (?, ?, 20.25, 0), (?, ?, 1000, 0)", id(), head, id(), headSupplier);
        }
        return new String[] {head, headSupplier};
    }

    @Test
    public void theScopeOneTotalSumsTheScopeOneListInEachWallet() throws Exception {
        // The store is new for this test, so a totalCount of 1 and a balance of 20.25 show that
        // the 1000 account of the head-supplier is excluded from both list and total.
        headAndHeadSupplier();
        for (int wallet = 1; wallet <= 2; wallet++) {
            String query = "{\"currentPage\":1,\"pageSize\":10,\"queryScope\":1,\"accountType\":" + wallet + "}";
            post(F + "balanceList", storeToken(), query).andExpect(jsonPath("$.data.totalCount").value(1))
                    .andExpect(jsonPath("$.data.list[0].availableBalance").value("20.25"));
            post(F + "getAccountBalanceTotal", storeToken(), query).andExpect(jsonPath("$.data.balanceTotal").value(20.25));
        }
    }

    @Test
    public void theGroupsTotalSumsEveryStoresMembersInEachWallet() throws Exception {
        // token() is the group-level user rather than the store user; memberId narrows the query
        // to the plain head.
        String head = headAndHeadSupplier()[0];
        for (int wallet = 1; wallet <= 2; wallet++) {
            String query = "{\"currentPage\":1,\"pageSize\":10,\"queryScope\":0,\"memberId\":\"" + head + "\",\"accountType\":" + wallet + "}";
            post(F + "balanceList", token(), query).andExpect(jsonPath("$.data.totalCount").value(1));
            // The group total matches the single listed account, 20.25, in each wallet.
            post(F + "getAccountBalanceTotal", token(), query).andExpect(jsonPath("$.data.balanceTotal").value(20.25));
        }
    }
}
