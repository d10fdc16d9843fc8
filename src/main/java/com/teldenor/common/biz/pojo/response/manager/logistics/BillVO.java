/*
 * Describes a logistics bill for both the API and the Excel export. Only billId, billName,
 * billDate and billRemark carry ExcelColumn, as columns 1 to 4, so the sheet shows those four
 * fields and drops the rest. Province, city and district are each kept twice, once as a Long code
 * and once as a name.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 清单
 */
@ApiModel("清单")
@Data
public class BillVO {

    @ExcelColumn(value = "清单ID", col = 1)
    @ApiModelProperty(value = "清单ID")
    private Long billId;

    @ExcelColumn(value = "清单名称", col = 2)
    @ApiModelProperty(value = "清单名称")
    private String billName;

    /**
     * The time range is one display String, unlike the create and update times, which are
     * millisecond Longs.
     */
    @ExcelColumn(value = "清单时间段", col = 3)
    @ApiModelProperty(value = "清单时间段")
    private String billDate;

    @ApiModelProperty(value = "商户ID")
    private Long billStoreId;

    @ApiModelProperty(value = "仓库ID")
    private Long billStoreRoomId;

    @ApiModelProperty(value = "省")
    private Long billProvince;

    /**
     * Each name field carries the same Swagger label as its Long code field, so the two are told
     * apart only by type and name.
     */
    @ApiModelProperty(value = "省")
    private String billProvinceName;

    @ApiModelProperty(value = "市")
    private Long billCity;

    @ApiModelProperty(value = "市")
    private String billCityName;

    @ApiModelProperty(value = "区")
    private Long billArea;

    @ApiModelProperty(value = "区")
    private String billAreaName;

    @ApiModelProperty(value = "清单类型")
    private Integer billType;

    @ExcelColumn(value = "备注", col = 4)
    @ApiModelProperty(value = "备注")
    private String billRemark;

    @ApiModelProperty(value = "发货通知：0 待通知，1 已通知")
    private Integer isNoticeSuess;

    @ApiModelProperty(value = "创建人ID")
    private String createUserId;

    @ApiModelProperty(value = "操作人ID")
    private String operatorUserId;

    /**
     * Create and update times are epoch milliseconds and are not exported.
     */
    @ApiModelProperty(value = "创建时间（毫秒）")
    private Long createTime;

    @ApiModelProperty(value = "修改时间（毫秒）")
    private Long updateTime;
}
