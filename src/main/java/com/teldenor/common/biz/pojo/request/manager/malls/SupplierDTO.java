/*
 * Request body for creating or editing a supplier. The client-visible fields describe the
 * supplier, its contacts, its login and its goods groups. userId, userName and storeId are hidden
 * from Swagger. A null supplierId marks a create.
 */
package com.teldenor.common.biz.pojo.request.manager.malls;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 新增/编辑供应商
 */
@Data
public class SupplierDTO {

    @ApiModelProperty(value = "供应商ID，新增时为空")
    private String supplierId;

    @ApiModelProperty(value = "操作人ID", hidden = true)
    private String userId;

    @ApiModelProperty(value = "操作人", hidden = true)
    private String userName;

    /**
     * 0 denotes the group level, so 0 is a real value here and not a missing one.
     */
    @ApiModelProperty(value = "商户ID，集团为0", hidden = true)
    private Long storeId;

    @ApiModelProperty(value = "供应商名称")
    private String supplierName;

    @ApiModelProperty(value = "供应商编码")
    private String supplierCode;

    @ApiModelProperty(value = "供应商类型 1 企业 2 个人")
    private Integer supplierType;

    @ApiModelProperty(value = "联系人")
    private String contact;

    @ApiModelProperty(value = "联系人手机号")
    private String mobile;

    @ApiModelProperty(value = "联系电话")
    private String telephone;

    /**
     * Several group values are joined into one String, e.g. "1,2" for two groups, so readers must
     * split it.
     */
    @ApiModelProperty(value = "可供商品分组，如 1,2")
    private String availableGoodGroups;

    @ApiModelProperty(value = "绑定会员ID")
    private String memberId;

    /**
     * 0, not null, stands for having no group supplier.
     */
    @ApiModelProperty(value = "集团供应商ID，没有时为0")
    private Long parentSupplierId;

    @ApiModelProperty(value = "登录账号")
    private String account;

    @ApiModelProperty(value = "登录密码")
    private String pwd;

    @ApiModelProperty(value = "排序，越大越靠前")
    private Integer sort;

    @ApiModelProperty(value = "是否有效 1 有效 0 无效")
    private Integer isShow;

    /**
     * A list, unlike the comma-joined availableGoodGroups. It may be null when no salesmen are
     * sent.
     */
    @ApiModelProperty(value = "业务员会员ID")
    private List<String> saleManIds;
}
