/*
 * Selects the head group by id and carries its new name, description and comma-joined member IDs.
 */
package com.teldenor.common.biz.pojo.request.manager.member;

import lombok.Data;

/**
 * 修改团长分组，memberIds 整体替换原分组成员
 */
@Data
public class HeadGroupEditDTO {

    private Long id;

    private String name;

    private String description;

    /**
     * 团长ID（u_user_member_head.id），逗号分隔
     */
    private String memberIds;
}
