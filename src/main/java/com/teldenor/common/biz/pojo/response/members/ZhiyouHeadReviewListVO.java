/*
 * One row of the direct-mail head review list for display and export, with columns 1 to 12 in
 * declaration order. id and memberId carry no column. auditStatus, createTime and auditTime are
 * already text here, unlike the numeric status and millisecond time in ZhiyouReviewVO, so
 * conversion must happen before this row is filled.
 */
package com.teldenor.common.biz.pojo.response.members;

import com.teldenor.common.currency.annotation.ExcelColumn;

import lombok.Data;

/**
 * 直邮团长待审核列表行
 */
@Data
public class ZhiyouHeadReviewListVO {

    private Long id;

    @ExcelColumn(value = "会员编号", col = 1)
    private Long memberNo;

    private String memberId;

    @ExcelColumn(value = "昵称", col = 2)
    private String nickName;

    @ExcelColumn(value = "姓名", col = 3)
    private String realName;

    @ExcelColumn(value = "注册手机号", col = 4)
    private String registerMobile;

    @ExcelColumn(value = "联系电话", col = 5)
    private String contact;

    @ExcelColumn(value = "微信号", col = 6)
    private String weixin;

    @ExcelColumn(value = "会员类型", col = 7)
    private String type;

    @ExcelColumn(value = "运营中心", col = 8)
    private String companyName;

    @ExcelColumn(value = "运营商电话", col = 9)
    private String operatorTel;

    @ExcelColumn(value = "申请时间", col = 10)
    private String createTime;

    @ExcelColumn(value = "审核状态", col = 11)
    private String auditStatus;

    @ExcelColumn(value = "审核时间", col = 12)
    private String auditTime;
}
