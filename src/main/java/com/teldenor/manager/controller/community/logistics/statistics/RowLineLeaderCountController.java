/*
 * Offers statistics on how many delivery points each line has, as a paged list and as an Excel
 * export. Both endpoints send the same query DTO to the statistics service, which returns a page
 * for listing and a flat list for export.
 */
package com.teldenor.manager.controller.community.logistics.statistics;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.logistics.statistics.DriverLineStatisticsQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.statistics.DriverLineStatisticsVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.logistics.statistics.LogisticsStaticsService;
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
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 线路配送点数统计
 */
@RestController("rowLineLeaderCountController")
@RequestMapping("/manager/community/logistics/rowlineleadercount")
@Api(value = "物流-清单", tags = "物流-清单")
public class RowLineLeaderCountController extends BaseController {

    /**
     * The only collaborator, used by both endpoints.
     */
    @Autowired
    private LogisticsStaticsService logisticsStaticsService;

    @ApiOperation(value = "【线路配送点数统计】【列表】", notes = "【线路配送点数统计】【列表】"
    )
    @PostMapping("/list")
    public JsonResult<PageModel<DriverLineStatisticsVO>> list(@RequestBody DriverLineStatisticsQueryDTO dto,HttpServletRequest request) {
        // The service's page is wrapped in a success result with no further checks.
        return JsonResult.ok(logisticsStaticsService.list(dto));
    }

    @ApiOperation(value = "【线路配送点数统计】【导出】", notes = "【线路配送点数统计】【导出】"
    )
    @PostMapping("/exprotList")
    public JsonResult<List<DriverLineStatisticsVO>> exprotList(@RequestBody DriverLineStatisticsQueryDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // Export uses a separate service call that returns every matching row rather than one
        // page.
        List<DriverLineStatisticsVO> list = logisticsStaticsService.exprotList(dto);
        // Null and empty results both end here with code -1, before anything is written to the
        // response.
        if (list==null||list.isEmpty()){
            return JsonResult.build(-1,"没有相关数据可导出");
        }
        // The sheet and file take the statistic's title, and the VO class is passed with the rows.
        ExcelUtils.downloadExcel(response, "线路配送点数统计", "线路配送点数统计", list, DriverLineStatisticsVO.class);
        return JsonResult.ok();
    }

}
