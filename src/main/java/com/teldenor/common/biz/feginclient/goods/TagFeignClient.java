package com.teldenor.common.biz.feginclient.goods;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.goods.SaveTagDTO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 商品服务：商品标签
 */
@FeignClient(value = "hsyx-goods")
public interface TagFeignClient {

    /**
     * 添加或更新商品标签
     */
    @PostMapping("/underline/goods/tag/addOrUpdate")
    JsonResult<String> addOrUpdate(@RequestBody SaveTagDTO dto);
}
