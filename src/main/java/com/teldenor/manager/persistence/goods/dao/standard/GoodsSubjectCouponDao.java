package com.teldenor.manager.persistence.goods.dao.standard;

import com.teldenor.manager.persistence.goods.po.standard.GGoodsSubjectCoupons;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GoodsSubjectCouponDao extends JpaRepository<GGoodsSubjectCoupons, Long>,
        JpaSpecificationExecutor<GGoodsSubjectCoupons> {
    /**
     * Returns only coupons with used 0 and not deleted for that exact good and sku pair. An empty
     * list means none remain.
     */
    @Query("select cp from GGoodsSubjectCoupons cp where cp.goodId=:goodId and cp.skuId=:skuId and used = 0 and cp.isDeleted = 0")
    List<GGoodsSubjectCoupons> getUsableCoupons(@Param("goodId") Long goodId, @Param("skuId") Long skuId);

}
