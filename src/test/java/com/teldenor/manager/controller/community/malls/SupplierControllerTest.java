/*
 * Tests the supplier endpoints for two kinds of caller: the group administrator (store 0) and a
 * store signed in by signInStore. The first test shows the group seeing every store's suppliers,
 * while a store lists and reads only its own yet may pick any in dropList and parents. The second
 * runs a store's supplier through edit, hide, export, password change and delete. The third checks
 * the replies to a malformed id and to an empty export. Every supplier links to the member put in
 * before each test, whose nick name and mobile appear in the replies.
 */
package com.teldenor.manager.controller.community.malls;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Before;
import org.junit.Test;

public class SupplierControllerTest extends MallsTestBase {

    private static final String S = "/manager/community/supplier/";

    private String member;

    /**
     * Runs before each test; sfx is new per test instance, so each test gets its own member, and
     * newStoreId only serves as a row id unlikely to clash.
     */
    @Before
    public void putInAMember() {
        member = "m-" + sfx;
        jdbcTemplate.update("INSERT INTO community.u_user_member_base (id, member_id, nick_name, mobile, is_delete)"
                + " VALUES (?, ?, ?, '13800000000', 0)", newStoreId(), member, "昵称" + sfx);
    }

    /**
     * The name also serves as the supplier code, and every supplier gets the same contact and
     * member. more is spliced into the JSON as is, so it must start with a comma or be empty.
     * Answers the new supplier's id as text.
     */
    private String add(String token, String name, String more) throws Exception {
        return data(postJson(token, S + "addOrEdit", "{\"supplierName\":\"" + name + "\",\"supplierCode\":\"" + name
                + "\",\"supplierType\":1,\"contact\":\"c-" + sfx + "\",\"availableGoodGroups\":\"1\",\"memberId\":\""
                + member + "\"" + more + "}").andExpect(jsonPath("$.status").value(200)));
    }

