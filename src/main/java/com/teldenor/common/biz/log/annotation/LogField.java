/*
 * Marks an entity field so that SimpleLogJpaRepository labels it with desc in the modify log
 * instead of using the field name. Runtime retention lets that reflection read it.
 */
package com.teldenor.common.biz.log.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 记入修改日志的字段，desc 为字段的中文说明
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface LogField {

    String desc();
}
