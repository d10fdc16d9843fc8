/*
 * Role endpoints scope save, update, delete and listing by the app id that BaseController.getAppId
 * derives from the request, and pass the DTO fields to RoleService. Listing also sets a systemRole
 * code on each role by matching its exact name. The two user-role endpoints use only the user id
 * and role ids from the body, not the request's app id.
 */
package com.teldenor.manager.controller.community.auth;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.CommonQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.RoleAddDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.RoleDelDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.RoleEditDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.RoleUserSaveDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.UserIdDTO;
import com.teldenor.common.biz.pojo.response.manager.auth.RoleInfoVO;
import com.teldenor.manager.biz.community.trird.RoleService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "权限-角色", tags = {"权限-角色"})
@RestController
@RequestMapping("/manager/community/auth/role")
public class RoleController extends BaseController {

    @Autowired
    private RoleService roleService;

    @ApiOperation(value = "添加角色")
    @PostMapping("/save")
    public JsonResult save(@RequestBody RoleAddDTO dto, HttpServletRequest request){
        // Only name and description come from the body; the app the role belongs to is taken from
        // the request.
        return roleService.save(getAppId(request), dto.getName(), dto.getDescription());
    }

    @ApiOperation(value = "修改角色")
    @PostMapping("/update")
    public JsonResult update(@RequestBody RoleEditDTO dto, HttpServletRequest request){
        return roleService.update(getAppId(request), dto.getRoleId(), dto.getName(), dto.getDescription());
    }

    @ApiOperation(value = "删除角色")
    @PostMapping("/delete")
    public JsonResult delete(@RequestBody RoleDelDTO dto, HttpServletRequest request){
        return roleService.delete(getAppId(request), dto.getRoleId());
    }

    @ApiOperation(value = "角色列表")
    @PostMapping("/queryList")
    public JsonResult<PageModel<RoleInfoVO>> queryList(@RequestBody CommonQueryDTO dto, HttpServletRequest request){
        JsonResult<PageModel<RoleInfoVO>> result = roleService.queryList(getAppId(request), dto.getCurrentPage(), dto.getPageSize());
        // Codes by exact role name: 1 for the super administrator, 2 for the group or merchant
        // administrator, 3 for the warehouse administrator and 0 for every other name. A role
        // named "仓库管理员" gets 3, while "仓库管理员 " with a trailing space gets 0.
        result.getData().getList().forEach(s -> {
            if(s.getName().equals("超级管理员")){
                s.setSystemRole(1);
            }else if(s.getName().equals("集团管理员") || s.getName().equals("商户管理员")){
                s.setSystemRole(2);
            }else if(s.getName().equals("仓库管理员")){
                s.setSystemRole(3);
            }else{
                s.setSystemRole(0);
            }
        });
        return result;
    }

    @ApiOperation(value = "关联用户角色")
    @PostMapping("/saveRoleUser")
    public JsonResult saveRoleUser(@RequestBody RoleUserSaveDTO dto, HttpServletRequest request){
        // The request parameter is unused; roles are linked by the body's user id and role ids
        // alone.
        return roleService.saveRoleUser(dto.getUserId(), dto.getRoleIds());
    }

    @ApiOperation(value = "用户角色列表")
    @PostMapping("/getRoleUserList")
    public JsonResult<List<String>> getRoleUserList(@RequestBody UserIdDTO dto, HttpServletRequest request){
        // Lookup is by user id only, with no app scoping from the request.
        return roleService.getRoleUserList(dto.getUserId());
    }

}
