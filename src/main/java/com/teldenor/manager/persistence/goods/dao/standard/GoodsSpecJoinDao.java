/*
 * Loads spec-join rows, which carry a goodId and a goodSpecId, either by good id or by a batch of
 * join-row ids.
 */
package com.teldenor.manager.persistence.goods.dao.standard;

import com.teldenor.manager.persistence.goods.po.standard.GGoodsSpecJoin;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GoodsSpecJoinDao extends JpaRepository<GGoodsSpecJoin, Long>, JpaSpecificationExecutor<GGoodsSpecJoin> {


    /**
     * Ordering by goodSpecId ascending keeps rows for the same spec next to each other.
     */
    @Query("select gbsj from GGoodsSpecJoin gbsj where gbsj.goodId =:goodId order by gbsj.goodSpecId")
    List<GGoodsSpecJoin> getListByGoodId(@Param("goodId") Long goodId);

    /**
     * Matches on the join rows' own id. Ids with no row are skipped without error, so the result
     * can be shorter than the input.
     */
    @Query("select gbsj from GGoodsSpecJoin gbsj where gbsj.id in :specJoinIds")
    List<GGoodsSpecJoin> getSpecJoinByIds(@Param("specJoinIds") List<Long> specJoinIds);

}
