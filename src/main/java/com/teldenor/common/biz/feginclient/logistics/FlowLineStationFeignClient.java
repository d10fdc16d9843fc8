package com.teldenor.common.biz.feginclient.logistics;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.FlowLineStationDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.FlowLineStationVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 物流-流水线工位商品
 */
@FeignClient(value = "hsyx-logistics")
public interface FlowLineStationFeignClient {

    /**
     * 添加，返回新记录ID
     */
    @PostMapping("/logistics/flowLineStation/add")
    JsonResult<Long> add(@RequestBody FlowLineStationDTO dto);

    /**
     * 修改
     */
    @PostMapping("/logistics/flowLineStation/edit")
    JsonResult<Boolean> edit(@RequestBody FlowLineStationDTO dto);

    /**
     * 删除
     */
    @PostMapping("/logistics/flowLineStation/delete")
    JsonResult<Boolean> delete(@RequestBody DeleteDTO dto);

    /**
     * 详情
     */
    @PostMapping("/logistics/flowLineStation/detail")
    JsonResult<FlowLineStationVO> detail(@RequestParam("id") Long id);
}
