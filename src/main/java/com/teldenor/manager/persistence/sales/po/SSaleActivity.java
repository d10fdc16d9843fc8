/*
 * JPA entity for community.s_sale_activity. SSaleActivityGoods rows point to it by the activityId
 * value rather than through an entity association.
 */
package com.teldenor.manager.persistence.sales.po;

import lombok.Data;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 销售活动
 */
@Data
@Entity
@Table(name = "s_sale_activity", schema = "community", catalog = "")
public class SSaleActivity {

    /**
     * The key column is activity_id rather than id, and the caller assigns it because it is not
     * generated.
     */
    @Id
    @Column(name = "activity_id")
    private Long activityId;

    @Column(name = "store_id")
    private Long storeId;

    @Column(name = "activity_name")
    private String activityName;

    @Column(name = "begin_time")
    private Long beginTime;

    @Column(name = "end_time")
    private Long endTime;

    @Column(name = "is_deleted")
    private Integer isDeleted;
}
