/*
 * Declares the hand-written paged query that AfterSaleApplyMainRecordDaoImpl implements and
 * AfterSaleApplyMainRecordDao exposes.
 */
package com.teldenor.manager.persistence.aftersale.dao;

import com.teldenor.common.biz.pojo.request.manager.aftersale.AftersaleCreateDetailListQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.aftersale.createdetailist.CreateDetailListVO;
import com.teldenor.manager.common.PageModel;

public interface AfterSaleApplyMainRecordDaoI {


    /**
     * Filters by the DTO's optional time ranges and pages by its index and size.
     */
    PageModel<CreateDetailListVO> notCreateDetailList(AftersaleCreateDetailListQueryDTO dto);

}
