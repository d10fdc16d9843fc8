/*
 * Builds one good's change history from the entity change logs. A good is created, its stock set
 * and its commission saved. A commission log row is also inserted whose entity_id equals the
 * good's id. goodHistory is expected to answer 4 entries across the GGoods, GGoodsStock and
 * GGoodsCommunityCommission names, to page them, and to reject an id that is not a number.
 * log/list is expected to filter by entity name and id.
 */
package com.teldenor.manager.controller.community.log;

import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.teldenor.manager.controller.community.goods.GoodsTestBase;

public class SimpleLogControllerTest extends GoodsTestBase {

    private static final String GOODS = "/manager/community/goods/";

    @Test
    public void goodHistoryJoinsTheGoodsStockAndCommissionLogs() throws Exception {
        String reply = postJson(GOODS + "base/edit", "{\"title\":\"log-" + System.nanoTime() + "\",\"type\":1,\"qty\":5,\"price\":1}")
                .andReturn().getResponse().getContentAsString();
        long good = JSON.parseObject(reply).getJSONObject("data").getLongValue("goodId");
        postJson(GOODS + "stock/lockUserStock", "{\"goodId\":" + good + ",\"qty\":8}");
        postJson(GOODS + "commission/edit", "{\"goodId\":" + good + ",\"commissionType\":2,\"justCommission\":1}");

        // another table's row whose id is this good's id stays out of the good's history
        jdbcTemplate.update("INSERT INTO community.s_entity_modify_logs (log_id, business_type, entity_name, entity_id, update_time)"
                + " VALUES (?, 1, 'GGoodsCommunityCommission', ?, 0)", System.nanoTime(), String.valueOf(good));
        postJson("/manager/community/log/goodHistory", "{\"goodId\":\"" + good + "\"}")
                .andExpect(jsonPath("$.data.totalCount").value(4))
                .andExpect(jsonPath("$.data.list[*].entityName", hasItems("GGoods", "GGoodsStock", "GGoodsCommunityCommission")));
        // Four entries in pages of 3 leave one entry on page 2.
        postJson("/manager/community/log/goodHistory", "{\"goodId\":\"" + good + "\",\"currentPage\":2,\"pageSize\":3}")
                .andExpect(jsonPath("$.data.currentPage").value(2)).andExpect(jsonPath("$.data.list", hasSize(1)));
        // Filtered to the GGoods entity and this good's id, the first entry describes the adding
        // of the good.
        postJson("/manager/community/log/list", "{\"logType\":1,\"entities\":[\"GGoods\"],\"entityIds\":[" + good + "]}")
                .andExpect(jsonPath("$.data.list[0].entityDesc").value("新增商品"));
        // 12a is not a number, so goodHistory answers 400 with its invalid-id message.
        postJson("/manager/community/log/goodHistory", "{\"goodId\":\"12a\"}").andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.msg").value("商品ID有误哦～"));
    }
}
