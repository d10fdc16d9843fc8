/*
 * JPA entity for community.u_user_member_head_review_zhiyou, one application to become a
 * direct-mail head. It holds contact details, the online user ids of the applicant and the
 * operator, and the audit outcome. The operations centre is kept only by name, unlike
 * UserMemberHeadZhiyou, which also stores a companyId.
 */
package com.teldenor.manager.persistence.member.po;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 直邮团长申请。审核状态 0待审核 1通过 2不通过；
 * 申请人线上用户ID等于运营商线上用户ID时为运营商，否则为超级会员
 */
@Data
@Entity
@Table(name = "u_user_member_head_review_zhiyou", schema = "community", catalog = "")
public class UserMemberHeadReviewZhiyou {

    @Id
    @Column(name = "id")
    private Long id;

    @Column(name = "member_id")
    private String memberId;

    @Column(name = "real_name")
    private String realName;

    @Column(name = "mobile")
    private String mobile;

    @Column(name = "weixin")
    private String weixin;

    /**
     * 申请人线上用户ID
     */
    @Column(name = "hsrj_user_id")
    private Long hsrjUserId;

    /**
     * 运营商线上用户ID与电话
     */
    @Column(name = "operator_long_id")
    private Long operatorLongId;

    /**
     * The applicant's role is not stored. It comes from comparing hsrjUserId with operatorLongId:
     * 1001 against 1001 gives operator, 1001 against 2002 gives super-member.
     */
    @Column(name = "operator_tel")
    private String operatorTel;

    /**
     * 运营中心
     */
    @Column(name = "company_name")
    private String companyName;

    @Column(name = "audit_status")
    private Integer auditStatus;

    @Column(name = "audit_view")
    private String auditView;

    /**
     * 审核时间（毫秒）
     */
    @Column(name = "audit_time")
    private Long auditTime;

    @Column(name = "auditor")
    private String auditor;

    @Column(name = "auditor_name")
    private String auditorName;

    /**
     * createDate is a Date while auditTime holds milliseconds, and neither is filled
     * automatically.
     */
    @Column(name = "create_date")
    private Date createDate;

    @Column(name = "is_delete")
    private Integer isDelete;
}
