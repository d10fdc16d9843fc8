/*
 * Detail of a direct-mail head application. It keeps both the numeric auditStatus and its display
 * text auditStatusText, which must be set together. auditTime is in milliseconds while createDate
 * is a Date.
 */
package com.teldenor.common.biz.pojo.response.members;

import java.util.Date;

import lombok.Data;

/**
 * 直邮团长申请详情
 */
@Data
public class ZhiyouReviewVO {

    private Long id;

    private String memberId;

    private String realName;

    private String mobile;

    private String weixin;

    private Long hsrjUserId;

    private Long operatorLongId;

    private String operatorTel;

    private String companyName;

    private Integer auditStatus;

    private String auditStatusText;

    private String auditView;

    private Long auditTime;

    private String auditor;

    private String auditorName;

    private Date createDate;

    private String registerMobile;

    /**
     * 会员类型：运营商 / 超级会员
     */
    private String type;
}
