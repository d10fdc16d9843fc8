/*
 * Per-head commission statistics row for API and Excel export across eleven columns: identity and
 * contact, province, city and district names, order count and sales, then the commission total
 * followed by its granted and ungranted parts.
 */
package com.teldenor.common.biz.pojo.response.bigdata;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

@Data
@ApiModel(value = "团长佣金统计VO")
public class HeadCommissionStatVO {

    @ExcelColumn(col = 1, value = "团长ID")
    @ApiModelProperty(value = "团长ID")
    private String headId;

    @ExcelColumn(col = 2, value = "团长姓名")
    @ApiModelProperty(value = "团长姓名")
    private String headName;

    @ExcelColumn(col = 3, value = "团长手机号")
    @ApiModelProperty(value = "团长手机号")
    private String headMobile;

    /**
     * The region fields hold names only, with none of the codes that StoreInfoDTO carries.
     */
    @ExcelColumn(col = 4, value = "省")
    @ApiModelProperty(value = "省")
    private String provinceName;

    @ExcelColumn(col = 5, value = "市")
    @ApiModelProperty(value = "市")
    private String cityName;

    @ExcelColumn(col = 6, value = "区")
    @ApiModelProperty(value = "区")
    private String districtName;

    @ExcelColumn(col = 7, value = "订单数")
    @ApiModelProperty(value = "订单数")
    private Integer orderCount;

    @ExcelColumn(col = 8, value = "销售金额")
    @ApiModelProperty(value = "销售金额")
    private BigDecimal saleAmount;

    /**
     * The three commission fields are set independently; this class does not compute the ungranted
     * amount as total minus granted, so any such relation depends on whoever fills them.
     */
    @ExcelColumn(col = 9, value = "佣金总额")
    @ApiModelProperty(value = "佣金总额")
    private BigDecimal commissionAmount;

    @ExcelColumn(col = 10, value = "已发放佣金")
    @ApiModelProperty(value = "已发放佣金")
    private BigDecimal grantedCommission;

    @ExcelColumn(col = 11, value = "未发放佣金")
    @ApiModelProperty(value = "未发放佣金")
    private BigDecimal ungrantedCommission;
}
