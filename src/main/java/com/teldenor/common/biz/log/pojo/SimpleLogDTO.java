/*
 * Filter and paging input for SimpleLogQueryHandler.querySimpleLogs. Null or empty filters are
 * ignored, and all the others must match together.
 */
package com.teldenor.common.biz.log.pojo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * 修改日志查询
 */
@ApiModel("修改日志查询")
@Data
public class SimpleLogDTO {

    @ApiModelProperty("业务类型：见LogType")
    private Integer logType;

    @ApiModelProperty("实体类名")
    private List<String> entities;

    @ApiModelProperty("实体ID")
    private List<Long> entityIds;

    /**
     * Each entry matches rows with that class name and one of its ids. Entries are ORed together,
     * and an entry with an empty id list is skipped.
     */
    @ApiModelProperty("实体类名及其实体ID，类名与ID成对匹配")
    private Map<String, List<Long>> entityIdMap;

    /**
     * Values below 1, or null, are replaced by defaults that the query handler writes back here.
     */
    @ApiModelProperty("当前页，从1开始，默认1")
    private Integer currentPage;

    @ApiModelProperty("每页条数，默认10")
    private Integer pageSize;
}
