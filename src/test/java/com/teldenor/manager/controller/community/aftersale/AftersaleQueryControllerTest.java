/*
 * Tests the after-sale list, the detail by order line and the .xls export, including how a
 * supplier caller is handled. Before each test, AftersaleUpdateControllerTest.putIn writes two
 * after-sales straight into the database. One has order and refund type 1. The other has both
 * types set to 2, and its line carries a "-mailed" suffix. The supplier cases sign in separate
 * manager users and read either the JSON error or the workbook header that the export returns.
 */
package com.teldenor.manager.controller.community.aftersale;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.ByteArrayInputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Before;
import org.junit.Test;

import com.teldenor.manager.ManagerTestBase;

public class AftersaleQueryControllerTest extends ManagerTestBase {

    private static final String PATH = "/manager/community/order/aftersale/";

    /**
     * id is the community after-sale's main and child row id, and id + 1 is the mailed one's;
     * nanoTime keeps them apart from rows left by earlier runs.
     */
    private final long id = System.nanoTime();
    private final String line = "line-" + id;

    @Before
    public void putInACommunityAndAMailedAftersale() {
        AftersaleUpdateControllerTest.putIn(jdbcTemplate, id, line, 1, 1);
        AftersaleUpdateControllerTest.putIn(jdbcTemplate, id + 1, line + "-mailed", 2, 2);
    }

    /** The header row of an export, read back from the .xls that the response holds. */
    private Row exportedHeader(String token, String body) throws Exception {
        // The response body is taken as workbook bytes without checking the status, so a JSON
        // error reply here shows up as a failure to parse the .xls.
        byte[] file = mockMvc.perform(post(PATH + "exportList").header("token", token).contentType("application/json").content(body))
                .andReturn().getResponse().getContentAsByteArray();
        return new HSSFWorkbook(new ByteArrayInputStream(file)).getSheetAt(0).getRow(0);
    }

    @Test
    public void theListShowsCommunityAftersalesUnlessAskedForMailedOnes() throws Exception {
        // Without searchType, only the type 1 row is listed. A page size of 1000 lets hasItem find
        // this run's line among rows left by earlier runs, as long as it lands on that first page.
        postJson(PATH + "list", "{\"pageSize\":1000}")
                .andExpect(jsonPath("$.data.list[*].orderChildId", hasItem(line)))
                .andExpect(jsonPath("$.data.list[*].orderChildId", not(hasItem(line + "-mailed"))));
        postJson(PATH + "list", "{\"searchType\":2,\"pageSize\":1000}")
                .andExpect(jsonPath("$.data.list[*].orderChildId", hasItem(line + "-mailed")));
    }

    @Test
    public void theDetailByOrderDetailIdIsTheLinesNewestAftersale() throws Exception {
        // The lookup is by order_child_id. aftersaleId comes back as the main id in string form,
        // and the amount is the 10.00 that putIn writes.
        postJson(PATH + "detailByOrderDetailId", "{\"orderDetailId\":\"" + line + "\"}")
                .andExpect(jsonPath("$.data.aftersaleId").value(String.valueOf(id)))
                .andExpect(jsonPath("$.data.applyRefunedMoney").value(10.0));
    }

    @Test
    public void eachSearchTypeExportsItsOwnLayout() throws Exception {
        // A body without searchType exports the community layout, as the list reads it.
        Row community = exportedHeader(token(), "{}");
        assertEquals("团长ID", community.getCell(12).getStringCellValue());
        Row mailed = exportedHeader(token(), "{\"searchType\":2}");
        assertEquals("买家昵称", mailed.getCell(12).getStringCellValue());
        // A supplier's own after-sales come in the merchant layout, whatever supplier the body names.
        jdbcTemplate.update("INSERT IGNORE INTO community.m_malls_supplier (supplier_id, store_id, supplier_name, member_id, is_deleted)"
                + " VALUES (999000002, 0, '售后供应商', 'aftersale-merchant', 0)");
        // Moves the mailed after-sale's child row to supplier 999000002, whose member_id is the
        // user signed in next, so that supplier has a row to export.
        jdbcTemplate.update("UPDATE community.after_sale_apply_child_record SET supplier_id = '999000002' WHERE id = ?", id + 1);
        Row merchant = exportedHeader(signIn("aftersale-merchant"), "{\"searchType\":3,\"supplierId\":\"s" + id + "\"}");
        assertEquals("售后状态", merchant.getCell(12).getStringCellValue());
    }

    @Test
    public void aNonSupplierCannotListAsASupplierAndASupplierWithNothingGetsAMessage() throws Exception {
        // aftersale-viewer has a user row but no supplier row, so listing with searchType 3 fails
        // with status 500 and the supplier-not-found message.
        mockMvc.perform(post(PATH + "list").header("token", signIn("aftersale-viewer"))
                .contentType("application/json").content("{\"searchType\":3}"))
                .andExpect(jsonPath("$.status").value(500))
                .andExpect(jsonPath("$.msg").value("500供应商不存在"));
        // Supplier 999000001 owns no after-sales, so its export answers JSON with status -1 and
        // the no-data message instead of a file.
        jdbcTemplate.update("INSERT IGNORE INTO community.m_malls_supplier (supplier_id, store_id, supplier_name, member_id, is_deleted)"
                + " VALUES (999000001, 0, '空供应商', 'aftersale-supplier', 0)");
        mockMvc.perform(post(PATH + "exportList").header("token", signIn("aftersale-supplier"))
                .contentType("application/json").content("{\"searchType\":3}"))
                .andExpect(jsonPath("$.status").value(-1))
                .andExpect(jsonPath("$.msg").value("没有相关数据可导出"));
    }

    /**
     * Creates a manager-app user with password pass, where INSERT IGNORE makes a repeat for the
     * same name a no-op. It then signs the user in through login and returns the token.
     */
    private String signIn(String user) throws Exception {
        jdbcTemplate.update("INSERT IGNORE INTO community.uc_user (user_id, user_name, password, real_name, app_id, status)"
                + " VALUES (?, ?, 'pass', '客服', 'manager', 0)", user, user);
        return login(user, "pass");
    }
}
