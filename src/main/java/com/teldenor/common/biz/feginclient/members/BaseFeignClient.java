/*
 * Declares a Feign client on member-service that posts a GetByMemberIdDTO body and decodes a
 * JsonResult<UserMemberBaseVO>.
 */
package com.teldenor.common.biz.feginclient.members;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByMemberIdDTO;
import com.teldenor.common.biz.pojo.response.members.UserMemberBaseVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 会员服务：会员基础信息
 */
@FeignClient(value = "member-service")
public interface BaseFeignClient {

    /**
     * The member id travels inside the body, not as a parameter.
     */
    @PostMapping("/members/base/get")
    JsonResult<UserMemberBaseVO> get(@RequestBody GetByMemberIdDTO dto);
}
