/*
 * Marks local goods records according to after-sale applications pulled from the after-sale
 * service. syncRefundOrder scans two time windows, first by application create time and then by
 * approve time. It pages through pullRefundOrderList and updates record status through
 * GoodRecordDao, and in automatic mode it keeps progress cursors in a remote cache so the next run
 * resumes from them. syncRefundOrderByOrderId and syncRefundOrderByOrderDetailId instead resync
 * named order lines from each line's last after-sale status. The three public sync methods are
 * synchronized on the bean, and the order-level one re-enters the detail-level one on the same
 * monitor.
 */
package com.teldenor.manager.biz.community.logistics.sync;

import com.alibaba.fastjson.JSON;
import com.alicp.jetcache.Cache;
import com.alicp.jetcache.anno.CachePenetrationProtect;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.CreateCache;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.aftersale.AfterSaleApplyChildRecordStatusEnum;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.feginclient.aftersale.AftersaleFeignClient;
import com.teldenor.common.biz.feginclient.third.FrameworkJsonResult;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.aftersale.AftersaleCreateDetailListQueryDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.list.FrameworkOrderListQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.aftersale.createdetailist.CreateDetailListVO;
import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.aftersale.AftersaleApplyMainAndChildVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.FrameworkOrderListPageChildVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.FrameworkOrderListPageMainVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.FrameworkOrderListPageVO;
import com.teldenor.common.biz.service.third.FrameworkFeignConvetService;
import com.teldenor.manager.biz.community.aftersale.AftersaleApplyMainRecordService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.logistics.dao.GoodRecordDao;
import com.teldenor.manager.persistence.logistics.dao.OrderDao;
import com.teldenor.manager.scheduled.TaskThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Service;

@Service
@RefreshScope
public class SyncRefundService {

    @Value("${manager.dingding.push.url}")
    private String pushUrl;

    public  String getPushUrl() {
        return pushUrl;
    }

    /**
     * Fallback cursor in epoch milliseconds, used when the cache holds no positive value; the same
     * value seeds both cursors.
     */
    static long DEFAULT_LAST_AFTER_SALE_CREATE_TIME  = 1575302400000L; //默认拉12月3号0点开始的数据
    static long DEFAULT_LAST_AFTER_SALE_FINISH_TIME  = 1575302400000L; //默认拉12月3号0点开始的数据


    /**
     * Cache keys for the two automatic-mode cursors, read and written only by syncRefundOrder.
     */
    static String KEY_LAST_AFTER_SALE_CREATE_TIME  = "last_after_sale_create_time"; //上次同步到的售后单创建时间
    static String KEY_LAST_AFTER_SALE_FINISH_TIME  = "last_after_sale_finish_time"; //上次同步到的售后单完成时间


    Logger logger = LoggerFactory.getLogger(SyncRefundService.class);
    @Autowired
    private OrderDao orderDao;
    @Autowired
    private GoodRecordDao goodRecordDao;
    @Autowired
    private AftersaleApplyMainRecordService aftersaleApplyMainRecordService;
    @Autowired
    private AftersaleFeignClient aftersaleFeignClient;
    @Autowired
    private TaskThreadPool taskThreadPool;
    @Autowired
    private FrameworkFeignConvetService frameworkfFeignConvetService;

    /**
     * Remote cache holding both cursors under the cache name given here; an entry expires after
     * 365 days, after which the defaults apply again.
     */
    @CreateCache(name = "manager:", expire = 365, timeUnit = TimeUnit.DAYS, cacheType = CacheType.REMOTE)
    @CachePenetrationProtect
    private Cache<String, Long> cacheLastAfterSaleTime;

