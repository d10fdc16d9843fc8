package com.teldenor.manager.persistence.financialmanagement.po;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 余额流水(社区钱包)。金额不带符号，方向由 direction 给出。
 */
@Entity
@Table(name = "fm_balance_flow", schema = "community", catalog = "")
public class FmBalanceFlow extends FmBalanceFlowColumns {
}
