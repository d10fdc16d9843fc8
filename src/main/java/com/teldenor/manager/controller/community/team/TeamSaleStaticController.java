/*
 * Handles the manager-side team leader sales statistics: paged lists of sales, batch-refund
 * candidates and refund records, two Excel exports, the driver route list, the batch refund action
 * and two maintenance endpoints. Most handlers take the store id from the request, write it into
 * the DTO as a string and hand off to STeamSaleStaticService. Refunds go through
 * STeamSaleRefundService and the manual resync goes through STeamSaleStatisticsSyncService.
 * isCanRefund tells callers whether batch refunds are allowed now by comparing the clock with
 * today's rest start time from the store's pay settings. teamBatchRefunds does not call
 * isCanRefund itself.
 */
package com.teldenor.manager.controller.community.team;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.team.TeamRefundDto;
import com.teldenor.common.biz.pojo.request.team.TeamRefundRecordListRequestDTO;
import com.teldenor.common.biz.pojo.request.team.TeamSaleStaticDetailRequestDTO;
import com.teldenor.common.biz.pojo.response.Pager;
import com.teldenor.common.biz.pojo.response.manager.logistics.DriverSimpleVO;
import com.teldenor.common.biz.pojo.response.sysparameter.PaySetVO;
import com.teldenor.common.biz.pojo.response.team.TeamSaleStaticListVo;
import com.teldenor.common.biz.pojo.response.team.TeamSaleStaticRefundListVo;
import com.teldenor.common.biz.utils.ExcelUtils;
import com.teldenor.common.currency.utils.DateUtils;
import com.teldenor.common.currency.utils.JsonUtils;
import com.teldenor.manager.biz.community.param.SysParameterBkService;
import com.teldenor.manager.biz.community.team.STeamSaleRefundService;
import com.teldenor.manager.biz.community.team.STeamSaleStaticService;
import com.teldenor.manager.biz.community.team.STeamSaleStatisticsSyncService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.persistence.team.po.STeamSaleStaticExportVo;
import com.teldenor.manager.persistence.team.po.STeamSaleStaticVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * manager 团长销售统计
 */
