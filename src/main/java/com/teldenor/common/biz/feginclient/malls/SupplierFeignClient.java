package com.teldenor.common.biz.feginclient.malls;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.response.manager.malls.SupplierVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 商城服务：供应商
 */
@FeignClient(value = "hsyx-malls")
public interface SupplierFeignClient {

    /**
     * 根据会员ID获取其供应商信息（会员不是供应商时返回失败）
     */
    @PostMapping("/underline/malls/supplier/getSupplierByMember")
    JsonResult<SupplierVO> getSupplierByMember(@RequestParam("memberId") String memberId);
}
