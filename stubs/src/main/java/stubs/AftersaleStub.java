/*
 * Serves the after-sale endpoints straight from the community tables through JdbcTemplate. Each
 * approval and remark ends in snapshot, which writes the log rows that history reads back. The
 * list, export and detail reads share the ROWS join, filtered by where.
 */
package stubs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the aftersale service's approvals, remarks and back-office reads (Feign service
 * "hsyx-aftersale"), on after_sale_apply_main_record and its child rows. Every change snapshots the
 * main row and its children into the log tables, which the history reads. Main status:
 * 0 applied, 1 waiting for the merchant to receive the goods, 2 waiting for finance,
 * 3 approved by finance, 4 refunded, 5 refused.
 */
@RestController
@SuppressWarnings("unchecked")
public class AftersaleStub {

    static final String[] STATUS = {"已申请", "待商家收货", "待财务审批", "待打款", "已退款", "已拒绝"};

    private static final String ROWS = "SELECT m.id aftersaleId, m.after_sale_code afterSaleCode, m.order_type orderType,"
            + " m.status, m.refund_type refundType, m.has_get_good hasGetGood, m.apply_desc applyDesc, m.refuned_case refunedCase,"
            + " m.create_time createTime, m.approve_time approveTime, m.approve_name approveName, m.leader_id leaderId,"
            + " m.customer_remark customerRemark, c.order_id orderId, c.order_child_id orderChildId, c.title, c.sku_title skuTitle,"
            + " c.pic_url picUrl, c.price, c.quantity, c.refund_num refundNum, c.apply_refuned_money applyRefunedMoney,"
            + " c.refuned_money refunedMoney, c.supplier_id supplierId, c.supplier_name supplierName, c.supplier_desc supplierDesc,"
            + " c.supplier_imgs supplierImgs,"
            + " c.buyer_nick_name buyerNickName, c.received_name receivedName, c.received_mobile receivedMobile"
            + " FROM community.after_sale_apply_main_record m JOIN community.after_sale_apply_child_record c ON c.after_sale_main_id = m.id";

    @Autowired
    private JdbcTemplate jdbc;

    /** Customer service: approveStatus 0 passes (returned goods wait for the merchant, the rest for finance), any other refuses. */
    @Transactional
    @PostMapping("/aftersale/approveCustomer")
    public Map<String, Object> approveCustomer(@RequestBody Map<String, Object> dto) {
        Object id = dto.get("applyId");
        Map<String, Object> main = main(id);
        if (main == null) {
            return Replies.fail("售后单不存在");
        }
        Object refundType = dto.get("refundType") != null ? dto.get("refundType") : main.get("refund_type");
        int status = !Integer.valueOf(0).equals(dto.get("approveStatus")) ? 5 : Integer.valueOf(2).equals(refundType) ? 1 : 2;
        long now = System.currentTimeMillis();
        jdbc.update("UPDATE community.after_sale_apply_main_record SET status = ?, approve_time = ?, approve_name = ?, operate_user_id = ?,"
                + " refuned_case = ?, refund_type = ?, first_audit_type = ?, customer_audit_time = ?, customer_into_audit_reason = ?,"
                + " update_time = ? WHERE id = ?", status, now, dto.get("applyUserId"), dto.get("applyUserId"), dto.get("approveCase"),
                refundType, dto.get("customerAuditType"), now,
                Integer.valueOf(2).equals(dto.get("customerAuditType")) ? dto.get("approveCase") : null, now, id);
        List<Map<String, Object>> children = (List<Map<String, Object>>) dto.get("approveCustomerChild");
        if (children != null) {
            for (Map<String, Object> child : children) {
                jdbc.update("UPDATE community.after_sale_apply_child_record SET refund_num = ?, refuned_money = ?"
                        + " WHERE after_sale_main_id = ? AND order_child_id = ?", child.get("refundNum"), child.get("refunedMoney"),
                        id, child.get("orderChildId"));
            }
        } else {
            jdbc.update("UPDATE community.after_sale_apply_child_record SET refuned_money = apply_refuned_money"
                    + " WHERE after_sale_main_id = ? AND refuned_money IS NULL", id);
        }
        return snapshot(id);
    }

