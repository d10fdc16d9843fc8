/*
 * Exposes manager endpoints for good records. Add, edit and delete stamp the caller's id from
 * getUserId onto the request body and forward it to GoodRecordFeignClient, and detail forwards a
 * single id to the same client. Paged listing and Excel export read through GoodRecordQueryService
 * instead. Apart from the two injected beans the handlers keep no state, and results from the
 * remote client are handed back unchanged.
 */
package com.teldenor.manager.controller.community.logistics;

import com.teldenor.common.biz.feginclient.logistics.GoodRecordFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.GoodRecordDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.GoodRecordPagerQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.GoodRecordVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.logistics.GoodRecordQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 商品记录表
 */
@RestController("goodRecordManager")
@RequestMapping("/manager/community/logistics/goodRecord")
@Api(value="物流-商品记录",tags = {"物流-商品记录"})
public class GoodRecordController extends BaseController {
    // Remote client that carries out the writes and the single-record lookup; its JsonResult is
    // returned to the caller as is.
    @Autowired
    private GoodRecordFeignClient goodRecordFeignClient;

    // Local query service that backs the paged list and the export reads.
    @Autowired
    private GoodRecordQueryService goodRecordQueryService;

    @ApiOperation(value="添加", notes="添加")
    @PostMapping(value="/add")
    public JsonResult<Long> add(@RequestBody GoodRecordDTO addDto, HttpServletRequest request) {
        // The operator id comes from the request, not the body, so any operatorId sent by the
        // client is overwritten before forwarding.
        String userId = getUserId(request);
        addDto.setOperatorId(userId);
        return goodRecordFeignClient.add(addDto);
    }

    @ApiOperation(value="修改", notes="修改")
    @PostMapping(value="/edit")
    public JsonResult<Boolean> edit(@RequestBody GoodRecordDTO editDto, HttpServletRequest request) {
        String userId = getUserId(request);
        editDto.setOperatorId(userId);
        return goodRecordFeignClient.edit(editDto);
    }

    @ApiOperation(value="删除", notes="删除")
    @PostMapping(value="/del")
    public JsonResult<Boolean> delete(@RequestBody DeleteDTO deleteDTO, HttpServletRequest request){
        // DeleteDTO names its field operator rather than operatorId, but the caller's id is
        // stamped the same way before the delete is forwarded.
        String userId = getUserId(request);
        deleteDTO.setOperator(userId);
        return goodRecordFeignClient.delete(deleteDTO);
    }

    @ApiOperation(value="查看详情", notes="查看详情")
    @PostMapping(value="/detial")
    public JsonResult<GoodRecordVO> detail(@RequestParam("id") Long id, HttpServletRequest request){
        // Spring requires the id request parameter by default, so a request without it is rejected
        // before this line. The client takes the id as a String, hence toString, and no caller id
        // is attached.
        return goodRecordFeignClient.detail(id.toString());
    }

    @ApiOperation(value="分页列表", notes="分页列表")
    @PostMapping(value="/list")
    //物流-商品记录
    public JsonResult<PageModel<GoodRecordVO>> list(@RequestBody GoodRecordPagerQueryDTO pagerQueryDTO, HttpServletRequest request){
        PageModel<GoodRecordVO> pager = goodRecordQueryService.list(pagerQueryDTO);
        return JsonResult.ok(pager);
    }

    @ApiOperation(value="导出商品记录列表", notes="导出商品记录列表")
    @PostMapping(value="export")
    public JsonResult export(@RequestBody GoodRecordPagerQueryDTO pagerQueryDTO, HttpServletRequest request, HttpServletResponse response){
        // AllList is the unpaged counterpart of list, so export reads every record that matches
        // the query.
        List<GoodRecordVO> list = goodRecordQueryService.AllList(pagerQueryDTO);
        // A null or empty result returns status -1 with a message and writes nothing to the
        // response, so no empty spreadsheet is sent.
        if (list == null || list.isEmpty()) {
            return JsonResult.build(-1, "没有相关数据可导出");
        }
        // Writes all rows into the response as an Excel file, with GoodRecordVO.class describing
        // the row type.
        ExcelUtils.downloadExcel(response,"查询列表","查询列表",list,GoodRecordVO.class);
        // Once the file has been written to the response, a plain ok result is returned.
        return JsonResult.ok();
    }

}
