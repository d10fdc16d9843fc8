/*
 * Manages Zhiyou heads for the admin side: edit-log paging, head listing and export, head detail,
 * edit, disable, promotion of a member and the switch for opening applications. Reads go to local
 * DAOs for head rows, member base, customer counts, edit logs and companies. The add, edit,
 * disable and setIsOpen calls are forwarded to ZhiyouHeadFeignClient, and its result is returned
 * unchanged. Before the add call, promotion fills the head record with company and operator data
 * from HsrjUserService. Edit and promotion take the operator's id and name from the request.
 */
package com.teldenor.manager.controller.community.member;

import com.teldenor.common.biz.enumerate.BizTypeEnum;
import com.teldenor.common.biz.feginclient.members.ZhiyouHeadFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.GetByMemberIdDTO;
import com.teldenor.common.biz.pojo.request.manager.member.ZhiyouHeadEditDTO;
import com.teldenor.common.biz.pojo.request.manager.member.ZhiyouHeadQueryDTO;
import com.teldenor.common.biz.pojo.request.members.UserHeadEditLogQueryDTO;
import com.teldenor.common.biz.pojo.response.hsrj.OnlineRoleInfoVO;
import com.teldenor.common.biz.pojo.response.hsrj.OperatorVO;
import com.teldenor.common.biz.pojo.response.manager.members.HeadInfoVO;
import com.teldenor.common.biz.pojo.response.manager.members.ZhiyouHeadListVO;
import com.teldenor.common.biz.pojo.response.members.UserHeadEditLogVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberHeadVO;
import com.teldenor.common.biz.service.HsrjUserService;
import com.teldenor.common.biz.utils.DiffLogUtil;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.common.currency.utils.DateUtils;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.persistence.member.dao.HsrjCompanyDao;
import com.teldenor.manager.persistence.member.dao.UserHeadEditLogDao;
import com.teldenor.manager.persistence.member.dao.UserMemberBaseDao;
import com.teldenor.manager.persistence.member.dao.UserMemberCustomerDao;
import com.teldenor.manager.persistence.member.dao.UserMemberHeadZhiyouDao;
import com.teldenor.manager.persistence.member.po.HsrjCompany;
import com.teldenor.manager.persistence.member.po.UserHeadEditLog;
import com.teldenor.manager.persistence.member.po.UserMemberBase;
import com.teldenor.manager.persistence.member.po.UserMemberHeadZhiyou;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "直邮团长-已审核", tags = {"直邮团长-已审核"})
@RestController
@RequestMapping(value = "/manager/zhiyou/member/head")
public class ZhiyouHeadController extends BaseController {

    @Autowired
    private ZhiyouHeadFeignClient zhiyouHeadFeignClient;

    @Autowired
    private UserMemberHeadZhiyouDao userMemberHeadZhiyouDao;

    @Autowired
    private UserMemberCustomerDao userMemberCustomerDao;

    @Autowired
    private UserMemberBaseDao userMemberBaseDao;

    @Autowired
    private HsrjUserService hsrjUserService;


    @Autowired
    private HsrjCompanyDao hsrjCompanyDao;

    @Autowired
    private UserHeadEditLogDao userHeadEditLogDao;


    @ApiOperation(value = "修改日志", notes = "修改日志")
    @PostMapping(value = "/modifyLog")
    public JsonResult<PageModel<UserHeadEditLogVO>> modifyLog(@RequestBody UserHeadEditLogQueryDTO dto) {
        // The log source is forced to the PARCEL business code, so any source sent by the client
        // is overwritten.
        dto.setSource(BizTypeEnum.PARCEL.getCode());
        PageModel<UserHeadEditLog> pages = userHeadEditLogDao.queryPage(dto);


        List<UserHeadEditLogVO> voList = new ArrayList<>();

        pages.getList().stream().forEach(s -> {
            UserHeadEditLogVO vo = new UserHeadEditLogVO();
            // Each log keeps a before and an after snapshot; DiffLogUtil compares them using
            // UserMemberHeadVO as the shape and returns the difference as text.
            vo.setDiff(DiffLogUtil.diffDesc(s.getPre(), s.getCurr(), UserMemberHeadVO.class));
            vo.setOperatorName(s.getOperatorName());
            // The log entry's creation date is shown as the operation time.
            vo.setOperateTime(DateUtils.formatDate(s.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));

            voList.add(vo);
        });

        PageModel<UserHeadEditLogVO> returnPages = new PageModel<>();
        // Paging fields are copied one by one because the list's element type changes from log
        // entity to view object.
        returnPages.setTotalPage(pages.getTotalPage());
        returnPages.setTotalCount(pages.getTotalCount());
        returnPages.setPageSize(pages.getPageSize());
        returnPages.setCurrentPage(pages.getCurrentPage());
        returnPages.setList(voList);
        return JsonResult.ok(returnPages);
    }

    @ApiOperation(value = "团长列表", notes = "团长列表")
    @PostMapping(value = "/list")
    public JsonResult<PageModel<ZhiyouHeadListVO>> queryList(@RequestBody ZhiyouHeadQueryDTO dto) {
        // The DAO already returns ZhiyouHeadListVO rows, so the page is passed through with no
        // conversion.
        PageModel<ZhiyouHeadListVO> pages = userMemberHeadZhiyouDao.queryPage(dto);
        return JsonResult.ok(pages);
    }


