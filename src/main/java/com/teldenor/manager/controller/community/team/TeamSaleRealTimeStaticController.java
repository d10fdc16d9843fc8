/*
 * Serves the real-time team leader sales screens: a paged detail list, a totals summary and an
 * Excel export. Each handler first takes the store from the request through BaseController and
 * writes it into the DTO as a string, so the service sees that store and not any storeId sent in
 * the body. The export reuses one filter for both the row query and the totals query by copying
 * the detail DTO into a summation DTO. It then writes the rows and a totals block into the HTTP
 * response.
 */
package com.teldenor.manager.controller.community.team;

import cn.hutool.core.bean.BeanUtil;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.team.TeamSaleRealTimeStaticDetailRequestDTO;
import com.teldenor.common.biz.pojo.request.team.TeamSaleRealTimeStaticSummationRequestDTO;
import com.teldenor.common.biz.pojo.response.Pager;
import com.teldenor.common.biz.pojo.response.team.TeamSaleRealStaticListVo;
import com.teldenor.common.biz.pojo.response.team.TeamSummationVo;
import com.teldenor.common.biz.utils.ExcelUtils;
import com.teldenor.common.currency.utils.JsonUtils;
import com.teldenor.manager.biz.community.team.STeamSaleStaticService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * manager 团长销售统计
 */
@RestController
@RequestMapping("/manager/community/team/sale/real")
@Api(value = "团长实时销量", tags = {"团长实时销量"})
public class TeamSaleRealTimeStaticController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(TeamSaleRealTimeStaticController.class);
    // Shared by all three handlers; the export calls it twice, once for the rows and once for the
    // totals.
    @Autowired
    STeamSaleStaticService sTeamSaleStaticService;


    @ApiOperation(value = "团长实时销量列表",notes = "团长实时销量列表")
    @PostMapping("/detail")
    public JsonResult<Pager<TeamSaleRealStaticListVo>> teamSaleRealTimeStaticDetailList(HttpServletRequest request, @RequestBody TeamSaleRealTimeStaticDetailRequestDTO dto) {
        // Logs the body before storeId is overwritten, so the logged storeId is whatever the
        // client sent.
        log.info("==TeamSaleRealTimeStaticDetailRequestDTO===="+ JsonUtils.objectToJson(dto));
        Long storeId = getStoreId(request);
        dto.setStoreId(storeId+"");
        PageModel<TeamSaleRealStaticListVo> teamSaleRealTimeStaticListVoPageModel = sTeamSaleStaticService.teamSaleRealTimeStaticDetailList(dto);
        return JsonResult.ok(teamSaleRealTimeStaticListVoPageModel);
    }

    @ApiOperation(value = "团长实时销售合计信息",notes = "团长实时销售合计信息")
    @PostMapping("/summation")
    public JsonResult<TeamSummationVo> teamSaleRealTimeStatiSummation(HttpServletRequest request, @RequestBody TeamSaleRealTimeStaticSummationRequestDTO dto) {
        Long storeId = getStoreId(request);
        dto.setStoreId(storeId+"");
        // Unlike the detail list, this logs after storeId is set, so the log shows the store
        // actually queried.
        log.info("==TeamSaleRealTimeStaticDetailRequestDTO===="+ JsonUtils.objectToJson(dto));
        TeamSummationVo teamSummationVo = sTeamSaleStaticService.teamSaleRealTimeStatiSummation(dto);
        return JsonResult.ok(teamSummationVo);

    }

    @ApiOperation("导出")
    @PostMapping("/export")
    public JsonResult exportTeamSaleStaticDetailList(@Validated @RequestBody TeamSaleRealTimeStaticDetailRequestDTO dto, HttpServletRequest request, HttpServletResponse response, BindingResult result) {
        log.info("==exportTeamSaleStaticDetailList="+ JsonUtils.objectToJson(dto));
        Long storeId = getStoreId(request);
        dto.setStoreId(storeId+"");
        List<TeamSaleRealStaticListVo> teamSaleRealStaticListVos = sTeamSaleStaticService.exportTeamSaleRealTimeStaticDetailList(dto);

        //统计行
        TeamSaleRealTimeStaticSummationRequestDTO summationRequestDTO = new TeamSaleRealTimeStaticSummationRequestDTO();
        // The copy runs after storeId was set, so the totals cover the same store and the
        // same-named filter fields as the export rows; detail fields with no counterpart in the
        // summation DTO are not carried over.
        BeanUtil.copyProperties(dto,summationRequestDTO);
        log.info("=export summationRequestDTO="+ JsonUtils.objectToJson(summationRequestDTO));
        // Totals are fetched even when the row list is empty, and in that case they are not used.
        TeamSummationVo teamSummationVo = sTeamSaleStaticService.teamSaleRealTimeStatiSummation(summationRequestDTO);

        if (CollectionUtils.isNotEmpty(teamSaleRealStaticListVos)) {
            log.info("==========团长销售统计订单列表=========="+ JsonUtils.objectToJson(teamSaleRealStaticListVos));
            // A LinkedHashMap keeps the four total labels in insertion order: goods sold, sales
            // amount, team leaders with orders, then average price per customer.
            Map<String, Object> summationMap = new LinkedHashMap<>();
            summationMap.put("商品销售数量", teamSummationVo.getSummationGoodCount());
            summationMap.put("销售金额", teamSummationVo.getSummationActualAmount());
            summationMap.put("有订单团长数量", teamSummationVo.getHasOrderTeamCount());
            summationMap.put("平均客单价", teamSummationVo.getAveragePrice());

            // Writes the workbook straight into the response body; the ok result returned
            // afterwards is the method's value in both branches.
            ExcelUtils.downloadExcel(response, "团长实时订单列表", "sheet1", teamSaleRealStaticListVos, TeamSaleRealStaticListVo.class,summationMap);
        } else {
            // An empty export writes no file and still returns ok.
            log.info("============导出内容为空===========");
        }
        return JsonResult.ok();
    }





}
