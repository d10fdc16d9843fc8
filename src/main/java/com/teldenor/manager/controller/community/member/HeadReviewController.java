/*
 * Exposes admin endpoints for the head application review flow. They read and save a single review
 * configuration row, page and export pending applications with readable dates, statuses and
 * referrer details, show one application, and submit an audit decision. Local DAOs serve the
 * configuration and the list query. Single-record details, member base info and the audit itself
 * go through remote Feign clients. The audit endpoint first fills in region fields, then checks
 * that the application is still pending, and only then hands the merged record to the remote audit
 * call.
 */
package com.teldenor.manager.controller.community.member;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.members.HeadAuditStatusEnums;
import com.teldenor.common.biz.enumerate.members.HeadVirtualStatusEnums;
import com.teldenor.common.biz.feginclient.members.BaseFeignClient;
import com.teldenor.common.biz.feginclient.members.HeadFeignClient;
import com.teldenor.common.biz.feginclient.members.HeadReviewFeignClient;
import com.teldenor.common.biz.feginclient.sys.param.SysParameterFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.GetByMemberIdDTO;
import com.teldenor.common.biz.pojo.request.manager.member.HeadReviewDTO;
import com.teldenor.common.biz.pojo.request.manager.member.HeadReviewQueryDTO;
import com.teldenor.common.biz.pojo.response.members.HeadReviewListVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberBaseVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberHeadReviewVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberHeadVO;
import com.teldenor.common.biz.pojo.response.sysparameter.AdcodeEntity;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.common.WebUtil;
import com.teldenor.manager.config.shiro.TokenInfo;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.persistence.member.dao.ReviewConfigDao;
import com.teldenor.manager.persistence.member.dao.UserMemberHeadDao;
import com.teldenor.manager.persistence.member.dao.UserMemberHeadReviewDao;
import com.teldenor.manager.persistence.member.po.ReviewConfig;
import com.teldenor.manager.persistence.member.po.UserMemberHead;
import com.teldenor.manager.persistence.member.po.UserMemberHeadReview;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 团长 - 待审核
 */
@Api(value = "团长-待审核", tags = {"团长-待审核"})
@RestController
@RequestMapping("/manager/community/member/reviewHead")
public class HeadReviewController extends BaseController {

    @Autowired
    private UserMemberHeadReviewDao userMemberHeadReviewDao;
    @Autowired
    private UserMemberHeadDao userMemberHeadDao;
    @Autowired
    private HeadFeignClient headFeignClient;
    @Autowired
    private HeadReviewFeignClient headReviewFeignClient;
    @Autowired
    private BaseFeignClient baseFeignClient;
    @Autowired
    private SysParameterFeignClient sysParameterFeignClient;
    // Backs the review configuration, which the endpoints here always read and write under id 1.
    @Autowired
    private ReviewConfigDao reviewConfigDao;

    @Value("${shop.developerId}")
    private String shopDeveloperId;

    @Value("${community.developerId}")
    private String communityDeveloperId;

    /**
     * 获取审核设置
     *
     * @return JsonResult
     */
    @ApiOperation(value = "获取审核设置", notes = "获取审核设置")
    @PostMapping("/getReviewConfig")
    public JsonResult<ReviewConfig> getReviewConfig() {
        // The configuration lives in a single row with id 1. When it has not been saved yet, the
        // caller gets an error instead of defaults.
        if (reviewConfigDao.exists(1)) {
            ReviewConfig reviewConfig = reviewConfigDao.findOne(1);
            return JsonResult.ok(reviewConfig);
        } else {
            return JsonResult.build(CodeEnums.ERROR.getCode(), "直邮团长审核配置不存在");
        }
    }

    /**
     * 保存审核设置
     *
     * @return JsonResult
     */
    @ApiOperation(value = "保存审核设置", notes = "保存审核设置")
    @PostMapping("/saveReviewConfig")
    public JsonResult saveReviewConfig(@RequestBody ReviewConfig dto) {
        if (reviewConfigDao.exists(1)) {
            ReviewConfig reviewConfig = reviewConfigDao.findOne(1);
            // Every property of the request, including its id, overwrites the stored row.
            // Resetting the id to 1 afterwards keeps the save aimed at the single configuration
            // row.
            BeanUtils.copyProperties(dto, reviewConfig);
            reviewConfig.setId(1);
            reviewConfigDao.save(reviewConfig);
        } else {
            // On the first save the client's id is ignored and the row is created as id 1.
            dto.setId(1);
            reviewConfigDao.save(dto);
        }
        return JsonResult.ok();
    }

