/*
 * Declares a Feign client on the hsyx-supplier service for supplier maintenance, where each call
 * is a POST decoded into a JsonResult<String>.
 */
package com.teldenor.common.biz.feginclient.supplier;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.malls.SupplierDTO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 供应商服务：供应商维护
 */
@FeignClient(value = "hsyx-supplier")
public interface SupplierMicroServiceFeignClient {

    /**
     * supplierId 为空时新增，否则编辑
     */
    @PostMapping("/underline/supplier/addOrEdit")
    JsonResult<String> addOrEdit(@RequestBody SupplierDTO dto);

    /**
     * Besides the flag and storeId, also sends userName and userId, all as request parameters with
     * no body.
     */
    @PostMapping("/underline/supplier/showable")
    JsonResult<String> showable(@RequestParam("supplierId") String supplierId, @RequestParam("showable") Boolean showable,
                                @RequestParam("storeId") Long storeId, @RequestParam("userName") String userName,
                                @RequestParam("userId") String userId);

    /**
     * Needs only supplierId and storeId, passed as request parameters.
     */
    @PostMapping("/underline/supplier/delete")
    JsonResult<String> delete(@RequestParam("supplierId") String supplierId, @RequestParam("storeId") Long storeId);
}
