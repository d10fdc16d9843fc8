/*
 * Stores per-order-detail commission records keyed by a String id. Three native queries each
 * return the newest row by one timestamp: pay time, refund creation or refund finish. One JPQL
 * query finds which order ids already exist. Two bulk updates move orderStatus forward only from
 * one expected state, so a repeated call changes nothing already moved.
 */
package com.teldenor.manager.persistence.settle.dao;

import com.teldenor.manager.persistence.settle.SSettleOrderCommissionDetail;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * The String key type must match the entity's id field, which these queries suggest is
 * orderDetailId rather than orderId.
 */
@Repository
public interface SSettleOrderCommissionDetailDao extends JpaRepository<SSettleOrderCommissionDetail, String>, JpaSpecificationExecutor<SSettleOrderCommissionDetail> {
    /**
     * 查询按照支付时间降序排列的最新的一个订单
     */
    @Query(value = "select * from s_settle_order_commission_detail order by order_pay_time desc limit 0,1", nativeQuery = true)
    SSettleOrderCommissionDetail getLastOneOrder();

    /**
     * Returns only those of the given orderIds that already have a stored row, so a caller can
     * subtract them; with duplicate detail rows for one order, the id can appear more than once.
     */
    @Query("select record.orderId from SSettleOrderCommissionDetail record where record.orderId in :orderIds")
    List<String> getOrderIds(@Param(value = "orderIds") List<String> orderIds);

    /**
     * 查询按照售后发起时间降序排列的最近一个售后订单
     */
    @Query(value = "select * from s_settle_order_commission_detail order by refund_create_time desc limit 0,1", nativeQuery = true)
    SSettleOrderCommissionDetail getLastOneRefundOrder();

    /**
     * 查询按照售后退款完成时间降序排列的最近一个售后订单
     */
    @Query(value = "select * from s_settle_order_commission_detail order by refund_finish_time desc limit 0,1", nativeQuery = true)
    SSettleOrderCommissionDetail getLastFinishOneRefundOrder();

    //0：配送中 1：配送完成 -1:售后中 -2:售后完成
    @Transactional
    @Modifying
    @Query("update SSettleOrderCommissionDetail set deliverTime =:deliverTime,orderStatus=1 where orderDetailId in :orderDetailIds and orderStatus=0")
    int updateOrderStatusByIds(@Param(value = "deliverTime") long deliverTime,@Param(value = "orderDetailIds") List<String> orderDetailIds);


    /**
     * Moves rows from -1 to -2 and overwrites deliverTime with the given value. Rows in any other
     * state are left alone and not counted. For example, three ids with statuses -1, -1 and 0
     * return 2.
     */
    @Transactional
    @Modifying
    @Query("update SSettleOrderCommissionDetail set deliverTime =:deliverTime,orderStatus=-2 where orderDetailId in :orderDetailIds and orderStatus=-1")
    int updateOrderStatusByIds2(@Param(value = "deliverTime") long deliverTime,@Param(value = "orderDetailIds") List<String> orderDetailIds);
}
