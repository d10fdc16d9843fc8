/*
 * Describes a flow line for the API and the Excel export, with eight ExcelColumn fields exported
 * as columns 1 to 8 in declaration order. Coded values are not exported: flowCategory (1 regular,
 * 2 direct pick), flowLineStatus (1 on, 0 off) and createTime in milliseconds. Their display forms
 * flowCategoryName, flowLineStatusName and createTimeString are exported instead. Stations are
 * nested as StationVO entries and are not exported either.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 流水线
 */
@ApiModel("流水线")
@Data
public class FlowLineVO {

    @ApiModelProperty(value = "流水线ID")
    private Long flowLineId;

    @ExcelColumn(value = "流水线编码", col = 1)
    @ApiModelProperty(value = "流水线编码")
    private String flowLineNo;

    @ExcelColumn(value = "流水线名称", col = 2)
    @ApiModelProperty(value = "流水线名称")
    private String flowLineName;

    /**
     * Only flowCategoryName reaches the sheet, so a category code appears there only if its name
     * field is filled as well.
     */
    @ApiModelProperty(value = "类别：1 常规，2 直拣")
    private Integer flowCategory;

    @ExcelColumn(value = "类别", col = 3)
    @ApiModelProperty(value = "类别")
    private String flowCategoryName;

    @ApiModelProperty(value = "仓库ID")
    private Long storeRoomId;

    @ExcelColumn(value = "所属仓库", col = 4)
    @ApiModelProperty(value = "所属仓库")
    private String storeRoomName;

    /**
     * Sort order is exported as a raw Integer in column 5.
     */
    @ExcelColumn(value = "排序", col = 5)
    @ApiModelProperty(value = "排序")
    private Integer flowLineSort;

    @ApiModelProperty(value = "状态：1 启用，0 禁用")
    private Integer flowLineStatus;

    @ExcelColumn(value = "状态", col = 6)
    @ApiModelProperty(value = "状态")
    private String flowLineStatusName;

    @ApiModelProperty(value = "商户ID")
    private Long storeId;

    @ApiModelProperty(value = "创建人ID")
    private String createUserId;

    @ApiModelProperty(value = "操作人ID")
    private String operatorUserId;

    @ApiModelProperty(value = "创建时间（毫秒）")
    private Long createTime;

    @ExcelColumn(value = "创建时间", col = 7)
    @ApiModelProperty(value = "创建时间")
    private String createTimeString;

    @ApiModelProperty(value = "修改时间（毫秒）")
    private Long updateTime;

    @ExcelColumn(value = "备注", col = 8)
    @ApiModelProperty(value = "备注")
    private String flowLineRemark;

    /**
     * The nested station list has no ExcelColumn, so exports carry no station data.
     */
    @ApiModelProperty(value = "工位列表")
    private List<StationVO> stationList;
}
