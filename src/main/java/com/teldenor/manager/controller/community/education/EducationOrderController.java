/*
 * Admin endpoints for education orders, all backed by the remote order center through
 * OrderCenterFeignClient. The list and detail requests are logged as JSON and forwarded unchanged.
 * Three import endpoints parse an uploaded Excel file into row objects with ExcelUtils. They wrap
 * a non-empty row list in a request DTO and send it on; an empty parse returns a plain ok without
 * any remote call. The export endpoint fetches the full list remotely and streams it back as an
 * Excel download.
 */
package com.teldenor.manager.controller.community.education;

import com.teldenor.common.biz.feginclient.education.OrderCenterFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.education.EducationSupplierRefundDTO;
import com.teldenor.common.biz.pojo.request.education.EducetionOrderConfirmRequestDTO;
import com.teldenor.common.biz.pojo.request.education.EducetionOrderDetailRequestDTO;
import com.teldenor.common.biz.pojo.request.education.EducetionOrderRequestDTO;
import com.teldenor.common.biz.pojo.response.Pager;
import com.teldenor.common.biz.pojo.response.education.EducationOrderDetailVo;
import com.teldenor.common.biz.pojo.response.education.EducationOrderListVo;
import com.teldenor.common.biz.pojo.response.education.EducetionOrderConfirmResultDTO;
import com.teldenor.common.biz.pojo.response.education.ExportConfirmOrderListVO;
import com.teldenor.common.biz.pojo.response.education.ExportSupplierRefundExcelRecordVO;
import com.teldenor.common.biz.utils.ExcelUtils;
import com.teldenor.common.currency.utils.JsonUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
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
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/manager/community/education/order")
@Api(value = "订单-课代表", tags = {"订单-课代表"})
public class EducationOrderController {
    private static final Logger log = LoggerFactory.getLogger(EducationOrderController.class);

    // The only collaborator here. Every endpoint's data or result comes from a call on this
    // client.
    @Autowired
    OrderCenterFeignClient orderCenterFeignClient;

    @ApiOperation(value = "花生课代表后台订单列表", notes = "花生课代表后台订单列表")
    @PostMapping("/list")
    public JsonResult<Pager<EducationOrderListVo>> operatorCommissionDetail(HttpServletRequest request, @RequestBody EducetionOrderRequestDTO dto) {
        log.info("==EducetionOrderRequestDTO===="+JsonUtils.objectToJson(dto));
        JsonResult<Pager<EducationOrderListVo>> pagerJsonResult = orderCenterFeignClient.operatorCommissionDetail(dto);
        return pagerJsonResult;
    }

    @ApiOperation(value = "花生课代表订单明细", notes = "花生课代表订单明细")
    @PostMapping("/orderDetail")
    public JsonResult<EducationOrderDetailVo> getEducationOrderDetail(HttpServletRequest request, @RequestBody EducetionOrderDetailRequestDTO dto) {
        log.info("===getEducationOrderDetail="+JsonUtils.objectToJson(dto));
        JsonResult<EducationOrderDetailVo> educationOrderDetail = orderCenterFeignClient.getEducationOrderDetail(dto);
        return educationOrderDetail;
    }

    @ApiOperation("导入供应商已完成订单")
    @PostMapping("/importFinishExcel")
    public JsonResult importFinishExcel(@RequestParam("file") MultipartFile file) throws IOException {
        // 解析excel
        List<ExportConfirmOrderListVO> excelList = ExcelUtils.readDataExcel(file, ExportConfirmOrderListVO.class);
        // The whole parsed row list is serialized into the log, so log size grows with the number
        // of rows in the file.
        log.info("importFinishExcel="+ JsonUtils.objectToJson(excelList));
        // A null or empty parse skips the remote confirm and reports ok, so an empty sheet is not
        // treated as an error.
        if(CollectionUtils.isNotEmpty(excelList)){
            EducetionOrderConfirmRequestDTO educetionOrderConfirmRequestDTO = new EducetionOrderConfirmRequestDTO();
            educetionOrderConfirmRequestDTO.setConfirmExcelDataList(excelList);
            JsonResult<EducetionOrderConfirmResultDTO> educetionOrderConfirmResultDTOJsonResult = null;
            try {
                educetionOrderConfirmResultDTOJsonResult = orderCenterFeignClient.educationOrderConfirm(educetionOrderConfirmRequestDTO);
            }catch (Exception e){
                log.info("==importFinishExcel导入异常==="+ ExceptionUtils.getFullStackTrace(e));
                // Remote failures are logged with the full stack trace and then rethrown with the
                // cause kept. The caller therefore gets an exception rather than a null result.
                throw new IllegalStateException("importFinishExcel order confirm failed", e);
            }
            // On a normal return, the remote result passes through, including any business failure
            // code inside it.
            return educetionOrderConfirmResultDTOJsonResult;
        }
        return JsonResult.ok();
    }

