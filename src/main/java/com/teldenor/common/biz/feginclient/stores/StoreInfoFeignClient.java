package com.teldenor.common.biz.feginclient.stores;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.GetByIdListDTO;
import com.teldenor.common.biz.pojo.request.store.StoreInfoDTO;
import com.teldenor.common.biz.pojo.response.store.StoreInfoSlimVO;
import com.teldenor.common.biz.pojo.response.store.StoreInfoVO;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 商户服务
 */
@FeignClient(value = "store-service")
public interface StoreInfoFeignClient {

    /**
     * 商户信息
     */
    @PostMapping("/stores/info/get")
    JsonResult<StoreInfoVO> get(@RequestBody GetByIdDTO dto);

    /**
     * 按ID批量取商户
     */
    @PostMapping("/stores/info/getStoreInfos")
    JsonResult<List<StoreInfoVO>> getStoreInfos(@RequestBody GetByIdListDTO dto);

    /**
     * 新增商户，成功时 data 为新商户ID
     */
    @PostMapping("/stores/info/preAdd")
    JsonResult<Long> preAdd(@RequestBody StoreInfoDTO dto);

    /**
     * 修改商户
     */
    @PostMapping("/stores/info/edit")
    JsonResult edit(@RequestBody StoreInfoDTO dto);

    /**
     * 全部有效商户（精简信息）
     */
    @PostMapping("/stores/info/slimlist")
    JsonResult<List<StoreInfoSlimVO>> slimlist();
}
