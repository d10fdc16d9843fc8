package com.teldenor.manager.persistence.sys.provincecityarea.po;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 市
 */
@Data
@Entity
@Table(name = "sys_city", schema = "community")
public class SysCity {

    /** 市编码 */
    @Id
    @Column(name = "city_id")
    private long cityId;

    /** 市名称 */
    @Column(name = "city")
    private String city;

    /** 所属省编码 */
    @Column(name = "father")
    private String father;
}
