package stubs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the education order centre (Feign service "hsyx-order-center"): its orders live in
 * its own table, oc_education_order. orderStatus 1 paid, 2 finished; refundStatus 0 none, 1 full
 * refund, 2 partial refund. Confirming finishes paid orders; a supplier refund sets the refund state
 * and amount (a full refund is the whole payment).
 */
@RestController
@SuppressWarnings("unchecked")
public class EducationStub {

    private static final String ROWS = "SELECT order_id orderId, goods_name goodsName, pic_url picUrl, price, quantity,"
            + " pay_amount payAmount, supplier_name supplierName, buyer_id buyerId, buyer_name buyerName, buyer_mobile buyerMobile,"
            + " operator_id operatorId, operator_name operatorName, commission, order_status orderStatus, refund_status refundStatus,"
            + " refund_amount refundAmount, pay_time payTime, finish_time finishTime, refund_time refundTime FROM community.oc_education_order";

    private static final String[] ORDER_STATUS = {"", "已支付", "已完成"};

    private static final String[] REFUND_STATUS = {"未退款", "全额退款", "部分退款"};

    @Autowired
    private JdbcTemplate jdbc;

    @PostMapping("/underline/education/order/list")
    public Map<String, Object> list(@RequestBody Map<String, Object> dto) {
        List<Object> args = new ArrayList<>();
        String sql = ROWS + where(dto, args);
        int page = dto.get("pageIndex") == null ? 1 : (Integer) dto.get("pageIndex");
        int size = dto.get("pageSize") == null ? 10 : (Integer) dto.get("pageSize");
        Long total = jdbc.queryForObject("SELECT COUNT(*) FROM (" + sql + ") t", Long.class, args.toArray());
        Map<String, Object> pager = new LinkedHashMap<>();
        pager.put("content", rows(sql + " LIMIT " + (page - 1) * size + ", " + size, args));
        pager.put("totalElements", total);
        pager.put("currentPage", page);
        pager.put("pageSize", size);
        pager.put("totalPages", (total + size - 1) / size);
        return Replies.ok(pager);
    }

    @PostMapping("/underline/education/order/export")
    public Map<String, Object> export(@RequestBody Map<String, Object> dto) {
        List<Object> args = new ArrayList<>();
        return Replies.ok(rows(ROWS + where(dto, args), args));
    }

    @PostMapping("/underline/education/order/detail")
    public Map<String, Object> detail(@RequestBody Map<String, Object> dto) {
        List<Map<String, Object>> rows = rows(ROWS + " WHERE order_id = ?", Collections.singletonList(dto.get("orderId")));
        return rows.isEmpty() ? Replies.fail("订单不存在") : Replies.ok(rows.get(0));
    }

    @PostMapping("/underline/education/order/confirm")
    public Map<String, Object> confirm(@RequestBody Map<String, Object> dto) {
        List<String> failed = new ArrayList<>();
        int done = 0;
        for (Map<String, Object> row : (List<Map<String, Object>>) dto.get("confirmExcelDataList")) {
            if (jdbc.update("UPDATE community.oc_education_order SET order_status = 2, finish_time = ? WHERE order_id = ? AND order_status = 1",
                    System.currentTimeMillis(), row.get("orderId")) == 1) {
                done++;
            } else {
                failed.add(String.valueOf(row.get("orderId")));
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("successCount", done);
        result.put("failCount", failed.size());
        result.put("failOrderIds", failed);
        return Replies.ok(result);
    }

    @PostMapping("/underline/education/order/supplierRefund")
    public Map<String, Object> supplierRefund(@RequestBody Map<String, Object> dto) {
        Object status = dto.get("refundStatus");
        for (Map<String, Object> row : (List<Map<String, Object>>) dto.get("exportSupplierRefundOrderVOList")) {
            jdbc.update("UPDATE community.oc_education_order SET refund_status = ?,"
                    + " refund_amount = CASE WHEN ? = 1 THEN pay_amount ELSE ? END, refund_reason = ?, refund_time = ? WHERE order_id = ?",
                    status, status, row.get("refundAmount"), row.get("refundReason"), System.currentTimeMillis(), row.get("orderId"));
        }
        return Replies.ok(null);
    }

    private String where(Map<String, Object> dto, List<Object> args) {
        StringBuilder where = new StringBuilder(" WHERE 1 = 1");
        String[][] filters = {{"orderId", "order_id = ?"}, {"orderStatus", "order_status = ?"}, {"refundStatus", "refund_status = ?"},
                {"startPayTime", "pay_time >= ?"}, {"endPayTime", "pay_time <= ?"}};
        for (String[] filter : filters) {
            if (dto.get(filter[0]) != null) {
                where.append(" AND ").append(filter[1]);
                args.add(dto.get(filter[0]));
            }
        }
        return where.append(" ORDER BY pay_time DESC, order_id").toString();
    }

    private List<Map<String, Object>> rows(String sql, List<Object> args) {
        List<Map<String, Object>> rows = jdbc.queryForList(sql, args.toArray());
        for (Map<String, Object> row : rows) {
            row.put("orderStatusStr", ORDER_STATUS[((Number) row.get("orderStatus")).intValue()]);
            row.put("refundStatusStr", REFUND_STATUS[((Number) row.get("refundStatus")).intValue()]);
            for (String time : new String[] {"payTime", "finishTime", "refundTime"}) {
                row.put(time, AftersaleStub.time(row.get(time)));
            }
        }
        return rows;
    }
}
