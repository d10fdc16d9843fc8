package com.teldenor.common.biz.feginclient.goods;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.goods.LockUserStockDTO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 商品服务：直邮商品
 */
@FeignClient(value = "hsyx-goods")
public interface GoodParcelQueryFeignClient {

    /**
     * 更新直邮商品库存
     */
    @PostMapping("/underline/goods/parcel/stock/lockUserStock")
    JsonResult<String> mgrLockUserStock(@RequestBody LockUserStockDTO dto);
}
