/*
 * Reads spec value rows by their spec type, for one type or many at once.
 */
package com.teldenor.manager.persistence.goods.dao.standard;

import com.teldenor.manager.persistence.goods.po.standard.GGoodsSpecValue;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GoodsSpecValueDao extends JpaRepository<GGoodsSpecValue, Long>, JpaSpecificationExecutor<GGoodsSpecValue> {


    /**
     * No ordering or deletion filter is applied, and a type with no values gives an empty list.
     */
    @Query("select specValue from GGoodsSpecValue specValue where specValue.specTypeId =:typeId")
    List<GGoodsSpecValue> getListByType(@Param("typeId") Long typeId);

    /**
     * Batch form of getListByType that uses one query for many type ids, so values of several
     * types come back mixed in one list.
     */
    @Query("select specValue from GGoodsSpecValue specValue where specValue.specTypeId in :typeIds")
    List<GGoodsSpecValue> getListByTypes(@Param("typeIds") List<Long> typeIds);
}
