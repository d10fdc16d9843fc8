/*
 * Builds the SKU editing view for a good and serves cached basic good data. getSku checks the
 * input and loads the good. It then decides whether the specs are locked and asks SpecService for
 * the spec rules grouped by type. For each stored SKU row of the good and store, it resolves the
 * spec joins into display entries plus a combined keyword and pulls live stock through
 * GoodSubjectMgrPlatformService. getGoodsById reads through a remote cache and falls back to the
 * goods DAO.
 */
package com.teldenor.manager.biz.community.goods;

import com.alicp.jetcache.Cache;
import com.alicp.jetcache.anno.CachePenetrationProtect;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.CreateCache;
import com.google.common.collect.Lists;
import com.teldenor.common.biz.enumerate.BizTypeEnum;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.goods.GoodStatusEnum;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.pojo.request.goods.query.SkuVO;
import com.teldenor.common.biz.pojo.request.goods.spec.GoodSkuQueryDTO;
import com.teldenor.common.biz.pojo.response.goods.query.GoodsStockVO;
import com.teldenor.common.biz.pojo.response.goods.query.GoodsVO;
import com.teldenor.common.biz.pojo.response.goods.spec.GoodSpecExtendRuleVO;
import com.teldenor.common.biz.pojo.response.goods.spec.GoodSpecExtendVO;
import com.teldenor.common.biz.pojo.response.goods.spec.GoodSpecPageVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsSkuDao;
import com.teldenor.manager.persistence.goods.po.standard.GGoods;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsSku;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 商品SKU相关查询
 */
@Service
public class SkuQueryService {

    private static final Logger log = LoggerFactory.getLogger(SkuQueryService.class);

    /**
     * Remote JetCache entries are keyed by good id and expire after 10800 seconds, which is three
     * hours. Penetration protection makes concurrent misses on the same key in one JVM wait for a
     * single load.
     */
    @CreateCache(name = "goods:base:", expire = 10800, cacheType = CacheType.REMOTE)
    @CachePenetrationProtect
    private Cache<Long, GoodsVO> goodsBaseCache;


    @Autowired
    private GoodSubjectMgrPlatformService goodSubjectMgrPlatformService;

    @Autowired
    private StockService stockService;

    @Autowired
    private SpecService specService;

    @Autowired
    private GoodsSkuDao goodsSkuDao;

    @Autowired
    private GoodsDao goodsDao;


    public GoodSpecPageVO getSku(GoodSkuQueryDTO dto) {
        // The checks run in a fixed order: good id, then store id, then product line. Each failure
        // throws a parameter error before any database access.
        if (dto.getGoodId() == null) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), " 商品ID不能为空");
        }
        if (dto.getStoreId() == null) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), " 商户ID不能为空 ");
        }
        // 产品线检测
        if (!BizTypeEnum.checkCode(dto.getGoodGroup())) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), " 产品线有误哦～");
        }
        long goodId = dto.getGoodId();
        GoodSpecPageVO result = new GoodSpecPageVO();
        // An unknown good id is a business error, not an empty result.
        GGoods good = this.goodsDao.findOne(goodId);
        if (good == null) {
            throw new ApiException(CodeEnums.SYS_BIZ_ERR.getCode(), "未找到相关的商品信息");
        }
        int isSkued = good.getIsSkued();
        int status = good.getStatus();
        // The good counts as active if any stock record exists or its status is UP. An active good
        // makes every rule and value non-editable in SpecService.getRules.
        boolean isActived = stockService.checkGoodSkuActived(dto.getGoodId()) || status == GoodStatusEnum.UP.getCode();
        List<GoodSpecExtendRuleVO> rules = specService.getRules(dto.getGoodId(), dto.getGoodGroup(), isActived);
        result.setRules(rules);
        result.setIsSkued(isSkued);
        result.setIsActived(isActived ? 1 : 0);
        List<SkuVO> goodsVOS = Lists.newArrayList();
        List<GGoodsSku> subs = this.goodsSkuDao.getByGoodIdAndStore(dto.getGoodId(), dto.getStoreId());
        subs.stream().filter(p -> p.getGoodId() != p.getSkuId())
                .forEach(p -> {
                    SkuVO skuVO = new SkuVO();
                    BeanCopyUtils.copyProperties(p, skuVO);

                    // The keyword joins each spec value's keyword, in the order getSpecJoinVOs
                    // returns them, with no separator; "red" and "L" give "redL". The appends
                    // happen inside map, so this relies on the stream being sequential.
                    StringBuilder keyWordBuilder = new StringBuilder();
                    List<GoodSpecExtendVO> specExtendVOS = specService.getSpecJoinVOs(p.getSpecJoinId())
                            .stream().map(joinVO -> {
                                GoodSpecExtendVO specExtendVO = new GoodSpecExtendVO();
                                specExtendVO.setSpecJoinId(joinVO.getId());
                                specExtendVO.setSpecTypeId(joinVO.getGoodSpecId());
                                specExtendVO.setSpecValueId(joinVO.getGoodSpecValueId());
                                specExtendVO.setSort(joinVO.getSort());
                                specExtendVO.setName(joinVO.getGoodSpecName());
                                specExtendVO.setImage(joinVO.getImage());

                                keyWordBuilder.append(joinVO.getKeyWord());
                                specExtendVO.setValue(joinVO.getGoodSpecValue());
                                specExtendVO.setKeyWord(joinVO.getKeyWord());
                                return specExtendVO;
                            }).collect(Collectors.toList());
                    skuVO.setSpecExtends(specExtendVOS);
                    skuVO.setKeyWord(keyWordBuilder.toString());
                    // 同步sku库存
                    GoodsStockVO stockVO = goodSubjectMgrPlatformService.getStockInfo(p.getGoodId(), p.getSkuId());
                    if (stockVO != null) {
                        skuVO.setTotalQty(stockVO.getTotalQty());
                        skuVO.setCurrentQty(stockVO.getCurrentQty());
                        skuVO.setUsableQty(stockVO.getUsableQty());
                        skuVO.setOrderQty(stockVO.getOrderQty());
                    } else {
                        // A failed stock lookup leaves every quantity null rather than 0, which
                        // keeps it apart from a SKU that really has zero stock.
                        skuVO.setTotalQty(null);
                        skuVO.setCurrentQty(null);
                        skuVO.setUsableQty(null);
                        skuVO.setOrderQty(null);
                    }
                    goodsVOS.add(skuVO);
                });
        result.setSkus(goodsVOS);
        return result;
    }

    public GoodsVO getGoodsById(Long goodId) {
        // A cache miss returns null. Only goods that are found get cached, so each lookup of an
        // absent id goes to the database again.
        GoodsVO base = goodsBaseCache.get(goodId);
        if (base == null) {
            GGoods good = goodsDao.findOne(goodId);
            if (good != null) {
                base = new GoodsVO();
                BeanCopyUtils.copyProperties(good, base);
                goodsBaseCache.put(goodId, base);
            }
        }
        return base;
    }

}
