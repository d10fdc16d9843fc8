package stubs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the settle service's settlement details (Feign service "hsyx-settle"): the store's
 * s_settle_order_commission_detail rows (store 0, the group: every store's) by pay time, paged; and
 * for the malls service's supplier lookup by member (m_malls_supplier), which answers a failure for
 * a member who is no supplier.
 */
@RestController
public class SettleStub {

    private static final String[] ORDER_STATUS = {"售后完成", "售后中", "配送中", "配送完成"};

    @Autowired
    private JdbcTemplate jdbc;

    @PostMapping("/underline/settle/detail/query")
    public Map<String, Object> querySettleDetail(@RequestBody Map<String, Object> dto) {
        StringBuilder sql = new StringBuilder("SELECT order_id orderId, order_detail_id orderDetailId, title, leader_id leaderId,"
                + " actual_amount actualAmount, leader_commission leaderCommission, order_status orderStatus, order_pay_time orderPayTime,"
                + " deliver_time deliverTime, refund_finish_time refundFinishTime FROM community.s_settle_order_commission_detail WHERE 1 = 1");
        List<Object> args = new ArrayList<>();
        Object storeId = dto.get("storeId");
        if (storeId != null && ((Number) storeId).longValue() != 0) {
            sql.append(" AND store_id = ?");
            args.add(storeId);
        }
        for (String[] bound : new String[][] {{"startPayTime", ">="}, {"endPayTime", "<="}}) {
            Object time = dto.get(bound[0]);
            if (time != null && !"".equals(time) && !"0".equals(time) && !"null".equals(time)) {
                sql.append(" AND order_pay_time ").append(bound[1]).append(" ?");
                args.add(Long.valueOf(time.toString()));
            }
        }
        sql.append(" ORDER BY order_pay_time DESC, id");
        int page = dto.get("pageIndex") == null ? 1 : (Integer) dto.get("pageIndex");
        int size = dto.get("pageSize") == null ? 10 : (Integer) dto.get("pageSize");
        Integer total = jdbc.queryForObject("SELECT COUNT(*) FROM (" + sql + ") t", Integer.class, args.toArray());
        List<Map<String, Object>> rows = jdbc.queryForList(sql + " LIMIT " + (page - 1) * size + ", " + size, args.toArray());
        for (Map<String, Object> row : rows) {
            row.put("orderStatusStr", ORDER_STATUS[((Number) row.get("orderStatus")).intValue() + 2]);
            for (String time : new String[] {"orderPayTime", "deliverTime", "refundFinishTime"}) {
                row.put(time, AftersaleStub.time(row.get(time)));
            }
        }
        return Replies.ok(AftersaleStub.pageModel(rows, page, size, total));
    }

    @PostMapping("/underline/malls/supplier/getSupplierByMember")
    public Map<String, Object> getSupplierByMember(@RequestParam String memberId) {
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT supplier_id supplierId, store_id storeId, supplier_name supplierName,"
                + " member_id memberId FROM community.m_malls_supplier WHERE member_id = ? AND is_deleted = 0 ORDER BY supplier_id", memberId);
        return rows.isEmpty() ? Replies.fail("供应商不存在") : Replies.ok(rows.get(0));
    }
}
