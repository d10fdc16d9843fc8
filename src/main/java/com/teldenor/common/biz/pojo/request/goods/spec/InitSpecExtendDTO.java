package com.teldenor.common.biz.pojo.request.goods.spec;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 初始化商品SKU规格
 */
@ApiModel("初始化商品SKU规格")
@Data
public class InitSpecExtendDTO {
}
