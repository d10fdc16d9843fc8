/*
 * Adds a spec type under a category id made from nano time, disables it, and expects it back by
 * category with isEnable 0. It then adds a value to that type and lists it. A type sent without
 * categoryId is answered with HTTP 400 rather than with a status field in the body.
 */
package com.teldenor.manager.controller.community.goods;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;


public class SpecControllerTest extends GoodsTestBase {

    private static final String URL = "/underline/goods/spec/";

    @Test
    public void specTypesAndValuesAreAddedAndListed() throws Exception {
        long category = System.nanoTime();
        postJson(URL + "addSpecType", "{\"categoryId\":" + category + ",\"name\":\"尺码\",\"needImage\":1}");
        // A fresh category holds only this type, so queryForObject finds one row.
        Long type = jdbcTemplate.queryForObject("SELECT id FROM community.g_goods_spec_type WHERE category_id = ?", Long.class, category);
        postJson(URL + "updateTypeEnable", "{\"id\":" + type + ",\"isEnable\":0}");
        postJson(URL + "getTypeListByCategory", "{\"id\":" + category + "}").andExpect(jsonPath("$.data[0].name").value("尺码"))
                .andExpect(jsonPath("$.data[0].isEnable").value(0));
        postJson(URL + "addSpecValue", "{\"specTypeId\":" + type + ",\"value\":\"XL\",\"keyWord\":\"X\",\"sort\":2}");
        postJson(URL + "getValueListByType", "{\"id\":" + type + "}").andExpect(jsonPath("$.data[0].value").value("XL"));
        postJson(URL + "addSpecType", "{\"name\":\"无分类\"}").andExpect(status().isBadRequest());
    }
}
