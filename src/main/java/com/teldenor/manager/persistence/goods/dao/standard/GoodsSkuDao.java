/*
 * Lists the undeleted sku rows of a good, either across all stores or for one store.
 */
package com.teldenor.manager.persistence.goods.dao.standard;

import com.teldenor.manager.persistence.goods.po.standard.GGoodsSku;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GoodsSkuDao extends JpaRepository<GGoodsSku, Long>, JpaSpecificationExecutor<GGoodsSku> {

    /**
     * 商品id查询所有商品sku
     * @param goodId
     * @return
     */
    @Query("select sku from GGoodsSku sku  where sku.goodId =:goodId and sku.isDeleteTime=0")
    List<GGoodsSku> getAllSkusByGoodId(@Param("goodId") Long goodId);


    /**
     * Adds storeId to the filter used by getAllSkusByGoodId, so the result is a subset of that
     * list. Both queries keep only isDeleteTime = 0 rows.
     */
    @Query("select sku from GGoodsSku sku where sku.goodId=:goodId and sku.storeId=:storeId and sku.isDeleteTime = 0")
    List<GGoodsSku> getByGoodIdAndStore(@Param("goodId") Long goodId, @Param("storeId") Long storeId);

}
