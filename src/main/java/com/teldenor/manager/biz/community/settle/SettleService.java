/*
 * Sets the commission detail records of the given order detail ids to delivered through one DAO
 * bulk update, and returns the number of rows it changed.
 */
package com.teldenor.manager.biz.community.settle;

import com.teldenor.manager.persistence.settle.dao.SSettleOrderCommissionDetailDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 结算：分佣明细的订单状态
 */
@Service
public class SettleService {

    @Autowired
    private SSettleOrderCommissionDetailDao sSettleOrderCommissionDetailDao;

    /**
     * 清单发货后，把这些订单明细的分佣记录从配送中(0)改为配送完成(1)，并记下发货时间。
     * 返回更新的记录数；列表为空时不更新。
     *
     * @param orderDetailIds 订单明细ID
     */
    public int updateOrderStatusByIds(List<String> orderDetailIds) {
        if (orderDetailIds == null || orderDetailIds.isEmpty()) {
            return 0;
        }
        // The time is read once per call, so every record updated together gets the same
        // millisecond timestamp.
        return sSettleOrderCommissionDetailDao.updateOrderStatusByIds(System.currentTimeMillis(), orderDetailIds);
    }
}
