package stubs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Stand-in for the order framework (Feign service "order-framework", FrameworkFeignClient): orders
 * and their lines in community.fw_order / fw_order_detail. It searches and lists them with the
 * manager's filters, reads one order, edits its address and remark, confirms receipt for the
 * order's own buyer, totals sales and refunds per leader and lists refundable lines. Answers are
 * {code, msg, data}, code "0" for success.
 */
@RestController
public class OrderFrameworkStub {

    private static final String[] STATUS = {"待支付", "待发货", "待提货", "拣货中", "已完成", "已取消"};
    private static final String ORDER_COLS = "o.id, o.order_no orderNo, o.order_type orderType, o.order_status orderStatus,"
            + " o.pay_status payStatus, o.retired_status retiredStatus, o.seller_id sellerId, o.leader_id leaderId,"
            + " o.buyer_id buyerId, o.nickname, o.mobile, o.order_time orderTime, o.pay_time payTime,"
            + " o.order_amount orderAmount, o.pay_no payNo, o.pay_way payWay, o.remark, o.source_str sourceStr,"
            + " o.express_company expressCompany, o.express_number expressNumber, o.express_note expressNote,"
            + " o.addr_name, o.addr_mobile, o.addr_province, o.addr_city, o.addr_district, o.addr_street, o.addr_address";
    private static final String DETAIL_COLS = "id, business_type businessType, sku_type skuType, commodity_id commodityId,"
            + " parent_commodity_id parentCommodityId, sku_id skuId, supplier_id supplierId, title, sku_title skuTitle,"
            + " pic_url picUrl, quantity, price, cost_price costPrice, corp_original_price corpOriginalPrice,"
            + " actual_amount actualAmount, promotion_fee promotionFee, retired_status retiredStatus,"
            + " estimate_pickup_time estimatePickupTime, commission_list commissionList";
    /** Refund counts of an order set o: fully / partly refunded, an open after-sale apply, an apply closed unrefunded. */
    private static final String REFUND_COUNTS = " SUM(o.retired_status = 1) fullRefundSucceedCount, SUM(o.retired_status = 2) partRefundSucceedCount,"
            + " SUM(EXISTS (SELECT 1 FROM community.after_sale_apply_child_record c JOIN community.after_sale_apply_main_record m"
            + " ON m.id = c.after_sale_main_id WHERE c.order_id = o.id AND m.status = 0)) refundingCount,"
            + " SUM(o.retired_status = 0 AND EXISTS (SELECT 1 FROM community.after_sale_apply_child_record c"
            + " JOIN community.after_sale_apply_main_record m ON m.id = c.after_sale_main_id WHERE c.order_id = o.id AND m.status <> 0)) refundFailCount";

    @Autowired
    private JdbcTemplate jdbc;

    private final ObjectMapper json = new ObjectMapper();

    @PostMapping("/framework/order/searchList")
    public Map<String, Object> orderSearchList(@RequestBody Map<String, Object> dto) {
        return page(dto);
    }

    @PostMapping("/framework/order/queryList")
    public Map<String, Object> orderQueryList(@RequestBody Map<String, Object> dto) {
        return page(dto);
    }

    @PostMapping("/framework/order/get")
    public Map<String, Object> orderGet(@RequestParam String orderId) {
        List<Map<String, Object>> orders = jdbc.queryForList("SELECT " + ORDER_COLS + " FROM community.fw_order o WHERE o.id = ?", orderId);
        return orders.isEmpty() ? reply("1", "订单不存在", null) : reply("0", "成功", order(orders.get(0)));
    }

    @PostMapping("/framework/order/editDeliveryAddress")
    public Map<String, Object> editOrderDetail(@RequestBody Map<String, Object> dto) {
        StringBuilder set = new StringBuilder();
        List<Object> args = new ArrayList<>();
        String[][] fields = {{"province", "addr_province"}, {"city", "addr_city"}, {"district", "addr_district"},
                {"address", "addr_address"}, {"name", "addr_name"}, {"mobile", "addr_mobile"}, {"remark", "remark"}};
        for (String[] f : fields) {
            if (dto.get(f[0]) != null) {
                set.append(set.length() == 0 ? "" : ", ").append(f[1]).append(" = ?");
                args.add(dto.get(f[0]));
            }
        }
        if (set.length() == 0) {
            return reply("0", "成功", null);
        }
        args.add(dto.get("orderId"));
        int n = jdbc.update("UPDATE community.fw_order SET " + set + " WHERE id = ?", args.toArray());
        return n == 0 ? reply("1", "订单不存在", null) : reply("0", "成功", null);
    }

