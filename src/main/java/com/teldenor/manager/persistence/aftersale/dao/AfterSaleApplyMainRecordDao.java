/*
 * Repository for after-sale main records that adds the hand-written paged query from
 * AfterSaleApplyMainRecordDaoI and looks up after-sale status for a list of child order ids.
 */
package com.teldenor.manager.persistence.aftersale.dao;

import com.teldenor.common.biz.pojo.response.manager.aftersale.GetStatusByChildIdVO;
import com.teldenor.manager.common.CommonDao;
import com.teldenor.manager.persistence.aftersale.po.AfterSaleApplyMainRecord;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * The status query joins child to main on afterSaleMainId and builds one GetStatusByChildIdVO per
 * matching child row, so a child id appears once per after-sale record.
 */
public interface AfterSaleApplyMainRecordDao extends AfterSaleApplyMainRecordDaoI,CommonDao<AfterSaleApplyMainRecord, Long> {


    /**
     * 根据子订单集合获取详情
     * @param orderChildIdList
     * @return
     */
    @Query("select new com.teldenor.common.biz.pojo.response.manager.aftersale.GetStatusByChildIdVO(t.orderChildId,main.status,main.createTime) from AfterSaleApplyChildRecord t,AfterSaleApplyMainRecord main where main.id = t.afterSaleMainId and t.orderChildId in :orderChildIdList")
    List<GetStatusByChildIdVO> getStatusByChildIdVO(@Param("orderChildIdList")List<String> orderChildIdList);
}
