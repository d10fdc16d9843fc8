/*
 * Lists a store's paid orders for an admin page. It passes the dto's filters to an order-list
 * service through FrameworkFeignConvetService and maps each returned order into a display row.
 * Before the call, blank text filters become null and numeric timestamps become "yyyy-MM-dd
 * HH:mm:ss" strings. In the response, order and pay times in that same pattern are turned back
 * into millisecond strings by getTimeFromDateStr. A non-OK result code throws an ApiException. An
 * empty page returns early, and otherwise the total page count comes from ceiling division.
 */
package com.teldenor.manager.biz.community.financialmanagement;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.feginclient.third.FrameworkFeignClient;
import com.teldenor.common.biz.feginclient.third.FrameworkJsonResult;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.PaymentStatisticsListManagerDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.list.FrameworkOrderListQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.OnlinePaymentStatisticsInfoManagerVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.FrameworkOrderListPageMainVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.FrameworkOrderListPageVO;
import com.teldenor.common.biz.service.third.FrameworkFeignConvetService;
import com.teldenor.common.biz.service.third.SignService;
import com.teldenor.common.currency.utils.DateUtils;
import com.teldenor.manager.common.PageModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class OnlinePaymentStatisticsService {

    @Resource
    FrameworkFeignClient frameworkFeignClient;

    @Autowired
    private FrameworkFeignConvetService frameworkfFeignConvetService;

    @Value("${community.appid}")
    String appId;

    @Autowired
    SignService signService;

    private Logger logger = LoggerFactory.getLogger(OnlinePaymentStatisticsService.class);


    public PageModel<OnlinePaymentStatisticsInfoManagerVO> paymentStatisticsList(PaymentStatisticsListManagerDTO dto) {
        // 支付统计只查询已支付的订单

        String orderNo = StringUtils.isNotEmpty(dto.getOrderNo()) && StringUtils.isNotBlank(dto.getOrderNo()) ? dto.getOrderNo() : null;
        // isNotBlank already rejects empty strings. A null, empty or whitespace-only value becomes
        // null, so no value is set for that filter.
        String buyerId = StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId()) ? dto.getMemberId() : null;
        String payNo = StringUtils.isNotEmpty(dto.getPayNo()) && StringUtils.isNotBlank(dto.getPayNo()) ? dto.getPayNo() : null;
        String beginTime = null;
        String endTime = null;
        String payBeginTime = null;
        String payEndTime = null;
        // One try covers all four conversions. If one value is not a number, parseLong throws and
        // the request is refused as a parameter error.
        try {
            // Each present value is parsed as a long, turned into a Date by DateUtils.stampToDate
            // and formatted in the same pattern that getTimeFromDateStr later parses. The request
            // and the response therefore share one time format.
            beginTime = StringUtils.isNotEmpty(dto.getOrderBeginTime()) && StringUtils.isNotBlank(dto.getOrderBeginTime()) ? DateUtils.formatDate(DateUtils.stampToDate(Long.valueOf(Long.parseLong(dto.getOrderBeginTime()))), "yyyy-MM-dd HH:mm:ss") : null;
            endTime = StringUtils.isNotEmpty(dto.getOrderEndTime()) && StringUtils.isNotBlank(dto.getOrderEndTime()) ? DateUtils.formatDate(DateUtils.stampToDate(Long.valueOf(Long.parseLong(dto.getOrderEndTime()))), "yyyy-MM-dd HH:mm:ss") : null;
            payBeginTime = StringUtils.isNotEmpty(dto.getPayBeginTime()) && StringUtils.isNotBlank(dto.getPayBeginTime()) ? DateUtils.formatDate(DateUtils.stampToDate(Long.valueOf(Long.parseLong(dto.getPayBeginTime()))), "yyyy-MM-dd HH:mm:ss") : null;
            payEndTime = StringUtils.isNotEmpty(dto.getPayEndTime()) && StringUtils.isNotBlank(dto.getPayEndTime()) ? DateUtils.formatDate(DateUtils.stampToDate(Long.valueOf(Long.parseLong(dto.getPayEndTime()))), "yyyy-MM-dd HH:mm:ss") : null;

        } catch (Exception e) {
            // The catch also takes any failure from DateUtils. The caller sees only the PARA_ERR
            // code and message.
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), CodeEnums.PARA_ERR.getMsg());
        }


        FrameworkOrderListQueryDTO dtoparam = new FrameworkOrderListQueryDTO();
        // The store id is required: a null store id throws NullPointerException here, outside the
        // try above.
        dtoparam.setSellerId(dto.getStoreId().toString());

        dtoparam.setPageNum(dto.getCurrentPage());
        dtoparam.setPageSize(dto.getPageSize());
        dtoparam.setBuyerId(buyerId);
        dtoparam.setOrderNo(orderNo);
        dtoparam.setBeginTime(beginTime);
        dtoparam.setEndTime(endTime);
        dtoparam.setPayBeginTime(payBeginTime);
        dtoparam.setPayEndTime(payEndTime);
        dtoparam.setPayNo(payNo);
        dtoparam.setPayStatus(1);
        // Null also means no refund filter. Any other value, for example 2, is sent as the string
        // "2".
        if (dto.getIsRefund() != null && dto.getIsRefund() != -1) { // 按退款状态筛选，-1 表示不限
            dtoparam.setRetiredStatus(dto.getIsRefund().toString());
        }

        FrameworkJsonResult<FrameworkOrderListPageVO> frameworkJsonResult = frameworkfFeignConvetService.orderQueryList(dtoparam);

        // Built before the code check so that the early return below still carries the requested
        // page number and size.
        PageModel<OnlinePaymentStatisticsInfoManagerVO> pagerResult = new PageModel<>();
        pagerResult.setCurrentPage(dto.getCurrentPage());
        pagerResult.setPageSize(dto.getPageSize());

        // The framework code is compared as a string with the string form of OK_FRAMEWORK's code.
        // On mismatch, the framework's own message is passed on with the ERR_FRAMEWORK code.
        if (!frameworkJsonResult.getCode().equals(CodeEnums.OK_FRAMEWORK.getCode().toString())) {
            throw new ApiException(CodeEnums.ERR_FRAMEWORK.getCode(), frameworkJsonResult.getMsg());
        }

        // A missing data block and an empty list are treated alike. The page is returned with no
        // list, total count or total page set.
        if (frameworkJsonResult.getData() == null
                || CollectionUtils.isEmpty(frameworkJsonResult.getData().getList())) {
            logger.info("==========相应的页数查询不到数据================");
            return pagerResult;
        }

        // Total across all pages, not the size of this page's list. It feeds the page count below.
        int totalCount = frameworkJsonResult.getData().getTotal();
        List<OnlinePaymentStatisticsInfoManagerVO> responseDataList = new ArrayList<>();
        List<FrameworkOrderListPageMainVO> frameworkDataList = frameworkJsonResult.getData().getList();
        for (FrameworkOrderListPageMainVO frameworkOrderListPageMainVO : frameworkDataList) {
            OnlinePaymentStatisticsInfoManagerVO onlinePaymentStatisticsInfoManagerVO = new OnlinePaymentStatisticsInfoManagerVO();
            onlinePaymentStatisticsInfoManagerVO.setMemberId(frameworkOrderListPageMainVO.getBuyerId());
            onlinePaymentStatisticsInfoManagerVO.setPayerName(frameworkOrderListPageMainVO.getNickname());
            onlinePaymentStatisticsInfoManagerVO.setOrderAmount(String.valueOf(frameworkOrderListPageMainVO.getOrderAmount()));
            onlinePaymentStatisticsInfoManagerVO.setOrderNo(frameworkOrderListPageMainVO.getOrderNo());
            onlinePaymentStatisticsInfoManagerVO.setPaymentNumber(frameworkOrderListPageMainVO.getPayNo());
            // A null time gives "". getTimeFromDateStr also gives "" for an empty or unparsable
            // string, so the field is never null.
            onlinePaymentStatisticsInfoManagerVO.setOrderTime(frameworkOrderListPageMainVO.getOrderTime() != null ? getTimeFromDateStr(frameworkOrderListPageMainVO.getOrderTime()) : "");
            onlinePaymentStatisticsInfoManagerVO.setOrderStatus(frameworkOrderListPageMainVO.getOrderStatus());
            onlinePaymentStatisticsInfoManagerVO.setOrderStatusDesc(frameworkOrderListPageMainVO.getOrderStatusStr());
            onlinePaymentStatisticsInfoManagerVO.setPayStatus(frameworkOrderListPageMainVO.getPayStatus());
            // Only status 0 is labelled 待支付, and any other value reads 已支付.
            onlinePaymentStatisticsInfoManagerVO.setPayStatusDesc(frameworkOrderListPageMainVO.getPayStatus() == 0 ? "待支付" : "已支付");
            onlinePaymentStatisticsInfoManagerVO.setRetiredStatus(frameworkOrderListPageMainVO.getRetiredStatus());
            // Three-way label: 0 is 未退, 1 is 全退, and any other value is 部分退.
            onlinePaymentStatisticsInfoManagerVO.setRetiredStatusDesc(frameworkOrderListPageMainVO.getRetiredStatus() == 0 ? "未退" : frameworkOrderListPageMainVO.getRetiredStatus() == 1 ? "全退" : "部分退");
            onlinePaymentStatisticsInfoManagerVO.setPaymentTypeDesc(frameworkOrderListPageMainVO.getPayWay());
            onlinePaymentStatisticsInfoManagerVO.setPaymentTime(frameworkOrderListPageMainVO.getPayTime() != null ? getTimeFromDateStr(frameworkOrderListPageMainVO.getPayTime()) : "");
            onlinePaymentStatisticsInfoManagerVO.setOrderId(frameworkOrderListPageMainVO.getId());

            responseDataList.add(onlinePaymentStatisticsInfoManagerVO);
        }
        pagerResult.setList(responseDataList);

        pagerResult.setTotalCount(totalCount);
        // Ceiling division: 25 orders with page size 10 give 25 / 10 = 2, and the remainder 5
        // raises it to 3. A page size of 0 throws ArithmeticException.
        int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
        if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
            totalPage++;
        }
        pagerResult.setTotalPage(totalPage);

        return pagerResult;

    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the JVM's default time zone and returns epoch milliseconds
     * as a decimal string. Empty input or a parse failure returns "" after printing the stack
     * trace. A new SimpleDateFormat is made per call because the class is not thread-safe.
     */
    private String getTimeFromDateStr(String s) {
        if (StringUtils.isEmpty(s)) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return String.valueOf(date.getTime());
    }
}
