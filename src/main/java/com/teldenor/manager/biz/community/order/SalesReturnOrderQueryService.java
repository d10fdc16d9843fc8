/*
 * Serves back-office queries over return and refund orders and drives batch refunds for group
 * leaders. The list methods build a request and call a remote order service. They throw
 * ApiException when the returned code differs from CodeEnums.OK_FRAMEWORK, and otherwise enrich
 * each row with leader details from HeadQueryService or from the remotely cached, DAO-backed
 * lookups getTeamUserInfoByMemberId and getTeamUserMemberId. Refunds flow from orderBatchRefunds
 * to teamRefund, which holds a remote cache lock per leader and order type, fetches eligible order
 * detail rows through getOrderDetailIdList and submits one after-sale application per row.
 * setBasePageMessage and setPageContent fill the PageModel returned by the two leader summary
 * methods.
 */
package com.teldenor.manager.biz.community.order;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.alicp.jetcache.AutoReleaseLock;
import com.alicp.jetcache.Cache;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.Cached;
import com.alicp.jetcache.anno.CreateCache;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.aftersale.zhiyou.AfterSaleApplyRefundTypeEnum;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.feginclient.aftersale.AftersaleFeignClient;
import com.teldenor.common.biz.feginclient.third.FrameworkFeignClient;
import com.teldenor.common.biz.feginclient.third.FrameworkJsonResult;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.order.ManagerSalesReturnOrderListQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.order.RefundOrderListQueryDTO;
import com.teldenor.common.biz.pojo.request.order.FrameworkLeaderRefundDTO;
import com.teldenor.common.biz.pojo.request.order.FrameworkLeaderTotalDTO;
import com.teldenor.common.biz.pojo.request.order.FrameworkOrderDetailDTO;
import com.teldenor.common.biz.pojo.request.rest.miniProgram.community.aftersale.apply.zhiyou.customer.AfterSaleCustomerApplyZhiyouDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.list.FrameworkOrderListQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.order.list.ManagerSalesReturnOrderListPageMainVO;
import com.teldenor.common.biz.pojo.response.order.FrameworkLeaderRefundVO;
import com.teldenor.common.biz.pojo.response.order.FrameworkLeaderTotalListPageVO;
import com.teldenor.common.biz.pojo.response.order.FrameworkLeaderTotalRefundPageVO;
import com.teldenor.common.biz.pojo.response.order.FrameworkLeaderTotalVO;
import com.teldenor.common.biz.pojo.response.order.FrameworkOrderDetailVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.FrameworkOrderListPageMainVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.FrameworkOrderListPageVO;
import com.teldenor.common.biz.service.third.FrameworkFeignConvetService;
import com.teldenor.common.currency.utils.DateUtils;
import com.teldenor.common.currency.utils.JsonUtils;
import com.teldenor.manager.biz.community.members.HeadQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.logistics.dao.DriverTeamDao;
import com.teldenor.manager.persistence.logistics.po.LLogisticsDriverTeam;
import com.teldenor.manager.persistence.member.po.UserMemberHead;
import com.teldenor.manager.persistence.order.po.LeaderTotalRefundVO;
import com.teldenor.manager.persistence.order.po.LeaderTotalSellVO;
import com.teldenor.manager.persistence.team.dao.STeamSaleStaticDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class SalesReturnOrderQueryService {

    private static final Logger log = LoggerFactory.getLogger(SalesReturnOrderQueryService.class);

    @Autowired
    private FrameworkFeignConvetService frameworkfFeignConvetService;

    /**
     * Supplies the leader details copied onto each row returned by list.
     */
    @Autowired
    private HeadQueryService headQueryService;

    /**
     * Maps driver ids to team ids for the driver filter of leaderTotalSelList.
     */
    @Autowired
    private DriverTeamDao driverTeamDao;

    /**
     * Source of both leader details and the register-mobile-to-leader-id lookup, each wrapped by a
     * remote cache in the methods below.
     */
    @Autowired
    private STeamSaleStaticDao sTeamSaleStaticDao;

    /**
     * Receives one after-sale application per order detail during batch refunds.
     */
    @Autowired
    private AftersaleFeignClient aftersaleFeignClient;

    /**
     * Remote order service for the leader sales and refund summaries and for the order detail rows
     * eligible for refund.
     */
    @Resource
    private FrameworkFeignClient frameworkFeignClient;

    /**
     * Remote jetcache instance used here only for its tryLock in teamRefund. The lock keys combine
     * leader id and order type, so a second refund of the same leader and type is rejected while
     * the first holds the key, even from another instance sharing the cache.
     */
    @CreateCache(cacheType = CacheType.REMOTE)
    public Cache<String, String> orderRefundCache;

    /**
     * Used only by getOrderDetailByES.
     */
    @Resource
    private OrderQueryService orderQueryService;

    /**
     * 销售退货订单 列表
     *
     * @param paramDto
     * @return
     */
    public PageModel<ManagerSalesReturnOrderListPageMainVO> list(ManagerSalesReturnOrderListQueryDTO paramDto) {
        // Page number and size are echoed from the request, so an early return on empty remote
        // data still reports the requested page.
        PageModel<ManagerSalesReturnOrderListPageMainVO> pagerResult = new PageModel<ManagerSalesReturnOrderListPageMainVO>();
        pagerResult.setCurrentPage(paramDto.getPageNum());
        pagerResult.setPageSize(paramDto.getPageSize());

        FrameworkOrderListQueryDTO dto = new FrameworkOrderListQueryDTO();
        // Copies same-named properties from the manager query into the remote query. Fields
        // present on only one side are left untouched.
        BeanUtil.copyProperties(paramDto, dto);
        // Overrides any copied value, so only retired status 1 or 2 is requested, sent as one
        // comma-separated string.
        dto.setRetiredStatus("1,2");
        FrameworkJsonResult<FrameworkOrderListPageVO> jsonResult = this.frameworkfFeignConvetService.orderQueryList(dto);
        // The remote code is a string, so it is compared with the string form of the expected
        // code. Any other code becomes an ApiException carrying the remote message.
        if (jsonResult.getCode().equals(CodeEnums.OK_FRAMEWORK.getCode().toString())) {
            if (jsonResult.getData() == null || jsonResult.getData().getList() == null) {
                return pagerResult;
            }
            // Converts remote rows into manager rows by serialising them to JSON and parsing them
            // back. Fields are matched by JSON name, and anything without a counterpart is
            // dropped.
            List<ManagerSalesReturnOrderListPageMainVO> managerListVo = JSONUtil.toList(JSONUtil.parseArray(JSONUtil.toJsonStr(jsonResult.getData().getList())), ManagerSalesReturnOrderListPageMainVO.class);
            String leaderId = null;
            for (int i = 0; i < managerListVo.size(); i++) {
                ManagerSalesReturnOrderListPageMainVO vo = managerListVo.get(i);
                // 填充团长信息
                leaderId = vo.getLeaderId();
                // One lookup per row, so several rows of the same leader cause repeated calls to
                // headQueryService.
                UserMemberHead userMemberHead = this.headQueryService.get(leaderId);
                if (userMemberHead != null) {
                    vo.setLeaderRealName(userMemberHead.getRealName());
                    vo.setLeaderAddress(userMemberHead.getAddress());
                    vo.setLeaderMobile(userMemberHead.getMobile());
                    vo.setLeaderProvinceName(userMemberHead.getProvince());
                    vo.setLeaderCityName(userMemberHead.getCity());
                    vo.setLeaderAreaName(userMemberHead.getDistrict());
                } else {
                    // When the leader record is missing, every leader field gets the same
                    // placeholder text instead of staying null, so the row still shows something
                    // in each column.
                    vo.setLeaderRealName("#数据不存在#");
                    vo.setLeaderAddress("#数据不存在#");
                    vo.setLeaderMobile("#数据不存在#");
                    vo.setLeaderProvinceName("#数据不存在#");
                    vo.setLeaderCityName("#数据不存在#");
                    vo.setLeaderAreaName("#数据不存在#");
                }
            }
            pagerResult.setList(managerListVo);
            pagerResult.setTotalCount(jsonResult.getData().getTotal());
            // Total pages is a ceiling division. For example, 45 records at page size 20 give 45 /
            // 20 = 2 with remainder 5, so totalPage becomes 3. A page size of zero makes the
            // division throw ArithmeticException.
            int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
            if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
                totalPage++;
            }
            pagerResult.setTotalPage(totalPage);
            return pagerResult;
        } else {
            throw new ApiException(CodeEnums.ERR_FRAMEWORK.getCode(), jsonResult.getMsg());
        }
    }

    /**
     * 团长累计销售
     *
     * @param dto
     * @return
     */
    public PageModel<LeaderTotalSellVO> leaderTotalSelList(FrameworkLeaderTotalDTO dto) {
        // Display-only strings copied onto every result row. The pay range is shown only when both
        // ends are given, joined by a tilde.
        String payTimeRange = "";
        if (!StringUtils.isEmpty(dto.getPayTimeBegin()) && !StringUtils.isEmpty(dto.getPayTimeEnd())) {
            payTimeRange = dto.getPayTimeBegin() + "~" + dto.getPayTimeEnd();
        }
        String estimatePickupTime = "";
        if (!StringUtils.isEmpty(dto.getEstimatePickupTime())) {
            estimatePickupTime = dto.getEstimatePickupTime();
        }
        PageModel<LeaderTotalSellVO> pageModel = new PageModel<LeaderTotalSellVO>();
        setBasePageMessage(pageModel, dto.getPageSize(), dto.getPageNum());
        String registerMobile = dto.getRegisterMobile();
        List<Long> driverIds = dto.getDriverIds();
        List<String> teamIds = new ArrayList<>();
        // The driver filter applies only when no register mobile is given. It maps the drivers to
        // their team ids, and if those drivers have no teams the empty page is returned instead of
        // querying without a leader filter.
        if (driverIds != null && driverIds.isEmpty() == false && StringUtils.isEmpty(registerMobile)) {
            List<LLogisticsDriverTeam> driverTeams = driverTeamDao.getDriverTeamListByDriverIds(driverIds);
            for (LLogisticsDriverTeam dt : driverTeams) {
                teamIds.add(dt.getTeamId());
            }
            if (teamIds.isEmpty()) {
                return pageModel;
            }
        }

        // A register mobile overrides any driver-derived teams. The list is cleared and replaced
        // by the single team id found for that mobile, and an unknown mobile yields the empty
        // page.
        if (!StringUtils.isEmpty(registerMobile)) {
            teamIds.clear();
            String teamId = getTeamUserMemberId(registerMobile);
            if (StringUtils.isEmpty(teamId)) {
                return pageModel;
            }
            teamIds.add(teamId);
        }

        // Maps orderType to the sku type codes sent to the remote service. orderType must not be
        // null because equals is called on it, and a value other than -1, 0, 1 or 2 leaves the
        // list empty.
        List<Integer> sukTypeList = new ArrayList<>();
        if (dto.getOrderType().equals("-1")) {
            sukTypeList.addAll(Arrays.asList(1, 2, 3, 4, 5, 7));
        } else if (dto.getOrderType().equals("0")) {
            sukTypeList.addAll(Arrays.asList(1, 2, 3, 4, 7));
        } else if (dto.getOrderType().equals("1")) {
            sukTypeList.add(5);
        } else if (dto.getOrderType().equals("2")) {
            sukTypeList.add(6);
        }

        // Writes the resolved filters back into the caller's dto, which is then sent as the
        // request. When neither filter applied, teamIds is an empty list.
        dto.setLeaderIdList(teamIds);
        dto.setSkuTypeList(sukTypeList);

        log.info("getLeaderTotalSell:请求:dto:{}", JsonUtils.objectToJson(dto));
        FrameworkJsonResult<FrameworkLeaderTotalListPageVO> jsonResult = this.frameworkFeignClient.getLeaderTotalSell(dto);
        log.info("getLeaderTotalSell:返回:dto:{}:jsonResult:{}", JsonUtils.objectToJson(dto), JsonUtils.objectToJson(jsonResult));
        if (!jsonResult.getCode().equals(CodeEnums.OK_FRAMEWORK.getCode().toString())) {
            log.error("getLeaderTotalSell:返回错误:dto:{}:jsonResult:{}", JsonUtils.objectToJson(dto), JsonUtils.objectToJson(jsonResult));
            throw new ApiException(CodeEnums.ERR_FRAMEWORK.getCode(), jsonResult.getMsg());
        }

        // A missing page, a null list and an empty list all return the preset empty page rather
        // than an error.
        if (jsonResult.getData() == null || jsonResult.getData().getList() == null || jsonResult.getData().getList().isEmpty()) {
            return pageModel;
        }

        List<LeaderTotalSellVO> leaderTotalSellVOList = new ArrayList<>();
        FrameworkLeaderTotalListPageVO totalListPageVO = jsonResult.getData();
        List<FrameworkLeaderTotalVO> dataList = totalListPageVO.getList();
        // Effectively final copies so the lambda below can capture them.
        String finalPayTimeRange = payTimeRange;
        String finalEstimatePickupTime = estimatePickupTime;
        dataList.stream().forEach(vo -> {
            LeaderTotalSellVO sellVO = new LeaderTotalSellVO();
            sellVO.setTeamId(vo.getLeaderId());
            sellVO.setTotalOrderCount(vo.getTotalOrderCount());
            sellVO.setTotalSellAmount(vo.getTotalSellAmount());
            sellVO.setValidOrderCount(vo.getValidOrderCount());
            sellVO.setValidSellAmount(vo.getValidSellAmount());

            sellVO.setFullRefundSucceedCount(vo.getFullRefundSucceedCount());
            sellVO.setPartRefundSucceedCount(vo.getPartRefundSucceedCount());
            sellVO.setRefundingCount(vo.getRefundingCount());
            sellVO.setRefundFailCount(vo.getRefundFailCount());
            sellVO.setPayTimeRange(finalPayTimeRange);
            sellVO.setEstimatePickupTime(finalEstimatePickupTime);

            // Leader enrichment failures are contained per row. The exception is logged, and the
            // row is still added with whatever fields were set before the failure.
            try {
                // 获取 团长信息
                Map<String, Object> teamInfoMap = getTeamUserInfoByMemberId(vo.getLeaderId());
                if (teamInfoMap != null) {
                    // String.valueOf turns a missing map value into the text "null". The two
                    // Long.valueOf calls instead throw on a missing value, and the catch below
                    // handles that.
                    sellVO.setHeadNum(String.valueOf(teamInfoMap.get("headNum")));
                    sellVO.setRealName(String.valueOf(teamInfoMap.get("realName")));
                    sellVO.setTeamLongId(Long.valueOf(teamInfoMap.get("teamLongId").toString()));
                    sellVO.setStartTime(Long.valueOf(teamInfoMap.get("startTime").toString()));
                    sellVO.setRegisterMobile(String.valueOf(teamInfoMap.get("registerMobile")));
                    sellVO.setContactMobile(String.valueOf(teamInfoMap.get("contactMobile")));
                } else {
                    log.error("未查询到团长信息:getTeamUserInfoByMemberId:memberId:{}:teamInfoMap:{}", vo.getLeaderId(), JSONUtil.toJsonStr(teamInfoMap));
                }
            } catch (Exception e) {
                log.error("团长信息转换出错:getTeamUserInfoByMemberId:memberId:{}:msg:{}", vo.getLeaderId(), e.getMessage());
                e.printStackTrace();
            }
            leaderTotalSellVOList.add(sellVO);
        });
        // Paging figures come from the remote result, not from the request. currentPage keeps the
        // value set by setBasePageMessage.
        setPageContent(pageModel, leaderTotalSellVOList, totalListPageVO.getPageSize(), totalListPageVO.getTotal(), totalListPageVO.getPages());
        return pageModel;
    }

    /**
     * 团长累计退款
     *
     * @param dto
     * @return
     */
    public PageModel<LeaderTotalRefundVO> leaderRefundList(FrameworkLeaderRefundDTO dto) {
        PageModel<LeaderTotalRefundVO> pageModel = new PageModel<LeaderTotalRefundVO>();
        // Presets an empty page with zero counts so every early return below hands back a complete
        // page.
        setBasePageMessage(pageModel, dto.getPageSize(), dto.getPageNum());
        String registerMobile = dto.getRegisterMobile();
        List<String> teamIds = new ArrayList<>();

        // Only the register mobile narrows the leaders here. Without it the leader list stays
        // empty, and an unknown mobile returns the empty page without calling the remote service.
        if (!StringUtils.isEmpty(registerMobile)) {
            teamIds.clear();
            String teamId = getTeamUserMemberId(registerMobile);
            if (StringUtils.isEmpty(teamId)) {
                return pageModel;
            }
            teamIds.add(teamId);
        }

        // Mutates the caller's dto before it is sent as the request.
        dto.setLeaderIdList(teamIds);

        log.info("getLeaderRefundList:请求:dto:{}", JsonUtils.objectToJson(dto));
        FrameworkJsonResult<FrameworkLeaderTotalRefundPageVO> jsonResult = this.frameworkFeignClient.getLeaderRefundList(dto);
        log.info("getLeaderRefundList:返回:dto:{}:jsonResult:{}", JsonUtils.objectToJson(dto), JsonUtils.objectToJson(jsonResult));
        if (!jsonResult.getCode().equals(CodeEnums.OK_FRAMEWORK.getCode().toString())) {
            log.error("getLeaderRefundList:返回错误:dto:{}:jsonResult:{}", JsonUtils.objectToJson(dto), JsonUtils.objectToJson(jsonResult));
            throw new ApiException(CodeEnums.ERR_FRAMEWORK.getCode(), jsonResult.getMsg());
        }

        if (jsonResult.getData() == null || jsonResult.getData().getList() == null || jsonResult.getData().getList().isEmpty()) {
            return pageModel;
        }

        List<LeaderTotalRefundVO> leaderTotalSellVOList = new ArrayList<>();
        FrameworkLeaderTotalRefundPageVO totalRefundPageVO = jsonResult.getData();
        List<FrameworkLeaderRefundVO> dataList = totalRefundPageVO.getList();
        // Rows are built as in leaderTotalSelList, with refund counts and amounts instead of sales
        // figures. Leader enrichment errors are logged per row and the row is still kept.
        dataList.stream().forEach(vo -> {
            LeaderTotalRefundVO refundVO = new LeaderTotalRefundVO();
            refundVO.setTeamId(vo.getLeaderId());
            refundVO.setFullRefundSucceedCount(vo.getFullRefundSucceedCount());
            refundVO.setPartRefundSucceedCount(vo.getPartRefundSucceedCount());
            refundVO.setFullRefundSucceedAmount(vo.getFullRefundSucceedAmount());
            refundVO.setPartRefundSucceedAmount(vo.getPartRefundSucceedAmount());
            refundVO.setRefundingCount(vo.getRefundingCount());
            refundVO.setRefundFailCount(vo.getRefundFailCount());
            try {
                // 获取 团长信息
                Map<String, Object> teamInfoMap = getTeamUserInfoByMemberId(vo.getLeaderId());
                if (teamInfoMap != null) {
                    refundVO.setHeadNum(String.valueOf(teamInfoMap.get("headNum")));
                    refundVO.setRealName(String.valueOf(teamInfoMap.get("realName")));
                    refundVO.setTeamLongId(Long.valueOf(teamInfoMap.get("teamLongId").toString()));
                    refundVO.setStartTime(Long.valueOf(teamInfoMap.get("startTime").toString()));
                    refundVO.setRegisterMobile(String.valueOf(teamInfoMap.get("registerMobile")));
                    refundVO.setContactMobile(String.valueOf(teamInfoMap.get("contactMobile")));
                } else {
                    log.error("未查询到团长信息:getTeamUserInfoByMemberId:memberId:{}:teamInfoMap:{}", vo.getLeaderId(), JSONUtil.toJsonStr(teamInfoMap));
                }
            } catch (Exception e) {
                log.error("团长信息转换出错:getTeamUserInfoByMemberId:memberId:{}:msg:{}", vo.getLeaderId(), e.getMessage());
                e.printStackTrace();
            }
            leaderTotalSellVOList.add(refundVO);
        });
        setPageContent(pageModel, leaderTotalSellVOList, totalRefundPageVO.getPageSize(), totalRefundPageVO.getTotal(), totalRefundPageVO.getPages());
        return pageModel;
    }

    /**
     * Cached remotely per memberId for 300 seconds under getTeamStaticTeamUseInfo, so leader
     * details may be up to five minutes old.
     */
    @Cached(name = "getTeamStaticTeamUseInfo", key = "#memberId", expire = 300, cacheType = CacheType.REMOTE)
    public Map<String, Object> getTeamUserInfoByMemberId(String memberId) {
        List<Object[]> teamUserMessages = sTeamSaleStaticDao.getTeamUserMessage(memberId);
        if (CollectionUtils.isEmpty(teamUserMessages)) {
            log.error("getTeamUserInfoByMemberId:查询团长信息为空:memberId:{}", memberId);
            return null;
        }

        Map<String, Object> teamUserMap = new HashMap<>();
        // Only the first row is used. Columns are read by position, with indexes 0 to 6 stored as
        // team id, real name, head number, start time, contact mobile, address and register
        // mobile, so the DAO query's column order must match.
        Object[] objects = teamUserMessages.get(0);
        // The team id goes through its string form, so a null in column 0 throws
        // NullPointerException and a non-numeric value throws NumberFormatException.
        Long teamId = Long.valueOf(objects[0].toString());
        teamUserMap.put("teamLongId", teamId);
        teamUserMap.put("realName", objects[1]);
        teamUserMap.put("headNum", objects[2]);
        teamUserMap.put("startTime", objects[3]);
        teamUserMap.put("contactMobile", objects[4]);
        teamUserMap.put("headAddress", objects[5]);
        teamUserMap.put("registerMobile", objects[6]);
        return teamUserMap;
    }

    @Cached(name = "getTeamUseMemberId", key = "#registerMobile", expire = 300, cacheType = CacheType.REMOTE)
    public String getTeamUserMemberId(String registerMobile) {
        // Cached remotely per register mobile for 300 seconds. Callers treat an empty or null
        // result as no matching leader and return an empty page.
        String teamId = sTeamSaleStaticDao.getTeamUserMemberId(registerMobile);
        if (StringUtils.isEmpty(teamId)) {
            log.error("getTeamUserMemberId:根据手机号码查询团长ID为空:registerMobile:{}", registerMobile);
            return null;
        }
        return teamId;
    }

    /**
     * 团长退款
     *
     * @param dto
     */
    @Async
    public void orderBatchRefunds(FrameworkLeaderTotalDTO dto, String userId) {
        // Runs asynchronously when invoked through the Spring bean, so the caller receives no
        // result and no exception. Leaders are processed one after another, a failure for one
        // leader is logged before the loop moves on, and a null or empty leader list does nothing.
        List<String> leaderIdList = dto.getLeaderIdList();
        if (org.apache.commons.collections.CollectionUtils.isNotEmpty(leaderIdList)) {
            for (String leaderId : leaderIdList) {
                try {
                    teamRefund(dto, leaderId, userId);
                } catch (Exception e) {
                    log.error("orderBatchRefunds:申请退款异常:teamId:{}:dto:{}:userId:{}:msg:{}", leaderId, JSON.toJSONString(dto), userId, ExceptionUtils.getFullStackTrace(e));
                    log.error("orderBatchRefunds:申请退款异常", e);
                }
            }
        }
    }

    /**
     * 团长申请退款
     *
     * @param dto
     */
    public void teamRefund(FrameworkLeaderTotalDTO dto, String leaderId, String userId) {
        // orderType is part of the lock key, so refunds of the same leader under different order
        // types do not block each other.
        String orderType = dto.getOrderType();
        try {
            // 加锁 团长订单退款
            try (AutoReleaseLock teamRefundLodk = orderRefundCache.tryLock(String.valueOf("leaderOrderRefund_" + leaderId + "_" + orderType), 5, TimeUnit.MINUTES)) {
                if (teamRefundLodk != null) {
                    // 获取订单明细ID
                    List<FrameworkOrderDetailVO> orderDetailVOList = getOrderDetailIdList(dto, leaderId);
                    if (!CollectionUtils.isEmpty(orderDetailVOList)) {
                        // 逐个订单明细申请退款
                        for (FrameworkOrderDetailVO orderDetailVO : orderDetailVOList) {
                            String orderId = orderDetailVO.getOrderId();
                            String orderDetailId = orderDetailVO.getOrderDetailId();
                            String sellerId = orderDetailVO.getSellerId();
                            log.info("orderDetailsRefund:orderId:{}:orderDetailId:{}:sellerId:{}:refundDesc:{}:userId:{}", orderId, orderDetailId, sellerId, dto.getRefundDesc(), userId);
                            JsonResult<String> refundResult = orderDetailsRefund(orderId, orderDetailId, sellerId, dto.getRefundDesc(), userId);
                            log.info("orderDetailsRefund:orderId:{}:orderDetailId:{}:sellerId:{}:refundDesc:{}:userId:{}:result:{}", orderId, orderDetailId, sellerId, dto.getRefundDesc(), userId, JsonUtils.objectToJson(refundResult));
                            // The first failed application throws, which stops the loop.
                            // Applications already accepted for earlier rows stay in place, and
                            // the outer catch only logs the exception.
                            if (refundResult.getStatus() != 200) {
                                log.error("orderDetailsRefund:退款失败:orderId:{}:orderDetailId:{}:sellerId:{}:refundDesc:{}:userId:{}:result:{}", orderId, orderDetailId, sellerId, dto.getRefundDesc(), userId, JsonUtils.objectToJson(refundResult));
                                throw new ApiException(refundResult.getStatus(), refundResult.getMsg());
                            }
                        }
                    }
                } else {
                    log.error("请勿重复提交:团长正在退款中:teamId:{}:orderType:{}:userId:{}", leaderId, orderType, userId);
                }
            }
        } catch (Exception e) {
            // Every Exception, including lock and remote failures, is logged here and not
            // rethrown, so refund failures do not reach the caller.
            log.error("teamRefund团长退款异常:teamId:{}:userId:{}:dto:{}:msg:{}", leaderId, userId, JSON.toJSONString(dto), ExceptionUtils.getFullStackTrace(e));
            log.error("teamRefund团长退款异常", e);
        }
    }

    /**
     * 订单明细申请退款
     */
    private JsonResult<String> orderDetailsRefund(String orderId, String orderDetailId, String sellerId, String refundDesc, String userId) {
        // Builds one after-sale application per order detail. The order id goes to orderId, the
        // detail id to childOrderId, and the seller id becomes the store id.
        AfterSaleCustomerApplyZhiyouDTO afterSaleCustomerApplyZhiyouDTO = new AfterSaleCustomerApplyZhiyouDTO();
        afterSaleCustomerApplyZhiyouDTO.setOrderId(orderId);
        afterSaleCustomerApplyZhiyouDTO.setChildOrderId(orderDetailId);
        afterSaleCustomerApplyZhiyouDTO.setSourceType(4);
        afterSaleCustomerApplyZhiyouDTO.setBusinessType(1);
        afterSaleCustomerApplyZhiyouDTO.setApplyDesc(refundDesc);
        // sellerId must be numeric. A null or non-numeric value throws NumberFormatException,
        // which teamRefund catches.
        afterSaleCustomerApplyZhiyouDTO.setStoreId(Long.valueOf(sellerId));
        afterSaleCustomerApplyZhiyouDTO.setApplyUserId(userId);
        // 未发货仅退款
        afterSaleCustomerApplyZhiyouDTO.setRefundType(AfterSaleApplyRefundTypeEnum.NOT_DELIVER_REFUND_MONEY.getCode());
        // The remote result is returned as is, and teamRefund decides success from its status.
        JsonResult<String> refundResult = aftersaleFeignClient.customerApply(afterSaleCustomerApplyZhiyouDTO);
        log.info("orderDetailsRefund:afterSaleCustomerApplyZhiyouDTO:{}:refundResult:{}", JsonUtils.objectToJson(afterSaleCustomerApplyZhiyouDTO), JsonUtils.objectToJson(refundResult));
        return refundResult;
    }

    /**
     * 获取订单明细ID
     *
     * @param dto
     * @param leaderId
     * @return
     */
    public List<FrameworkOrderDetailVO> getOrderDetailIdList(FrameworkLeaderTotalDTO dto, String leaderId) {
        // Starts as an empty list, so the method never returns null.
        List<FrameworkOrderDetailVO> detailVOList = new ArrayList<>();
        FrameworkOrderDetailDTO requestDTO = new FrameworkOrderDetailDTO();
        // 已支付
        requestDTO.setOrderStatus(1);
        requestDTO.setPayStatus(1);
        requestDTO.setOrderType(1);
        requestDTO.setRetiredStatus(0);
        // Seller and pay range are passed through as given, while the pickup date is expanded
        // below into millisecond bounds.
        requestDTO.setSellerId(dto.getSellerId());
        requestDTO.setLeaderIdList(Arrays.asList(leaderId));
        requestDTO.setPayTimeBegin(dto.getPayTimeBegin());
        requestDTO.setPayTimeEnd(dto.getPayTimeEnd());

        // estimatePickupTime must be a date that, followed by a time, matches
        // DATE_FORMAT_DATETIME. The day is widened to its first and last second and sent as epoch
        // millisecond strings, with both ends inclusive.
        if (!StringUtils.isEmpty(dto.getEstimatePickupTime())) {
            Date estimatePickupTimeStart = DateUtils.getDateFromString(dto.getEstimatePickupTime() + " 00:00:00", DateUtils.DATE_FORMAT_DATETIME);
            Date estimatePickupTimeEnd = DateUtils.getDateFromString(dto.getEstimatePickupTime() + " 23:59:59", DateUtils.DATE_FORMAT_DATETIME);
            requestDTO.setEstimatePickupTimeBegin(String.valueOf(estimatePickupTimeStart.getTime()));
            requestDTO.setEstimatePickupTimeEnd(String.valueOf(estimatePickupTimeEnd.getTime()));
        }
        // Same orderType to sku type mapping as in leaderTotalSelList. An unrecognised type sends
        // an empty list.
        List<Integer> sukTypeList = new ArrayList<>();
        if (dto.getOrderType().equals("-1")) {
            sukTypeList.addAll(Arrays.asList(1, 2, 3, 4, 5, 7));
        } else if (dto.getOrderType().equals("0")) {
            sukTypeList.addAll(Arrays.asList(1, 2, 3, 4, 7));
        } else if (dto.getOrderType().equals("1")) {
            sukTypeList.add(5);
        } else if (dto.getOrderType().equals("2")) {
            sukTypeList.add(6);
        }
        requestDTO.setSkuTypeList(sukTypeList);

        log.info("getOrderDetailIdList:requestDTO:{}", JsonUtils.objectToJson(requestDTO));
        FrameworkJsonResult<List<FrameworkOrderDetailVO>> jsonResult = this.frameworkFeignClient.getOrderDetailIdList(requestDTO);
        log.info("getOrderDetailIdList:requestDTO:{}:jsonResult:{}", JsonUtils.objectToJson(requestDTO), JsonUtils.objectToJson(jsonResult));
        // A non-OK code throws, and teamRefund catches and logs it. An OK code with no data is
        // only logged and yields an empty list.
        if (!jsonResult.getCode().equals(CodeEnums.OK_FRAMEWORK.getCode().toString())) {
            log.error("getOrderDetailIdList:查询订单明细异常:requestDTO:{}:jsonResult:{}", JsonUtils.objectToJson(requestDTO), JsonUtils.objectToJson(jsonResult));
            throw new ApiException(CodeEnums.ERR_FRAMEWORK.getCode(), jsonResult.getMsg());
        }
        if (!CollectionUtils.isEmpty(jsonResult.getData())) {
            detailVOList = jsonResult.getData();
        } else {
            log.error("getOrderDetailIdList:没有符合退款条件的订单记录:requestDTO:{}:jsonResult:{}", JsonUtils.objectToJson(requestDTO), JsonUtils.objectToJson(jsonResult));
        }
        return detailVOList;
    }

    /**
     * 根据es获取订单明细
     *
     * @param dto
     * @param leaderId
     * @return
     */
    public List<FrameworkOrderListPageMainVO> getOrderDetailByES(FrameworkLeaderTotalDTO dto, String leaderId) {
        // Requests only the first page, with a page size of 5000.
        RefundOrderListQueryDTO paramDto = new RefundOrderListQueryDTO();
        paramDto.setPageNum(1);
        paramDto.setPageSize(5000);
        paramDto.setSellerId(dto.getSellerId());
        paramDto.setLeaderId(leaderId);
        paramDto.setBusinessType(1);
        paramDto.setPayStatus(1);
        paramDto.setRetiredStatus(0);
        // Unlike getOrderDetailIdList, pay times here are parsed as full date-times and sent as
        // epoch millisecond strings, and only when both ends are present.
        if (!StringUtils.isEmpty(dto.getPayTimeBegin()) && !StringUtils.isEmpty(dto.getPayTimeEnd())) {
            Date payTimeBegin = DateUtils.getDateFromString(dto.getPayTimeBegin(), DateUtils.DATE_FORMAT_DATETIME);
            Date payTimeEnd = DateUtils.getDateFromString(dto.getPayTimeEnd(), DateUtils.DATE_FORMAT_DATETIME);
            paramDto.setOrderTimeBegin(String.valueOf(payTimeBegin.getTime()));
            paramDto.setOrderTimeEnd(String.valueOf(payTimeEnd.getTime()));
        }
        if (!StringUtils.isEmpty(dto.getEstimatePickupTime())) {
            Date estimatePickupTimeStart = DateUtils.getDateFromString(dto.getEstimatePickupTime() + " 00:00:00", DateUtils.DATE_FORMAT_DATETIME);
            Date estimatePickupTimeEnd = DateUtils.getDateFromString(dto.getEstimatePickupTime() + " 23:59:59", DateUtils.DATE_FORMAT_DATETIME);
            paramDto.setEstimatePickupTimeStart(String.valueOf(estimatePickupTimeStart.getTime()));
            paramDto.setEstimatePickupTimeEnd(String.valueOf(estimatePickupTimeEnd.getTime()));
        }
        // Defaults to the full -1 mapping, so an unrecognised orderType still filters by those
        // codes here, whereas the list-based methods send an empty list. The codes are joined into
        // one comma-separated string.
        String sukType = "1,2,3,4,5,7";
        if (dto.getOrderType().equals("-1")) {
            sukType = "1,2,3,4,5,7";
        } else if (dto.getOrderType().equals("0")) {
            sukType = "1,2,3,4,7";
        } else if (dto.getOrderType().equals("1")) {
            sukType = "5";
        } else if (dto.getOrderType().equals("2")) {
            sukType = "6";
        }
        paramDto.setSkuType(sukType);
        log.info("getOrderDetailByES:paramDto:{}", JsonUtils.objectToJson(paramDto));

        // The response code is not examined here. Only the presence of data and rows decides the
        // result.
        FrameworkJsonResult<FrameworkOrderListPageVO> mainVOPageModel = this.orderQueryService.refundOrderList(paramDto);
        log.info("getOrderDetailByES:paramDto:{}:mainVOPageModel:{}", JsonUtils.objectToJson(paramDto), JsonUtils.objectToJson(mainVOPageModel));

        List<FrameworkOrderListPageMainVO> pageMainVOList = new ArrayList<>();
        // Returns an empty list rather than null when there is no data or no rows.
        if (mainVOPageModel.getData() == null || CollectionUtils.isEmpty(mainVOPageModel.getData().getList())) {
            return pageMainVOList;
        } else {
            FrameworkOrderListPageVO pageVO = mainVOPageModel.getData();
            pageMainVOList = pageVO.getList();
        }
        return pageMainVOList;
    }


    /**
     * Resets the page to an empty list with zero counts, so early returns in the leader methods
     * hand back a complete empty page rather than nulls.
     */
    private void setBasePageMessage(PageModel pageModel, int pageSize, int currentPage) {
        pageModel.setList(new ArrayList<>());
        pageModel.setPageSize(pageSize);
        pageModel.setTotalCount(0);
        pageModel.setTotalPage(0);
        pageModel.setCurrentPage(currentPage);
    }


    /**
     * Overwrites the list, page size and counts from the remote page but leaves currentPage
     * unchanged. Raw types let it serve both sell and refund pages.
     */
    private void setPageContent(PageModel pageModel, List contentList, int pageSize, Integer totalCount, Integer totalPage) {
        pageModel.setList(contentList);
        pageModel.setPageSize(pageSize);
        pageModel.setTotalCount(totalCount);
        pageModel.setTotalPage(totalPage);
    }

}
