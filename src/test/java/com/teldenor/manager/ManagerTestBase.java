package com.teldenor.manager;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import com.alibaba.fastjson.JSON;

import stubs.StubsApplication;

/**
 * Every test runs against one shared manager context, with the stand-in (stubs/) started first in
 * the same JVM on port STUBS_PORT (default 9090), and the real MariaDB and Redis.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = ManagerApplication.class)
@AutoConfigureMockMvc
public abstract class ManagerTestBase {

    /** The group's administrator, signed in on the manager's own app (store 0). */
    protected static final String ADMIN_USER_ID = "test-admin";
    protected static final String ADMIN_NAME = "admin";
    protected static final String ADMIN_PASSWORD = "admin-pass";

    static {
        StubsApplication.start();
    }

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    private String token;

    /** Signs a user in through the login endpoint and answers the token of its reply. */
    protected String login(String userName, String password) throws Exception {
        String reply = mockMvc.perform(post("/manager/community/auth/user/login")
                .contentType(MediaType.APPLICATION_JSON)
                .content("{\"userName\":\"" + userName + "\",\"password\":\"" + password + "\"}"))
                .andReturn().getResponse().getContentAsString();
        return JSON.parseObject(reply).getJSONObject("data").getString("token");
    }

    /** Puts in the group administrator (the user centre's user row and the admin row) and signs in. */
    protected String loginAdmin() throws Exception {
        jdbcTemplate.update("INSERT IGNORE INTO community.uc_user (user_id, user_name, password, real_name, app_id, status)"
                + " VALUES (?, ?, ?, '管理员', 'manager', 0)", ADMIN_USER_ID, ADMIN_NAME, ADMIN_PASSWORD);
        jdbcTemplate.update("INSERT IGNORE INTO community.s_manager_admin (id, user_id) VALUES (?, ?)",
                ADMIN_USER_ID, ADMIN_USER_ID);
        return login(ADMIN_NAME, ADMIN_PASSWORD);
    }

    /** The token of this test's signed-in administrator. */
    protected String token() throws Exception {
        if (token == null) {
            token = loginAdmin();
        }
        return token;
    }

    /** POSTs a JSON body as the signed-in administrator. */
    protected ResultActions postJson(String url, Object body) throws Exception {
        return mockMvc.perform(post(url).header("token", token())
                .contentType(MediaType.APPLICATION_JSON)
                .content(body instanceof String ? (String) body : JSON.toJSONString(body)));
    }
}
