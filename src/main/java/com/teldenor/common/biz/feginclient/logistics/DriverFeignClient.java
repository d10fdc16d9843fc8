package com.teldenor.common.biz.feginclient.logistics;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.DriverDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.DriverVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 物流-配送员
 */
@FeignClient(value = "hsyx-logistics")
public interface DriverFeignClient {

    /**
     * 添加，返回新记录ID
     */
    @PostMapping("/logistics/driver/add")
    JsonResult<Long> add(@RequestBody DriverDTO dto);

    /**
     * 修改
     */
    @PostMapping("/logistics/driver/edit")
    JsonResult<Boolean> edit(@RequestBody DriverDTO dto);

    /**
     * 删除
     */
    @PostMapping("/logistics/driver/delete")
    JsonResult<Boolean> delete(@RequestBody DeleteDTO dto);

    /**
     * 详情
     */
    @PostMapping("/logistics/driver/detail")
    JsonResult<DriverVO> detail(@RequestParam("id") Long id);

    /**
     * 启用与禁用之间切换配送员状态
     */
    @PostMapping("/logistics/driver/updateDriverStatus")
    JsonResult<Boolean> updateDriverStatus(@RequestParam("id") Long id);
}
