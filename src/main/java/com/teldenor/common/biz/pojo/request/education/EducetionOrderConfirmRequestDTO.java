/*
 * Carries the completed orders imported from a spreadsheet so the supplier can confirm them all in
 * one request.
 */
package com.teldenor.common.biz.pojo.request.education;

import com.teldenor.common.biz.pojo.response.education.ExportConfirmOrderListVO;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 供应商已完成订单确认
 */
@Data
public class EducetionOrderConfirmRequestDTO {

    @ApiModelProperty(value = "导入的已完成订单")
    private List<ExportConfirmOrderListVO> confirmExcelDataList;
}
