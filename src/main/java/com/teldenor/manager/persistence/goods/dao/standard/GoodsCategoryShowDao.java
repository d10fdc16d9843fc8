/*
 * Lists category display rows scoped to one store and one goodGroup, where both values must match.
 */
package com.teldenor.manager.persistence.goods.dao.standard;

import com.teldenor.manager.persistence.goods.po.standard.GGoodsCategoryShow;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GoodsCategoryShowDao extends JpaRepository<GGoodsCategoryShow, Long>, JpaSpecificationExecutor<GGoodsCategoryShow> {


    @Query("select c from GGoodsCategoryShow c where c.goodGroup =:goodGroup and c.storeId =:storeId")
    List<GGoodsCategoryShow> getList(@Param("storeId") Long storeId, @Param("goodGroup") Integer goodGroup);

}
