package com.teldenor.common.biz.feginclient.members;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.GetByMemberIdDTO;
import com.teldenor.common.biz.pojo.response.members.UserMemberHeadVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 会员服务：直邮团长
 */
@FeignClient(value = "member-service")
public interface ZhiyouHeadFeignClient {

    /**
     * 新增直邮团长，成功时 data 为新团长ID
     */
    @PostMapping("/members/zhiyouHead/add")
    JsonResult<String> add(@RequestBody UserMemberHeadVO vo);

    /**
     * 修改直邮团长并记修改日志
     */
    @PostMapping("/members/zhiyouHead/edit")
    JsonResult<String> edit(@RequestBody UserMemberHeadVO vo);

    /**
     * 取消直邮团长
     */
    @PostMapping("/members/zhiyouHead/disable")
    JsonResult<String> disable(@RequestBody GetByMemberIdDTO dto);

    /**
     * 设置是否开放直邮团长申请，id 1是 0否
     */
    @PostMapping("/members/zhiyouHead/setIsOpen")
    JsonResult<Boolean> setIsOpen(@RequestBody GetByIdDTO dto);

    /**
     * 是否开放直邮团长申请
     */
    @PostMapping("/members/zhiyouHead/isOpen")
    JsonResult<Boolean> isOpen();
}
