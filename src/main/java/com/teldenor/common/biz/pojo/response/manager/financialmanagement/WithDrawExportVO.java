package com.teldenor.common.biz.pojo.response.manager.financialmanagement;

import com.teldenor.common.currency.annotation.ExcelColumn;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 提现申请导出行，ExcelColumn 的 col 决定导出列的顺序
 */
@Data
public class WithDrawExportVO {

    /**
     * 提现ID
     */
    private String withDrawId;

    /**
     * 提现单号
     */
    @ExcelColumn(col = 1, value = "提现单号")
    private String withDrawNumber;

    /**
     * 会员ID
     */
    private String memberId;

    /**
     * 会员短ID
     */
    @ExcelColumn(col = 2, value = "会员ID")
    private String memberShortId;

    /**
     * 会员昵称
     */
    @ExcelColumn(col = 3, value = "会员昵称")
    private String memberNickName;

    /**
     * 会员姓名
     */
    @ExcelColumn(col = 4, value = "会员姓名")
    private String memberName;

    /**
     * 手机号
     */
    @ExcelColumn(col = 5, value = "手机号")
    private String mobilePhone;

    /**
     * 供应商或团长名称
     */
    @ExcelColumn(col = 6, value = "团长/供应商名称")
    private String supplierOrHeadName;

    /**
     * 是否团长：1 是
     */
    private String isHead;

    /**
     * 是否供应商：1 是
     */
    private String isSupplier;

    /**
     * 门店ID
     */
    private String storeId;

    /**
     * 门店名称
     */
    @ExcelColumn(col = 7, value = "门店")
    private String storeName;

    /**
     * 提现金额
     */
    @ExcelColumn(col = 8, value = "提现金额")
    private BigDecimal amount;

    /**
     * 渠道手续费
     */
    @ExcelColumn(col = 9, value = "手续费")
    private BigDecimal channelServiceFee;

    /**
     * 到账金额
     */
    @ExcelColumn(col = 10, value = "到账金额")
    private BigDecimal transferAmount;

    /**
     * 提现渠道说明
     */
    @ExcelColumn(col = 11, value = "提现渠道")
    private String channelTypeDesc;

    /**
     * 收款账号
     */
    @ExcelColumn(col = 12, value = "收款账号")
    private String bankCardNumber;

    /**
     * 收款人
     */
    @ExcelColumn(col = 13, value = "收款人")
    private String bankCardOwner;

    /**
     * 收款银行
     */
    @ExcelColumn(col = 14, value = "收款银行")
    private String bankName;

    /**
     * 提现状态说明
     */
    @ExcelColumn(col = 15, value = "状态")
    private String statusDesc;

    /**
     * 申请时间 yyyy-MM-dd HH:mm:ss
     */
    @ExcelColumn(col = 16, value = "申请时间")
    private String applyTime;
}
