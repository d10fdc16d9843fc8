/*
 * Serves the member admin endpoints: a paged member list, a spreadsheet export, a single-member
 * lookup and promotion of a member to group head. Listing and export read the member view through
 * ViewMemberInfoDao, with the caller's store id from the request narrowing the query. Listing then
 * adds each row's roles from the head service and, when a fake head id is present, that head's
 * nickname and mobile from the member base table. Promotion reverse-geocodes a non-virtual head's
 * coordinates, fills province, city and district from the adcode lookup, and rejects districts
 * outside the configured areas. It binds the head tag only after the head service reports success.
 */
package com.teldenor.manager.controller.community.member;

import com.teldenor.common.biz.enumerate.BizTypeEnum;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.members.HeadVirtualStatusEnums;
import com.teldenor.common.biz.enumerate.third.TagEnums;
import com.teldenor.common.biz.feginclient.members.HeadFeignClient;
import com.teldenor.common.biz.feginclient.members.MemberFeignClient;
import com.teldenor.common.biz.feginclient.members.transanction.HeadTranFeignClient;
import com.teldenor.common.biz.feginclient.stores.StoreInfoFeignClient;
import com.teldenor.common.biz.feginclient.sys.param.SysParameterFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.GetByMemberIdDTO;
import com.teldenor.common.biz.pojo.request.manager.member.HeadAddDTO;
import com.teldenor.common.biz.pojo.request.manager.member.MemberInfoQueryDTO;
import com.teldenor.common.biz.pojo.response.baidumap.ReverseCodingResult;
import com.teldenor.common.biz.pojo.response.members.MemberInfoExportVO;
import com.teldenor.common.biz.pojo.response.members.MemberInfoVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberHeadVO;
import com.teldenor.common.biz.pojo.response.members.personalCenter.PcRoleVO;
import com.teldenor.common.biz.pojo.response.store.StoreInfoVO;
import com.teldenor.common.biz.pojo.response.sysparameter.AdcodeEntity;
import com.teldenor.common.biz.pojo.response.sysparameter.MiniProgramAreaVO;
import com.teldenor.common.biz.pojo.response.sysparameter.MiniProgramRegionVO;
import com.teldenor.common.biz.service.geo.GeoService;
import com.teldenor.common.biz.service.third.TagsService;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.persistence.member.dao.UserMemberBaseDao;
import com.teldenor.manager.persistence.member.dao.ViewMemberInfoDao;
import com.teldenor.manager.persistence.member.po.UserMemberBase;
import com.teldenor.manager.persistence.member.po.ViewMemberInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "会员-信息", tags = {"会员-信息"})
@RestController
@RequestMapping(value = "/manager/community/member/info")
public class MemberController extends BaseController {

    @Autowired
    private ViewMemberInfoDao viewMemberInfoDao;

    @Autowired
    private HeadTranFeignClient headTranFeignClient;

    @Autowired
    private HeadFeignClient headFeignClient;

    @Autowired
    private MemberFeignClient memberFeignClient;

    @Autowired
    private SysParameterFeignClient sysParameterFeignClient;

    @Autowired
    private StoreInfoFeignClient storeInfoFeignClient;

    @Autowired
    private TagsService tagsService;


    @Autowired
    private GeoService geoService;

    @Autowired
    private UserMemberBaseDao userMemberBaseDao;


