/*
 * JPA entity for community.o_order_sourcings, one row per goods item of a paid order. Each row
 * carries store, store-room, supplier, goods and SKU ids with their names, the quantity, cost and
 * sale prices, and the payment and order times. A status of 1 means paid, and any other value
 * counts as refunded.
 */
package com.teldenor.manager.persistence.order.po;

import lombok.Data;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 采购订单：已支付订单的每个商品一行
 */
@Data
@Entity
@Table(name = "o_order_sourcings", schema = "community", catalog = "")
public class OOrderSourcings {

    /**
     * id is not generated, so the caller assigns it before saving.
     */
    @Id
    @Column(name = "id")
    private Long id;

    @Column(name = "order_id")
    private String orderId;

    @Column(name = "store_id")
    private Long storeId;

    @Column(name = "store_room_id")
    private Long storeRoomId;

    @Column(name = "supplier_id")
    private Long supplierId;

    @Column(name = "good_id")
    private Long goodId;

    @Column(name = "good_name")
    private String goodName;

    @Column(name = "good_sku_id")
    private Long goodSkuId;

    /**
     * Line totals are not stored. With buyQty 3, originalPrice 2.50 and goodPrice 4.00, the reader
     * computes a cost of 7.50 and sales of 12.00.
     */
    @Column(name = "good_sku_name")
    private String goodSkuName;

    /**
     * 采购数量
     */
    @Column(name = "buy_qty")
    private Integer buyQty;

    /**
     * 成本价
     */
    @Column(name = "original_price")
    private BigDecimal originalPrice;

    /**
     * 售价
     */
    @Column(name = "good_price")
    private BigDecimal goodPrice;

    /**
     * 1 已付款，其他为已退款
     */
    @Column(name = "status")
    private Integer status;

    /**
     * 支付时间（毫秒）
     */
    @Column(name = "order_pay_time")
    private Long orderPayTime;

    /**
     * 下单时间（毫秒）
     */
    @Column(name = "order_time_stamp")
    private Long orderTimeStamp;
}
