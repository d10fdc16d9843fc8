/*
 * Fallback for GoodSubjectMgrPlatformFeign: both methods discard their request and build a reply
 * carrying only the PLATFORM_SERVICE_DOWN code and message, so no detail or stock fields are set.
 * Nothing is thrown, so the failure surfaces only through that status, and a caller must check it
 * before trusting detail or stock data.
 */
package com.teldenor.manager.biz.community.goods.platform;

import com.hs.productservice.api.kdb.proto.getdetailbyid.ProductServiceApiKdbGetDetailById;
import com.hs.productservice.api.proto.getstockbyid.ProductServiceApiGetStockById;
import com.teldenor.common.biz.enumerate.CodeEnums;

import org.springframework.stereotype.Component;

@Component
public class GoodSubjectMgrPlatformFeignHystrix implements GoodSubjectMgrPlatformFeign {


    @Override
    public ProductServiceApiKdbGetDetailById.GetDetailByIdResponse getDetailById(ProductServiceApiKdbGetDetailById.GetDetailByIdRequest dto) {
        return ProductServiceApiKdbGetDetailById.GetDetailByIdResponse.newBuilder()
                .setStatus(CodeEnums.PLATFORM_SERVICE_DOWN.getCode())
                .setMsg(CodeEnums.PLATFORM_SERVICE_DOWN.getMsg()).build();
    }

    @Override
    public ProductServiceApiGetStockById.GetStockByIdResponseJsonResult getStockById(ProductServiceApiGetStockById.GetStockByIdRequestDTO dto) {
        return ProductServiceApiGetStockById.GetStockByIdResponseJsonResult.newBuilder()
                .setStatus(CodeEnums.PLATFORM_SERVICE_DOWN.getCode())
                .setMsg(CodeEnums.PLATFORM_SERVICE_DOWN.getMsg()).build();
    }
}