    @ApiOperation(value = "团长信息", notes = "团长信息")
    @PostMapping(value = "/info")
    public JsonResult<HeadInfoVO> info(@RequestBody GetByMemberIdDTO dto, HttpServletRequest request) {
        // Combines the member's base profile, the head row and a customer count into one view.
        UserMemberBase base = userMemberBaseDao.findByMemberId(dto.getMemberId());
        UserMemberHeadZhiyou head = userMemberHeadZhiyouDao.getHead(dto.getMemberId());
        HeadInfoVO vo = new HeadInfoVO();
        vo.setHead(UserMemberHeadZhiyou.convert(head));
        vo.setBase(UserMemberBase.convert(base));
        // The customer count is keyed by the member id taken from the head row, not directly from
        // the request.
        Integer cnt = userMemberCustomerDao.getZhiyouMemberCount(head.getMemberId());
        vo.setMemberCount(cnt);
        return JsonResult.ok(vo);
    }


    @ApiOperation(value = "团长编辑", notes = "团长编辑")
    @PostMapping(value = "/edit")
    public JsonResult<String> edit(@RequestBody ZhiyouHeadEditDTO dto, HttpServletRequest request) {
        // The operator identity from the request overwrites any userId or userName in the body
        // before the copy.
        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        UserMemberHeadVO vo = new UserMemberHeadVO();
        BeanCopyUtils.copyProperties(dto, vo);
        JsonResult<String> result = zhiyouHeadFeignClient.edit(vo);
        return result;
    }


    @ApiOperation(value = "取消直邮团长", notes = "取消直邮团长")
    @PostMapping(value = "/disable")
    public JsonResult<String> disable(@RequestBody GetByMemberIdDTO dto, HttpServletRequest request) {
        // Forwards the member id unchanged; no operator details are added here.
        return zhiyouHeadFeignClient.disable(dto);
    }



    @ApiOperation(value = "设为直邮团长", notes = "设为直邮团长")
    @PostMapping(value = "/memberToHead")
    public JsonResult memberToHead(@RequestBody GetByMemberIdDTO dto, HttpServletRequest request) {
        String userId = getUserId(request);
        String userName = getUserName(request);
        UserMemberHeadVO vo = new UserMemberHeadVO();
        vo.setMemberId(dto.getMemberId());
        vo.setUserId(userId);
        vo.setUserName(userName);
        vo.setTag("会员升级直邮团长");


        // When no online role is found, company and operator fields stay unset on the head record.
        OnlineRoleInfoVO onlineRoleInfoVO = hsrjUserService.getOnlineRole(dto.getMemberId(), null);
        if (onlineRoleInfoVO != null) {
            // The role's operator value drives two lookups: the operator user for the phone number
            // and the head user id stored as operatorId; the raw value is also kept as
            // operatorLongId.
            OperatorVO operatorVO = hsrjUserService.getYxOperatorUserByOnlineUserId(onlineRoleInfoVO.getOperator());
            if (onlineRoleInfoVO.getCompanyId() != null) {
                HsrjCompany hsrjCompany = hsrjCompanyDao.findOne(onlineRoleInfoVO.getCompanyId());
                // A missing company record gives an empty company name rather than null.
                vo.setCompanyName(hsrjCompany != null ? hsrjCompany.getName() : "");
            }
            String operatorMemberId = hsrjUserService.getYxHeadUserIdByOnlineUserId(onlineRoleInfoVO.getOperator());
            vo.setCompanyId(onlineRoleInfoVO.getCompanyId());
            vo.setOperatorId(operatorMemberId);
            vo.setOperatorLongId(onlineRoleInfoVO.getOperator());
            vo.setOperatorTel(operatorVO != null ? operatorVO.getMobile() : null);
        }

        UserMemberBase base = userMemberBaseDao.findByMemberId(dto.getMemberId());
        // The member's nickname is used as the head's real name; status is set to 0 and audit time
        // to the current epoch milliseconds.
        vo.setRealName(base.getNickName());
        vo.setMobile(base.getMobile());
        vo.setStatus(0);
        vo.setAuditTime(System.currentTimeMillis());
        JsonResult<String> result = zhiyouHeadFeignClient.add(vo);

        return result;
    }

    @ApiOperation(value = "导出会员列表", notes = "导出会员列表")
    @PostMapping(value = "/export")
    public JsonResult export(@RequestBody ZhiyouHeadQueryDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // Page number and size are nulled so the client's paging values are not passed to the
        // export query.
        dto.setCurrentPage(null);
        dto.setPageSize(null);
        PageModel<ZhiyouHeadListVO> pages = userMemberHeadZhiyouDao.queryPage(dto);
        // The DAO rows are already ZhiyouHeadListVO, so they go into the spreadsheet as they are.
        ExcelUtils.downloadExcel(response, "直邮会员清单", "sheet1", pages.getList(), ZhiyouHeadListVO.class);
        return JsonResult.ok();
    }


    @ApiOperation(value = "设置是否开放团长申请", notes = "设置是否开放团长申请")
    @PostMapping(value = "/setIsOpen")
    public JsonResult<Boolean> setIsOpen(@RequestBody GetByIdDTO dto) {
        // The request is forwarded unchanged; how its id sets the switch is decided by the head
        // service.
        return zhiyouHeadFeignClient.setIsOpen(dto);
    }


    @ApiOperation(value = "是否开放团长申请", notes = "是否开放团长申请")
    @PostMapping(value = "/isOpen")
    public JsonResult<Boolean> setIsOpen() {
        return zhiyouHeadFeignClient.isOpen();
    }
}
