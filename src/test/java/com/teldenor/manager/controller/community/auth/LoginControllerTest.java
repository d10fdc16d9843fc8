package com.teldenor.manager.controller.community.auth;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

import com.teldenor.manager.ManagerTestBase;

public class LoginControllerTest extends ManagerTestBase {

    @Test
    public void theGroupAdministratorSignsInToStoreZeroAndTheTokenNamesTheCaller() throws Exception {
        postJson("/manager/community/auth/user/checkToken", "{}")
                .andExpect(jsonPath("$.status").value(200));
        postJson("/manager/community/auth/user/login",
                "{\"userName\":\"" + ADMIN_NAME + "\",\"password\":\"" + ADMIN_PASSWORD + "\"}")
                .andExpect(jsonPath("$.data.storeId").value("0"))
                .andExpect(jsonPath("$.data.userId").value(ADMIN_USER_ID))
                .andExpect(jsonPath("$.data.systemUser").value(0));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheSignInMessage() throws Exception {
        loginAdmin();
        mockMvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders
                .post("/manager/community/auth/user/login").contentType("application/json")
                .content("{\"userName\":\"" + ADMIN_NAME + "\",\"password\":\"wrong\"}"))
                .andExpect(jsonPath("$.status").value(500))
                .andExpect(jsonPath("$.msg").value("用户名或密码错误"));
    }
}
