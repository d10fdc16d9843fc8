/*
 * Serves the manager console's store-room endpoints. Writes (add, edit, delete) are forwarded
 * through the Feign client, while reads go to the local query services and the province/city/area
 * DAOs. Each handler reads the operator, and usually the store and app, from the request through
 * the inherited BaseController helpers and stamps them onto the DTO before delegating. A store or
 * operator sent in the body of add, list or export is therefore overwritten. The two
 * available-area endpoints combine the store's province, that province's cities, their areas and
 * the area IDs already linked to store rooms, and return only the areas not yet taken.
 */
package com.teldenor.manager.controller.community.logistics;

import com.teldenor.common.biz.feginclient.logistics.StoreRoomFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.StoreRoomAreaPagerQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.StoreRoomDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.StoreRoomPagerQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.StoreRoomSimpleDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.AreaVO;
import com.teldenor.common.biz.pojo.response.manager.logistics.StoreRoomAreaVO;
import com.teldenor.common.biz.pojo.response.manager.logistics.StoreRoomSimpleVO;
import com.teldenor.common.biz.pojo.response.manager.logistics.StoreRoomVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.logistics.StoreRoomAreaQueryService;
import com.teldenor.manager.biz.community.logistics.StoreRoomQueryService;
import com.teldenor.manager.biz.community.logistics.StoreRoomUserQueryService;
import com.teldenor.manager.biz.community.stores.StoreQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.persistence.logistics.po.LLogisticsStoreRoom;
import com.teldenor.manager.persistence.logistics.po.LLogisticsStoreRoomArea;
import com.teldenor.manager.persistence.stores.po.StoreInfo;
import com.teldenor.manager.persistence.sys.provincecityarea.dao.SysAreaDao;
import com.teldenor.manager.persistence.sys.provincecityarea.dao.SysCityDao;
import com.teldenor.manager.persistence.sys.provincecityarea.po.SysArea;
import com.teldenor.manager.persistence.sys.provincecityarea.po.SysCity;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController("storeRoomManager")
@RequestMapping("/manager/community/logistics/storeRoom")
@Api(value = "物流-仓库", tags = {"物流-仓库"})
public class StoreRoomController extends BaseController {

    // Carries every write this controller makes (add, edit, delete); no persistence happens here
    // directly.
    @Autowired
    private StoreRoomFeignClient storeRoomFeignClient;

    @Autowired
    private StoreRoomQueryService storeRoomQueryService;

    @Autowired
    private StoreQueryService storeQueryService;

    @Autowired
    private StoreRoomAreaQueryService storeRoomAreaQueryService;

    @Autowired
    private StoreRoomUserQueryService storeRoomUserQueryService;

    // Used only by the two available-area endpoints to expand a list of city IDs into their areas.
    @Autowired
    private SysAreaDao sysAreaDao;

    @Autowired
    private SysCityDao sysCityDao;

