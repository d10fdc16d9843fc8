/*
 * Announcement entry with title, content, priority level, sort value and show/delete flags, all
 * held as plain data for Swagger-documented responses.
 */
package com.teldenor.common.biz.pojo.response.manager.malls;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 公告
 */
@ApiModel("公告")
@Data
public class NoticeVO {

    @ApiModelProperty(value = "公告ID")
    private String noticeId;

    @ApiModelProperty(value = "标题")
    private String title;

    @ApiModelProperty(value = "内容")
    private String content;

    @ApiModelProperty(value = "优先级")
    private Integer level;

    /**
     * Higher values come first, so order by this field descending.
     */
    @ApiModelProperty(value = "排序，越大越靠前")
    private Integer sort;

    @ApiModelProperty(value = "是否显示 1 显示 0 隐藏")
    private Integer isShow;

    @ApiModelProperty(value = "是否删除 1 已删除 0 未删除")
    private Integer isDeleted;

    @ApiModelProperty(value = "创建时间（毫秒）")
    private Long createTime;
}
