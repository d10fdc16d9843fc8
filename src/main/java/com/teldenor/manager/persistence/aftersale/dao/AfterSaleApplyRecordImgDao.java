/*
 * Fetches the images attached to an after-sale application.
 */
package com.teldenor.manager.persistence.aftersale.dao;

import com.teldenor.manager.persistence.aftersale.po.AfterSaleApplyRecordImg;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface AfterSaleApplyRecordImgDao extends JpaRepository<AfterSaleApplyRecordImg, Long>, JpaSpecificationExecutor<AfterSaleApplyRecordImg> {

    /**
     * Matches on applyId and sorts by sortId ascending; rows with equal sortId come back in no
     * fixed order.
     */
    @Query("select t from AfterSaleApplyRecordImg t where t.applyId =:applyId order by t.sortId asc")
    List<AfterSaleApplyRecordImg> getImgListByOrderId(@Param("applyId") long applyId);
}
