/*
 * Returns online payment statistics for the caller's store, one page at a time. It stops on
 * binding errors reported by getJsonResult and replaces the query's store id with the one from the
 * request. It then wraps the page from OnlinePaymentStatisticsService in a success result.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.PaymentStatisticsListManagerDTO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.OnlinePaymentStatisticsInfoManagerVO;
import com.teldenor.manager.biz.community.financialmanagement.OnlinePaymentStatisticsService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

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
 * 在线支付统计列表(Controller)
 */
@RestController
@RequestMapping("/manager/community/fm/refund")
@Api(value = "财务管理-在线支付统计列表", tags = { "财务管理-在线支付统计列表" })
public class OnlinePaymentStatisticsController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(OnlinePaymentStatisticsController.class);

    // Injected by type; the controller's only collaborator.
    @Autowired
    OnlinePaymentStatisticsService onlinePaymentStatisticsService;

    // Mapped under this controller's /refund base path.
    @ApiOperation(value = "支付统计列表", notes = "支付统计列表")
    @PostMapping(value = "/paymentStatisticsList")
    public JsonResult<PageModel<OnlinePaymentStatisticsInfoManagerVO>> paymentStatisticsList(HttpServletRequest request, @RequestBody
    @Validated PaymentStatisticsListManagerDTO dto, BindingResult result) {
        // A non-null result from the base controller becomes the response, and the query is
        // skipped.
        JsonResult jsonResult = getJsonResult(result);
        if (jsonResult != null){return jsonResult;}
        // The store id comes from the request, so a store id in the body never reaches the
        // service.
        Long storeId = getStoreId(request);
        dto.setStoreId(storeId);
        // An empty page is still reported as a success.
        PageModel<OnlinePaymentStatisticsInfoManagerVO> resultData = onlinePaymentStatisticsService.paymentStatisticsList(dto);
        return JsonResult.ok(resultData);
    }

}
