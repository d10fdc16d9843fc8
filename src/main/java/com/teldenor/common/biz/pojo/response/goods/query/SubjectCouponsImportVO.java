/*
 * Reports the outcome of a redemption-code import: how many codes succeeded, how many failed, and
 * which codes failed, such as duplicates.
 */
package com.teldenor.common.biz.pojo.response.goods.query;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 兑换码导入结果
 */
@ApiModel("兑换码导入结果")
@Data
public class SubjectCouponsImportVO {

    @ApiModelProperty("导入成功条数")
    private Integer successCount;

    @ApiModelProperty("导入失败条数")
    private Integer failCount;

    @ApiModelProperty("导入失败的兑换码（如重复）")
    private List<String> failCoupons;
}
