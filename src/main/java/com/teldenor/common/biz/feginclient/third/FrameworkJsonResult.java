/*
 * Wraps order-platform replies, with Lombok generating the accessors.
 */
package com.teldenor.common.biz.feginclient.third;

import lombok.Data;

/**
 * 订单中台应答：code 为 "0" 表示成功
 */
@Data
public class FrameworkJsonResult<T> {

    private String code;

    private String msg;

    private T data;

    /**
     * A null code gives false, not an exception.
     */
    public boolean isSuccess() {
        return "0".equals(code);
    }
}