    @Test
    public void theGroupSeesEveryStoresSuppliersWhileAStoreSeesItsOwn() throws Exception {
        String group = group();
        String store = signInStore(newStoreId(), 1);
        String parent = add(group, "g-" + sfx, ",\"sort\":1");
        // The store's supplier takes the group's supplier as parent, sent as a bare number, and
        // lists the member as its sales man.
        String own = add(store, "s-" + sfx, ",\"sort\":2,\"parentSupplierId\":" + parent + ",\"saleManIds\":[\"" + member + "\"]");
        String q = "{\"supplierName\":\"" + sfx + "\"}";
        // The group lists both, the store's (sort 2) first, with the member's nick name filled in
        // as memberName.
        postJson(group, S + "list", q)
                .andExpect(jsonPath("$.data.totalCount").value(2))
                .andExpect(jsonPath("$.data.list[0].supplierId").value(Long.parseLong(own)))
                .andExpect(jsonPath("$.data.list[0].memberName").value("昵称" + sfx));
        postJson(store, S + "list", q)
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].supplierName").value("s-" + sfx));
        // dropList is not limited to the caller's store: the store sees both suppliers there,
        // though its list shows one.
        postJson(store, S + "dropList", q).andExpect(jsonPath("$.data.totalCount").value(2));
        // parents finds the group's supplier by name and gives its id as text in supplierIdStr.
        postJson(store, S + "parents", "{\"supplierName\":\"g-" + sfx + "\"}")
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].supplierIdStr").value(parent));
        // The store's detail resolves the parent's name, the member's nick name and the sales men
        // list from the stored ids.
        postParams(store, S + "detail", "supplierId", own)
                .andExpect(jsonPath("$.data.parentSupplierName").value("g-" + sfx))
                .andExpect(jsonPath("$.data.memberName").value("昵称" + sfx))
                .andExpect(jsonPath("$.data.men[0].memberId").value(member));
        // The store may neither read nor change the password of a store 0 supplier; both replies
        // are 400, each with its own message.
        postParams(store, S + "detail", "supplierId", parent)
                .andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.msg").value("供应商不属于当前的商户，不能查看"));
        postJson(store, S + "modifyPwd", "{\"supplierId\":" + parent + ",\"newPwd\":\"np-" + sfx + "\"}")
                .andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.msg").value("供应商不属于当前的商户，不能修改"));
        // The group reads its own supplier, whose parentSupplierId of 0 marks no parent.
        postParams(group, S + "detail", "supplierId", parent)
                .andExpect(jsonPath("$.data.supplierName").value("g-" + sfx))
                .andExpect(jsonPath("$.data.parentSupplierId").value(0));
    }

    @Test
    public void aStoreEditsHidesExportsChangesThePasswordOfAndDeletesItsSupplier() throws Exception {
        String store = signInStore(newStoreId(), 1);
        String id = add(store, "s-" + sfx, "");
        // addOrEdit with supplierId edits only the fields sent, here the contact.
        postJson(store, S + "addOrEdit", "{\"supplierId\":\"" + id + "\",\"contact\":\"c2-" + sfx + "\"}")
                .andExpect(jsonPath("$.status").value(200));
        postJson(store, S + "list", "{\"contact\":\"c2-" + sfx + "\"}").andExpect(jsonPath("$.data.totalCount").value(1));
        // part of the contact finds the supplier too
        postJson(store, S + "list", "{\"contact\":\"" + sfx + "\"}").andExpect(jsonPath("$.data.totalCount").value(1));
        // After hiding, a list asking for isShow 1 finds nothing.
        postParams(store, S + "showable", "supplierId", id, "showable", "false").andExpect(jsonPath("$.status").value(200));
        postJson(store, S + "list", "{\"supplierName\":\"" + sfx + "\",\"isShow\":1}").andExpect(jsonPath("$.data.totalCount").value(0));
        // export/suppliers answers the export rows as JSON, with the hidden state as a label and
        // the mobile taken from the member.
        postJson(store, S + "export/suppliers", "{\"supplierName\":\"" + sfx + "\"}")
                .andExpect(jsonPath("$.data[0].isShowDesc").value("无效"))
                .andExpect(jsonPath("$.data[0].memberMobile").value("13800000000"));
        // export answers the workbook itself; the test checks only the content type and the first
        // byte rather than parsing it.
        byte[] xls = postJson(store, S + "export", "{\"supplierName\":\"" + sfx + "\"}")
                .andExpect(content().contentTypeCompatibleWith("application/vnd.ms-excel"))
                .andReturn().getResponse().getContentAsByteArray();
        assertEquals((byte) 0xD0, xls[0]);
        postJson(store, S + "modifyPwd", "{\"supplierId\":" + id + ",\"newPwd\":\"np-" + sfx + "\"}")
                .andExpect(jsonPath("$.status").value(200));
        // The new password is read from the table directly, since no endpoint here returns it.
        assertEquals("np-" + sfx, jdbcTemplate.queryForObject(
                "SELECT pwd FROM community.m_malls_supplier WHERE supplier_id = ?", String.class, id));
        // After delete the supplier no longer appears in the store's list.
        postParams(store, S + "del", "supplierId", id).andExpect(jsonPath("$.status").value(200));
        postJson(store, S + "list", "{\"supplierName\":\"" + sfx + "\"}").andExpect(jsonPath("$.data.totalCount").value(0));
    }

    @Test
    public void aNonNumericIdAndAnExportThatMatchesNothingAreRefused() throws Exception {
        postParams(group(), S + "detail", "supplierId", "abc")
                .andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.msg").value("供应商ID有误"));
        // An export with no matching rows answers JSON with status -1 and a message instead of a
        // file.
        postJson(group(), S + "export", "{\"supplierName\":\"none-" + sfx + "\"}")
                .andExpect(jsonPath("$.status").value(-1))
                .andExpect(jsonPath("$.msg").value("没有相关数据可导出"));
    }
}
