/*
 * Queries after-sale child records, each linked to a main record through afterSaleMainId. Finders
 * cover lookup by main id, by main id restricted to rows whose async differs from 1, and by a list
 * of child order ids.
 */
package com.teldenor.manager.persistence.aftersale.dao;

import com.teldenor.manager.persistence.aftersale.po.AfterSaleApplyChildRecord;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Inherits CRUD by Long id plus Specification queries; in the async<>1 finder, rows with a null
 * async are also excluded, since a comparison with null is never true.
 */
@Repository
public interface AfterSaleApplyChildRecordDao extends JpaRepository<AfterSaleApplyChildRecord, Long>, JpaSpecificationExecutor<AfterSaleApplyChildRecord> {

    /**
     * 主表的唯一id去查询所有售后子订单
     * @param afterSaleMainId
     * @return
     */
    @Query("select t from AfterSaleApplyChildRecord t where t.afterSaleMainId =:afterSaleMainId")
    List<AfterSaleApplyChildRecord> getChildListByOrderId(@Param("afterSaleMainId") long afterSaleMainId);

    /**
     * 主表的唯一id去查询所有售后子订单(async<>1)
     * @param afterSaleMainId
     * @return
     */
    @Query("select t from AfterSaleApplyChildRecord t where t.afterSaleMainId =:afterSaleMainId and t.async<>1")
    List<AfterSaleApplyChildRecord> getChildListByIdAndSync(@Param("afterSaleMainId")long afterSaleMainId);

    /**
     * Matches on orderChildId, so a child order with several after-sale records returns all of
     * them.
     */
    @Query("select t from AfterSaleApplyChildRecord t where t.orderChildId in:orderChildIdList")
    List<AfterSaleApplyChildRecord> getChildListByOrderChildIdList(@Param("orderChildIdList") List<String> orderChildIdList);
}
