/*
 * JPA mapping for the community.s_entity_modify_logs table. Lombok @Data generates the accessors
 * that SimpleLogJpaRepository fills and that SimpleLogQueryHandler filters on.
 */
package com.teldenor.common.biz.log.dao;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 实体修改日志：哪个实体（类名与 ID）的哪些内容，由谁在何时从什么改为什么
 */
@Data
@Entity
@Table(name = "s_entity_modify_logs", schema = "community")
public class SEntityModifyLogs {

    /**
     * Not generated by the database. SimpleLogJpaRepository assigns a random id from IdGenUtil
     * before persisting.
     */
    @Id
    @Column(name = "log_id")
    private Long logId;

    /** 业务类型，见 LogType */
    @Column(name = "business_type")
    private Integer businessType;

    /** 实体类名 */
    @Column(name = "entity_name")
    private String entityName;

    /**
     * Kept as text. Numeric ids are matched by converting them with String.valueOf.
     */
    @Column(name = "entity_id")
    private String entityId;

    /** 修改内容说明 */
    @Column(name = "entity_desc")
    private String entityDesc;

    /**
     * JSON object mapping each changed field name to its old value. currentValDesc holds the new
     * values under the same keys.
     */
    @Column(name = "previous_val_desc")
    private String previousValDesc;

    @Column(name = "current_val_desc")
    private String currentValDesc;

    /** 1 新增，2 修改 */
    @Column(name = "type")
    private Integer type;

    /**
     * The operator's current store when the request carried a token, otherwise null.
     */
    @Column(name = "store_id")
    private Long storeId;

    @Column(name = "update_user")
    private String updateUser;

    @Column(name = "update_user_name")
    private String updateUserName;

    /**
     * Epoch milliseconds. Queries sort on it, newest first.
     */
    @Column(name = "update_time")
    private Long updateTime;
}
