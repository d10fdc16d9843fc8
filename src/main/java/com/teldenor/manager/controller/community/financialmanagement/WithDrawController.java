/*
 * Serves the withdrawal-request screens: paged list, totals, single and batch audit, detail and
 * Excel export. Every endpoint except detail branches on accountType. Type 1 goes to
 * WithDrawYxManagerService or the wallet client's ForNewWallet methods, type 2 goes to
 * WithDrawManagerService or the wallet client's other methods, and any other value returns
 * PARA_ERR with "钱包类型错误". List, totals and export first overwrite the body's storeId with the
 * request's store. The audits stamp the request's user id as auditor and check the target status
 * and reject reason before calling the wallet client.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.financialmanagement.WithDrawStatusEnum;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.IDParam;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.WithDrawAuditDTO;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.WithDrawBatchAuditDTO;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.WithDrawListManagerDTO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.WithDrawExportVO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.WithDrawManagerVO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.WithDrawSumVO;
import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement.WithDrawVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.financialmanagement.WithDrawManagerService;
import com.teldenor.manager.biz.community.financialmanagement.WithDrawYxManagerService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.feginclient.WalletFeignClient;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/manager/community/fm/withdraw")
@Api(value = "财务管理-提现申请记录", tags = {"财务管理-提现申请记录"})
public class WithDrawController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(WithDrawController.class);

    // The remote wallet service performs the audits and returns details, while the two services
    // below serve list, totals and export, one per account type.
    @Resource
    private WalletFeignClient walletFeignClient;
    @Resource
    private WithDrawManagerService withDrawManagerService;
    @Resource
    private WithDrawYxManagerService withDrawYxManagerService;

    /**
     * 提现申请列表
     */
    @ApiOperation(value = "提现申请列表", notes = "提现申请列表")
    @PostMapping("/withDrawList")
    public JsonResult<PageModel<WithDrawManagerVO>> withDrawList(
            HttpServletRequest request,
            @RequestBody @Validated WithDrawListManagerDTO dto,
            BindingResult result) throws ParseException {
        Long storeId = getStoreId(request);
        dto.setStoreId(storeId);
        // Example: accountType 1 is read through WithDrawYxManagerService, 2 through
        // WithDrawManagerService, and 3 falls to the PARA_ERR branch; getWithDrawTotal and export
        // use the same mapping.
        if (1 == dto.getAccountType()) {
            PageModel<WithDrawManagerVO> returnData = withDrawYxManagerService.withDrawList(dto);
            return JsonResult.ok(returnData);
        }else if (2 == dto.getAccountType()) {
            PageModel<WithDrawManagerVO> returnData = withDrawManagerService.withDrawList(dto);
            return JsonResult.ok(returnData);
        } else {
            return JsonResult.build(CodeEnums.PARA_ERR.getCode(), "钱包类型错误");
        }
    }

    /**
     * 提现统计
     */
    @ApiOperation(value = "获取提现统计", notes = "获取提现统计")
    @PostMapping("/getWithDrawTotal")
    public JsonResult<WithDrawSumVO> getWithDrawTotal(HttpServletRequest request,
                                                      @RequestBody @Validated WithDrawListManagerDTO dto,
                                                      BindingResult result) throws ParseException {
        Long storeId = getStoreId(request);
        dto.setStoreId(storeId);
        if (1 == dto.getAccountType()) {
            WithDrawSumVO returnData = withDrawYxManagerService.getWithDrawTotal(dto);
            return JsonResult.ok(returnData);
        }else if (2 == dto.getAccountType()) {
            WithDrawSumVO returnData = withDrawManagerService.getWithDrawTotal(dto);
            return JsonResult.ok(returnData);
        } else {
            return JsonResult.build(CodeEnums.PARA_ERR.getCode(), "钱包类型错误");
        }
    }

    /**
     * 提现审核
     */
    @ApiOperation(value = "提现审核", notes = "提现审核")
    @PostMapping("/withDrawAudit")
    public JsonResult<Boolean> withDrawAudit(HttpServletRequest request,
                                             @RequestBody @Validated WithDrawAuditDTO dto,
                                             BindingResult result) {
        // Binding errors from the validated body end the request here, before the auditor is set
        // or the wallet is called.
        JsonResult validResult = getJsonResult(result);
        if (validResult != null) {
            return validResult;
        }

        String memberId = getUserId(request);
        dto.setAuditor(memberId);

        // Single audit accepts three target statuses: reject, waiting for transfer and offline
        // transfer; the batch audit below accepts only the first two.
        List<Integer> enableStatus = new ArrayList<>();
        enableStatus.add(WithDrawStatusEnum.AUDIT_REJECT.getCode());
        enableStatus.add(WithDrawStatusEnum.WATTING_TRANSFER.getCode());
        enableStatus.add(WithDrawStatusEnum.TRANSFER_OFFLINE.getCode());

        // A null auditStatus is not in the list, so it is refused here and the equals call below
        // never sees null.
        if (!enableStatus.contains(dto.getAuditStatus())) {
            return JsonResult.build(CodeEnums.PARA_ERR.getCode(), "无效的审核状态");
        }

        // StringUtils.isEmpty treats both null and "" as missing, so a reject needs a reason of at
        // least one character; a string of only spaces passes.
        if (dto.getAuditStatus().equals(WithDrawStatusEnum.AUDIT_REJECT.getCode())
                && StringUtils.isEmpty(dto.getRejectReson())) {
            return JsonResult.build(CodeEnums.PARA_ERR.getCode(), "提现拒绝原因不能为空");
        }
        // The wallet client's result, success or failure, is returned as it is, with nothing
        // re-checked or logged here.
        if (1 == dto.getAccountType()) {
            JsonResult<Boolean> jsonResult = walletFeignClient.withDrawAuditForNewWallet(dto);
            return jsonResult;
        }else if (2 == dto.getAccountType()) {
            JsonResult<Boolean> jsonResult = walletFeignClient.withDrawAudit(dto);
            return jsonResult;
        } else {
            return JsonResult.build(CodeEnums.PARA_ERR.getCode(), "钱包类型错误");
        }
    }

    /**
     * 提现批量审核
     */
    @ApiOperation(value = "提现批量审核", notes = "提现批量审核")
    @PostMapping("/withDrawBatchAudit")
    public JsonResult<Boolean> withDrawBatchAudit(HttpServletRequest request,
                                                  @RequestBody @Validated WithDrawBatchAuditDTO dto,
                                                  BindingResult result) {
        JsonResult validResult = getJsonResult(result);
        if (validResult != null) {
            return validResult;
        }

        // The auditor is stamped from the request's user id, replacing any auditor sent in the
        // body.
        String memberId = getUserId(request);
        dto.setAuditor(memberId);

        // TRANSFER_OFFLINE is not accepted in batch, so a batch request asking for offline
        // transfer fails with "无效的审核状态" before any wallet call.
        List<Integer> enableStatus = new ArrayList<>();
        enableStatus.add(WithDrawStatusEnum.AUDIT_REJECT.getCode());
        enableStatus.add(WithDrawStatusEnum.WATTING_TRANSFER.getCode());

        if (!enableStatus.contains(dto.getAuditStatus())) {
            return JsonResult.build(CodeEnums.PARA_ERR.getCode(), "无效的审核状态");
        }

        if (dto.getAuditStatus().equals(WithDrawStatusEnum.AUDIT_REJECT.getCode())
                && StringUtils.isEmpty(dto.getRejectReson())) {
            return JsonResult.build(CodeEnums.PARA_ERR.getCode(), "提现拒绝原因不能为空");
        }

        if (1 == dto.getAccountType()) {
            JsonResult<Boolean> jsonResult = walletFeignClient.withDrawBatchAuditForNewWallet(dto);
            return jsonResult;
        }else if (2 == dto.getAccountType()) {
            JsonResult<Boolean> jsonResult = walletFeignClient.WithDrawBatchAudit(dto);
            return jsonResult;
        } else {
            return JsonResult.build(CodeEnums.PARA_ERR.getCode(), "钱包类型错误");
        }

    }

    @ApiOperation(value = "获取提现详情", notes = "获取提现详情")
    @PostMapping("/getWithDrawDetail")
    public JsonResult<WithDrawVO> getWithDrawDetail(
            HttpServletRequest request,
            @RequestBody @Validated IDParam dto,
            BindingResult result) {
        // Only the id is checked and forwarded to the mini-program detail call; no store or
        // account type is added, so this endpoint does not branch by wallet.
        JsonResult validResult = getJsonResult(result);
        if (validResult != null) {
            return validResult;
        }

        JsonResult<WithDrawVO> jsonResult = walletFeignClient.getWithDrawDetailForMiniProgram(dto);

        return jsonResult;
    }

    /**
     * 导出所有的数据列表
     */
    @ApiOperation(value = "导出提现申请列表", notes = "导出提现申请列表")
    @PostMapping("/export")
    public JsonResult export(HttpServletRequest request, HttpServletResponse response,
                             @RequestBody @Validated WithDrawListManagerDTO dto,
                             BindingResult result) {
        Long storeId = getStoreId(request);
        dto.setStoreId(storeId);
        // The account type is rejected before any query, so an invalid type never reaches the
        // services or writes to the response.
        if (1 != dto.getAccountType() && 2 != dto.getAccountType()) {
            return JsonResult.build(CodeEnums.PARA_ERR.getCode(), "钱包类型错误");
        }
        if (1 == dto.getAccountType()) {
            List<WithDrawExportVO> voList = withDrawYxManagerService.getWithDrawExportList(dto);
            // The Excel file, named "提现申请清单" with one sheet named "sheet1", is written to the
            // servlet response through ExcelUtils, with WithDrawExportVO as the row class.
            ExcelUtils.downloadExcel(response, "提现申请清单", "sheet1", voList, WithDrawExportVO.class);
        } else if (2 == dto.getAccountType()) {
            List<WithDrawExportVO> voList = withDrawManagerService.getWithDrawExportList(dto);
            ExcelUtils.downloadExcel(response, "提现申请清单", "sheet1", voList, WithDrawExportVO.class);
        }
        // The ok result is returned only after the file has been written to the response.
        return JsonResult.ok();
    }


}
