package com.teldenor.manager.persistence.sys.provincecityarea.po;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 区县
 */
@Data
@Entity
@Table(name = "sys_area", schema = "community")
public class SysArea {

    /** 区县编码 */
    @Id
    @Column(name = "area_id")
    private long areaId;

    /** 区县名称 */
    @Column(name = "area")
    private String area;

    /** 所属市编码 */
    @Column(name = "father")
    private String father;

    /** 0:可用 */
    @Column(name = "status")
    private Integer status;
}
