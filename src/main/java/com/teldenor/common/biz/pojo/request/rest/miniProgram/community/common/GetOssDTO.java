package com.teldenor.common.biz.pojo.request.rest.miniProgram.community.common;

import io.swagger.annotations.ApiModel;

/**
 * 获取oss内容
 */
@ApiModel(value = "获取oss内容")
public class GetOssDTO {
}
