/*
 * Handles delivery-driver records under /manager/community/logistics/driver. Create-or-update,
 * delete, detail and status change go to DriverFeignClient, while paging, export, the unassigned
 * team list and the team-list export and import go through DriverQueryService. Query DTOs have
 * their store, user and app ids overwritten from the request via the BaseController helpers before
 * the service is called. Exports write spreadsheets straight into the response, and the import
 * parses an uploaded spreadsheet into DriverTeam rows and hands them to the service with the
 * caller's store and user ids.
 */
package com.teldenor.manager.controller.community.logistics;

import com.teldenor.common.biz.feginclient.logistics.DriverFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.DriverDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.DriverPagerQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.FreeTeamPagerQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.DriverVO;
import com.teldenor.common.biz.pojo.response.manager.logistics.FreeTeamVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.logistics.DriverQueryService;
import com.teldenor.manager.biz.community.logistics.DriverTeam;
import com.teldenor.manager.biz.community.logistics.StoreRoomQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController("driverManager")
@RequestMapping("/manager/community/logistics/driver")
@Api(value = "物流-配送员",tags = "物流-配送员")
public class DriverController extends BaseController {

    @Autowired
    private DriverFeignClient driverFeignClient;

    @Autowired
    private DriverQueryService driverQueryService;

    @Autowired
    private StoreRoomQueryService storeRoomQueryService;

    @ApiOperation(value="添加或修改", notes="添加或修改")
    @PostMapping("/addOrUpdate")
    public JsonResult<Long> add(@Validated @RequestBody DriverDTO addDto, HttpServletRequest request){
        // Each optional field is checked only when it is non-null and non-empty, and the first
        // failing check returns -1 before anything is stamped or sent.
        if (!StringUtils.isEmpty(addDto.getDriverNo())) {
            // matches() tests the whole string, so the driver number as a whole must fit the
            // inherited letterAndNumberPattern.
            if (!letterAndNumberPattern.matcher(addDto.getDriverNo()).matches()) {
                return JsonResult.build(-1, "配送线路编码只能是英文和数字组合");
            }
        }
        if (!StringUtils.isEmpty(addDto.getDriverMobile())) {
            // The mobile must both fit numberPattern and be exactly 11 characters long; a
            // 10-character value fails on length even if the pattern accepts it.
            if (!numberPattern.matcher(addDto.getDriverMobile()).matches()
                    || addDto.getDriverMobile().length() != 11) {
                return JsonResult.build(-1, "配送员手机号格式不正确");
            }
        }
        if (!StringUtils.isEmpty(addDto.getDriverPhone())) {
            // Dashes are allowed only inside the phone number: "0571-8888" passes this check and
            // becomes "05718888" for the pattern test, while "-8888" is rejected here.
            if (addDto.getDriverPhone().startsWith("-") || addDto.getDriverPhone().endsWith("-")) {
                return JsonResult.build(-1, "配送员电话格式不正确");
            }
            String phone = addDto.getDriverPhone().replace("-", "");
            if (!numberPattern.matcher(phone).matches()) {
                return JsonResult.build(-1, "配送员电话格式不正确");
            }
        }
        String userId = getUserId(request);
        addDto.setOperatorId(userId);
        // The store id comes from the request, so the driver is always written under the caller's
        // store.
        addDto.setStoreId(getStoreId(request));

        // A positive driverId selects edit; null, 0 or a negative id falls through to add.
        if (addDto.getDriverId() != null && addDto.getDriverId() > 0) {
            JsonResult<Boolean> result = driverFeignClient.edit(addDto);
            if (result.isSuccess()) {
                // edit only yields a Boolean, so on success the existing id is echoed back to fit
                // the Long response type; on failure the remote status and message are passed on.
                return JsonResult.ok(addDto.getDriverId());
            } else {
                return JsonResult.build(result.getStatus(), result.getMsg());
            }
        }

        return driverFeignClient.add(addDto);
    }

    @ApiOperation(value="删除", notes="删除")
    @PostMapping("/del")
    public JsonResult<Boolean> delete(@RequestBody DeleteDTO deleteDTO, HttpServletRequest request){
        String userId = getUserId(request);
        deleteDTO.setOperator(userId);
        return driverFeignClient.delete(deleteDTO);
    }

