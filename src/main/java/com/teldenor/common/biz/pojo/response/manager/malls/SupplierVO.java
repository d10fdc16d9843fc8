/*
 * Supplier record shared by the list, detail and export. Several values appear twice. supplierId
 * is a Long, with supplierIdStr as its text for the column, supplierType is a code with
 * supplierTypeName exported, and isShow is a flag with isShowDesc exported. The eleven ExcelColumn
 * fields run from col 1 to 11 in field order, and men nests the salesmen.
 */
package com.teldenor.common.biz.pojo.response.manager.malls;

import com.teldenor.common.biz.pojo.response.supplier.SaleManVO;
import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 供应商（列表、详情与导出共用）
 */
@ApiModel("供应商")
@Data
public class SupplierVO {

    @ApiModelProperty(value = "供应商ID")
    private Long supplierId;

    @ExcelColumn(col = 1, value = "供应商ID")
    @ApiModelProperty(value = "供应商ID（文本）")
    private String supplierIdStr;

    /**
     * 0 marks a group-level supplier, so a zero storeId is a real value and not a missing one.
     */
    @ApiModelProperty(value = "商户ID，集团为0")
    private Long storeId;

    @ExcelColumn(col = 2, value = "供应商名称")
    @ApiModelProperty(value = "供应商名称")
    private String supplierName;

    @ExcelColumn(col = 3, value = "供应商编码")
    @ApiModelProperty(value = "供应商编码")
    private String supplierCode;

    @ApiModelProperty(value = "供应商类型")
    private Integer supplierType;

    @ExcelColumn(col = 4, value = "供应商类型")
    @ApiModelProperty(value = "供应商类型描述")
    private String supplierTypeName;

    @ExcelColumn(col = 5, value = "联系人")
    @ApiModelProperty(value = "联系人")
    private String contact;

    @ExcelColumn(col = 6, value = "联系人手机号")
    @ApiModelProperty(value = "联系人手机号")
    private String mobile;

    @ApiModelProperty(value = "联系电话")
    private String telephone;

    @ApiModelProperty(value = "可供商品分组")
    private Integer goodGroup;

    @ApiModelProperty(value = "绑定会员ID")
    private String memberId;

    @ExcelColumn(col = 7, value = "绑定会员")
    @ApiModelProperty(value = "绑定会员昵称")
    private String memberName;

    @ExcelColumn(col = 8, value = "绑定会员手机号")
    @ApiModelProperty(value = "绑定会员手机号")
    private String memberMobile;

    /**
     * The group supplier this one is linked to. Its name is in parentSupplierName.
     */
    @ApiModelProperty(value = "集团供应商ID")
    private Long parentSupplierId;

    @ApiModelProperty(value = "集团供应商名称")
    private String parentSupplierName;

    @ApiModelProperty(value = "登录账号")
    private String account;

    /**
     * balance, sort and createTime are Strings, so they hold text and need parsing before any
     * arithmetic or ordering.
     */
    @ExcelColumn(col = 9, value = "余额")
    @ApiModelProperty(value = "余额")
    private String balance;

    @ApiModelProperty(value = "排序")
    private String sort;

    @ApiModelProperty(value = "是否有效 1 有效 0 无效")
    private Integer isShow;

    @ExcelColumn(col = 10, value = "状态")
    @ApiModelProperty(value = "状态描述")
    private String isShowDesc;

    @ExcelColumn(col = 11, value = "创建时间")
    @ApiModelProperty(value = "创建时间")
    private String createTime;

    @ApiModelProperty(value = "业务员")
    private List<SaleManVO> men;
}
