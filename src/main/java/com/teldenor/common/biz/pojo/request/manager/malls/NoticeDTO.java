/*
 * Request body for creating or editing a notice, with title, content, priority level, sort weight
 * and a 1/0 show flag.
 */
package com.teldenor.common.biz.pojo.request.manager.malls;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 新增/编辑公告
 */
@Data
public class NoticeDTO {

    /**
     * Empty on create; a notice is edited only when this ID is present.
     */
    @ApiModelProperty(value = "公告ID，新增时为空")
    private String noticeId;

    @ApiModelProperty(value = "标题")
    private String title;

    @ApiModelProperty(value = "内容")
    private String content;

    @ApiModelProperty(value = "优先级")
    private Integer level;

    @ApiModelProperty(value = "排序，越大越靠前")
    private Integer sort;

    @ApiModelProperty(value = "是否显示 1 显示 0 隐藏")
    private Integer isShow;
}
