package stubs;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the aftersale service's customer apply (Feign service "hsyx-aftersale",
 * AftersaleFeignClient.customerApply): writes an after_sale_apply_main_record in status 0 (applied)
 * and one after_sale_apply_child_record per order line, copied from the order framework's tables
 * (see OrderFrameworkStub). A line that already has an open apply is refused. A line of no framework
 * order goes to TeamAftersaleStub (the synced orders).
 */
@RestController
public class OrderAftersaleStub {

    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() * 1000);

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private TeamAftersaleStub teamAftersaleStub;

    @Transactional
    @PostMapping("/aftersale/customerApply")
    public Map<String, Object> customerApply(@RequestBody Map<String, Object> dto) {
        Object childId = dto.get("childOrderId");
        List<Map<String, Object>> orders = jdbc.queryForList("SELECT o.* FROM community.fw_order o WHERE o.id = ?"
                + " OR o.id = (SELECT d.order_id FROM community.fw_order_detail d WHERE d.id = ?)", dto.get("orderId"), childId);
        if (orders.isEmpty()) {
            return teamAftersaleStub.customerApply(dto);
        }
        Map<String, Object> order = orders.get(0);
        List<Map<String, Object>> lines = childId == null || "".equals(childId)
                ? jdbc.queryForList("SELECT * FROM community.fw_order_detail WHERE order_id = ? AND retired_status = 0", order.get("id"))
                : jdbc.queryForList("SELECT * FROM community.fw_order_detail WHERE order_id = ? AND id = ?", order.get("id"), childId);
        if (lines.isEmpty()) {
            return Replies.fail("没有可申请售后的商品");
        }
        for (Map<String, Object> line : lines) {
            Integer open = jdbc.queryForObject("SELECT COUNT(*) FROM community.after_sale_apply_child_record c"
                    + " JOIN community.after_sale_apply_main_record m ON m.id = c.after_sale_main_id"
                    + " WHERE c.order_child_id = ? AND m.status = 0", Integer.class, line.get("id"));
            if (open > 0) {
                return Replies.fail("商品【" + line.get("title") + "】已在售后中，请勿重复申请");
            }
        }
        long mainId = IDS.incrementAndGet();
        long now = System.currentTimeMillis();
        jdbc.update("INSERT INTO community.after_sale_apply_main_record (id, after_sale_code, framework_id, order_type, store_id,"
                + " source_type, apply_user_id, leader_id, apply_desc, status, refund_type, create_time, update_time)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, ?, ?)", mainId, "AS" + mainId, order.get("id"), order.get("order_type"),
                dto.get("storeId"), dto.get("sourceType"), dto.get("applyUserId"), order.get("leader_id"), dto.get("applyDesc"),
                dto.get("refundType"), now, now);
        for (Map<String, Object> line : lines) {
            jdbc.update("INSERT INTO community.after_sale_apply_child_record (id, after_sale_main_id, order_id, order_child_id,"
                    + " order_code, order_type, buyer_id, product_id, parent_product_id, sku_id, sku_title, title, pic_url, quantity,"
                    + " refund_num, price, actual_amount, apply_refuned_money, supplier_id, received_name, received_mobile)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", IDS.incrementAndGet(), mainId,
                    order.get("id"), line.get("id"), order.get("order_no"), order.get("order_type"), order.get("buyer_id"),
                    line.get("commodity_id"), line.get("parent_commodity_id"), line.get("sku_id"), line.get("sku_title"),
                    line.get("title"), line.get("pic_url"), String.valueOf(line.get("quantity")), line.get("quantity"),
                    String.valueOf(line.get("price")), line.get("actual_amount"), line.get("actual_amount"), line.get("supplier_id"),
                    order.get("addr_name"), order.get("addr_mobile"));
        }
        return Replies.ok(String.valueOf(mainId));
    }
}
