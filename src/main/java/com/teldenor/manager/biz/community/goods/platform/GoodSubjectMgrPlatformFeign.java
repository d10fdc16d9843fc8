/*
 * Declares a second Feign client against the same product-service name and configured URL, aimed
 * at the kdb goods paths for detail and stock lookups. Requests and replies are protobuf, per the
 * headers, and GoodSubjectMgrPlatformFeignHystrix supplies replies when a call falls back. Unlike
 * the other client, the detail call returns GetDetailByIdResponse rather than a JsonResult
 * wrapper.
 */
package com.teldenor.manager.biz.community.goods.platform;

import com.hs.productservice.api.kdb.proto.getdetailbyid.ProductServiceApiKdbGetDetailById;
import com.hs.productservice.api.proto.getstockbyid.ProductServiceApiGetStockById;

import feign.Headers;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@Component
@FeignClient(value = "product-service",url = "${appcenter.product.service}",fallback = GoodSubjectMgrPlatformFeignHystrix.class)
@Headers({"Content-Type: application/x-protobuf","Accept: application/x-protobuf"       })
public interface GoodSubjectMgrPlatformFeign {

    @PostMapping(value = "/productservice/productapi/kdb/goods/getDetailById")
    ProductServiceApiKdbGetDetailById.GetDetailByIdResponse getDetailById(@RequestBody ProductServiceApiKdbGetDetailById.GetDetailByIdRequest dto);

    @PostMapping(value = "/productservice/productapi/kdb/goods/getStockById")
    ProductServiceApiGetStockById.GetStockByIdResponseJsonResult getStockById(@RequestBody ProductServiceApiGetStockById.GetStockByIdRequestDTO dto);
}
