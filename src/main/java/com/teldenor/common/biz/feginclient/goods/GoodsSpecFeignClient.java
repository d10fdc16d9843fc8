package com.teldenor.common.biz.feginclient.goods;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.goods.spec.SaveSpecTypeDTO;
import com.teldenor.common.biz.pojo.request.goods.spec.SaveSpecValueDTO;
import com.teldenor.common.biz.pojo.request.goods.spec.UpdateSpecTypeEnableDTO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 商品服务：属性类型与属性值
 */
@FeignClient(value = "hsyx-goods")
public interface GoodsSpecFeignClient {

    /**
     * 添加属性类型
     */
    @PostMapping("/underline/goods/spec/type/add")
    JsonResult<String> addSpecType(@RequestBody SaveSpecTypeDTO dto);

    /**
     * 设置属性类型状态
     */
    @PostMapping("/underline/goods/spec/type/updateEnable")
    JsonResult<String> updateTypeEnable(@RequestBody UpdateSpecTypeEnableDTO dto);

    /**
     * 添加属性值
     */
    @PostMapping("/underline/goods/spec/value/add")
    JsonResult<String> addSpecValue(@RequestBody SaveSpecValueDTO dto);
}
