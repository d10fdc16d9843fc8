/*
 * Provides store-scoped admin endpoints for ads. Listing and detail lookups are answered by
 * AdQueryService, while add, edit, addOrEdit, visibility toggling and deletion are forwarded to
 * AdFeignClient. Every handler first resolves the store id from the HTTP request through the
 * inherited getStoreId. It then either stamps that id onto the incoming DTO or passes it alongside
 * the ad id, so each operation uses the request-derived store rather than a client-supplied value.
 */
package com.teldenor.manager.controller.community.malls;

import com.teldenor.common.biz.feginclient.malls.AdFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.malls.AdDTO;
import com.teldenor.common.biz.pojo.request.manager.malls.query.AdQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.malls.AdVO;
import com.teldenor.manager.biz.community.malls.AdQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "商城-广告后台接口", tags = "商城-广告后台接口")
@RestController
@RequestMapping("/manager/community/ad")
public class AdController extends BaseController {

    @Autowired
    private AdFeignClient adFeignClient;

    @Autowired
    private AdQueryService adQueryService;

    @ApiOperation(value = "广告列表", notes = "广告列表")
    @PostMapping("/list")
    public JsonResult<PageModel<AdVO>> list(@RequestBody AdQueryDTO dto, HttpServletRequest request) {
        // Any storeId sent in the query body is replaced with the one from the request before
        // paging, and add, edit and addOrEdit do the same to their DTOs.
        dto.setStoreId(getStoreId(request));
        PageModel<AdVO> pageResult = adQueryService.getVos4Pager(dto);
        return JsonResult.ok(pageResult);
    }

    @ApiOperation(value = "广告详情", notes = "广告详情")
    @PostMapping("/detail")
    public JsonResult<AdVO> detail(@RequestParam("adId") String adId, HttpServletRequest request) {
        Long storeId = getStoreId(request);
        AdVO vo = adQueryService.getDetail(adId,storeId);
        return JsonResult.ok(vo);
    }

    @ApiOperation(value = "新增广告", notes = "新增广告")
    @PostMapping("/add")
    public JsonResult<String> add(@RequestBody AdDTO dto, HttpServletRequest request) {
        dto.setStoreId(getStoreId(request));
        // The remote client's JsonResult is returned as is, so its success flag and message reach
        // the caller without any local check.
        return adFeignClient.add(dto);
    }

    @ApiOperation(value = "编辑广告", notes = "编辑广告")
    @PostMapping("/edit")
    public JsonResult<String> edit(@RequestBody AdDTO dto, HttpServletRequest request) {
        dto.setStoreId(getStoreId(request));
        return adFeignClient.edit(dto);
    }

    @ApiOperation(value = "新增/编辑广告", notes = "新增编辑广告")
    @PostMapping("/addOrEdit")
    public JsonResult<String> addOrEdit(@RequestBody AdDTO dto, HttpServletRequest request) {
        dto.setStoreId(getStoreId(request));
        return adFeignClient.addOrEdit(dto);
    }

    @ApiOperation(value = "显示/隐藏广告", notes = "显示/隐藏广告")
    @PostMapping("/showable")
    public JsonResult<String> showable(@RequestParam("adId") String adId, @RequestParam("showable") Boolean showable, HttpServletRequest request) {
        // Both adId and showable are required by @RequestParam's default, so Spring rejects a
        // request missing either one before this line runs. The Boolean is forwarded unchanged
        // together with the store id.
        Long storeId = getStoreId(request);
        return adFeignClient.showable(adId, showable,storeId);
    }

    @ApiOperation(value = "删除广告", notes = "删除广告")
    @PostMapping("/del")
    public JsonResult<String> delete(@RequestParam("adId") String adId, HttpServletRequest request) {
        Long storeId = getStoreId(request);
        return adFeignClient.delete(adId,storeId);
    }
}
