/*
 * Tests sign-in and token checks with the base class's administrator, a store user and a storeless
 * user created per run, and a user given the system-user tag. The token checks show that a new
 * sign-in by the same user makes the previous token fail while the latest one passes.
 */
package com.teldenor.manager.controller.community.auth;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

import com.teldenor.manager.ManagerTestBase;

public class LoginControllerTest extends ManagerTestBase {

    @Test
    public void theGroupAdministratorSignsInToStoreZeroAndTheTokenNamesTheCaller() throws Exception {
        // The request postJson builds passes checkToken with status 200 before any new sign-in
        // here.
        postJson("/manager/community/auth/user/checkToken", "{}")
                .andExpect(jsonPath("$.status").value(200));
        // The administrator lands in store 0, returned as the string "0", with systemUser 0.
        postJson("/manager/community/auth/user/login",
                "{\"userName\":\"" + ADMIN_NAME + "\",\"password\":\"" + ADMIN_PASSWORD + "\"}")
                .andExpect(jsonPath("$.data.storeId").value("0"))
                .andExpect(jsonPath("$.data.userId").value(ADMIN_USER_ID))
                .andExpect(jsonPath("$.data.systemUser").value(0));
    }

    @Test
    public void checkTokenRefusesAMadeUpMissingOrReplacedTokenAndPassesTheLatest() throws Exception {
        String check = "/manager/community/auth/user/checkToken", gone = "登录已失效，请重新登录";
        // Two sign-ins in a row: the second replaces the first, so replaced is refused below while
        // latest passes.
        String replaced = loginAdmin();
        String latest = loginAdmin();
        // A request with no token header at all gets the same expired-login message as a made-up
        // token.
        mockMvc.perform(post(check)).andExpect(jsonPath("$.msg").value(gone));
        mockMvc.perform(post(check).header("token", "made-up")).andExpect(jsonPath("$.msg").value(gone));
        mockMvc.perform(post(check).header("token", replaced)).andExpect(jsonPath("$.msg").value(gone));
        mockMvc.perform(post(check).header("token", latest)).andExpect(jsonPath("$.status").value(200));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheSignInMessage() throws Exception {
        loginAdmin();
        // Sent without a token header; the wrong password alone brings status 500 and the
        // wrong-credentials message.
        mockMvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders
                .post("/manager/community/auth/user/login").contentType("application/json")
                .content("{\"userName\":\"" + ADMIN_NAME + "\",\"password\":\"wrong\"}"))
                .andExpect(jsonPath("$.status").value(500))
                .andExpect(jsonPath("$.msg").value("用户名或密码错误"));
    }

    @Test
    public void aStoresUserSignsInToItsStoreAnotherAppWithoutAStoreIsRefusedAndABadTokenIsTurnedAway() throws Exception {
        // Milliseconds times 1000 plus 999 gives this run's store id; a clock of 5 ms would give
        // 5999.
        long id = System.currentTimeMillis() * 1000 + 999;
        String app = "app" + id;
        jdbcTemplate.update("INSERT INTO community.s_store_info (id, app_id, is_deleted) VALUES (?, ?, 0)", id, app);
        // Two users: app, whose app_id matches the store row, and app + "x", whose app_id matches
        // no store.
        jdbcTemplate.update("INSERT INTO community.uc_user (user_id, user_name, password, app_id, status)"
                + " VALUES (?, ?, 'pw', ?, 0), (?, ?, 'pw', ?, 0)", app, app, app, app + "x", app + "x", app + "x");
        postJson("/manager/community/auth/user/login", "{\"userName\":\"" + app + "\",\"password\":\"pw\"}")
                .andExpect(jsonPath("$.data.storeId").value("" + id));
        postJson("/manager/community/auth/user/login", "{\"userName\":\"" + app + "x\",\"password\":\"pw\"}")
                .andExpect(jsonPath("$.msg").value("没有对应商户"));
        // A bad token on another endpoint gets the same expired-login message, so the check is not
        // limited to checkToken.
        mockMvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders
                .post("/manager/community/store/slimlist").header("token", "bad"))
                .andExpect(jsonPath("$.msg").value("登录已失效，请重新登录"));
        // Soft-deletes the store; this runs only when every assertion above has passed.
        jdbcTemplate.update("UPDATE community.s_store_info SET is_deleted = 1 WHERE id = ?", id);
    }

    @Test
    public void aHolderOfTheSystemUserTagSignsInAsASystemUser() throws Exception {
        String name = "sys" + System.nanoTime();
        // INSERT IGNORE keeps reruns from failing on the fixed tag id, and the link below finds
        // the tag by app and title.
        jdbcTemplate.update("INSERT IGNORE INTO community.uc_tag (id, tag_key, tag_title, app_id) VALUES ('system-user', 'system', '系统用户', 'manager')");
        jdbcTemplate.update("INSERT INTO community.uc_user (user_id, user_name, password, app_id, status) VALUES (?, ?, 'pw', 'manager', 0)", name, name);
        jdbcTemplate.update("INSERT INTO community.uc_tag_user (tag_id, user_id) SELECT id, ? FROM community.uc_tag"
                + " WHERE app_id = 'manager' AND tag_title = '系统用户'", name);
        postJson("/manager/community/auth/user/login", "{\"userName\":\"" + name + "\",\"password\":\"pw\"}")
                .andExpect(jsonPath("$.data.systemUser").value(1));
    }
}
