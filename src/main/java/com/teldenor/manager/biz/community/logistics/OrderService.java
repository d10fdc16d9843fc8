/*
 * Reads logistics orders and refund records with native SQL, filtered by a time window and by
 * store room or drivers. It also writes refund records built from after-sale detail rows and
 * updates the matching goods records. The team filter in every query is a subquery that maps
 * driver ids to team ids through l_logistics_driver_team. The beginTrans, commit and rollback
 * helpers share one status object, so a caller opens a transaction, runs updateRefundRecord and
 * then commits or rolls back with the status it was given.
 */
package com.teldenor.manager.biz.community.logistics;

import com.teldenor.common.biz.feginclient.aftersale.AftersaleFeignClient;
import com.teldenor.common.biz.pojo.response.manager.aftersale.createdetailist.CreateDetailListVO;
import com.teldenor.common.biz.service.third.FrameworkFeignConvetService;
import com.teldenor.manager.biz.community.aftersale.AftersaleApplyMainRecordService;
import com.teldenor.manager.biz.community.goods.GoodService;
import com.teldenor.manager.biz.community.members.HeadQueryService;
import com.teldenor.manager.persistence.logistics.dao.GoodRecordDao;
import com.teldenor.manager.persistence.logistics.dao.OrderDao;
import com.teldenor.manager.persistence.logistics.dao.RefundRecordDao;
import com.teldenor.manager.persistence.logistics.dao.TeamUserBillDetailDao;
import com.teldenor.manager.persistence.logistics.po.LLogisticsOrder;
import com.teldenor.manager.persistence.logistics.po.LLogisticsRefundRecord;
import com.teldenor.manager.persistence.malls.dao.MallsSupplierDao;
import com.teldenor.manager.persistence.settle.dao.SSettleOrderCommissionDetailDao;
import com.teldenor.manager.scheduled.TaskThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.stereotype.Service;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

@Service
@RefreshScope
public class OrderService {

	@Value("${manager.dingding.push.url}")
	private String pushUrl;

	public String getPushUrl() {
		return pushUrl;
	}

    static long last_after_sale_create_time = -1;
    static long last_after_sale_finish_time = -1;

	Logger logger = LoggerFactory.getLogger(OrderService.class);

	@Autowired
	private FrameworkFeignConvetService frameworkfFeignConvetService;

	@Autowired
	private OrderDao orderDao;

	@Autowired
	private GoodRecordDao goodRecordDao;

	@Autowired
	private HeadQueryService headQueryService;

	@Autowired
	private StoreRoomAreaQueryService storeRoomAreaQueryService;

	@Autowired
	private StoreRoomQueryService storeRoomQueryService;

	@Autowired
	private GoodService goodService;

	@Autowired
	private TeamUserBillDetailDao teamUserBillDetailDao;

	@Autowired
	private RefundRecordDao refundRecordDao;

	@Autowired
	private MallsSupplierDao mallsSupplierDao;

	@Autowired
	private AftersaleApplyMainRecordService aftersaleApplyMainRecordService;

	@Autowired
	private SSettleOrderCommissionDetailDao SSettleOrderCommissionDetailDao;

	@Autowired
	private AftersaleFeignClient aftersaleFeignClient;

	@Autowired
	private TaskThreadPool taskThreadPool;

	@PersistenceContext
	private EntityManager em;

	@Resource
	private JpaTransactionManager transactionManager;

    /**
     * PROPAGATION_REQUIRED joins a transaction already bound to the thread or starts a new one;
     * the returned status must later be handed to commit or rollback.
     */
    TransactionStatus beginTrans(){
        DefaultTransactionDefinition def = new DefaultTransactionDefinition();
        def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return transactionManager.getTransaction(def);
    }

    /**
     * A null status is a no-op, so callers may pass a status variable that was never assigned;
     * rollback behaves the same way.
     */
    void commit(TransactionStatus transactionStatus) {
        if (transactionStatus == null) {
            return;
        }
        transactionManager.commit(transactionStatus);
    }

    void rollback(TransactionStatus transactionStatus) {
        if (transactionStatus == null) {
            return;
        }
        transactionManager.rollback(transactionStatus);
    }

	public List<LLogisticsOrder> getGeneratOrderList(Long storeRoomId,Long beginTime,Long endTime,List<Long> driverIds){
        // A non-null empty list returns an empty result without querying, since joining it would
        // leave an empty IN list.
        if (driverIds != null && driverIds.isEmpty()) {
            return new ArrayList<>();
        }
        String driverIds_params = StringUtils.join(driverIds, ",");
        // Driver ids are joined with commas straight into the IN clause text, while the store room
        // id and times are bound as named parameters; BETWEEN includes both ends, so an order paid
        // exactly at endTime is returned.
        String querySql = "select * from l_logistics_order where store_room_id = :storeRoomId and order_pay_time BETWEEN :beginTime and :endTime and l_logistics_order.team_id in (select l_logistics_driver_team.team_id from l_logistics_driver_team where driver_id in (" + driverIds_params + "))";
		Query listQuery = em.createNativeQuery(querySql,LLogisticsOrder.class);
		listQuery.setParameter("storeRoomId",storeRoomId);
		listQuery.setParameter("beginTime",beginTime);
		listQuery.setParameter("endTime",endTime);
		return listQuery.getResultList();
	}

