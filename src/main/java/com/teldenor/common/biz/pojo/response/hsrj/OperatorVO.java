/*
 * Carries an operator's mobile number as its only field.
 */
package com.teldenor.common.biz.pojo.response.hsrj;

import lombok.Data;

/**
 * 运营商
 */
@Data
public class OperatorVO {

    private String mobile;
}
