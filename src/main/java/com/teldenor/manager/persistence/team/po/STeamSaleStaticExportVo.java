/*
 * Holds one row of per-leader sales statistics for an export listing. Lombok's @Data generates its
 * accessors, equals, hashCode and toString, and JPA maps it as an entity keyed by teamLongId. Each
 * field tagged with ExcelColumn carries a column index from 1 to 11 and a header, while teamId and
 * orderType carry no such tag.
 */
package com.teldenor.manager.persistence.team.po;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
@ApiModel(value = "团长销售统计列表VO-批量退单")
public class STeamSaleStaticExportVo {

    @Id
    @ExcelColumn(col=1,value="团长ID")
    @ApiModelProperty(value = "团长ID")
    private Long teamLongId;// 团长ID
    /**
     * Has no ExcelColumn tag, and holds the leader's ID as text next to the numeric teamLongId
     * key.
     */
    @ApiModelProperty(value = "团长字符串id 退款传这个参数")
    private String teamId;
    @ExcelColumn(col=2,value="团长编号")
    @ApiModelProperty(value = "团长编号")
    private String headNum;//团长编号
    @ExcelColumn(col=3,value="注册手机号")
    @ApiModelProperty(value = "注册手机号")
    private String registerMobile;// 注册手机号
    @ExcelColumn(col=4,value="团长姓名")
    @ApiModelProperty(value = "团长姓名")

    private String realName;//团长姓名
    @ExcelColumn(col=5,value="支付时间范围")
    @ApiModelProperty(value = "支付时间范围")

    private String createDate;// 订单日期


    @ApiModelProperty(value = "订单类型0普通团购商品；1邮寄商品")
    private Integer orderType;
    /**
     * 支付总订单数量
     */
    @ExcelColumn(col=6,value="总订单数量")
    @ApiModelProperty(value = "总订单数量")
    private Integer totalOrderCount;
    /**
     * 支付总销售金额
     */

    @ExcelColumn(col=7,value="总销售金额")
    @ApiModelProperty(value = "总销售金额")

    private BigDecimal totalActualAmount;

    @ExcelColumn(col=8,value="总有效订单数量")
    @ApiModelProperty(value = "总有效订单数量")
    private Integer effectiveOrderCount;// 总有效订单数量

    @ExcelColumn(col=9,value="总有效销售金额")
    @ApiModelProperty(value = "总有效销售金额")
    private BigDecimal effectiveActualAmount;// 总有效销售金额
    @ExcelColumn(col=10,value="首次开团日期")
    @ApiModelProperty(value = "首次开团日期")
    private String startTime;// 首次开团日期
    /**
     *     退款状态: 0未申请退款 1已申请退款 2部分退款 3处理中
     */
    @ExcelColumn(col=11,value="退款状态")
    @ApiModelProperty(value = "退款状态:0未申请退款 1已申请退款 2部分退款 3处理中")
    private String refundStatus;// 退款状态
}
