package com.teldenor.manager.persistence.financialmanagement.po;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 提现申请(优享钱包)。
 */
@Entity
@Table(name = "fm_with_draw_yx", schema = "community", catalog = "")
public class FmWithDrawYx extends FmWithDrawColumns {
}
