/*
 * Reads the community sales rules attached to a good.
 */
package com.teldenor.manager.persistence.goods.dao.standard;

import com.teldenor.manager.persistence.goods.po.standard.GGoodsCommunitySalesRules;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GoodsCommunitySalesRulesDao extends JpaRepository<GGoodsCommunitySalesRules, Long>, JpaSpecificationExecutor<GGoodsCommunitySalesRules> {

    /**
     * Sorting by type ascending groups the rules by type. Rules with the same type have no fixed
     * order, and an unknown good gives an empty list.
     */
    @Query("select rule from GGoodsCommunitySalesRules rule where rule.goodId =:goodId order by rule.type")
    List<GGoodsCommunitySalesRules> getRuleByGoodId(@Param("goodId") Long goodId);

}
