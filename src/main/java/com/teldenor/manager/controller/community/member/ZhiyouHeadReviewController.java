/*
 * Serves admin endpoints for reviewing member head applications. List and export read review rows
 * from the local review DAO, and the detail endpoint joins one row with its member base record.
 * The audit endpoint instead fetches the record through the Feign client, checks that it is still
 * pending, merges the submitted edits and auditor details, and forwards the result to the remote
 * audit call. A separate endpoint replaces the whole company table from an uploaded spreadsheet.
 * The class keeps no mutable state beyond its injected DAOs and client.
 */
package com.teldenor.manager.controller.community.member;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.members.HeadAuditStatusEnums;
import com.teldenor.common.biz.feginclient.members.HeadReviewFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.manager.member.ZhiyouHeadReviewQueryDTO;
import com.teldenor.common.biz.pojo.request.members.ZhiyouHeadReviewDTO;
import com.teldenor.common.biz.pojo.response.members.UserMemberHeadReviewVO;
import com.teldenor.common.biz.pojo.response.members.ZhiyouHeadReviewListVO;
import com.teldenor.common.biz.pojo.response.members.ZhiyouReviewVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.common.WebUtil;
import com.teldenor.manager.config.shiro.TokenInfo;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.persistence.member.dao.HsrjCompanyDao;
import com.teldenor.manager.persistence.member.dao.UserMemberBaseDao;
import com.teldenor.manager.persistence.member.dao.UserMemberHeadReviewZhiyouDao;
import com.teldenor.manager.persistence.member.po.HsrjCompany;
import com.teldenor.manager.persistence.member.po.UserMemberBase;
import com.teldenor.manager.persistence.member.po.UserMemberHeadReviewZhiyou;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@Api(value = "直邮团长-待审核", tags = "直邮团长-待审核")
@RestController
@RequestMapping("/manager/zhiyou/member/reviewHead")
public class ZhiyouHeadReviewController extends BaseController {

    @Autowired
    private HsrjCompanyDao hsrjCompanyDao;

    @Autowired
    private HeadReviewFeignClient headReviewFeignClient;

    @Autowired
    private UserMemberHeadReviewZhiyouDao userMemberHeadReviewZhiyouDao;

    @Autowired
    private UserMemberBaseDao userMemberBaseDao;

    @ApiOperation(value = "直邮团长待审核列表", notes = "直邮团长待审核列表")
    @PostMapping("/list")
    public JsonResult<PageModel<ZhiyouHeadReviewListVO>> queryList(@RequestBody ZhiyouHeadReviewQueryDTO dto) {
        // Paging and filtering come from the DTO's own fields, so the result is one page shaped by
        // currentPage and pageSize.
        PageModel<ZhiyouHeadReviewListVO> pages = userMemberHeadReviewZhiyouDao.queryPage(dto);
        return JsonResult.ok(pages);
    }

    @ApiOperation(value = "导出直邮团长待审核列表", notes = "导出直邮团长待审核列表")
    @PostMapping("/export")
    public JsonResult export(@RequestBody ZhiyouHeadReviewQueryDTO dto, HttpServletResponse response) {
        // Both paging fields are nulled before the query, so the export does not pass on the
        // caller's page number or size. It writes whatever list queryPage returns for those
        // criteria.
        dto.setCurrentPage(null);
        dto.setPageSize(null);
        PageModel<ZhiyouHeadReviewListVO> pages = userMemberHeadReviewZhiyouDao.queryPage(dto);

        // The spreadsheet is written straight to the servlet response, with one row per list
        // element, laid out by the VO's class.
        ExcelUtils.downloadExcel(response, "直邮团长审核列表", "sheet1", pages.getList(), ZhiyouHeadReviewListVO.class);
        return JsonResult.ok(pages);
    }

