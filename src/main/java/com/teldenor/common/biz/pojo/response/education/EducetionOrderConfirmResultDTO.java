/*
 * Reports a batch confirmation as success and failure counts plus the ids of the orders that
 * failed; nothing here ties failCount to the size of that list.
 */
package com.teldenor.common.biz.pojo.response.education;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 已完成订单确认结果
 */
@Data
public class EducetionOrderConfirmResultDTO {

    @ApiModelProperty(value = "确认成功数量")
    private Integer successCount;

    @ApiModelProperty(value = "确认失败数量")
    private Integer failCount;

    @ApiModelProperty(value = "确认失败的订单ID")
    private List<String> failOrderIds;
}
