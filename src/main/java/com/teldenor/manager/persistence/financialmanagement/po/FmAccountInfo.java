package com.teldenor.manager.persistence.financialmanagement.po;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 会员资金账户(社区钱包)，每个会员一行。
 */
@Entity
@Table(name = "fm_account_info", schema = "community", catalog = "")
public class FmAccountInfo extends FmAccountInfoColumns {
}
