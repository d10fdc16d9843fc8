/*
 * Holds one result row of a native query as a JPA entity and copies it into an OrderSourcingVO2
 * for display. Mapping works only if the query's result columns carry the names given in the
 * @Column annotations. The @Id is what lets JPA treat each row as an entity.
 */
package com.teldenor.manager.domain;

import com.teldenor.common.biz.pojo.response.order.OrderSourcingVO2;
import com.teldenor.common.biz.utils.BaseUtils;

import lombok.Data;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * 供应商销售明细：物流商品记录关联物流订单的原生查询结果行
 */
@Data
@Entity
public class SupplierSaleDetailVO {

    /**
     * good_record_id serves as the entity id, so within one persistence context rows that share a
     * good_record_id resolve to the same instance.
     */
    @Id
    @Column(name = "good_record_id")
    private String goodRecordId;

    @Column(name = "order_no")
    private String orderNo;

    @Column(name = "order_date")
    private String orderDate;

    /**
     * Payment time as a Long, which convet2Vo also formats to text.
     */
    @Column(name = "order_pay_time")
    private Long orderPayTime;

    @Column(name = "good_sku_id")
    private Long goodSkuId;

    @Column(name = "good_name")
    private String goodName;

    @Column(name = "good_sku_name")
    private String goodSkuName;

    @Column(name = "good_buy_num")
    private Integer goodBuyNum;

    @Column(name = "good_cost_price")
    private BigDecimal goodCostPrice;

    /**
     * Kept as returned by the query; convet2Vo does not recompute it from cost price and quantity.
     */
    @Column(name = "total_cost_price")
    private BigDecimal totalCostPrice;

    @Column(name = "order_user_id")
    private String orderUserId;

    @Column(name = "order_user_contact_phone")
    private String orderUserContactPhone;

    @Column(name = "order_user_name")
    private String orderUserName;

    @Column(name = "team_no")
    private String teamNo;

    @Column(name = "team_name")
    private String teamName;

    @Column(name = "team_mobile")
    private String teamMobile;

    @Column(name = "supplier_id")
    private Long supplierId;

    @Column(name = "store_room_id")
    private Long storeRoomId;

    @Column(name = "generate_status")
    private Integer generateStatus;

    @Column(name = "good_price")
    private BigDecimal goodPrice;

    @Column(name = "total_order_price")
    private BigDecimal totalOrderPrice;

    /**
     * 转为页面展示对象，供应商与仓库名称由调用方填写
     */
    public OrderSourcingVO2 convet2Vo() {
        OrderSourcingVO2 vo = new OrderSourcingVO2();
        vo.setGoodRecordId(goodRecordId);
        vo.setOrderNo(orderNo);
        vo.setOrderDate(orderDate);
        vo.setOrderPayTime(orderPayTime);
        // A null pay time gives a null string instead of a call to BaseUtils.format.
        vo.setOrderPayTimeStr(orderPayTime != null ? BaseUtils.format(orderPayTime, "yyyy-MM-dd HH:mm:ss") : null);
        vo.setGoodSkuId(goodSkuId);
        vo.setGoodName(goodName);
        vo.setGoodSkuName(goodSkuName);
        vo.setGoodBuyNum(goodBuyNum);
        vo.setGoodCostPrice(goodCostPrice);
        vo.setTotalCostPrice(totalCostPrice);
        vo.setOrderUserId(orderUserId);
        vo.setOrderUserContactPhone(orderUserContactPhone);
        vo.setOrderUserName(orderUserName);
        vo.setTeamNo(teamNo);
        vo.setTeamName(teamName);
        vo.setTeamMobile(teamMobile);
        vo.setSupplierId(supplierId);
        vo.setStoreRoomId(storeRoomId);
        vo.setGenerateStatus(generateStatus);
        vo.setGoodPrice(goodPrice);
        vo.setTotalOrderPrice(totalOrderPrice);
        return vo;
    }
}
