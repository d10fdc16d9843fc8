/*
 * Uniform response wrapper. The constructors and the build/ok factories set status, msg and data,
 * and fromJSONObject adapts a remote {status, msg, data} body. isSuccess compares status with
 * CodeEnums.SUCCESS, and getDataSuc hands out data only when that holds.
 */
package com.teldenor.common.biz.pojo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teldenor.common.biz.enumerate.CodeEnums;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 统一返回结构：status 为业务状态码（CodeEnums.SUCCESS 为成功），msg 为提示，data 为数据。
 */
@Data
@NoArgsConstructor
public class JsonResult<T> {

    private Integer status;

    private String msg;

    private T data;

    public JsonResult(T data) {
        this(CodeEnums.SUCCESS.getCode(), CodeEnums.SUCCESS.getMsg(), data);
    }

    public JsonResult(Integer status, String msg, T data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    public static JsonResult build(Integer status, String msg) {
        return new JsonResult(status, msg, null);
    }

    public static JsonResult build(Integer status, String msg, Object data) {
        return new JsonResult(status, msg, data);
    }

    public static JsonResult ok() {
        return new JsonResult(null);
    }

    public static JsonResult ok(Object data) {
        return new JsonResult(data);
    }

    /**
     * 读取第三方服务返回的 {status, msg, data}，data 保持原 JSON 结构（对象或数组）。
     */
    public static JsonResult fromJSONObject(JSONObject jsonObject) {
        // A null body becomes a SERVICE_DOWN result with no data.
        if (jsonObject == null) {
            return build(CodeEnums.SERVICE_DOWN.getCode(), CodeEnums.SERVICE_DOWN.getMsg());
        }
        // JSON.toJSON keeps objects as JSONObject and arrays as JSONArray. A missing status comes
        // back null, which isSuccess treats as failure.
        return new JsonResult(jsonObject.getInteger("status"), jsonObject.getString("msg"), JSON.toJSON(jsonObject.get("data")));
    }

    public boolean isSuccess() {
        // Values are compared with intValue because == on two boxed Integers compares identity,
        // which fails outside the small cached range.
        return status != null && status.intValue() == CodeEnums.SUCCESS.getCode().intValue();
    }

    public boolean isOk() {
        return isSuccess();
    }

    /** 成功时返回数据，失败时返回 null */
    public T getDataSuc() {
        return isSuccess() ? data : null;
    }
}
