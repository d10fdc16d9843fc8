/*
 * Reply envelope from the statistics service; status builds a reply without data, and isOk checks
 * for success.
 */
package com.teldenor.common.biz.pojo.response.bigdata;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.teldenor.common.biz.enumerate.CodeEnums;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 大数据统计服务的返回结构：code 为状态码（CodeEnums.SUCCESS 为成功），msg 为提示，data 为数据
 */
@Data
@NoArgsConstructor
public class ResultMsg<T> {

    private Integer code;

    private String msg;

    private T data;

    public static <T> ResultMsg<T> status(Integer code, String msg) {
        ResultMsg<T> result = new ResultMsg<>();
        result.setCode(code);
        result.setMsg(msg);
        return result;
    }

    /**
     * JsonIgnore keeps isOk from being serialized as an extra ok property.
     */
    @JsonIgnore
    public boolean isOk() {
        // A null code counts as failure; intValue compares the numbers rather than Integer
        // references.
        return code != null && code.intValue() == CodeEnums.SUCCESS.getCode().intValue();
    }
}
