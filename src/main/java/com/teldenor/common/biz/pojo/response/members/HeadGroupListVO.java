/*
 * One row of the head group list. Every field is boxed, so any one a query leaves unset reads as
 * null.
 */
package com.teldenor.common.biz.pojo.response.members;

import java.util.Date;

import lombok.Data;

/**
 * 团长分组列表行
 */
@Data
public class HeadGroupListVO {

    private Long id;

    private String name;

    private String description;

    /**
     * 分组时间（最后修改时间）
     */
    private Date groupTime;

    /**
     * 分组内未删除的团长数
     */
    private Integer memberCount;
}
