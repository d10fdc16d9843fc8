/*
 * JPA entity for community.u_user_head_edit_log holding one audit record per edit of a head: the
 * before and after snapshots, their difference, who made the change and where it came from.
 */
package com.teldenor.manager.persistence.member.po;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 团长修改日志。pre/curr 为修改前后的团长 JSON，来源为 BizTypeEnum 编码
 */
@Data
@Entity
@Table(name = "u_user_head_edit_log", schema = "community", catalog = "")
public class UserHeadEditLog {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;

    @Column(name = "member_id")
    private String memberId;

    @Column(name = "pre")
    private String pre;

    @Column(name = "curr")
    private String curr;

    /**
     * diff is stored as free text beside pre and curr, and nothing in this entity derives it from
     * them.
     */
    @Column(name = "diff")
    private String diff;

    @Column(name = "operator_id")
    private String operatorId;

    @Column(name = "operator_name")
    private String operatorName;

    @Column(name = "memo")
    private String memo;

    /**
     * source is a raw Integer, and the entity does not check it against the enum codes.
     */
    @Column(name = "source")
    private Integer source;

    /**
     * Not filled automatically; the caller sets createDate before saving.
     */
    @Column(name = "create_date")
    private Date createDate;
}
