/*
 * Settings for generating bills from paid orders in one warehouse. It covers payment and pickup
 * time windows in epoch milliseconds, the drivers to include and a naming pattern.
 */
package com.teldenor.common.biz.pojo.request.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 清单生成配置
 */
@ApiModel("清单生成配置")
@Data
public class GeneratConfigInfoDTO {

    @ApiModelProperty(value = "仓库ID")
    private Long storeRoomId;

    @ApiModelProperty(value = "支付开始时间（毫秒）")
    private Long beginTime;

    @ApiModelProperty(value = "支付结束时间（毫秒）")
    private Long endTime;

    /**
     * Integer flag; no default, so null is possible.
     */
    @ApiModelProperty(value = "1 预售商品，0 非预售商品（优享）")
    private Integer preGoodType;

    @ApiModelProperty(value = "提货开始时间（毫秒）")
    private Long pickUpBeginTime;

    @ApiModelProperty(value = "提货结束时间（毫秒）")
    private Long pickUpEndTime;

    /**
     * May be null or empty; no constraint is declared.
     */
    @ApiModelProperty(value = "配送员ID列表")
    private List<Long> driverIds;

    /**
     * Going by the property text, a pattern such as "%m-%d %username" names each bill by month,
     * day and driver. No format check is declared here.
     */
    @ApiModelProperty(value = "清单名称格式：%m 月，%d 日，%username 配送员")
    private String billNameFormat;
}
