/*
 * Null-safe BigDecimal arithmetic. Every operation maps null operands to zero through nvl, then
 * sets a fixed scale on the result. Overloads without a scale argument use DEFAULT_SCALE.
 */
package com.teldenor.common.biz.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额运算。null 按 0 计，未指定时保留 2 位小数，四舍五入（HALF_UP）。
 */
public class CurrencyUtils {

    private static final int DEFAULT_SCALE = 2;

    private static final RoundingMode DEFAULT_ROUNDING = RoundingMode.HALF_UP;

    public static BigDecimal add(BigDecimal a, BigDecimal b) {
        return add(a, b, DEFAULT_SCALE);
    }

    public static BigDecimal add(BigDecimal a, BigDecimal b, int scale) {
        // Rounding applies to the sum, not to the operands. For example, 1.005 + null gives 1.01
        // at scale 2.
        return nvl(a).add(nvl(b)).setScale(scale, DEFAULT_ROUNDING);
    }

    public static BigDecimal minus(BigDecimal a, BigDecimal b) {
        return minus(a, b, DEFAULT_SCALE);
    }

    public static BigDecimal minus(BigDecimal a, BigDecimal b, int scale) {
        return nvl(a).subtract(nvl(b)).setScale(scale, DEFAULT_ROUNDING);
    }

    /**
     * multiply has no default-scale overload, so callers always choose the scale.
     */
    public static BigDecimal multiply(BigDecimal a, BigDecimal b, int scale) {
        return multiply(a, b, scale, DEFAULT_ROUNDING);
    }

    public static BigDecimal multiply(BigDecimal a, BigDecimal b, int scale, RoundingMode roundingMode) {
        return nvl(a).multiply(nvl(b)).setScale(scale, roundingMode);
    }

    public static BigDecimal divide(BigDecimal a, BigDecimal b) {
        return divide(a, b, DEFAULT_SCALE);
    }

    /**
     * 除数为 0 时抛出 ArithmeticException
     */
    public static BigDecimal divide(BigDecimal a, BigDecimal b, int scale) {
        // The scale is given to divide itself, so non-terminating quotients work: 1 / 3 gives
        // 0.33. A null divisor becomes zero and throws.
        return nvl(a).divide(nvl(b), scale, DEFAULT_ROUNDING);
    }

    private static BigDecimal nvl(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }
}
