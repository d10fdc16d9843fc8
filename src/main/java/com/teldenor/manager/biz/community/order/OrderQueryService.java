/*
 * Serves manager-side order screens by working through an external order framework: it pages and
 * searches orders, fetches one order's detail, confirms receipt, and edits an order's delivery
 * address or remark. Framework results are converted into manager view objects and filled in with
 * leader data from local member tables. Community orders use `HeadQueryService`; mailing orders
 * (and, in the detail view, every non-type-1 order) use the Zhiyou leader table. `detail` also
 * splits each operator commission entry into operator and operator-centre shares through
 * `getRoleCommisson`, using a rate record chosen by order time. `receipt` confirms the order with
 * the framework first and only then posts one balance flow per commission entry.
 */
package com.teldenor.manager.biz.community.order;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.financialmanagement.BalanceFlowTradeTypeEnum;
import com.teldenor.common.biz.enumerate.order.CommissionTypeEnums;
import com.teldenor.common.biz.enumerate.order.OrderTypeEnums;
import com.teldenor.common.biz.enumerate.third.ThirdFrameworkOrderStatusEnum;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.feginclient.financialmanagement.BalanceFeignClient;
import com.teldenor.common.biz.feginclient.third.FrameworkFeignClient;
import com.teldenor.common.biz.feginclient.third.FrameworkJsonResult;
import com.teldenor.common.biz.log.dao.SEntityModifyLogs;
import com.teldenor.common.biz.log.enumerate.LogType;
import com.teldenor.common.biz.log.service.SimpleLogHandler;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.AddBalanceFlowDTO;
import com.teldenor.common.biz.pojo.request.manager.order.ManagerOrderDetailQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.order.ManagerOrderListQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.order.RefundOrderListQueryDTO;
import com.teldenor.common.biz.pojo.request.order.OrderldDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.FrameworkDeliveryAddressDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.ManageDeliveryAddressDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.RemarksDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.list.detail.FrameworkOrderDetailQueryDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.list.search.FrameworkOrderSearchDTO;
import com.teldenor.common.biz.pojo.response.goods.query.GoodCarVO;
import com.teldenor.common.biz.pojo.response.goods.query.community.CommunitySkuExtendVO;
import com.teldenor.common.biz.pojo.response.manager.order.list.ManagerOrderListPageMainVO;
import com.teldenor.common.biz.pojo.response.manager.order.list.detail.ManagerOrderDetailChildVO;
import com.teldenor.common.biz.pojo.response.manager.order.list.detail.ManagerOrderDetailMainVO;
import com.teldenor.common.biz.pojo.response.settle.RoleCommisson;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.FrameworkOrderListPageChildCommissionVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.FrameworkOrderListPageVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.detail.FrameworkOrderDetailMainAddressVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.detail.FrameworkOrderDetailPageChildVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.detail.FrameworkOrderDetailPageMainVO;
import com.teldenor.common.biz.service.CommissionCommonService;
import com.teldenor.common.biz.service.goods.CommonFrameworkService;
import com.teldenor.common.biz.service.third.FrameworkFeignConvetService;
import com.teldenor.common.biz.service.third.SignService;
import com.teldenor.common.biz.utils.CurrencyUtils;
import com.teldenor.common.biz.utils.IdGenUtil;
import com.teldenor.common.currency.utils.DateUtils;
import com.teldenor.common.currency.utils.JsonUtils;
import com.teldenor.manager.biz.community.members.HeadQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.member.dao.UserMemberBaseDao;
import com.teldenor.manager.persistence.member.dao.UserMemberHeadZhiyouDao;
import com.teldenor.manager.persistence.member.po.UserMemberBase;
import com.teldenor.manager.persistence.member.po.UserMemberHead;
import com.teldenor.manager.persistence.member.po.UserMemberHeadZhiyou;
import com.teldenor.manager.persistence.settle.SExpressDistributorCommisonRate;
import com.teldenor.manager.persistence.settle.dao.SExpressDistributorCommisonRateDao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class OrderQueryService {

    /**
     * Wraps the framework calls used by list, refund list, detail and both edit methods; it builds
     * their search DTOs and returns `FrameworkJsonResult` values whose code or isSuccess decides
     * each method's path.
     */
    @Autowired
    private FrameworkFeignConvetService frameworkfFeignConvetService;

    @Autowired
    private HeadQueryService headQueryService;

    /**
     * Supplies the appId and a signature over a parameter map for the raw framework client calls
     * made in `receipt`.
     */
    @Autowired
    private SignService signService;

    /**
     * Raw framework client used only by `receipt`; every call here passes the appId and a
     * signature from `signService`.
     */
    @Autowired
    private FrameworkFeignClient frameworkFeignClient;

    /**
     * Receives one balance-flow request per commission entry from `addBalanceFlow`; its status is
     * checked against 200.
     */
    @Autowired
    private BalanceFeignClient balanceFeignClient;

    /**
     * Persists the modify-log list built in `editOrderDetail`, and only after the framework edit
     * has succeeded.
     */
    @Autowired
    private SimpleLogHandler simpleLogHandler;

    @Autowired
    private CommonFrameworkService commonFrameworkService;

    /**
     * Leader lookup for mailing orders in `list` and for every order whose type is not 1 in
     * `detail`; it also looks up the recommender there.
     */
    @Autowired
    private UserMemberHeadZhiyouDao userMemberHeadZhiyouDao;
    
    @Autowired
    private UserMemberBaseDao userMemberBaseDao;

    /**
     * Supplies, for a given order timestamp, the operator and operator-centre rates that
     * `getRoleCommisson` splits a distributor commission by.
     */
    @Autowired
    private SExpressDistributorCommisonRateDao sExpressDistributorCommisonRateDao;

    /**
     * Epoch-style cut-off compared with the order timestamp in `getRoleCommisson`; orders at or
     * after it get the after-tax operator figure divided down, while earlier orders keep it equal
     * to the pre-tax figure.
     */
    @Value("${express.after.tax.comission.effective.time}")
    private Long EXPRESS_AFTER_TAX_COMMISSON_EFFECTIVE_TIME;

    /**
     * Converts the manager query, runs the framework search, maps the hits into manager VOs, fills
     * leader fields by order type and computes the page totals; a non-OK framework code throws,
     * while an empty hit list returns a page with only number and size set.
     */
    public PageModel<ManagerOrderListPageMainVO> list(ManagerOrderListQueryDTO paramDto) {

        String distributionMode = paramDto.getDistributionMode();
        Integer distributionStyle = paramDto.getDistributionStyle();

        PageModel<ManagerOrderListPageMainVO> pagerResult = new PageModel<>();
        // Page number and size are echoed first so that the early empty return still tells the
        // caller which page was asked for.
        pagerResult.setCurrentPage(paramDto.getPageNum());
        pagerResult.setPageSize(paramDto.getPageSize());

        log.info("前端传进来的查询条件:{}", JSON.toJSONString(paramDto));
        FrameworkOrderSearchDTO frameworkOrderSearchDTO = frameworkfFeignConvetService.paramConversion(paramDto);
        // Paging is set again after conversion, so the search always uses the caller's page and
        // size whatever `paramConversion` filled in.
        frameworkOrderSearchDTO.setPageNum(paramDto.getPageNum());
        frameworkOrderSearchDTO.setPageSize(paramDto.getPageSize());

        log.info("查询es条件{}", JSON.toJSONString(frameworkOrderSearchDTO));
        FrameworkJsonResult<FrameworkOrderListPageVO> jsonResult = frameworkfFeignConvetService.orderSearchList(frameworkOrderSearchDTO);
        log.info("查询架构组返回结果:{}", JSON.toJSONString(jsonResult));

        // The framework code is a string and is compared with the OK code's text form; any other
        // code becomes an `ApiException` carrying the framework's own message.
        if (!jsonResult.getCode().equals(CodeEnums.OK_FRAMEWORK.getCode().toString())) {
            throw new ApiException(CodeEnums.ERR_FRAMEWORK.getCode(), jsonResult.getMsg());
        }

        if (jsonResult.getData() == null || jsonResult.getData().getList() == null || jsonResult.getData().getList().size() == 0) {
            return pagerResult;
        }

        // A fastjson round trip maps the framework list items into manager VOs by matching
        // property names; properties without a match are left unset.
        List<ManagerOrderListPageMainVO> managerListVo = JSON.parseArray(JSON.toJSONString(jsonResult.getData().getList()), ManagerOrderListPageMainVO.class);

        // Leader ids are collected in page order, duplicates included, so that community-order
        // leaders can be fetched in one batch call.
        List<String> leaderIdList = new ArrayList<>();
        for (int i = 0; i < managerListVo.size(); i++) {
            ManagerOrderListPageMainVO vo = managerListVo.get(i);
            leaderIdList.add(managerListVo.get(i).getLeaderId());
        }
        log.info("=managerListVoList=" + JsonUtils.objectToJson(managerListVo));

        //根据团长ID批量获取团长信息
        Map<String, UserMemberHead> userMemberHeadMap = headQueryService.getHeadMap(leaderIdList);

        // Reassigned on every pass; it holds the current row's leader id for both the batch-map
        // lookup and the per-row Zhiyou lookup.
        String leaderId = null;
        for (int i = 0; i < managerListVo.size(); i++) {
            ManagerOrderListPageMainVO vo = managerListVo.get(i);
            leaderId = vo.getLeaderId();
            // Community orders read the batch map, and a null map is treated the same as a missing
            // leader.
            if (OrderTypeEnums.COMMUNITYORDER.getCode().equals(vo.getOrderType())) {
                UserMemberHead userMemberHead = userMemberHeadMap == null ? null : userMemberHeadMap.get(leaderId);
                if (userMemberHead != null) {
                    vo.setLeaderRealName(userMemberHead.getRealName());
                    vo.setLeaderAddress(userMemberHead.getAddress());
                    vo.setLeaderMobile(userMemberHead.getMobile());
                    vo.setLeaderProvinceName(userMemberHead.getProvince());
                    vo.setLeaderCityName(userMemberHead.getCity());
                    vo.setLeaderAreaName(userMemberHead.getDistrict());
                    vo.setLeaderAddress(userMemberHead.getAddress());
                    vo.setLeaderHouseName(userMemberHead.getCommunity());

                } else {
                    // A missing leader gets this marker text in every leader field, so the page
                    // shows the gap instead of blanks.
                    vo.setLeaderRealName("#数据不存在#");
                    vo.setLeaderAddress("#数据不存在#");
                    vo.setLeaderMobile("#数据不存在#");
                    vo.setLeaderProvinceName("#数据不存在#");
                    vo.setLeaderCityName("#数据不存在#");
                    vo.setLeaderAreaName("#数据不存在#");
                    vo.setLeaderAddress("#数据不存在#");
                    vo.setLeaderHouseName("#数据不存在#");
                }
            }

            // Mailing orders hit the Zhiyou table once per row and fill only name and mobile; rows
            // of any other type keep the converted values.
            if (OrderTypeEnums.MAILINGORDER.getCode().equals(vo.getOrderType())) {
                UserMemberHeadZhiyou userMemberHeadZhiyou  = userMemberHeadZhiyouDao.getHead(leaderId);
                if (userMemberHeadZhiyou != null) {
                    vo.setLeaderRealName(userMemberHeadZhiyou.getRealName());
                    vo.setLeaderMobile(userMemberHeadZhiyou.getMobile());

                } else {
                    vo.setLeaderRealName("#数据不存在#");
                    vo.setLeaderMobile("#数据不存在#");
                }
            }

        }

        pagerResult.setList(managerListVo);
        pagerResult.setTotalCount(jsonResult.getData().getTotal());
        // Rounds the page count up: a total of 45 with a page size of 20 gives 45/20 = 2 with
        // remainder 5, so 3 pages; a total of 40 gives exactly 2.
        Integer totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
        if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
            totalPage += 1;
        }
        pagerResult.setTotalPage(totalPage);
        log.info("=========pagerResult.getList()==" + JsonUtils.objectToJson(pagerResult.getList()));
        return pagerResult;
    }


    /**
     * Unlike `list`, this never throws on a framework error: an error code or an empty list both
     * return a fresh, empty `FrameworkJsonResult`, and only a non-empty result is passed back
     * unchanged.
     */
    public FrameworkJsonResult<FrameworkOrderListPageVO> refundOrderList(RefundOrderListQueryDTO paramDto) {

        FrameworkJsonResult<FrameworkOrderListPageVO> pagerResult = new FrameworkJsonResult<FrameworkOrderListPageVO>();
        log.info("refundOrderList:查询条件:{}", JSON.toJSONString(paramDto));
        FrameworkOrderSearchDTO frameworkOrderSearchDTO = frameworkfFeignConvetService.paramConversion(paramDto);
        frameworkOrderSearchDTO.setPageNum(paramDto.getPageNum());
        frameworkOrderSearchDTO.setPageSize(paramDto.getPageSize());

        log.info("refundOrderList:查询es条件{}", JSON.toJSONString(frameworkOrderSearchDTO));
        FrameworkJsonResult<FrameworkOrderListPageVO> jsonResult = frameworkfFeignConvetService.orderSearchList(frameworkOrderSearchDTO);
        log.info("refundOrderList:查询es条件:dto:{}:result:{}", JSON.toJSONString(frameworkOrderSearchDTO), JSON.toJSONString(jsonResult));

        if (!jsonResult.getCode().equals(CodeEnums.OK_FRAMEWORK.getCode().toString())) {
            log.error("refundOrderList:查询es异常:dto:{}:result:{}", JSON.toJSONString(frameworkOrderSearchDTO), JSON.toJSONString(jsonResult));
            return pagerResult;
        }

        if (jsonResult.getData() == null || CollectionUtils.isEmpty(jsonResult.getData().getList())) {
            return pagerResult;
        }
        return jsonResult;
    }

    /**
     * Fetches the framework detail, converts it with hutool, fills in leader, recommender and
     * per-line commission data according to order type, and returns null when the framework sends
     * no data.
     */
    public ManagerOrderDetailMainVO detail(ManagerOrderDetailQueryDTO paramDto) {
        FrameworkOrderDetailQueryDTO dto = new FrameworkOrderDetailQueryDTO();
        dto.setOrderId(paramDto.getOrderId());
        FrameworkJsonResult<FrameworkOrderDetailPageMainVO> orderDetailjsonResult = frameworkfFeignConvetService.orderGet(dto);

        if (!orderDetailjsonResult.getCode().equals(CodeEnums.OK_FRAMEWORK.getCode().toString())) {
            log.error("orderGet:获取订单详情异常:paramDto:{}:result:{}", JSON.toJSONString(paramDto), JSON.toJSONString(orderDetailjsonResult));
            throw new ApiException(CodeEnums.ERR_FRAMEWORK.getCode(),  orderDetailjsonResult.getMsg() );
        }

        if (orderDetailjsonResult.getData() == null) {
            return null;
        }

        // Converted through hutool JSON, so the VO gets only those properties whose names match
        // the framework detail.
        ManagerOrderDetailMainVO vo = JSONUtil.toBean(JSONUtil.toJsonStr(orderDetailjsonResult.getData()), ManagerOrderDetailMainVO.class);
        log.info("orderGet:获取订单详情:vo:"+ JSONUtil.toJsonStr(vo));
        Integer orderStatus = orderDetailjsonResult.getData().getOrderStatus();
        // A detail without a status is rejected as a framework error before any leader lookup is
        // made.
        if (orderStatus == null) {
            throw new ApiException(CodeEnums.ERR_FRAMEWORK.getCode(), "订单状态状态不能为空");
        }
        String leaderId = orderDetailjsonResult.getData().getLeaderId();
        String orderTime = orderDetailjsonResult.getData().getOrderTime();

        String recommendId = "";
        // Type 1 reads `UserMemberHead` through `HeadQueryService`; every other type goes to the
        // Zhiyou branch below, which also computes operator commissions.
        if (vo.getOrderType() == 1) {
            UserMemberHead userMemberHead = headQueryService.get(leaderId);
            if (userMemberHead == null) {
                // An unknown leader aborts the whole detail view with the id in the message,
                // unlike `list`, which shows marker text instead.
                throw new ApiException(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "团长ID【" + leaderId + "】不存在");
            }
            recommendId = userMemberHead.getRecommend();
            vo.setLeaderRealName(userMemberHead.getRealName());
            vo.setLeaderMobile(userMemberHead.getMobile());
            vo.setLeaderAddress(userMemberHead.getAddress());
            vo.setLeaderProvinceName(userMemberHead.getProvince());
            vo.setLeaderCityName(userMemberHead.getCity());
            vo.setLeaderAreaName(userMemberHead.getDistrict());
            vo.setLeaderAddress(userMemberHead.getAddress());
            vo.setLeaderHouseName(userMemberHead.getCommunity());

            // Each detail line passes the leader's real name to `initCommission` under the HEAD_
            // role code.
            vo.getDetailsList().forEach(p -> p.initCommission(userMemberHead.getRealName(), CommissionTypeEnums.HEAD_.getCode()));
            // Both an empty recommender id and an id with no record give the fixed "no
            // recommending leader" text, and recommender commission names are then not set.
            if (StringUtils.isEmpty(recommendId)) {
                vo.setRecommendLeaderRealName("无推荐团长");
            } else {
                UserMemberHead recommendUserMemberHead = headQueryService.get(recommendId);
                if (recommendUserMemberHead == null) {
                    vo.setRecommendLeaderRealName("无推荐团长");
                } else {
                    vo.setRecommendLeaderRealName(recommendUserMemberHead.getRealName());
                    for (ManagerOrderDetailChildVO child : vo.getDetailsList()) {
                        child.initCommission(recommendUserMemberHead.getRealName(), CommissionTypeEnums.RECOMMEND_.getCode());
                    }
                }
            }
        } else {
            // The mailing branch takes its recommender from `getYxRecommend` and reads the
            // registration mobile from the base member record of the leader's member id.
            UserMemberHeadZhiyou userMemberHeadZhiyou  = userMemberHeadZhiyouDao.getHead(leaderId);
            if (userMemberHeadZhiyou == null) {
                throw new ApiException(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "团长ID【" + leaderId + "】不存在");
            }
            recommendId = userMemberHeadZhiyou.getYxRecommend();
            vo.setLeaderRealName(userMemberHeadZhiyou.getRealName());
            vo.setLeaderMobile(userMemberHeadZhiyou.getMobile());
            UserMemberBase userMemberBase = userMemberBaseDao.findByMemberId(userMemberHeadZhiyou.getMemberId());
            
            // For each line: head name and mobiles come first, then the commission list is re-read
            // as a JSON array so entries can be accessed by key; only entries whose roleType
            // equals the OPERATORID_ code get an operator split.
            vo.getDetailsList().forEach((ManagerOrderDetailChildVO manageroderdetailchildvo) -> {
            	manageroderdetailchildvo.initCommission(userMemberHeadZhiyou.getRealName(), CommissionTypeEnums.HEAD_.getCode());
            	manageroderdetailchildvo.setMobile(userMemberHeadZhiyou.getMobile());
            	manageroderdetailchildvo.setRegisterMobile(userMemberBase.getMobile());//注册电话
                JSONArray array = JSONArray.parseArray(JSON.toJSONString(manageroderdetailchildvo.getCommissionList()));
                for (int i = 0; i < array.size(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    if (CommissionTypeEnums.OPERATORID_.getCode().equals(obj.getString("roleType"))) {
                        try {
                            // The split uses the line's promotion fee and quantity and the
                            // order-level time string.
                            RoleCommisson roleCommisson = getRoleCommisson(obj, manageroderdetailchildvo.getPromotionFee(), manageroderdetailchildvo.getQuantity(),vo.getOrderTime());
                            System.out.println("roleCommisson=" + JsonUtils.objectToJson(roleCommisson));
                            // The pre-tax and after-tax operator values go through `getScale`
                            // before formatting; the centre value is formatted directly.
                            manageroderdetailchildvo.setOperatorCommission(CommissionCommonService.nf.format(CommissionCommonService.getScale(roleCommisson.getOperatorCommission())));// 運營商稅前佣金
                            manageroderdetailchildvo.setOperatorAfterTaxCommission(CommissionCommonService.nf.format(CommissionCommonService.getScale(roleCommisson.getDiaryOperatorAfterTaxCommission())));// 運營商稅後佣金
                            manageroderdetailchildvo.setOperatorCenterCommission(CommissionCommonService.nf.format(roleCommisson.getOperatorCenterCommission()));
                        } catch (ParseException e) {
                            log.error("订单详情运营商佣金计算下单时间转换错误【{}】", vo.getOrderTime());
                        }
                    }
                }
            });
            // When the recommender is found, its name is passed for both the RECOMMEND_ and the
            // OPERATORID_ roles, and the operator phone and company name come from the leader's
            // record; these two fields stay unset when no recommender is found.
            if (StringUtils.isEmpty(recommendId)) {
                vo.setRecommendLeaderRealName("无推荐团长");
            } else {
                UserMemberHeadZhiyou recommendUserMemberHead = userMemberHeadZhiyouDao.getHead(recommendId);
                if (recommendUserMemberHead == null) {
                    vo.setRecommendLeaderRealName("无推荐团长");
                } else {
                    vo.setRecommendLeaderRealName(recommendUserMemberHead.getRealName());
                    for (ManagerOrderDetailChildVO child : vo.getDetailsList()) {
                        child.initCommission(recommendUserMemberHead.getRealName(), CommissionTypeEnums.RECOMMEND_.getCode());
                        child.initCommission(recommendUserMemberHead.getRealName(), CommissionTypeEnums.OPERATORID_.getCode());
                        child.setOperatorMobile(userMemberHeadZhiyou.getOperatorTel());//运营商电话
                        child.setCompanyName(userMemberHeadZhiyou.getCompanyName());
                    }
                }
            }
        }

        return vo;
    }

    /**
     * 确认收货
     *
     * @param orderldDTO
     * @return
     */
    public JsonResult receipt(OrderldDTO orderldDTO) {

        // This map is what `signService` signs, so it must hold exactly the parameters sent in
        // each call.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderldDTO.getOrderId());

        FrameworkJsonResult<FrameworkOrderDetailPageMainVO> orderGet = frameworkFeignClient.orderGet(orderldDTO.getOrderId(), signService.getAppId(), signService.sign(params));

        // Success here is the literal code "0"; any other code returns an error result with the
        // framework message instead of throwing.
        if (!orderGet.getCode().equals("0")) {
            return JsonResult.build(CodeEnums.ERROR.getCode(), orderGet.getMsg());
        }

        FrameworkOrderDetailPageMainVO detailPageMainVO = orderGet.getData();
        // `buyerId` is added before the second signature, so the confirm signature covers both
        // `orderId` and `buyerId`. Note the argument order: `confirm` takes the signature before
        // the appId, `orderGet` the reverse.
        params.put("buyerId", detailPageMainVO.getBuyerId());
        FrameworkJsonResult confirm = frameworkFeignClient.confirm(detailPageMainVO.getBuyerId(), orderldDTO.getOrderId(), signService.sign(params), signService.getAppId());

        if (!confirm.getCode().equals("0")) {
            return JsonResult.build(CodeEnums.ERROR.getCode(), confirm.getMsg());
        }

        // Balance flows are posted only after confirmation succeeds; failures while posting are
        // logged inside `addBalanceFlow` and never change the ok result.
        addBalanceFlow(detailPageMainVO);

        return JsonResult.ok();
    }

    /**
     * Posts one balance flow per commission entry of every detail line. The member is the entry's
     * `commissionId`, the associate is the order id, and every role uses the same trade type. A
     * non-200 status is logged and the loop goes on, so flows already posted stay.
     */
    public void addBalanceFlow(FrameworkOrderDetailPageMainVO detailPageMainVO) {
        List<FrameworkOrderDetailPageChildVO> detailsList = detailPageMainVO.getDetailsList();
        detailsList.forEach(item -> {
            List<FrameworkOrderListPageChildCommissionVO> commissionList = item.getCommissionList();
            commissionList.forEach(commissionVO -> {
                AddBalanceFlowDTO flowDTO = new AddBalanceFlowDTO();
                String roleType = commissionVO.getRoleType();
                Double amount = null;
                // The role comparison ignores case; a HEAD_ entry may carry only a rate, which
                // `getAmount` handles, while other roles must have a numeric commission string.
                if (roleType.equalsIgnoreCase(CommissionTypeEnums.HEAD_.getCode())) {
                    amount = getAmount(commissionVO);
                } else {
                    amount = Double.valueOf(commissionVO.getCommission());
                }
                flowDTO.setMemberId(commissionVO.getCommissionId());
                flowDTO.setAssociateId(detailPageMainVO.getId());
                flowDTO.setVariationBalance(BigDecimal.valueOf(amount));
                flowDTO.setTradeType(BalanceFlowTradeTypeEnum.RECOMMER_COMMISSION.getCode());
                JsonResult<String> addBalanceFlow = balanceFeignClient.addBalanceFlow(flowDTO);
                if (addBalanceFlow.getStatus() != 200) {
                    log.error(">>>>>>>>订单分佣||增加分佣流水和余额失败||调用小明接口:"+ JSON.toJSONString(flowDTO));
                }
            });
        });
    }

    /**
     * Uses the commission when present; otherwise it parses the rate as a whole number and divides
     * by 100, so rate "15" gives 0.15. A non-integer rate such as "1.5" makes `Integer.valueOf`
     * throw `NumberFormatException`.
     */
    private Double getAmount(FrameworkOrderListPageChildCommissionVO childCommissionVO) {
        Double amount = null;
        if (childCommissionVO.getCommission() == null) {
            String commission = childCommissionVO.getRate();
            Integer rateNumber = Integer.valueOf(commission);
            amount = Double.valueOf(rateNumber) / 100;
            return amount;
        }
        return Double.valueOf(childCommissionVO.getCommission());
    }

    /**
     * 修改订单收货地址
     *
     * @param manageDeliveryAddressDTO
     * @param userId
     * @return
     */
    public JsonResult editOrderDetail(ManageDeliveryAddressDTO manageDeliveryAddressDTO, String userId, String userName, Long storeId) {
        // Reloads the order so that both the status gate and the old address for the modify log
        // come from current framework data.
        FrameworkOrderDetailQueryDTO orderDetailQueryDTO = new FrameworkOrderDetailQueryDTO();
        orderDetailQueryDTO.setOrderId(manageDeliveryAddressDTO.getOrderId());
        FrameworkJsonResult<FrameworkOrderDetailPageMainVO> orderDetailjsonResult = frameworkfFeignConvetService.orderGet(orderDetailQueryDTO);
        if (!orderDetailjsonResult.isSuccess()) {
            return JsonResult.build(CodeEnums.SYS_BIZ_ERR.getCode(), "查询订单失败");
        }
        FrameworkOrderDetailPageMainVO detailPageMainVO = orderDetailjsonResult.getData();
        // Only orders in the WAIT_OUT or WAIT_PAY status may change address; any other status is
        // refused with the shipped-order message.
        if (!detailPageMainVO.getOrderStatus().equals(ThirdFrameworkOrderStatusEnum.WAIT_OUT.getCode()) &&
                !detailPageMainVO.getOrderStatus().equals(ThirdFrameworkOrderStatusEnum.WAIT_PAY.getCode())) {
            return JsonResult.build(CodeEnums.SYS_BIZ_ERR.getCode(), "该订单已经是发货状态不能修改地址");
        }

        List<FrameworkOrderDetailPageChildVO> detailsList = detailPageMainVO.getDetailsList();
        Map<Long, GoodCarVO<CommunitySkuExtendVO>> goodsInfo = commonFrameworkService.getGoodsInfo(detailPageMainVO);

        StringBuffer stringBuffer = new StringBuffer();
        detailsList.forEach(detail -> {
            // Goods info is keyed by commodity id as a Long, so a non-numeric `commodityId` makes
            // `Long.parseLong` throw. Lines with no goods entry skip the area check.
            GoodCarVO<CommunitySkuExtendVO> goodCarVO = goodsInfo.get(Long.parseLong(detail.getCommodityId()));
            if (goodCarVO != null) {
                String shopNotArea = goodCarVO.getShopNotArea();
                if (StringUtils.isNotEmpty(shopNotArea)) {
                    String province = manageDeliveryAddressDTO.getProvince();
                    String city = manageDeliveryAddressDTO.getCity();
                    // Plain substring tests of the new province and city text against the
                    // not-for-sale area string; for example, an area string "浙江省,上海市" blocks a
                    // province of "浙江省".
                    boolean bprovince = shopNotArea.contains(province);
                    boolean bcity = shopNotArea.contains(city);
                    if (bprovince || bcity) {
                        stringBuffer.append("商品在该地区不可售");
                        // This return leaves only the lambda for the current line; later lines are
                        // still checked, and each blocked line appends the message again.
                        return;
                    }
                }
            }
        });
        // Any blocked line refuses the whole edit before the framework is called.
        if (stringBuffer.toString().length() > 0) {
            return JsonResult.build(CodeEnums.SYS_BIZ_ERR.getCode(), stringBuffer.toString());
        }
        FrameworkOrderDetailMainAddressVO deliveryAddress = detailPageMainVO.getDeliveryAddress();
        FrameworkDeliveryAddressDTO addressDTO = new FrameworkDeliveryAddressDTO();
        // Matching properties are copied first, and then province, city and district are
        // overwritten from the *Name fields, whereas the area check above used `getProvince` and
        // `getCity`.
        BeanUtil.copyProperties(manageDeliveryAddressDTO, addressDTO);
        String nowAddress = manageDeliveryAddressDTO.getAddress();
        addressDTO.setProvince(manageDeliveryAddressDTO.getProvinceName());
        addressDTO.setCity(manageDeliveryAddressDTO.getCityName());
        addressDTO.setDistrict(manageDeliveryAddressDTO.getDistrictName());
        // The modify log is built before the framework edit is sent and saved only once the edit
        // succeeds.
        List<SEntityModifyLogs> sEntityModifyLogs = Lists.newArrayList();
        // The log stores only the street address text: the previous value is the order's current
        // delivery address and the current value is the requested one.
        SEntityModifyLogs sEntityModifyLog = new SEntityModifyLogs();
        sEntityModifyLog.setLogId(IdGenUtil.idGenUtil.getRandomId());
        sEntityModifyLog.setBusinessType(LogType.ORDER.getCode());
        sEntityModifyLog.setUpdateUser(userId);
        sEntityModifyLog.setUpdateUserName(userName);
        sEntityModifyLog.setUpdateTime(System.currentTimeMillis());
        sEntityModifyLog.setType(2);
        sEntityModifyLog.setStoreId(storeId);
        sEntityModifyLog.setEntityId(detailPageMainVO.getId());
        sEntityModifyLog.setEntityDesc("收货地址");
        sEntityModifyLog.setPreviousValDesc(deliveryAddress.getAddress());
        sEntityModifyLog.setCurrentValDesc(nowAddress);
        sEntityModifyLogs.add(sEntityModifyLog);
        log.info("用户ID:{},原{},修改后{} addressDTO:{} ", userId, deliveryAddress, nowAddress, addressDTO);
        // Nothing has been written by this point; a failed edit returns the framework message, and
        // the prepared log is dropped.
        FrameworkJsonResult<String> editOrderDetail = frameworkfFeignConvetService.editOrderDetail(addressDTO);
        if (!editOrderDetail.isSuccess()) {
            return JsonResult.build(CodeEnums.SYS_BIZ_ERR.getCode(), editOrderDetail.getMsg());
        }
        simpleLogHandler.addLogsList(sEntityModifyLogs);
        return JsonResult.ok();
    }

    /**
     * 修改订单备注信息
     *
     * @param remarksDTO
     * @return
     */
    public JsonResult editRemarks(RemarksDTO remarksDTO) {
        // Uses the same status gate and message as the address edit, then sends only the remark
        // plus the existing province, city and district, taken from the current delivery address;
        // no modify log is written.
        FrameworkOrderDetailQueryDTO orderDetailQueryDTO = new FrameworkOrderDetailQueryDTO();
        orderDetailQueryDTO.setOrderId(remarksDTO.getOrderId());
        FrameworkJsonResult<FrameworkOrderDetailPageMainVO> orderDetailjsonResult = frameworkfFeignConvetService.orderGet(orderDetailQueryDTO);
        if (!orderDetailjsonResult.isSuccess()) {
            return JsonResult.build(CodeEnums.SYS_BIZ_ERR.getCode(), "查询订单失败");
        }
        FrameworkOrderDetailPageMainVO detailPageMainVO = orderDetailjsonResult.getData();
        if (!detailPageMainVO.getOrderStatus().equals(ThirdFrameworkOrderStatusEnum.WAIT_OUT.getCode()) &&
                !detailPageMainVO.getOrderStatus().equals(ThirdFrameworkOrderStatusEnum.WAIT_PAY.getCode())) {
            return JsonResult.build(CodeEnums.SYS_BIZ_ERR.getCode(), "该订单已经是发货状态不能修改地址");
        }
        FrameworkDeliveryAddressDTO addressDTO = new FrameworkDeliveryAddressDTO();
        addressDTO.setRemark(remarksDTO.getRemarks());
        addressDTO.setOrderId(remarksDTO.getOrderId());
        addressDTO.setProvince(detailPageMainVO.getDeliveryAddress().getProvince());
        addressDTO.setCity(detailPageMainVO.getDeliveryAddress().getCity());
        addressDTO.setDistrict(detailPageMainVO.getDeliveryAddress().getDistrict());
        log.info("修改订单备注信息orderId:{},info:{}", detailPageMainVO.getId(), JSON.toJSONString(addressDTO));
        FrameworkJsonResult<String> editOrderDetail = frameworkfFeignConvetService.editOrderDetail(addressDTO);
        if (!editOrderDetail.isSuccess()) {
            return JsonResult.build(CodeEnums.SYS_BIZ_ERR.getCode(), editOrderDetail.getMsg());
        }
        return JsonResult.ok();
    }
    
    /**
     * Works out the distributor commission for one operator entry, then splits it between operator
     * and operator centre in proportion to their rates. Example: fee 10, recommendType 1,
     * commission "0.2", quantity 3 gives 2 × 3 = 6; rates 0.3 and 0.1 give a ratio of 0.75, so
     * operator 4.50 and centre 1.50.
     */
    private RoleCommisson getRoleCommisson(JSONObject commissionVO,BigDecimal promotionFee,int quantity,String orderTime) throws ParseException {
        Integer recommendType = commissionVO.getInteger("recommendType");
        String commison = commissionVO.getString("commission");
        BigDecimal distributorCommission = new BigDecimal("0.0");
        BigDecimal operatorCommission = new BigDecimal("0.0");
        BigDecimal operatorCenterCommission = new BigDecimal("0.0");
        BigDecimal diaryOperatorAfterTaxCommission = new BigDecimal("0.0");
        SExpressDistributorCommisonRate sExpressDistributorCommisonRate = null;
        // Parsing the order time can throw `ParseException`, which `detail` catches per line; the
        // same timestamp selects the rate record and is tested against the after-tax cut-off.
        long orderTimeStatmp = DateUtils.dateToStamp2(orderTime);
        sExpressDistributorCommisonRate = sExpressDistributorCommisonRateDao.getMaxUpdatesExpressDistributorCommisonRate(orderTimeStatmp);
        BigDecimal operatorRate = sExpressDistributorCommisonRate.getOperatorRate();
        BigDecimal opertorCenterRate = sExpressDistributorCommisonRate.getOpertorCentorRate();
        // A zero promotion fee skips all arithmetic, so all four amounts stay 0.0 whatever the
        // rates are.
        if (promotionFee.compareTo(BigDecimal.ZERO) != 0) {
            // Type 1 treats the commission as a fraction of the promotion fee; type 2 treats it as
            // a fixed amount per unit; any other type leaves the distributor commission at zero
            // before the quantity multiply.
            if (recommendType == 1) {
                distributorCommission = CurrencyUtils.multiply(promotionFee, new BigDecimal(commison),2, RoundingMode.HALF_UP);
            } else if (recommendType == 2) {
                distributorCommission = new BigDecimal(commison);
            }
            distributorCommission = CurrencyUtils.multiply(distributorCommission, new BigDecimal(quantity),2, RoundingMode.HALF_UP);
            // The rates are summed at scale 4 and the operator's share is taken at scale 6, so 0.3
            // and 0.1 give 0.4000 and 0.750000.
            BigDecimal totalCommionRate = CurrencyUtils.add(operatorRate, opertorCenterRate, 4);
            BigDecimal operatorCommissionRate = CurrencyUtils.divide(operatorRate, totalCommionRate, 6);
            operatorCommission = CurrencyUtils.multiply(distributorCommission, operatorCommissionRate,2);
            // The centre gets the remainder rather than its own product, so operator plus centre
            // always equals the distributor commission.
            operatorCenterCommission = CurrencyUtils.minus(distributorCommission, operatorCommission,2);
            //增加日记账运营商税后佣金 目前只有在快递中才生效
           if(orderTimeStatmp >= EXPRESS_AFTER_TAX_COMMISSON_EFFECTIVE_TIME){
        	   // At or after the cut-off, the figure is divided by 1.07, HALF_UP at 2 places: 4.50
        	   // becomes 4.21 (4.2056 rounded).
        	   diaryOperatorAfterTaxCommission = operatorCommission.divide(new BigDecimal("1.07"),2,RoundingMode.HALF_UP);

           }else{
        	   diaryOperatorAfterTaxCommission = operatorCommission;

           }
        }
        // The constructor order is distributor, operator pre-tax, operator centre, then operator
        // after-tax, which is what `detail` reads back through the getters.
        RoleCommisson roleCommisson = new RoleCommisson(distributorCommission, operatorCommission, operatorCenterCommission, diaryOperatorAfterTaxCommission);
        return roleCommisson;
    }

}
