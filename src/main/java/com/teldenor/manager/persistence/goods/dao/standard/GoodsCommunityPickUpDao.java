/*
 * Fetches the community pick-up row for a good.
 */
package com.teldenor.manager.persistence.goods.dao.standard;

import com.teldenor.manager.persistence.goods.po.standard.GGoodsCommunityPickUp;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GoodsCommunityPickUpDao extends JpaRepository<GGoodsCommunityPickUp, Long>, JpaSpecificationExecutor<GGoodsCommunityPickUp> {


    /**
     * Single-result query on goodId alone. It returns null when the good has no row, and Spring
     * Data throws if several rows share the good id.
     */
    @Query("select pick from GGoodsCommunityPickUp pick where pick.goodId =:goodId ")
    GGoodsCommunityPickUp getPickUpByGoodId(@Param("goodId") Long goodId);
}
