/*
 * Request body holding a single id. getInstance builds one with only id set.
 */
package com.teldenor.common.biz.pojo.request;

import lombok.Data;

/**
 * 按 ID 查询的请求参数
 */
@Data
public class GetByIdDTO {

    private Long id;

    public static GetByIdDTO getInstance(Long id) {
        GetByIdDTO dto = new GetByIdDTO();
        dto.setId(id);
        return dto;
    }
}
