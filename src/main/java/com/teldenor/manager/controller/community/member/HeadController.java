/*
 * Exposes the admin endpoints for approved group leaders: listing and exporting them, viewing
 * detail and bind history, editing, disabling, pausing and resuming them, and reading their change
 * log. Most writes go through the remote leader client, with the operator's id and name stamped
 * from the request first. Listing reads local view rows, and it scopes them by the caller's store.
 * A store whose goods group is the parcel type is routed to the other leader controller instead,
 * and its rows are mapped back into the view shape. Export reuses the list path, so it gets the
 * same store routing and filters. Two maintenance endpoints update leader rows in the local DAOs
 * directly: a spreadsheet import for recommenders and a background geohash backfill.
 */
package com.teldenor.manager.controller.community.member;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.date.DateTime;

import com.teldenor.common.biz.enumerate.BizTypeEnum;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.third.TagEnums;
import com.teldenor.common.biz.feginclient.members.BaseFeignClient;
import com.teldenor.common.biz.feginclient.members.HeadFeignClient;
import com.teldenor.common.biz.feginclient.stores.StoreInfoFeignClient;
import com.teldenor.common.biz.feginclient.sys.param.SysParameterFeignClient;
import com.teldenor.common.biz.feginclient.third.FrameworkJsonResult;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.GetByMemberIdDTO;
import com.teldenor.common.biz.pojo.request.manager.member.HeadEditDTO;
import com.teldenor.common.biz.pojo.request.manager.member.HeadQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.member.ZhiyouHeadQueryDTO;
import com.teldenor.common.biz.pojo.request.members.StopHeadDTO;
import com.teldenor.common.biz.pojo.request.members.UserHeadEditLogQueryDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.list.FrameworkOrderListQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.members.BindListVO;
import com.teldenor.common.biz.pojo.response.manager.members.HeadInfoVO;
import com.teldenor.common.biz.pojo.response.manager.members.ZhiyouHeadListVO;
import com.teldenor.common.biz.pojo.response.members.HeadExportVO;
import com.teldenor.common.biz.pojo.response.members.HeadNoticeVO;
import com.teldenor.common.biz.pojo.response.members.UserHeadEditLogVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberBaseVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberHeadVO;
import com.teldenor.common.biz.pojo.response.store.StoreInfoVO;
import com.teldenor.common.biz.pojo.response.sysparameter.AdcodeEntity;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.FrameworkOrderListPageVO;
import com.teldenor.common.biz.service.third.FrameworkFeignConvetService;
import com.teldenor.common.biz.service.third.TagsService;
import com.teldenor.common.biz.utils.DiffLogUtil;
import com.teldenor.common.currency.annotation.ExcelColumn;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.common.currency.utils.DateUtils;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.members.MemberBatchQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.persistence.member.dao.UserHeadBindLogDao;
import com.teldenor.manager.persistence.member.dao.UserHeadEditLogDao;
import com.teldenor.manager.persistence.member.dao.UserMemberBaseDao;
import com.teldenor.manager.persistence.member.dao.UserMemberHeadDao;
import com.teldenor.manager.persistence.member.dao.ViewHeadListDao;
import com.teldenor.manager.persistence.member.po.UserHeadBindLog;
import com.teldenor.manager.persistence.member.po.UserHeadEditLog;
import com.teldenor.manager.persistence.member.po.UserMemberBase;
import com.teldenor.manager.persistence.member.po.UserMemberHead;
import com.teldenor.manager.persistence.member.po.ViewHeadList;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.Data;

import org.locationtech.spatial4j.io.GeohashUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@Api(value = "团长-已审核", tags = {"团长-已审核"})
@RestController
@RequestMapping(value = "/manager/community/member/head")
public class HeadController extends BaseController {

    @Autowired
    private FrameworkFeignConvetService frameworkFeignConvetService;

    @Autowired
    private ViewHeadListDao viewHeadListDao;

    @Autowired
    private SysParameterFeignClient sysParameterFeignClient;

    @Autowired
    private BaseFeignClient baseFeignClient;

    @Autowired
    private HeadFeignClient headFeignClient;

    @Autowired
    private UserHeadBindLogDao userHeadBindLogDao;

    @Autowired
    private TagsService tagsService;

    @Autowired
    private MemberBatchQueryService memberBatchQueryService;

    @Autowired
    private StoreInfoFeignClient storeInfoFeignClient;

