/*
 * Repository for flow lines with one lookup of the live flow lines in a storeRoomId.
 */
package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.persistence.logistics.po.LLogisticsFlowLine;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface FlowLineDao extends JpaRepository<LLogisticsFlowLine, Long>, JpaSpecificationExecutor<LLogisticsFlowLine> {

    /**
     * Only rows with isDeleteTime equal to 0 are returned; any other value marks a flow line as
     * deleted, and an unknown room gives an empty list.
     */
    @Query("select flowLine from LLogisticsFlowLine flowLine where flowLine.storeRoomId =:storeRoomId and flowLine.isDeleteTime = 0")
    List<LLogisticsFlowLine> getFlowLineListByStoreRoomId(@Param("storeRoomId") Long storeRoomId);
}
