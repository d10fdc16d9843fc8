/*
 * Catches ApiException, including subclasses, thrown by any controller, and turns it into a
 * JsonResult response body carrying the exception's code and message.
 */
package com.teldenor.manager.config;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.pojo.JsonResult;

/**
 * 业务异常以 JsonResult（异常的 code 与 message）返回给调用方
 */
@RestControllerAdvice
public class ApiExceptionAdvice {

    @ExceptionHandler(ApiException.class)
    public JsonResult handle(ApiException e) {
        return JsonResult.build(e.getCode(), e.getMessage());
    }
}
