/*
 * Pairs a supplier salesperson's member ID with the nickname shown for them.
 */
package com.teldenor.common.biz.pojo.response.supplier;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 供应商业务员
 */
@Data
public class SaleManVO {

    @ApiModelProperty(value = "业务员会员ID")
    private String memberId;

    @ApiModelProperty(value = "业务员昵称")
    private String memberName;
}
