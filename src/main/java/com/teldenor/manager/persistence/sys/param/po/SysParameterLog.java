/*
 * Maps one row of community.sys_parameter_log to a Lombok JPA entity with the same store, key,
 * value, remark and update-name columns as sys_parameter, plus a creation time held as a Long
 * count of milliseconds.
 */
package com.teldenor.manager.persistence.sys.param.po;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 系统参数修改记录
 */
@Data
@Entity
@Table(name = "sys_parameter_log", schema = "community")
public class SysParameterLog {

    @Id
    @Column(name = "id")
    private Long id;

    @Column(name = "store_id")
    private Long storeId;

    @Column(name = "param_key")
    private String paramKey;

    @Column(name = "param_value")
    private String paramValue;

    @Column(name = "remark")
    private String remark;

    @Column(name = "update_name")
    private String updateName;

    /** 修改时间（毫秒） */
    @Column(name = "create_time")
    private Long createTime;
}