    @ApiOperation("导入供应商部分退款订单")
    @PostMapping("/importSupplierPartRefundExcel")
    public JsonResult importSupplierPartRefundExcel(@RequestParam("file") MultipartFile file) throws IOException {
        // 解析excel
        List<ExportSupplierRefundExcelRecordVO> excelList = ExcelUtils.readDataExcel(file, ExportSupplierRefundExcelRecordVO.class);
        log.info("importSupplierPartRefundExcel="+ JsonUtils.objectToJson(excelList));
        if(CollectionUtils.isNotEmpty(excelList)){
            //1 全额退款  2 部分退款
            EducationSupplierRefundDTO educationSupplierRefundDTO = new EducationSupplierRefundDTO();
            // Partial-refund import. The full-refund endpoint below uses the same DTO, row type
            // and remote call, and differs only in sending 1 here.
            educationSupplierRefundDTO.setRefundStatus(2);//1 全额退款  2 部分退款
            educationSupplierRefundDTO.setExportSupplierRefundOrderVOList(excelList);
            // Unlike the confirm import, exceptions from this call are not caught here and
            // propagate to the caller.
            return  orderCenterFeignClient.educationSupplierOrderRefund(educationSupplierRefundDTO);

        }
        return JsonResult.ok();
    }

    @ApiOperation("导入供应商部分退款订单")
    @PostMapping("/importSupplierAllRefundExcel")
    public JsonResult importSupplierAllRefundExcel(@RequestParam("file") MultipartFile file) throws IOException {
        // 解析excel
        List<ExportSupplierRefundExcelRecordVO> excelList = ExcelUtils.readDataExcel(file, ExportSupplierRefundExcelRecordVO.class);
        log.info("importSupplierAllRefundExcel="+ JsonUtils.objectToJson(excelList));
        if(CollectionUtils.isNotEmpty(excelList)){
            EducationSupplierRefundDTO educationSupplierRefundDTO = new EducationSupplierRefundDTO();
            // Status 1 marks a full refund. Apart from this value, the flow matches the
            // partial-refund import: empty rows return ok, and non-empty rows go to the remote
            // refund.
            educationSupplierRefundDTO.setRefundStatus(1);//1 全额退款  2 部分退款
            educationSupplierRefundDTO.setExportSupplierRefundOrderVOList(excelList);
            return orderCenterFeignClient.educationSupplierOrderRefund(educationSupplierRefundDTO);
        }
        return JsonResult.ok();
    }

    @ApiOperation("导出")
    @PostMapping("/export")
    public JsonResult export(@Validated @RequestBody EducetionOrderRequestDTO educetionOrderRequestDTO, HttpServletRequest request, HttpServletResponse response, BindingResult result) {
        log.info("educetionOrderRequestDTO="+JsonUtils.objectToJson(educetionOrderRequestDTO));
        // Uses the same filter DTO type as the paged list, but calls the export operation, which
        // returns a plain list rather than a pager.
        JsonResult<List<EducationOrderListVo>> pagerJsonResult = orderCenterFeignClient.exportEducationCommissions(educetionOrderRequestDTO);
        List<EducationOrderListVo> dataSuc = pagerJsonResult.getDataSuc();
        // A null data list means nothing is written to the response. An empty but non-null list
        // still goes to downloadExcel.
        if(dataSuc != null){
            log.info("========== 花生课代表销售订单 =========="+JsonUtils.objectToJson(dataSuc));
            // Writes the rows into the servlet response as a file with this title and a single
            // sheet named sheet1, using EducationOrderListVo as the column model.
            ExcelUtils.downloadExcel(response,"花生课代表销售订单","sheet1",dataSuc, EducationOrderListVo.class);
        }else{
            log.info("============导出内容为空==========");
        }
        // The endpoint answers ok whether or not a file was written.
        return JsonResult.ok();
    }
}
