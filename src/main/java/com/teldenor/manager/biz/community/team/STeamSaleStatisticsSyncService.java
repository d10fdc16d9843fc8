/*
 * Rebuilds the stored per-leader daily sales statistics for one date, under a remote lock keyed by
 * that date so two runs for the same date cannot overlap. The day is turned into a
 * midnight-to-midnight window, and syncTeamStatic runs for order type 0 and then order type 1. For
 * each leader in the aggregated order data, it loads or creates the row for leader, type and date.
 * It then overwrites the totals, subtracts refunded orders, goods and amounts to get the effective
 * figures, adds leader profile fields from a remotely cached lookup, and saves the row. The manual
 * entry point takes comma-separated dates and runs the daily sync for each one.
 */
package com.teldenor.manager.biz.community.team;

import com.alicp.jetcache.AutoReleaseLock;
import com.alicp.jetcache.Cache;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.Cached;
import com.alicp.jetcache.anno.CreateCache;
import com.teldenor.common.biz.utils.CurrencyUtils;
import com.teldenor.common.currency.utils.DateUtils;
import com.teldenor.common.currency.utils.JsonUtils;
import com.teldenor.manager.persistence.team.dao.STeamSaleStaticDao;
import com.teldenor.manager.persistence.team.dao.TSyncOrderDetailDao;
import com.teldenor.manager.persistence.team.po.STeamSaleStatic;
import com.teldenor.manager.persistence.team.po.SaleAllOrderStatic;
import com.teldenor.manager.persistence.team.po.SaleAllRefundOrderAmountStatic;
import com.teldenor.manager.persistence.team.po.SaleAllRefundOrderCountStatic;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class STeamSaleStatisticsSyncService {

    private static final Logger log = LoggerFactory.getLogger(STeamSaleStatisticsSyncService.class);

    @Autowired
    TSyncOrderDetailDao tSyncOrderDetailDao;

    @Autowired
    STeamSaleStaticDao sTeamSaleStaticDao;

    @Autowired
    STeamOrderSaleStaticService sTeamOrderSaleStaticService;

    @PersistenceContext
    private EntityManager em;

    /**
     * Remote cache used here only for tryLock, so the per-date lock is shared by every instance
     * that connects to the same remote cache.
     */
    @CreateCache(cacheType = CacheType.REMOTE)
    private Cache<String,String> handerlerSyncTeamStaticCache;

    /**
     * 功能描述：同步组销售数据统计
     * 参数: [createDate]
     * 返回值: void
     */
    public void handerlerSyncTeamStatic(String createDate){
        // Any exception, including a failure to parse createDate, is logged here and not rethrown,
        // so callers never see it.
        try {

            // 加锁限制 同一时间只能有一个线程同步数据 保证原子性

            String lockKey = "handerler_sync_team_static_" + String.valueOf(createDate);
            // The key includes the date, so different dates can sync at the same time but the same
            // date cannot. The lock expires after one minute, and try-with-resources releases it
            // when the block exits. tryLock yields null while another holder has the key.
            try (AutoReleaseLock tryLock = handerlerSyncTeamStaticCache.tryLock(String.valueOf(lockKey),1, TimeUnit.MINUTES)) {
                if (tryLock != null) {

                    Date startDateTime = DateUtils.getDateFromString(createDate+" 00:00:00",DateUtils.DATE_FORMAT_DATETIME);
                    Date dateStartTime =  startDateTime;
                    // The window is the day of createDate: from its midnight up to, not including,
                    // the next midnight.
                    Date endTime = new Date(startDateTime.getTime() + TimeUnit.DAYS.toMillis(1));

                    // Both order types run in sequence under the same lock, and each call starts
                    // by clearing the persistence context.
                    syncTeamStatic(0, createDate, dateStartTime, endTime);
                    syncTeamStatic(1, createDate, dateStartTime, endTime);

                } else {
                    // The date is skipped, not retried or queued, when the lock is held elsewhere.
                    log.info("====有其他线程在同步团长销售统计=======");
                }
            }

        } catch (Exception e) {
            log.info("===handerlerSyncTeamStatic==团长销售统计异常="+ ExceptionUtils.getFullStackTrace(e));
        }
    }

    /**
     * 功能描述：手动同步所有组操作||给定的时间数组
     * 参数: [createDates]
     * 返回值: String
     */
    public String handerlerManualSyncTeamStatic(String createDates){

        // Blank or null input returns this message and syncs nothing.
        if (StringUtils.isBlank(createDates)){
            log.info("========手动同步日期数组不能为空===");
            return "========手动同步日期数组不能为空===";
        }
        StringBuilder stringBuilder = new StringBuilder();

        // Dates are processed one at a time in input order, each under its own lock. For example,
        // "d1, d2" syncs d1 and then d2 after trimming the space.
        String[] createDateArray = createDates.split(",");
        for (String createDate : createDateArray){
            try {

                // handerlerSyncTeamStatic logs and swallows its own exceptions, so this line's
                // date is reported as complete whenever that call returns, including when the lock
                // was busy.
                handerlerSyncTeamStatic(createDate.trim());

                stringBuilder.append("========手动同步createDate="+createDate+"=同步完成="+"\r\n");
                log.info("========手动同步createDate="+createDate+"=同步完成=");
            } catch (Exception e) {
                log.info("========手动同步异常==createDate="+createDate+"====="+ExceptionUtils.getFullStackTrace(e));
                stringBuilder.append("========手动同步异常==createDate="+createDate+"======"+"\r\n");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * orderType selects which orders the aggregate queries cover, and the window is
     * [startDateTime, endTime). Each leader is handled in its own try, so one failing leader does
     * not stop the rest. A null refund map counts as zero refunds for every leader.
     */
    public void syncTeamStatic(int orderType, String createDate,Date startDateTime,Date endTime){

        // 统计结果按 leader_id 映射为实体：同一请求内上一种订单类型的结果仍在持久化上下文里，先清掉
        em.clear();

        // 获取真实订单信息
        Map<String, SaleAllOrderStatic> allStoreTeamSaleData = sTeamOrderSaleStaticService.getAllStoreTeamSaleData(orderType, startDateTime, endTime);
        // When there is no aggregate data, nothing is written for this order type, and existing
        // rows for the date stay as they were.
        if (allStoreTeamSaleData == null){
            return;
        }
        // 获取所有 云仓销售订单中有售后的个数
        Map<String, SaleAllRefundOrderCountStatic> refundStoreTeamSaleOrderCountData = sTeamOrderSaleStaticService.getRefundStoreTeamSaleOrderCountData(orderType, startDateTime, endTime);
        // 获取所有 云仓销售订单中有售后的总金额
        Map<String, SaleAllRefundOrderAmountStatic> refundStoreTeamAllSaleAmountData = sTeamOrderSaleStaticService.getRefundStoreTeamAllSaleAmountData(orderType, startDateTime, endTime);

        for (String leaderId : allStoreTeamSaleData.keySet()){
            try {
                // One timestamp per leader serves as both updateTime and, for new rows on the
                // current day, insertTime.
                Timestamp curTimestamp = DateUtils.getCurTimestamp();

                SaleAllOrderStatic saleAllOrderStatic = allStoreTeamSaleData.get(leaderId);
                BigDecimal totalActualAmount = saleAllOrderStatic.getTotalActualAmount();
                int totalOrderCount = saleAllOrderStatic.getOrderCount();
                int totalGoodCount = saleAllOrderStatic.getTotalGoodCount();
                String sellerId = saleAllOrderStatic.getSellerId();


                // 判断是否有库数据
                STeamSaleStatic sTeamSaleStatic = sTeamSaleStaticDao.getSTeamSaleStatic(leaderId, orderType, createDate);

                // Compared as a plain string with createDate, so the two formats must match for
                // the current-day branch to be taken.
                String shortDateStr = DateUtils.getShortDateStr();
                if (sTeamSaleStatic == null) {
                    // 没有数据则新建记录 当天使用当前时间 其他日期使用当天零点

                    sTeamSaleStatic = new STeamSaleStatic();

                    if(shortDateStr.equals(createDate)){

                        sTeamSaleStatic.setInsertTime(curTimestamp);
                    }else{
                        Date dateStartTime = DateUtils.getDateFromString(createDate+" 00:00:00",DateUtils.DATE_FORMAT_DATETIME);
                        sTeamSaleStatic.setInsertTime(new Timestamp(dateStartTime.getTime()));
                    }

                    // Only new rows get zero refund fields. Existing rows keep their stored refund
                    // count and amount, because nothing below sets them.
                    sTeamSaleStatic.setRefundOrderCount(0);
                    sTeamSaleStatic.setRefundActualAmount(new BigDecimal("0.0"));



                }else {


                    Integer refundStatus = sTeamSaleStatic.getRefundStatus();

                }

                sTeamSaleStatic.setOrderType(orderType);
                sTeamSaleStatic.setSellerId(sellerId);
                sTeamSaleStatic.setTeamId(leaderId);
                // Totals are replaced on every run from the fresh aggregate, not added to, so
                // rerunning a date gives the same result.
                sTeamSaleStatic.setTotalOrderCount(saleAllOrderStatic.getOrderCount());
                sTeamSaleStatic.setTotalGoodCount(totalGoodCount);
                sTeamSaleStatic.setTotalActualAmount(totalActualAmount);

                Map<String, Object> sTeamSaleStaticTeamUserMessage = getSTeamSaleStaticTeamUserMessage(leaderId);
                // Without profile data the row is still saved. A new row then has no profile
                // fields, and an existing row keeps its earlier ones.
                if (CollectionUtils.isEmpty(sTeamSaleStaticTeamUserMessage)){

                    log.info("=======获取不到团长信息==leaderId="+leaderId);

                } else {

                // 保存团长信息到 团队销售统计中
                saveTeamMessage(sTeamSaleStatic, sTeamSaleStaticTeamUserMessage);
                }

                // 更新售后订单个数
                // 获取团下面 售后订单的个数
                int refundOrderCount = 0;
                // The count stays 0 when the map is null or has no entry for this leader. For
                // example, 10 orders with 3 refunded gives an effective count of 7.
                if (refundStoreTeamSaleOrderCountData != null) {
                    SaleAllRefundOrderCountStatic saleAllRefundOrderCountStatic = refundStoreTeamSaleOrderCountData.get(leaderId);
                    if (saleAllRefundOrderCountStatic != null) {
                        refundOrderCount = saleAllRefundOrderCountStatic.getRefundOrderCount();
                    }
                }
                // 有效的订单总数
                sTeamSaleStatic.setEffectiveOrderCount(totalOrderCount - refundOrderCount);

                // 更新售后金额  有效的商品金额
                // 获取团下面 售后的金额和商品数
                BigDecimal totalRefundActualAmount = new BigDecimal("0.00");
                Integer totalRefundGoodCount = 0;
                // Amount and goods default to zero here as well. For example, a total of 100.00
                // with 30.50 refunded gives an effective amount of 69.50, and 12 goods with 2
                // refunded gives 10.
                if (refundStoreTeamAllSaleAmountData != null) {
                    SaleAllRefundOrderAmountStatic saleAllRefundOrderAmountStatic = refundStoreTeamAllSaleAmountData.get(leaderId);
                    if (saleAllRefundOrderAmountStatic != null) {
                        totalRefundActualAmount = saleAllRefundOrderAmountStatic.getTotalRefundActualAmount();
                        totalRefundGoodCount = saleAllRefundOrderAmountStatic.getTotalRefundGoodCount();
                    }
                }

                // 计算有效数据
                BigDecimal effectiveAuctualAmount = CurrencyUtils.minus(totalActualAmount, totalRefundActualAmount);

                int effectiveGoodCount = totalGoodCount - totalRefundGoodCount;

                sTeamSaleStatic.setEffectiveGoodCount(effectiveGoodCount);
                sTeamSaleStatic.setEffectiveActualAmount(effectiveAuctualAmount);


                // Stored as the same string used for the lookup, so a later run for this date
                // finds this row again.
                sTeamSaleStatic.setCreateDate(createDate);

                sTeamSaleStatic.setUpdateTime(curTimestamp);

                // Flushes after each leader, so each row is written as the loop goes instead of at
                // the end.
                sTeamSaleStaticDao.saveAndFlush(sTeamSaleStatic);

            } catch (Exception e) {
                e.printStackTrace();

                log.info("=====leaderId="+leaderId+"====同步异常=="+ ExceptionUtils.getFullStackTrace(e));
            }
        }
    }

    /**
     * The keys match those filled in by getSTeamSaleStaticTeamUserMessage. Each value goes through
     * toString, so a null column value throws, and the loop's catch then skips saving that leader.
     * teamLine and teamGroupName never hit this, because blanks are replaced with "".
     */
    private void saveTeamMessage(STeamSaleStatic sTeamSaleStatic, Map<String, Object> sTeamSaleStaticTeamUserMessage) {

        sTeamSaleStatic.setTeamLongId(Long.valueOf(sTeamSaleStaticTeamUserMessage.get("teamLongId").toString()));
        sTeamSaleStatic.setRealName(sTeamSaleStaticTeamUserMessage.get("realName").toString());
        sTeamSaleStatic.setHeadNum(sTeamSaleStaticTeamUserMessage.get("headNum").toString());
        sTeamSaleStatic.setStartTime(Long.valueOf(sTeamSaleStaticTeamUserMessage.get("startTime").toString()));
        sTeamSaleStatic.setContactMobile(sTeamSaleStaticTeamUserMessage.get("contactMobile").toString());
        sTeamSaleStatic.setHeadAddress(sTeamSaleStaticTeamUserMessage.get("headAddress").toString());
        sTeamSaleStatic.setRegisterMobile(sTeamSaleStaticTeamUserMessage.get("registerMobile").toString());
        sTeamSaleStatic.setHeadDriverLine(sTeamSaleStaticTeamUserMessage.get("teamLine").toString());
        sTeamSaleStatic.setHeadGroupName(sTeamSaleStaticTeamUserMessage.get("teamGroupName").toString());
    }

    // 缓存团长信息
    @Cached(name = "sTeamSaleStaticTeamUserMessage", key = "#memberId", expire = 300, cacheType = CacheType.REMOTE)
    public Map<String, Object> getSTeamSaleStaticTeamUserMessage(String memberId){


        // 获取团长信息
        List<Object[]> teamUserMessages = sTeamSaleStaticDao.getTeamUserMessage(memberId);
        // With no profile row the result is null, which the caller treats as an empty map.
        if(CollectionUtils.isEmpty(teamUserMessages)){

            return null;
        }
        System.out.println(JsonUtils.objectToJson(teamUserMessages));

        Map<String, Object> teamUserMap = new HashMap<>();

        // Only the first row is used when the query returns several.
        Object[] objects = teamUserMessages.get(0);

        // TEAM_ID,REAL_NAME,HEAD_NUM,START_TIME,CONTACT_MOBILE,HEAD_ADDRESS,MOBILE
        Long teamId = Long.valueOf(objects[0].toString());
        teamUserMap.put("teamLongId", teamId);
        teamUserMap.put("realName", objects[1]);
        teamUserMap.put("headNum", objects[2]);
        teamUserMap.put("startTime", objects[3]);
        teamUserMap.put("contactMobile", objects[4]);
        teamUserMap.put("headAddress", objects[5]);
        teamUserMap.put("registerMobile", objects[6]);

        System.out.println(JsonUtils.objectToJson(teamUserMap));

        // 获取团队路线
        String teamLine = sTeamSaleStaticDao.getTeamLine(memberId);
        // A blank route is stored as "" so that saveTeamMessage can call toString on it.
        if(StringUtils.isBlank(teamLine)){

            teamLine = "";
            log.info("==获取团长路线为空 memberId="+memberId);
        }
        teamUserMap.put("teamLine", teamLine);

        String teamGroupName = sTeamSaleStaticDao.getTeamGroupName(teamId);
        if(StringUtils.isBlank(teamGroupName)){

            log.info("==获取团长分组为空 teamId="+teamId);
            teamGroupName = "";
        }
        teamUserMap.put("teamGroupName", teamGroupName);
        return teamUserMap;
    }
}
