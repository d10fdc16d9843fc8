package com.teldenor.manager.persistence.financialmanagement.po;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 会员资金账户(优享钱包)，每个会员一行。
 */
@Entity
@Table(name = "fm_account_info_yx", schema = "community", catalog = "")
public class FmAccountInfoYx extends FmAccountInfoColumns {
}