    @Autowired
    private UserMemberHeadDao userMemberHeadDao;

    @Autowired
    private UserMemberBaseDao userMemberBaseDao;

    // Injected so that parcel-group stores can reuse its list query inside queryList.
    @Autowired
    private ZhiyouHeadController zhiyouHeadController;

    @Autowired
    private UserHeadEditLogDao userHeadEditLogDao;

    @ApiOperation(value = "修改日志", notes = "修改日志")
    @PostMapping(value = "/modifyLog")
    public JsonResult<PageModel<UserHeadEditLogVO>> modifyLog(@RequestBody UserHeadEditLogQueryDTO dto) {
        // Forces the source to the community type, so the log page only holds community edits
        // whatever the client sent.
        dto.setSource(BizTypeEnum.COMMUNITY.getCode());

        PageModel<UserHeadEditLog> pages = userHeadEditLogDao.queryPage(dto);

        List<UserHeadEditLogVO> voList = new ArrayList<>();

        // Each log row triggers one remote lookup of the leader by member id. The page's cost
        // therefore grows with its size.
        pages.getList().stream().forEach(s -> {
            UserHeadEditLogVO vo = new UserHeadEditLogVO();
            UserMemberHeadVO userMemberHeadVO = headFeignClient.get(GetByMemberIdDTO.getInstance(s.getMemberId())).getData();
            // Stays empty when the leader no longer resolves, which yields a diff prefix like "id:
            // " followed by the field changes.
            String targetId = "";
            if (userMemberHeadVO != null) {
                targetId = userMemberHeadVO.getId().toString();
            }
            // The output is the leader's record id, two spaces, then the field-level difference
            // between the stored before and after snapshots. For a leader id of 42 this reads
            // "id:42  <changes>".
            vo.setDiff("id:"+targetId+"  "+DiffLogUtil.diffDesc(s.getPre(), s.getCurr(), UserMemberHeadVO.class));
            vo.setOperatorName(s.getOperatorName());
            vo.setOperateTime(DateUtils.formatDate(s.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
            voList.add(vo);
        });
        // Copies the paging totals from the log page unchanged. Only the row type changes, so
        // totals still count log rows one to one.
        PageModel<UserHeadEditLogVO> returnPages = new PageModel<UserHeadEditLogVO>();
        returnPages.setTotalPage(pages.getTotalPage());
        returnPages.setTotalCount(pages.getTotalCount());
        returnPages.setPageSize(pages.getPageSize());
        returnPages.setCurrentPage(pages.getCurrentPage());
        returnPages.setList(voList);

        return JsonResult.ok(returnPages);
    }

    @ApiOperation(value = "团长列表", notes = "团长列表")
    @PostMapping(value = "/list")
    public JsonResult<PageModel<ViewHeadList>> queryList(@RequestBody HeadQueryDTO dto, HttpServletRequest request) {
        // Replaces any client-supplied province, city and district filters with the codes resolved
        // from the area code.
        if (dto.getAdcode() != null) {
            AdcodeEntity adcodeEntity = sysParameterFeignClient.getAdcodeDetail(GetByIdDTO.getInstance(dto.getAdcode().longValue())).getData();
            dto.setProvince(adcodeEntity.getProvinceCode());
            dto.setCity(adcodeEntity.getCityCode());
            dto.setDistrict(adcodeEntity.getDistrictCode());
        }

        // A null or zero store id means the caller is not bound to a store. In that case the query
        // runs unscoped, in the final else branch.
        Long storeId = getStoreId(request);

        if (storeId != null && storeId != 0) {
            StoreInfoVO storeInfoVO = storeInfoFeignClient.get(GetByIdDTO.getInstance(storeId)).getData();

            // The store's goods group picks one of three data sources: the parcel leader list, the
            // local view scoped to this store, or nothing.
            if (storeInfoVO.getGoodGroup() == BizTypeEnum.PARCEL.getCode()) {
                ZhiyouHeadQueryDTO zhiyouHeadQueryDTO = new ZhiyouHeadQueryDTO();
                // Field names shared by both DTOs copy across. The two that differ are mapped by
                // hand: mobile becomes contact, and memberId becomes headId.
                BeanUtils.copyProperties(dto, zhiyouHeadQueryDTO);
                zhiyouHeadQueryDTO.setContact(dto.getMobile());
                zhiyouHeadQueryDTO.setHeadId(dto.getMemberId());

                JsonResult<PageModel<ZhiyouHeadListVO>> result = zhiyouHeadController.queryList(zhiyouHeadQueryDTO);

                List<ViewHeadList> returnList = new ArrayList<>();
                result.getData().getList().stream().forEach(s -> {
                    ViewHeadList viewHeadList = new ViewHeadList();
                    BeanUtils.copyProperties(s, viewHeadList);
                    viewHeadList.setMobile(s.getContact());
                    // The parcel list carries a string id, which is parsed to a Long here. A
                    // non-numeric id would throw NumberFormatException and fail the whole request.
                    viewHeadList.setId(Long.valueOf(s.getId()));
                    returnList.add(viewHeadList);
                });
                PageModel<ViewHeadList> pages = new PageModel<>();
                pages.setList(returnList);
                pages.setCurrentPage(result.getData().getCurrentPage());
                pages.setPageSize(result.getData().getPageSize());
                pages.setTotalCount(result.getData().getTotalCount());
                pages.setTotalPage(result.getData().getTotalPage());
                return JsonResult.ok(pages);
            } else if (storeInfoVO.getGoodGroup() == BizTypeEnum.COMMUNITY.getCode()) {
                // The store id is set on the DTO only in this branch, so community stores see only
                // their own leaders.
                dto.setStoreId(storeId);
                PageModel<ViewHeadList> pages = viewHeadListDao.queryPage(dto);
                return JsonResult.ok(pages);
            } else {
                // Returns success with no page for any other goods group. Callers such as export
                // must handle a missing page.
                return JsonResult.ok();
            }
        } else {
            PageModel<ViewHeadList> pages = viewHeadListDao.queryPage(dto);
            return JsonResult.ok(pages);
        }
    }

    @ApiOperation(value = "导出团长列表", notes = "导出团长列表")
    @PostMapping(value = "/export")
    public JsonResult export(@RequestBody HeadQueryDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // Clears paging before delegating to queryList. Each route then receives the DTO with null
        // paging fields.
        dto.setCurrentPage(null);
        dto.setPageSize(null);

        PageModel<ViewHeadList> pages = queryList(dto, request).getData();
        // Covers the queryList branch that answers without data, so the export then writes a sheet
        // with no rows.
        List<ViewHeadList> list = pages == null ? new ArrayList<>() : pages.getList();

        List<HeadExportVO> voList = new ArrayList<>();

        list.stream().forEach(s -> {
            HeadExportVO vo = new HeadExportVO();
            // Copies only the properties whose names match those declared on the export VO, which
            // define the sheet columns.
            BeanUtil.copyProperties(s, vo);
            voList.add(vo);
        });

        ExcelUtils.downloadExcel(response, "团长清单", "sheet1", voList, HeadExportVO.class);

        return JsonResult.ok();
    }

    @ApiOperation(value = "修改团长推荐人", notes = "修改团长推荐人")
    @PostMapping(value = "/modifyRecommend")
    public JsonResult modifyRecommend(@RequestParam("file") MultipartFile file, HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Each spreadsheet row is read into ModifyRecommendDTO using the column positions declared
        // on its fields.
        List<ModifyRecommendDTO> excelList = ExcelUtils.readExcel(file, ModifyRecommendDTO.class);

        // Rows are processed independently. Any exception on a row is printed and that row is
        // skipped, and the endpoint still reports success.
        excelList.stream().forEach(s -> {
            try {
                UserMemberHead head = userMemberHeadDao.findOne(s.getHeadId());
                // The recommender is looked up by the spreadsheet id. Its member id, not that
                // spreadsheet id, is what gets stored as the leader's recommender.
                UserMemberBase base = userMemberBaseDao.findOne(s.getRecommendId());
                head.setRecommend(base.getMemberId());
                userMemberHeadDao.save(head);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        return JsonResult.ok();
    }

    @ApiOperation(value = "团长信息", notes = "团长信息")
    @PostMapping(value = "/info")
    public JsonResult<HeadInfoVO> info(@RequestBody GetByMemberIdDTO dto, HttpServletRequest request) {
        // Leader detail and base member data are fetched separately by the same member id and
        // combined into one response.
        UserMemberHeadVO head = headFeignClient.getDetail(GetByMemberIdDTO.getInstance(dto.getMemberId())).getData();
        UserMemberBaseVO base = baseFeignClient.get(GetByMemberIdDTO.getInstance(dto.getMemberId())).getData();
        HeadInfoVO vo = new HeadInfoVO();
        vo.setHead(head);
        vo.setBase(base);

        // The member count is keyed on the member id from the fetched leader record, so this line
        // depends on the detail call returning a leader.
        Integer cnt = headFeignClient.getMemberCount(GetByMemberIdDTO.getInstance(head.getMemberId())).getData();
        vo.setMemberCount(cnt);

        return JsonResult.ok(vo);
    }

    @ApiOperation(value = "修复数据", notes = "修复数据")
    @PostMapping(value = "/fixData")
    public JsonResult fixData() {
        // The rows needing a geohash are read synchronously, so the returned count matches the
        // list the worker thread processes.
        List<UserMemberHead> list = userMemberHeadDao.findNoGeohash();

        // Encoding and saving run on a new thread. The response is sent immediately and does not
        // wait for the saves to finish.
        new Thread(() -> {
            list.stream().forEach(s -> {
                try {
                    // The geohash is derived from the stored latitude and longitude. A failure on
                    // any row is printed and skipped, and the remaining rows continue.
                    String geohash = GeohashUtils.encodeLatLon(s.getLatitude(), s.getLongitude());
                    s.setGeoHash(geohash);
                    userMemberHeadDao.save(s);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
        }).start();

        return JsonResult.ok(list.size());
    }

    @ApiOperation(value = "团长编辑", notes = "团长编辑")
    @PostMapping(value = "/edit")
    public JsonResult<String> edit(@RequestBody HeadEditDTO dto, HttpServletRequest request) {
        // The operator identity always comes from the request, overriding any user id or name in
        // the body.
        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        UserMemberHeadVO vo = new UserMemberHeadVO();
        BeanCopyUtils.copyProperties(dto, vo);

        // Unlike the list filter, here an area code of zero counts as absent. The location fields
        // then stay as copied from the DTO.
        if (dto.getAdcode() != null && dto.getAdcode() != 0) {
            AdcodeEntity adcodeEntity = sysParameterFeignClient.getAdcodeDetail(GetByIdDTO.getInstance(dto.getAdcode().longValue())).getData();
            // Both the display names and the codes for province, city and district are filled, so
            // name and code stay consistent with the chosen area.
            vo.setProvince(adcodeEntity.getProvinceName());
            vo.setCity(adcodeEntity.getCityName());
            vo.setDistrict(adcodeEntity.getDistrictName());
            vo.setProvinceCode(adcodeEntity.getProvinceCode());
            vo.setCityCode(adcodeEntity.getCityCode());
            vo.setDistrictCode(adcodeEntity.getDistrictCode());
        }

        // The remote client's result is returned unchanged, including any failure code or message.
        JsonResult<String> result = headFeignClient.edit(vo);

        return result;
    }

    @ApiOperation(value = "绑定历史", notes = "绑定历史")
    @PostMapping(value = "/bindList")
    public JsonResult<List<BindListVO>> bindList(@RequestBody GetByMemberIdDTO dto) {
        List<UserHeadBindLog> list = userHeadBindLogDao.findByMemberId(dto.getMemberId());
        List<BindListVO> voList = new ArrayList<>();

        if (list != null && list.size() > 0) {

            // Collects distinct, non-null leader ids from the log. Each id is therefore queried
            // once in each batch call below.
            List<String> memberIds = list.stream().filter(s -> s.getCurrHeadId() != null).map(s -> s.getCurrHeadId()).distinct().collect(Collectors.toList());

            Map<String, UserMemberHeadVO> aMap = memberBatchQueryService.getHead(memberIds);
            Map<String, UserMemberBaseVO> bMap = memberBatchQueryService.getBase(memberIds);

            // Builds one output row per log entry, in log order. A row whose leader id is null or
            // missing from a map keeps its name or mobile unset.
            list.stream().forEach(s -> {
                BindListVO vo = new BindListVO();
                if (aMap.containsKey(s.getCurrHeadId())) {
                    vo.setHeadName(aMap.get(s.getCurrHeadId()).getRealName());
                }
                if (bMap.containsKey(s.getCurrHeadId())) {
                    vo.setHeadMobile(bMap.get(s.getCurrHeadId()).getMobile());
                }
                vo.setLink(s.getLink());
                // The timestamp is formatted as "yyyy-MM-dd HH:mm:ss", the same pattern used for
                // the modify log.
                vo.setCreateDate(new DateTime(s.getCreateDate()).toString("yyyy-MM-dd HH:mm:ss"));
                voList.add(vo);
            });
        }

        // A member with no bind history receives an empty list, not null.
        return JsonResult.ok(voList);
    }

    @ApiOperation(value = "取消团长", notes = "取消团长")
    @PostMapping(value = "/disable")
    public JsonResult disable(@RequestBody GetByMemberIdDTO dto, HttpServletRequest request) {
        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        JsonResult result = headFeignClient.disable(dto);

        // The leader tag is removed only after the remote disable succeeds, so a failed disable
        // leaves the tag in place.
        if (result.isSuccess()) {
            tagsService.unbind(dto.getMemberId(), TagEnums.HEAD.getTitle());
        }

        return result;
    }

    @ApiOperation(value = "暂停服务", notes = "暂停服务")
    @PostMapping(value = "/stop")
    public JsonResult stop(@RequestBody StopHeadDTO dto, HttpServletRequest request) {
        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        // The pause itself happens remotely. This method only stamps the operator and passes the
        // result through.
        JsonResult result = headFeignClient.stop(dto);

        return result;
    }

    @ApiOperation(value = "恢复服务", notes = "恢复服务")
    @PostMapping(value = "/resume")
    public JsonResult resume(@RequestBody GetByMemberIdDTO dto, HttpServletRequest request) {
        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        // Mirrors stop. The operator is stamped and the remote result is returned as is.
        JsonResult result = headFeignClient.resume(dto);

        return result;
    }

    /**
     * 当前团长是否有待发货订单
     */
    @ApiOperation(value = "团长是否有待发货订单", notes = "团长是否有待发货订单")
    @PostMapping(value = "/hasNoFinishOrder")
    public JsonResult<Boolean> hasNoFinishOrder(@RequestBody GetByMemberIdDTO dto) {
        // Queries the order service for orders led by this member. Success yields true when the
        // returned page holds at least one order.
        FrameworkOrderListQueryDTO frameworkOrderListQueryDTO = new FrameworkOrderListQueryDTO();
        frameworkOrderListQueryDTO.setLeaderId(dto.getMemberId());
        // 待发货
        frameworkOrderListQueryDTO.setOrderStatus(1);
        // The order type and paging values are passed to the order service exactly as set here.
        frameworkOrderListQueryDTO.setOrderType("1");
        frameworkOrderListQueryDTO.setPageNum(1);
        frameworkOrderListQueryDTO.setPageSize(0);
        FrameworkJsonResult<FrameworkOrderListPageVO> result = frameworkFeignConvetService.orderQueryList(frameworkOrderListQueryDTO);

        if (result.isSuccess()) {
            return JsonResult.ok(result.getData().getList().size() > 0);
        } else {
            // A failed order query is reported as an error carrying the order service's message,
            // not as false.
            return JsonResult.build(CodeEnums.ERROR.getCode(), result.getMsg());
        }
    }

    @ApiOperation("保存团长通知设置")
    @PostMapping("/saveNoticeConf")
    public JsonResult saveNotice(@RequestBody HeadNoticeVO headNoticeDTO, HttpServletRequest request){
        // The store id is taken from the request and overwrites any value in the body, so settings
        // are saved only against the caller's store.
        Long storeId = getStoreId(request);
        headNoticeDTO.setStoreId(storeId);
        return headFeignClient.saveNoticeConf(headNoticeDTO);
    }

    @ApiOperation("获取团长通知设置")
    @PostMapping("/getNoticeConf")
    public JsonResult<HeadNoticeVO> getNoticeConf(HttpServletRequest request){
        Long storeId = getStoreId(request);
        // Reads the notice settings for the caller's store, keyed by the store id from the
        // request.
        return headFeignClient.getNoticeConf(GetByIdDTO.getInstance(storeId));
    }
    
    // Holds one spreadsheet row for the recommender import. The values come from columns 1 and 2,
    // and both are passed to findOne as lookup keys.
    @Data
    public static class ModifyRecommendDTO {
        @ExcelColumn(value = "团长ID", col = 1)
        private Long headId;

        @ExcelColumn(value = "更改后推荐人ID", col = 2)
        private Long recommendId;
    }
}
