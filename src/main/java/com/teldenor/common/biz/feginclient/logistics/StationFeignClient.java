package com.teldenor.common.biz.feginclient.logistics;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.StationDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.StationVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 物流-工位
 */
@FeignClient(value = "hsyx-logistics")
public interface StationFeignClient {

    /**
     * 添加，返回新记录ID
     */
    @PostMapping("/logistics/station/add")
    JsonResult<Long> add(@RequestBody StationDTO dto);

    /**
     * 修改
     */
    @PostMapping("/logistics/station/edit")
    JsonResult<Boolean> edit(@RequestBody StationDTO dto);

    /**
     * 删除
     */
    @PostMapping("/logistics/station/delete")
    JsonResult<Boolean> delete(@RequestBody DeleteDTO dto);

    /**
     * 详情
     */
    @PostMapping("/logistics/station/detail")
    JsonResult<StationVO> detail(@RequestParam("id") Long id);
}
