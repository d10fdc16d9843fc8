/*
 * Maps the same join table as UserMemberHeadGroup.members as an entity of its own, keyed by the
 * pair of head and group ids.
 */
package com.teldenor.manager.persistence.member.po;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

import lombok.Data;

/**
 * 团长分组成员关系，head_id 为 u_user_member_head.id
 */
@Data
@Entity
@IdClass(UserMemberHeadGroupRel.RelId.class)
@Table(name = "u_user_member_head_group_rel", schema = "community", catalog = "")
public class UserMemberHeadGroupRel {

    @Id
    @Column(name = "head_id")
    private Long headId;

    @Id
    @Column(name = "group_id")
    private Long groupId;

    @Data
    public static class RelId implements Serializable {

        private Long headId;

        private Long groupId;
    }
}
