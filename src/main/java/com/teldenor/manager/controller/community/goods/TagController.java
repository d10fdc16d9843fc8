/*
 * Handles goods tags through GoodTagService: one endpoint saves a tag, one returns a paged list
 * and one returns the tags for a goods group. @Validated checks each request body before the
 * service is called. Results come back as the service's Pager or list wrapped in JsonResult.
 */
package com.teldenor.manager.controller.community.goods;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.goods.GetByGoodGroupDTO;
import com.teldenor.common.biz.pojo.request.manager.goods.GetTagListDTO;
import com.teldenor.common.biz.pojo.request.manager.goods.SaveTagDTO;
import com.teldenor.common.biz.pojo.response.Pager;
import com.teldenor.common.biz.pojo.response.manager.goods.MgrTagDetailVO;
import com.teldenor.common.biz.pojo.response.manager.goods.MgrTagShowVO;
import com.teldenor.manager.biz.community.goods.GoodTagService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/manager/community/goods/tag")
@Api(value = "商品-标签",tags = "商品-标签")
public class TagController {

    @Autowired
    private GoodTagService goodTagService;

    @ApiOperation(value = "添加更新商品分类")
    @PostMapping("/addOrUpdate")
    public JsonResult<String> addOrUpdate(@Validated @RequestBody SaveTagDTO req) {
        // The service decides whether to insert or update, and the endpoint replies with an empty
        // ok() either way.
        goodTagService.addOrUpdate(req);
        return JsonResult.ok();
    }

    @ApiOperation(value = "分页查询标签列表")
    @PostMapping("/getListByPage")
    public JsonResult<Pager<MgrTagDetailVO>> getListByPage(@Validated @RequestBody GetTagListDTO req) {
        // Paging uses the service's Pager type, and its contents are returned without change.
        Pager<MgrTagDetailVO> tagList = goodTagService.getListByPage(req);
        return JsonResult.ok(tagList);
    }

    @ApiOperation(value = "查询有效的标签")
    @PostMapping("/getList")
    public JsonResult<List<MgrTagShowVO>> getList(@Validated @RequestBody GetByGoodGroupDTO dto) {
        // The list is filtered by the GetByGoodGroupDTO passed in, and an empty result is still
        // returned with ok().
        List<MgrTagShowVO> list = goodTagService.getList(dto);
        return JsonResult.ok(list);
    }

}
