/*
 * Supplier refund import: one refund type applied to a batch of imported spreadsheet rows, where 1
 * means full and 2 means partial refund.
 */
package com.teldenor.common.biz.pojo.request.education;

import com.teldenor.common.biz.pojo.response.education.ExportSupplierRefundExcelRecordVO;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 供应商退款导入
 */
@Data
public class EducationSupplierRefundDTO {

    @ApiModelProperty(value = "退款类型 1 全额退款 2 部分退款")
    private Integer refundStatus;

    @ApiModelProperty(value = "导入的退款订单")
    private List<ExportSupplierRefundExcelRecordVO> exportSupplierRefundOrderVOList;
}