	/**
	 * Uses the same driver-to-team filter as getGeneratOrderList, but over refund records and with
	 * no store room condition.
	 */
	public List<LLogisticsRefundRecord> getGeneratRefundOrderList(Long beginTime,Long endTime,List<Long> driverIds){
        String driverIds_params = StringUtils.join(driverIds, ",");
        String querySql = "select * from l_logistics_refund_record where  order_pay_time BETWEEN :beginTime and :endTime and l_logistics_refund_record.team_id in (select l_logistics_driver_team.team_id from l_logistics_driver_team where driver_id in (" + driverIds_params + "))";
        Query listQuery = em.createNativeQuery(querySql,LLogisticsRefundRecord.class);
		listQuery.setParameter("beginTime",beginTime);
		listQuery.setParameter("endTime",endTime);
		return listQuery.getResultList();
	}

    /**
     * This overload is keyed by store room: drivers are found by store_room_id, then their teams.
     * Only order_detail_id is selected, and with no result class the native query yields the raw
     * column values.
     */
    public List<String> getGeneratRefundOrderList(Long beginTime,Long endTime,Long storeRoomId){
        String querySql = "select l_logistics_refund_record.order_detail_id from l_logistics_refund_record where  order_pay_time BETWEEN :beginTime and :endTime and l_logistics_refund_record.team_id in (select l_logistics_driver_team.team_id from l_logistics_driver_team where driver_id in (select driver_id from l_logistics_driver where store_room_id = :storeRoomId))";
        Query listQuery = em.createNativeQuery(querySql);
        listQuery.setParameter("storeRoomId",storeRoomId);
        listQuery.setParameter("beginTime",beginTime);
        listQuery.setParameter("endTime",endTime);
        return listQuery.getResultList();
    }

    public void syncOrderCommission() {


	}

	public void syncOrderCommissionRefundRecord() {

	}

	/**
	 * Builds one refund record per after-sale detail and copies team, store room and pay time from
	 * the parent order. It then sends each detail id either to updateGoodRecordStatus with -1 or
	 * to updateGoodRecordWaitGeneratStatus.
	 */
	void updateRefundRecord(List<CreateDetailListVO> orderList){
		List<LLogisticsRefundRecord> saveList = new ArrayList<>();
		LLogisticsRefundRecord record = null;
		List<String> orderIds = new ArrayList<>();
		Map<String,Long> waitSendOrderMap = new HashMap<>();
		for(CreateDetailListVO dv : orderList){
			// Only status-1 details are tracked with their approve time, keyed by child order id,
			// which is the same value stored as the record's orderDetailId.
			if(dv.getStatus() != null && dv.getStatus() == 1) {
				waitSendOrderMap.put(dv.getOrderChildId(),dv.getApproveTime());
			}
			record = new LLogisticsRefundRecord();
			record.setAuditTime(0L);
			record.setCreateTime(dv.getCreateTime());
			record.setOrderDetailId(dv.getOrderChildId());
			record.setOrderId(dv.getOrderId());
			record.setRefundStatus(dv.getStatus());
			saveList.add(record);
			orderIds.add(dv.getOrderId());
		}
		List<LLogisticsOrder> orders = orderDao.findAll(orderIds);
		Long auditTime = null;
		List<String> orderDetailIds = new ArrayList<>();
		// If no parent order is found, the whole matching loop is skipped: nothing is marked -1,
		// and every status-1 detail stays in waitSendOrderMap and is marked waiting.
		if(orders != null && !orders.isEmpty()){
			Map<String,LLogisticsOrder> orderMap = new HashMap<>();
			LLogisticsOrder order = null;
			for(LLogisticsOrder ord : orders){
				orderMap.put(ord.getOrderId(),ord);
			}
			for(LLogisticsRefundRecord record1 : saveList){
				order = orderMap.get(record1.getOrderId());
				if(order != null){
					record1.setTeamId(order.getTeamId());
					record1.setStoreRoomId(order.getStoreRoomId());
					record1.setOrderPayTime(order.getOrderPayTime());
				}
				// Example: A (status 1, approve 100, create 200) is removed from the map and
				// marked -1. B (status 1, approve 300, create 200) stays and is marked waiting. C
				// (status 2) is absent from the map and is marked -1.
				auditTime = waitSendOrderMap.get(record1.getOrderDetailId());
				// A status-1 detail with a null approve time reads back as null here, so it is
				// marked -1 while its key also stays in waitSendOrderMap.
				if(auditTime != null){
					if(auditTime < record1.getCreateTime()){
						waitSendOrderMap.remove(record1.getOrderDetailId());
						orderDetailIds.add(record1.getOrderDetailId());
					}
				}else {
					orderDetailIds.add(record1.getOrderDetailId());
				}
			}
		}
		if(orderDetailIds != null && orderDetailIds.size() > 0){
			goodRecordDao.updateGoodRecordStatus(-1,orderDetailIds);
		}
		if(waitSendOrderMap.size() > 0){
			goodRecordDao.updateGoodRecordWaitGeneratStatus(new ArrayList<>(waitSendOrderMap.keySet()));
		}
		// Records are saved in one batch after the goods updates, and flush sends the pending
		// writes at once so database errors surface inside the caller's transaction.
		refundRecordDao.save(saveList);
		refundRecordDao.flush();

	}

	public int getOrderCountByTeamIds(List<String> teamIds) {
		return orderDao.getOrderCountByTeamIds(teamIds);
	}


}
