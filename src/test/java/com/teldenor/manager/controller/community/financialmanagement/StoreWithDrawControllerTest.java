/*
 * Checks the store's supplier-withdrawal switch: it reads as open (1) before anything is saved and
 * reads back 0 after 0 is saved. Saving without the field is rejected with a validation message.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

public class StoreWithDrawControllerTest extends FinanceTestSupport {

    private static final String F = "/manager/community/fm/supplier/";

    @Test
    public void theStoresSettingOpenUntilSaved() throws Exception {
        post(F + "getWithDrawSet", storeToken(), "{}").andExpect(jsonPath("$.data.supplierWithDrawIsOpen").value(1));
        post(F + "saveWithDrawSet", storeToken(), "{\"supplierWithDrawIsOpen\":0}").andExpect(jsonPath("$.status").value(200));
        post(F + "getWithDrawSet", storeToken(), "{}").andExpect(jsonPath("$.data.supplierWithDrawIsOpen").value(0));
        post(F + "saveWithDrawSet", storeToken(), "{}").andExpect(jsonPath("$.msg").value("供应商提现开关不能为空"));
    }
}
