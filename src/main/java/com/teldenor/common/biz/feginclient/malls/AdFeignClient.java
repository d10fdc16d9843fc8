/*
 * Declares a Feign client for ad maintenance on the hsyx-malls service: Spring Cloud builds the
 * proxy, which sends each call as a POST under /underline/malls/ad and decodes the reply into a
 * JsonResult<String>.
 */
package com.teldenor.common.biz.feginclient.malls;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.malls.AdDTO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 商城服务：广告维护
 */
@FeignClient(value = "hsyx-malls")
public interface AdFeignClient {

    /**
     * Sends the whole AdDTO as the request body.
     */
    @PostMapping("/underline/malls/ad/add")
    JsonResult<String> add(@RequestBody AdDTO dto);

    /**
     * Uses the same body shape as add.
     */
    @PostMapping("/underline/malls/ad/edit")
    JsonResult<String> edit(@RequestBody AdDTO dto);

    /**
     * adId 为空时新增，否则编辑
     */
    @PostMapping("/underline/malls/ad/addOrEdit")
    JsonResult<String> addOrEdit(@RequestBody AdDTO dto);

    /**
     * Sends all three values as request parameters, with no body.
     */
    @PostMapping("/underline/malls/ad/showable")
    JsonResult<String> showable(@RequestParam("adId") String adId, @RequestParam("showable") Boolean showable, @RequestParam("storeId") Long storeId);

    /**
     * Sends only adId and storeId, as request parameters.
     */
    @PostMapping("/underline/malls/ad/delete")
    JsonResult<String> delete(@RequestParam("adId") String adId, @RequestParam("storeId") Long storeId);
}
