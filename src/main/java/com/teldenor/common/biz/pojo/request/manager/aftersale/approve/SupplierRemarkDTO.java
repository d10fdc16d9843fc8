/*
 * Updates the supplier remark and image path list on an after-sale, mirroring CustomerRemarkDTO
 * field for field; storeId is hidden from the API docs.
 */
package com.teldenor.common.biz.pojo.request.manager.aftersale.approve;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 售后详情：修改供应商备注与图片
 */
@Data
public class SupplierRemarkDTO {

    @ApiModelProperty(value = "商户ID", hidden = true)
    private Long storeId;

    @ApiModelProperty(value = "售后ID")
    private String aftersaleId;

    @ApiModelProperty(value = "备注")
    private String remark;

    @ApiModelProperty(value = "图片地址")
    private List<String> imgPathList;
}
