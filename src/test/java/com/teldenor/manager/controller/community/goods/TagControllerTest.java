package com.teldenor.manager.controller.community.goods;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;


public class TagControllerTest extends GoodsTestBase {

    private static final String URL = "/manager/community/goods/tag/";

    @Test
    public void tagsAreSavedPagedAndListed() throws Exception {
        String name = "tag-" + System.nanoTime();
        postJson(URL + "addOrUpdate", "{\"goodGroup\":1,\"name\":\"" + name + "\",\"sort\":2000000000}");
        // Looked up by its unique name to get the id that the later update needs.
        Long id = jdbcTemplate.queryForObject("SELECT id FROM community.g_goods_tag WHERE name = ?", Long.class, name);
        // 第0页按第1页查
        postJson(URL + "getListByPage", "{\"goodGroup\":1,\"currentPage\":0,\"pageSize\":50}")
                .andExpect(jsonPath("$.data.content[*].name", hasItem(name)));
        postJson(URL + "getList", "{\"goodGroup\":1}").andExpect(jsonPath("$.data[*].name", hasItem(name)));
        // Sending the id makes addOrUpdate change the existing tag rather than add a second one
        // with the same name.
        postJson(URL + "addOrUpdate", "{\"id\":" + id + ",\"goodGroup\":1,\"name\":\"" + name + "\",\"isEnable\":0}");
        postJson(URL + "getList", "{\"goodGroup\":1}").andExpect(jsonPath("$.data[*].name", not(hasItem(name))));
    }
}
