package com.teldenor.common.biz.feginclient.third;

import com.teldenor.common.biz.pojo.request.order.FrameworkLeaderRefundDTO;
import com.teldenor.common.biz.pojo.request.order.FrameworkLeaderTotalDTO;
import com.teldenor.common.biz.pojo.request.order.FrameworkOrderDetailDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.FrameworkDeliveryAddressDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.OrderDeliveryDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.list.FrameworkOrderListQueryDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.list.search.FrameworkOrderSearchDTO;
import com.teldenor.common.biz.pojo.response.order.FrameworkLeaderTotalListPageVO;
import com.teldenor.common.biz.pojo.response.order.FrameworkLeaderTotalRefundPageVO;
import com.teldenor.common.biz.pojo.response.order.FrameworkOrderDetailVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.FrameworkOrderListPageVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.detail.FrameworkOrderDetailPageMainVO;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 订单中台（架构组）接口。应答为 FrameworkJsonResult，code 为 "0" 表示成功。
 */
@FeignClient(value = "order-framework")
public interface FrameworkFeignClient {

    /**
     * 订单详情（含收货地址、明细与分佣）
     */
    @PostMapping("/framework/order/get")
    FrameworkJsonResult<FrameworkOrderDetailPageMainVO> orderGet(@RequestParam("orderId") String orderId,
                                                                 @RequestParam("appId") String appId,
                                                                 @RequestParam("sign") String sign);

    /**
     * 确认收货：订单置为已完成
     */
    @PostMapping("/framework/order/confirm")
    FrameworkJsonResult<String> confirm(@RequestParam("buyerId") String buyerId,
                                        @RequestParam("orderId") String orderId,
                                        @RequestParam("sign") String sign,
                                        @RequestParam("appId") String appId);

    /**
     * 订单列表（按条件分页查询）
     */
    @PostMapping("/framework/order/queryList")
    FrameworkJsonResult<FrameworkOrderListPageVO> orderQueryList(@RequestBody FrameworkOrderListQueryDTO dto);

    /**
     * 订单搜索（后台订单列表分页查询）
     */
    @PostMapping("/framework/order/searchList")
    FrameworkJsonResult<FrameworkOrderListPageVO> orderSearchList(@RequestBody FrameworkOrderSearchDTO dto);

    /**
     * 修改收货地址与备注，只改传了值的字段
     */
    @PostMapping("/framework/order/editDeliveryAddress")
    FrameworkJsonResult<String> editOrderDetail(@RequestBody FrameworkDeliveryAddressDTO dto);

    /**
     * 订单发货
     */
    @PostMapping("/framework/order/delivery")
    FrameworkJsonResult<String> delivery(@RequestBody OrderDeliveryDTO dto);

    /**
     * 团长累计销售（按团长分组统计已支付订单）
     */
    @PostMapping("/framework/order/leaderTotalSell")
    FrameworkJsonResult<FrameworkLeaderTotalListPageVO> getLeaderTotalSell(@RequestBody FrameworkLeaderTotalDTO dto);

    /**
     * 团长累计退款（按团长分组统计明细退款状态）
     */
    @PostMapping("/framework/order/leaderRefundList")
    FrameworkJsonResult<FrameworkLeaderTotalRefundPageVO> getLeaderRefundList(@RequestBody FrameworkLeaderRefundDTO dto);

    /**
     * 符合条件的订单明细ID
     */
    @PostMapping("/framework/order/detailIdList")
    FrameworkJsonResult<List<FrameworkOrderDetailVO>> getOrderDetailIdList(@RequestBody FrameworkOrderDetailDTO dto);
}
