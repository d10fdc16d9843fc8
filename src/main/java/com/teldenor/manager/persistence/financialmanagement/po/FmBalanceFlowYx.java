package com.teldenor.manager.persistence.financialmanagement.po;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 余额流水(优享钱包)。金额不带符号，方向由 direction 给出。
 */
@Entity
@Table(name = "fm_balance_flow_yx", schema = "community", catalog = "")
public class FmBalanceFlowYx extends FmBalanceFlowColumns {
}
