package com.teldenor.manager.controller.community.stores;

import java.util.concurrent.ThreadLocalRandom;

import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import com.teldenor.manager.ManagerTestBase;

/**
 * Helpers of the store and settings tests: a province, city and two districts with fresh codes,
 * a store row, and a signed-in user of the manager's app of its own (so that switching its store
 * touches no other test's caller).
 */
public abstract class StoreTestSupport extends ManagerTestBase {

    /** Province p, city p+100, districts p+101 (status 0) and p+102 (status 1); names end in p. */
    protected int region() {
        int p = ThreadLocalRandom.current().nextInt(100000, 2000000) * 1000;
        jdbcTemplate.update("INSERT INTO community.sys_province (province_id, province) VALUES (?, ?)", p, "省" + p);
        jdbcTemplate.update("INSERT INTO community.sys_city (city_id, city, father) VALUES (?, ?, ?)", p + 100, "市" + p, "" + p);
        jdbcTemplate.update("INSERT INTO community.sys_area (area_id, area, father, status) VALUES (?, ?, ?, 0), (?, ?, ?, 1)",
                p + 101, "区" + p, "" + (p + 100), p + 102, "关" + p, "" + (p + 100));
        return p;
    }

    /** A live store in the region's city, written as the store service writes it. */
    protected long store(int region) {
        long id = System.currentTimeMillis() * 1000 + ThreadLocalRandom.current().nextInt(1000);
        jdbcTemplate.update("INSERT INTO community.s_store_info (id, user_id, store_name, city_code, available_good_groups, is_deleted)"
                + " VALUES (?, ?, ?, ?, '1', 0)", id, "" + (region + 100), "商户" + id, region + 100);
        return id;
    }

    /** Signs in a new user of the manager's app and answers its token. */
    protected String userToken() throws Exception {
        String name = "u" + System.nanoTime();
        jdbcTemplate.update("INSERT INTO community.uc_user (user_id, user_name, password, real_name, app_id, status)"
                + " VALUES (?, ?, 'pw', '用户', 'manager', 0)", name, name);
        return login(name, "pw");
    }

    protected ResultActions post(String url, String token, String body) throws Exception {
        return mockMvc.perform(MockMvcRequestBuilders.post(url)
                .header("token", token).contentType(MediaType.APPLICATION_JSON).content(body));
    }
}
