/*
 * Thin service that forwards the paged query for after-sale applications with no created detail
 * list straight to its DAO, adding no checks, mapping or logging.
 */
package com.teldenor.manager.biz.community.aftersale;

import com.teldenor.common.biz.pojo.request.manager.aftersale.AftersaleCreateDetailListQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.aftersale.createdetailist.CreateDetailListVO;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.aftersale.dao.AfterSaleApplyMainRecordDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AftersaleApplyMainRecordService {

    private static final Logger log = LoggerFactory.getLogger(AftersaleApplyMainRecordService.class);
    @Autowired
    private AfterSaleApplyMainRecordDao afterSaleApplyMainRecordDao;

    /**
     * Paging, filtering and mapping all happen in the DAO; a null dto is passed on unchanged, so
     * whatever the DAO does with it applies here.
     */
    public PageModel<CreateDetailListVO> notCreateDetailList(AftersaleCreateDetailListQueryDTO dto){
        return afterSaleApplyMainRecordDao.notCreateDetailList(dto);
    }

}
