/*
 * Handles display categories: edits are sent to a remote service through CategoryShowFeignClient,
 * and listing is done locally by CategoryShowService. Both endpoints take the store id from the
 * request, so each store can only edit and list its own display categories.
 */
package com.teldenor.manager.controller.community.goods;

import com.teldenor.common.biz.feginclient.goods.CategoryShowFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.goods.GetByGoodGroupDTO;
import com.teldenor.common.biz.pojo.request.goods.category.SaveShowCategoryDTO;
import com.teldenor.common.biz.pojo.response.goods.showCategory.ShowCategoryDetailVO;
import com.teldenor.manager.biz.community.goods.CategoryShowService;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/manager/community/goods/category/show")
@Api(value = "商品-展示类目", tags = {"商品-展示类目"})
public class CategoryShowController extends BaseController {

    @Autowired
    private CategoryShowService categoryShowService;
    @Autowired
    private CategoryShowFeignClient categoryShowFeignClient;

    @ApiOperation(value = "添加或修改展示分类")
    @PostMapping(value = "/edit")
    public JsonResult<ShowCategoryDetailVO> editCategoryShow(HttpServletRequest request, @Validated @RequestBody SaveShowCategoryDTO dto) {
        // Store, user id and user name are always taken from the request and written onto the DTO
        // before it is sent on, so the values in the client's body are replaced.
        Long storeId = this.getStoreId(request);
        String userId = this.getUserId(request);
        dto.setStoreId(String.valueOf(storeId));
        dto.setUserId(userId);
        dto.setUserName(this.getUserName(request));
        // The remote response, including any failure status, goes back to the caller unchanged.
        return categoryShowFeignClient.addOrEdit(dto);

    }

    @ApiOperation(value = "展示分类列表")
    @PostMapping(value = "/list")
    public JsonResult<List<ShowCategoryDetailVO>> list(HttpServletRequest request, @RequestBody GetByGoodGroupDTO dto) {
        Long storeId = this.getStoreId(request);
        // Only the goodGroup value from the body is used, together with the store id from the
        // request.
        return JsonResult.ok(categoryShowService.getList(dto.getGoodGroup(), storeId));
    }

}
