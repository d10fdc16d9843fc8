/*
 * JPA entity for community.o_order_sourcings_refunds, one row per goods item of a refunded order.
 * It has the same store, supplier and goods columns as OOrderSourcings, plus the refund quantity,
 * amount and time.
 */
package com.teldenor.manager.persistence.order.po;

import lombok.Data;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 采购退单：退款订单的每个商品一行
 */
@Data
@Entity
@Table(name = "o_order_sourcings_refunds", schema = "community", catalog = "")
public class OOrderSourcingsRefunds {

    /**
     * id is not generated, so the caller assigns it before saving.
     */
    @Id
    @Column(name = "id")
    private Long id;

    /**
     * Rows relate to OOrderSourcings only through shared values such as orderId and goodSkuId,
     * since no entity association is declared.
     */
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
     * No unit price is kept here, so a per-unit refund is refundAmount divided by refundQty: 9.00
     * over 3 gives 3.00. A quantity of 0 makes BigDecimal division throw ArithmeticException.
     */
    @Column(name = "good_sku_name")
    private String goodSkuName;

    /**
     * 退货数量
     */
    @Column(name = "refund_qty")
    private Integer refundQty;

    /**
     * 退款金额
     */
    @Column(name = "refund_amount")
    private BigDecimal refundAmount;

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

    /**
     * 退款时间（毫秒）
     */
    @Column(name = "refund_time")
    private Long refundTime;
}
