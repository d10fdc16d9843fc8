/*
 * Serves HTTP endpoints straight from SQL through one JdbcTemplate. Bill add, edit, delete and
 * detail work on community.l_logistics_bill: add inserts a bare row and then fills it through the
 * same COALESCE update that edit uses, and delete only sets is_delete_time. The after-sale lookup
 * returns, for each order line, the status of its row with the latest create_time. Delivery moves
 * an order from status 1 to 2 and then re-reads the row to build its reply. Robot messages are
 * written to a table.
 */
package stubs;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the services the logistics bills reach: the logistics service's bill calls (Feign
 * service "hsyx-logistics", BillFeignClient) on community.l_logistics_bill; the aftersale service's
 * latest after-sale status per order line (AftersaleFeignClient.getAfterSaleLastStatus), read from
 * the after_sale_apply tables; the order framework's delivery (FrameworkFeignClient.delivery), which
 * ships a waiting order in community.fw_order and answers success again for one already shipped;
 * and the DingTalk robot (PushUtils), whose messages it keeps in community.stub_dingtalk_message.
 */
@RestController
public class LogisticsBillsStub {

    private static final String BILL_COLS = "bill_name = COALESCE(?, bill_name), bill_store_id = COALESCE(?, bill_store_id),"
            + " bill_store_room_id = COALESCE(?, bill_store_room_id), bill_province = COALESCE(?, bill_province),"
            + " bill_city = COALESCE(?, bill_city), bill_area = COALESCE(?, bill_area), bill_date = COALESCE(?, bill_date),"
            + " bill_type = COALESCE(?, bill_type), bill_remark = COALESCE(?, bill_remark),"
            + " is_notice_suess = COALESCE(?, is_notice_suess), operator_user_id = ?, update_time = ?";

    @Autowired
    private JdbcTemplate jdbc;

    @PostMapping("/logistics/bill/add")
    public Map<String, Object> addBill(@RequestBody Map<String, Object> dto) {
        Long billId = dto.get("billId") != null ? ((Number) dto.get("billId")).longValue()
                : jdbc.queryForObject("SELECT community.newId()", Long.class);
        jdbc.update("INSERT INTO community.l_logistics_bill (bill_id, is_delete_time, is_notice_suess, create_user_id, create_time)"
                + " VALUES (?, 0, 0, ?, ?)", billId, dto.get("operatorId"), System.currentTimeMillis());
        jdbc.update("UPDATE community.l_logistics_bill SET " + BILL_COLS + " WHERE bill_id = ?", billArgs(dto, billId));
        return Replies.ok(billId);
    }

    @PostMapping("/logistics/bill/edit")
    public Map<String, Object> editBill(@RequestBody Map<String, Object> dto) {
        int n = jdbc.update("UPDATE community.l_logistics_bill SET " + BILL_COLS + " WHERE bill_id = ? AND is_delete_time = 0",
                billArgs(dto, dto.get("billId")));
        return n == 0 ? Replies.fail("清单不存在") : Replies.ok(true);
    }

    @PostMapping("/logistics/bill/delete")
    public Map<String, Object> deleteBill(@RequestBody Map<String, Object> dto) {
        long now = System.currentTimeMillis();
        int n = jdbc.update("UPDATE community.l_logistics_bill SET is_delete_time = ?, operator_user_id = ?, update_time = ?"
                + " WHERE bill_id = ? AND is_delete_time = 0", now, dto.get("operator"), now, dto.get("id"));
        return n == 0 ? Replies.fail("清单不存在") : Replies.ok(true);
    }

    @PostMapping("/logistics/bill/detail")
    public Map<String, Object> billDetail(@RequestParam Long id) {
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT bill_id billId, bill_name billName, bill_date billDate,"
                + " bill_store_id billStoreId, bill_store_room_id billStoreRoomId, bill_province billProvince, bill_city billCity,"
                + " bill_area billArea, bill_type billType, bill_remark billRemark, is_notice_suess isNoticeSuess,"
                + " create_user_id createUserId, operator_user_id operatorUserId, create_time createTime, update_time updateTime"
                + " FROM community.l_logistics_bill WHERE bill_id = ? AND is_delete_time = 0", id);
        return rows.isEmpty() ? Replies.fail("清单不存在") : Replies.ok(rows.get(0));
    }

    /** Order line id -> status of its latest after-sale; lines without an after-sale are left out. */
    @PostMapping("/aftersale/getAfterSaleLastStatus")
    public Map<String, Object> afterSaleLastStatus(@RequestBody List<String> orderDetailIds) {
        Map<String, Object> last = new LinkedHashMap<>();
        if (!orderDetailIds.isEmpty()) {
            for (Map<String, Object> row : jdbc.queryForList("SELECT c.order_child_id, m.status FROM community.after_sale_apply_child_record c"
                    + " JOIN community.after_sale_apply_main_record m ON m.id = c.after_sale_main_id WHERE c.order_child_id IN ("
                    + String.join(",", Collections.nCopies(orderDetailIds.size(), "?")) + ") ORDER BY m.create_time, m.id",
                    orderDetailIds.toArray())) {
                last.put((String) row.get("order_child_id"), row.get("status"));
            }
        }
        return Replies.ok(last);
    }

    /** A waiting order (待发货) becomes 待提货; an order already shipped or further on answers success again. */
    @PostMapping("/framework/order/delivery")
    public Map<String, Object> delivery(@RequestBody Map<String, Object> dto) {
        jdbc.update("UPDATE community.fw_order SET order_status = 2 WHERE id = ? AND order_status = 1", dto.get("orderId"));
        List<Integer> status = jdbc.queryForList("SELECT order_status FROM community.fw_order WHERE id = ?", Integer.class, dto.get("orderId"));
        Map<String, Object> reply = new LinkedHashMap<>();
        boolean shipped = !status.isEmpty() && status.get(0) >= 2 && status.get(0) <= 4;
        reply.put("code", shipped ? "0" : "1");
        reply.put("msg", shipped ? "成功" : status.isEmpty() ? "订单不存在" : "订单不可发货");
        reply.put("data", null);
        return reply;
    }

    @SuppressWarnings("unchecked")
    @PostMapping("/dingtalk/robot/send")
    public Map<String, Object> dingTalk(@RequestBody Map<String, Object> message) {
        // Unlike the DingTalk robot webhook, which posts the text to a group chat and checks the
        // access token, this stub only stores text.content in a table and answers errcode 0 to
        // every request.
        Map<String, Object> text = (Map<String, Object>) message.get("text");
        jdbc.update("INSERT INTO community.stub_dingtalk_message (content, create_time) VALUES (?, ?)",
                text == null ? null : text.get("content"), System.currentTimeMillis());
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errcode", 0);
        reply.put("errmsg", "ok");
        return reply;
    }

    private static Object[] billArgs(Map<String, Object> dto, Object billId) {
        return new Object[] {dto.get("billName"), dto.get("billStoreId"), dto.get("billStoreRoomId"), dto.get("billProvince"),
                dto.get("billCity"), dto.get("billArea"), dto.get("billDate"), dto.get("billType"), dto.get("billRemark"),
                dto.get("isNoticeSuess"), dto.get("operatorId"), System.currentTimeMillis(), billId};
    }
}
