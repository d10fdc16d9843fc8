package com.teldenor.common.biz.feginclient.members;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.GetByMemberIdDTO;
import com.teldenor.common.biz.pojo.request.members.StopHeadDTO;
import com.teldenor.common.biz.pojo.response.members.HeadNoticeVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberHeadVO;
import com.teldenor.common.biz.pojo.response.members.personalCenter.PcRoleVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 会员服务：团购团长
 */
@FeignClient(value = "member-service")
public interface HeadFeignClient {

    /**
     * 团长信息，没有则 data 为 null
     */
    @PostMapping("/members/head/get")
    JsonResult<UserMemberHeadVO> get(@RequestBody GetByMemberIdDTO dto);

    /**
     * 团长完整信息
     */
    @PostMapping("/members/head/getDetail")
    JsonResult<UserMemberHeadVO> getDetail(@RequestBody GetByMemberIdDTO dto);

    /**
     * 绑定该团长的会员数
     */
    @PostMapping("/members/head/getMemberCount")
    JsonResult<Integer> getMemberCount(@RequestBody GetByMemberIdDTO dto);

    /**
     * 新增团长，成功时 data 为新团长ID
     */
    @PostMapping("/members/head/add")
    JsonResult<String> add(@RequestBody UserMemberHeadVO vo);

    /**
     * 修改团长并记修改日志
     */
    @PostMapping("/members/head/edit")
    JsonResult<String> edit(@RequestBody UserMemberHeadVO vo);

    /**
     * 取消团长
     */
    @PostMapping("/members/head/disable")
    JsonResult disable(@RequestBody GetByMemberIdDTO dto);

    /**
     * 暂停服务
     */
    @PostMapping("/members/head/stop")
    JsonResult stop(@RequestBody StopHeadDTO dto);

    /**
     * 恢复服务
     */
    @PostMapping("/members/head/resume")
    JsonResult resume(@RequestBody GetByMemberIdDTO dto);

    /**
     * 保存门店的团长通知设置
     */
    @PostMapping("/members/head/saveNoticeConf")
    JsonResult saveNoticeConf(@RequestBody HeadNoticeVO vo);

    /**
     * 门店的团长通知设置，id 为门店ID
     */
    @PostMapping("/members/head/getNoticeConf")
    JsonResult<HeadNoticeVO> getNoticeConf(@RequestBody GetByIdDTO dto);

    /**
     * 会员的团长角色
     */
    @PostMapping("/members/head/getRoles")
    JsonResult<PcRoleVO> getRoles(@RequestBody GetByMemberIdDTO dto);

    /**
     * 刷新会员信息缓存
     */
    @PostMapping("/members/head/refreshMemberInfoCache")
    JsonResult refreshMemberInfoCache(@RequestBody GetByMemberIdDTO dto);
}
