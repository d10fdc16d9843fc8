package com.teldenor.common.biz.pojo.request.manager.financialmanagement;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * 提现批量审核请求
 */
@Data
public class WithDrawBatchAuditDTO {

    /**
     * 提现ID列表
     */
    @NotEmpty(message = "提现ID不能为空")
    private List<Long> withDrawIds;

    /**
     * 审核结果：审核拒绝或待转账
     */
    private Integer auditStatus;

    /**
     * 拒绝原因，审核拒绝时必填
     */
    private String rejectReson;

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
