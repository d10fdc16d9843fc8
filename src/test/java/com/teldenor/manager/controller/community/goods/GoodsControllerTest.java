/*
 * Drives the goods management endpoints through MockMvc as the goods administrator from
 * GoodsTestBase. Each test creates its own good through base/edit, with a nano-time title so that
 * runs and tests do not match each other's rows. The shared helpers build request bodies and query
 * getList by title inside a sales window that covers the dates form sends. Each test writes one
 * area of a good (sections, list fields, time filters, store copies, SKUs) and reads it back. Some
 * results are also checked directly in the database through jdbcTemplate.
 */
package com.teldenor.manager.controller.community.goods;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class GoodsControllerTest extends GoodsTestBase {

    static final String GOODS = "/manager/community/goods/";
    /**
     * Milliseconds in one day; every time range below is NOW plus or minus whole or half days.
     */
    static final long DAY = 86400000L;
    /**
     * Fixed once when the class loads, so the windows that form sends and the ranges the tests
     * query are measured from the same instant.
     */
    static final long NOW = System.currentTimeMillis();

    /** Creates a good of the signed-in group (store 0) through base/edit and answers its id. */
    long createGood(String title, int qty) throws Exception {
        // Fails the calling test unless status is 200, then takes data.goodId from the raw reply,
        // which is all the callers need.
        String reply = postJson(GOODS + "base/edit", form(title, qty)).andExpect(jsonPath("$.status").value(200))
                .andReturn().getResponse().getContentAsString();
        return JSON.parseObject(reply).getJSONObject("data").getLongValue("goodId");
    }

    /** The base section as the form sends it. */
    static Map<String, Object> form(String title, int qty) {
        // Sends type 1 with a sales window of one day either side of NOW and a show window of two
        // days either side; the time-filter test counts on these widths.
        Map<String, Object> good = new HashMap<>();
        good.put("title", title);
        good.put("shortTitle", title);
        good.put("goodCode", "C" + title);
        good.put("type", 1);
        good.put("price", 9.9);
        good.put("groupPrice", 8.8);
        good.put("costPrice", 5);
        good.put("originalPrice", 12);
        good.put("qty", qty);
        good.put("goodsSalesTimes", Arrays.asList(NOW - DAY, NOW + DAY));
        good.put("goodsShowTimes", Arrays.asList(NOW - 2 * DAY, NOW + 2 * DAY));
        good.put("afterSaleType", Arrays.asList(1, 2));
        good.put("detailImages", Arrays.asList("a.jpg", "b.jpg"));
        return good;
    }

    private Map<String, Object> edit(long id, String title) {
        // Resends the whole form with qty 0 and adds goodId, so base/edit updates that good in
        // place instead of creating another.
        Map<String, Object> good = form(title, 0);
        good.put("goodId", id);
        return good;
    }

    private JSONObject listOne(String title) throws Exception {
        // getList needs a time range, and NOW plus or minus two days covers the sales window from
        // form; callers read content[0] or totalElements from the answered data object.
        Map<String, Object> query = new HashMap<>();
        query.put("pageSize", 10);
        query.put("title", title);
        query.put("goodsSalesTime", Arrays.asList(NOW - 2 * DAY, NOW + 2 * DAY));
        String reply = postJson(GOODS + "getList", query).andReturn().getResponse().getContentAsString();
        return JSON.parseObject(reply).getJSONObject("data");
    }

    private Map<String, Object> body(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Arguments are read two at a time: the even positions must be String keys and the odd
        // ones are their values. An odd count indexes past the end and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void sectionsAreWrittenAndReadBack() throws Exception {
        String title = "goods-" + System.nanoTime();
        long id = createGood(title, 100);
        // form sent two detail images and two after-sale types, hence both sizes of 2.
        postJson(GOODS + "base/get", body("goodId", id)).andExpect(jsonPath("$.data.title").value(title))
                .andExpect(jsonPath("$.data.qty").value(100)).andExpect(jsonPath("$.data.detailImages", hasSize(2)))
                .andExpect(jsonPath("$.data.afterSaleType", hasSize(2)));
        // The get that follows reads the same id and expects the new title, which shows the edit
        // changed the existing good.
        postJson(GOODS + "base/edit", edit(id, title + "-2"));
        postJson(GOODS + "base/get", body("goodId", id)).andExpect(jsonPath("$.data.title").value(title + "-2"));

        // The HTML detail is stored and is answered unchanged as the whole data field.
        postJson(GOODS + "oss/edit", body("goodId", id, "detailHtml", "<p>详情" + id + "</p>"));
        postJson(GOODS + "oss/get", body("goodId", id)).andExpect(jsonPath("$.data").value("<p>详情" + id + "</p>"));

        // pickUp needs a pay_set parameter for store 0. NOT EXISTS inserts one, with id 990000,
        // only when store 0 has none, so reruns and rows left by other tests stay as they are.
        jdbcTemplate.update("INSERT INTO community.sys_parameter (id, store_id, param_key, param_value) SELECT ?, 0, 'pay_set',"
                + " '{\"planPickgoodTimeOne\":2}' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM community.sys_parameter"
                + " WHERE store_id = 0 AND param_key = 'pay_set')", 990000L);
        // Type 2 takes a month-day text; get answers the month and the day as the separate strings
        // 3 and 15.
        postJson(GOODS + "pickUp/edit", body("goodId", id, "type", 2, "value", "3月15日")).andExpect(jsonPath("$.status").value(200));
        postJson(GOODS + "pickUp/get", body("goodId", id)).andExpect(jsonPath("$.data.month").value("3"))
                .andExpect(jsonPath("$.data.days").value("15"));

        // 百分比按×100录入与展示，截到两位；金额截到两位
        postJson(GOODS + "commission/edit", body("goodId", id, "commissionType", 1, "justCommission", 12.345,
                "recommendType", 2, "recommendCommission", 3.456));
        // Rounding would give 12.35 and 3.46, so these expected values show the digits are cut
        // off.
        postJson(GOODS + "commission/get", body("goodId", id)).andExpect(jsonPath("$.data.justCommissionStr").value("12.34"))
                .andExpect(jsonPath("$.data.recommendCommissionStr").value("3.45"));

        // A city id offset from the good id is unique per good, and INSERT IGNORE lets a rerun
        // pass. Its father is 990000, the same parentId sent below, and saleRules/get turns the id
        // back into the city's name as label.
        long city = 880000000L + id;
        jdbcTemplate.update("INSERT IGNORE INTO community.sys_city (city_id, city, father) VALUES (?, ?, '990000')", city, "城" + city);
        postJson(GOODS + "saleRules/edit", body("goodId", id, "excludedAreas", Arrays.asList(body("id", city, "parentId", 990000))));
        postJson(GOODS + "saleRules/get", body("goodId", id)).andExpect(jsonPath("$.data.excludedAreas[*].label", hasItem("城" + city)));
    }

    @Test
    public void theDeprecatedAddOrUpdateAddsAGoodOfTheCallersStore() throws Exception {
        String title = "old-" + System.nanoTime();
        // The single-call save is checked only through its effects: the good is found by title
        // with currentQty 7, and its row carries store_id 0.
        postJson(GOODS + "addOrUpdate", form(title, 7)).andExpect(jsonPath("$.status").value(200));
        JSONObject row = listOne(title).getJSONArray("content").getJSONObject(0);
        org.junit.Assert.assertEquals(7, row.getIntValue("currentQty"));
        org.junit.Assert.assertEquals(0L, (long) jdbcTemplate.queryForObject("SELECT store_id FROM community.g_goods WHERE good_id = ?",
                Long.class, row.getLongValue("goodId")));
    }

    @Test
    public void listShowsStatusSortSalesAndHidesDeleted() throws Exception {
        String title = "list-" + System.nanoTime();
        long id = createGood(title, 100);
        postJson(GOODS + "status/edit", body("goodId", id, "status", 1));
        // sort and showSalesCount take the id and the value as strings.
        postJson(GOODS + "sort", body("goodId", String.valueOf(id), "sort", "7"));
        postJson(GOODS + "showSalesCount", body("goodId", String.valueOf(id), "showSalesCount", "500"));
        // 订单卖出 37 件之外，后台把库存设为 60：销量 = 总量 - 当前库存
        jdbcTemplate.update("UPDATE community.g_goods_stock SET current_qty = 63, usable_qty = 63 WHERE good_id = ?", id);
        // After the stock is set by hand to 60, salesCount still reads 37. For sales = total -
        // current to hold, the total must drop from 100 to 97 rather than the change counting as
        // sales.
        postJson(GOODS + "stock/lockUserStock", body("goodId", id, "qty", 60)).andExpect(jsonPath("$.status").value(200));
        JSONObject row = listOne(title).getJSONArray("content").getJSONObject(0);
        org.junit.Assert.assertEquals(1, row.getIntValue("status"));
        org.junit.Assert.assertEquals(7, row.getIntValue("sort"));
        org.junit.Assert.assertEquals(500, row.getIntValue("showSalesCount"));
        org.junit.Assert.assertEquals(37, row.getIntValue("salesCount"));
        org.junit.Assert.assertEquals(60, row.getIntValue("currentQty"));

        postJson(GOODS + "batchStatus", body("goodIds", Arrays.asList(id), "status", 2));
        org.junit.Assert.assertEquals(2, listOne(title).getJSONArray("content").getJSONObject(0).getIntValue("status"));
        // The plugin search by title answers this good first.
        postJson(GOODS + "plugin", body("title", title)).andExpect(jsonPath("$.data.list[0].goodId").value(id));
        // After the delete, the title query counts 0, so deleted goods drop out of getList.
        postJson(GOODS + "del", body("goodId", id));
        org.junit.Assert.assertEquals(0, listOne(title).getIntValue("totalElements"));
    }

    @Test
    public void listNeedsATimeRangeAndPrefersTheSalesTime() throws Exception {
        String title = "time-" + System.nanoTime();
        createGood(title, 1);
        // With neither a sales nor a show range, getList answers status 502 with the time-required
        // message.
        postJson(GOODS + "getList", body("pageSize", 10, "title", title)).andExpect(jsonPath("$.status").value(502))
                .andExpect(jsonPath("$.msg").value("时间不能为空"));
        // 展示时间可不设
        Map<String, Object> noShow = form(title + "-noshow", 1);
        // A second good without show times is still accepted. Its title starts with the first
        // title, so the title filter matches both goods, and a count of 2 means both were found.
        noShow.remove("goodsShowTimes");
        postJson(GOODS + "base/edit", noShow);
        // NOW-DAY..NOW overlaps the sales window NOW-DAY..NOW+DAY of both goods.
        postJson(GOODS + "getList", body("pageSize", 10, "title", title, "goodsSalesTime", Arrays.asList(NOW - DAY, NOW)))
                .andExpect(jsonPath("$.data.totalElements").value(2));
        // 查询范围落在商品的销售（或展示）期内，也查得到
        postJson(GOODS + "getList", body("pageSize", 10, "title", title, "goodsSalesTime", Arrays.asList(NOW - DAY / 2, NOW + DAY / 2)))
                .andExpect(jsonPath("$.data.totalElements").value(2));
        // Only the first good has a show window, so a show-only range finds 1.
        postJson(GOODS + "getList", body("pageSize", 10, "title", title, "goodsShowTime", Arrays.asList(NOW - DAY, NOW + DAY)))
                .andExpect(jsonPath("$.data.totalElements").value(1));
        // 展示时间在范围内、销售时间不在：以销售时间为准，查不到
        postJson(GOODS + "getList", body("pageSize", 10, "title", title,
                "goodsSalesTime", Arrays.asList(NOW + 10 * DAY, NOW + 11 * DAY), "goodsShowTime", Arrays.asList(NOW - DAY, NOW)))
                .andExpect(jsonPath("$.data.totalElements").value(0));
        // NOW-3D..NOW-D overlaps the first good's show window NOW-2D..NOW+2D only at its start,
        // and that is enough to find it.
        postJson(GOODS + "getList", body("pageSize", 10, "title", title, "goodsShowTime", Arrays.asList(NOW - 3 * DAY, NOW - DAY)))
                .andExpect(jsonPath("$.data.totalElements").value(1));
        // A title that matches nothing makes export answer -1 with the nothing-to-export message.
        postJson(GOODS + "export", body("title", title + "-none", "goodsShowTime", Arrays.asList(NOW - 3 * DAY, NOW - DAY)))
                .andExpect(jsonPath("$.status").value(-1)).andExpect(jsonPath("$.msg").value("没有相关数据可导出"));
        // A goodId that is not a number is answered with 400 before the sort is applied.
        postJson(GOODS + "sort", body("goodId", "x1", "sort", "1")).andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.msg").value("商品ID有误"));
    }

    @Test
    public void copiesToStoresAndKeepsThemInStep() throws Exception {
        String title = "copy-" + System.nanoTime();
        long id = createGood(title, 10);
        // A store id near 990000 taken from nano time; INSERT IGNORE keeps any row that already
        // has it.
        long store = 990000 + System.nanoTime() % 9000;
        jdbcTemplate.update("INSERT IGNORE INTO community.s_store_info (id, store_name, good_group, is_deleted) VALUES (?, ?, 1, 0)",
                store, "门店" + store);
        // groupStock 1 is read back below as copyByGroup 1 on the copy, and copy/stores lists the
        // store id as a string key.
        postJson(GOODS + "copy/do", body("goodId", id, "storeIds", Arrays.asList(store), "groupStock", 1));
        postJson(GOODS + "copy/stores", body("goodId", id))
                .andExpect(jsonPath("$.data.copiedStores[*].key", hasItem(String.valueOf(store))));
        // queryForObject needs exactly one copy row pointing back to the source through
        // relation_good_id.
        Long copy = jdbcTemplate.queryForObject("SELECT good_id FROM community.g_goods WHERE relation_good_id = ?", Long.class, id);
        postJson(GOODS + "price", body("goodId", id, "storeId", store, "price", 7.5));
        postJson(GOODS + "base/edit", edit(id, title + "-new"));
        postJson(GOODS + "refresh", body("goodId", id, "storeIds", Arrays.asList(store), "labelIds", Arrays.asList(1)));
        // After refresh the copy has the source's new title and qty 10, yet it keeps its own store
        // price of 7.5 and copyByGroup 1.
        postJson(GOODS + "base/get", body("goodId", copy)).andExpect(jsonPath("$.data.title").value(title + "-new"))
                .andExpect(jsonPath("$.data.price").value(7.5)).andExpect(jsonPath("$.data.copyByGroup").value(1))
                .andExpect(jsonPath("$.data.qty").value(10));
        postJson(GOODS + "resume", body("goodId", id, "goodsSalesTimes", Arrays.asList(NOW + 5 * DAY, NOW + 6 * DAY),
                "goodsShowTimes", Arrays.asList(NOW + 5 * DAY, NOW + 6 * DAY)));
        // Resume sets status 1 and stores the sales start in whole seconds: (NOW + 5 * DAY) / 1000
        // * 1000 drops the milliseconds, so 1234567 becomes 1234000.
        postJson(GOODS + "base/get", body("goodId", id)).andExpect(jsonPath("$.data.status").value(1))
                .andExpect(jsonPath("$.data.goodsSalesTimes[0]").value((NOW + 5 * DAY) / 1000 * 1000));
        // The label list is expected to hold exactly 10 entries.
        postJson(GOODS + "labels", "{}").andExpect(jsonPath("$.data", hasSize(10)));
    }

    @Test
    public void skusCarrySpecsStockAndLockOnceStockMoves() throws Exception {
        long id = createGood("sku-" + System.nanoTime(), 5);
        // Two SKUs under one spec type with totals 30 and 20; only the first carries a commission.
        List<Map<String, Object>> skus = Arrays.asList(
                body("price", 10, "costPrice", 6, "originalPrice", 12, "totalQty", 30, "commissionType", 2, "justCommission", 1,
                        "specExtends", Arrays.asList(body("specTypeId", 1, "name", "颜色", "specValueId", 11, "value", "红"))),
                body("price", 11, "costPrice", 6, "originalPrice", 12, "totalQty", 20,
                        "specExtends", Arrays.asList(body("specTypeId", 1, "name", "颜色", "specValueId", 12, "value", "蓝"))));
        postJson(GOODS + "addSkus", body("goodId", id, "goodGroup", 1, "skus", skus)).andExpect(jsonPath("$.data.skus", hasSize(2)));
        // Before any stock moves, the good is SKU-based but not yet active, and each SKU's current
        // stock equals its totalQty (30 for the first).
        postJson(GOODS + "getSkus", body("goodId", id, "goodGroup", 1)).andExpect(jsonPath("$.data.isSkued").value(1))
                .andExpect(jsonPath("$.data.isActived").value(0)).andExpect(jsonPath("$.data.skus", hasSize(2)))
                .andExpect(jsonPath("$.data.skus[0].currentQty").value(30))
                .andExpect(jsonPath("$.data.skus[1].specExtends[0].value").value("蓝"));
        // Rows whose sku_id equals good_id are left out, and the lowest remaining id is taken as
        // the SKU that the later get reads at skus[0].
        Long sku = jdbcTemplate.queryForObject("SELECT MIN(sku_id) FROM community.g_goods_sku WHERE good_id = ? AND sku_id <> good_id",
                Long.class, id);
        postJson(GOODS + "mgr/kdb/stock/lockUserStock", body("goodId", id, "skuId", sku, "qty", 25));
        // Setting the first SKU to 25 and then the good-level stock to 4 marks the good active,
        // and skus[0] then reads 25.
        postJson(GOODS + "mgr/stock/lockUserStock", body("goodId", id, "qty", 4));
        postJson(GOODS + "getSkus", body("goodId", id, "goodGroup", 1)).andExpect(jsonPath("$.data.isActived").value(1))
                .andExpect(jsonPath("$.data.skus[0].currentQty").value(25));
        // A goodGroup of 9 is answered with status 502.
        postJson(GOODS + "getSkus", body("goodId", id, "goodGroup", 9)).andExpect(jsonPath("$.status").value(502));
    }
}
