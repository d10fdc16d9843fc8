package com.teldenor.common.biz.feginclient.goods;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.goods.category.SaveShowCategoryDTO;
import com.teldenor.common.biz.pojo.response.goods.showCategory.ShowCategoryDetailVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 商品服务：商户的展示分类
 */
@FeignClient(value = "hsyx-goods")
public interface CategoryShowFeignClient {

    /**
     * 添加或修改展示分类，返回保存后的展示分类
     */
    @PostMapping("/underline/goods/category/show/addOrEdit")
    JsonResult<ShowCategoryDetailVO> addOrEdit(@RequestBody SaveShowCategoryDTO dto);
}
