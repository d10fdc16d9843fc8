/*
 * JPA entity for community.s_express_distributor_commison_rate, one dated row of commission rates
 * for the operator and the operations centre.
 */
package com.teldenor.manager.persistence.settle;

import lombok.Data;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 快递分销佣金比例：运营商与运营中心的分成比例，自 effective_time 起生效
 */
@Data
@Entity
@Table(name = "s_express_distributor_commison_rate", schema = "community", catalog = "")
public class SExpressDistributorCommisonRate {

    /**
     * The rows form a history: the rate in force at time t is the row with the greatest
     * effectiveTime not after t. For example, rows effective at 1000 and 5000 give the first one
     * for t = 3000.
     */
    @Id
    @Column(name = "id")
    private Long id;

    /**
     * 运营商比例
     */
    @Column(name = "operator_rate")
    private BigDecimal operatorRate;

    /**
     * 运营中心比例
     */
    @Column(name = "opertor_centor_rate")
    private BigDecimal opertorCentorRate;

    /**
     * 生效时间（毫秒）
     */
    @Column(name = "effective_time")
    private Long effectiveTime;

    /**
     * 录入时间（毫秒）
     */
    @Column(name = "insert_time")
    private Long insertTime;
}
