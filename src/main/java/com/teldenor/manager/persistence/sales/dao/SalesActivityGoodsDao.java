/*
 * Spring Data repository for SSaleActivityGoods keyed by Long, with inherited CRUD and
 * Specification queries plus one custom JPQL lookup.
 */
package com.teldenor.manager.persistence.sales.dao;

import com.teldenor.manager.persistence.sales.po.SSaleActivityGoods;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SalesActivityGoodsDao extends JpaRepository<SSaleActivityGoods, Long>, JpaSpecificationExecutor<SSaleActivityGoods> {

    /**
     * Returns each good id at most once for the given activity, counting only rows whose isDeleted
     * is 0. An activity with no such rows yields an empty list.
     */
    @Query("select distinct g.goodId from SSaleActivityGoods g where g.activityId =:activityId and g.isDeleted = 0")
    List<Long> getGoodIdsByActivityId(@Param("activityId")Long activityId);
}
