/*
 * Serves add, edit, delete, status-switch and detail endpoints for drivers, flow lines, stations
 * and SKUs on stations, each as a direct JdbcTemplate statement on the community l_logistics
 * tables. New ids for drivers, flow lines and stations come from one in-memory counter seeded from
 * the clock times 1000. Deletes of drivers, lines and stations set is_delete_time, and their
 * edits, details and switches only touch rows where it is 0. Adding or editing a flow line also
 * saves its stationList in the same transaction: stations that have a positive id and still exist
 * are updated, and the rest are inserted with the line's store room. SKU-on-station rows are
 * upserted, with the SKU id used as the record id when an add gives none, and their delete removes
 * the row outright.
 */
package stubs;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the logistics service's drivers (delivery lines), flow lines with their stations,
 * stations, and SKUs on stations: adds, edits, deletes (delete time), status switches and details
 * on l_logistics_driver, l_logistics_flow_line, l_logistics_station and
 * l_logistics_flow_line_station, the tables the manager's lists read.
 */
@RestController
public class LogisticsLinesStub {

    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() * 1000);

    @Autowired
    private JdbcTemplate jdbc;

    // ---------------- 配送员 ----------------

    @PostMapping("/logistics/driver/add")
    public Map<String, Object> addDriver(@RequestBody Map<String, Object> dto) {
        long id = IDS.incrementAndGet();
        long now = System.currentTimeMillis();
        jdbc.update("INSERT INTO community.l_logistics_driver (driver_id, driver_line_name, driver_name, driver_no,"
                        + " driver_mobile, driver_phone, driver_province, driver_city, driver_area, driver_user_id,"
                        + " driver_status, driver_remark, store_id, store_room_id, create_user_id, operator_user_id,"
                        + " is_delete_time, create_time, update_time) VALUES (?,?,?,?,?,?,?,?,?,?,COALESCE(?,1),?,?,?,?,?,0,?,?)",
                id, dto.get("driverLineName"), dto.get("driverName"), dto.get("driverNo"), dto.get("driverMobile"),
                dto.get("driverPhone"), dto.get("driverProvince"), dto.get("driverCity"), dto.get("driverArea"),
                dto.get("driverUserId"), dto.get("driverStatus"), dto.get("driverRemark"), dto.get("storeId"),
                dto.get("storeRoomId"), dto.get("operatorId"), dto.get("operatorId"), now, now);
        return Replies.ok(id);
    }

    @PostMapping("/logistics/driver/edit")
    public Map<String, Object> editDriver(@RequestBody Map<String, Object> dto) {
        int n = jdbc.update("UPDATE community.l_logistics_driver SET driver_line_name = ?, driver_name = ?, driver_no = ?,"
                        + " driver_mobile = ?, driver_phone = ?, driver_province = ?, driver_city = ?, driver_area = ?,"
                        + " driver_user_id = ?, driver_status = COALESCE(?, driver_status), driver_remark = ?,"
                        + " store_room_id = COALESCE(?, store_room_id), operator_user_id = ?, update_time = ?"
                        + " WHERE driver_id = ? AND is_delete_time = 0",
                dto.get("driverLineName"), dto.get("driverName"), dto.get("driverNo"), dto.get("driverMobile"),
                dto.get("driverPhone"), dto.get("driverProvince"), dto.get("driverCity"), dto.get("driverArea"),
                dto.get("driverUserId"), dto.get("driverStatus"), dto.get("driverRemark"), dto.get("storeRoomId"),
                dto.get("operatorId"), System.currentTimeMillis(), dto.get("driverId"));
        return n == 0 ? Replies.fail("配送员不存在") : Replies.ok(true);
    }

    @PostMapping("/logistics/driver/delete")
    public Map<String, Object> deleteDriver(@RequestBody Map<String, Object> dto) {
        return softDelete("l_logistics_driver", "driver_id", dto);
    }

    @PostMapping("/logistics/driver/detail")
    public Map<String, Object> driverDetail(@RequestParam("id") Long id) {
        return one("SELECT driver_id driverId, driver_line_name driverLineName, driver_name driverName, driver_no driverNo,"
                + " driver_mobile driverMobile, driver_phone driverPhone, driver_province driverProvince,"
                + " driver_city driverCity, driver_area driverArea, driver_user_id driverUserId,"
                + " driver_status driverStatus, driver_remark driverRemark, store_id storeId, store_room_id storeRoomId,"
                + " create_user_id createUserId, operator_user_id operatorUserId, create_time createTime,"
                + " update_time updateTime FROM community.l_logistics_driver WHERE driver_id = ? AND is_delete_time = 0", id);
    }

    @PostMapping("/logistics/driver/updateDriverStatus")
    public Map<String, Object> updateDriverStatus(@RequestParam("id") Long id) {
        return flip("l_logistics_driver", "driver_status", "driver_id", id);
    }

    // ---------------- 流水线（连同工位） ----------------

    @PostMapping("/logistics/flowLine/add")
    @Transactional
    public Map<String, Object> addFlowLine(@RequestBody Map<String, Object> dto) {
        long id = IDS.incrementAndGet();
        long now = System.currentTimeMillis();
        jdbc.update("INSERT INTO community.l_logistics_flow_line (flow_line_id, flow_line_no, flow_line_name,"
                        + " flow_line_remark, flow_line_status, flow_line_sort, flow_category, store_room_id, store_id,"
                        + " create_user_id, operator_user_id, is_delete_time, create_time, update_time)"
                        + " VALUES (?,?,?,?,COALESCE(?,1),?,?,?,?,?,?,0,?,?)",
                id, dto.get("flowLineNo"), dto.get("flowLineName"), dto.get("flowLineRemark"), dto.get("flowLineStatus"),
                dto.get("flowLineSort"), dto.get("flowCategory"), dto.get("storeRoomId"), dto.get("storeId"),
                dto.get("operatorId"), dto.get("operatorId"), now, now);
        saveStations(id, dto);
        return Replies.ok(id);
    }

    @PostMapping("/logistics/flowLine/edit")
    @Transactional
    public Map<String, Object> editFlowLine(@RequestBody Map<String, Object> dto) {
        int n = jdbc.update("UPDATE community.l_logistics_flow_line SET flow_line_no = ?, flow_line_name = ?,"
                        + " flow_line_remark = ?, flow_line_status = COALESCE(?, flow_line_status), flow_line_sort = ?,"
                        + " flow_category = ?, store_room_id = COALESCE(?, store_room_id), operator_user_id = ?,"
                        + " update_time = ? WHERE flow_line_id = ? AND is_delete_time = 0",
                dto.get("flowLineNo"), dto.get("flowLineName"), dto.get("flowLineRemark"), dto.get("flowLineStatus"),
                dto.get("flowLineSort"), dto.get("flowCategory"), dto.get("storeRoomId"), dto.get("operatorId"),
                System.currentTimeMillis(), dto.get("flowLineId"));
        if (n == 0) {
            return Replies.fail("流水线不存在");
        }
        saveStations(((Number) dto.get("flowLineId")).longValue(), dto);
        return Replies.ok(true);
    }

    @PostMapping("/logistics/flowLine/delete")
    public Map<String, Object> deleteFlowLine(@RequestBody Map<String, Object> dto) {
        return softDelete("l_logistics_flow_line", "flow_line_id", dto);
    }

    @PostMapping("/logistics/flowLine/updateFlowLineStatus")
    public Map<String, Object> updateFlowLineStatus(@RequestParam("id") Long id) {
        return flip("l_logistics_flow_line", "flow_line_status", "flow_line_id", id);
    }

    /** 流水线的工位：有工位ID的修改，没有的新增；工位的仓库取流水线的仓库 */
    @SuppressWarnings("unchecked")
    private void saveStations(long flowLineId, Map<String, Object> dto) {
        List<Map<String, Object>> stations = (List<Map<String, Object>>) dto.get("stationList");
        if (stations == null) {
            return;
        }
        for (Map<String, Object> station : stations) {
            station.put("flowLineId", flowLineId);
            station.put("operatorId", dto.get("operatorId"));
            Object stationId = station.get("stationId");
            if (stationId == null || ((Number) stationId).longValue() <= 0 || !updateStation(station)) {
                insertStation(station);
            }
        }
    }

    // ---------------- 工位 ----------------

    @PostMapping("/logistics/station/add")
    public Map<String, Object> addStation(@RequestBody Map<String, Object> dto) {
        return Replies.ok(insertStation(dto));
    }

    @PostMapping("/logistics/station/edit")
    public Map<String, Object> editStation(@RequestBody Map<String, Object> dto) {
        return updateStation(dto) ? Replies.ok(true) : Replies.fail("工位不存在");
    }

    @PostMapping("/logistics/station/delete")
    public Map<String, Object> deleteStation(@RequestBody Map<String, Object> dto) {
        return softDelete("l_logistics_station", "station_id", dto);
    }

    @PostMapping("/logistics/station/detail")
    public Map<String, Object> stationDetail(@RequestParam("id") Long id) {
        return one("SELECT station_id stationId, flow_line_id flowLineId, station_no stationNo,"
                + " station_user_name stationUserName, station_remark stationRemark, station_status stationStatus,"
                + " station_sort stationSort, store_room_id storeRoomId, create_user_id createUserId,"
                + " operator_user_id operatorUserId, create_time createTime, update_time updateTime"
                + " FROM community.l_logistics_station WHERE station_id = ? AND is_delete_time = 0", id);
    }

    private long insertStation(Map<String, Object> dto) {
        long id = IDS.incrementAndGet();
        long now = System.currentTimeMillis();
        jdbc.update("INSERT INTO community.l_logistics_station (station_id, flow_line_id, station_no, station_user_name,"
                        + " station_remark, station_status, station_sort, store_room_id, create_user_id, operator_user_id,"
                        + " is_delete_time, create_time, update_time) SELECT ?,?,?,?,?,COALESCE(?,1),?,"
                        + " (SELECT store_room_id FROM community.l_logistics_flow_line WHERE flow_line_id = ?),?,?,0,?,?",
                id, dto.get("flowLineId"), dto.get("stationNo"), dto.get("stationUserName"), dto.get("stationRemark"),
                dto.get("stationStatus"), dto.get("stationSort"), dto.get("flowLineId"), dto.get("operatorId"),
                dto.get("operatorId"), now, now);
        return id;
    }

    private boolean updateStation(Map<String, Object> dto) {
        return jdbc.update("UPDATE community.l_logistics_station SET flow_line_id = COALESCE(?, flow_line_id),"
                        + " station_no = ?, station_user_name = ?, station_remark = ?,"
                        + " station_status = COALESCE(?, station_status), station_sort = ?, operator_user_id = ?,"
                        + " update_time = ? WHERE station_id = ? AND is_delete_time = 0",
                dto.get("flowLineId"), dto.get("stationNo"), dto.get("stationUserName"), dto.get("stationRemark"),
                dto.get("stationStatus"), dto.get("stationSort"), dto.get("operatorId"), System.currentTimeMillis(),
                dto.get("stationId")) > 0;
    }

    // ---------------- 工位商品（键为商品 sku 与仓库） ----------------

    @PostMapping("/logistics/flowLineStation/add")
    public Map<String, Object> addFlowLineStation(@RequestBody Map<String, Object> dto) {
        if (dto.get("flowLineStationId") == null) {
            dto.put("flowLineStationId", dto.get("goodSkuId"));
        }
        return saveFlowLineStation(dto, ((Number) dto.get("flowLineStationId")).longValue());
    }

    /** 列表把未分配的商品以其 sku 为记录ID交回，所以修改时记录不存在就新增 */
    @PostMapping("/logistics/flowLineStation/edit")
    public Map<String, Object> editFlowLineStation(@RequestBody Map<String, Object> dto) {
        return saveFlowLineStation(dto, true);
    }

    private Map<String, Object> saveFlowLineStation(Map<String, Object> dto, Object reply) {
        if (dto.get("flowLineStationId") == null || dto.get("storeRoomId") == null) {
            return Replies.fail("请选择商品与仓库");
        }
        jdbc.update("INSERT INTO community.l_logistics_flow_line_station (flow_line_station_id, store_room_id,"
                        + " flow_line_id, station_id, good_sku_id, good_name, good_no, good_sort, create_time)"
                        + " VALUES (?,?,?,?,COALESCE(?,?),?,?,?,?) ON DUPLICATE KEY UPDATE flow_line_id = VALUES(flow_line_id),"
                        + " station_id = VALUES(station_id), good_sort = VALUES(good_sort),"
                        + " good_name = COALESCE(VALUES(good_name), good_name), good_no = COALESCE(VALUES(good_no), good_no)",
                dto.get("flowLineStationId"), dto.get("storeRoomId"), dto.get("flowLineId"), dto.get("stationId"),
                dto.get("goodSkuId"), dto.get("flowLineStationId"), dto.get("goodName"), dto.get("goodNo"),
                dto.get("goodSort"), System.currentTimeMillis());
        return Replies.ok(reply);
    }

    @PostMapping("/logistics/flowLineStation/delete")
    public Map<String, Object> deleteFlowLineStation(@RequestBody Map<String, Object> dto) {
        return Replies.ok(jdbc.update("DELETE FROM community.l_logistics_flow_line_station WHERE flow_line_station_id = ?",
                dto.get("id")) > 0);
    }

    @PostMapping("/logistics/flowLineStation/detail")
    public Map<String, Object> flowLineStationDetail(@RequestParam("id") Long id) {
        return one("SELECT ls.flow_line_station_id flowLineStationId, ls.store_room_id storeRoomId, ls.good_no goodNo,"
                + " ls.good_name goodName, ls.good_total goodTotal, fl.flow_line_name flowLineName,"
                + " fl.flow_line_no flowLineNo, st.station_no stationNo, st.station_user_name stationUserName,"
                + " ls.good_sort goodSort, ls.flow_line_id flowLineId, ls.station_id stationId, ls.good_sku_id goodSkuId"
                + " FROM community.l_logistics_flow_line_station ls"
                + " LEFT JOIN community.l_logistics_flow_line fl ON fl.flow_line_id = ls.flow_line_id"
                + " LEFT JOIN community.l_logistics_station st ON st.station_id = ls.station_id"
                + " WHERE ls.flow_line_station_id = ? LIMIT 1", id);
    }

    // ---------------- 公用 ----------------

    private Map<String, Object> softDelete(String table, String idColumn, Map<String, Object> dto) {
        int n = jdbc.update("UPDATE community." + table + " SET is_delete_time = ?, operator_user_id = ?"
                + " WHERE " + idColumn + " = ? AND is_delete_time = 0", System.currentTimeMillis(), dto.get("operator"), dto.get("id"));
        return n == 0 ? Replies.fail("记录不存在") : Replies.ok(true);
    }

    private Map<String, Object> flip(String table, String statusColumn, String idColumn, Long id) {
        int n = jdbc.update("UPDATE community." + table + " SET " + statusColumn + " = CASE WHEN COALESCE("
                + statusColumn + ", 0) = 0 THEN 1 ELSE 0 END, update_time = ? WHERE " + idColumn + " = ? AND is_delete_time = 0",
                System.currentTimeMillis(), id);
        return n == 0 ? Replies.fail("记录不存在") : Replies.ok(true);
    }

    private Map<String, Object> one(String sql, Long id) {
        List<Map<String, Object>> rows = jdbc.queryForList(sql, id);
        return rows.isEmpty() ? Replies.fail("记录不存在") : Replies.ok(rows.get(0));
    }
}
