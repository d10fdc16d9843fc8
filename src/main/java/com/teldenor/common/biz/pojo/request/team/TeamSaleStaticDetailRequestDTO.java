package com.teldenor.common.biz.pojo.request.team;

import java.util.List;

import lombok.Data;

/**
 * 团长销售统计及批量退单列表查询条件
 */
@Data
public class TeamSaleStaticDetailRequestDTO {

    /**
     * 当前页，从 1 开始
     */
    private Integer currentPage;

    /**
     * 每页条数
     */
    private Integer pageSize;

    /**
     * 门店ID，由登录信息填入
     */
    private String storeId;

    /**
     * 开始时间(毫秒)，按日期
     */
    private Long startCreateTime;

    /**
     * 结束时间(毫秒)，按日期，含
     */
    private Long endCreateTime;

    /**
     * 0 普通团购商品，1 邮寄商品
     */
    private Integer orderType = 0;

    /**
     * 退款状态，-1 表示不限
     */
    private Integer refundStatus = -1;

    /**
     * 线路(司机)ID
     */
    private List<Long> driverIds;

    /**
     * 注册手机号
     */
    private String registerMobile;

    /**
     * 有效金额排序：0 降序，1 升序
     */
    private Integer efficeteAmountSort = 0;

    /**
     * 有效订单数排序：0 降序，1 升序
     */
    private Integer efficeteOrderSort;
}
