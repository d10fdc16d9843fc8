/*
 * Supplies static helpers for showing money: a shared two-decimal formatter that rounds half up,
 * and getScale, which truncates a commission to two decimals.
 */
package com.teldenor.common.biz.service;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.springframework.stereotype.Service;

/**
 * 佣金与金额的展示处理
 */
@Service
public class CommissionCommonService {

    /**
     * 金额展示格式：保留两位小数，四舍五入，如 3 显示为 "3.00"，1234.5 显示为 "1234.50"
     */
    public static final DecimalFormat nf = new DecimalFormat("0.00");

    static {
        // DecimalFormat rounds half-even by default, so without this line a BigDecimal 2.345 would
        // show as 2.34 instead of 2.35.
        nf.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * 佣金保留两位小数，多余部分舍去（如 3.456 得 3.45）；null 按 0 处理
     */
    public static BigDecimal getScale(BigDecimal commission) {
        if (commission == null) {
            return BigDecimal.ZERO.setScale(2, RoundingMode.DOWN);
        }
        // DOWN truncates toward zero, so -3.456 becomes -3.45, not -3.46.
        return commission.setScale(2, RoundingMode.DOWN);
    }
}
