/*
 * JPA entity for community.u_user_member_head_zhiyou, an approved direct-mail head, with a helper
 * that turns the status into a label and a static converter to UserMemberHeadVO. getStatusText
 * maps the status code to a Chinese label. convert copies matching properties by name through
 * Spring BeanUtils.
 */
package com.teldenor.manager.persistence.member.po;

import com.teldenor.common.biz.pojo.response.members.UserMemberHeadVO;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

import org.springframework.beans.BeanUtils;

/**
 * 直邮团长。状态 0正常 1暂停 2已取消
 */
@Data
@Entity
@Table(name = "u_user_member_head_zhiyou", schema = "community", catalog = "")
public class UserMemberHeadZhiyou {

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

    @Column(name = "head_num")
    private String headNum;

    /**
     * 推荐人会员ID
     */
    @Column(name = "recommend")
    private String recommend;

    @Column(name = "yx_recommend")
    private String yxRecommend;

    @Column(name = "status")
    private Integer status;

    /**
     * 成为直邮团长时间（毫秒）
     */
    @Column(name = "audit_time")
    private Long auditTime;

    /**
     * 运营中心
     */
    @Column(name = "company_id")
    private Long companyId;

    @Column(name = "company_name")
    private String companyName;

    /**
     * 运营商会员ID、线上用户ID与电话
     */
    @Column(name = "operator_id")
    private String operatorId;

    @Column(name = "operator_long_id")
    private Long operatorLongId;

    @Column(name = "operator_tel")
    private String operatorTel;

    @Column(name = "is_delete")
    private Integer isDelete;

    @Column(name = "create_date")
    private Date createDate;

    /**
     * Because of its name, getStatusText reads as a statusText property. BeanUtils.copyProperties
     * in convert therefore copies it to the VO whenever the VO has a writable String statusText.
     */
    public String getStatusText() {
        // This check is needed because switching on a null Integer unboxes it and throws
        // NullPointerException; a null status yields an empty string instead.
        if (status == null) {
            return "";
        }
        switch (status) {
            case 0:
                return "正常";
            case 1:
                return "暂停";
            case 2:
                return "已取消";
            // An unknown code such as 3 also gives an empty string, so callers cannot tell an
            // unknown code from a missing one.
            default:
                return "";
        }
    }

    /**
     * 转为团长 VO，null 转为 null
     */
    public static UserMemberHeadVO convert(UserMemberHeadZhiyou head) {
        if (head == null) {
            return null;
        }
        UserMemberHeadVO vo = new UserMemberHeadVO();
        // Any property with no matching writable property on UserMemberHeadVO is skipped without
        // error, so fields specific to this table may not reach the VO.
        BeanUtils.copyProperties(head, vo);
        return vo;
    }
}
