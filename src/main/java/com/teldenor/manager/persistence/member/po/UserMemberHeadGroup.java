/*
 * JPA entity for community.u_user_member_head_group. It owns a many-to-many link to UserMemberHead
 * through the join table and has a lifecycle callback that stamps the modification time. Lombok
 * generates only getters and setters here, not equals or hashCode, so instances compare by
 * identity.
 */
package com.teldenor.manager.persistence.member.po;

import java.util.Date;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * 团长分组，成员存于 u_user_member_head_group_rel（head_id 为 u_user_member_head.id）。
 * 新分组默认未删除，每次保存刷新修改时间
 */
@Getter
@Setter
@Entity
@Table(name = "u_user_member_head_group", schema = "community", catalog = "")
public class UserMemberHeadGroup {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "name")
    private String name;

    @Column(name = "description")
    private String description;

    @Column(name = "store_id")
    private Long storeId;

    /**
     * Because this is a field initializer, 0 is also present when JPA instantiates the entity for
     * loading, and the stored value then overwrites it.
     */
    @Column(name = "is_delete")
    private Integer isDelete = 0;

    @Column(name = "update_date")
    private Date updateDate;

    /**
     * This is the owning side, so changes to members are written to the join table on flush. No
     * cascade is declared, so the heads themselves must already be persisted.
     */
    @ManyToMany
    @JoinTable(name = "u_user_member_head_group_rel", schema = "community",
            joinColumns = @JoinColumn(name = "group_id"),
            inverseJoinColumns = @JoinColumn(name = "head_id"))
    private Set<UserMemberHead> members;

    @PrePersist
    @PreUpdate
    void touch() {
        updateDate = new Date();
    }
}
