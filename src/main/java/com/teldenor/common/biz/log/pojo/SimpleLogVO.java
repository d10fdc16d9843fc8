/*
 * One log row as returned by SimpleLogQueryHandler, filled by property copy from
 * SEntityModifyLogs, so field names must stay aligned with that entity.
 */
package com.teldenor.common.biz.log.pojo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 修改日志
 */
@ApiModel("修改日志")
@Data
public class SimpleLogVO {

    @ApiModelProperty("日志ID")
    private Long logId;

    @ApiModelProperty("业务类型：见LogType")
    private Integer businessType;

    @ApiModelProperty("实体类名")
    private String entityName;

    @ApiModelProperty("实体ID")
    private Long entityId;

    @ApiModelProperty("修改内容")
    private String entityDesc;

    /**
     * JSON text of the changed fields' old values, keyed by field name.
     */
    @ApiModelProperty("修改前")
    private String previousValDesc;

    @ApiModelProperty("修改后")
    private String currentValDesc;

    @ApiModelProperty("1新增，2修改")
    private Integer type;

    @ApiModelProperty("商户ID")
    private Long storeId;

    @ApiModelProperty("操作人ID")
    private String updateUser;

    @ApiModelProperty("操作人姓名")
    private String updateUserName;

    @ApiModelProperty("操作时间（毫秒）")
    private Long updateTime;
}
