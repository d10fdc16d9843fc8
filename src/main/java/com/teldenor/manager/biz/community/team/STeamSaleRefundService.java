/*
 * Runs batch refunds for a team leader's paid child order lines on one day, and records the
 * outcome in the leader's sales statistics record. updateRefundStatus must run first: it moves
 * each eligible record (refund status 0 or 3) to status 3. teamRefund proceeds only for records at
 * status 3. Inside a per team-and-orderType remote lock, it fetches unrefunded child lines with
 * getRefundOrderChindIds. It sends each line to the after-sale service through orderChildRefund,
 * which retries while that service reports it is down. It then writes back a final status,
 * distinct order count, refunded amount and remarks. handerlerTeamRefund runs teamRefund
 * asynchronously for every message in a request.
 */
package com.teldenor.manager.biz.community.team;

import com.alibaba.fastjson.JSON;
import com.alicp.jetcache.AutoReleaseLock;
import com.alicp.jetcache.Cache;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.CreateCache;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.feginclient.aftersale.AftersaleFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.rest.miniProgram.community.aftersale.apply.zhiyou.customer.AfterSaleCustomerApplyZhiyouDTO;
import com.teldenor.common.biz.pojo.request.team.RefundMessage;
import com.teldenor.common.biz.pojo.request.team.TeamRefundDto;
import com.teldenor.common.biz.utils.CurrencyUtils;
import com.teldenor.common.currency.utils.DateUtils;
import com.teldenor.common.currency.utils.JsonUtils;
import com.teldenor.manager.persistence.team.dao.STeamSaleStaticDao;
import com.teldenor.manager.persistence.team.dao.TSyncOrderDetailDao;
import com.teldenor.manager.persistence.team.po.STeamSaleStatic;
import com.teldenor.manager.persistence.team.po.SaleOrderRefundStatic;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class STeamSaleRefundService {
    private static final Logger log = LoggerFactory.getLogger(STeamSaleRefundService.class);

    @Autowired
    TSyncOrderDetailDao tSyncOrderDetailDao;
    @Autowired
    STeamSaleStaticDao sTeamSaleStaticDao;
    @Autowired
    STeamOrderSaleStaticService sTeamOrderSaleStaticService;
    @Autowired
    AftersaleFeignClient aftersaleFeignClient;

    /**
     * A remote jetcache instance, used here only for its tryLock so that concurrent instances do
     * not refund the same team at once.
     */
    @CreateCache(cacheType = CacheType.REMOTE)
    public Cache<String, String> teamRefundCache;

    @PersistenceContext
    private EntityManager em;

    @Async
    public void handerlerTeamRefund(TeamRefundDto teamRefundDto, String userId) {
        Integer orderType = teamRefundDto.getOrderType();
        String refundDesc = teamRefundDto.getRefundDesc();
        List<RefundMessage> refundTeamIds = teamRefundDto.getRefundMessages();
        // A null or empty message list does nothing.
        if (CollectionUtils.isNotEmpty(refundTeamIds)) {
            for (RefundMessage refundMessage : refundTeamIds) {
                try {
                    teamRefund(orderType, refundMessage, refundDesc, userId);
                } catch (Exception e) {
                    log.error("handerlerTeamRefund申请退款异常:orderType:{}:teamId:{}:refundMessage:{}:refundDesc:{}:userId:{}:msg:{}",
                            orderType,
                            refundMessage.getTeamId(),
                            JSON.toJSONString(refundMessage),
                            refundDesc,
                            userId,
                            ExceptionUtils.getFullStackTrace(e)
                    );
                    log.error("handerlerTeamRefund申请退款异常", e);
                }
            }
        }
    }

    public void updateRefundStatus(TeamRefundDto teamRefundDto) {
        log.info("==========更新退款状态=====");

        Integer orderType = teamRefundDto.getOrderType();
        List<RefundMessage> refundTeamIds = teamRefundDto.getRefundMessages();
        if (CollectionUtils.isNotEmpty(refundTeamIds)) {
            for (RefundMessage refundMessage : refundTeamIds) {
                // Recreated for each message, so each update call covers only this one team and
                // date.
                List<String> teamIds = new ArrayList<>();
                String createDate = refundMessage.getCreateDate();
                try {
                    String teamId = refundMessage.getTeamId();
                    // The record is looked up by team, orderType and createDate, the same key
                    // teamRefund uses later.
                    STeamSaleStatic sTeamSaleStatic = sTeamSaleStaticDao.getSTeamSaleStatic(teamId, orderType, createDate);
                    if (sTeamSaleStatic == null) {
                        log.info("updateRefundStatus申请退款:teamId:{}:orderType:{}:createDate:{}:查询为空", teamId, orderType, createDate);
                        continue;
                    }
                    int refundStatus = sTeamSaleStatic.getRefundStatus();
                    // Only records at status 0 or 3 are moved to 3. Any other status leaves the
                    // record untouched, and teamRefund will then refuse it.
                    if (refundStatus == 0 || refundStatus == 3) {
                        teamIds.add(teamId);
                    }
                } catch (Exception e) {
                    log.error("updateRefundStatus申请退款发生异常:teamId:{}:orderType:{}:createDate:{}:msg:{}:",
                            refundMessage.getTeamId(), orderType, createDate, ExceptionUtils.getFullStackTrace(e));
                    log.error("updateRefundStatus申请退款发生异常", e);
                }
                // Runs after the try, so when the lookup throws, teamIds is still empty and no
                // update is issued.
                if (CollectionUtils.isNotEmpty(teamIds)) {
                    // 3 is the status that teamRefund requires before it will refund.
                    int count = sTeamSaleStaticDao.updateSTeamSaleStaticRefundWaitingStatus(teamIds, createDate, 3, orderType);
                    log.info("updateRefundStatus申请退款:更新退款状态:count:{}", count);
                }
                log.info("==========成功更新退款状态=====");
            }
        }
    }

    /**
     * Refunds every unrefunded paid child line of one team for one orderType on createDate. Then it
     * writes the outcome back to the statistics record.
     */
    public void teamRefund(int orderType, RefundMessage refundMessage, String refundDesc, String userId) {
        String teamId = refundMessage.getTeamId();
        String createDate = refundMessage.getCreateDate();
        try {
            // The key has no createDate, so two refunds for the same team and orderType on
            // different dates also exclude each other. The lock expires after 5 minutes even if it
            // is never released, and try-with-resources releases it on exit.
            try (AutoReleaseLock teamRefundLodk = teamRefundCache.tryLock(String.valueOf("teamRefund_" + teamId + "_" + orderType), 5, TimeUnit.MINUTES)) {
                // tryLock gives null when another holder has the key, and this request is then
                // only logged and dropped. try-with-resources accepts a null resource and skips
                // close.
                if (teamRefundLodk != null) {
                    STeamSaleStatic sTeamSaleStatic = sTeamSaleStaticDao.getSTeamSaleStatic(teamId, orderType, createDate);
                    if (sTeamSaleStatic == null) {
                        log.info("teamRefund获取不到销售统计记录:refundMessage:{}:orderType:{}:userId:{}:refundDesc:{} ",
                                JSON.toJSONString(refundMessage), orderType, userId, refundDesc);
                        return;
                    }
                    int refundStatus = sTeamSaleStatic.getRefundStatus();
                    // A record not at status 3 has either not been prepared by updateRefundStatus
                    // or has already been through a refund. Each record is therefore refunded at
                    // most once.
                    if (refundStatus != 3) {
                        log.info("teamRefund团长已经申请过批量退款不能二次申请:refundMessage:{}:orderType:{}:userId:{}:refundDesc:{} ",
                                JSON.toJSONString(refundMessage), orderType, userId, refundDesc);
                        return;
                    }
                    // The candidates are paid, not-yet-retired business_type=1 lines of this
                    // leader on createDate.
                    List<SaleOrderRefundStatic> refundOrderChindIds = getRefundOrderChindIds(teamId, orderType, createDate);
                    // Starts at 1 and becomes 2 once any line ends as "fail". It never returns to
                    // 1, so a single failed line marks the whole team.
                    int teamRefundStatus = 1;
                    StringBuilder refundFailRemark = new StringBuilder("");
                    // A set of order ids, so several child lines of one order count once. Example:
                    // lines A1 and A2 of order A plus B1 of order B, all "ok", give a count of 2
                    // and an amount that sums all three lines.
                    Set<String> orderCountSet = new HashSet<>();
                    BigDecimal refundActualAmount = new BigDecimal("0.0");
                    if (CollectionUtils.isNotEmpty(refundOrderChindIds)) {
                        for (SaleOrderRefundStatic saleOrderRefundStatic : refundOrderChindIds) {
                            String orderId = saleOrderRefundStatic.getOrderId();
                            String refundResult = orderChildRefund(refundDesc, saleOrderRefundStatic, userId);
                            log.info("==refundResult=" + refundResult);
                            BigDecimal actualAmount = saleOrderRefundStatic.getActualAmount();
                            // orderChildRefund never returns null, so equals is always safe to
                            // call here.
                            if (refundResult.equals("ok")) {
                                orderCountSet.add(orderId);
                                refundActualAmount = CurrencyUtils.add(refundActualAmount, actualAmount);
                            } else if (refundResult.equals("fail")) {
                                teamRefundStatus = 2;
                            } else {
                                orderCountSet.add(orderId);
                                refundActualAmount = CurrencyUtils.add(refundActualAmount, actualAmount);
                                refundFailRemark.append(refundResult + ";");
                            }
                        }
                    }
                    int refundOrderCount = orderCountSet.size();
                    log.info("===refundOrderCount==" + refundOrderCount);
                    // The write-back happens even when no lines were found. That case stores
                    // status 1, count 0, amount 0 and empty remarks.
                    sTeamSaleStaticDao.updateSTeamSaleStaticRefundStatus(teamId, createDate, teamRefundStatus, refundOrderCount,
                            refundActualAmount, refundDesc, refundFailRemark.toString(), orderType);
                } else {
                    log.info("=======团长正在退款中==teamId=" + teamId);
                }
            }
        } catch (Exception e) {
            log.error("teamRefund团长退款异常:teamId:{}:msg:{}", teamId, ExceptionUtils.getFullStackTrace(e));
            log.error("teamRefund团长退款异常:refundMessage:{}:orderType:{}:userId:{}:refundDesc:{}:msg:{}", JSON.toJSONString(refundMessage),
                    orderType, userId, refundDesc, e);
        }
    }

    // Retries up to 3 times while the after-sale service reports it is down
    private String orderChildRefund(String refundDesc, SaleOrderRefundStatic saleOrderRefundStatic, String userId) {
        // Stays "ok" when the first response has an accepted status.
        String orderChildRefundResult = "ok";
        int i = 0;
        // At most 3 calls are made. If all three report SERVICE_DOWN the loop ends with "fail".
        // Any other response ends the loop after one call.
        while (i < 3) {
            String orderDetailId = saleOrderRefundStatic.getOrderDetailId();
            String orderId = saleOrderRefundStatic.getOrderId();
            AfterSaleCustomerApplyZhiyouDTO afterSaleCustomerApplyZhiyouDTO = new AfterSaleCustomerApplyZhiyouDTO();
            afterSaleCustomerApplyZhiyouDTO.setOrderId(orderId);
            afterSaleCustomerApplyZhiyouDTO.setChildOrderId(orderDetailId);
            afterSaleCustomerApplyZhiyouDTO.setSourceType(4);
            afterSaleCustomerApplyZhiyouDTO.setBusinessType(1);
            afterSaleCustomerApplyZhiyouDTO.setApplyDesc(refundDesc);
            // Long.valueOf throws on a non-numeric seller id. teamRefund then catches the
            // exception, and the team's record is left at status 3 with nothing written back.
            afterSaleCustomerApplyZhiyouDTO.setStoreId(Long.valueOf(saleOrderRefundStatic.getSellerId()));
            afterSaleCustomerApplyZhiyouDTO.setApplyUserId(userId);
            // One after-sale application per child line, keyed by both order id and child order
            // id.
            JsonResult<String> refundResult = aftersaleFeignClient.customerApply(afterSaleCustomerApplyZhiyouDTO);
            log.info("=count=" + i + "==orderDetailId==" + orderDetailId + "=orderChildRefund=" + JsonUtils.objectToJson(refundResult));
            Integer status = refundResult.getStatus();
            // A down response sets "fail" before retrying, so a later success overwrites it only
            // if an accepted status follows.
            if (status == CodeEnums.SERVICE_DOWN.getCode()) {
                orderChildRefundResult = "fail";
                i++;
                continue;
            } else if (status != 200 && status != 100012 && status != 10104) {
                orderChildRefundResult = "未知状态=" + status;
                log.info("未知状态退款失败未知状态=" + status);
            }
            break;
        }
        return orderChildRefundResult;
    }

    /**
     * createDate must be a date string that still parses under DATE_FORMAT_DATETIME once "
     * 00:00:00" is appended. The range is that day, from 00:00:00 to 23:59:59, both ends
     * inclusive.
     */
    public List<SaleOrderRefundStatic> getRefundOrderChindIds(String teamId, int orderType, String createDate) {
        // Both bounds come from the same createDate, so a string that fails to parse affects both
        // ends of the range.
        Date startDateTime = DateUtils.getDateFromString(createDate + " 00:00:00", DateUtils.DATE_FORMAT_DATETIME);
        Date endDateTime = DateUtils.getDateFromString(createDate + " 23:59:59", DateUtils.DATE_FORMAT_DATETIME);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("teamId", teamId);
        paramMap.put("startDateTime", startDateTime);
        paramMap.put("endDateTime", endDateTime);
        StringBuilder selectQuery = new StringBuilder(
                "SELECT order_id, order_detail_id, seller_id, actual_amount from t_sync_order_detail where leader_id=:teamId and business_type=1 and pay_status=1 and retired_status=0 ");
        // orderType plays the same role as skuType in STeamOrderSaleStaticService: 0 excludes
        // sku_type 6 and any other value selects only sku_type 6.
        if (orderType == 0) {
            selectQuery.append(" and sku_type!=6 and order_time>=:startDateTime and order_time<=:endDateTime");
        } else {
            selectQuery.append(" and sku_type=6 and order_time>=:startDateTime and order_time<=:endDateTime");
        }
        Query query = em.createNativeQuery(selectQuery.toString(), SaleOrderRefundStatic.class);
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            query.setParameter(entry.getKey(), entry.getValue());
        }
        // Columns map onto SaleOrderRefundStatic by the selected names: order_id, order_detail_id,
        // seller_id and actual_amount.
        List<SaleOrderRefundStatic> orderChildIds = query.getResultList();
        log.info("orderChildIds=" + JsonUtils.objectToJson(orderChildIds));
        return orderChildIds;
    }
}
