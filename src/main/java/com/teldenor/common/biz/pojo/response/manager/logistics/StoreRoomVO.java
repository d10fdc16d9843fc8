/*
 * Full warehouse record with contact, address, coordinates, status, audit fields and its delivery
 * areas, used as an API response and as an export row. Several values come in pairs. Province,
 * city and area each have a Long code and a String name, status has an Integer flag and a display
 * name, and creation time has epoch milliseconds and a formatted string. For status and creation
 * time, only the String halves carry ExcelColumn. The province, city and area names are not
 * columns.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 仓库
 */
@ApiModel("仓库")
@Data
public class StoreRoomVO {

    @ApiModelProperty(value = "仓库ID")
    private Long storeRoomId;

    @ExcelColumn(value = "仓库编码", col = 1)
    @ApiModelProperty(value = "仓库编码")
    private String storeRoomNo;

    @ExcelColumn(value = "仓库名称", col = 2)
    @ApiModelProperty(value = "仓库名称")
    private String storeRoomName;

    @ExcelColumn(value = "仓库联系人", col = 3)
    @ApiModelProperty(value = "仓库联系人")
    private String storeContactName;

    @ExcelColumn(value = "联系人手机号", col = 4)
    @ApiModelProperty(value = "联系人手机号")
    private String storeContactMoblie;

    @ExcelColumn(value = "联系人电话", col = 5)
    @ApiModelProperty(value = "联系人电话")
    private String storeContactPhone;

    /**
     * Long region code paired with storeRoomProvinceName. Both fields carry the same Swagger
     * label, so only the type tells them apart in the docs, and the same code-plus-name pattern
     * repeats for city and area.
     */
    @ApiModelProperty(value = "省")
    private Long storeRoomProvince;

    @ApiModelProperty(value = "省")
    private String storeRoomProvinceName;

    @ApiModelProperty(value = "市")
    private Long storeRoomCity;

    @ApiModelProperty(value = "市")
    private String storeRoomCityName;

    @ApiModelProperty(value = "区")
    private Long storeRoomArea;

    @ApiModelProperty(value = "区")
    private String storeRoomAreaName;

    @ExcelColumn(value = "详细地址", col = 6)
    @ApiModelProperty(value = "详细地址")
    private String storeRoomAddress;

    /**
     * Latitude and longitude are held as BigDecimal, which keeps their decimal digits exact.
     */
    @ApiModelProperty(value = "纬度")
    private BigDecimal storeRoomLat;

    @ApiModelProperty(value = "经度")
    private BigDecimal storeRoomLng;

    @ApiModelProperty(value = "状态：1 启用，0 禁用")
    private Integer storeRoomStatus;

    @ExcelColumn(value = "状态", col = 7)
    @ApiModelProperty(value = "状态")
    private String storeRoomStatusName;

    @ApiModelProperty(value = "商户ID")
    private Long storeId;

    @ApiModelProperty(value = "创建人ID")
    private String createUserId;

    @ApiModelProperty(value = "操作人ID")
    private String operatorUserId;

    @ApiModelProperty(value = "创建时间（毫秒）")
    private Long createTime;

    @ExcelColumn(value = "创建时间", col = 8)
    @ApiModelProperty(value = "创建时间")
    private String createTimeString;

    @ApiModelProperty(value = "修改时间（毫秒）")
    private Long updateTime;

    /**
     * Nested delivery areas. Each StoreRoomAreaVO also carries its own storeRoomId.
     */
    @ApiModelProperty(value = "仓库配送区域")
    private List<StoreRoomAreaVO> areaList;
}
