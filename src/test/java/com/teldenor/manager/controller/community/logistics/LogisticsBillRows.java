package com.teldenor.manager.controller.community.logistics;

import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.jdbc.core.JdbcTemplate;

/** Rows the logistics bill tests put in: framework orders, and the room, head, driver and station that nothing else writes. */
public final class LogisticsBillRows {

    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() * 1000 + ThreadLocalRandom.current().nextInt(1000));

    private LogisticsBillRows() {
    }

    public static long id() {
        return IDS.incrementAndGet();
    }

    /** A pay time of its own: a random second between 2003 and 2013, so that no other order shares its window. */
    public static long oldTime() {
        return (1050000000L + ThreadLocalRandom.current().nextLong(315000000L)) * 1000;
    }

    /**
     * A full first page (30) of the newest paid orders (ids prefix + "-0" to "-29"), paid just after the last stored order
     * and ordered a day later, so that no other run's order shares the sync's batch.
     */
    public static void newestFullPage(JdbcTemplate jdbc, String prefix, int status, long skuId) {
        Long last = jdbc.queryForObject("SELECT MAX(order_pay_time) FROM community.l_logistics_order", Long.class);
        long pay = (Math.max(System.currentTimeMillis(), last == null ? 0 : last) / 1000 + 1) * 1000;
        for (int i = 0; i < 30; i++) {
            order(jdbc, prefix + "-" + i, prefix + "-head", status, pay, 1, 1, null, skuId);
        }
        jdbc.update("UPDATE community.fw_order SET order_time = ? WHERE id LIKE ?", pay + 86400000L, prefix + "-%");
    }

    /** A paid order of one line (line id: orderId + "-1"); order time = pay time. */
    public static void order(JdbcTemplate jdbc, String orderId, String leaderId, int status, long payTime,
                             int businessType, int skuType, Long pickUpTime, long skuId) {
        jdbc.update("INSERT INTO community.fw_order (id, order_no, order_type, order_status, pay_status, retired_status, seller_id, leader_id,"
                + " buyer_id, nickname, mobile, order_time, pay_time, order_amount, addr_name, addr_mobile, addr_address)"
                + " VALUES (?, ?, 1, ?, 1, 0, '1', ?, ?, '昵称', '13800000000', ?, ?, 9.9, '收货人', '13900000000', '某路1号')",
                orderId, orderId, status, leaderId, "buyer-" + orderId, payTime, payTime);
        line(jdbc, orderId, orderId + "-1", businessType, skuType, pickUpTime, skuId);
    }

    public static void line(JdbcTemplate jdbc, String orderId, String lineId, int businessType, int skuType, Long pickUpTime, long skuId) {
        jdbc.update("INSERT INTO community.fw_order_detail (id, order_id, business_type, sku_type, commodity_id, sku_id, supplier_id, title,"
                + " sku_title, quantity, price, cost_price, corp_original_price, actual_amount, estimate_pickup_time)"
                + " VALUES (?, ?, ?, ?, ?, ?, '7', '苹果', '一斤', 1, 9.9, 5.0, 6.0, 9.9, ?)",
                lineId, orderId, businessType, skuType, String.valueOf(skuId), String.valueOf(skuId), pickUpTime);
    }

    /** A store room (store 0) serving the area adcode, and a head there; answers the room id. */
    public static long roomWithHead(JdbcTemplate jdbc, String leaderId, long adcode) {
        long roomId = id();
        jdbc.update("INSERT INTO community.l_logistics_store_room (store_room_id, store_room_name, store_room_status, store_id,"
                + " store_room_province, store_room_city, store_room_area) VALUES (?, '测试仓', 1, 0, 110000, 110100, ?)", roomId, adcode);
        jdbc.update("INSERT INTO community.l_logistics_store_room_area (store_room_area_id, store_room_id, area_id) VALUES (?, ?, ?)",
                id(), roomId, adcode);
        jdbc.update("INSERT INTO community.u_user_member_head (member_id, real_name, mobile, head_num, community, address, adcode,"
                + " is_virtual, status, start_time, is_delete) VALUES (?, '团长', '13700000000', 'H1', '小区', '团长地址', ?, 0, 0, 0, 0)",
                leaderId, String.valueOf(adcode));
        return roomId;
    }

    /** A working driver of the room who serves the team; answers the driver id. */
    public static long driver(JdbcTemplate jdbc, long roomId, String teamId, String name) {
        long driverId = id();
        jdbc.update("INSERT INTO community.l_logistics_driver (driver_id, driver_name, driver_no, driver_mobile, driver_line_name,"
                + " driver_status, store_id, store_room_id) VALUES (?, ?, 'D1', '13600000000', '一号线', 1, 0, ?)", driverId, name, roomId);
        jdbc.update("INSERT INTO community.l_logistics_driver_team (team_id, driver_id, sort) VALUES (?, ?, 1)", teamId, driverId);
        return driverId;
    }

    /** The sku's flow line station in the room. */
    public static void station(JdbcTemplate jdbc, long roomId, long skuId) {
        long lineId = id(), stationId = id();
        jdbc.update("INSERT INTO community.l_logistics_flow_line (flow_line_id, flow_line_no, flow_line_name, flow_line_status, flow_line_sort,"
                + " store_room_id, store_id) VALUES (?, 'L1', '一号流水线', 1, 1, ?, 0)", lineId, roomId);
        jdbc.update("INSERT INTO community.l_logistics_station (station_id, flow_line_id, station_no, station_user_name, station_status,"
                + " station_sort, store_room_id) VALUES (?, ?, 'S1', '工位员', 1, 1, ?)", stationId, lineId, roomId);
        jdbc.update("INSERT INTO community.l_logistics_flow_line_station (flow_line_station_id, store_room_id, flow_line_id, station_id,"
                + " good_sku_id, good_name) VALUES (?, ?, ?, ?, ?, '苹果')", skuId, roomId, lineId, stationId, skuId);
    }
}