    @ApiOperation(value = "添加或修改", notes = "添加或修改")
    @PostMapping("/addOrUpdate")
    public JsonResult<Long> add(@Validated @RequestBody StoreRoomDTO addDto, HttpServletRequest request) {
        // An empty store-room number skips the check entirely; a non-empty one must match the
        // inherited letterAndNumberPattern.
        if (!StringUtils.isEmpty(addDto.getStoreRoomNo())) {
            if (!letterAndNumberPattern.matcher(addDto.getStoreRoomNo()).matches())
                return JsonResult.build(-1, "仓库编码只能是英文和数字组合");
        }

        if (!StringUtils.isEmpty(addDto.getStoreContactMoblie())) {
            // The mobile must both match numberPattern and be exactly 11 characters, so a numeric
            // value of 10 or 12 characters is still rejected.
            if (!numberPattern.matcher(addDto.getStoreContactMoblie()).matches() || addDto.getStoreContactMoblie().length() != 11) {
                return JsonResult.build(-1, "仓库联系人手机号格式不正确");
            }
        }
        if (!StringUtils.isEmpty(addDto.getStoreContactPhone())) {
            // Dashes may appear only inside the phone, never at either end. For example,
            // 010-1234567 passes this test and becomes 0101234567 for the numberPattern check,
            // while -1234567 is rejected here.
            if (addDto.getStoreContactPhone().startsWith("-") || addDto.getStoreContactPhone().endsWith("-")) {
                return JsonResult.build(-1, "仓库联系人电话格式不正确");
            }
            String phone = addDto.getStoreContactPhone().replace("-", "");
            if (!numberPattern.matcher(phone).matches()) {
                return JsonResult.build(-1, "仓库联系人电话格式不正确");
            }
        }
        // Operator and store are taken from the request after validation, replacing anything the
        // client put in those fields.
        String userId = getUserId(request);
        addDto.setOperatorId(userId);
        addDto.setStoreId(getStoreId(request));
        // Edit answers only with a Boolean, so on success the caller's own storeRoomId is echoed
        // to keep the same Long payload that add returns. On failure the remote status and message
        // are passed through unchanged.
        if (addDto.getStoreRoomId() != null && addDto.getStoreRoomId() > 0) {
            JsonResult<Boolean> result = storeRoomFeignClient.edit(addDto);
            if (result.isSuccess()) {
                return JsonResult.ok(addDto.getStoreRoomId());
            } else {
                return JsonResult.build(result.getStatus(), result.getMsg());
            }
        } else {
            // The remote add result, including the new ID, is returned as is.
            return storeRoomFeignClient.add(addDto);
        }
    }

    @ApiOperation(value = "删除", notes = "删除")
    @PostMapping("/del")
    public JsonResult<Boolean> delete(@RequestBody DeleteDTO deleteDTO, HttpServletRequest request) {
        String userId = getUserId(request);
        deleteDTO.setOperator(userId);
        return storeRoomFeignClient.delete(deleteDTO);
    }

    @ApiOperation(value = "查看详情", notes = "查看详情")
    @PostMapping("/detial")
    public JsonResult<StoreRoomVO> detail(@RequestBody GetByIdDTO idDTO, HttpServletRequest request) {

        // Looks the room up by the requested ID before the ownership check that follows.
        StoreRoomVO storeRoomVO = storeRoomQueryService.get(idDTO.getId());
        // 其他商户的仓库与不存在的仓库同样处理
        if (storeRoomVO != null && !getStoreId(request).equals(storeRoomVO.getStoreId())) {
            storeRoomVO = null;
        }
        // Areas are loaded only for a room that is still visible, using the requested ID. A
        // missing or foreign room returns a success result whose data is null.
        if (storeRoomVO != null) {
            StoreRoomAreaPagerQueryDTO queryDTO = new StoreRoomAreaPagerQueryDTO();
            queryDTO.setStoreRoomId(idDTO.getId());
            List<StoreRoomAreaVO> storeRoomAreaList = storeRoomAreaQueryService.AllList(queryDTO);
            storeRoomVO.setAreaList(storeRoomAreaList);
        }
        return JsonResult.ok(storeRoomVO);
    }

    @ApiOperation(value = "分页列表", notes = "分页列表")
    @PostMapping("/list")
    public JsonResult<PageModel<StoreRoomVO>> list(@RequestBody StoreRoomPagerQueryDTO pagerQueryDTO, HttpServletRequest request) {
        String userId = getUserId(request);
        Long storeId = getStoreId(request);

        pagerQueryDTO.setAppId(getAppId(request));
        pagerQueryDTO.setStoreId(storeId);
        pagerQueryDTO.setUserId(userId);
        PageModel<StoreRoomVO> pager = storeRoomQueryService.list(pagerQueryDTO);
        return JsonResult.ok(pager);
    }

