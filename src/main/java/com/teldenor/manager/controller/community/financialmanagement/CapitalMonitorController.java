/*
 * Returns the daily capital-monitoring report for the caller's store. The endpoint first stops on
 * binding errors. It then limits the query to the store id from the request and returns one page
 * from CapitalMonitorManagerService.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.CapitalMonitorManagerDTO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.CapitalMonitorManagerVO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.OnlinePaymentStatisticsInfoManagerVO;
import com.teldenor.manager.biz.community.financialmanagement.CapitalMonitorManagerService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.ParseException;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 资金监控(Controller)
 */
@RestController
@RequestMapping("/manager/community/fm/capitalMonitor")
@Api(value = "财务管理-资金监控", tags = { "财务管理-资金监控" })
public class CapitalMonitorController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(CapitalMonitorController.class);

    // Builds the report page; the controller adds only the validation check and the store id.
    @Resource
    CapitalMonitorManagerService capitalMonitorManagerService;

    @ApiOperation(value = "资金监控日报表", notes = "资金监控日报表")
    @PostMapping(value = "/getCapitalMonitorDailyReport")
    public JsonResult<PageModel<OnlinePaymentStatisticsInfoManagerVO>> getCapitalMonitorDailyReport(HttpServletRequest request, @RequestBody
    @Validated CapitalMonitorManagerDTO dto, BindingResult result) throws ParseException {
        // Checked before the store id is read, so bad input returns without calling the service.
        JsonResult jsonResult = getJsonResult(result);
        if (jsonResult != null){return jsonResult;}
        // The request's store id replaces any value in the body.
        Long storeId = getStoreId(request);
        dto.setStoreId(storeId);
        // The page is wrapped in a success result whether or not it holds any rows.
        PageModel<CapitalMonitorManagerVO> resultData = capitalMonitorManagerService.getCapitalMonitorDailyReport(dto);
        return JsonResult.ok(resultData);
    }
}
