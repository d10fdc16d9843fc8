package com.teldenor.common.biz.feginclient.logistics;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.StoreRoomDTO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 物流-仓库
 */
@FeignClient(value = "hsyx-logistics")
public interface StoreRoomFeignClient {

    /**
     * 添加，返回新记录ID
     */
    @PostMapping("/logistics/storeRoom/add")
    JsonResult<Long> add(@RequestBody StoreRoomDTO dto);

    /**
     * 修改
     */
    @PostMapping("/logistics/storeRoom/edit")
    JsonResult<Boolean> edit(@RequestBody StoreRoomDTO dto);

    /**
     * 删除
     */
    @PostMapping("/logistics/storeRoom/delete")
    JsonResult<Boolean> delete(@RequestBody DeleteDTO dto);
}
