/*
 * Unchecked exception that carries a numeric code with its message; getInstance matches the
 * constructor, and Lombok generates getCode.
 */
package com.teldenor.common.biz.exception;

import lombok.Getter;

/**
 * 业务异常：调用方的错误，以 code 与 message 返回给调用方
 */
@Getter
public class ApiException extends RuntimeException {

    private final Integer code;

    public ApiException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    public static ApiException getInstance(Integer code, String message) {
        return new ApiException(code, message);
    }
}
