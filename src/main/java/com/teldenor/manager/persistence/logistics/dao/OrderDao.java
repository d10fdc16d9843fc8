/*
 * Reads logistics orders by room, pay time and team, and relates them to good records still at
 * generateStatus 0.
 */
package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.persistence.logistics.po.LLogisticsOrder;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface OrderDao extends JpaRepository<LLogisticsOrder, String>, JpaSpecificationExecutor<LLogisticsOrder> {

    @Query("select order from LLogisticsOrder order where order.storeRoomId =:storeRoomId and order.orderPayTime between :beginTime and :endTime and order.teamId in :teamIds")
    List<LLogisticsOrder> getOrderListByPayTimeAndStoreRoomIdAndTeamIds(@Param("storeRoomId") Long storeRoomId, @Param("beginTime") Long beginTime, @Param("endTime") Long endTime, @Param("teamIds") List<String> teamIds);


    /**
     * Native query taking the single order with the latest order_pay_time; returns null when the
     * table is empty.
     */
    @Query(value = "select * from l_logistics_order order by order_pay_time desc limit 0,1", nativeQuery = true)
    LLogisticsOrder getLastOneOrder();

    /**
     * Returns which of the given ids already exist, e.g. for ids A, B where only A is stored, the
     * result is [A].
     */
    @Query("select order.orderId from LLogisticsOrder order where order.orderId in :orderIds")
    List<String> getOrderIds(@Param("orderIds") List<String> orderIds);

    /**
     * Counts distinct orders, so an order with several ungenerated good records counts once.
     */
    @Query("select count( distinct  good.orderId) from LLogisticsGoodRecord  as good where good.generateStatus = 0 and good.orderId in (select order.orderId from LLogisticsOrder order where order.teamId in :teamIds)")
    int getOrderCountByTeamIds(@Param("teamIds") List<String> teamIds);


    /**
     * Earliest pay time among orders having at least one good record with generate_status 0; null
     * when none exist.
     */
    @Query(value = "select l_logistics_order.order_pay_time from l_logistics_order INNER JOIN l_logistics_good_record on l_logistics_order.order_id = l_logistics_good_record.order_id where l_logistics_good_record.generate_status = 0 order by l_logistics_order.order_pay_time asc LIMIT 0,1", nativeQuery = true)
    Long getRefundStartTime();
}
