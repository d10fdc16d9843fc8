/*
 * Marks the fields that ExcelUtils reads and writes: value fills the header cell on export, and
 * col both orders the columns and picks the cell on import.
 */
package com.teldenor.common.currency.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Excel 列：value 为表头，col 为列序号（从 1 开始）
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelColumn {

    String value() default "";

    int col() default 0;
}