    /** The merchant (or customer service for it) has the returned goods: on to finance. */
    @Transactional
    @PostMapping("/aftersale/zhiyouHasGetGoods")
    public Map<String, Object> zhiyouHasGetGoods(@RequestBody Map<String, Object> dto) {
        long now = System.currentTimeMillis();
        return update(dto.get("aftersaleId"), "has_get_good = 1, merchant_get_good_time = ?, customer_into_audit_reason = ?,"
                + " operate_user_id = ?, status = 2, update_time = ?", now, dto.get("reason"), dto.get("applyUserId"), now);
    }

    @Transactional
    @PostMapping("/aftersale/approveFinance")
    public Map<String, Object> approveFinance(@RequestBody Map<String, Object> dto) {
        long now = System.currentTimeMillis();
        return update(dto.get("applyId"), "status = ?, refuned_case = COALESCE(?, refuned_case), approve_time = ?, approve_name = 'finance',"
                + " update_time = ?", Integer.valueOf(0).equals(dto.get("approveStatus")) ? 3 : 5, dto.get("approveCase"), now, now);
    }

    /** Pays the refund: the after-sale is refunded and its settlement rows leave the after-sale state (-1 to -2). */
    @Transactional
    @PostMapping("/aftersale/approveFinancePay")
    public Map<String, Object> approveFinancePay(@RequestBody Map<String, Object> dto) {
        Object id = dto.get("applyId");
        long now = System.currentTimeMillis();
        jdbc.update("UPDATE community.after_sale_apply_child_record SET refuned_money = COALESCE(refuned_money, apply_refuned_money)"
                + " WHERE after_sale_main_id = ?", id);
        jdbc.update("UPDATE community.s_settle_order_commission_detail SET order_status = -2, refund_finish_time = ? WHERE order_status = -1"
                + " AND order_detail_id IN (SELECT order_child_id FROM community.after_sale_apply_child_record WHERE after_sale_main_id = ?)",
                now, id);
        return update(id, "status = 4, approve_time = ?, update_time = ?", now, now);
    }

    @Transactional
    @PostMapping("/aftersale/customerRemark")
    public Map<String, Object> customerRemark(@RequestBody Map<String, Object> dto) {
        Object id = dto.get("aftersaleId");
        long now = System.currentTimeMillis();
        List<String> images = (List<String>) dto.get("imgPathList");
        for (int i = 0; images != null && i < images.size(); i++) {
            jdbc.update("INSERT INTO community.after_sale_apply_record_img (apply_id, img_path, sort_id, create_time) VALUES (?, ?, ?, ?)",
                    id, images.get(i), i, now);
        }
        return update(id, "customer_remark = ?, customer_remark_time = ?, update_time = ?", dto.get("remark"), now, now);
    }

    @Transactional
    @PostMapping("/aftersale/supplierRemark")
    public Map<String, Object> supplierRemark(@RequestBody Map<String, Object> dto) {
        Object id = dto.get("aftersaleId");
        List<String> images = (List<String>) dto.get("imgPathList");
        jdbc.update("UPDATE community.after_sale_apply_child_record SET supplier_desc = ?, supplier_imgs = ? WHERE after_sale_main_id = ?",
                dto.get("remark"), images == null ? null : String.join(",", images), id);
        return update(id, "update_time = ?", System.currentTimeMillis());
    }

    /** The newest after-sale of an order line. */
    @PostMapping("/aftersale/getAfterSaleLastStatusByOrderDetailId")
    public Map<String, Object> lastByOrderDetail(@RequestParam String orderDetailId) {
        List<Map<String, Object>> rows = jdbc.queryForList(ROWS + " WHERE c.order_child_id = ? ORDER BY m.create_time DESC, m.id DESC LIMIT 1",
                orderDetailId);
        return rows.isEmpty() ? Replies.fail("售后单不存在") : Replies.ok(rows.get(0));
    }

