/*
 * Reads ViewGoodsUp rows for a set of good ids.
 */
package com.teldenor.manager.persistence.goods.dao.standard;

import com.teldenor.manager.persistence.goods.po.standard.ViewGoodsUp;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GoodsUpDao extends JpaRepository<ViewGoodsUp, Long>, JpaSpecificationExecutor<ViewGoodsUp> {


    /**
     * Results are ordered by sort descending, not by the order of goodIds. Ids without a row are
     * simply absent from the result.
     */
    @Query("select v from ViewGoodsUp v where v.goodId in :goodIds order by v.sort desc")
    List<ViewGoodsUp> getViewGoodsByIds(@Param("goodIds") List<Long> goodIds);
}
