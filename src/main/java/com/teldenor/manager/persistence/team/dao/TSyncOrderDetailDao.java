/*
 * Pages synced order details of businessType 1 inside a time window, projecting each row straight
 * into a SaleOrderStatic rather than loading the entity.
 */
package com.teldenor.manager.persistence.team.dao;

import com.teldenor.manager.persistence.team.po.SaleOrderStatic;
import com.teldenor.manager.persistence.team.po.TSyncOrderDetail;

import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface TSyncOrderDetailDao extends JpaRepository<TSyncOrderDetail, Long>, JpaSpecificationExecutor<TSyncOrderDetail> {
    /**
     * The window is half-open, from ?1 inclusive to ?2 exclusive, so back-to-back windows never
     * count an order twice: midnight to midnight covers exactly one day. Returning Page makes
     * Spring Data also run a count query for the total.
     */
    @Query("select new com.teldenor.manager.persistence.team.po.SaleOrderStatic(tsod.orderDetailId,  tsod.orderId, tsod.sellerId,  tsod.orderStatus, tsod.leaderId, tsod.actualAmount, tsod.commodityId) from  TSyncOrderDetail tsod where tsod.businessType=1 and tsod.orderTime>=?1 and  tsod.orderTime<?2")
    Page<SaleOrderStatic> getSaleOrderStatics(Date startTime, Date endTime, Pageable pageable);
}
