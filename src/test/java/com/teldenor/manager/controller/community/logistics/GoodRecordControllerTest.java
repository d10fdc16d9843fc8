/*
 * Runs one goods record through add, list, edit, detail, export and delete on the goodRecord
 * endpoints, posting JSON through the base class helper and reading the detail through a form
 * parameter.
 */
package com.teldenor.manager.controller.community.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class GoodRecordControllerTest extends LogisticsTestBase {

    private static final String URL = "/manager/community/logistics/goodRecord/";

    /**
     * Posts a JSON body to the endpoint under URL and parses the reply.
     */
    private JSONObject call(String path, Object body) throws Exception {
        return JSON.parseObject(postJson(URL + path, body).andReturn().getResponse().getContentAsString());
    }

    /**
     * detial takes the id as a request parameter rather than a JSON body, so it is posted as a
     * form field along with the token.
     */
    private JSONObject detail(long id) throws Exception {
        return JSON.parseObject(mockMvc.perform(post(URL + "detial").header("token", token()).param("id", "" + id))
                .andReturn().getResponse().getContentAsString());
    }

    @Test
    public void aGoodsRecordIsAddedListedEditedReadExportedAndDeleted() throws Exception {
        // nanoTime keeps the order id unique, so the list check can pick this record out from any
        // others.
        String order = "lsr-o" + System.nanoTime();
        long id = call("add", new JSONObject().fluentPut("orderId", order).fluentPut("goodName", "苹果")
                .fluentPut("goodPrice", 9.9).fluentPut("goodBuyNum", 2).fluentPut("generateStatus", 0)).getLong("data");

        // A page size of 10000 makes it likely that the new record is on the first page.
        JSONObject page = call("list", new JSONObject().fluentPut("pageSize", 10000)).getJSONObject("data");
        assertTrue(page.getJSONArray("list").stream().anyMatch(r -> order.equals(((JSONObject) r).getString("orderId"))));

        // The edit sends the id as a string and only the new quantity.
        call("edit", new JSONObject().fluentPut("goodRecordId", "" + id).fluentPut("goodBuyNum", 3));
        JSONObject record = detail(id).getJSONObject("data");
        assertEquals(order, record.getString("orderId"));
        assertEquals(3, record.getIntValue("goodBuyNum"));

        // Only the content type is checked, to confirm that an Excel file comes back.
        String type = postJson(URL + "export", "{}").andReturn().getResponse().getContentType();
        assertTrue(type.startsWith("application/vnd.ms-excel"));

        assertEquals(true, call("del", new JSONObject().fluentPut("id", id)).getBoolean("data"));
        // Once deleted, the record's detail answers status 500.
        assertEquals(500, detail(id).getIntValue("status"));
    }
}
