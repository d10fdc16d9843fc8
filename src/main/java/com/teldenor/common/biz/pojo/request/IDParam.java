package com.teldenor.common.biz.pojo.request;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 按 ID 查询的请求参数
 */
@Data
public class IDParam {

    /**
     * ID
     */
    @NotNull(message = "id不能为空")
    private Long id;
}
