/*
 * Wraps two remote platform calls made through the injected Feign client: reading a product's
 * detail by id and reading stock for a spu/sku pair. Each method builds a protobuf request, sends
 * it through the client and compares the response status with the success code. On any other
 * status it logs a warning and returns null. The stock method copies the remote quantities into a
 * local GoodsStockVO, and SkuQueryService uses it to fill the quantities of each SKU.
 */
package com.teldenor.manager.biz.community.goods;

import com.hs.productservice.api.kdb.proto.getdetailbyid.ProductServiceApiKdbGetDetailById;
import com.hs.productservice.api.proto.getstockbyid.ProductServiceApiGetStockById;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.pojo.response.goods.query.GoodsStockVO;
import com.teldenor.manager.biz.community.goods.platform.GoodSubjectMgrPlatformFeign;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GoodSubjectMgrPlatformService {

    private static final Logger log = LoggerFactory.getLogger(GoodSubjectMgrPlatformService.class);

    @Autowired
    private GoodSubjectMgrPlatformFeign goodSubjectMgrPlatformFeign;

    /**
     * 通过商品ID  获取商品详情信息
     *
     * @param goodId
     * @return
     */
    public ProductServiceApiKdbGetDetailById.GoodsDetailVO getDetailById(Long goodId) {
        // A null id returns null without making a remote call, so callers cannot tell a missing id
        // from a failed lookup.
        if (goodId == null) {
            return null;
        }
        ProductServiceApiKdbGetDetailById.GetDetailByIdRequest req = ProductServiceApiKdbGetDetailById.GetDetailByIdRequest.newBuilder().setId(goodId).build();
        ProductServiceApiKdbGetDetailById.GetDetailByIdResponse rsp = this.goodSubjectMgrPlatformFeign.getDetailById(req);
        // Any status other than SUCCESS is treated like "not found": the message is logged and the
        // caller gets null.
        if (rsp.getStatus() != CodeEnums.SUCCESS.getCode()) {
            log.warn("KDB查询中台课代表商品详情失败, id:{},response:{}", goodId, rsp != null ? rsp.getMsg() : null);
            return null;
        }
        ProductServiceApiKdbGetDetailById.GoodsDetailVO pDetailVO = rsp.getData();
        // An empty protobuf message prints as empty text, so a detail with no fields set is
        // reported as empty and returned as null.
        if (StringUtils.isBlank(pDetailVO.toString())) {
            log.warn("查询中台课代表商品详情查询为空, id:{}", goodId);
            return null;
        }
        return pDetailVO;
    }


    /**
     * 通过商品存货单位ID  获取  库存，调用中台接口
     *
     * @param goodId
     * @return
     */
    public GoodsStockVO getStockInfo(Long goodId, Long skuId) {
        // Unlike getDetailById, a missing good id is a parameter error and throws instead of
        // returning null.
        if (goodId == null) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), " 商品ID不能为空");
        }
        // When no SKU is given, the good id also serves as the SKU id; for example,
        // getStockInfo(100, null) asks for spuid 100 and skuid 100.
        skuId = skuId != null ? skuId : goodId;
        ProductServiceApiGetStockById.GetStockByIdRequestDTO pDto = ProductServiceApiGetStockById.GetStockByIdRequestDTO.newBuilder()
                .setSkuid(skuId).setSpuid(goodId).build();
        ProductServiceApiGetStockById.GetStockByIdResponseJsonResult stockRsp = this.goodSubjectMgrPlatformFeign.getStockById(pDto);
        if (stockRsp.getStatus() != CodeEnums.SUCCESS.getCode()) {
            log.warn(" KDB查询中台库存信息失败, dto:{},response:{}", pDto.toString(), stockRsp != null ? stockRsp.getMsg() : null);
            return null;
        }
        GoodsStockVO stockVO = new GoodsStockVO();
        ProductServiceApiGetStockById.GoodStockVO goodStockVO = stockRsp.getData();
        // The remote quantities are narrowed to int by a cast, so values beyond the int range wrap
        // around.
        stockVO.setCurrentQty((int) goodStockVO.getCurrentqty());
        stockVO.setTotalQty((int) goodStockVO.getTotalqty());
        stockVO.setUsableQty((int) goodStockVO.getUsableqty());
        stockVO.setOrderQty((int) goodStockVO.getOrderqty());
        stockVO.setGoodId(goodStockVO.getSpuid());
        stockVO.setSkuId(goodStockVO.getSkuid());
        return stockVO;
    }


    private GoodsStockVO getEmptyStockVO() {
        return new GoodsStockVO();
    }

}
