package com.teldenor.common.biz.feginclient.logistics;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.GoodRecordDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.GoodRecordVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 物流-商品记录
 */
@FeignClient(value = "hsyx-logistics")
public interface GoodRecordFeignClient {

    /**
     * 添加，返回新记录ID
     */
    @PostMapping("/logistics/goodRecord/add")
    JsonResult<Long> add(@RequestBody GoodRecordDTO dto);

    /**
     * 修改
     */
    @PostMapping("/logistics/goodRecord/edit")
    JsonResult<Boolean> edit(@RequestBody GoodRecordDTO dto);

    /**
     * 删除
     */
    @PostMapping("/logistics/goodRecord/delete")
    JsonResult<Boolean> delete(@RequestBody DeleteDTO dto);

    /**
     * 详情
     */
    @PostMapping("/logistics/goodRecord/detail")
    JsonResult<GoodRecordVO> detail(@RequestParam("id") String id);
}
