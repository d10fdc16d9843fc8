/*
 * Checks the supplier sale bill endpoints with the LogisticsTestBase user. An empty bill is added,
 * found in the list, edited, read, exported and deleted, and editing an unknown id fails. listed
 * looks the bill up in one page of 10000 rows instead of by a filter.
 */
package com.teldenor.manager.controller.community.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class SupplierSaleBillControllerTest extends LogisticsTestBase {

    private static final String URL = "/manager/community/logistics/supplierSaleBill/";

    private JSONObject call(String path, Object body) throws Exception {
        return JSON.parseObject(postJson(URL + path, body).andReturn().getResponse().getContentAsString());
    }

    /**
     * One page of 10000 bills is read, so a bill lying beyond that page would count as not listed.
     */
    private boolean listed(long id) throws Exception {
        return call("list", new JSONObject().fluentPut("pageSize", 10000)).getJSONObject("data").getJSONArray("list")
                .stream().anyMatch(b -> id == ((JSONObject) b).getLongValue("supplierSaleBillId"));
    }

    @Test
    public void aBillIsAddedListedEditedReadExportedAndDeletedOutOfTheList() throws Exception {
        // An empty JSON body is enough to add a bill, and its new id comes back as data.
        long id = call("add", "{}").getLong("data");
        assertTrue(listed(id));
        assertEquals(true, call("edit", new JSONObject().fluentPut("supplierSaleBillId", id)).getBoolean("data"));
        assertEquals(id, call("detial", new JSONObject().fluentPut("id", id)).getJSONObject("data").getLongValue("supplierSaleBillId"));

        String type = postJson(URL + "export", "{}").andReturn().getResponse().getContentType();
        assertTrue(type.startsWith("application/vnd.ms-excel"));

        call("del", new JSONObject().fluentPut("id", id));
        assertFalse(listed(id));
    }

    @Test
    public void editingAnUnknownBillIsAnsweredWithTheServicesFailure() throws Exception {
        // -5 is an id no bill has, and the reply is status 500.
        assertEquals(500, call("edit", new JSONObject().fluentPut("supplierSaleBillId", -5)).getIntValue("status"));
    }
}
