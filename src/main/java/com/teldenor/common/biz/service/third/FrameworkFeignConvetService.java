/*
 * Connects the back office to the order platform. The two paramConversion overloads map different
 * back-office query objects onto one FrameworkOrderSearchDTO, which callers then hand to
 * orderSearchList. The other methods pass their DTO to FrameworkFeignClient unchanged. orderGet is
 * the exception: it sends only the order id, with the appId and a signature from SignService.
 */
package com.teldenor.common.biz.service.third;

import com.teldenor.common.biz.feginclient.third.FrameworkFeignClient;
import com.teldenor.common.biz.feginclient.third.FrameworkJsonResult;
import com.teldenor.common.biz.pojo.request.manager.order.ManagerOrderListQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.order.RefundOrderListQueryDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.FrameworkDeliveryAddressDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.OrderDeliveryDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.list.FrameworkOrderListQueryDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.list.detail.FrameworkOrderDetailQueryDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.list.search.FrameworkOrderSearchDTO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.FrameworkOrderListPageVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.detail.FrameworkOrderDetailPageMainVO;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 订单中台调用：把后台的查询条件转换为中台的搜索条件，并转发订单的查询、详情、改地址与发货
 */
@Service
public class FrameworkFeignConvetService {

    @Autowired
    private FrameworkFeignClient frameworkFeignClient;

    /**
     * Supplies the appId and signature. Only orderGet uses it.
     */
    @Autowired
    private SignService signService;

    /**
     * 后台订单列表条件转为中台搜索条件：下单、支付、完成时间分别对应，配送类型（1 自提，2 邮寄）即订单类型
     */
    public FrameworkOrderSearchDTO paramConversion(ManagerOrderListQueryDTO paramDto) {
        // This overload never sets businessType, payStatus, retiredStatus or skuType, so it
        // narrows the search only by the criteria copied below.
        FrameworkOrderSearchDTO dto = new FrameworkOrderSearchDTO();
        dto.setSellerId(paramDto.getSellerId());
        dto.setOrderNo(paramDto.getOrderNo());
        dto.setOrderStatus(paramDto.getOrderStatus());
        dto.setLeaderId(paramDto.getLeaderId());
        // The distribution style is passed as the order type with no mapping, so both fields must
        // use the same code set.
        dto.setOrderType(paramDto.getDistributionStyle());
        // Each back-office begin/end pair maps to the matching platform range: order time, pay
        // time and finished time.
        dto.setOrderTimeBegin(paramDto.getBeginTime());
        dto.setOrderTimeEnd(paramDto.getEndTime());
        dto.setPayTimeBegin(paramDto.getPayBeginTime());
        dto.setPayTimeEnd(paramDto.getPayEndTime());
        dto.setFinishedTimeBegin(paramDto.getFinishedBeginTime());
        dto.setFinishedTimeEnd(paramDto.getFinishedEndTime());
        // Paging values are copied as they are. No default is filled in here.
        dto.setPageNum(paramDto.getPageNum());
        dto.setPageSize(paramDto.getPageSize());
        return dto;
    }

    /**
     * 团长待退款订单条件转为中台搜索条件，退款状态按文本传
     */
    public FrameworkOrderSearchDTO paramConversion(RefundOrderListQueryDTO paramDto) {
        FrameworkOrderSearchDTO dto = new FrameworkOrderSearchDTO();
        dto.setSellerId(paramDto.getSellerId());
        dto.setLeaderId(paramDto.getLeaderId());
        dto.setBusinessType(paramDto.getBusinessType());
        dto.setPayStatus(paramDto.getPayStatus());
        // The null check keeps an absent status absent. Calling toString on null would throw.
        dto.setRetiredStatus(paramDto.getRetiredStatus() == null ? null : paramDto.getRetiredStatus().toString());
        dto.setOrderTimeBegin(paramDto.getOrderTimeBegin());
        dto.setOrderTimeEnd(paramDto.getOrderTimeEnd());
        // The source names this bound Start, and the target names it Begin.
        dto.setEstimatePickupTimeBegin(paramDto.getEstimatePickupTimeStart());
        dto.setEstimatePickupTimeEnd(paramDto.getEstimatePickupTimeEnd());
        dto.setSkuType(paramDto.getSkuType());
        dto.setPageNum(paramDto.getPageNum());
        dto.setPageSize(paramDto.getPageSize());
        return dto;
    }

    /**
     * 订单搜索（分页）
     */
    public FrameworkJsonResult<FrameworkOrderListPageVO> orderSearchList(FrameworkOrderSearchDTO dto) {
        return frameworkFeignClient.orderSearchList(dto);
    }

    /**
     * 订单列表（分页）
     */
    public FrameworkJsonResult<FrameworkOrderListPageVO> orderQueryList(FrameworkOrderListQueryDTO dto) {
        return frameworkFeignClient.orderQueryList(dto);
    }

    /**
     * 订单详情，按订单ID签名后查询
     */
    public FrameworkJsonResult<FrameworkOrderDetailPageMainVO> orderGet(FrameworkOrderDetailQueryDTO dto) {
        // The signed map holds only orderId, plus the appId that SignService adds. No other field
        // of dto is sent or signed.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", dto.getOrderId());
        // getAppId and the appId inside the signature both come from the same SignService field,
        // so they always match.
        return frameworkFeignClient.orderGet(dto.getOrderId(), signService.getAppId(), signService.sign(params));
    }

    /**
     * 修改订单收货地址与备注
     */
    public FrameworkJsonResult<String> editOrderDetail(FrameworkDeliveryAddressDTO dto) {
        // Forwarded without a signature, unlike orderGet.
        return frameworkFeignClient.editOrderDetail(dto);
    }

    /**
     * 订单发货
     */
    public FrameworkJsonResult<String> delivery(OrderDeliveryDTO dto) {
        return frameworkFeignClient.delivery(dto);
    }
}
