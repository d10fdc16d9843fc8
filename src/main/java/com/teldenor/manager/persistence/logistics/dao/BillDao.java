package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.persistence.logistics.po.LLogisticsBill;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 物流账单
 */
@Repository
public interface BillDao extends JpaRepository<LLogisticsBill, Long>, JpaSpecificationExecutor<LLogisticsBill> {

    /**
     * 查询所有待通知的物流账单
     *
     */
    @Query("select bill from LLogisticsBill bill where bill.isNoticeSuess = 0")
    List<LLogisticsBill> getBillWaitDeliveryList();

    /**
     * 查询不同微仓所有待通知的物流账单
     *
     * @param storeRoomId
     */
    @Query("select bill from LLogisticsBill bill where bill.isNoticeSuess = 0 and bill.billStoreRoomId = :storeRoomId")
    List<LLogisticsBill> getBillWaitDeliveryListByStoreRoomId(@Param("storeRoomId") Long storeRoomId);


    /**
     * 查找最小支付时间
     *
     * @param storeRoomId
     * @param preGoodType 预售商品类型
     * @param pickUpBeginTime
     * @param pickUpEndTime
     * @param payBeginTime
     * @return Long
     */
    @Query(value = "select min(t1.order_pay_time) from l_logistics_order t1 inner join l_logistics_good_record t2 on t1.order_id=t2.order_id where" +
            " t2.generate_status=0 and t1.store_room_id=:storeRoomId and" +
            " t2.pre_good_type=:preGoodType and t2.pick_up_time BETWEEN :pickUpBeginTime and :pickUpEndTime and" +
            " t1.order_pay_time < :payBeginTime", nativeQuery = true)
    Long getMinPayTime(@Param("storeRoomId") Long storeRoomId,
                       @Param("preGoodType") Integer preGoodType,
                       @Param("pickUpBeginTime") Long pickUpBeginTime,
                       @Param("pickUpEndTime") Long pickUpEndTime,
                       @Param("payBeginTime") Long payBeginTime);
}
