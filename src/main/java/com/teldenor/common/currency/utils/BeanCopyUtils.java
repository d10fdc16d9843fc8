/*
 * Copies matching properties between two existing beans through Hutool; ignoreError keeps one
 * failed property from stopping the rest.
 */
package com.teldenor.common.currency.utils;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

/**
 * 同名属性复制，类型不同的属性按值转换（如 Long 与 String），无法转换的跳过
 */
public class BeanCopyUtils {

    public static void copyProperties(Object source, Object target) {
        BeanUtil.copyProperties(source, target, CopyOptions.create().ignoreError());
    }
}
