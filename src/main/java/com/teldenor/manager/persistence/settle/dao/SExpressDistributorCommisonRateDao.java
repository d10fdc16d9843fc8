/*
 * Reads commission rate rows through two native single-row queries, both ordered by insert_time,
 * on top of the inherited CRUD and Specification methods keyed by Long.
 */
package com.teldenor.manager.persistence.settle.dao;

import com.teldenor.manager.persistence.settle.SExpressDistributorCommisonRate;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SExpressDistributorCommisonRateDao extends JpaRepository<SExpressDistributorCommisonRate, Long>, JpaSpecificationExecutor<SExpressDistributorCommisonRate> {

    /**
     * Keeps only rates with effective_time strictly before orderPayTime, so a rate taking effect
     * exactly at the pay time is skipped, then returns the latest inserted one, or null if none
     * qualify.
     */
    @Query(value = "select * from s_express_distributor_commison_rate where :orderPayTime>effective_time order by insert_time desc limit 1",nativeQuery = true)
    SExpressDistributorCommisonRate getMaxUpdatesExpressDistributorCommisonRate(@Param(value = "orderPayTime") long orderPayTime);

    /**
     * Earliest inserted row, with no effective_time filter.
     */
    @Query(value = "select * from s_express_distributor_commison_rate order by insert_time limit 1",nativeQuery = true)
    SExpressDistributorCommisonRate getMinUpdatesExpressDistributorCommisonRate();
}
