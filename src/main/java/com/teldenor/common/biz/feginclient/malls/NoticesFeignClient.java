/*
 * Declares a Feign client for notice maintenance on the hsyx-malls service, whose proxy posts to
 * /underline/malls/notices paths and decodes each reply into a JsonResult<String>.
 */
package com.teldenor.common.biz.feginclient.malls;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.malls.NoticeDTO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 商城服务：公告维护
 */
@FeignClient(value = "hsyx-malls")
public interface NoticesFeignClient {

    /**
     * Sends the NoticeDTO as the request body.
     */
    @PostMapping("/underline/malls/notices/add")
    JsonResult<String> add(@RequestBody NoticeDTO dto);

    /**
     * Uses the same DTO body as add.
     */
    @PostMapping("/underline/malls/notices/edit")
    JsonResult<String> edit(@RequestBody NoticeDTO dto);

    /**
     * noticeId 为空时新增，否则编辑
     */
    @PostMapping("/underline/malls/notices/addOrEdit")
    JsonResult<String> addOrEdit(@RequestBody NoticeDTO dto);

    /**
     * Unlike the ad client, sends no storeId: only noticeId and the flag, as request parameters.
     */
    @PostMapping("/underline/malls/notices/showable")
    JsonResult<String> showable(@RequestParam("noticeId") String noticeId, @RequestParam("showable") Boolean showable);

    @PostMapping("/underline/malls/notices/delete")
    JsonResult<String> delete(@RequestParam("noticeId") String noticeId);
}
