/*
 * Exposes manager endpoints for stations. Writes stamp the caller's id and go through
 * StationFeignClient, and addOrUpdate picks edit or add depending on whether the body already
 * carries a positive station id. Reads use StationQueryService: the paged list, an export, and
 * getStationList, which fetches every match and cuts it down to id, number and user name for
 * stations whose status is set and non-zero.
 */
package com.teldenor.manager.controller.community.logistics;

import com.teldenor.common.biz.feginclient.logistics.StationFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.StationDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.StationPagerQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.StationSimpleVO;
import com.teldenor.common.biz.pojo.response.manager.logistics.StationVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.logistics.StationQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;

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

/**
 * 工位
 */
@RestController("stationManager")
@RequestMapping("/manager/community/logistics/station")
@Api(value="物流-工位",tags = {"物流-工位"})
public class StationController extends BaseController {
    @Autowired
    private StationFeignClient stationFeignClient;

    @Autowired
    private StationQueryService stationQueryService;
    // For stationId 7 the body goes to edit and, on success, 7 comes back. For a null or 0 id it
    // goes to add, and the add client's JsonResult<Long> is returned unchanged.
    @ApiOperation(value="添加或修改", notes="添加或修改")
    @PostMapping(value="/addOrUpdate")
    public JsonResult<Long> add(@RequestBody StationDTO addDto, HttpServletRequest request) {
        String userId = getUserId(request);
        addDto.setOperatorId(userId);
        // A positive id marks an existing station. Null, zero and negative ids all fall through to
        // add.
        if(addDto.getStationId()!=null&&addDto.getStationId()>0) {
            JsonResult<Boolean> editResult = stationFeignClient.edit(addDto);
            // Edit yields only a Boolean, so a failure is rebuilt as a JsonResult<Long> that
            // carries the same status and message.
            if (!editResult.isSuccess()) {
                return JsonResult.build(editResult.getStatus(), editResult.getMsg());
            }
            // On success the caller gets back the id it sent, which matches the Long shape that
            // add returns.
            return JsonResult.ok(addDto.getStationId());
        }else {
            return stationFeignClient.add(addDto);
        }
    }

    @ApiOperation(value="修改", notes="修改")
    @PostMapping(value="/edit")
    public JsonResult<Boolean> edit(@RequestBody StationDTO editDto, HttpServletRequest request) {
        String userId = getUserId(request);
        editDto.setOperatorId(userId);
        return stationFeignClient.edit(editDto);
    }

    @ApiOperation(value="删除", notes="删除")
    @PostMapping(value="/del")
    public JsonResult<Boolean> delete(@RequestBody DeleteDTO deleteDTO, HttpServletRequest request){
        String userId = getUserId(request);
        deleteDTO.setOperator(userId);
        return stationFeignClient.delete(deleteDTO);
    }

    @ApiOperation(value="查看详情", notes="查看详情")
    @PostMapping(value="/detial")
    public JsonResult<StationVO> detail(@RequestBody GetByIdDTO idDTO, HttpServletRequest request){
        // The id arrives inside a JSON body and is forwarded without the caller's id.
        return stationFeignClient.detail(idDTO.getId());
    }

    @ApiOperation(value="分页列表", notes="分页列表")
    @PostMapping(value="/list")
    //物流-工位
    public JsonResult<PageModel<StationVO>> list(@RequestBody StationPagerQueryDTO pagerQueryDTO, HttpServletRequest request){
        PageModel<StationVO> pager = stationQueryService.list(pagerQueryDTO);
        return JsonResult.ok(pager);
    }
    @ApiOperation(value="获取所有工位列表", notes="获取所有工位列表")
    @PostMapping(value="/getStationList")
    //物流-工位
    public JsonResult<List<StationSimpleVO>> getStationList(@RequestBody StationPagerQueryDTO pagerQueryDTO, HttpServletRequest request){
        // Fetches every matching station without paging, using the same query DTO that list
        // accepts.
        List<StationVO> dataList =stationQueryService.AllList(pagerQueryDTO);
        List<StationSimpleVO> returnList = new ArrayList<>();
        StationSimpleVO simpleVO= null;
        // A null result from the service yields an empty list rather than null.
        if(dataList!=null) {
            for (StationVO stationVO : dataList) {
                // Stations whose status is null or 0 are left out. For three stations with
                // statuses 1, 0 and null, only the first is returned.
                if(stationVO.getStationStatus()==null || stationVO.getStationStatus()==0) {
                    continue;
                }
                // A new object is created on each pass, so the entries stay distinct even though
                // the variable is declared outside the loop.
                simpleVO = new StationSimpleVO();
                simpleVO.setStationId(stationVO.getStationId());
                simpleVO.setStationNo(stationVO.getStationNo());
                simpleVO.setStationUserName(stationVO.getStationUserName());
                returnList.add(simpleVO);
            }
        }
        return JsonResult.ok(returnList);
    }
    @ApiOperation(value="导出工位列表", notes="导出工位列表")
    @PostMapping(value="export")
    public JsonResult export(@RequestBody StationPagerQueryDTO pagerQueryDTO, HttpServletRequest request, HttpServletResponse response){
        List<StationVO> list = stationQueryService.AllList(pagerQueryDTO);
        // When nothing matches, status -1 and a message are returned and no file is written.
        if (list == null || list.isEmpty()) {
            return JsonResult.build(-1, "没有相关数据可导出");
        }
        // Writes every matching row, not just one page, to the response as Excel, with
        // StationVO.class describing the row type.
        ExcelUtils.downloadExcel(response,"查询列表","查询列表",list,StationVO.class);
        return JsonResult.ok();
    }

}
