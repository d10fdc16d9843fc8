/*
 * One row of the pending head review list, used for display and for spreadsheet export. The raw
 * values (auditTime, createDate, auditStatus, recommend) arrive through the constructor. The text
 * columns createDateText, auditStatusText and recommendHeadInfo start null and must be set
 * afterwards. Export columns are numbered out of declaration order: recommender is 8, application
 * time 9, status 10 and auditor 11.
 */
package com.teldenor.common.biz.pojo.response.members;

import com.teldenor.common.currency.annotation.ExcelColumn;

import java.util.Date;

import lombok.Data;

/**
 * 团长待审核列表行，由 HQL 构造
 */
@Data
public class HeadReviewListVO {

    private Long id;

    @ExcelColumn(value = "会员编号", col = 1)
    private Long memberNO;

    @ExcelColumn(value = "姓名", col = 2)
    private String realName;

    @ExcelColumn(value = "联系电话", col = 3)
    private String mobile;

    @ExcelColumn(value = "省", col = 4)
    private String province;

    @ExcelColumn(value = "市", col = 5)
    private String city;

    @ExcelColumn(value = "区", col = 6)
    private String district;

    @ExcelColumn(value = "小区", col = 7)
    private String community;

    private String auditor;

    @ExcelColumn(value = "审核人", col = 11)
    private String auditorName;

    private Long auditTime;

    private Date createDate;

    @ExcelColumn(value = "申请时间", col = 9)
    private String createDateText;

    private Integer auditStatus;

    @ExcelColumn(value = "审核状态", col = 10)
    private String auditStatusText;

    /**
     * 推荐人会员ID
     */
    private String recommend;

    @ExcelColumn(value = "推荐人", col = 8)
    private String recommendHeadInfo;

    /**
     * 团长类型（是否虚拟团长）
     */
    private Integer headType;

    public HeadReviewListVO(Long id, Long memberNO, String realName, String mobile, String community, String auditor,
                            String auditorName, Long auditTime, Date createDate, Integer auditStatus, String recommend,
                            Integer headType, String province, String city, String district) {
        this.id = id;
        this.memberNO = memberNO;
        this.realName = realName;
        this.mobile = mobile;
        this.community = community;
        this.auditor = auditor;
        this.auditorName = auditorName;
        this.auditTime = auditTime;
        this.createDate = createDate;
        this.auditStatus = auditStatus;
        this.recommend = recommend;
        this.headType = headType;
        this.province = province;
        this.city = city;
        this.district = district;
    }
}
