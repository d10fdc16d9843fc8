/*
 * Declares a Feign client for the product service whose base URL comes from the
 * appcenter.product.service property; both calls POST protobuf bodies and expect protobuf replies,
 * as the shared headers state. When a call falls back, GoodMgrPlatformFeignClientHystrix answers
 * in place of the remote service.
 */
package com.teldenor.manager.biz.community.goods.platform;

import com.hs.productservice.api.proto.getdetailbyid.ProductServiceApiGetDetailById;
import com.hs.productservice.api.proto.getstockbyid.ProductServiceApiGetStockById;

import feign.Headers;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@Component
@FeignClient(value = "product-service",url ="${appcenter.product.service}", fallback = GoodMgrPlatformFeignClientHystrix.class)
@Headers({"Content-Type: application/x-protobuf","Accept: application/x-protobuf"       })
public interface GoodMgrPlatformFeignClient {

    // Stock lookup on the hszy goods path, returning a result whose status the caller reads.
    @PostMapping(value = "/productservice/productapi/hszy/goods/getStockById")
    ProductServiceApiGetStockById.GetStockByIdResponseJsonResult getStockInfo(@RequestBody ProductServiceApiGetStockById.GetStockByIdRequestDTO dto);

    @PostMapping(value = "/productservice/productapi/hszy/goods/getDetailById")
    ProductServiceApiGetDetailById.GetDetailByIdResponseJsonResult getDetailById(@RequestBody ProductServiceApiGetDetailById.GetDetailByIdRequestDTO dto);

}
