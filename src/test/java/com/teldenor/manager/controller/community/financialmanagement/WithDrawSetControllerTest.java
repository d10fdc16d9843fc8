/*
 * Saves the channel withdrawal rules with the group token and reads them back through
 * withDrawRule; an empty channel list is rejected. The platform parameter row is inserted first,
 * only when it is not already there.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

public class WithDrawSetControllerTest extends FinanceTestSupport {

    private static final String F = "/manager/community/fm/withdrawSet/";

    @Test
    public void theChannelRulesAsSaved() throws Exception {
        // the platform's channel rules (store -1): nothing in the manager adds the row
        jdbcTemplate.update("INSERT INTO community.sys_parameter (id, store_id, param_key, param_value) SELECT ?, -1, 'mutil_channel_with_draw', '{}'"
                + " FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM community.sys_parameter WHERE store_id = -1 AND param_key = 'mutil_channel_with_draw')", id());
        // max lies between 100 and 1099 and varies from run to run, so reading it back shows that
        // this save took effect rather than an earlier one.
        int max = (int) (id() % 1000) + 100;
        // token() is the group-level user, not a store user.
        post(F + "saveWithDrawSet", token(), "{\"channelWithDrawSets\":[{\"channelType\":1,\"isOpen\":1,\"minAmount\":1,\"maxAmount\":" + max
                + ",\"serviceFee\":0.6}]}").andExpect(jsonPath("$.status").value(200));
        post(F + "withDrawRule", token(), "{}").andExpect(jsonPath("$.data.channelWithDrawSets[0].maxAmount").value(max));
        // An empty channel list gives the validation message.
        post(F + "saveWithDrawSet", token(), "{\"channelWithDrawSets\":[]}").andExpect(jsonPath("$.msg").value("提现渠道设置不能为空"));
    }
}
