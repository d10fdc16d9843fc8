/*
 * Notice list filter by ID, title fragment, show flag, level and creation window, paged from page
 * 1 with 10 rows by default.
 */
package com.teldenor.common.biz.pojo.request.manager.malls.query;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 公告列表查询
 */
@Data
public class NoticeQueryDTO {

    @ApiModelProperty(value = "公告ID")
    private String noticeId;

    @ApiModelProperty(value = "标题，模糊匹配")
    private String title;

    @ApiModelProperty(value = "是否显示 1 显示 0 隐藏")
    private Integer isShow;

    @ApiModelProperty(value = "优先级")
    private Integer level;

    /**
     * Text in the stated pattern: the bean itself does not check the format.
     */
    @ApiModelProperty(value = "创建开始时间 yyyy-MM-dd HH:mm:ss")
    private String startTime;

    @ApiModelProperty(value = "创建结束时间 yyyy-MM-dd HH:mm:ss")
    private String endTime;

    @ApiModelProperty(value = "页码，从1开始")
    private Integer currentPage = 1;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize = 10;
}
