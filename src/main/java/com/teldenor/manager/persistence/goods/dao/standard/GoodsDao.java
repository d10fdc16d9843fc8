/*
 * Queries goods rows by id, supplier and parent relation. Each custom query keeps only rows with
 * isDeleteTime = 0.
 */
package com.teldenor.manager.persistence.goods.dao.standard;

import com.teldenor.manager.persistence.goods.po.standard.GGoods;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GoodsDao extends JpaRepository<GGoods, Long>, JpaSpecificationExecutor<GGoods> {


    /**
     * Returns only the goodsDetailOss column as a String, or null when no undeleted good has this
     * id.
     */
    @Query("select g.goodsDetailOss from GGoods g where g.goodId =:goodId and g.isDeleteTime = 0")
    String getDetailOssUrl(@Param("goodId") Long goodId);

    /**
     * distinct collapses repeated supplier ids, so three goods from one supplier yield a single
     * entry.
     */
    @Query("select distinct g.supplierId from GGoods g where g.goodId in:goodIds and g.isDeleteTime = 0")
    List<Long> getSupplierIdsByGoodIds(@Param("goodIds") List<Long> goodIds);

    @Query("select g from GGoods g where g.goodId in:goodIds and g.isDeleteTime = 0  ")
    List<GGoods> getGoodsByIds(@Param("goodIds") List<Long> goodIds);

    @Query("select g.isSkued from GGoods g where g.goodId in:goodId and g.isDeleteTime = 0  ")
    Integer checkIsSku(@Param("goodId") Long goodId);

    /**
     * Children are goods whose relationGoodId equals the parent id. storeId not in (0) drops rows
     * whose store id is 0.
     */
    @Query("select g from GGoods g where g.relationGoodId =:parentGoodId and g.isDeleteTime = 0 and g.storeId not in (0)")
    List<GGoods> getGoodsByRelationId(@Param("parentGoodId") Long parentGoodId);

    /**
     * Runs the same child lookup over many parents, reduced to the distinct store ids those
     * children belong to.
     */
    @Query("select distinct g.storeId from GGoods g where g.relationGoodId in:parentGoodIds and g.isDeleteTime = 0 and g.storeId not in (0) ")
    List<Long> getChildrenStoreIds(@Param("parentGoodIds") List<Long> parentGoodIds);

}
