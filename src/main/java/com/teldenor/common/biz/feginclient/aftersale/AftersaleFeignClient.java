package com.teldenor.common.biz.feginclient.aftersale;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.aftersale.approve.ApproveCustomerDTO;
import com.teldenor.common.biz.pojo.request.manager.aftersale.approve.ApproveFinanceDTO;
import com.teldenor.common.biz.pojo.request.manager.aftersale.approve.ApproveFinancePayDTO;
import com.teldenor.common.biz.pojo.request.manager.aftersale.approve.CustomerRemarkDTO;
import com.teldenor.common.biz.pojo.request.manager.aftersale.approve.SupplierRemarkDTO;
import com.teldenor.common.biz.pojo.request.rest.miniProgram.community.aftersale.apply.zhiyou.AfterSaleHistoryDTO;
import com.teldenor.common.biz.pojo.request.rest.miniProgram.community.aftersale.apply.zhiyou.customer.AfterSaleCustomerApplyZhiyouDTO;
import com.teldenor.common.biz.pojo.request.rest.miniProgram.community.aftersale.apply.zhiyou.merchant.AfterSaleMerchantHasGetGoodsDTO;
import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.aftersale.history.AftersaleHistoryVO;
import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.aftersale.orderdetail.AftersaleMainAndChildOrderChildDetailVO;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 售后服务
 */
@FeignClient(value = "hsyx-aftersale")
public interface AftersaleFeignClient {

    /**
     * 客服申请售后（整单或部分退款）
     */
    @PostMapping("/aftersale/customerApply")
    JsonResult<String> customerApply(@RequestBody AfterSaleCustomerApplyZhiyouDTO dto);

    /**
     * 客服审批
     */
    @PostMapping("/aftersale/approveCustomer")
    JsonResult<String> approveCustomer(@RequestBody ApproveCustomerDTO dto);

    /**
     * 商家已收货，转财务审批
     */
    @PostMapping("/aftersale/zhiyouHasGetGoods")
    JsonResult<String> zhiyouHasGetGoods(@RequestBody AfterSaleMerchantHasGetGoodsDTO dto);

    /**
     * 财务审批
     */
    @PostMapping("/aftersale/approveFinance")
    JsonResult<String> approveFinance(@RequestBody ApproveFinanceDTO dto);

    /**
     * 财务审批打款
     */
    @PostMapping("/aftersale/approveFinancePay")
    JsonResult<String> approveFinancePay(@RequestBody ApproveFinancePayDTO dto);

    /**
     * 售后详情增加客服备注与图片
     */
    @PostMapping("/aftersale/customerRemark")
    JsonResult<String> customerRemark(@RequestBody CustomerRemarkDTO dto);

    /**
     * 售后详情修改供应商备注与图片
     */
    @PostMapping("/aftersale/supplierRemark")
    JsonResult<String> supplierRemark(@RequestBody SupplierRemarkDTO dto);

    /**
     * 订单明细最近一次售后的状态：key 为订单明细ID
     */
    @PostMapping("/aftersale/getAfterSaleLastStatus")
    JsonResult<Map<String, Integer>> getAfterSaleLastStatus(@RequestBody List<String> orderDetailIds);

    /**
     * 订单明细最近一次售后的详情
     */
    @PostMapping("/aftersale/getAfterSaleLastStatusByOrderDetailId")
    JsonResult<AftersaleMainAndChildOrderChildDetailVO> getAfterSaleLastStatusByOrderDetailId(@RequestParam("orderDetailId") String orderDetailId);

    /**
     * 直邮售后协商历史
     */
    @PostMapping("/aftersale/zhiyouHistory")
    JsonResult<List<AftersaleHistoryVO>> zhiyouHistory(@RequestBody AfterSaleHistoryDTO dto);
}
