/*
 * One goods line of an order with price, paid amount, promotion fee, refund status, commission
 * records and leader and operator contacts. Its one method, initCommission, walks commissionList
 * and writes a name onto each record of a given role. A caller therefore fills in names one role
 * at a time, once the list has been loaded.
 */
package com.teldenor.common.biz.pojo.response.manager.order.list.detail;

import com.teldenor.common.biz.pojo.response.third.framework.order.list.FrameworkOrderListPageChildCommissionVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单明细
 */
@ApiModel("订单明细")
@Data
public class ManagerOrderDetailChildVO {

    @ApiModelProperty("子单ID")
    private String id;

    @ApiModelProperty("商品ID")
    private String commodityId;

    @ApiModelProperty("SKU ID")
    private String skuId;

    @ApiModelProperty("商品名称")
    private String title;

    @ApiModelProperty("规格")
    private String skuTitle;

    @ApiModelProperty("SKU类型")
    private Integer skuType;

    @ApiModelProperty("数量")
    private Integer quantity;

    @ApiModelProperty("单价")
    private BigDecimal price;

    @ApiModelProperty("实付金额")
    private BigDecimal actualAmount;

    @ApiModelProperty("推广费（分佣基数）")
    private BigDecimal promotionFee;

    @ApiModelProperty("退款状态：0 未退款，1 全部退款，2 部分退款")
    private Integer retiredStatus;

    @ApiModelProperty("预计提货时间")
    private String estimatePickupTime;

    @ApiModelProperty("分佣明细")
    private List<FrameworkOrderListPageChildCommissionVO> commissionList;

    @ApiModelProperty("团长联系电话")
    private String mobile;

    @ApiModelProperty("团长注册电话")
    private String registerMobile;

    @ApiModelProperty("运营商电话")
    private String operatorMobile;

    @ApiModelProperty("运营商公司名称")
    private String companyName;

    /**
     * The operator commissions are Strings, unlike the BigDecimal amounts above, so they need
     * parsing before any arithmetic.
     */
    @ApiModelProperty("运营商税前佣金")
    private String operatorCommission;

    @ApiModelProperty("运营商税后佣金")
    private String operatorAfterTaxCommission;

    @ApiModelProperty("运营中心佣金")
    private String operatorCenterCommission;

    /**
     * 给指定角色的分佣记录填上分佣对象名称
     *
     * @param name     分佣对象名称
     * @param roleType 角色类型，见 CommissionTypeEnums
     */
    public void initCommission(String name, String roleType) {
        // A line with no commission records is left unchanged instead of failing.
        if (commissionList == null) {
            return;
        }
        for (FrameworkOrderListPageChildCommissionVO commission : commissionList) {
            // Matches case-insensitively. A null roleType argument throws NullPointerException,
            // while a record whose role is null simply does not match. Every matching record gets
            // the name, so duplicate records for one role all change.
            if (roleType.equalsIgnoreCase(commission.getRoleType())) {
                commission.setCommissionName(name);
            }
        }
    }
}
