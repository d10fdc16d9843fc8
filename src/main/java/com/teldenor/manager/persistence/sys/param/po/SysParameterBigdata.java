/*
 * Maps one row of community.sys_parameter_bigdata to a Lombok JPA entity: a JSON string value
 * keyed by store id, a numeric type and a numeric second type.
 */
package com.teldenor.manager.persistence.sys.param.po;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 大数据参数：按商户、大数据类型和二级类型各一行
 */
@Data
@Entity
@Table(name = "sys_parameter_bigdata", schema = "community")
public class SysParameterBigdata {

    /**
     * No generator is declared; the caller sets the id.
     */
    @Id
    @Column(name = "id")
    private Long id;

    @Column(name = "store_id")
    private Long storeId;

    @Column(name = "bigdata_type")
    private Integer bigdataType;

    @Column(name = "second_type")
    private Integer secondType;

    /** 参数值（JSON） */
    @Column(name = "param_value")
    private String paramValue;
}
