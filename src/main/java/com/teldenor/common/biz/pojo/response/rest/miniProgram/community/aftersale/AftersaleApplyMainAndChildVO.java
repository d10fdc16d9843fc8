package com.teldenor.common.biz.pojo.response.rest.miniProgram.community.aftersale;

import io.swagger.annotations.ApiModel;

/**
 * 售后主单及其子单
 */
@ApiModel("售后主单及其子单")
public class AftersaleApplyMainAndChildVO {
}
