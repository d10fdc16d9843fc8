/*
 * Manages goods categories for the current store and delegates all storage and lookup to
 * CategoryService. The two write endpoints first take the store id, user id and user name from the
 * request through BaseController and copy them onto the DTO, then call addOrUpdate or
 * addOrUpdateCmt. The read endpoints pass their validated body straight to the service and wrap
 * whatever it returns in JsonResult.ok. Errors raised by the service are not caught here.
 */
package com.teldenor.manager.controller.community.goods;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.goods.GetByGoodGroupDTO;
import com.teldenor.common.biz.pojo.request.goods.category.GetCategoryByPidDTO;
import com.teldenor.common.biz.pojo.request.goods.category.SaveCategoryDTO;
import com.teldenor.common.biz.pojo.response.goods.category.CategoryDetailVO;
import com.teldenor.common.biz.pojo.response.goods.category.CategoryParentVO;
import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement.KeyAndValueVO;
import com.teldenor.manager.biz.community.goods.CategoryService;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModelProperty;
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
@RequestMapping("/manager/community/goods/category")
@Api(value = "商品-类目", tags = {"商品-类目"})
public class CategoryController extends BaseController {

    @Autowired
    private CategoryService categoryService;

    @ApiOperation(value = "添加更新商品分类(直邮)")
    @PostMapping(value = "/addOrUpdate")
    public JsonResult<String> addOrUpdate(HttpServletRequest request, @Validated @RequestBody SaveCategoryDTO req) {
        // The store id arrives as a Long and is stored in the DTO as a String. Identity fields are
        // always set from the request, so they replace any values the client put in the body.
        req.setStoreId(String.valueOf(this.getStoreId(request)));
        req.setUserId(this.getUserId(request));
        req.setUserName(this.getUserName(request));
        categoryService.addOrUpdate(req);
        // Returns success with no payload, while addOrUpdateCmt returns the text "SUCCESS".
        return JsonResult.ok();
    }

    @ApiOperation(value = "添加更新商品分类(优享)")
    @PostMapping(value = "/addOrUpdateCmt")
    public JsonResult<String> addOrUpdateCmt(HttpServletRequest request, @Validated @RequestBody SaveCategoryDTO req) {
        // Sets the same request-derived store and user fields as addOrUpdate, so both service
        // methods receive the same identity.
        req.setStoreId(String.valueOf(this.getStoreId(request)));
        req.setUserId(this.getUserId(request));
        req.setUserName(this.getUserName(request));
        categoryService.addOrUpdateCmt(req);
        return JsonResult.ok("SUCCESS");
    }

    @ApiOperation(value = "根据父ID查询分类列表")
    @PostMapping(value = "/getListByPid")
    public JsonResult<List<CategoryDetailVO>> getListByPid(@Validated @RequestBody GetCategoryByPidDTO req) {
        // The whole DTO is handed to the service, which decides how the parent id is matched.
        List<CategoryDetailVO> categoryList = categoryService.getCategoryByPid(req);
        return JsonResult.ok(categoryList);
    }


    @ApiOperation(value = "查询分类详情")
    @PostMapping(value = "/getDetail")
    public JsonResult<CategoryDetailVO> getDetail(@Validated @RequestBody GetByIdDTO req) {
        // Only the id from the request body reaches the service.
        CategoryDetailVO categoryDetail = categoryService.getCategory(req.getId());
        return JsonResult.ok(categoryDetail);
    }

    @ApiOperation(value = "查询所有类目信息")
    @PostMapping(value = "/getList")
    public JsonResult<List<CategoryParentVO>> getList(@Validated @RequestBody GetByGoodGroupDTO dto) {
        // getList calls CategoryService.getList with false as its second argument, while dropList
        // calls a separate service method with the same goodGroup DTO.
        List<CategoryParentVO> list = categoryService.getList(dto, false);
        return JsonResult.ok(list);
    }

    @ApiOperation(value = "查询下拉列表")
    @PostMapping(value = "/dropList")
    public JsonResult<List<CategoryParentVO>> dropList(@Validated @RequestBody GetByGoodGroupDTO dto) {
        List<CategoryParentVO> list = categoryService.dropList(dto);
        return JsonResult.ok(list);
    }


    @ApiModelProperty(value = "获取业务线下所有可用的二级分类")
    @PostMapping(value = "/secondList")
    public JsonResult<List<KeyAndValueVO>> getSecondSelectList(@Validated @RequestBody GetByGoodGroupDTO dto) {
        // The service's list of key and value pairs is returned without any change.
        return JsonResult.ok(categoryService.getEnableSecondCategories(dto));
    }
}