    /**
     * 团长待审核列表
     *
     * @return JsonResult
     */
    @ApiOperation(value = "团长待审核列表", notes = "团长待审核列表")
    @PostMapping("/list")
    public JsonResult<PageModel<HeadReviewListVO>> queryList(@RequestBody HeadReviewQueryDTO dto, HttpServletRequest request) {
        Long storeId = getStoreId(request);
        // The store id from the request always replaces the client's value, limiting results to
        // the caller's store.
        dto.setStoreId(storeId);
        PageModel<HeadReviewListVO> pages = userMemberHeadReviewDao.queryPage(dto);
        //获取推荐人
        List<String> memberIds = pages.getList().stream().map(s -> s.getRecommend()).collect(Collectors.toList());
        memberIds = memberIds.stream().filter(s -> StringUtils.isNotEmpty(s)).collect(Collectors.toList());
        Map<String, UserMemberHead> map = new HashMap<>();
        if(memberIds.size()>0){
            List<UserMemberHead> list= userMemberHeadDao.findByMemberIds(memberIds);
            list.stream().forEach(s -> map.put(s.getMemberId(), s));
        }
        pages.getList().stream().forEach(s -> {
            if (s.getCreateDate() != null) {
                // Timestamps become text in yyyy-MM-dd HH:mm:ss form via Joda-Time. Rows without a
                // create date get no text.
                s.setCreateDateText(new DateTime(s.getCreateDate()).toString("yyyy-MM-dd HH:mm:ss"));
            }
            if (s.getAuditStatus() != null) {
                s.setAuditStatusText(HeadAuditStatusEnums.getMsgByCode(s.getAuditStatus()));
            }
            if (StringUtils.isNotEmpty(s.getRecommend())) {
                UserMemberHead userMemberHead = map.get(s.getRecommend());
                if (userMemberHead != null) {
                    // The referrer text includes the head number in brackets when one is set. A
                    // referrer with real name A, head number 88 and mobile M reads A-[88]-M, and
                    // without a head number it reads A-M. A referrer id not found among heads
                    // leaves the field unset.
                    if (StringUtils.isNotEmpty(userMemberHead.getHeadNum())) {
                        s.setRecommendHeadInfo(userMemberHead.getRealName() + "-" + "[" + userMemberHead.getHeadNum() + "]" + "-" + userMemberHead.getMobile());
                    } else {
                        s.setRecommendHeadInfo(userMemberHead.getRealName() + "-" + userMemberHead.getMobile());
                    }
                }
            }
        });
        return JsonResult.ok(pages);
    }

    /**
     * 导出团长待审核列表
     *
     * @return JsonResult
     */
    @ApiOperation(value = "导出团长待审核列表", notes = "导出团长待审核列表")
    @PostMapping("/export")
    public JsonResult export(@RequestBody HeadReviewQueryDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // Paging fields are cleared before reusing queryList, so the export goes through the same
        // store scoping and text formatting as the list screen.
        dto.setCurrentPage(null);
        dto.setPageSize(null);
        // The generic result of queryList is cast back to its page type so its rows can go to the
        // Excel helper, which receives the servlet response.
        PageModel<HeadReviewListVO> pages = (PageModel<HeadReviewListVO>) queryList(dto, request).getData();
        ExcelUtils.downloadExcel(response, "审核团长清单", "sheet1", pages.getList(), HeadReviewListVO.class);
        return JsonResult.ok();
    }

    /**
     * 是否自动审核团长,1是;0否
     *
     * @return JsonResult
     */
    @ApiOperation(value = "是否自动审核团长,1是;0否", notes = "是否自动审核团长")
    @PostMapping("/isAutoAudit")
    public JsonResult<Boolean> isAutoAudit() {
        // Both auto-audit endpoints pass straight through to the remote review service with no
        // local checks.
        return headReviewFeignClient.isAutoAudit();
    }

    /**
     * 自动审核团长,1是;0否
     *
     * @return JsonResult
     */
    @ApiOperation(value = "自动审核团长,1是;0否", notes = "自动审核团长")
    @PostMapping("/doAutoAudit")
    public JsonResult autoAudit(@RequestBody GetByIdDTO dto) {
        return headReviewFeignClient.autoAudit(dto);
    }