    /**
     * A null or non-positive startTime selects automatic mode, which resumes from the cached
     * cursors and advances them. A positive startTime rescans both windows from that instant and
     * leaves the cache untouched.
     */
    public synchronized void syncRefundOrder(Long startTime){

        Long last_after_sale_create_time = 0l;
        Long last_after_sale_finish_time = 0l;
        boolean auto = (startTime == null || startTime <= 0); //是否自动同步
        if(auto){
            last_after_sale_create_time = cacheLastAfterSaleTime.get(KEY_LAST_AFTER_SALE_CREATE_TIME);
            last_after_sale_finish_time = cacheLastAfterSaleTime.get(KEY_LAST_AFTER_SALE_FINISH_TIME);
            // A missing or non-positive cached value is replaced by the default and written back,
            // so the next automatic run finds a cursor.
            if(last_after_sale_create_time == null || last_after_sale_create_time <= 0){
                cacheLastAfterSaleTime.put(KEY_LAST_AFTER_SALE_CREATE_TIME,last_after_sale_create_time=DEFAULT_LAST_AFTER_SALE_CREATE_TIME);
                logger.info("【自动售后同步】未取到redis配置的售后最后同步创建时间，取自默认参数{}",last_after_sale_create_time);
            }
            if(last_after_sale_finish_time == null || last_after_sale_finish_time <= 0){
                cacheLastAfterSaleTime.put(KEY_LAST_AFTER_SALE_FINISH_TIME,last_after_sale_finish_time=DEFAULT_LAST_AFTER_SALE_FINISH_TIME);
                logger.info("【自动售后同步】未取到redis配置的售后最后同步完成时间，取自默认参数{}",last_after_sale_finish_time);
            }
        } else {
            // Manual mode uses one start time for both windows.
            last_after_sale_create_time = startTime;
            last_after_sale_finish_time = startTime;
            logger.info("【手动售后同步】传参时间{}",startTime);
        }

        AftersaleCreateDetailListQueryDTO dto = new AftersaleCreateDetailListQueryDTO();
        // For example, a cursor of 1,000,000 gives a start of 940,000, so rows from the minute
        // before the boundary are fetched again.
        dto.setStartCreateTime(last_after_sale_create_time - 60*1000); //减去一分钟重复获取一次
        dto.setEndCreateTime(System.currentTimeMillis()); //当前时间
        dto.setPageIndex(1);
        dto.setPageSize(30);
        // Holds the latest application create time seen per order line in the first pass, which
        // the second pass uses to skip older approvals.
        Map<String,Long> afterSaleCreateTimeMap = new HashMap<>();
        Long createTime = null;
        List<CreateDetailListVO> orderList = null;
        do {
            // pullRefundOrderList returns null for an empty page, a closed thread pool or repeated
            // failure, and each of these ends the first pass.
            orderList = pullRefundOrderList(dto,0);
            if(orderList == null){
                break;
            }
            List<String> orderDetailIds = new ArrayList<>();
            for (CreateDetailListVO dv:orderList) {
                // Keeps the larger create time when one order line appears in several
                // applications, so 500 then 800 leaves 800.
                createTime=afterSaleCreateTimeMap.get(dv.getOrderChildId());
                if (createTime == null||createTime<dv.getCreateTime())
                    afterSaleCreateTimeMap.put(dv.getOrderChildId(),dv.getCreateTime());
                orderDetailIds.add(dv.getOrderChildId());
            }
            //已创建售后单的明细，记录状态置为-1
            if(!orderDetailIds.isEmpty()){
                goodRecordDao.updateGoodRecordStatus(-1,orderDetailIds);
            }

            if(auto){
                // The cursor becomes the create time of the page's last row and is saved after
                // every page, so progress follows the order in which the service returns rows.
                last_after_sale_create_time = orderList.get(orderList.size() - 1).getCreateTime();
                cacheLastAfterSaleTime.put(KEY_LAST_AFTER_SALE_CREATE_TIME,last_after_sale_create_time);
                logger.info("【自动售后同步】最后一笔售后创建时间为{}",last_after_sale_create_time);
            }
            // A full page of 30 rows means more may follow; a shorter page ends the loop.
            dto.setPageIndex(dto.getPageIndex() + 1);
        } while (orderList.size() >= dto.getPageSize() && orderList != null);


        // The second pass uses a fresh query filtered by approve time instead of create time, with
        // the same paging.
        dto = new AftersaleCreateDetailListQueryDTO();
        dto.setStartApproveTime(last_after_sale_finish_time - 60*1000); //减去一分钟重复获取一次
        dto.setEndApproveTime(System.currentTimeMillis()); //当前时间
        dto.setPageIndex(1);
        dto.setPageSize(30);
        do {
            orderList = pullRefundOrderList(dto,0);
            if(orderList == null){
                // A null page here ends the whole method, since nothing follows the second pass.
                return;
            }

            List<String> orderDetailIds = new ArrayList<>();
            JsonResult<List<AftersaleApplyMainAndChildVO>> tempResult = null;
            for (CreateDetailListVO dv:orderList) {
                // Only rows whose status equals the APPLY code are considered; other rows are
                // paged over without updates.
                if (dv.getStatus() != null && dv.getStatus().intValue() == AfterSaleApplyChildRecordStatusEnum.APPLY.getCode().intValue()){
                    createTime=afterSaleCreateTimeMap.get(dv.getOrderChildId());
                    // An approval no later than the newest application seen for that line is
                    // skipped, so the -1 written in the first pass stays. A recorded time of 1000
                    // skips an approval at 900 but keeps one at 1100.
                    if (createTime != null&&createTime>=dv.getApproveTime())
                        continue;
                    orderDetailIds.add(dv.getOrderChildId());
                }
            }
            //售后状态为已申请的明细，改为待生成
            if(!orderDetailIds.isEmpty()){
                goodRecordDao.updateGoodRecordWaitGeneratStatus(orderDetailIds);
            }
            if(auto){
                // Same cursor rule as the first pass, applied to approve time.
                last_after_sale_finish_time = orderList.get(orderList.size() - 1).getApproveTime();
                cacheLastAfterSaleTime.put(KEY_LAST_AFTER_SALE_FINISH_TIME,last_after_sale_finish_time);
                logger.info("【自动售后同步】最后一笔售后完成时间为{}",last_after_sale_finish_time);
            }
            dto.setPageIndex(dto.getPageIndex() + 1);
        } while (orderList.size() >= dto.getPageSize() && orderList != null);



        return;
    }

