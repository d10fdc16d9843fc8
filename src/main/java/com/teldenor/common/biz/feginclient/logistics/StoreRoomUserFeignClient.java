package com.teldenor.common.biz.feginclient.logistics;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.StoreRoomUserDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.StoreRoomUserVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 物流-仓库管理员
 */
@FeignClient(value = "hsyx-logistics")
public interface StoreRoomUserFeignClient {

    /**
     * 添加，返回新记录ID
     */
    @PostMapping("/logistics/storeRoomUser/add")
    JsonResult<Long> add(@RequestBody StoreRoomUserDTO dto);

    /**
     * 修改
     */
    @PostMapping("/logistics/storeRoomUser/edit")
    JsonResult<Boolean> edit(@RequestBody StoreRoomUserDTO dto);

    /**
     * 删除
     */
    @PostMapping("/logistics/storeRoomUser/delete")
    JsonResult<Boolean> delete(@RequestBody DeleteDTO dto);

    /**
     * 详情
     */
    @PostMapping("/logistics/storeRoomUser/detail")
    JsonResult<StoreRoomUserVO> detail(@RequestParam("id") Long id);
}