    @ApiOperation(value = "会员列表", notes = "会员列表")
    @PostMapping(value = "/list")
    public JsonResult<PageModel<MemberInfoVO>> list(@RequestBody MemberInfoQueryDTO dto, HttpServletRequest request) {
        // A null or zero store id leaves the dto's store id as the client sent it, so no store
        // value from the request is applied.
        Long storeId = getStoreId(request);
        if (storeId != null && storeId != 0) {
            JsonResult<StoreInfoVO> storeInfoJson = storeInfoFeignClient.get(GetByIdDTO.getInstance(storeId));
            if (storeInfoJson.isSuccess() && storeInfoJson.getData() != null) {
                StoreInfoVO storeInfoVO = storeInfoJson.getData();

                // Stores whose goods group equals the PARCEL business code query with store id 0L
                // instead of their own id. Example: store 15 in any other goods group queries with
                // store id 15.
                dto.setStoreId(storeInfoVO.getGoodGroup() == BizTypeEnum.PARCEL.getCode() ? 0L : Long.valueOf(storeId));
            } else {
                // If the store lookup fails or returns no data, the raw store id from the request
                // is used.
                dto.setStoreId(storeId);
            }
        }
        PageModel<ViewMemberInfo> pages = viewMemberInfoDao.queryPage(dto);

        PageModel<MemberInfoVO> returnPages = new PageModel<>();
        // Copies the paging fields from the DAO page; the list is replaced at the end with the
        // converted rows.
        BeanUtils.copyProperties(pages, returnPages);

        List<MemberInfoVO> voList = new ArrayList<>();

        pages.getList().stream().forEach(s -> {
            MemberInfoVO vo = new MemberInfoVO();
            BeanUtils.copyProperties(s, vo);
            // One remote roles call is made per row, so a page of N members makes N calls to the
            // head service, plus up to N base lookups below.
            PcRoleVO pcRoleVO = headFeignClient.getRoles(GetByMemberIdDTO.getInstance(vo.getMemberId())).getData();
            vo.setRoles(pcRoleVO);
            // Only rows that name a fake head trigger the base lookup; the others leave the fake
            // head nickname and mobile unset.
            if (StringUtils.isNotEmpty(s.getFakeHeadId())) {
                UserMemberBase base = userMemberBaseDao.findByMemberId(s.getFakeHeadId());
                vo.setFakeHeadNickName(base.getNickName());
                vo.setFakeHeadRegisterMobile(base.getMobile());
            }

            voList.add(vo);
        });

        returnPages.setList(voList);
        return JsonResult.ok(returnPages);
    }


    @ApiOperation(value = "导出会员列表", notes = "导出会员列表")
    @PostMapping(value = "/export")
    public JsonResult export(@RequestBody MemberInfoQueryDTO dto, HttpServletRequest request, HttpServletResponse response) {
        Long storeId = getStoreId(request);
        // Unlike list, export uses the request's store id directly, with no PARCEL substitution,
        // and nulls page number and size so the client's paging values are not passed to the
        // query.
        dto.setStoreId(storeId);
        dto.setCurrentPage(null);
        dto.setPageSize(null);
        PageModel<ViewMemberInfo> pages = viewMemberInfoDao.queryPage(dto);
        List<MemberInfoExportVO> exportList = new ArrayList<>();

        pages.getList().stream().forEach(s -> {
            MemberInfoExportVO vo = new MemberInfoExportVO();
            // The row id is appended in brackets to the nickname; nickname abc with id 42 exports
            // as abc[42].
            vo.setNickName(s.getNickName() + "[" + s.getId() + "]");
            // Address parts are joined with no separator; by Java string concatenation a null part
            // appears as the text null.
            vo.setAddress(s.getProvince() + s.getCity() + s.getDistrict() + s.getAddress());
            vo.setAmount(new BigDecimal(0));
            vo.setCommunity(s.getCommunity());
            vo.setHeadMobile(s.getHeadMobile());
            vo.setHeadName(s.getHeadName());
            vo.setMobile(s.getMobile());
            vo.setOrderCount(0);
            vo.setRealName(s.getRealName());
            // Joda DateTime formats the register time in the JVM default time zone with a 24-hour
            // clock.
            vo.setRegisterTime(new DateTime(s.getRegisterTime()).toString("yyyy-MM-dd HH:mm:ss"));
            exportList.add(vo);
        });

        // The spreadsheet is written straight to the servlet response before the ok result is
        // returned.
        ExcelUtils.downloadExcel(response, "会员清单", "sheet1", exportList, MemberInfoExportVO.class);
        return JsonResult.ok();
    }


    @ApiOperation(value = "会员明细", notes = "会员明细")
    @PostMapping(value = "/get")
    public JsonResult<MemberInfoVO> get(@RequestBody GetByMemberIdDTO dto, HttpServletRequest request) {
        // Only the data of the member service's reply is kept and wrapped in a new ok result.
        MemberInfoVO memberInfoVO = memberFeignClient.get(dto).getData();
        return JsonResult.ok(memberInfoVO);
    }

