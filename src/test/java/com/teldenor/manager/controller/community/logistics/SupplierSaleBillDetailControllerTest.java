/*
 * Checks the supplier sale bill line endpoints with the LogisticsTestBase user. A line is added,
 * found in the list, edited, read, exported and deleted. listed looks the line up in one page of
 * 10000 rows instead of by a filter.
 */
package com.teldenor.manager.controller.community.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class SupplierSaleBillDetailControllerTest extends LogisticsTestBase {

    private static final String URL = "/manager/community/logistics/supplierSaleBillDetail/";

    private JSONObject call(String path, Object body) throws Exception {
        return JSON.parseObject(postJson(URL + path, body).andReturn().getResponse().getContentAsString());
    }

    /**
     * One page of 10000 lines is read, so a line lying beyond that page would count as not listed.
     */
    private boolean listed(long id) throws Exception {
        return call("list", new JSONObject().fluentPut("pageSize", 10000)).getJSONObject("data").getJSONArray("list")
                .stream().anyMatch(b -> id == ((JSONObject) b).getLongValue("supplierSaleBillDetailId"));
    }

    @Test
    public void aBillLineIsAddedListedEditedReadExportedAndDeleted() throws Exception {
        // Bill id 7 is only a number here: this test writes no bill row for it.
        long id = call("add", new JSONObject().fluentPut("supplierSaleBillId", 7).fluentPut("goodName", "梨")
                .fluentPut("teamCount", 2).fluentPut("totalCount", 5)).getLong("data");
        assertTrue(listed(id));
        // Only totalCount is sent to edit; the name read back below shows that the fields left out
        // keep their values.
        call("edit", new JSONObject().fluentPut("supplierSaleBillDetailId", id).fluentPut("totalCount", 6));
        JSONObject line = call("detial", new JSONObject().fluentPut("id", id)).getJSONObject("data");
        assertEquals("梨", line.getString("goodName"));
        assertEquals(6, line.getIntValue("totalCount"));

        String type = postJson(URL + "export", "{}").andReturn().getResponse().getContentType();
        assertTrue(type.startsWith("application/vnd.ms-excel"));

        call("del", new JSONObject().fluentPut("id", id));
        assertFalse(listed(id));
    }
}
