package com.teldenor.common.biz.feginclient.logistics;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.FlowLineDTO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 物流-流水线（连同其工位）
 */
@FeignClient(value = "hsyx-logistics")
public interface FlowLineFeignClient {

    /**
     * 添加，返回新记录ID
     */
    @PostMapping("/logistics/flowLine/add")
    JsonResult<Long> add(@RequestBody FlowLineDTO dto);

    /**
     * 修改
     */
    @PostMapping("/logistics/flowLine/edit")
    JsonResult<Boolean> edit(@RequestBody FlowLineDTO dto);

    /**
     * 删除
     */
    @PostMapping("/logistics/flowLine/delete")
    JsonResult<Boolean> delete(@RequestBody DeleteDTO dto);

    /**
     * 启用与禁用之间切换流水线状态
     */
    @PostMapping("/logistics/flowLine/updateFlowLineStatus")
    JsonResult<Boolean> updateFlowLineStatus(@RequestParam("id") Long id);
}
