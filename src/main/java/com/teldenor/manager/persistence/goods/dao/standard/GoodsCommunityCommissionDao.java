/*
 * Looks up community commission rows, either for one good and sku pair or for a batch of sku ids.
 */
package com.teldenor.manager.persistence.goods.dao.standard;

import com.teldenor.manager.persistence.goods.po.standard.GGoodsCommunityCommission;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GoodsCommunityCommissionDao extends JpaRepository<GGoodsCommunityCommission, Long>, JpaSpecificationExecutor<GGoodsCommunityCommission> {

    /**
     * Both ids must match. No match returns null, and more than one matching row makes Spring Data
     * throw rather than pick one.
     */
    @Query("select cmm from GGoodsCommunityCommission cmm where cmm.goodId =:goodId and cmm.skuId =:skuId")
    GGoodsCommunityCommission getCommissionByIds(@Param("goodId") Long goodId, @Param("skuId") Long skuId);

    /**
     * The batch form filters on sku only, so rows for the same sku under different goods all come
     * back, in no set order.
     */
    @Query("select cmm from GGoodsCommunityCommission cmm where cmm.skuId in:skuIds")
    List<GGoodsCommunityCommission> getCommissions(@Param("skuIds") List<Long> skuIds);

}
