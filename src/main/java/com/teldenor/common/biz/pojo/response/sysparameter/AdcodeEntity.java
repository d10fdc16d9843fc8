/*
 * Resolves one administrative code into province, city and district, each level as a numeric code
 * plus a name.
 */
package com.teldenor.common.biz.pojo.response.sysparameter;

import lombok.Data;

/**
 * 行政编码对应的省市区编码与名称
 */
@Data
public class AdcodeEntity {

    private Integer provinceCode;

    private String provinceName;

    private Integer cityCode;

    private String cityName;

    private Integer districtCode;

    private String districtName;
}
