/*
 * JPA entity for community.s_sale_activity_goods. Each row links one goods id to one SSaleActivity
 * by activityId and has its own soft-delete flag.
 */
package com.teldenor.manager.persistence.sales.po;

import lombok.Data;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 销售活动商品
 */
@Data
@Entity
@Table(name = "s_sale_activity_goods", schema = "community", catalog = "")
public class SSaleActivityGoods {

    /**
     * id is not generated, so the caller assigns it.
     */
    @Id
    @Column(name = "id")
    private Long id;

    @Column(name = "activity_id")
    private Long activityId;

    @Column(name = "good_id")
    private Long goodId;

    @Column(name = "is_deleted")
    private Integer isDeleted;
}
