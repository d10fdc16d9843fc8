package com.teldenor.common.biz.pojo.request.manager.goods;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 添加商品详情
 */
@ApiModel("添加商品详情")
@Data
public class GoodsDetailSaveDTO {
}
