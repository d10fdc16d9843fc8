package com.teldenor.manager.controller.community.goods;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;


public class CategoryShowControllerTest extends GoodsTestBase {

    private static final String URL = "/manager/community/goods/category/show/";

    @Test
    public void showCategoriesAreSavedAndListedWithNames() throws Exception {
        // The nanosecond suffix keeps the name unique across runs.
        String name = "show-" + System.nanoTime();
        postJson("/manager/community/goods/category/addOrUpdate", "{\"pid\":0,\"goodGroup\":2,\"name\":\"" + name + "\"}");
        // queryForObject throws unless exactly one row matches the name.
        Long id = jdbcTemplate.queryForObject("SELECT category_id FROM community.g_goods_category WHERE name = ?", Long.class, name);
        postJson(URL + "edit", "{\"goodGroup\":2,\"categoryList\":\"" + id + "\"}")
                .andExpect(jsonPath("$.data.categoryList").value(String.valueOf(id)));
        postJson(URL + "list", "{\"goodGroup\":2}").andExpect(jsonPath("$.data[0].categoryNames").value(name));
        postJson(URL + "list", "{\"goodGroup\":7}").andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.msg").value("未支持的产品线类型"));
    }
}