    @PostMapping("/framework/order/confirm")
    public Map<String, Object> confirm(@RequestParam String buyerId, @RequestParam String orderId) {
        // 待发货、待提货、拣货中的订单才能确认收货
        int n = jdbc.update("UPDATE community.fw_order SET order_status = 4, finished_time = ? WHERE id = ? AND buyer_id = ?"
                + " AND order_status IN (1, 2, 3)", System.currentTimeMillis(), orderId, buyerId);
        return n == 0 ? reply("1", "订单不存在、不是该买家的订单或不可确认收货", null) : reply("0", "成功", null);
    }

    @PostMapping("/framework/order/leaderTotalSell")
    public Map<String, Object> leaderTotalSell(@RequestBody Map<String, Object> dto) {
        return leaderPage(dto, "COUNT(*) totalOrderCount, SUM(o.order_amount) totalSellAmount,"
                + " SUM(o.retired_status <> 1 AND o.order_status <> 5) validOrderCount,"
                + " SUM(CASE WHEN o.retired_status <> 1 AND o.order_status <> 5 THEN o.order_amount ELSE 0 END) validSellAmount,"
                + REFUND_COUNTS);
    }

    @PostMapping("/framework/order/leaderRefundList")
    public Map<String, Object> leaderRefundList(@RequestBody Map<String, Object> dto) {
        String retired = "(SELECT COALESCE(SUM(d.actual_amount), 0) FROM community.fw_order_detail d WHERE d.order_id = o.id AND d.retired_status <> 0)";
        return leaderPage(dto, "SUM(CASE WHEN o.retired_status = 1 THEN " + retired + " ELSE 0 END) fullRefundSucceedAmount,"
                + " SUM(CASE WHEN o.retired_status = 2 THEN " + retired + " ELSE 0 END) partRefundSucceedAmount," + REFUND_COUNTS);
    }

    @PostMapping("/framework/order/detailIdList")
    public Map<String, Object> orderDetailIdList(@RequestBody Map<String, Object> dto) {
        List<Object> args = new ArrayList<>();
        StringBuilder where = where(dto, args);
        where.append(in("d.sku_type", (Collection<?>) dto.get("skuTypeList"), args));
        range(where, args, "d.estimate_pickup_time", dto.get("estimatePickupTimeBegin"), dto.get("estimatePickupTimeEnd"));
        return reply("0", "成功", jdbc.queryForList("SELECT o.id orderId, d.id orderDetailId, o.seller_id sellerId"
                + " FROM community.fw_order o JOIN community.fw_order_detail d ON d.order_id = o.id WHERE" + where
                + " AND d.retired_status = 0 ORDER BY o.id, d.id", args.toArray()));
    }

    private Map<String, Object> page(Map<String, Object> dto) {
        List<Object> args = new ArrayList<>();
        String where = " FROM community.fw_order o WHERE" + where(dto, args);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", jdbc.queryForObject("SELECT COUNT(*)" + where, Integer.class, args.toArray()));
        List<Map<String, Object>> list = new ArrayList<>();
        // pageSize 0 asks for every order
        int size = num(dto.get("pageSize"), 10);
        for (Map<String, Object> row : jdbc.queryForList("SELECT " + ORDER_COLS + where + " ORDER BY o.order_time DESC, o.id" + (size > 0
                ? " LIMIT " + (Math.max(num(dto.get("pageNum"), 1), 1) - 1) * size + "," + size : ""), args.toArray())) {
            list.add(order(row));
        }
        page.put("list", list);
        return reply("0", "成功", page);
    }

