/*
 * One selectable district option: its code as a string ID, plus its name.
 */
package com.teldenor.common.biz.pojo.response.sysparameter;

import lombok.Data;

/**
 * 小程序地区选项，id 为区县行政编码
 */
@Data
public class MiniProgramAreaVO {

    private String id;

    private String name;
}
