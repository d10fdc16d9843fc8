/*
 * Queries goods category rows by parent id (pid) or by goodGroup, optionally keeping only rows
 * with isEnable = 1.
 */
package com.teldenor.manager.persistence.goods.dao.standard;

import com.teldenor.manager.persistence.goods.po.standard.GGoodsCategory;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GoodsCategoryDao extends JpaRepository<GGoodsCategory, Long>, JpaSpecificationExecutor<GGoodsCategory> {

    @Query("select category from GGoodsCategory category where category.pid =:pid")
    public List<GGoodsCategory> getCategoryByPid(@Param("pid") Long pid);

    /**
     * Sorting by pid ascending puts rows with the smallest pid first, so pid 0 rows come before
     * pid 5 rows. Rows that share a pid have no fixed order.
     */
    @Query("select category from GGoodsCategory category where category.goodGroup =:goodGroup order by category.pid asc")
    public List<GGoodsCategory> getCategoryByGoodGroup(@Param("goodGroup") Integer goodGroup);


    @Query("select category from GGoodsCategory category where category.goodGroup =:goodGroup and category.isEnable = 1 order by category.pid asc")
    public List<GGoodsCategory> getEnableCategoryByGoodGroup(@Param("goodGroup") Integer goodGroup);

    /**
     * pid > 0 drops rows whose pid is 0 or below, leaving enabled rows with a positive pid. Unlike
     * the two queries above, this result is not ordered.
     */
    @Query("select category from GGoodsCategory category where category.goodGroup =:goodGroup and category.pid > 0 and category.isEnable = 1 ")
    List<GGoodsCategory> getEnableSecondCategories(@Param("goodGroup") Integer goodGroup);

}
