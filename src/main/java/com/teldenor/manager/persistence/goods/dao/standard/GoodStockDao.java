/*
 * Reads goods stock rows by good id or sku id, on top of the inherited CRUD and Specification
 * queries. The three JPQL methods keep only rows with deleteTime = 0. The native getStockByGoodId
 * reads the table directly and has no such filter.
 */
package com.teldenor.manager.persistence.goods.dao.standard;

import com.teldenor.manager.persistence.goods.po.standard.GGoodsStock;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GoodStockDao extends JpaRepository<GGoodsStock, Long>, JpaSpecificationExecutor<GGoodsStock> {

    /**
     * Native SQL with limit 1 returns at most one row even when a good has several. With no order
     * by, the database chooses which row. Null comes back when no row matches.
     */
    @Query(value = "select * from g_goods_stock g where g.good_id = :goodId limit 1", nativeQuery = true)
    GGoodsStock getStockByGoodId(@Param("goodId") Long goodId);

    /**
     * Stock row of type 2 whose sku id and good id both equal goodId.
     * @param goodId
     * @return
     */
    @Query("select stock from GGoodsStock stock where stock.skuId =:goodId and stock.goodId =:goodId and stock.type = 2 and stock.deleteTime = 0")
    GGoodsStock getSingleGoodById(@Param("goodId") Long goodId);


    @Query("select stock from GGoodsStock stock where stock.skuId in :skuIds and stock.deleteTime = 0")
    List<GGoodsStock> getStocksBySkus(@Param("skuIds") List<Long> skuIds);

    @Query("select stock from GGoodsStock stock where stock.goodId =:goodId and stock.deleteTime = 0")
    List<GGoodsStock> getStockByGood(@Param("goodId") Long goodId);

}
