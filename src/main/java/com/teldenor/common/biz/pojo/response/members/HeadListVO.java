/*
 * One row of the head list, mixing head and member columns. deposit is a BigDecimal, and gender is
 * a numeric code whose meanings are not defined in this class.
 */
package com.teldenor.common.biz.pojo.response.members;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 团长列表行（团长与会员基础信息）
 */
@Data
public class HeadListVO {

    private Long id;

    private Long memberNO;

    private String nickName;

    private BigDecimal deposit;

    private String realName;

    private Integer gender;

    private String mobile;

    private String recommend;

    private String province;

    private String city;

    private String district;

    private String community;
}
