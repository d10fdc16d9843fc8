/*
 * Declares a Feign client on member-service whose only call posts a GetByMemberIdDTO body and
 * decodes a JsonResult<MemberInfoVO>.
 */
package com.teldenor.common.biz.feginclient.members;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByMemberIdDTO;
import com.teldenor.common.biz.pojo.response.members.MemberInfoVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 会员服务：会员信息
 */
@FeignClient(value = "member-service")
public interface MemberFeignClient {

    /**
     * Takes the same request body as the base-info call, at a different path.
     */
    @PostMapping("/members/member/get")
    JsonResult<MemberInfoVO> get(@RequestBody GetByMemberIdDTO dto);
}