    @PostMapping("/aftersale/zhiyouHistory")
    public Map<String, Object> history(@RequestBody Map<String, Object> dto) {
        return Replies.ok(history(dto.get("aftersaleId")));
    }

    /** Search type 1: community orders, 2: mailed orders, 3: the supplier's own after-sales. */
    @PostMapping("/underline/aftersale/manager/list")
    public Map<String, Object> managerList(@RequestBody Map<String, Object> dto) {
        List<Object> args = new ArrayList<>();
        String sql = ROWS + where(dto, args) + " ORDER BY m.create_time DESC, m.id DESC";
        int page = dto.get("pageIndex") == null ? 1 : (Integer) dto.get("pageIndex");
        int size = dto.get("pageSize") == null ? 10 : (Integer) dto.get("pageSize");
        Integer total = jdbc.queryForObject("SELECT COUNT(*) FROM (" + sql + ") t", Integer.class, args.toArray());
        return Replies.ok(pageModel(jdbc.queryForList(sql + " LIMIT " + (page - 1) * size + ", " + size, args.toArray()), page, size, total));
    }

    @PostMapping("/underline/aftersale/manager/exportList")
    public Map<String, Object> managerExportList(@RequestBody Map<String, Object> dto) {
        List<Object> args = new ArrayList<>();
        List<Map<String, Object>> rows = jdbc.queryForList(ROWS + where(dto, args) + " ORDER BY m.create_time DESC, m.id DESC", args.toArray());
        for (Map<String, Object> row : rows) {
            row.put("statusStr", STATUS[(Integer) row.get("status")]);
            row.put("refundTypeStr", Integer.valueOf(2).equals(row.get("refundType")) ? "已发货退货退款" : "未发货仅退款");
            row.put("createTimeStr", time(row.get("createTime")));
            row.put("approveTimeStr", time(row.get("approveTime")));
        }
        return Replies.ok(rows);
    }

    /** One after-sale with its lines, images, return express and history. */
    @PostMapping("/underline/aftersale/manager/detail")
    public Map<String, Object> managerDetail(@RequestBody Map<String, Object> dto) {
        Object id = dto.get("aftersaleId");
        List<Map<String, Object>> rows = jdbc.queryForList(ROWS + " WHERE m.id = ?", id);
        if (rows.isEmpty()) {
            return Replies.fail("售后单不存在");
        }
        Map<String, Object> detail = rows.get(0);
        Map<String, Object> main = main(id);
        detail.put("storeId", main.get("store_id"));
        detail.put("applyUserId", main.get("apply_user_id"));
        detail.put("customerRemarkTime", main.get("customer_remark_time"));
        detail.put("merchantGetGoodTime", main.get("merchant_get_good_time"));
        detail.put("customerIntoAuditReason", main.get("customer_into_audit_reason"));
        detail.put("childList", jdbc.queryForList(ROWS + " WHERE m.id = ?", id));
        detail.put("imgList", jdbc.queryForList("SELECT img_path FROM community.after_sale_apply_record_img WHERE apply_id = ? ORDER BY sort_id",
                String.class, id));
        List<Map<String, Object>> express = jdbc.queryForList("SELECT express_company expressCompany, express_no expressNo, mobile,"
                + " create_time createTime FROM community.after_sale_apply_return_express WHERE apply_id = ? ORDER BY id DESC LIMIT 1", id);
        detail.put("returnExpress", express.isEmpty() ? null : express.get(0));
        detail.put("historyList", history(id));
        return Replies.ok(detail);
    }