    private Map<String, Object> leaderPage(Map<String, Object> dto, String columns) {
        List<Object> args = new ArrayList<>();
        Map<String, Object> filters = new LinkedHashMap<>(dto);
        // orderType here is the back office's goods class, already turned into skuTypeList
        filters.remove("orderType");
        String where = " FROM community.fw_order o WHERE" + where(filters, args) + " AND o.pay_status = 1";
        int size = num(dto.get("pageSize"), 10);
        int total = jdbc.queryForObject("SELECT COUNT(DISTINCT o.leader_id)" + where, Integer.class, args.toArray());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", jdbc.queryForList("SELECT o.leader_id leaderId, " + columns + where + " GROUP BY o.leader_id ORDER BY o.leader_id LIMIT "
                + (Math.max(num(dto.get("pageNum"), 1), 1) - 1) * size + "," + size, args.toArray()));
        page.put("pageSize", size);
        page.put("total", total);
        page.put("pages", (total + size - 1) / size);
        return reply("0", "成功", page);
    }

    /** The filters that the manager's order DTOs carry, by their names; a null or empty value filters nothing. */
    private StringBuilder where(Map<String, Object> dto, List<Object> args) {
        StringBuilder w = new StringBuilder(" 1 = 1");
        String[][] equal = {{"sellerId", "o.seller_id"}, {"orderId", "o.id"}, {"orderNo", "o.order_no"}, {"buyerId", "o.buyer_id"},
                {"leaderId", "o.leader_id"}, {"payNo", "o.pay_no"}, {"orderStatus", "o.order_status"},
                {"orderType", "o.order_type"}, {"payStatus", "o.pay_status"}};
        for (String[] e : equal) {
            if (dto.get(e[0]) != null && !"".equals(dto.get(e[0]))) {
                w.append(" AND ").append(e[1]).append(" = ?");
                args.add(dto.get(e[0]));
            }
        }
        w.append(in("o.retired_status", split(dto.get("retiredStatus")), args));
        w.append(in("o.leader_id", (Collection<?>) dto.get("leaderIdList"), args));
        range(w, args, "o.order_time", first(dto, "orderTimeBegin", "beginTime"), first(dto, "orderTimeEnd", "endTime"));
        range(w, args, "o.pay_time", first(dto, "payTimeBegin", "payBeginTime"), first(dto, "payTimeEnd", "payEndTime"));
        range(w, args, "o.finished_time", dto.get("finishedTimeBegin"), dto.get("finishedTimeEnd"));
        StringBuilder line = new StringBuilder(" 1 = 1");
        int lineArgs = args.size();
        if (dto.get("businessType") != null) {
            line.append(" AND d.business_type = ?");
            args.add(dto.get("businessType"));
        }
        line.append(in("d.sku_type", split(dto.get("skuType")), args));
        line.append(in("d.sku_type", (Collection<?>) dto.get("skuTypeList"), args));
        range(line, args, "d.estimate_pickup_time", dto.get("estimatePickupTimeBegin"), dto.get("estimatePickupTimeEnd"));
        Object day = dto.get("estimatePickupTime");
        range(line, args, "d.estimate_pickup_time", day, day == null || "".equals(day) ? null : day + " 23:59:59");
        if (args.size() > lineArgs) {
            w.append(" AND EXISTS (SELECT 1 FROM community.fw_order_detail d WHERE d.order_id = o.id AND").append(line).append(")");
        }
        return w;
    }

    private static String in(String column, Collection<?> values, List<Object> args) {
        if (values == null || values.isEmpty()) {
            return "";
        }
        args.addAll(values);
        return " AND " + column + " IN (" + String.join(",", java.util.Collections.nCopies(values.size(), "?")) + ")";
    }

    /** Both ends inclusive; each end may be milliseconds or "yyyy-MM-dd HH:mm:ss". */
    private static void range(StringBuilder w, List<Object> args, String column, Object begin, Object end) {
        if (begin != null && !"".equals(begin)) {
            w.append(" AND ").append(column).append(" >= ?");
            args.add(millis(begin));
        }
        if (end != null && !"".equals(end)) {
            w.append(" AND ").append(column).append(" <= ?");
            args.add(millis(end));
        }
    }

    private static long millis(Object time) {
        String s = time.toString().trim();
        if (s.matches("\\d+")) {
            return Long.parseLong(s);
        }
        try {
            return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(s).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("时间格式错误: " + s);
        }
    }

    private static Object first(Map<String, Object> dto, String a, String b) {
        return dto.get(a) != null && !"".equals(dto.get(a)) ? dto.get(a) : dto.get(b);
    }

    private static List<String> split(Object csv) {
        return csv == null || csv.toString().isEmpty() ? null : Arrays.asList(csv.toString().split(","));
    }

    private static int num(Object n, int otherwise) {
        return n == null ? otherwise : Integer.parseInt(n.toString());
    }

    /** One order with its address and lines, times as "yyyy-MM-dd HH:mm:ss". */
    private Map<String, Object> order(Map<String, Object> row) {
        Map<String, Object> order = new LinkedHashMap<>();
        Map<String, Object> address = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if (e.getKey().startsWith("addr_")) {
                address.put(e.getKey().substring(5), e.getValue());
            } else {
                order.put(e.getKey(), e.getValue());
            }
        }
        order.put("orderStatusStr", STATUS[((Number) row.get("orderStatus")).intValue()]);
        order.put("orderTime", time(row.get("orderTime")));
        order.put("payTime", time(row.get("payTime")));
        order.put("deliveryAddress", address);
        List<Map<String, Object>> details = jdbc.queryForList("SELECT " + DETAIL_COLS
                + " FROM community.fw_order_detail WHERE order_id = ? ORDER BY id", row.get("id"));
        for (Map<String, Object> d : details) {
            d.put("estimatePickupTime", time(d.get("estimatePickupTime")));
            try {
                d.put("commissionList", d.get("commissionList") == null ? new ArrayList<>() : json.readValue((String) d.get("commissionList"), List.class));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        order.put("detailsList", details);
        return order;
    }

    private static String time(Object millis) {
        return millis == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(((Number) millis).longValue()));
    }

    private static Map<String, Object> reply(String code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }
}
