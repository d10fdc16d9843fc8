/*
 * Answers stock questions for a good using two DAOs. It can report whether any stock record
 * exists, which SkuQueryService uses to mark a good's specs as active and locked. It can also
 * return the good's stock rows in a map keyed by SKU id.
 */
package com.teldenor.manager.biz.community.goods;

import com.google.common.collect.Maps;
import com.teldenor.manager.persistence.goods.dao.standard.GoodStockDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsStockRecordDao;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsStock;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: SKU库存
 */
@Service
public class StockService {

    private static final Logger log = LoggerFactory.getLogger(StockService.class);

    @Autowired
    private GoodsStockRecordDao goodsStockRecordDao;

    @Autowired
    private GoodStockDao goodStockDao;

    /**
     * 检查审核是否生效
     *
     * @param goodId
     * @return
     */
    public boolean checkGoodSkuActived(Long goodId) {
        // True only when the record count is above zero; a good with 0 records is not active.
        return this.goodsStockRecordDao.getStockRecordCount(goodId) > 0;
    }

    /**
     * 标准商品库存存储
     *
     * @param goodId
     * @return
     */
    public Map<Long, GGoodsStock> getStockMap(Long goodId) {
        if (goodId == null) {
            // A null good id gives an empty map without querying.
            return Maps.newHashMapWithExpectedSize(0);
        }

        // Rows are keyed by SKU id. Two rows with the same SKU id make Collectors.toMap throw
        // IllegalStateException.
        return this.goodStockDao.getStockByGood(goodId).stream().collect(Collectors.toMap(GGoodsStock::getSkuId, Function.identity()));
    }


}
