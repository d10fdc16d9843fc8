package com.teldenor.manager.persistence.sys.provincecityarea.po;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 省
 */
@Data
@Entity
@Table(name = "sys_province", schema = "community")
public class SysProvince {

    /** 省编码 */
    @Id
    @Column(name = "province_id")
    private long provinceId;

    /** 省名称 */
    @Column(name = "province")
    private String province;
}
