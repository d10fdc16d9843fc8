/*
 * Splits merchants into two lists for a copy operation: those already copied to and those that may
 * still be copied to. Each entry is a key and value pair.
 */
package com.teldenor.common.biz.pojo.response.goods.query;

import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement.KeyAndValueVO;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 可进行复制的商户
 */
@ApiModel("可进行复制的商户")
@Data
public class CopyStoreVO {

    @ApiModelProperty("已复制的商户（key为商户ID，value为商户名称）")
    private List<KeyAndValueVO> copiedStores;

    @ApiModelProperty("可复制的商户")
    private List<KeyAndValueVO> copyableStores;
}
