/*
 * Holds one bill's editable fields together with the operator who changes it. It carries no
 * constraints, so every field may be null.
 */
package com.teldenor.common.biz.pojo.request.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 清单
 */
@ApiModel("清单")
@Data
public class BillDTO {

    @ApiModelProperty(value = "清单ID")
    private Long billId;

    @ApiModelProperty(value = "清单名称")
    private String billName;

    @ApiModelProperty(value = "商户ID")
    private Long billStoreId;

    @ApiModelProperty(value = "仓库ID")
    private Long billStoreRoomId;

    /**
     * Province, city and district are Long region IDs, not names, matching the same three fields
     * on drivers and warehouses.
     */
    @ApiModelProperty(value = "省")
    private Long billProvince;

    @ApiModelProperty(value = "市")
    private Long billCity;

    @ApiModelProperty(value = "区")
    private Long billArea;

    /**
     * A plain String whose layout this class does not fix.
     */
    @ApiModelProperty(value = "清单时间段")
    private String billDate;

    @ApiModelProperty(value = "清单类型")
    private Integer billType;

    @ApiModelProperty(value = "备注")
    private String billRemark;

    /**
     * Integer flag with two states, 0 and 1. Null is possible because no default is assigned.
     */
    @ApiModelProperty(value = "发货通知：0 待通知，1 已通知")
    private Integer isNoticeSuess;

    @ApiModelProperty(value = "操作人ID")
    private String operatorId;
}
