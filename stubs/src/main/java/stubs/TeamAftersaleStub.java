package stubs;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Stand-in for the aftersale service's customer apply on synced orders (团长批量退款 calls it once per
 * order line; OrderAftersaleStub, which serves the path, hands it the lines that are no framework order's): it opens a refund-only application for a paid, not yet retired line of t_sync_order_detail, and
 * marks the line retired (and the order refunded once all its lines are), which the team sales
 * sync then counts as refunds. A repeat for the same line is refused.
 */
@Component
public class TeamAftersaleStub {

    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() * 1000);

    @Autowired
    private JdbcTemplate jdbc;

    @Transactional
    public Map<String, Object> customerApply(Map<String, Object> dto) {
        String childOrderId = String.valueOf(dto.get("childOrderId"));
        List<Map<String, Object>> lines = jdbc.queryForList("SELECT order_id, seller_id, leader_id, quantity, actual_amount,"
                + " order_type, pay_status, retired_status FROM community.t_sync_order_detail WHERE order_detail_id = ? FOR UPDATE", childOrderId);
        if (lines.isEmpty() || !String.valueOf(lines.get(0).get("seller_id")).equals(String.valueOf(dto.get("storeId")))) {
            return Replies.fail("订单明细不存在");
        }
        Map<String, Object> line = lines.get(0);
        if (!Integer.valueOf(1).equals(line.get("pay_status"))) {
            return Replies.fail("订单未支付");
        }
        if (Integer.valueOf(1).equals(line.get("retired_status"))) {
            return Replies.fail("该订单明细已申请售后");
        }
        long mainId = IDS.incrementAndGet();
        long now = System.currentTimeMillis();
        Object refundType = dto.get("refundType") == null ? 1 : dto.get("refundType");
        jdbc.update("INSERT INTO community.after_sale_apply_main_record (id, order_type, store_id, source_type, apply_user_id, leader_id,"
                        + " apply_desc, refund_type, status, create_time, update_time) VALUES (?, ?, ?, ?, ?, ?, ?, ?, 0, ?, ?)",
                mainId, line.get("order_type"), dto.get("storeId"), dto.get("sourceType"), dto.get("applyUserId"), line.get("leader_id"),
                dto.get("applyDesc"), refundType, now, now);
        jdbc.update("INSERT INTO community.after_sale_apply_child_record (id, order_type, after_sale_main_id, order_id, order_child_id,"
                        + " quantity, refund_num, actual_amount, apply_refuned_money) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                IDS.incrementAndGet(), line.get("order_type"), mainId, line.get("order_id"), childOrderId,
                String.valueOf(line.get("quantity")), line.get("quantity"), line.get("actual_amount"), line.get("actual_amount"));
        jdbc.update("UPDATE community.t_sync_order_detail SET retired_status = 1 WHERE order_detail_id = ?", childOrderId);
        jdbc.update("UPDATE community.t_sync_order SET order_status = 4 WHERE order_id = ? AND NOT EXISTS (SELECT 1 FROM"
                + " community.t_sync_order_detail d WHERE d.order_id = ? AND d.retired_status <> 1)", line.get("order_id"), line.get("order_id"));
        return Replies.ok(String.valueOf(mainId));
    }
}
