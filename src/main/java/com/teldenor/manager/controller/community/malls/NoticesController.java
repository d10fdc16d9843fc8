/*
 * Provides admin endpoints for mall notices. Paged listing and detail come from
 * NoticesQueryService, while add, edit, addOrEdit, show/hide and delete are forwarded to
 * NoticesFeignClient, whose JsonResult is returned unchanged. Unlike the ad controller, this class
 * does not extend BaseController and reads no store id from the request. Every call therefore
 * works on the DTO or notice id exactly as the client sends it.
 */
package com.teldenor.manager.controller.community.malls;

import com.teldenor.common.biz.feginclient.malls.NoticesFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.malls.NoticeDTO;
import com.teldenor.common.biz.pojo.request.manager.malls.query.NoticeQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.malls.NoticeVO;
import com.teldenor.manager.biz.community.malls.NoticesQueryService;
import com.teldenor.manager.common.PageModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "商城-公告后台查询接口", tags = "商城-公告后台查询接口")
@RestController
@RequestMapping("/manager/community/notices")
public class NoticesController {


    @Autowired
    private NoticesQueryService noticesQueryService;
    @Autowired
    private NoticesFeignClient noticesFeignClient;

    @ApiOperation(value = "公告列表", notes = "公告列表")
    @PostMapping("/list")
    public JsonResult<PageModel<NoticeVO>> list(@RequestBody NoticeQueryDTO dto) {

        // The query DTO goes to the service as received, so all paging and filter values come from
        // the client body.
        PageModel<NoticeVO> pageResult = noticesQueryService.getNotices4Pager(dto);
        return JsonResult.ok(pageResult);
    }

    @ApiOperation(value = "公告详情", notes = "公告详情")
    @PostMapping("/detail")
    public JsonResult<NoticeVO> detail(@RequestParam("noticeId") String adId) {
        // The noticeId request parameter is bound to the adId variable, which is used as the
        // notice key for this lookup.
        NoticeVO vo = noticesQueryService.getDetail(adId);
        return JsonResult.ok(vo);
    }

    @ApiOperation(value = "新增公告", notes = "新增公告")
    @PostMapping("/add")
    public JsonResult<String> add(@RequestBody NoticeDTO dto) {

        return noticesFeignClient.add(dto);
    }

    @ApiOperation(value = "编辑公告", notes = "编辑公告")
    @PostMapping("/edit")
    public JsonResult<String> edit(@RequestBody NoticeDTO dto) {
        return noticesFeignClient.edit(dto);
    }

    @ApiOperation(value = "新增/编辑公告", notes = "新增编辑公告")
    @PostMapping("/addOrEdit")
    public JsonResult<String> addOrEdit(@RequestBody NoticeDTO dto) {
        return noticesFeignClient.addOrEdit(dto);
    }

    @ApiOperation(value = "显示/隐藏公告", notes = "显示/隐藏公告")
    @PostMapping("/showable")
    public JsonResult<String> showable(@RequestParam("noticeId") String noticeId, @RequestParam("showable") Boolean showable) {
        // Both parameters are required by @RequestParam's default, so a request missing noticeId
        // or showable fails before reaching the remote client.
        return noticesFeignClient.showable(noticeId, showable);
    }

    @ApiOperation(value = "删除公告", notes = "删除公告")
    @PostMapping("/del")
    public JsonResult<String> delete(@RequestParam("noticeId") String noticeId) {
        return noticesFeignClient.delete(noticeId);
    }
}