    @ApiOperation(value = "导出仓库列表", notes = "导出仓库列表")
    @PostMapping("export")
    public JsonResult export(@RequestBody StoreRoomPagerQueryDTO pagerQueryDTO, HttpServletRequest request, HttpServletResponse response) {
        // Applies the same scoping as list, but fetches every matching row without paging for the
        // spreadsheet.
        pagerQueryDTO.setUserId(getUserId(request));
        Long storeId = getStoreId(request);

        pagerQueryDTO.setAppId(getAppId(request));
        pagerQueryDTO.setStoreId(storeId);
        List<StoreRoomVO> list = storeRoomQueryService.AllList(pagerQueryDTO);
        // A null result is replaced by an empty list, so ExcelUtils always receives a list and the
        // export still runs when nothing matches.
        if (list == null){
            list = new ArrayList<>();
        }
        ExcelUtils.downloadExcel(response, "仓库列表", "仓库列表", list, StoreRoomVO.class);

        return JsonResult.ok();
    }

    @ApiOperation(value = "获取仓库可选的区域列表", notes = "获取仓库可选的区域列表")
    @PostMapping("/getStoreRoomAvailableAreaList")
    public JsonResult<List<AreaVO>> getStoreRoomAvailableAreaList(HttpServletRequest request) {
        Long storeId = getStoreId(request);
        StoreInfo storeInfo = storeQueryService.get(storeId);
        // A city code below 1 ends early with an empty list. The search below uses the province
        // code, not the city code.
        if (storeInfo.getCityCode() < 1){
            return JsonResult.ok(new ArrayList<>());
        }

        List<Long> areadyUsedAreaList = new ArrayList<>();
        // Used area IDs come from getAllList, which takes no store argument, so any area linked to
        // any store room returned there is excluded.
        List<LLogisticsStoreRoomArea> storeRoomAreas = storeRoomAreaQueryService.getAllList();
        if (storeRoomAreas != null && !storeRoomAreas.isEmpty()){
            for (LLogisticsStoreRoomArea storeRoomArea : storeRoomAreas) {
                areadyUsedAreaList.add(storeRoomArea.getAreaId());
            }
        }
        // Cities are looked up with the province code as a string. Their IDs are converted to
        // strings for the area query; for example, province code 5 yields its cities, whose IDs
        // become the list of fathers.
        List<SysCity> cities = sysCityDao.getCityListByFather(Integer.toString(storeInfo.getProvinceCode()));
        if (cities == null || cities.isEmpty()){
            return JsonResult.ok(new ArrayList<>());
        }
        List<String> cityIds = new ArrayList<>();
        for (SysCity city : cities) {
            cityIds.add(Long.toString(city.getCityId()));
        }

        List<SysArea> areas = sysAreaDao.getAreaListByFathers(cityIds);
        if (areas == null || areas.isEmpty()){
            return JsonResult.ok(new ArrayList<>());
        }
        List<AreaVO> returnList = new ArrayList<>();
        AreaVO areaVO = null;
        for (SysArea area : areas) {
            // List.contains is a linear scan, so this filter costs about (number of areas × number
            // of used areas) comparisons.
            if (areadyUsedAreaList.contains(area.getAreaId())){
                continue;
            }
            areaVO = new AreaVO();
            areaVO.setAreaId(area.getAreaId());
            areaVO.setAreaName(area.getArea());
            returnList.add(areaVO);
        }
        return JsonResult.ok(returnList);
    }

