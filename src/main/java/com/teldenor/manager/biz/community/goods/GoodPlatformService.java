/*
 * Wraps the product platform's stock and detail lookups behind the Feign client, building protobuf
 * request objects and unwrapping their JSON results. Each failure, whether a null id or a
 * non-success status, is reported as null, and a failed call is also logged at warn level. Callers
 * must therefore check for null rather than catch exceptions.
 */
package com.teldenor.manager.biz.community.goods;

import com.hs.productservice.api.proto.getdetailbyid.ProductServiceApiGetDetailById;
import com.hs.productservice.api.proto.getstockbyid.ProductServiceApiGetStockById;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.manager.biz.community.goods.platform.GoodMgrPlatformFeignClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商品中台对接service
 */
@Service
public class GoodPlatformService {

    private static final Logger log = LoggerFactory.getLogger(GoodPlatformService.class);

    @Autowired
    private GoodMgrPlatformFeignClient goodPlatformFeignClient;

    /**
     * 获取中台库存信息
     *
     * @param goodId
     * @param skuId
     * @return
     */
    public ProductServiceApiGetStockById.GoodStockVO getStockInfo(Long goodId, Long skuId) {
        // Without a goodId, no request is sent.
        if (goodId == null) {
            return null;
        }
        // A missing skuId defaults to the goodId, so good 88 with no sku is queried as spuid 88,
        // skuid 88.
        if (skuId == null) {
            skuId = goodId;
        }
        ProductServiceApiGetStockById.GetStockByIdRequestDTO platFormDTO = buildGetStockByIdRequestDTO(goodId, skuId);
        ProductServiceApiGetStockById.GetStockByIdResponseJsonResult platFormResult = goodPlatformFeignClient.getStockInfo(platFormDTO);
        // Any status other than CodeEnums.SUCCESS counts as failure, and the data is read only
        // after this check.
        if (platFormResult.getStatus() != CodeEnums.SUCCESS.getCode()) {
            log.warn("Mgr查询中台库存信息失败, dto:{},response:{}", platFormDTO.toString(), platFormDTO != null ? platFormResult.getMsg() : null);
            return null;
        }
        // The data payload can still be null, and it is passed through unchanged.
        ProductServiceApiGetStockById.GoodStockVO platFormStock = platFormResult.getData();
        return platFormStock;
    }

    /**
     * 获取商品详情，获取失败返回null
     *
     * @param goodId
     * @return
     */
    public ProductServiceApiGetDetailById.GoodsDetailVO getDetailById(Long goodId) {
        if (goodId == null) {
            return null;
        }
        ProductServiceApiGetDetailById.GetDetailByIdRequestDTO dto = buildGetDetailByIdRequestDTO(goodId);
        ProductServiceApiGetDetailById.GetDetailByIdResponseJsonResult detailResponse = goodPlatformFeignClient.getDetailById(dto);
        if (detailResponse.getStatus() != CodeEnums.SUCCESS.getCode()) {
            log.warn("后台查询中台商品详情失败, dto:{},response:{}", dto.toString(), detailResponse != null ? detailResponse.getMsg() : null);
            return null;
        }
        ProductServiceApiGetDetailById.GoodsDetailVO platFormGoodDetailVO = detailResponse.getData();
        // Unlike getStockInfo, an empty data payload is logged separately, so both a failed call
        // and a missing product yield null.
        if (platFormGoodDetailVO == null) {
            log.warn("查询中台商品详情查询为空, dto:{}", dto.toString());
            return null;
        }
        return platFormGoodDetailVO;
    }

    private ProductServiceApiGetDetailById.GetDetailByIdRequestDTO buildGetDetailByIdRequestDTO(Long id) {
        // Rejects a null id with PARA_ERR. getDetailById returns before reaching here when goodId
        // is null.
        if (id == null) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "商品ID不能为空哦");
        }
        ProductServiceApiGetDetailById.GetDetailByIdRequestDTO dto = ProductServiceApiGetDetailById.GetDetailByIdRequestDTO.newBuilder().setId(id)
                .build();
        return dto;
    }

    /**
     * Takes primitive longs, so callers must pass non-null values. getStockInfo ensures this with
     * its goodId check and skuId default.
     */
    private ProductServiceApiGetStockById.GetStockByIdRequestDTO buildGetStockByIdRequestDTO(long goodId, long skuId) {
        ProductServiceApiGetStockById.GetStockByIdRequestDTO dto = ProductServiceApiGetStockById.GetStockByIdRequestDTO.newBuilder().setSpuid(goodId).setSkuid(skuId)
                .build();
        return dto;
    }

}
