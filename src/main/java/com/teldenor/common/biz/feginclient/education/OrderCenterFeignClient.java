package com.teldenor.common.biz.feginclient.education;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.education.EducationSupplierRefundDTO;
import com.teldenor.common.biz.pojo.request.education.EducetionOrderConfirmRequestDTO;
import com.teldenor.common.biz.pojo.request.education.EducetionOrderDetailRequestDTO;
import com.teldenor.common.biz.pojo.request.education.EducetionOrderRequestDTO;
import com.teldenor.common.biz.pojo.response.Pager;
import com.teldenor.common.biz.pojo.response.education.EducationOrderDetailVo;
import com.teldenor.common.biz.pojo.response.education.EducationOrderListVo;
import com.teldenor.common.biz.pojo.response.education.EducetionOrderConfirmResultDTO;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 教育订单中心：课代表订单查询、导出、完成确认与供应商退款
 */
@FeignClient(value = "hsyx-order-center")
public interface OrderCenterFeignClient {

    /**
     * 课代表订单分页列表
     */
    @PostMapping("/underline/education/order/list")
    JsonResult<Pager<EducationOrderListVo>> operatorCommissionDetail(@RequestBody EducetionOrderRequestDTO dto);

    /**
     * 课代表订单明细
     */
    @PostMapping("/underline/education/order/detail")
    JsonResult<EducationOrderDetailVo> getEducationOrderDetail(@RequestBody EducetionOrderDetailRequestDTO dto);

    /**
     * 供应商已完成订单确认（Excel导入的订单置为已完成）
     */
    @PostMapping("/underline/education/order/confirm")
    JsonResult<EducetionOrderConfirmResultDTO> educationOrderConfirm(@RequestBody EducetionOrderConfirmRequestDTO dto);

    /**
     * 供应商退款（refundStatus 1 全额退款 2 部分退款）
     */
    @PostMapping("/underline/education/order/supplierRefund")
    JsonResult<String> educationSupplierOrderRefund(@RequestBody EducationSupplierRefundDTO dto);

    /**
     * 课代表订单导出列表（不分页）
     */
    @PostMapping("/underline/education/order/export")
    JsonResult<List<EducationOrderListVo>> exportEducationCommissions(@RequestBody EducetionOrderRequestDTO dto);
}
