/*
 * Builds a native SQL query joining after-sale child records to their main records, narrowed by
 * optional create-time and approve-time ranges from the DTO. It then runs the query through the
 * inherited querySqlObjects, paged by the DTO's index and size. Each returned row, a map keyed by
 * column name, is converted into a CreateDetailListVO and collected into a PageModel.
 */
package com.teldenor.manager.persistence.aftersale.dao;

import com.teldenor.common.biz.pojo.request.manager.aftersale.AftersaleCreateDetailListQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.aftersale.createdetailist.CreateDetailListVO;
import com.teldenor.manager.common.CustomBaseSqlDaoImpl;
import com.teldenor.manager.common.PageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Spring Data pairs this class with AfterSaleApplyMainRecordDao by the Impl suffix on that
 * interface's name.
 */
public class AfterSaleApplyMainRecordDaoImpl extends CustomBaseSqlDaoImpl implements AfterSaleApplyMainRecordDaoI {

    @Override
    public PageModel<CreateDetailListVO> notCreateDetailList(AftersaleCreateDetailListQueryDTO dto) {
        Map<String, Object> params = new HashMap<String, Object>();
        StringBuilder hql = new StringBuilder();
        hql.append("select ");
        hql.append("main.id, "); // 售后主表id
        hql.append("main.create_time, "); // 售后申请时间
        hql.append("main.approve_time, "); // 售后审批时间
        hql.append("main.status, "); // 进度状态
        hql.append("child.order_type, "); // 订单类型
        hql.append("child.order_id, "); // 订单id
        hql.append("child.order_child_id, "); // 子订单id
        hql.append("child.product_id "); // 商品id
        hql.append("from after_sale_apply_child_record child ");
        hql.append("inner join after_sale_apply_main_record main ");
        hql.append("on main.id=child.after_sale_main_id ");
        // Only child rows with order type 1 or 2 are joined; in an inner join, conditions in the
        // ON clause filter like a WHERE clause, so the optional filters below work the same way
        // when appended here.
        hql.append("and child.order_type in(1,2) ");
        if (dto.getStartCreateTime() != null) {
            hql.append(" and main.create_time>=:startCreateTime");
            params.put("startCreateTime", dto.getStartCreateTime());
        }
        if (dto.getEndCreateTime() != null) {
            // Start bounds are inclusive and end bounds exclusive: with start 1000 and end 2000,
            // create times 1000 through 1999 match.
            hql.append(" and main.create_time<:endCreateTime");
            params.put("endCreateTime", dto.getEndCreateTime());
        }
        if (dto.getStartApproveTime() != null) {
            hql.append(" and main.approve_time>=:startApproveTime");
            params.put("startApproveTime", dto.getStartApproveTime());
        }
        if (dto.getEndApproveTime() != null) {
            hql.append(" and main.approve_time<:endApproveTime");
            params.put("endApproveTime", dto.getEndApproveTime());
        }
        hql.append(" order by ");
        // 创建时间升序
        hql.append("  main.create_time  asc ");
        // Select-list column names become the map keys read below, so renaming a column here
        // requires changing the matching get call.
        List<Map<String, Object>> aftersaleList = querySqlObjects(hql.toString(), params, dto.getPageIndex(), dto.getPageSize());
        List<CreateDetailListVO> resultList = new ArrayList<CreateDetailListVO>();
        CreateDetailListVO vo = null;
        PageModel newPages = new PageModel<>();
        newPages.setList(resultList);
        // A null result still yields an empty page, with the current page set to 1.
        if (aftersaleList == null) {
            newPages.setCurrentPage(1);
            newPages.setPageSize(dto.getPageSize());
        } else {
            Object val = null;
            for (int i = 0; i < aftersaleList.size(); i++) {
                Map<String, Object> oneMap = aftersaleList.get(i);
                vo = new CreateDetailListVO();
                // create_time, status and order_type must be non-null: String.valueOf(null) gives
                // "null", which Long.valueOf and Integer.valueOf reject. Only approve_time is
                // checked, and it is left unset when null.
                vo.setCreateTime(Long.valueOf(String.valueOf(oneMap.get("create_time"))));
                val = oneMap.get("approve_time");
                if (val != null) {
                    vo.setApproveTime(Long.valueOf(String.valueOf(val)));
                }
                vo.setStatus(Integer.valueOf(String.valueOf(oneMap.get("status"))));
                vo.setOrderType(Integer.valueOf(String.valueOf(oneMap.get("order_type"))));
                // A null text column becomes the string "null" rather than a Java null.
                vo.setOrderId(String.valueOf(oneMap.get("order_id")));
                vo.setOrderChildId(String.valueOf(oneMap.get("order_child_id")));
                vo.setProductId(String.valueOf(oneMap.get("product_id")));
                // id is read with toString, so a null id throws NullPointerException.
                vo.setAfterSaleMainId(Long.valueOf(oneMap.get("id").toString()));

                resultList.add(vo);
            }
            newPages.setCurrentPage(dto.getPageIndex());
            newPages.setPageSize(dto.getPageSize());
        }
        return newPages;
    }

}
