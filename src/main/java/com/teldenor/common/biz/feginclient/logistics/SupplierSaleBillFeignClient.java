package com.teldenor.common.biz.feginclient.logistics;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.SupplierSaleBillDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.SupplierSaleBillVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 物流-供应商销售清单
 */
@FeignClient(value = "hsyx-logistics")
public interface SupplierSaleBillFeignClient {

    /**
     * 添加，返回新记录ID
     */
    @PostMapping("/logistics/supplierSaleBill/add")
    JsonResult<Long> add(@RequestBody SupplierSaleBillDTO dto);

    /**
     * 修改
     */
    @PostMapping("/logistics/supplierSaleBill/edit")
    JsonResult<Boolean> edit(@RequestBody SupplierSaleBillDTO dto);

    /**
     * 删除
     */
    @PostMapping("/logistics/supplierSaleBill/delete")
    JsonResult<Boolean> delete(@RequestBody DeleteDTO dto);

    /**
     * 详情
     */
    @PostMapping("/logistics/supplierSaleBill/detail")
    JsonResult<SupplierSaleBillVO> detail(@RequestParam("id") Long id);
}