    /**
     * 另一种同售后方式，按销售单ID
     * @param orderId 架构组的ID
     */
    public synchronized void syncRefundOrderByOrderId(String orderId){

        // Queries orders with this id and pay status 1, reading only the first page of 30.
        FrameworkOrderListQueryDTO dto = new FrameworkOrderListQueryDTO();
        dto.setOrderId(orderId);
        dto.setPageNum(1);
        dto.setPageSize(30);
        dto.setPayStatus(1);

        FrameworkJsonResult<FrameworkOrderListPageVO> orderListResult = frameworkfFeignConvetService.orderQueryList(dto);
        // Each failed lookup step throws ApiException carrying the order id rather than returning
        // quietly.
        if(!orderListResult.isSuccess()){
            throw new ApiException(CodeEnums.VALIDATE_CODE_NOT.getCode(),"架构组异常[order_id="+orderId + "]"+orderListResult.getMsg());
        }
        if(orderListResult.getData() == null || orderListResult.getData().getList().isEmpty()){
            throw new ApiException(CodeEnums.VALIDATE_CODE_NOT.getCode(),"架构组异常[order_id="+orderId + "]不存在");
        }
        // Only the first matching order is used. Each of its detail lines is resynced in turn, and
        // an exception from one line stops the rest.
        List<FrameworkOrderListPageChildVO> detailsList =orderListResult.getData().getList().get(0).getDetailsList();
        if(detailsList == null || detailsList.size() == 0){
            throw new ApiException(CodeEnums.VALIDATE_CODE_NOT.getCode(),"架构组异常[order_id="+orderId + "]没有明细信息");
        }
        for(int i=0;i<detailsList.size();i++){
            syncRefundOrderByOrderDetailId(detailsList.get(i).getId());
        }
    }

    /**
     * 根据详细的ID，去同步售后状态
     */
    public synchronized void syncRefundOrderByOrderDetailId(String orderDetailId){

        List<String> orderDetailIdList = new ArrayList<>();
        orderDetailIdList.add(orderDetailId);
        // Asks the after-sale service for this single line's last status; a non-success status is
        // rethrown with the remote status and message.
        JsonResult<Map<String, Integer>> lastStatusResutlt = aftersaleFeignClient.getAfterSaleLastStatus(orderDetailIdList);
        if (CodeEnums.SUCCESS.getCode().intValue()!=lastStatusResutlt.getStatus().intValue()){
            throw new ApiException(lastStatusResutlt.getStatus(),lastStatusResutlt.getMsg());
        }
        Map<String, Integer> map = lastStatusResutlt.getData();
        if (map == null)throw new ApiException(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(),"orderDetailId传入有问题");
        // A line absent from the map is left unchanged, as is any status other than 0 or 1.
        Integer status = map.get(orderDetailId);
        if (status == null)
            return;
        // Status 0 sets the record status to -1, the same value the create-time pass writes.
        if (0 == status.intValue()){//正常订单
            goodRecordDao.updateGoodRecordStatus(-1, orderDetailIdList);
        }else if(1 == status.intValue()){//售后 改为待生成单据
            goodRecordDao.updateGoodRecordWaitGeneratStatus(orderDetailIdList);
        }
        return;
    }
    /**
     * 获取售后接口的数据，失败时最多重试3次
     */
    List<CreateDetailListVO> pullRefundOrderList(AftersaleCreateDetailListQueryDTO dto,int tryCount){
        //判断线程池是否开启
        if(!taskThreadPool.getOpened()){
            return null;
        }
        PageModel<CreateDetailListVO> orderListResult = null;
        try{
            orderListResult = aftersaleApplyMainRecordService.notCreateDetailList(dto);
            // An empty page is reported as null rather than an empty list, so callers need a
            // single check for both cases.
            if(orderListResult == null || orderListResult.getList() == null || orderListResult.getList().isEmpty()){
                logger.info(Thread.currentThread().getName()+":同步售后订单数[0]");
                return null;
            }
            logger.info(Thread.currentThread().getName()+":同步售后订单数["+orderListResult.getList().size()+"],"+ JSON.toJSONString(dto));
            return orderListResult.getList();
        }catch(Exception ex){
            // tryCount starts at 0 and retries run at 1, 2 and 3, so a page is requested at most
            // four times before the error is logged and null returned.
            if(tryCount < 3){
                return pullRefundOrderList(dto,tryCount + 1);
            }
            logger.error(Thread.currentThread().getName()+":同步售后订单失败,"+ JSON.toJSONString(dto), ex);
            return null;
        }
    }

}