    @ApiOperation(value="查看详情", notes="查看详情")
    @PostMapping("/detial")
    public JsonResult<DriverVO> detail(@RequestBody GetByIdDTO idDTO, HttpServletRequest request){
        // The detail lookup is not scoped by store; the id goes straight to the remote client.
        return driverFeignClient.detail(idDTO.getId());
    }

    @ApiOperation(value="分页列表", notes="分页列表")
    @PostMapping("/list")
    public JsonResult<PageModel<DriverVO>> list(@RequestBody DriverPagerQueryDTO pagerQueryDTO, HttpServletRequest request){
        pagerQueryDTO.setStoreId(getStoreId(request));
        pagerQueryDTO.setUserId(getUserId(request));
        pagerQueryDTO.setAppId(getAppId(request));
        PageModel<DriverVO> pager = driverQueryService.list(pagerQueryDTO);
        return JsonResult.ok(pager);
    }

    @ApiOperation(value="导出配送员列表", notes="导出配送员列表")
    @PostMapping("export")
    public JsonResult export(@RequestBody DriverPagerQueryDTO pagerQueryDTO,
                             HttpServletRequest request,
                             HttpServletResponse response){
        pagerQueryDTO.setStoreId(getStoreId(request));
        pagerQueryDTO.setUserId(getUserId(request));
        pagerQueryDTO.setAppId(getAppId(request));
        List<DriverVO> list =  driverQueryService.AllList(pagerQueryDTO);

        // A null result becomes an empty list, so the download still runs with no rows instead of
        // returning an error as the bill export does.
        if(list == null){
            list = new ArrayList<>();
        }
        ExcelUtils.downloadExcel(response, "配送线路列表", "配送线路列表", list, DriverVO.class);
        return JsonResult.ok();
    }

    @ApiOperation(value="未分配团长列表", notes="未分配团长列表")
    @PostMapping("/freeTeamList")
    public JsonResult<PageModel<FreeTeamVO>> freeTeamList(@RequestBody FreeTeamPagerQueryDTO freeTeamPagerQueryDTO, HttpServletRequest request) {
        freeTeamPagerQueryDTO.setStoreId(getStoreId(request));
        freeTeamPagerQueryDTO.setUserId(getUserId(request));
        freeTeamPagerQueryDTO.setAppId(getAppId(request));
        PageModel<FreeTeamVO> pageModel = driverQueryService.freeTeamList(freeTeamPagerQueryDTO);
        return JsonResult.ok(pageModel);
    }

    @ApiOperation(value="更新配送员状态", notes="更新配送员状态")
    @PostMapping("/updateDriverStatus")
    public JsonResult<Boolean> updateDriverStatus(@RequestBody GetByIdDTO idDTO){
        // Only the id is sent; no operator or store is attached, and the new status is decided by
        // the remote service.
        return driverFeignClient.updateDriverStatus(idDTO.getId());
    }

    @ApiOperation(value="导出线路团长列表", notes="导出线路团长列表")
    @PostMapping("exportTeamList")
    public JsonResult exportTeamList(@RequestBody DriverPagerQueryDTO queryDTO,
                                     HttpServletRequest request,
                                     HttpServletResponse response){

        queryDTO.setStoreId(getStoreId(request));
        queryDTO.setUserId(getUserId(request));
        queryDTO.setAppId(getAppId(request));

        List<DriverTeam> list = driverQueryService.exportTeamList(queryDTO);

        // As in export, a null list is swapped for an empty one so the spreadsheet download still
        // runs.
        if(list == null){
            list = new ArrayList<>();
        }
        ExcelUtils.downloadExcel(response, "线路团长列表", "线路团长列表", list, DriverTeam.class);

        return JsonResult.ok();
    }

    @ApiOperation(value="导入线路团长列表", notes="导入线路团长列表")
    @PostMapping("importTeamList")
    public JsonResult<Integer> importDataList(@RequestParam("file") MultipartFile file,
                                              HttpServletRequest request) throws IOException {

        // Rows are mapped onto DriverTeam, the same row class exportTeamList writes; a read
        // failure surfaces as the declared IOException.
        List<DriverTeam> teamList = ExcelUtils.readExcel(file, DriverTeam.class);

        // The store and user ids come from the request, not from the file, and the service's count
        // is returned as it is.
        int count = driverQueryService.importDataList(teamList,getStoreId(request),getUserId(request));

        return JsonResult.ok(count);
    }

}
