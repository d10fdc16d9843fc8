/*
 * Request body for looking up several records by id. getInstance stores the given list itself, so
 * later changes to that list show through.
 */
package com.teldenor.common.biz.pojo.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 按ID列表查询
 */
@ApiModel("按ID列表查询")
@Data
public class GetByIdListDTO {

    @ApiModelProperty("ID列表")
    private List<Long> ids;

    public static GetByIdListDTO getInstance(List<Long> ids) {
        GetByIdListDTO dto = new GetByIdListDTO();
        dto.setIds(ids);
        return dto;
    }
}
