package com.teldenor.manager.persistence.financialmanagement.po;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 提现申请(社区钱包)。
 */
@Entity
@Table(name = "fm_with_draw", schema = "community", catalog = "")
public class FmWithDraw extends FmWithDrawColumns {
}
