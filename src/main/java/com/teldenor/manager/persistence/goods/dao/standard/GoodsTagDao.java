/*
 * Reads goods tags of one goodGroup, either the enabled ones as a full sorted list or all of them
 * page by page.
 */
package com.teldenor.manager.persistence.goods.dao.standard;

import com.teldenor.manager.persistence.goods.po.standard.GGoodsTag;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GoodsTagDao extends JpaRepository<GGoodsTag, Long>, JpaSpecificationExecutor<GGoodsTag> {


    /**
     * Keeps isEnable = 1 and sorts by sort descending, so a tag with sort 10 comes before one with
     * sort 2.
     */
    @Query("select tag from GGoodsTag tag where tag.goodGroup=:goodGroup and tag.isEnable = 1 order by tag.sort desc")
    List<GGoodsTag> getShowList(@Param("goodGroup") Integer goodGroup);


    /**
     * Paged query with no isEnable filter, ordered by the Pageable's sort. Spring Data runs a
     * derived count query to fill in the page totals.
     */
    @Query("select tag from GGoodsTag tag where tag.goodGroup=:goodGroup")
    Page<GGoodsTag> getListByPage(Pageable pageable, @Param("goodGroup") Integer goodGroup);
}
