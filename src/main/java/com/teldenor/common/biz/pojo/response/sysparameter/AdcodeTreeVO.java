package com.teldenor.common.biz.pojo.response.sysparameter;

import io.swagger.annotations.ApiModel;

/**
 * 省市区前端展示视图（内容为省市视图各行，见 SysProvinceView）
 */
@ApiModel(value = "省市区视图")
public class AdcodeTreeVO {
}
