package com.teldenor.common.biz.feginclient.logistics;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.SupplierSaleBillDetailDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.SupplierSaleBillDetailVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 物流-供应商销售清单明细
 */
@FeignClient(value = "hsyx-logistics")
public interface SupplierSaleBillDetailFeignClient {

    /**
     * 添加，返回新记录ID
     */
    @PostMapping("/logistics/supplierSaleBillDetail/add")
    JsonResult<Long> add(@RequestBody SupplierSaleBillDetailDTO dto);

    /**
     * 修改
     */
    @PostMapping("/logistics/supplierSaleBillDetail/edit")
    JsonResult<Boolean> edit(@RequestBody SupplierSaleBillDetailDTO dto);

    /**
     * 删除
     */
    @PostMapping("/logistics/supplierSaleBillDetail/delete")
    JsonResult<Boolean> delete(@RequestBody DeleteDTO dto);

    /**
     * 详情
     */
    @PostMapping("/logistics/supplierSaleBillDetail/detail")
    JsonResult<SupplierSaleBillDetailVO> detail(@RequestParam("id") Long id);
}
