package com.teldenor.common.biz.feginclient.logistics;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.StoreRoomAreaDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.StoreRoomAreaVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 物流-仓库区域
 */
@FeignClient(value = "hsyx-logistics")
public interface StoreRoomAreaFeignClient {

    /**
     * 添加，返回新记录ID
     */
    @PostMapping("/logistics/storeRoomArea/add")
    JsonResult<Long> add(@RequestBody StoreRoomAreaDTO dto);

    /**
     * 修改
     */
    @PostMapping("/logistics/storeRoomArea/edit")
    JsonResult<Boolean> edit(@RequestBody StoreRoomAreaDTO dto);

    /**
     * 删除
     */
    @PostMapping("/logistics/storeRoomArea/delete")
    JsonResult<Boolean> delete(@RequestBody DeleteDTO dto);

    /**
     * 详情
     */
    @PostMapping("/logistics/storeRoomArea/detail")
    JsonResult<StoreRoomAreaVO> detail(@RequestParam("id") Long id);
}
