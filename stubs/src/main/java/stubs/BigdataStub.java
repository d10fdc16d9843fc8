package stubs;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the big-data statistics service: each statistic is an SQL aggregate over the store's
 * rows (store 0, the group: every store's) between startDate and endDate (epoch ms) in the manager's
 * tables, with the filters that were sent; a window that ends before it starts is refused. sortedType 1 sorts by the statistic's amount descending, 2 ascending, otherwise by its key;
 * flag 0 answers one page (currentPage from 1, pageSize 10 by default), flag 1 every row.
 */
@RestController
public class BigdataStub {

    private static final String GOODS = " LEFT JOIN community.g_goods g ON g.good_id = %s"
            + " LEFT JOIN community.g_goods_category cat ON cat.category_id = g.goods_category_id"
            + " LEFT JOIN community.m_malls_supplier s ON s.supplier_id = %s";

    private static final String HEAD = " LEFT JOIN community.u_user_member_head h ON h.member_id = %s AND h.is_delete = 0";

    @Autowired
    private JdbcTemplate jdbc;

    /** Settlement commission rows by head; a commission counts as granted once its order was delivered. */
    @GetMapping("/bigdata/stat/headCommissionStat")
    public Map<String, Object> headCommissionStat(@RequestParam Long storeId, @RequestParam(required = false) Long startDate,
            @RequestParam(required = false) Long endDate, @RequestParam(required = false) String headId,
            @RequestParam(required = false) Integer provinceCode, @RequestParam(required = false) Integer cityCode,
            @RequestParam(required = false) Integer districtCode, @RequestParam(required = false) Integer grantStatus,
            @RequestParam(required = false) Integer sortedType, @RequestParam(required = false) Integer currentPage,
            @RequestParam(required = false) Integer pageSize, @RequestParam int flag) {
        Where w = new Where("d.store_id", storeId).between("d.order_pay_time", startDate, endDate)
                .eq("d.leader_id", headId).eq("h.province_code", provinceCode).eq("h.city_code", cityCode)
                .eq("h.district_code", districtCode);
        if (grantStatus != null) {
            w.sql.append(grantStatus == 1 ? " AND d.deliver_time IS NOT NULL" : " AND d.deliver_time IS NULL");
        }
        return page("SELECT d.leader_id headId, MAX(h.real_name) headName, MAX(h.mobile) headMobile,"
                + " MAX(h.province) provinceName, MAX(h.city) cityName, MAX(h.district) districtName,"
                + " COUNT(DISTINCT d.order_id) orderCount, SUM(d.actual_amount) saleAmount, SUM(d.leader_commission) commissionAmount,"
                + " SUM(CASE WHEN d.deliver_time IS NOT NULL THEN d.leader_commission ELSE 0 END) grantedCommission,"
                + " SUM(CASE WHEN d.deliver_time IS NULL THEN d.leader_commission ELSE 0 END) ungrantedCommission"
                + " FROM community.s_settle_order_commission_detail d" + String.format(HEAD, "d.leader_id"),
                w, "d.leader_id", "commissionAmount", "headId", sortedType, currentPage, pageSize, flag);
    }

    /** Synced order lines by the supplier of their goods. */
    @GetMapping("/bigdata/stat/supplierSaleVolumeStat")
    public Map<String, Object> supplierSaleVolumeStat(@RequestParam Long storeId, @RequestParam(required = false) Long startDate,
            @RequestParam(required = false) Long endDate, @RequestParam(required = false) Long supplierId,
            @RequestParam(required = false) Integer sortedType, @RequestParam(required = false) Integer currentPage,
            @RequestParam(required = false) Integer pageSize, @RequestParam int flag) {
        Where w = syncedLines(storeId, startDate, endDate).eq("g.supplier_id", supplierId);
        return page("SELECT g.supplier_id supplierId, MAX(s.supplier_name) supplierName, COUNT(DISTINCT d.order_id) orderCount,"
                + " SUM(d.quantity) saleCount, SUM(d.actual_amount) saleAmount FROM community.t_sync_order_detail d"
                + String.format(GOODS, "d.commodity_id", "g.supplier_id"),
                w, "g.supplier_id", "saleAmount", "supplierId", sortedType, currentPage, pageSize, flag);
    }

    /** After-sale applications (their child lines) by head. */
    @GetMapping("/bigdata/stat/headAfterSaleStat")
    public Map<String, Object> headAfterSaleStat(@RequestParam Long storeId, @RequestParam(required = false) Long startDate,
            @RequestParam(required = false) Long endDate, @RequestParam(required = false) String headId,
            @RequestParam(required = false) Integer sortedType, @RequestParam(required = false) Integer currentPage,
            @RequestParam(required = false) Integer pageSize, @RequestParam int flag) {
        Where w = new Where("m.store_id", storeId).between("m.create_time", startDate, endDate).eq("m.leader_id", headId);
        return page("SELECT m.leader_id headId, MAX(h.real_name) headName, MAX(h.mobile) headMobile,"
                + " COUNT(DISTINCT m.id) afterSaleCount, SUM(c.refund_num) afterSaleGoodsCount, SUM(c.refuned_money) refundAmount"
                + " FROM community.after_sale_apply_main_record m"
                + " JOIN community.after_sale_apply_child_record c ON c.after_sale_main_id = m.id" + String.format(HEAD, "m.leader_id"),
                w, "m.leader_id", "refundAmount", "headId", sortedType, currentPage, pageSize, flag);
    }

    /** Synced order lines by goods. */
    @GetMapping("/bigdata/stat/goodsSaleVolumeStat")
    public Map<String, Object> goodsSaleVolumeStat(@RequestParam Long storeId, @RequestParam(required = false) Long startDate,
            @RequestParam(required = false) Long endDate, @RequestParam(required = false) String goodId,
            @RequestParam(required = false) Long supplierId, @RequestParam(required = false) String goodsCategoryId,
            @RequestParam(required = false) Integer sortedType, @RequestParam(required = false) Integer currentPage,
            @RequestParam(required = false) Integer pageSize, @RequestParam int flag) {
        Where w = syncedLines(storeId, startDate, endDate).eq("d.commodity_id", goodId).eq("g.supplier_id", supplierId)
                .eq("g.goods_category_id", goodsCategoryId);
        return page("SELECT d.commodity_id goodId, MAX(g.title) goodsName, MAX(cat.name) goodsCategoryName,"
                + " MAX(s.supplier_name) supplierName, COUNT(DISTINCT d.order_id) orderCount, SUM(d.quantity) saleCount,"
                + " SUM(d.actual_amount) saleAmount FROM community.t_sync_order_detail d"
                + String.format(GOODS, "d.commodity_id", "g.supplier_id"),
                w, "d.commodity_id", "saleAmount", "goodId", sortedType, currentPage, pageSize, flag);
    }

    /**
     * Synced order lines one by one, with their order's buyer and store room. choiceType,
     * supplierSettleStatus and consumeStatus are held by no synced-order column, so they filter nothing.
     */
    @GetMapping("/bigdata/stat/goodsSaleDetails")
    public Map<String, Object> goodsSaleDetails(@RequestParam Long storeId, @RequestParam(required = false) Long startDate,
            @RequestParam(required = false) Long endDate, @RequestParam(required = false) String goodId,
            @RequestParam(required = false) Integer orderStatus, @RequestParam(required = false) Integer payStatus,
            @RequestParam(required = false) Long storeRoomId, @RequestParam(required = false) Integer retiredStatus,
            @RequestParam(required = false) Long headId, @RequestParam(required = false) Long supplierId,
            @RequestParam(required = false) String goodsCategoryId, @RequestParam(required = false) Long buyerId,
            @RequestParam(required = false) Integer sortedType, @RequestParam(required = false) String orderNo,
            @RequestParam(required = false) String recommendId, @RequestParam(required = false) Integer currentPage,
            @RequestParam(required = false) Integer pageSize, @RequestParam int flag) {
        Where w = syncedLines(storeId, startDate, endDate).eq("d.commodity_id", goodId).eq("d.order_status", orderStatus)
                .eq("d.pay_status", payStatus).eq("o.store_room_id", storeRoomId).eq("d.retired_status", retiredStatus)
                .eq("d.leader_id", headId == null ? null : headId.toString()).eq("g.supplier_id", supplierId)
                .eq("g.goods_category_id", goodsCategoryId).eq("o.order_user_id", buyerId == null ? null : buyerId.toString())
                .eq("d.order_id", orderNo).eq("h.recommend", recommendId);
        return page("SELECT d.order_id orderNo, DATE_FORMAT(d.order_time, '%Y-%m-%d %H:%i:%s') orderTime, d.commodity_id goodId,"
                + " g.title goodsName, cat.name goodsCategoryName, s.supplier_name supplierName, d.leader_id headId,"
                + " h.real_name headName, o.order_user_id buyerId, o.order_user_name buyerName, r.store_room_name storeRoomName,"
                + " d.quantity, d.actual_amount / NULLIF(d.quantity, 0) price, d.actual_amount amount, d.order_status orderStatus,"
                + " d.pay_status payStatus, d.retired_status retiredStatus, h.recommend recommendId"
                + " FROM community.t_sync_order_detail d" + String.format(GOODS, "d.commodity_id", "g.supplier_id")
                + String.format(HEAD, "d.leader_id")
                + " LEFT JOIN community.l_logistics_order o ON o.order_id = d.order_id"
                + " LEFT JOIN community.l_logistics_store_room r ON r.store_room_id = o.store_room_id",
                w, null, "amount", "d.order_time", sortedType, currentPage, pageSize, flag);
    }

    /** Goods bought from suppliers for the store's paid orders (the orders' good records, at cost price). */
    @GetMapping("/bigdata/stat/goodsPurchaseStat")
    public Map<String, Object> goodsPurchaseStat(@RequestParam Long storeId, @RequestParam(required = false) Long startDate,
            @RequestParam(required = false) Long endDate, @RequestParam(required = false) String goodId,
            @RequestParam(required = false) Long supplierId, @RequestParam(required = false) String goodsCategoryId,
            @RequestParam(required = false) Integer sortedType, @RequestParam(required = false) Integer currentPage,
            @RequestParam(required = false) Integer pageSize, @RequestParam int flag) {
        Where w = new Where("o.store_id", storeId).between("o.order_pay_time", startDate, endDate).eq("gr.good_id", goodId)
                .eq("gr.supplier_id", supplierId).eq("g.goods_category_id", goodsCategoryId);
        return page("SELECT gr.good_id goodId, MAX(gr.good_name) goodsName, MAX(cat.name) goodsCategoryName,"
                + " MAX(s.supplier_name) supplierName, SUM(gr.good_buy_num) purchaseCount,"
                + " SUM(gr.good_cost_price * gr.good_buy_num) purchaseAmount FROM community.l_logistics_good_record gr"
                + " JOIN community.l_logistics_order o ON o.order_id = gr.order_id" + String.format(GOODS, "gr.good_id", "gr.supplier_id"),
                w, "gr.good_id", "purchaseAmount", "goodId", sortedType, currentPage, pageSize, flag);
    }

    /** After-sale child lines by goods. */
    @GetMapping("/bigdata/stat/goodsAfterSaleStat")
    public Map<String, Object> goodsAfterSaleStat(@RequestParam Long storeId, @RequestParam(required = false) Long startDate,
            @RequestParam(required = false) Long endDate, @RequestParam(required = false) String goodId,
            @RequestParam(required = false) Long supplierId, @RequestParam(required = false) String goodsCategoryId,
            @RequestParam(required = false) Integer sortedType, @RequestParam(required = false) Integer currentPage,
            @RequestParam(required = false) Integer pageSize, @RequestParam int flag) {
        Where w = new Where("m.store_id", storeId).between("m.create_time", startDate, endDate).eq("c.product_id", goodId)
                .eq("c.supplier_id", supplierId == null ? null : supplierId.toString()).eq("g.goods_category_id", goodsCategoryId);
        return page("SELECT c.product_id goodId, MAX(c.title) goodsName, MAX(cat.name) goodsCategoryName,"
                + " MAX(c.supplier_name) supplierName, COUNT(DISTINCT m.id) afterSaleCount, SUM(c.refund_num) afterSaleGoodsCount,"
                + " SUM(c.refuned_money) refundAmount FROM community.after_sale_apply_main_record m"
                + " JOIN community.after_sale_apply_child_record c ON c.after_sale_main_id = m.id"
                + String.format(GOODS, "c.product_id", "c.supplier_id"),
                w, "c.product_id", "refundAmount", "goodId", sortedType, currentPage, pageSize, flag);
    }

    private Where syncedLines(Long storeId, Long startDate, Long endDate) {
        return new Where("d.seller_id", storeId.toString())
                .between("d.order_time", startDate == null ? null : new Timestamp(startDate), endDate == null ? null : new Timestamp(endDate));
    }

    /** The {code, msg, data: {currentPage, pageSize, total, records}} answer of one statistic. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> page(String select, Where where, String groupBy, String amount, String key,
                                     Integer sortedType, Integer currentPage, Integer pageSize, int flag) {
        Map<String, Object> reply = new LinkedHashMap<>();
        if (where.from != null && where.to != null && ((Comparable<Object>) where.from).compareTo(where.to) > 0) {
            reply.put("code", 400);
            reply.put("msg", "开始时间不能晚于结束时间");
            return reply;
        }
        String sql = select + where.sql + (groupBy == null ? "" : " GROUP BY " + groupBy);
        Long total = jdbc.queryForObject("SELECT COUNT(*) FROM (" + sql + ") t", Long.class, where.args.toArray());
        sql += " ORDER BY " + (sortedType != null && sortedType == 1 ? amount + " DESC" : sortedType != null && sortedType == 2 ? amount : key);
        int current = currentPage == null || currentPage < 1 ? 1 : currentPage;
        int size = pageSize == null || pageSize < 1 ? 10 : pageSize;
        if (flag == 0) {
            sql += " LIMIT " + (current - 1) * size + ", " + size;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("currentPage", current);
        data.put("pageSize", size);
        data.put("total", total);
        data.put("records", jdbc.queryForList(sql, where.args.toArray()));
        reply.put("code", 200);
        reply.put("msg", "操作成功");
        reply.put("data", data);
        return reply;
    }

    /** A WHERE clause of the filters that were sent, with their values as parameters. */
    private static class Where {

        private final StringBuilder sql = new StringBuilder(" WHERE 1 = 1");

        private final List<Object> args = new ArrayList<>();

        private Object from;

        private Object to;

        Where(String storeColumn, Object storeId) {
            eq(storeColumn, "0".equals(storeId.toString()) ? null : storeId);
        }

        Where eq(String column, Object value) {
            if (value != null && !"".equals(value)) {
                sql.append(" AND ").append(column).append(" = ?");
                args.add(value);
            }
            return this;
        }

        Where between(String column, Object from, Object to) {
            this.from = from;
            this.to = to;
            if (from != null) {
                sql.append(" AND ").append(column).append(" >= ?");
                args.add(from);
            }
            if (to != null) {
                sql.append(" AND ").append(column).append(" <= ?");
                args.add(to);
            }
            return this;
        }
    }
}