    @ApiOperation(value = "团长待审核信息", notes = "团长待审核信息")
    @PostMapping("/info")
    public JsonResult<ZhiyouReviewVO> reviewInfo(@RequestBody GetByIdDTO dto, HttpServletRequest request) {
        // The review row's memberId is the link to the member base record, whose mobile becomes
        // registerMobile.
        UserMemberHeadReviewZhiyou userMemberHeadReview = userMemberHeadReviewZhiyouDao.findOne(dto.getId());
        UserMemberBase headBase = userMemberBaseDao.findByMemberId(userMemberHeadReview.getMemberId());
        ZhiyouReviewVO zhiyouReviewVO = new ZhiyouReviewVO();
        // Only same-named properties are copied, so the fields set afterwards override or add to
        // them.
        BeanUtils.copyProperties(userMemberHeadReview, zhiyouReviewVO);
        zhiyouReviewVO.setRegisterMobile(headBase.getMobile());
        zhiyouReviewVO.setAuditStatusText(HeadAuditStatusEnums.getMsgByCode(zhiyouReviewVO.getAuditStatus()));
        // Objects.equals also treats two null ids as equal. For example, hsrjUserId 5 and
        // operatorLongId 5 give "运营商", while 5 and 8 give "超级会员".
        if(Objects.equals(userMemberHeadReview.getHsrjUserId(), userMemberHeadReview.getOperatorLongId())){
            zhiyouReviewVO.setType("运营商");
        }else{
            zhiyouReviewVO.setType("超级会员");
        }
        return JsonResult.ok(zhiyouReviewVO);
    }


    @ApiOperation(value = "导入示例平台运营中心数据", notes = "导入示例平台运营中心数据")
    @PostMapping("/doImportCompany")
    @Transactional(rollbackFor = {RuntimeException.class, Exception.class})
    public JsonResult importCompany(@RequestParam("file") MultipartFile file) throws IOException {
        // Each spreadsheet row becomes one HsrjCompany mapped by that class's annotations or
        // fields.
        List<HsrjCompany> excelList = ExcelUtils.readExcel(file, HsrjCompany.class);

        // Every existing row is deleted before the new rows are saved. Because the method is
        // transactional with rollbackFor Exception, a failing save also undoes the delete. An
        // empty spreadsheet leaves the table empty.
        hsrjCompanyDao.deleteAll();
        excelList.stream().forEach(s -> {
            hsrjCompanyDao.save(s);
        });
        return JsonResult.ok();
    }

    /**
     * 团长审核
     */
    @ApiOperation(value = "直邮团长审核", notes = "直邮团长审核")
    @PostMapping("/audit")
    @Transactional(rollbackFor = {RuntimeException.class, Exception.class})
    public JsonResult audit(@RequestBody ZhiyouHeadReviewDTO dto, HttpServletRequest request) {
        // The logged-in admin's token supplies the auditor account and name recorded below.
        TokenInfo tokenInfo = WebUtil.getCurrentUser(request);
        //查询审核团长信息
        UserMemberHeadReviewVO vo = headReviewFeignClient.getZhiyou(GetByIdDTO.getInstance(dto.getHead().getId())).getData();

        boolean isPass = dto.getAuditStatus().intValue() == HeadAuditStatusEnums.PASS.getCode();
        // 判断团长状态,只有待审核 才能审核
        if (vo.getAuditStatus().intValue() != HeadAuditStatusEnums.PENDING.getCode()) {
            // A record that has already left the pending state is rejected, so each record is
            // audited at most once.
            return JsonResult.build(CodeEnums.ERROR.getCode(), "审核无效，该团长已审核");
        }
        // 复制数据
        BeanCopyUtils.copyProperties(dto.getHead(), vo);
        // 增加审核信息
        vo.setAuditStatus(dto.getAuditStatus());
        vo.setAuditView(dto.getAuditView());
        // Audit time is stored as epoch milliseconds.
        vo.setAuditTime(System.currentTimeMillis());
        vo.setAuditor(tokenInfo.getUserAccount());
        vo.setAuditorName(tokenInfo.getUserName());
        // The tag is a fixed label sent with every audit, whether the record passes or not.
        vo.setTag("审核通过新增直邮团长");
        // The operator identity comes from the request via BaseController helpers, separately from
        // the token fields above.
        vo.setUserId(getUserId(request));
        vo.setUserName(getUserName(request));
        // 调用审核接口处理入会审核
        JsonResult auditResult = headReviewFeignClient.audit(vo);
        // The remote result is returned as-is, so its code and message reach the client unchanged.
        return auditResult;
    }

}
