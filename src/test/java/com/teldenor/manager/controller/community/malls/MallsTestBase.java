package com.teldenor.manager.controller.community.malls;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

import com.alibaba.fastjson.JSON;
import com.teldenor.manager.ManagerTestBase;

/** Helpers of the malls tests: a unique suffix, a store's sign-in and calls with a given token. */
public abstract class MallsTestBase extends ManagerTestBase {

    protected final String sfx = Long.toString(System.nanoTime(), 36);

    private String group;

    /**
     * The token of this area's own group administrator (store 0); a user of its own, so that other
     * tests signing the shared administrator in again do not end this one's login.
     */
    protected String group() throws Exception {
        if (group == null) {
            jdbcTemplate.update("INSERT IGNORE INTO community.uc_user (user_id, user_name, password, real_name, app_id, status)"
                    + " VALUES ('malls-group', 'malls-group', 'pw', '管理员', 'manager', 0)");
            group = login("malls-group", "pw");
        }
        return group;
    }

    /** Puts in a live store of that good group with its own user, signs the user in and answers the token. */
    protected String signInStore(long storeId, int goodGroup) throws Exception {
        String app = "malls-app-" + storeId;
        jdbcTemplate.update("INSERT INTO community.uc_user (user_id, user_name, password, real_name, app_id, status)"
                + " VALUES (?, ?, 'pw', '店长', ?, 0)", "malls-" + storeId, "malls-" + storeId, app);
        jdbcTemplate.update("INSERT INTO community.s_store_info (id, app_id, store_name, good_group, available_good_groups,"
                + " is_deleted) VALUES (?, ?, ?, ?, ?, 0)", storeId, app, "商户" + storeId, goodGroup, String.valueOf(goodGroup));
        return login("malls-" + storeId, "pw");
    }

    /** A store id no other test uses. */
    protected static long newStoreId() {
        return 900000000L + System.nanoTime() % 100000000L;
    }

    /** POSTs a JSON body with that token. */
    protected ResultActions postJson(String token, String url, Object body) throws Exception {
        return mockMvc.perform(post(url).header("token", token).contentType(MediaType.APPLICATION_JSON)
                .content(body instanceof String ? (String) body : JSON.toJSONString(body)));
    }

    /** POSTs query parameters (name, value, ...) with that token. */
    protected ResultActions postParams(String token, String url, String... params) throws Exception {
        org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder req = post(url).header("token", token);
        for (int i = 0; i < params.length; i += 2) {
            req.param(params[i], params[i + 1]);
        }
        return mockMvc.perform(req);
    }

    /** The data of a reply, as text. */
    protected static String data(ResultActions result) throws Exception {
        return JSON.parseObject(result.andReturn().getResponse().getContentAsString()).getString("data");
    }
}
