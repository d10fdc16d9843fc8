/*
 * Manages which users are linked to which store rooms. Add, edit and delete stamp the request's
 * operator and forward to the Feign client, while list and export read through the local query
 * service. Add first looks up the user's profile to fill in the display name. Detail, list and
 * export pass their input through as received, with no store or user scoping applied here.
 */
package com.teldenor.manager.controller.community.logistics;

import com.teldenor.common.biz.feginclient.logistics.StoreRoomUserFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.StoreRoomUserDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.StoreRoomUserPagerQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.StoreRoomUserVO;
import com.teldenor.common.biz.pojo.response.members.UserInfoVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.logistics.StoreRoomUserQueryService;
import com.teldenor.manager.biz.community.trird.UserService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController("storeRoomUserManager")
@RequestMapping("/manager/community/logistics/storeRoomUser")
@Api(value = "物流-仓库管理员", tags = {"物流-仓库管理员"})
public class StoreRoomUserController extends BaseController {

    @Autowired
    private StoreRoomUserFeignClient storeRoomUserFeignClient;

    @Autowired
    private StoreRoomUserQueryService storeRoomUserQueryService;

    @Autowired
    private UserService userService;

    @ApiOperation(value = "添加", notes = "添加")
    @PostMapping("/add")
    public JsonResult<Long> add(@RequestBody StoreRoomUserDTO addDto, HttpServletRequest request) {
        String userId = getUserId(request);
        getStoreId(request);
        JsonResult<UserInfoVO> userInfoVOJsonResult = userService.getUserInfo(addDto.getUserId());
        if (!userInfoVOJsonResult.isSuccess()) {
            return JsonResult.build(userInfoVOJsonResult.getStatus(), userInfoVOJsonResult.getMsg());
        }
        // The stored name is the nickname, falling back to the real name only when the nickname is
        // null or empty.
        if (StringUtils.isEmpty(userInfoVOJsonResult.getData().getNickname())) {
            addDto.setUserName(userInfoVOJsonResult.getData().getRealname());
        } else {
            addDto.setUserName(userInfoVOJsonResult.getData().getNickname());
        }
        // The user number is always sent as an empty string, whatever the client supplied.
        addDto.setUserNo("");
        addDto.setOperatorId(userId);
        return storeRoomUserFeignClient.add(addDto);
    }

    @ApiOperation(value = "修改", notes = "修改")
    @PostMapping("/edit")
    public JsonResult<Boolean> edit(@RequestBody StoreRoomUserDTO editDto, HttpServletRequest request) {
        String userId = getUserId(request);
        editDto.setOperatorId(userId);
        return storeRoomUserFeignClient.edit(editDto);
    }

    @ApiOperation(value = "删除", notes = "删除")
    @PostMapping("/del")
    public JsonResult<Boolean> delete(@RequestBody DeleteDTO deleteDTO, HttpServletRequest request) {
        String userId = getUserId(request);
        deleteDTO.setOperator(userId);
        return storeRoomUserFeignClient.delete(deleteDTO);
    }

    @ApiOperation(value = "查看详情", notes = "查看详情")
    @PostMapping("/detial")
    public JsonResult<StoreRoomUserVO> detail(@RequestParam("id") Long id, HttpServletRequest request) {
        return storeRoomUserFeignClient.detail(id);
    }

    @ApiOperation(value = "分页列表", notes = "分页列表")
    @PostMapping("/list")
    public JsonResult<PageModel<StoreRoomUserVO>> list(@RequestBody StoreRoomUserPagerQueryDTO pagerQueryDTO, HttpServletRequest request) {
        // No app, store or user is set on this query, so it runs with exactly the filters the
        // caller sent.
        PageModel<StoreRoomUserVO> pager = storeRoomUserQueryService.list(pagerQueryDTO);
        return JsonResult.ok(pager);
    }

    @ApiOperation(value = "导出列表", notes = "导出列表")
    @PostMapping("export")
    public JsonResult export(@RequestBody StoreRoomUserPagerQueryDTO pagerQueryDTO, HttpServletRequest request, HttpServletResponse response) {
        List<StoreRoomUserVO> list = storeRoomUserQueryService.AllList(pagerQueryDTO);
        // A null or empty result returns status -1 with a message and writes no spreadsheet. The
        // store-room export instead passes an empty list on to ExcelUtils.
        if (list == null || list.isEmpty()) {
            return JsonResult.build(-1, "没有相关数据可导出");
        }
        ExcelUtils.downloadExcel(response, "查询列表", "查询列表", list, StoreRoomUserVO.class);
        return JsonResult.ok();
    }
}
