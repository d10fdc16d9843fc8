/*
 * Creates a top-level goods category and a child under it, renames the child, then checks the
 * flat, tree, drop-down and second-level lists for goodGroup 1. Ids are looked up by category
 * name, so each name carries a nanoTime suffix to keep it unique.
 */
package com.teldenor.manager.controller.community.goods;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;


public class CategoryControllerTest extends GoodsTestBase {

    private static final String URL = "/manager/community/goods/category/";

    @Test
    public void categoriesAreAddedEditedAndListed() throws Exception {
        String name = "cat-" + System.nanoTime();
        // pid 0 makes this a top-level category.
        postJson(URL + "addOrUpdate", "{\"pid\":0,\"goodGroup\":1,\"name\":\"" + name + "\"}").andExpect(jsonPath("$.status").value(200));
        // The generated id is read back through the unique name.
        Long top = jdbcTemplate.queryForObject("SELECT category_id FROM community.g_goods_category WHERE name = ?", Long.class, name);
        // This variant answers with the string "SUCCESS" as data rather than only a status.
        postJson(URL + "addOrUpdateCmt", "{\"pid\":" + top + ",\"goodGroup\":1,\"name\":\"" + name + "-child\"}")
                .andExpect(jsonPath("$.data").value("SUCCESS"));
        Long child = jdbcTemplate.queryForObject("SELECT category_id FROM community.g_goods_category WHERE name = ?", Long.class,
                name + "-child");
        // Passing categoryId makes this call an update: it renames the child to "-2" and enables
        // it. Its response is not checked, but the lists below depend on it.
        postJson(URL + "addOrUpdate", "{\"categoryId\":" + child + ",\"pid\":" + top + ",\"goodGroup\":1,\"name\":\"" + name
                + "-2\",\"isEnable\":1}");

        // The renamed child is the only category under top, so it is first.
        postJson(URL + "getListByPid", "{\"pid\":" + top + "}").andExpect(jsonPath("$.data[0].name").value(name + "-2"));
        // jsonPath reads a small number as an Integer, so top is compared through intValue.
        postJson(URL + "getDetail", "{\"id\":" + child + "}").andExpect(jsonPath("$.data.pid").value(top.intValue()));
        // getList returns a tree; the filter finds the new top category and checks its children.
        postJson(URL + "getList", "{\"goodGroup\":1}").andExpect(jsonPath("$.data[?(@.name == '" + name + "')].children[0].name",
                hasItem(name + "-2")));
        // The drop-down list shows the top category by name.
        postJson(URL + "dropList", "{\"goodGroup\":1}").andExpect(jsonPath("$.data[*].name", hasItem(name)));
        // The second-level list puts the name under value, so the renamed child appears there.
        postJson(URL + "secondList", "{\"goodGroup\":1}").andExpect(jsonPath("$.data[*].value", hasItem(name + "-2")));
        // goodGroup 9 is refused with status 400.
        postJson(URL + "secondList", "{\"goodGroup\":9}").andExpect(jsonPath("$.status").value(400));
    }
}
