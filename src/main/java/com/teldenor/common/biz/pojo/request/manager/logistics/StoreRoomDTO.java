/*
 * Holds a warehouse's code, name, contacts, region, address, coordinates and status for a create
 * or an edit within a merchant. It declares no constraints, so each field may be null.
 */
package com.teldenor.common.biz.pojo.request.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 仓库
 */
@ApiModel("仓库")
@Data
public class StoreRoomDTO {

    /**
     * By the stated rule, null or any value of 0 or below is not an edit.
     */
    @ApiModelProperty(value = "仓库ID，大于0时为修改")
    private Long storeRoomId;

    @ApiModelProperty(value = "仓库编码")
    private String storeRoomNo;

    @ApiModelProperty(value = "仓库名称")
    private String storeRoomName;

    @ApiModelProperty(value = "仓库联系人")
    private String storeContactName;

    /**
     * Spelled storeContactMoblie as it stands; JSON keys must match it exactly.
     */
    @ApiModelProperty(value = "仓库联系人手机号")
    private String storeContactMoblie;

    @ApiModelProperty(value = "仓库联系人电话")
    private String storeContactPhone;

    /**
     * Province, city and district are Long region IDs, also used as filters in
     * StoreRoomPagerQueryDTO and DriverPagerQueryDTO.
     */
    @ApiModelProperty(value = "省")
    private Long storeRoomProvince;

    @ApiModelProperty(value = "市")
    private Long storeRoomCity;

    @ApiModelProperty(value = "区")
    private Long storeRoomArea;

    @ApiModelProperty(value = "详细地址")
    private String storeRoomAddress;

    /**
     * Latitude and longitude are BigDecimal, so a value such as 31.230416 keeps all its decimal
     * places.
     */
    @ApiModelProperty(value = "纬度")
    private BigDecimal storeRoomLat;

    @ApiModelProperty(value = "经度")
    private BigDecimal storeRoomLng;

    @ApiModelProperty(value = "状态：1 启用，0 禁用")
    private Integer storeRoomStatus;

    @ApiModelProperty(value = "商户ID")
    private Long storeId;

    @ApiModelProperty(value = "操作人ID")
    private String operatorId;
}
