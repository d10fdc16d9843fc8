package stubs;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the goods service (hsyx-goods): goods by section, stock, status, copies to stores,
 * SKUs and subject coupons, written to the goods tables that the manager reads. Every change to a
 * good, its stock or its commission is recorded in s_entity_modify_logs, which the goods history
 * reads. Goods, SKUs, stock rows and commission rows take their ids from one sequence, since the
 * history looks a good's, its stock's and its commission's log rows up by id together.
 */
@RestController
public class GoodsStub {

    private static final String GOOD = "GGoods", STOCK = "GGoodsStock", COMMISSION = "GGoodsCommunityCommission";
    private static final AtomicLong LOG_SEQ = new AtomicLong();

    @Autowired
    private JdbcTemplate jdbc;

    // ---- goods sections ----

    /** The old form's save: the same write, answered without the good. */
    @PostMapping("/underline/goods/addOrUpdate")
    public Map<String, Object> addOrUpdate(@RequestBody Map<String, Object> dto) {
        base(dto);
        return Replies.ok(null);
    }

    @PostMapping("/underline/goods/base/addOrEdit")
    public Map<String, Object> base(@RequestBody Map<String, Object> dto) {
        Long goodId = num(dto.get("goodId"));
        List<Long> sales = ids(dto.get("goodsSalesTimes")), shows = ids(dto.get("goodsShowTimes"));
        Object[] values = {dto.get("goodGroup") == null ? 1 : dto.get("goodGroup"), dto.get("type"), dto.get("title"), dto.get("shortTitle"), dto.get("goodCode"),
                orZero(dto.get("supplierId")), dto.get("goodsCategoryId"), dto.get("goodsCategoryParentId"), dto.get("price"),
                dto.get("groupPrice"), dto.get("costPrice"), dto.get("originalPrice"), time(sales, 0), time(sales, 1),
                time(shows, 0), time(shows, 1), join(dto.get("goodsTags")), join(dto.get("afterSaleType")),
                orZero(dto.get("sort")), System.currentTimeMillis()};
        String cols = "good_group, type, title, short_title, good_code, supplier_id, goods_category_id, goods_category_parent_id,"
                + " price, group_price, cost_price, original_price, goods_sales_begin_time, goods_sales_end_time,"
                + " goods_show_begin_time, goods_show_end_time, goods_tag, after_sale_type, sort, sync_time";
        Map<String, Object> before = null;
        if (goodId == null) {
            goodId = nextId();
            jdbc.update("INSERT INTO community.g_goods (" + cols + ", good_id, store_id, status, create_time)"
                    + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,0,?)", concat(values, goodId,
                    orZero(dto.get("storeId")), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())));
            jdbc.update("INSERT INTO community.g_goods_sku (sku_id, good_id, store_id, price, cost_price, original_price)"
                    + " VALUES (?,?,?,?,?,?)", goodId, goodId, orZero(dto.get("storeId")), dto.get("price"), dto.get("costPrice"),
                    dto.get("originalPrice"));
            int qty = ((Number) orZero(dto.get("qty"))).intValue();
            jdbc.update("INSERT INTO community.g_goods_stock (id, good_id, sku_id, type, total_qty, current_qty, usable_qty)"
                    + " VALUES (?,?,?,2,?,?,?)", nextId(), goodId, goodId, qty, qty, qty);
            log(STOCK, stockRow(goodId, goodId).get("id"), "新增库存", null, stockRow(goodId, goodId), 1, dto);
        } else {
            before = good(goodId);
            jdbc.update("UPDATE community.g_goods SET " + cols.replace(",", " = ?,") + " = ? WHERE good_id = ?",
                    concat(values, goodId));
        }
        jdbc.update("DELETE FROM community.g_goods_image WHERE good_id = ? AND type IN (1, 3)", goodId);
        images(goodId, dto.get("detailImages"), 1);
        images(goodId, dto.get("videos"), 3);
        log(GOOD, goodId, before == null ? "新增商品" : "修改商品基本信息", before, good(goodId), before == null ? 1 : 2, dto);
        Map<String, Object> vo = jdbc.queryForMap("SELECT good_id goodId, store_id storeId, good_group goodGroup, type, status,"
                + " title, short_title shortTitle, good_code goodCode, supplier_id supplierId, price, group_price groupPrice,"
                + " cost_price costPrice, original_price originalPrice, relation_good_id relationGoodId, is_skued isSkued, sort"
                + " FROM community.g_goods WHERE good_id = ?", goodId);
        return Replies.ok(vo);
    }

    @PostMapping("/underline/goods/oss/addOrEdit")
    public Map<String, Object> detailOss(@RequestBody Map<String, Object> dto) throws Exception {
        Long goodId = num(dto.get("goodId"));
        String fileName = "goods-detail-" + goodId + ".html";
        File dir = new File(System.getProperty("obs.local.dir", System.getProperty("java.io.tmpdir") + File.separator + "obs"));
        dir.mkdirs();
        Files.write(new File(dir, fileName).toPath(), String.valueOf(dto.get("detailHtml")).getBytes(StandardCharsets.UTF_8));
        return changeGood(goodId, "修改商品详情", "goods_detail_oss = ?", dto, fileName);
    }

    @PostMapping("/underline/goods/pickUp/addOrEdit")
    public Map<String, Object> pickUp(@RequestBody Map<String, Object> dto) {
        Object goodId = dto.get("goodId");
        if (jdbc.update("UPDATE community.g_goods_community_pick_up SET type = ?, value = ? WHERE good_id = ?",
                dto.get("type"), dto.get("value"), goodId) == 0) {
            jdbc.update("INSERT INTO community.g_goods_community_pick_up (good_id, type, value) VALUES (?,?,?)",
                    goodId, dto.get("type"), dto.get("value"));
        }
        return Replies.ok(jdbc.queryForMap("SELECT id, good_id goodId, type, value FROM community.g_goods_community_pick_up"
                + " WHERE good_id = ?", goodId));
    }

    /** Percent types (1) are entered ×100 and kept as fractions, as the manager's read shows them ×100. */
    @PostMapping("/underline/goods/commission/addOrEdit")
    public Map<String, Object> commission(@RequestBody Map<String, Object> dto) {
        Long goodId = num(dto.get("goodId"));
        Long skuId = dto.get("skuId") == null ? goodId : num(dto.get("skuId"));
        String[][] pairs = {{"commissionType", "justCommission", "type", "just_commission"},
                {"recommendType", "recommendCommission", "recommend_type", "recommend_commission"},
                {"operatorType", "operatorCommission", "operator_type", "operator_commission"},
                {"storeCmmType", "storeCommission", "store_cmm_type", "store_commission"},
                {"vipType", "vipCommission", "vip_type", "vip_commission"},
                {"parentType", "parentCommission", "parent_type", "parent_commission"}};
        List<Object> args = new ArrayList<>();
        StringBuilder set = new StringBuilder();
        for (String[] p : pairs) {
            Object type = dto.get(p[0]) == null ? 1 : dto.get(p[0]);
            Object amount = dto.get(p[1]);
            if (amount != null && ((Number) type).intValue() == 1) {
                amount = new BigDecimal(String.valueOf(amount)).movePointLeft(2);
            }
            set.append(set.length() == 0 ? "" : ", ").append(p[2]).append(" = ?, ").append(p[3]).append(" = ?");
            args.add(type);
            args.add(amount);
        }
        List<Map<String, Object>> old = jdbc.queryForList("SELECT * FROM community.g_goods_community_commission"
                + " WHERE good_id = ? AND sku_id = ?", goodId, skuId);
        if (old.isEmpty()) {
            jdbc.update("INSERT INTO community.g_goods_community_commission (id, good_id, sku_id) VALUES (?,?,?)", nextId(), goodId, skuId);
        }
        args.add(goodId);
        args.add(skuId);
        jdbc.update("UPDATE community.g_goods_community_commission SET " + set + " WHERE good_id = ? AND sku_id = ?", args.toArray());
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM community.g_goods_community_commission"
                + " WHERE good_id = ? AND sku_id = ?", goodId, skuId);
        log(COMMISSION, row.get("id"), "修改佣金", old.isEmpty() ? null : old.get(0), row, old.isEmpty() ? 1 : 2, dto);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", row.get("id"));
        vo.put("goodId", goodId);
        vo.put("skuId", skuId);
        vo.put("commissionType", row.get("type"));
        return Replies.ok(vo);
    }

    /** Areas keep provinces and the cities outside them, as the manager's getProvinceCityCodes does. */
    @PostMapping("/underline/goods/saleRules/addOrEdit")
    public Map<String, Object> saleRules(@RequestBody Map<String, Object> dto) {
        Long goodId = num(dto.get("goodId"));
        Map<String, Object> good = good(goodId);
        boolean expressHome = ((Number) good.get("type")).intValue() == 5 && ((Number) good.get("good_group")).intValue() == 1;
        jdbc.update("DELETE FROM community.g_goods_community_sales_rules WHERE good_id = ?", goodId);
        rule(goodId, expressHome ? 5 : 1, areas(dto.get("cityValues")), 0);
        rule(goodId, 5, areas(dto.get("excludedAreas")), 0);
        rule(goodId, 4, join(ids(dto.get("memberValue"), "id")), orZero(dto.get("isWhite")));
        return Replies.ok(null);
    }

    // ---- stock ----

    /** qty is the new stock; the total moves with it, so what was sold (total - current) stays. */
    @PostMapping({"/underline/goods/stock/lockUserStock", "/underline/goods/parcel/stock/lockUserStock",
            "/underline/goods/subject/stock/lockUserStock"})
    public Map<String, Object> lockUserStock(@RequestBody Map<String, Object> dto) {
        Long goodId = num(dto.get("goodId"));
        Long skuId = dto.get("skuId") == null ? goodId : num(dto.get("skuId"));
        Map<String, Object> before = stockRow(goodId, skuId);
        if (before == null) {
            return Replies.fail("未找到相关的商品库存信息");
        }
        jdbc.update("UPDATE community.g_goods_stock SET total_qty = total_qty + ? - current_qty,"
                + " usable_qty = usable_qty + ? - current_qty, current_qty = ? WHERE id = ?",
                dto.get("qty"), dto.get("qty"), dto.get("qty"), before.get("id"));
        jdbc.update("INSERT INTO community.g_goods_stock_record (good_id, sku_id, business_no) VALUES (?,?,1)", goodId, skuId);
        log(STOCK, before.get("id"), "修改库存", before, stockRow(goodId, skuId), 2, dto);
        return Replies.ok(null);
    }

    // ---- status, sort, delete ----

    @PostMapping("/underline/goods/status/edit")
    public Map<String, Object> status(@RequestBody Map<String, Object> dto) {
        return changeGood(num(dto.get("goodId")), "修改商品状态", "status = ?", dto, dto.get("status"));
    }

    @PostMapping("/underline/goods/status/batchUpdate")
    public Map<String, Object> batchStatus(@RequestBody Map<String, Object> dto) {
        for (Long goodId : ids(dto.get("goodIds"))) {
            changeGood(goodId, "修改商品状态", "status = ?", dto, dto.get("status"));
        }
        return Replies.ok(null);
    }

    @PostMapping("/underline/goods/sort/update")
    public Map<String, Object> sort(@RequestParam Long goodId, @RequestParam Integer sort) {
        return changeGood(goodId, "修改商品排序", "sort = ?", null, sort);
    }

    @PostMapping("/underline/goods/showSalesCount/update")
    public Map<String, Object> showSalesCount(@RequestParam Long goodId, @RequestParam Integer showSalesCount) {
        return changeGood(goodId, "修改展示销量", "show_sales_count = ?", null, showSalesCount);
    }

    @PostMapping("/underline/goods/delete")
    public Map<String, Object> delete(@RequestBody Map<String, Object> dto) {
        return changeGood(num(dto.get("goodId")), "删除商品", "is_delete_time = ?", dto, System.currentTimeMillis());
    }

    @PostMapping("/underline/goods/resume")
    public Map<String, Object> resume(@RequestBody Map<String, Object> dto) {
        List<Long> sales = ids(dto.get("goodsSalesTimes")), shows = ids(dto.get("goodsShowTimes"));
        return changeGood(num(dto.get("goodId")), "重新开团", "goods_sales_begin_time = ?, goods_sales_end_time = ?,"
                + " goods_show_begin_time = ?, goods_show_end_time = ?, status = 1", dto,
                time(sales, 0), time(sales, 1), time(shows, 0), time(shows, 1));
    }

    // ---- copies to stores ----

    private static final String COPIED = "good_group, type, status, title, short_title, good_code, supplier_id,"
            + " goods_category_id, goods_category_parent_id, price, group_price, cost_price, original_price,"
            + " goods_sales_begin_time, goods_sales_end_time, goods_show_begin_time, goods_show_end_time, goods_tag,"
            + " after_sale_type, goods_detail_oss, sort";

    @PostMapping("/underline/goods/copy/do")
    public Map<String, Object> copy(@RequestBody Map<String, Object> dto) {
        Long goodId = num(dto.get("goodId"));
        for (Long storeId : ids(dto.get("storeIds"))) {
            if (copyOf(goodId, storeId) != null) {
                continue;
            }
            long copyId = nextId();
            jdbc.update("INSERT INTO community.g_goods (good_id, store_id, relation_good_id, group_stock, create_time, " + COPIED
                    + ") SELECT ?, ?, good_id, ?, ?, " + COPIED + " FROM community.g_goods WHERE good_id = ?", copyId, storeId,
                    orZero(dto.get("groupStock")), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), goodId);
            jdbc.update("INSERT INTO community.g_goods_sku (sku_id, good_id, store_id, price, cost_price, original_price)"
                    + " SELECT ?, ?, ?, price, cost_price, original_price FROM community.g_goods WHERE good_id = ?",
                    copyId, copyId, storeId, goodId);
            jdbc.update("INSERT INTO community.g_goods_stock (id, good_id, sku_id, type) VALUES (?,?,?,2)", nextId(), copyId, copyId);
            log(GOOD, copyId, "复制商品", null, good(copyId), 1, dto);
        }
        return Replies.ok(null);
    }

    @PostMapping("/underline/goods/copy/stores")
    public Map<String, Object> copyStores(@RequestBody Map<String, Object> dto) {
        String copied = "SELECT g.store_id FROM community.g_goods g WHERE g.relation_good_id = ? AND g.is_delete_time = 0";
        String stores = "SELECT CAST(id AS CHAR) `key`, store_name `value` FROM community.s_store_info"
                + " WHERE is_deleted = 0 AND id <> 0 AND id ";
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("copiedStores", jdbc.queryForList(stores + "IN (" + copied + ") ORDER BY id", dto.get("goodId")));
        vo.put("copyableStores", jdbc.queryForList(stores + "NOT IN (" + copied + ") ORDER BY id", dto.get("goodId")));
        return Replies.ok(vo);
    }

    /** labelIds as in the manager's CopyLabelConstant: 1 title, 2 images, 3 detail, 4 category, 5 tags, 6 prices,
     * 7 commission, 8 pick-up, 9 sale areas, 10 sales times. */
    @PostMapping("/underline/goods/copy/refresh")
    public Map<String, Object> refresh(@RequestBody Map<String, Object> dto) {
        Long goodId = num(dto.get("goodId"));
        String[] columns = {"", "title, short_title", "", "goods_detail_oss", "goods_category_id, goods_category_parent_id",
                "goods_tag", "group_price, cost_price, original_price", "", "", "",
                "goods_sales_begin_time, goods_sales_end_time, goods_show_begin_time, goods_show_end_time"};
        List<Long> labels = ids(dto.get("labelIds"));
        String set = labels.stream().filter(l -> l > 0 && l < columns.length && !columns[l.intValue()].isEmpty())
                .flatMap(l -> java.util.Arrays.stream(columns[l.intValue()].split(",\\s*")))
                .map(c -> "c." + c + " = p." + c).collect(Collectors.joining(", "));
        List<Long> stores = ids(dto.get("storeIds"));
        List<Map<String, Object>> copies = jdbc.queryForList("SELECT good_id, store_id FROM community.g_goods"
                + " WHERE relation_good_id = ? AND is_delete_time = 0", goodId);
        for (Map<String, Object> c : copies) {
            long copyId = ((Number) c.get("good_id")).longValue();
            if (!stores.isEmpty() && !stores.contains(((Number) c.get("store_id")).longValue())) {
                continue;
            }
            Map<String, Object> before = good(copyId);
            if (!set.isEmpty()) {
                jdbc.update("UPDATE community.g_goods c JOIN community.g_goods p ON p.good_id = ? SET " + set
                        + " WHERE c.good_id = ?", goodId, copyId);
            }
            if (labels.contains(2L)) {
                copyRows("g_goods_image", "image, type, sort", goodId, copyId);
            }
            if (labels.contains(7L)) {
                jdbc.update("DELETE FROM community.g_goods_community_commission WHERE good_id = ? AND sku_id = ?", copyId, copyId);
                String cols = "type, just_commission, recommend_type, recommend_commission, operator_type, operator_commission,"
                        + " store_cmm_type, store_commission, vip_type, vip_commission, parent_type, parent_commission";
                jdbc.update("INSERT INTO community.g_goods_community_commission (id, good_id, sku_id, " + cols + ") SELECT ?, ?, ?, "
                        + cols + " FROM community.g_goods_community_commission WHERE good_id = ? AND sku_id = ?",
                        nextId(), copyId, copyId, goodId, goodId);
            }
            if (labels.contains(8L)) {
                copyRows("g_goods_community_pick_up", "type, value", goodId, copyId);
            }
            if (labels.contains(9L)) {
                copyRows("g_goods_community_sales_rules", "type, value, is_white", goodId, copyId);
            }
            log(GOOD, copyId, "刷新复制商品", before, good(copyId), 2, dto);
        }
        return Replies.ok(null);
    }

    @PostMapping("/underline/goods/copy/price")
    public Map<String, Object> outputPrice(@RequestBody Map<String, Object> dto) {
        Long copyId = copyOf(num(dto.get("goodId")), num(dto.get("storeId")));
        if (copyId == null) {
            return Replies.fail("未找到相关的复制商品");
        }
        return changeGood(copyId, "修改出货价", "price = ?", null, dto.get("price"));
    }

    // ---- SKUs ----

    /** The SKUs sent replace the good's SKUs; each gets its spec joins, stock and commission rows. */
    @PostMapping("/underline/goods/sku/addOrEdit")
    @SuppressWarnings("unchecked")
    public Map<String, Object> skus(@RequestBody Map<String, Object> dto) {
        Long goodId = num(dto.get("goodId"));
        Object storeId = orZero(dto.get("storeId"));
        long now = System.currentTimeMillis();
        jdbc.update("UPDATE community.g_goods_stock SET delete_time = ? WHERE good_id = ? AND sku_id <> good_id AND delete_time = 0"
                + " AND sku_id IN (SELECT sku_id FROM community.g_goods_sku WHERE good_id = ? AND is_delete_time = 0)", now, goodId, goodId);
        jdbc.update("UPDATE community.g_goods_sku SET is_delete_time = ? WHERE good_id = ? AND sku_id <> good_id AND is_delete_time = 0",
                now, goodId);
        List<Map<String, Object>> skus = new ArrayList<>();
        for (Map<String, Object> sku : (List<Map<String, Object>>) dto.get("skus")) {
            List<String> joins = new ArrayList<>();
            for (Map<String, Object> spec : (List<Map<String, Object>>) sku.get("specExtends")) {
                String find = "SELECT id FROM community.g_goods_spec_join WHERE good_id = ? AND good_spec_id = ? AND good_spec_value_id = ?";
                Object[] key = {goodId, spec.get("specTypeId"), spec.get("specValueId")};
                if (jdbc.queryForList(find, Long.class, key).isEmpty()) {
                    jdbc.update("INSERT INTO community.g_goods_spec_join (good_id, good_spec_id, good_spec_name, good_spec_value_id,"
                            + " good_spec_value) VALUES (?,?,?,?,?)", goodId, spec.get("specTypeId"), spec.get("name"),
                            spec.get("specValueId"), spec.get("value"));
                }
                joins.add(String.valueOf(jdbc.queryForList(find, Long.class, key).get(0)));
            }
            long skuId = nextId();
            jdbc.update("INSERT INTO community.g_goods_sku (sku_id, good_id, store_id, spec_join_id, price, cost_price, original_price,"
                    + " weight) VALUES (?,?,?,?,?,?,?,?)", skuId, goodId, storeId, String.join(",", joins), sku.get("price"),
                    sku.get("costPrice"), sku.get("originalPrice"), sku.get("weight"));
            Object qty = orZero(sku.get("totalQty"));
            jdbc.update("INSERT INTO community.g_goods_stock (id, good_id, sku_id, type, total_qty, current_qty, usable_qty)"
                    + " VALUES (?,?,?,1,?,?,?)", nextId(), goodId, skuId, qty, qty, qty);
            log(STOCK, stockRow(goodId, skuId).get("id"), "新增SKU库存", null, stockRow(goodId, skuId), 1, dto);
            jdbc.update("INSERT INTO community.g_goods_community_commission (id, good_id, sku_id, type, just_commission,"
                    + " recommend_commission) VALUES (?,?,?,?,?,?)", nextId(), goodId, skuId, sku.get("commissionType") == null ? 1
                    : sku.get("commissionType"), sku.get("justCommission"), sku.get("recommendCommission"));
            skus.add(jdbc.queryForMap("SELECT sku_id skuId, good_id goodId, store_id storeId, spec_join_id specJoinId, price,"
                    + " cost_price costPrice, original_price originalPrice, weight FROM community.g_goods_sku WHERE sku_id = ?", skuId));
        }
        changeGood(goodId, "设置商品规格", "is_skued = 1", dto);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("isSkued", 1);
        vo.put("skus", skus);
        return Replies.ok(vo);
    }

    // ---- subject coupons ----

    @PostMapping("/underline/goods/subject/coupons/import")
    @SuppressWarnings("unchecked")
    public Map<String, Object> importCoupons(@RequestBody Map<String, Object> dto) {
        int success = 0;
        List<String> failed = new ArrayList<>();
        for (Map<String, Object> row : (List<Map<String, Object>>) dto.get("datas")) {
            String coupon = (String) row.get("coupon");
            if (coupon == null || coupon.trim().isEmpty() || row.get("goodId") == null || row.get("skuId") == null
                    || jdbc.queryForObject("SELECT COUNT(*) FROM community.g_goods_subject_coupons WHERE coupon = ? AND is_deleted = 0",
                    Integer.class, coupon) > 0) {
                failed.add(coupon);
                continue;
            }
            success += jdbc.update("INSERT INTO community.g_goods_subject_coupons (good_id, sku_id, coupon, create_time)"
                    + " VALUES (?,?,?,?)", row.get("goodId"), row.get("skuId"), coupon.trim(), System.currentTimeMillis());
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("successCount", success);
        vo.put("failCount", failed.size());
        vo.put("failCoupons", failed);
        return Replies.ok(vo);
    }

    @PostMapping("/underline/goods/subject/coupons/remove")
    public Map<String, Object> removeCoupons(@RequestBody List<Long> ids) {
        for (Long id : ids) {
            jdbc.update("UPDATE community.g_goods_subject_coupons SET is_deleted = 1 WHERE id = ?", id);
        }
        return Replies.ok(null);
    }

    // ---- helpers ----

    private Map<String, Object> changeGood(Long goodId, String desc, String set, Map<String, Object> dto, Object... args) {
        Map<String, Object> before = good(goodId);
        if (before == null) {
            return Replies.fail("未找到相关的商品信息");
        }
        jdbc.update("UPDATE community.g_goods SET " + set + " WHERE good_id = ?", concat(args, goodId));
        log(GOOD, goodId, desc, before, good(goodId), 2, dto);
        return Replies.ok(null);
    }

    private Map<String, Object> good(Long goodId) {
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT * FROM community.g_goods WHERE good_id = ?", goodId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private Map<String, Object> stockRow(Long goodId, Long skuId) {
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT * FROM community.g_goods_stock WHERE good_id = ?"
                + " AND sku_id = ? AND delete_time = 0", goodId, skuId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private Long copyOf(Long goodId, Long storeId) {
        List<Long> ids = jdbc.queryForList("SELECT good_id FROM community.g_goods WHERE relation_good_id = ? AND store_id = ?"
                + " AND is_delete_time = 0", Long.class, goodId, storeId);
        return ids.isEmpty() ? null : ids.get(0);
    }

    private void copyRows(String table, String cols, Long from, Long to) {
        jdbc.update("DELETE FROM community." + table + " WHERE good_id = ?", to);
        jdbc.update("INSERT INTO community." + table + " (good_id, " + cols + ") SELECT ?, " + cols + " FROM community." + table
                + " WHERE good_id = ?", to, from);
    }

    private void images(Long goodId, Object list, int type) {
        int sort = 0;
        for (Object image : list instanceof List ? (List<?>) list : new ArrayList<>()) {
            jdbc.update("INSERT INTO community.g_goods_image (good_id, image, type, sort) VALUES (?,?,?,?)", goodId, image, type, sort++);
        }
    }

    private void rule(Long goodId, int type, String value, Object isWhite) {
        if (!value.isEmpty()) {
            jdbc.update("INSERT INTO community.g_goods_community_sales_rules (good_id, type, value, is_white) VALUES (?,?,?,?)",
                    goodId, type, value, isWhite);
        }
    }

    @SuppressWarnings("unchecked")
    private String areas(Object list) {
        Set<String> provinces = new LinkedHashSet<>(), cities = new LinkedHashSet<>();
        for (Map<String, Object> a : list instanceof List ? (List<Map<String, Object>>) list : new ArrayList<Map<String, Object>>()) {
            Object parent = a.get("parentId");
            (parent == null || ((Number) parent).intValue() == 0 ? provinces : cities).add(a.get("id") + "|" + parent);
        }
        Set<String> ids = provinces.stream().map(p -> p.split("\\|")[0]).collect(Collectors.toCollection(LinkedHashSet::new));
        cities.stream().filter(c -> !ids.contains(c.split("\\|")[1])).forEach(c -> ids.add(c.split("\\|")[0]));
        return String.join(",", ids);
    }

    /** One row per change: type GOOD (1), the entity's class name and id, before and after. */
    private void log(String entity, Object entityId, String desc, Map<String, Object> before, Map<String, Object> after,
                     int type, Map<String, Object> dto) {
        long now = System.currentTimeMillis();
        Map<String, Object> by = dto == null ? new LinkedHashMap<>() : dto;
        jdbc.update("INSERT INTO community.s_entity_modify_logs (log_id, business_type, entity_name, entity_id, entity_desc,"
                + " previous_val_desc, current_val_desc, type, store_id, update_user, update_user_name, update_time)"
                + " VALUES (?,1,?,?,?,?,?,?,?,?,?,?)", now * 1000 + LOG_SEQ.incrementAndGet() % 1000, entity, String.valueOf(entityId),
                desc, before == null ? null : before.toString(), after == null ? null : after.toString(), type,
                orZero(by.get("storeId")), by.get("userId"), by.get("userName"), now);
    }

    private long nextId() {
        return jdbc.queryForObject("SELECT NEXTVAL(community.g_goods_id_seq)", Long.class);
    }

    private static Object[] concat(Object[] values, Object... more) {
        Object[] all = java.util.Arrays.copyOf(values, values.length + more.length);
        System.arraycopy(more, 0, all, values.length, more.length);
        return all;
    }

    private static Long num(Object value) {
        return value == null || String.valueOf(value).isEmpty() ? null : Long.valueOf(String.valueOf(value));
    }

    private static Object orZero(Object value) {
        return value == null || String.valueOf(value).isEmpty() || "null".equals(String.valueOf(value)) ? 0 : num(value);
    }

    @SuppressWarnings("unchecked")
    private static List<Long> ids(Object list, String... key) {
        List<Long> ids = new ArrayList<>();
        for (Object o : list instanceof List ? (List<Object>) list : new ArrayList<>()) {
            ids.add(num(key.length > 0 ? ((Map<String, Object>) o).get(key[0]) : o));
        }
        return ids;
    }

    private static String join(Object list) {
        return list instanceof List ? ((List<?>) list).stream().map(String::valueOf).collect(Collectors.joining(",")) : null;
    }

    /** Millis from the form to the yyyyMMddHHmmss number the goods tables keep; 0 when not given. */
    private static long time(List<Long> times, int i) {
        return times.size() > i && times.get(i) != null
                ? Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(times.get(i)))) : 0L;
    }
}