    /**
     * 团长待审核信息
     *
     * @return JsonResult
     */
    @ApiOperation(value = "团长待审核信息", notes = "团长待审核信息")
    @PostMapping("/info")
    public JsonResult<UserMemberHeadReviewVO> reviewInfo(@RequestBody GetByIdDTO dto, HttpServletRequest request) {
        // The application is loaded locally. The registrant's mobile is fetched remotely from base
        // member info using the application's member id.
        UserMemberHeadReview userMemberHeadReview = userMemberHeadReviewDao.findOne(dto.getId());
        UserMemberBaseVO headBase = baseFeignClient.get(GetByMemberIdDTO.getInstance(userMemberHeadReview.getMemberId())).getData();
        UserMemberHeadReviewVO userMemberHeadReviewVO = new UserMemberHeadReviewVO();
        BeanUtils.copyProperties(userMemberHeadReview, userMemberHeadReviewVO);
        userMemberHeadReviewVO.setRegisterMobile(headBase.getMobile());
        if (StringUtils.isNotEmpty(userMemberHeadReview.getRecommend())) {
            // Referrer details need both the remote head record and the base info. If either is
            // missing, recommendName and recommendInfo stay unset. The format here has no dash
            // before the bracket: A[88]-M, or A-M without a head number.
            UserMemberHeadVO head = headFeignClient.get(GetByMemberIdDTO.getInstance(userMemberHeadReview.getRecommend())).getData();
            UserMemberBaseVO base = baseFeignClient.get(GetByMemberIdDTO.getInstance(userMemberHeadReview.getRecommend())).getData();
            if (head != null && base != null) {
                userMemberHeadReviewVO.setRecommendName(head.getRealName());
                if (StringUtils.isEmpty(head.getHeadNum())) {
                    userMemberHeadReviewVO.setRecommendInfo(head.getRealName() + "-" + base.getMobile());
                } else {
                    userMemberHeadReviewVO.setRecommendInfo(head.getRealName() + "[" + head.getHeadNum() + "]" + "-" + base.getMobile());
                }
            }
        }
        return JsonResult.ok(userMemberHeadReviewVO);
    }

    /**
     * 团长审核
     *
     * @return JsonResult
     */
    @ApiOperation(value = "团长审核", notes = "团长审核")
    @PostMapping("/audit")
    @Transactional(rollbackFor = {RuntimeException.class, Exception.class})
    public JsonResult audit(@RequestBody HeadReviewDTO dto, HttpServletRequest request) {
        // Runs in a transaction that rolls back on any exception. The logged-in user's token
        // supplies the auditor account and name recorded on the review.
        TokenInfo tokenInfo = WebUtil.getCurrentUser(request);
        // Only non-virtual heads are given a location. The submitted adcode is resolved remotely
        // to province, city and district codes and names, and the adcode itself is then replaced
        // with the district code.
        if (dto.getHead().getIsVirtual() == HeadVirtualStatusEnums.NO.getCode()) {
            AdcodeEntity adcodeEntity = sysParameterFeignClient.getAdcodeDetail(GetByIdDTO.getInstance(dto.getHead().getAdcode().longValue())).getData();
            dto.getHead().setProvinceCode(adcodeEntity.getProvinceCode());
            dto.getHead().setCityCode(adcodeEntity.getCityCode());
            dto.getHead().setDistrictCode(adcodeEntity.getDistrictCode());
            dto.getHead().setProvince(adcodeEntity.getProvinceName());
            dto.getHead().setCity(adcodeEntity.getCityName());
            dto.getHead().setDistrict(adcodeEntity.getDistrictName());
            dto.getHead().setAdcode(adcodeEntity.getDistrictCode());
        }
        // The current review is fetched remotely by the head's id. Any status other than pending
        // is rejected, so an already audited application is not submitted again. This check runs
        // after the region lookup above.
        UserMemberHeadReviewVO vo = headReviewFeignClient.get(GetByIdDTO.getInstance(dto.getHead().getId())).getData();
        boolean isPass = (dto.getAuditStatus() == HeadAuditStatusEnums.PASS.getCode());
        if (vo.getAuditStatus() != HeadAuditStatusEnums.PENDING.getCode()) {
            return JsonResult.build(CodeEnums.ERROR.getCode(), "审核无效，该团长已审核");
        }

        // The submitted head fields are copied onto the fetched record first, so the audit fields
        // set after them win over any same-named values from the head.
        BeanCopyUtils.copyProperties(dto.getHead(), vo);
        vo.setAuditStatus(dto.getAuditStatus());
        vo.setAuditView(dto.getAuditView());
        // The audit time is epoch milliseconds at the moment of the call.
        vo.setAuditTime(System.currentTimeMillis());
        vo.setAuditor(tokenInfo.getUserAccount());
        vo.setAuditorName(tokenInfo.getUserName());
        vo.setMemberNumber(dto.getHead().getMemberNumber());
        vo.setTag("审核通过新增团购团长");
        vo.setUserId(getUserId(request));
        vo.setUserName(getUserName(request));
        // The remote audit's result is returned to the caller unchanged, including any error it
        // reports.
        JsonResult auditResult = headReviewFeignClient.audit(vo);
        return auditResult;
    }


}
