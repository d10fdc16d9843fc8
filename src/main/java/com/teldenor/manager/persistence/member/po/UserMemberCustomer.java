/*
 * JPA entity for community.u_user_member_customer that links one member to two heads at once: a
 * group-buy head in headId and a direct-mail head in fakeHeadId. Both heads are held as member-ID
 * strings.
 */
package com.teldenor.manager.persistence.member.po;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 会员与团长的绑定
 */
@Data
@Entity
@Table(name = "u_user_member_customer", schema = "community", catalog = "")
public class UserMemberCustomer {

    /**
     * id is not generated, so the caller assigns it before saving.
     */
    @Id
    @Column(name = "id")
    private Long id;

    @Column(name = "member_id")
    private String memberId;

    /**
     * 团购团长会员ID
     */
    @Column(name = "head_id")
    private String headId;

    /**
     * 直邮团长会员ID
     */
    @Column(name = "fake_head_id")
    private String fakeHeadId;

    @Column(name = "is_delete")
    private Integer isDelete;
}
