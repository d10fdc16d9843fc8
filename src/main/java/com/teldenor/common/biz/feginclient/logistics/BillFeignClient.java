package com.teldenor.common.biz.feginclient.logistics;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.BillDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.BillVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 物流-清单
 */
@FeignClient(value = "hsyx-logistics")
public interface BillFeignClient {

    /**
     * 添加，返回新记录ID
     */
    @PostMapping("/logistics/bill/add")
    JsonResult<Long> add(@RequestBody BillDTO dto);

    /**
     * 修改
     */
    @PostMapping("/logistics/bill/edit")
    JsonResult<Boolean> edit(@RequestBody BillDTO dto);

    /**
     * 删除
     */
    @PostMapping("/logistics/bill/delete")
    JsonResult<Boolean> delete(@RequestBody DeleteDTO dto);

    /**
     * 详情
     */
    @PostMapping("/logistics/bill/detail")
    JsonResult<BillVO> detail(@RequestParam("id") Long id);
}
