package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the logistics service (hsyx-logistics), for store rooms, their areas and users,
 * goods records and supplier sale bills with their lines: add inserts the row under an id minted
 * here, edit updates the columns the body carries, delete sets is_delete_time where the table has
 * it and removes the row where it has none, detail reads the row back.
 */
@RestController
public class LogisticsStoreRoomsStub {

    private static final String KINDS = "storeRoom|storeRoomArea|storeRoomUser|goodRecord|supplierSaleBill|supplierSaleBillDetail";

    /** kind -> table, id column, other columns */
    private static final Map<String, String[]> TABLES = new LinkedHashMap<>();

    static {
        TABLES.put("storeRoom", new String[]{"l_logistics_store_room", "store_room_id",
                "store_room_no,store_room_name,store_contact_name,store_contact_moblie,store_contact_phone,store_room_province,"
                        + "store_room_city,store_room_area,store_room_address,store_room_lat,store_room_lng,store_room_status,"
                        + "store_id,create_user_id,operator_user_id,is_delete_time,create_time,update_time"});
        TABLES.put("storeRoomArea", new String[]{"l_logistics_store_room_area", "store_room_area_id",
                "store_room_id,area_id,operator_user_id,update_time"});
        TABLES.put("storeRoomUser", new String[]{"l_logistics_store_room_user", "store_room_user_id",
                "store_room_id,user_id,user_name"});
        TABLES.put("goodRecord", new String[]{"l_logistics_good_record", "good_record_id",
                "order_id,supplier_id,good_group_id,good_id,good_sku_id,good_no,good_name,good_sku_name,good_thumbnail,"
                        + "good_group_cost_price,good_cost_price,good_price,good_type,good_buy_num,generate_status,pay_status,"
                        + "pick_up_time,pre_good_type"});
        TABLES.put("supplierSaleBill", new String[]{"l_logistics_supplier_sale_bill", "supplier_sale_bill_id", "is_delete_time"});
        TABLES.put("supplierSaleBillDetail", new String[]{"l_logistics_supplier_sale_bill_detail", "supplier_sale_bill_detail_id",
                "supplier_sale_bill_id,good_sku_id,good_name,good_sku_name,good_thumbnail,good_price,team_count,total_count"});
    }

    /** Numeric ids, unique across runs (goods-record ids are kept as their decimal string). */
    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() * 1000);

    @Autowired
    private JdbcTemplate jdbc;

    @PostMapping("/logistics/{kind:" + KINDS + "}/add")
    public Map<String, Object> add(@PathVariable String kind, @RequestBody Map<String, Object> body) {
        String[] t = TABLES.get(kind);
        long id = IDS.incrementAndGet();
        long now = System.currentTimeMillis();
        List<Object> args = new ArrayList<>();
        args.add(t[1].equals("good_record_id") ? String.valueOf(id) : id);
        for (String column : t[2].split(",")) {
            args.add(value(column, body, now, true));
        }
        jdbc.update("INSERT INTO community." + t[0] + " (" + t[1] + "," + t[2] + ") VALUES (?,"
                + t[2].replaceAll("[^,]+", "?") + ")", args.toArray());
        return Replies.ok(id);
    }

    @PostMapping("/logistics/{kind:" + KINDS + "}/edit")
    public Map<String, Object> edit(@PathVariable String kind, @RequestBody Map<String, Object> body) {
        String[] t = TABLES.get(kind);
        long now = System.currentTimeMillis();
        StringBuilder set = new StringBuilder(t[1] + " = " + t[1]);
        List<Object> args = new ArrayList<>();
        for (String column : t[2].split(",")) {
            Object value = value(column, body, now, false);
            if (value != null) {
                set.append(", ").append(column).append(" = ?");
                args.add(value);
            }
        }
        args.add(String.valueOf(body.get(camel(t[1]))));
        int rows = jdbc.queryForObject("SELECT COUNT(*) FROM community." + t[0] + " WHERE " + t[1] + " = ?",
                Integer.class, args.get(args.size() - 1));
        if (rows == 0) {
            return Replies.fail("记录不存在");
        }
        jdbc.update("UPDATE community." + t[0] + " SET " + set + " WHERE " + t[1] + " = ?", args.toArray());
        return Replies.ok(true);
    }

    @PostMapping("/logistics/{kind:" + KINDS + "}/delete")
    public Map<String, Object> delete(@PathVariable String kind, @RequestBody Map<String, Object> body) {
        String[] t = TABLES.get(kind);
        String id = String.valueOf(body.get("id"));
        int rows = t[2].contains("is_delete_time")
                ? jdbc.update("UPDATE community." + t[0] + " SET is_delete_time = ? WHERE " + t[1] + " = ? AND is_delete_time = 0",
                System.currentTimeMillis(), id)
                : jdbc.update("DELETE FROM community." + t[0] + " WHERE " + t[1] + " = ?", id);
        return rows > 0 ? Replies.ok(true) : Replies.fail("记录不存在");
    }

    @PostMapping("/logistics/{kind:" + KINDS + "}/detail")
    public Map<String, Object> detail(@PathVariable String kind, @RequestParam String id) {
        String[] t = TABLES.get(kind);
        String sql = "storeRoomArea".equals(kind)
                ? "SELECT r.*, a.area area_name FROM community.l_logistics_store_room_area r"
                + " LEFT JOIN community.sys_area a ON a.area_id = r.area_id WHERE r.store_room_area_id = ?"
                : "SELECT * FROM community." + t[0] + " WHERE " + t[1] + " = ?";
        List<Map<String, Object>> rows = jdbc.queryForList(sql, id);
        if (rows.isEmpty()) {
            return Replies.fail("记录不存在");
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        rows.get(0).forEach((column, value) -> vo.put(camel(column), value));
        return Replies.ok(vo);
    }

    /** A column's value: the operator and times are set here, the rest come from the body. */
    private static Object value(String column, Map<String, Object> body, long now, boolean adding) {
        switch (column) {
            case "operator_user_id":
                return body.get("operatorId");
            case "create_user_id":
                return adding ? body.get("operatorId") : null;
            case "update_time":
                return now;
            case "create_time":
                return adding ? now : null;
            case "is_delete_time":
                return adding ? 0L : null;
            default:
                return body.get(camel(column));
        }
    }

    private static String camel(String column) {
        StringBuilder name = new StringBuilder();
        for (String part : column.split("_")) {
            name.append(name.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return name.toString();
    }
}
