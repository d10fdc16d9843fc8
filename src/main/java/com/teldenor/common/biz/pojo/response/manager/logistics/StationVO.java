/*
 * Full workstation record on a flow line, used as an API response and as an export row. Its five
 * ExcelColumn fields run from col 1 to 5. The ids, creator, operator and audit times are not
 * columns.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 工位
 */
@ApiModel("工位")
@Data
public class StationVO {

    @ApiModelProperty(value = "工位ID")
    private Long stationId;

    @ApiModelProperty(value = "流水线ID")
    private Long flowLineId;

    @ExcelColumn(value = "工位编码", col = 1)
    @ApiModelProperty(value = "工位编码")
    private String stationNo;

    @ExcelColumn(value = "工位人员", col = 2)
    @ApiModelProperty(value = "工位人员")
    private String stationUserName;

    /**
     * Sort key as Integer, which may be null, so any sort on it needs a null-aware comparator.
     */
    @ExcelColumn(value = "排序", col = 3)
    @ApiModelProperty(value = "排序")
    private Integer stationSort;

    @ExcelColumn(value = "状态：1 启用，0 禁用", col = 4)
    @ApiModelProperty(value = "状态：1 启用，0 禁用")
    private Integer stationStatus;

    @ExcelColumn(value = "备注", col = 5)
    @ApiModelProperty(value = "备注")
    private String stationRemark;

    @ApiModelProperty(value = "仓库ID")
    private Long storeRoomId;

    @ApiModelProperty(value = "创建人ID")
    private String createUserId;

    @ApiModelProperty(value = "操作人ID")
    private String operatorUserId;

    /**
     * createTime and updateTime are epoch milliseconds held as Long.
     */
    @ApiModelProperty(value = "创建时间（毫秒）")
    private Long createTime;

    @ApiModelProperty(value = "修改时间（毫秒）")
    private Long updateTime;
}
