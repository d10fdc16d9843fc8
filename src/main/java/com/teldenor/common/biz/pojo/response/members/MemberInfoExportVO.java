/*
 * One row of the member export, columns 1 to 10 in declaration order. Values arrive already
 * prepared: the nickName column is labelled as nickname with member number, and registerTime is
 * text. Nothing here combines or formats these values, so whatever fills the row must do it.
 */
package com.teldenor.common.biz.pojo.response.members;

import com.teldenor.common.currency.annotation.ExcelColumn;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 会员清单导出行
 */
@Data
public class MemberInfoExportVO {

    @ExcelColumn(value = "昵称[会员编号]", col = 1)
    private String nickName;

    @ExcelColumn(value = "姓名", col = 2)
    private String realName;

    @ExcelColumn(value = "手机号", col = 3)
    private String mobile;

    @ExcelColumn(value = "地址", col = 4)
    private String address;

    @ExcelColumn(value = "小区", col = 5)
    private String community;

    @ExcelColumn(value = "团长姓名", col = 6)
    private String headName;

    @ExcelColumn(value = "团长电话", col = 7)
    private String headMobile;

    @ExcelColumn(value = "消费金额", col = 8)
    private BigDecimal amount;

    @ExcelColumn(value = "订单数", col = 9)
    private Integer orderCount;

    @ExcelColumn(value = "注册时间", col = 10)
    private String registerTime;
}
