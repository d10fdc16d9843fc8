/*
 * Stands in for GoodMgrPlatformFeignClient when a remote call falls back. Instead of throwing,
 * each method ignores its request and returns a built reply whose status and message are those of
 * PLATFORM_SERVICE_DOWN, with no payload set. Callers therefore have to inspect the status to tell
 * a real result from this fallback.
 */
package com.teldenor.manager.biz.community.goods.platform;

import com.hs.productservice.api.proto.getdetailbyid.ProductServiceApiGetDetailById;
import com.hs.productservice.api.proto.getstockbyid.ProductServiceApiGetStockById;
import com.teldenor.common.biz.enumerate.CodeEnums;

import org.springframework.stereotype.Component;

@Component
public class GoodMgrPlatformFeignClientHystrix implements GoodMgrPlatformFeignClient {

    @Override
    public ProductServiceApiGetStockById.GetStockByIdResponseJsonResult getStockInfo(ProductServiceApiGetStockById.GetStockByIdRequestDTO dto) {
        return ProductServiceApiGetStockById.GetStockByIdResponseJsonResult.newBuilder()
                .setStatus(CodeEnums.PLATFORM_SERVICE_DOWN.getCode())
                .setMsg(CodeEnums.PLATFORM_SERVICE_DOWN.getMsg()).build();
    }

    @Override
    public ProductServiceApiGetDetailById.GetDetailByIdResponseJsonResult getDetailById(ProductServiceApiGetDetailById.GetDetailByIdRequestDTO dto) {
        return ProductServiceApiGetDetailById.GetDetailByIdResponseJsonResult.newBuilder()
                .setStatus(CodeEnums.PLATFORM_SERVICE_DOWN.getCode())
                .setMsg(CodeEnums.PLATFORM_SERVICE_DOWN.getMsg()).build();
    }


}
