/*
 * Lombok data bean that identifies one supplier sale bill and the operator acting on it.
 */
package com.teldenor.common.biz.pojo.request.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 供应商销售清单
 */
@ApiModel("供应商销售清单")
@Data
public class SupplierSaleBillDTO {

    /**
     * Long wrapper, so null marks an absent bill ID.
     */
    @ApiModelProperty(value = "清单ID")
    private Long supplierSaleBillId;

    @ApiModelProperty(value = "操作人ID")
    private String operatorId;
}