    private String where(Map<String, Object> dto, List<Object> args) {
        StringBuilder where = new StringBuilder(" WHERE 1 = 1");
        Object storeId = dto.get("storeId");
        if (storeId != null && ((Number) storeId).longValue() != 0) {
            where.append(" AND m.store_id = ?");
            args.add(storeId);
        }
        Object searchType = dto.get("searchType");
        if (Integer.valueOf(3).equals(searchType)) {
            where.append(" AND c.supplier_id = ?");
            args.add(dto.get("supplierId"));
        } else if (searchType != null) {
            where.append(" AND m.order_type = ?");
            args.add(searchType);
        }
        return where.toString();
    }

    private Map<String, Object> main(Object id) {
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT * FROM community.after_sale_apply_main_record WHERE id = ?", id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private Map<String, Object> update(Object id, String set, Object... args) {
        if (main(id) == null) {
            return Replies.fail("售后单不存在");
        }
        Object[] all = new Object[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = id;
        jdbc.update("UPDATE community.after_sale_apply_main_record SET " + set + " WHERE id = ?", all);
        return snapshot(id);
    }

    /** Copies the main row and its children into the log tables. */
    private Map<String, Object> snapshot(Object id) {
        jdbc.update("INSERT INTO community.after_sale_apply_main_record_log (order_type, store_id, source_type, framework_id, after_sale_code,"
                + " apply_user_id, leader_id, apply_desc, status, refuned_case, create_time, approve_time, approve_name, customer_remark,"
                + " customer_remark_time, operate_user_id, refund_type, update_time, has_get_good, first_audit_type, customer_audit_time,"
                + " merchant_get_good_time, customer_into_audit_reason, apply_id) SELECT order_type, store_id, source_type, framework_id,"
                + " after_sale_code, apply_user_id, leader_id, apply_desc, status, refuned_case, create_time, approve_time, approve_name,"
                + " customer_remark, customer_remark_time, operate_user_id, refund_type, update_time, has_get_good, first_audit_type,"
                + " customer_audit_time, merchant_get_good_time, customer_into_audit_reason, id"
                + " FROM community.after_sale_apply_main_record WHERE id = ?", id);
        Long logId = jdbc.queryForObject("SELECT MAX(id) FROM community.after_sale_apply_main_record_log WHERE apply_id = ?", Long.class, id);
        jdbc.update("INSERT INTO community.after_sale_apply_child_record_log (after_sale_id, history_main_id, order_id, order_child_id,"
                + " refund_num, apply_refuned_money, refuned_money) SELECT after_sale_main_id, ?, order_id, order_child_id, refund_num,"
                + " apply_refuned_money, refuned_money FROM community.after_sale_apply_child_record WHERE after_sale_main_id = ?", logId, id);
        return Replies.ok(String.valueOf(id));
    }

    private List<Map<String, Object>> history(Object id) {
        return jdbc.queryForList("SELECT g.id, g.apply_id applyId, g.status, g.refund_type refundType, g.refuned_case refunedCase,"
                + " g.approve_name approveName, g.operate_user_id operateUserId, g.customer_into_audit_reason customerIntoAuditReason,"
                + " (SELECT SUM(l.refuned_money) FROM community.after_sale_apply_child_record_log l WHERE l.history_main_id = g.id) refundMoney,"
                + " g.update_time updateTime FROM community.after_sale_apply_main_record_log g WHERE g.apply_id = ? ORDER BY g.update_time, g.id", id);
    }

    /** The back office's page of rows: {list, currentPage, pageSize, totalCount, totalPage}. */
    static Map<String, Object> pageModel(List<Map<String, Object>> list, int page, int size, int total) {
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("list", list);
        model.put("currentPage", page);
        model.put("pageSize", size);
        model.put("totalCount", total);
        model.put("totalPage", (total + size - 1) / size);
        return model;
    }

    /** An epoch-millisecond time as yyyy-MM-dd HH:mm:ss, or null. */
    static String time(Object millis) {
        return millis == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(((Number) millis).longValue()));
    }
}
