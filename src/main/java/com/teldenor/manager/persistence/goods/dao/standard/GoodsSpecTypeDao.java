/*
 * Lists spec type rows belonging to one category.
 */
package com.teldenor.manager.persistence.goods.dao.standard;

import com.teldenor.manager.persistence.goods.po.standard.GGoodsSpecType;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Besides the inherited CRUD, only getListByCategory is declared. It matches categoryId exactly,
 * with no enable or delete filter and no ordering.
 */
@Repository
public interface GoodsSpecTypeDao extends JpaRepository<GGoodsSpecType, Long>, JpaSpecificationExecutor<GGoodsSpecType> {


    /**
     *    商品分类可用
     * @param categoryId
     * @return
     */
    @Query("select specType from GGoodsSpecType specType where specType.categoryId =:categoryId")
    List<GGoodsSpecType> getListByCategory(@Param("categoryId") Long categoryId);
}
