/*
 * Input for creating a head group with a name, a description and comma-joined member IDs.
 */
package com.teldenor.common.biz.pojo.request.manager.member;

import lombok.Data;

/**
 * 新增团长分组
 */
@Data
public class HeadGroupAddDTO {

    private String name;

    private String description;

    /**
     * 团长ID（u_user_member_head.id），逗号分隔
     */
    private String memberIds;
}
