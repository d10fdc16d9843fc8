package com.teldenor.common.biz.feginclient.goods;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.goods.category.SaveCategoryDTO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 商品服务：商品分类
 */
@FeignClient(value = "hsyx-goods")
public interface CategoryFeignClient {

    /**
     * 添加或更新商品分类（直邮）
     */
    @PostMapping("/underline/goods/category/addOrUpdate")
    JsonResult<String> addOrUpdate(@RequestBody SaveCategoryDTO dto);

    /**
     * 添加或更新商品分类（优享）
     */
    @PostMapping("/underline/goods/category/addOrUpdateCmt")
    JsonResult<String> addOrUpdateCmt(@RequestBody SaveCategoryDTO dto);
}
