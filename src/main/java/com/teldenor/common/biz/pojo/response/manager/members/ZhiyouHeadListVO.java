/*
 * Row of the leader list. Thirteen fields carry ExcelColumn, at cols 1 to 13. id and the numeric
 * status carry none, so exports show statusText instead of the code.
 */
package com.teldenor.common.biz.pojo.response.manager.members;

import com.teldenor.common.currency.annotation.ExcelColumn;

import lombok.Data;

/**
 * 直邮团长列表行
 */
@Data
public class ZhiyouHeadListVO {

    private String id;

    @ExcelColumn(value = "会员ID", col = 1)
    private String memberId;

    @ExcelColumn(value = "团长编号", col = 2)
    private String headNum;

    @ExcelColumn(value = "昵称", col = 3)
    private String nickName;

    @ExcelColumn(value = "姓名", col = 4)
    private String realName;

    @ExcelColumn(value = "注册手机号", col = 5)
    private String registerMobile;

    @ExcelColumn(value = "联系电话", col = 6)
    private String contact;

    @ExcelColumn(value = "微信号", col = 7)
    private String weixin;

    @ExcelColumn(value = "会员类型", col = 8)
    private String memberType;

    @ExcelColumn(value = "运营中心", col = 9)
    private String companyName;

    @ExcelColumn(value = "运营商电话", col = 10)
    private String operatorTel;

    @ExcelColumn(value = "注册时间", col = 11)
    private String registerTime;

    @ExcelColumn(value = "升级时间", col = 12)
    private String updateGradeTime;

    @ExcelColumn(value = "状态", col = 13)
    private String statusText;

    /**
     * The numeric status behind statusText. Filters should read this field, and the two fields
     * must be set together so they stay in step.
     */
    private Integer status;
}
