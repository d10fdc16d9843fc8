package com.teldenor.common.biz.feginclient.members;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.response.members.UserMemberHeadReviewVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 会员服务：团长申请审核（团购与直邮）
 */
@FeignClient(value = "member-service")
public interface HeadReviewFeignClient {

    /**
     * 团购团长申请
     */
    @PostMapping("/members/headReview/get")
    JsonResult<UserMemberHeadReviewVO> get(@RequestBody GetByIdDTO dto);

    /**
     * 直邮团长申请
     */
    @PostMapping("/members/headReview/getZhiyou")
    JsonResult<UserMemberHeadReviewVO> getZhiyou(@RequestBody GetByIdDTO dto);

    /**
     * 审核申请，通过时新增团长（按 tag 区分团购与直邮）
     */
    @PostMapping("/members/headReview/audit")
    JsonResult audit(@RequestBody UserMemberHeadReviewVO vo);

    /**
     * 是否自动审核
     */
    @PostMapping("/members/headReview/isAutoAudit")
    JsonResult<Boolean> isAutoAudit();

    /**
     * 设置自动审核，id 1是 0否
     */
    @PostMapping("/members/headReview/autoAudit")
    JsonResult autoAudit(@RequestBody GetByIdDTO dto);
}
