/*
 * Simple id and label pair with both no-args and all-args constructors, so it can be built inline
 * as new IdLabelVO(id, label).
 */
package com.teldenor.common.biz.pojo.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * ID与名称
 */
@ApiModel("ID与名称")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class IdLabelVO {

    @ApiModelProperty("ID")
    private Integer id;

    @ApiModelProperty("名称")
    private String label;
}