    @ApiOperation(value = "设为团长", notes = "设为团长")
    @PostMapping(value = "/memberToHead")
    public JsonResult memberToHead(@RequestBody HeadAddDTO dto, HttpServletRequest request) {
        UserMemberHeadVO vo = new UserMemberHeadVO();
        // Request fields are copied into the head record first; the adcode and region fields set
        // below are added on top of them.
        BeanUtils.copyProperties(dto, vo);

        //逆地址解析
        if (dto.getIsVirtual() == HeadVirtualStatusEnums.NO.getCode() && dto.getLongitude() != null && dto.getLatitude() != null) {
            // Reached only for non-virtual heads with both longitude and latitude present;
            // otherwise region fill and the area check are skipped and promotion goes ahead.
            ReverseCodingResult georesult = geoService.reverseGeocoding(dto.getLongitude(), dto.getLatitude());

            String adcode = georesult.getResult().getAddressComponent().getAdcode();
            // A non-numeric adcode skips region fill and the area check, and the promotion still
            // proceeds.
            if (StringUtils.isNumeric(adcode)) {
                dto.setAdcode(Integer.valueOf(adcode));
                vo.setAdcode(dto.getAdcode());
                //设置省市区
                AdcodeEntity adcodeEntity = sysParameterFeignClient.getAdcodeDetail(GetByIdDTO.getInstance(dto.getAdcode().longValue())).getData();
                // Province, city and district codes and names come from the adcode detail record,
                // not from the geocoder's own address fields.
                vo.setProvinceCode(adcodeEntity.getProvinceCode());
                vo.setProvince(adcodeEntity.getProvinceName());
                vo.setCityCode(adcodeEntity.getCityCode());
                vo.setCity(adcodeEntity.getCityName());
                vo.setDistrictCode(adcodeEntity.getDistrictCode());
                vo.setDistrict(adcodeEntity.getDistrictName());

                //判断是否有效
                GetByIdDTO getByIdDTO = new GetByIdDTO();
                getByIdDTO.setId(1L);
                MiniProgramRegionVO miniProgramRegionVO = sysParameterFeignClient.getMiniProgramSelectData(getByIdDTO).getData();
                // The area lists under every map key are flattened into one list before the
                // district check.
                TreeMap<String, List<MiniProgramAreaVO>> hasStoreroomAreaMap = miniProgramRegionVO.getAreas();
                Collection<List<MiniProgramAreaVO>> tmp = hasStoreroomAreaMap.values();
                List<MiniProgramAreaVO> hasStoreroomArea = new ArrayList<>();
                tmp.stream().forEach(l -> {
                    hasStoreroomArea.addAll(l);
                });
                // A district code of 0 skips the check. Otherwise each area id is parsed with
                // Integer.valueOf, which throws NumberFormatException on a non-numeric id, and the
                // district must be among them. Example: district 110105 passes only if some area
                // has id "110105".
                if (adcodeEntity.getDistrictCode() != 0) {
                    boolean inArea = hasStoreroomArea.stream().map(s -> Integer.valueOf(s.getId())).collect(Collectors.toList()).contains(adcodeEntity.getDistrictCode());
                    if (!inArea) {
                        // Returning here means the head service is never called, so no head record
                        // is created and no tag is bound.
                        return JsonResult.build(CodeEnums.ERROR.getCode(), "该地区不在服务范围");
                    }
                }
            }
        }

        // The operator's id and name from the request are recorded on the head record along with a
        // fixed tag string.
        String userId = getUserId(request);
        String userName = getUserName(request);
        vo.setUserId(userId);
        vo.setUserName(userName);
        vo.setTag("会员升级团长");
        JsonResult<String> result = headFeignClient.add(vo);

        // The head tag is bound only when the add succeeds and returns data; the head service's
        // reply is returned unchanged either way.
        if (result.isSuccess() && result.getData() != null) {
            tagsService.bind(vo.getMemberId(), TagEnums.HEAD.getTitle());
        }

        return result;
    }
}
