/*
 * Counts stock change records for a good.
 */
package com.teldenor.manager.persistence.goods.dao.standard;

import com.teldenor.manager.persistence.goods.po.standard.GGoodsStockRecord;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GoodsStockRecordDao extends JpaRepository<GGoodsStockRecord, Long>, JpaSpecificationExecutor<GGoodsStockRecord> {
    /**
     * Counts only records whose businessNo is neither 4 nor 5, so a good whose records all carry
     * those two codes yields 0.
     */
    @Query("select count(rec.id) from GGoodsStockRecord rec where rec.goodId =:goodId and rec.businessNo not in (4,5)")
    int getStockRecordCount(@Param("goodId") Long goodId);
}
