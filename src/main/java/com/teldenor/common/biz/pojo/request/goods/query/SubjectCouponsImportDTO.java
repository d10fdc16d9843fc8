/*
 * Wraps the redemption-code rows to import, each an ExcelSubjectCouponsDTO from the same package.
 */
package com.teldenor.common.biz.pojo.request.goods.query;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 导入兑换码
 */
@ApiModel("导入兑换码")
@Data
public class SubjectCouponsImportDTO {

    @ApiModelProperty("导入的兑换码")
    private List<ExcelSubjectCouponsDTO> datas;
}
