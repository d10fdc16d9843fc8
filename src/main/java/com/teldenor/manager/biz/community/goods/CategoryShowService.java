/*
 * Lists a store's display tags for one product line and turns each tag's stored category id string
 * into readable category names. Both inputs are validated first. Each tag row is then copied to a
 * view and, when it holds usable ids, given the names from one category lookup.
 */
package com.teldenor.manager.biz.community.goods;

import com.teldenor.common.biz.enumerate.BizTypeEnum;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.pojo.response.goods.showCategory.ShowCategoryDetailVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsCategoryDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsCategoryShowDao;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsCategory;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 商品展示标签
 */

@Service
public class CategoryShowService {

    @Autowired
    private GoodsCategoryShowDao goodsCategoryShowDao;

    @Autowired
    private GoodsCategoryDao goodsCategoryDao;

    /**
     * 商品展示列表
     * @param goodGroup
     * @param storeId
     * @return
     */
    public List<ShowCategoryDetailVO> getList(Integer goodGroup, Long storeId) {
        // An invalid product line and a missing store id both fail with PARA_ERR before any query
        // runs.
        if (!BizTypeEnum.checkCode(goodGroup)) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "未支持的产品线类型");
        }
        if (storeId == null) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "商户ID不能为空哦");
        }
        List<ShowCategoryDetailVO> vos = goodsCategoryShowDao.getList(storeId, goodGroup).stream().map(s -> {
            ShowCategoryDetailVO vo = new ShowCategoryDetailVO();
            BeanCopyUtils.copyProperties(s, vo);
            // The stored list is split on commas and only all-digit tokens are kept, so
            // "12,abc,,7" gives [12, 7]. Tokens with spaces or signs are dropped. A blank string
            // gives null.
            List<Long> categoryIds = StringUtils.isNotBlank(s.getCategoryList()) ?
                    Arrays.asList(s.getCategoryList().split(",")).stream().filter(c -> StringUtils.isNumeric(c)).map(c -> Long.parseLong(c)).collect(Collectors.toList()) :
                    null;
            if (!CollectionUtils.isEmpty(categoryIds)) {
                // One lookup runs per tag row. Names are joined with commas in the order the DAO
                // returns them, and a tag with no usable ids keeps categoryNames unset.
                List<GGoodsCategory> categories = goodsCategoryDao.findAll(categoryIds);
                String categoryNames = categories.stream().map(i -> i.getName()).collect(Collectors.joining(","));
                vo.setCategoryNames(categoryNames);
            }
            return vo;
        }).collect(Collectors.toList());
        return vos;
    }
}
