/*
 * Pages through change-log entries, either for a caller-built log query or for everything tied to
 * one good. querySimpleLogs passes the query to the shared SimpleLogQueryHandler and copies the
 * Spring Data Page into the manager's PageModel. queryGoodSimpleLogs first gathers ids from three
 * tables for the good: its stock rows, its community commission row and the good itself. It keys
 * each id list by entity class name, then sends a GOOD-typed query through querySimpleLogs.
 */
package com.teldenor.manager.biz.community.log;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.log.enumerate.LogType;
import com.teldenor.common.biz.log.pojo.SimpleLogDTO;
import com.teldenor.common.biz.log.pojo.SimpleLogVO;
import com.teldenor.common.biz.log.service.SimpleLogQueryHandler;
import com.teldenor.common.biz.pojo.request.ParmDTO;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.goods.dao.standard.GoodStockDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsCommunityCommissionDao;
import com.teldenor.manager.persistence.goods.po.standard.GGoods;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsCommunityCommission;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsStock;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;

@Service
public class SimpleLogQueryService {
    @Autowired
    private SimpleLogQueryHandler simpleLogQueryHandler;

    @Autowired
    private GoodStockDao goodStockDao;

    @Autowired
    private GoodsCommunityCommissionDao goodsCommunityCommissionDao;

    /**
     * Page size and current page are echoed back from the request, not read from the Page. Only
     * the row list and the totals come from the handler's result, and the element total is
     * narrowed from long to int.
     */
    public PageModel<SimpleLogVO> querySimpleLogs(SimpleLogDTO dto) {
        Page<SimpleLogVO> pageResult = simpleLogQueryHandler.querySimpleLogs(dto);
        PageModel<SimpleLogVO> pagerResult = new PageModel<SimpleLogVO>();
        pagerResult.setList(pageResult.getContent());
        pagerResult.setPageSize(dto.getPageSize());
        pagerResult.setPageSize(pagerResult.getPageSize());
        pagerResult.setCurrentPage(dto.getCurrentPage());
        pagerResult.setTotalCount((int) pageResult.getTotalElements());
        pagerResult.setTotalPage(pageResult.getTotalPages());
        return pagerResult;
    }

    /**
     * 根据商品id查询日志（商品、规格、团长价）
     */
    public PageModel<SimpleLogVO> queryGoodSimpleLogs(ParmDTO dto) {
        // StringUtils.isNumeric accepts only Unicode digits, so null, empty, signed or decimal ids
        // such as "-5" or "1.5" are rejected here before parseLong runs.
        if (!StringUtils.isNumeric(dto.getGoodId())) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "商品ID有误哦～");
        }
        long goodId = Long.parseLong(dto.getGoodId());
        // The good id is the only entry in the lookup list, so this collects the ids of that
        // good's stock rows; a good with no stock rows maps to an empty list.
        List<Long> ids = goodStockDao.getStocksBySkus(Arrays.asList(goodId)).stream().map(s -> s.getId()).collect(Collectors.toList());
        // Each table's ids are matched with its own entity name only. Entities are matched by
        // simple class name, so renaming any of these classes changes which log rows are found.
        Map<String, List<Long>> entityIds = new HashMap<>();
        entityIds.put(GGoodsStock.class.getSimpleName(), ids);
        GGoodsCommunityCommission communityCommission = goodsCommunityCommissionDao.getCommissionByIds(goodId, goodId);
        // The commission key is added only when a row is found, so a good without one searches
        // just stock and goods logs.
        if (communityCommission != null) {
            entityIds.put(GGoodsCommunityCommission.class.getSimpleName(), Arrays.asList(Long.valueOf(communityCommission.getId())));
        }
        entityIds.put(GGoods.class.getSimpleName(), Arrays.asList(goodId));
        SimpleLogDTO simpleLogDTO = new SimpleLogDTO();
        simpleLogDTO.setLogType(LogType.GOOD.getCode());
        simpleLogDTO.setEntityIdMap(entityIds);
        simpleLogDTO.setCurrentPage(dto.getCurrentPage());
        simpleLogDTO.setPageSize(dto.getPageSize());
        // Routing through querySimpleLogs reuses its Page-to-PageModel copying, with paging taken
        // from the caller's ParmDTO.
        return querySimpleLogs(simpleLogDTO);
    }
}
