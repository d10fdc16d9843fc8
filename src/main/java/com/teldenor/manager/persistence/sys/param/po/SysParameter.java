/*
 * Maps one row of community.sys_parameter to a Lombok JPA entity in which a store id and a
 * parameter key name one setting, whose value is kept as a JSON string that callers parse
 * themselves.
 */
package com.teldenor.manager.persistence.sys.param.po;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 系统参数：每个商户每个参数项一行，参数值为 JSON。商户ID为0的行是新商户的默认参数。
 */
@Data
@Entity
@Table(name = "sys_parameter", schema = "community")
public class SysParameter {

    /**
     * No generator is declared; the caller sets the id.
     */
    @Id
    @Column(name = "id")
    private Long id;

    @Column(name = "store_id")
    private Long storeId;

    /** 参数项，见 SysParamKeyTypeEnum */
    @Column(name = "param_key")
    private String paramKey;

    /** 参数值（JSON） */
    @Column(name = "param_value")
    private String paramValue;

    @Column(name = "remark")
    private String remark;

    @Column(name = "update_name")
    private String updateName;
}