@RestController
@RequestMapping("/manager/community/team/sale")
@Api(value = "优享团长销售统计", tags = {"优享团长销售统计"})
public class TeamSaleStaticController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(TeamSaleStaticController.class);
    @Autowired
    STeamSaleStaticService sTeamSaleStaticService;

    // Used only by teamRefreshList.
    @Autowired
    STeamSaleStatisticsSyncService sTeamSaleStatisticsSyncService;

    // Used only by teamBatchRefunds, which calls it twice in a fixed order.
    @Autowired
    STeamSaleRefundService sTeamSaleRefundService;


    // Supplies the per-store pay settings whose rest start time isCanRefund reads.
    @Autowired
    private SysParameterBkService sysParameterBkService;

    @ApiOperation(value = "团长销售统计列表",notes = "团长销售统计列表")
    @PostMapping("/detail")
    public JsonResult<Pager<TeamSaleStaticListVo>> teamSaleStaticDetailList(HttpServletRequest request, @RequestBody TeamSaleStaticDetailRequestDTO dto) {
        Long storeId = getStoreId(request);
        dto.setStoreId(storeId+"");
        // Logged after storeId is set, so the log shows the store actually queried.
        log.info("teamSaleStaticDetailList:TeamSaleStaticDetailRequestDTO:"+ JsonUtils.objectToJson(dto));
        PageModel<TeamSaleStaticListVo> teamSaleStaticListVoPageModel = sTeamSaleStaticService.teamSaleStaticDetailList(dto);
        return JsonResult.ok(teamSaleStaticListVoPageModel);
    }

    @ApiOperation(value = "批量退单统计列表",notes = "批量退单统计列表")
    @PostMapping("/staticList")
    public JsonResult<Pager<STeamSaleStaticVo>> teamStaticDetailList(HttpServletRequest request, @RequestBody TeamSaleStaticDetailRequestDTO dto) {
        Long storeId = getStoreId(request);
        dto.setStoreId(storeId+"");
        log.info("teamStaticDetailList:TeamSaleStaticDetailRequestDTO:"+ JsonUtils.objectToJson(dto));
        // Rows come back as persistence-layer STeamSaleStaticVo objects, not as a response VO as
        // in the other lists.
        PageModel<STeamSaleStaticVo> teamSaleStaticListVoPageModel = sTeamSaleStaticService.teamStaticDetailList(dto);
        return JsonResult.ok(teamSaleStaticListVoPageModel);
    }


    @ApiOperation("批量退单列表-导出")
    @PostMapping("/listExport")
    public JsonResult listExport(HttpServletRequest request, HttpServletResponse response, @Validated @RequestBody TeamSaleStaticDetailRequestDTO dto) {
        Long storeId = getStoreId(request);
        dto.setStoreId(storeId+"");
        log.info("listExport:{}",JsonUtils.objectToJson(dto));
        List<STeamSaleStaticExportVo> sTeamStaticListVos = sTeamSaleStaticService.listExport(dto);
        if (CollectionUtils.isNotEmpty(sTeamStaticListVos)) {
            log.info("团长销售批量退单订单列表:{}",JsonUtils.objectToJson(sTeamStaticListVos));
            // Exports the rows without a totals block, unlike the real-time export.
            ExcelUtils.downloadExcel(response, "批量退单列表", "sheet1", sTeamStaticListVos, STeamSaleStaticExportVo.class);
        } else {
            // An empty result is logged at error level, but the caller still gets ok and no file.
            log.error("listExport:团长销售:批量退单订单列表导出内容为空:dto:{}",JsonUtils.objectToJson(dto));
        }
        return JsonResult.ok();
    }


    @ApiOperation(value = "线路列表",notes = "线路列表")
    @PostMapping("/driverList")
    public JsonResult<List<DriverSimpleVO>> driverList(HttpServletRequest request) {
        Long storeId = getStoreId(request);
        // Takes the store id directly instead of through a DTO, so the request body is not read.
        List<DriverSimpleVO> driverSimpleVOList = sTeamSaleStaticService.driverSimpleVOList(storeId);
        return JsonResult.ok(driverSimpleVOList);
    }

    @ApiOperation("导出")
    @PostMapping("/export")
    public JsonResult exportTeamSaleStaticDetailList(@Validated @RequestBody TeamSaleStaticDetailRequestDTO dto, HttpServletRequest request, HttpServletResponse response, BindingResult result) {
        Long storeId = getStoreId(request);
        dto.setStoreId(storeId+"");
        log.info("exportTeamSaleStaticDetailList="+ JsonUtils.objectToJson(dto));
        List<TeamSaleStaticListVo> sTeamStaticListVos = sTeamSaleStaticService.exportTeamSaleStaticDetailList(dto);
        if (CollectionUtils.isNotEmpty(sTeamStaticListVos)) {
            log.info("==========团长销售统计订单列表=========="+ JsonUtils.objectToJson(sTeamStaticListVos));
            // Plain row export with no totals map; an empty list leads to the else branch and no
            // file.
            ExcelUtils.downloadExcel(response, "团长销售统计订单列表", "sheet1", sTeamStaticListVos, TeamSaleStaticListVo.class);
        } else {
            log.info("============导出内容为空==========");
        }
        return JsonResult.ok();
    }

    @ApiOperation("团长批量退款")
    @PostMapping("/teamBatchRefunds")
    public JsonResult teamBatchRefunds(@Validated @RequestBody TeamRefundDto teamRefundDto, HttpServletRequest request, HttpServletResponse response, BindingResult result) {
        log.info("==teamBatchRefunds teamRefundDto="+ JsonUtils.objectToJson(teamRefundDto));
        //修改前置订单为可退款
        sTeamSaleRefundService.updateRefundStatus(teamRefundDto);
        // The user id is read after the status update and passed only to the refund handler, which
        // runs second; if updateRefundStatus throws, the handler is never reached.
        String userId = getUserId(request);
        sTeamSaleRefundService.handerlerTeamRefund(teamRefundDto,userId);
        return JsonResult.ok();
    }

    @ApiOperation("是否能退款")
    @PostMapping("/isCanRefund")
    public JsonResult<Boolean> isCanRefund( HttpServletRequest request, HttpServletResponse response) {
        log.info("==isCanRefund isCanRefund==="+ DateUtils.getLongDateStr());
        // These defaults stand when no pay setting exists for the store: the result is false with
        // the "not in rest period" message.
        boolean isCanRefund = false;
        String msg = "非休市时间不能操作批量退单";
        try {
            PaySetVO paySetVO = sysParameterBkService.paySet(getStoreId(request));
            if(paySetVO != null){
                String startTime = paySetVO.getRestStartTime();
                // Appends seconds, so an HH:mm setting such as 22:30 becomes 22:30:00 before it is
                // joined to today's short date string and parsed.
                startTime = startTime+":00";
                long canRefundDateTime = DateUtils.getDateFromString(DateUtils.getShortDateStr() + " " + startTime,DateUtils.DATE_FORMAT_DATETIME).getTime();
                long nowTime = System.currentTimeMillis();
                // Example: with a rest start of 22:30, a call at 21:00 gives false with
                // "22:30之前不能操作批量退单", and a call at 22:45 gives true with "ok". The deadline always
                // uses today's date, so at 00:30 it is 22:30 of that same day and the result is
                // false again.
                if(nowTime >= canRefundDateTime){
                    isCanRefund = true;
                    msg = "ok";
                } else {
                    msg = paySetVO.getRestStartTime()+"之前不能操作批量退单";
                }
            }
        } catch (Exception e) {
            log.error("====是否退款异常=="+ ExceptionUtils.getFullStackTrace(e));
            isCanRefund = false;
            msg = "休市开始时间配置异常，不能操作批量退单";
        }
        // Always reports the success code; the outcome is carried in the boolean data and the
        // message, not in the status code.
        return JsonResult.build(CodeEnums.SUCCESS.getCode(),msg, isCanRefund);
    }

    @ApiOperation(value = "团长退款记录",notes = "团长退款记录")
    @PostMapping("/refundRecordList")
    public JsonResult<Pager<TeamSaleStaticRefundListVo>> teamRefundRecordList(HttpServletRequest request, @RequestBody TeamRefundRecordListRequestDTO dto) {
        Long storeId = getStoreId(request);
        dto.setStoreId(storeId+"");
        log.info("==TeamRefundRecordListRequestDTO===="+ JsonUtils.objectToJson(dto));
        PageModel<TeamSaleStaticRefundListVo> teamSaleStaticListVoPageModel = sTeamSaleStaticService.teamRefundRecordList(dto);
        return JsonResult.ok(teamSaleStaticListVoPageModel);
    }

    @ApiOperation(value = "团长销售刷新",notes = "团长销售刷新")
    @PostMapping("/teamRefreshList")
    public JsonResult<String> teamRefreshList( HttpServletRequest request,@RequestParam(value = "key",required = true)String key,@RequestParam(value = "createDates",required = true)String createDates) {
        log.info("==teamRefreshList==="+"createDates="+createDates);
        // Unless key equals the literal "teamRefreshList", the sync is skipped and the response is
        // ok with the data "fail".
        if(!"teamRefreshList".equals(key)){
            return JsonResult.ok("fail");
        }
        // createDates is passed through as given; how it is parsed and what text comes back are
        // decided by the sync service.
        String resultStr = sTeamSaleStatisticsSyncService.handerlerManualSyncTeamStatic(createDates);
        return  JsonResult.ok(resultStr);
    }

    @ApiOperation(value = "手动更改退款时间",notes = "手动更改退款时间")
    @PostMapping("/customRfuncTime")
    public JsonResult<String> customRfuncTime(@RequestParam(value = "refundTime",required = true)String refundTime) {
        log.info("==refundTime==="+refundTime);
        // Trims surrounding whitespace, stores the result in the controller's time field in place
        // of the default, and echoes it back. The parameter is required, so it cannot be missing
        // here.
        time = refundTime.trim();
        return  JsonResult.ok(time);
    }




    // Starts as 22:30:00 and is replaced by each customRfuncTime call. It is held on the
    // controller instance, not per request.
    private String time = "22:30:00";


}
