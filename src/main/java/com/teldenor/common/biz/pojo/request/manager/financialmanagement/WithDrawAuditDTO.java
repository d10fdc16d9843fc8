package com.teldenor.common.biz.pojo.request.manager.financialmanagement;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 提现审核请求
 */
@Data
public class WithDrawAuditDTO {

    /**
     * 提现ID
     */
    @NotNull(message = "提现ID不能为空")
    private Long withDrawId;

    /**
     * 审核结果：审核拒绝、待转账或线下转账
     */
    private Integer auditStatus;

    /**
     * 拒绝原因，审核拒绝时必填
     */
    private String rejectReson;

    /**
     * 线下转账凭证
     */
    private String transferOfflineVoucher;

    /**
     * 审核人，由登录信息填入
     */
    private String auditor;

    /**
     * 钱包类型：1 优享，2 社区
     */
    @NotNull(message = "钱包类型不能为空")
    private Integer accountType;
}
