/*
 * Header of a supplier sale bill that carries only its id, which is also exported as col 1. Its
 * lines are SupplierSaleBillDetailVO rows that hold the same id.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 供应商销售清单
 */
@ApiModel("供应商销售清单")
@Data
public class SupplierSaleBillVO {

    @ExcelColumn(value = "清单ID", col = 1)
    @ApiModelProperty(value = "清单ID")
    private Long supplierSaleBillId;
}
