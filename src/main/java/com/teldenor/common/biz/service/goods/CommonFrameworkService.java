/*
 * Matches an order center order against local goods records. getGoodsInfo groups the order's lines
 * by commodity ID and loads those goods through GoodsDao in one call. For each goods found, it
 * builds a GoodCarVO holding the goods ID, the order's SKUs for that goods and, unless the item is
 * community express-home, the value of its area sales rule. Commodities the DAO does not return
 * are simply absent from the result map.
 */
package com.teldenor.common.biz.service.goods;

import com.teldenor.common.biz.enumerate.BizTypeEnum;
import com.teldenor.common.biz.enumerate.goods.GoodTypeEnum;
import com.teldenor.common.biz.pojo.response.goods.query.GoodCarVO;
import com.teldenor.common.biz.pojo.response.goods.query.community.CommunitySkuExtendVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.detail.FrameworkOrderDetailPageChildVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.detail.FrameworkOrderDetailPageMainVO;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsCommunitySalesRulesDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsDao;
import com.teldenor.manager.persistence.goods.po.standard.GGoods;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsCommunitySalesRules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 订单中台订单与本地商品数据的对照
 */
@Service
public class CommonFrameworkService {

    /**
     * 销售规则类型：区域（快递到家的社区商品为配送区域，其他商品为排除区域）
     */
    private static final int SALES_RULE_AREA = 5;

    @Autowired
    private GoodsDao goodsDao;

    @Autowired
    private GoodsCommunitySalesRulesDao goodsCommunitySalesRulesDao;

    /**
     * 订单里各商品的可售信息，以商品ID为键。未删除的商品才有；shopNotArea 为商品的排除区域，
     * skuList 为该商品在订单里的规格。
     */
    public Map<Long, GoodCarVO<CommunitySkuExtendVO>> getGoodsInfo(FrameworkOrderDetailPageMainVO order) {
        // LinkedHashMap keeps commodity IDs in first-seen order, which is the order passed to the
        // DAO, and lines of the same commodity share one list; for example, lines for goods 7, 9,
        // 7 give {7=[a,c], 9=[b]}.
        Map<Long, List<CommunitySkuExtendVO>> orderSkus = new LinkedHashMap<>();
        if (order.getDetailsList() != null) {
            for (FrameworkOrderDetailPageChildVO detail : order.getDetailsList()) {
                CommunitySkuExtendVO sku = new CommunitySkuExtendVO();
                sku.setSkuId(detail.getSkuId());
                sku.setSkuTitle(detail.getSkuTitle());
                // Long.parseLong throws on a null or non-numeric commodityId, aborting the whole
                // call.
                orderSkus.computeIfAbsent(Long.parseLong(detail.getCommodityId()), k -> new ArrayList<>()).add(sku);
            }
        }

        Map<Long, GoodCarVO<CommunitySkuExtendVO>> goodsInfo = new HashMap<>();
        // Returning early avoids a DAO call with an empty ID list.
        if (orderSkus.isEmpty()) {
            return goodsInfo;
        }
        List<GGoods> goodsList = goodsDao.getGoodsByIds(new ArrayList<>(orderSkus.keySet()));
        for (GGoods good : goodsList) {
            GoodCarVO<CommunitySkuExtendVO> goodCarVO = new GoodCarVO<>();
            goodCarVO.setGoodId(good.getGoodId());
            goodCarVO.setSkuList(orderSkus.get(good.getGoodId()));
            // 社区团购的快递到家商品，区域规则是配送区域，不是排除区域
            boolean expressHome = good.getType()== GoodTypeEnum.EXPRESS_HOME.getCode() && good.getGoodGroup() == BizTypeEnum.COMMUNITY.getCode();
            // Community express-home goods skip the rule query entirely, so their shopNotArea
            // stays unset.
            if (!expressHome) {
                for (GGoodsCommunitySalesRules rule : goodsCommunitySalesRulesDao.getRuleByGoodId(good.getGoodId())) {
                    // If a goods has several area rules, each one overwrites the previous, so the
                    // last rule the DAO returns wins.
                    if ((int) rule.getType() == SALES_RULE_AREA) {
                        goodCarVO.setShopNotArea(rule.getValue());
                    }
                }
            }
            goodsInfo.put(good.getGoodId(), goodCarVO);
        }
        return goodsInfo;
    }
}