    /**
     * 获取区域
     * @param request
     * @return
     */
    @ApiOperation(value = "获取仓库可选的区域列表", notes = "获取仓库可选的区域列表")
    @PostMapping("/getStoreRoomAvailableAreaList2")
    public JsonResult<Map<String, List<AreaVO>>> getStoreRoomAvailableAreaList2(HttpServletRequest request) {
        // Applies the same filtering as getStoreRoomAvailableAreaList but groups the remaining
        // areas under their city's name instead of returning a flat list.
        Long storeId = getStoreId(request);
        StoreInfo storeInfo = storeQueryService.get(storeId);
        if (storeInfo.getCityCode() < 1){
            return JsonResult.ok(new ArrayList<>());
        }

        List<Long> areadyUsedAreaList = new ArrayList<>();
        List<LLogisticsStoreRoomArea> storeRoomAreas = storeRoomAreaQueryService.getAllList();
        if (storeRoomAreas != null && !storeRoomAreas.isEmpty()){
            for (LLogisticsStoreRoomArea storeRoomArea : storeRoomAreas) {
                areadyUsedAreaList.add(storeRoomArea.getAreaId());
            }
        }
        List<SysCity> cities = sysCityDao.getCityListByFather(Integer.toString(storeInfo.getProvinceCode()));
        Map<String,List<AreaVO>> areaMap = new HashMap<>();
        if (cities == null || cities.isEmpty()){
            return JsonResult.ok(new ArrayList<>());
        }
        // Maps each city ID string to its city name. The keys also serve as the father list for
        // the area query, and the map later turns each area's father back into a name.
        Map<String, String> cityMap = new HashMap<>();
        for (SysCity city : cities) {
            cityMap.put(Long.toString(city.getCityId()), city.getCity());
        }

        List<SysArea> areas = sysAreaDao.getAreaListByFathers(new ArrayList<>(cityMap.keySet()));
        if (areas == null || areas.isEmpty()){
            return JsonResult.ok(new ArrayList<>());
        }
        List<AreaVO> tempList = null;
        AreaVO areaVO = null;
        for (SysArea area : areas) {
            if (areadyUsedAreaList.contains(area.getAreaId())){
                continue;
            }
            // Areas are grouped by the name their father resolves to. Two cities with the same
            // name share one list, and an area whose father is not among the keys is grouped under
            // the HashMap's null key.
            tempList = areaMap.get(cityMap.get(area.getFather()));
            if (tempList == null){
                tempList = new ArrayList<>();
                areaMap.put(cityMap.get(area.getFather()), tempList);
            }

            areaVO = new AreaVO();
            areaVO.setAreaId(area.getAreaId());
            areaVO.setAreaName(area.getArea());
            tempList.add(areaVO);
        }
        return JsonResult.ok(areaMap);
    }

    /**
     * 获取仓库列表
     *
     * @param simpleDto 参数
     * @param request   请求
     * @return 获取仓库列表
     */
    @ApiOperation(value = "获取仓库列表", notes = "获取仓库列表")
    @PostMapping("/getStoreRoomList")
    public JsonResult<List<StoreRoomSimpleVO>> getStoreRoomList(StoreRoomSimpleDTO simpleDto, HttpServletRequest request) {
        String userId = getUserId(request);
        Long storeId = getStoreId(request);
        List<LLogisticsStoreRoom> storeRooms = storeRoomQueryService.getStoreRoomListByStoreId(storeId);

        // When this list of linked room IDs is null, every room of the store is returned. When it
        // is empty, no real rooms pass the filter and at most the "all" entry remains.
        List<Long> storeRoomIds = storeRoomUserQueryService.getStoreRoomIdsByUserId(getAppId(request), userId);
        List<StoreRoomSimpleVO> returnList = new ArrayList<>();
        StoreRoomSimpleVO storeRoomSimpleVO = null;

        // An isAddAll of 1 puts a pseudo entry with ID -1 and number "-1" ahead of the real rooms,
        // so it is always first in the list.
        if (simpleDto.getIsAddAll() == 1) {
            storeRoomSimpleVO = new StoreRoomSimpleVO();
            storeRoomSimpleVO.setStoreRoomId(-1L);
            storeRoomSimpleVO.setStoreRoomName("全部");
            storeRoomSimpleVO.setStoreRoomNo("-1");
            returnList.add(storeRoomSimpleVO);
        }

        for (LLogisticsStoreRoom room : storeRooms) {
            if (storeRoomIds != null && !storeRoomIds.contains(room.getStoreRoomId()))
                continue;
            storeRoomSimpleVO = new StoreRoomSimpleVO();
            storeRoomSimpleVO.setStoreRoomId(room.getStoreRoomId());
            storeRoomSimpleVO.setStoreRoomName(room.getStoreRoomName());
            storeRoomSimpleVO.setStoreRoomNo(room.getStoreRoomNo());
            returnList.add(storeRoomSimpleVO);
        }
        return JsonResult.ok(returnList);
    }
}
