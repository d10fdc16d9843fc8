/*
 * Wraps remote role-resource calls: reading the resource IDs bound to a role, and replacing a
 * role's bindings with a comma-separated ID string. Each call puts its parameters into a map, gets
 * a signature from ManagerSignService, then passes the same values plus the signature to
 * RoleResourceFeignClient and turns the JSON reply into a JsonResult. bindAllResourceToSuperRole
 * chains ResourceService and RoleService to gather the listed resource IDs and bind them to the
 * role named 超级管理员 under the configured manager app.
 */
package com.teldenor.manager.biz.community.trird;

import com.alibaba.fastjson.JSONObject;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.feginclient.third.RoleResourceFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.appcenter.ResourceQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.RoleResourceListSaveDTO;
import com.teldenor.common.biz.pojo.response.manager.auth.RoleInfoVO;
import com.teldenor.common.biz.pojo.response.resource.ResourceListVO;
import com.teldenor.manager.common.ManagerSignService;
import com.teldenor.manager.common.PageModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class RoleResourceService {
    @Autowired
    private ManagerSignService managerSignService;
    @Resource
    private RoleResourceFeignClient resourceFeignClient;
    @Autowired
    private ResourceService resourceService;
    @Autowired
    private RoleService roleService;
    /**
     * Reference to this same service bean; bindAllResourceToSuperRole routes its save through this
     * field instead of calling the method on this instance.
     */
    @Autowired
    private RoleResourceService roleResourceService;
    /**
     * Configured manager app ID. bindAllResourceToSuperRole uses it both to find the role and as
     * the app for the save.
     */
    @Value("${manager.appId}")
    private String managerAppId;

    /**
     * A null roleId is refused before any remote call. On success the remote data is parsed as a
     * JSON string array of resource IDs. A failed remote result is handed back unchanged.
     */
    public JsonResult<List<String>> getRoleResourceList(String roleId, String appId) {
        if (Objects.isNull(roleId)) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "角色ID必填");
        }

        // appId goes into the map even when null, since HashMap accepts null values.
        Map<String, String> signMap = new HashMap<>();
        signMap.put("appId", appId);
        signMap.put("roleId", roleId);
        String sign = managerSignService.signWithAppId(signMap);

        JSONObject jsonObject = resourceFeignClient.getRoleResourceList(roleId, appId, sign);
        JsonResult result = JsonResult.fromJSONObject(jsonObject);
        if (result.isSuccess()) {
            List<String> returnData = JSONObject.parseArray(result.getData().toString(), String.class);
            return JsonResult.ok(returnData);
        } else {
            return result;
        }
    }

    /**
     * Both roleId and resourceIds must be non-null, checked in that order. The parsed remote reply
     * is returned with no further handling.
     */
    public JsonResult saveRoleResourceList(RoleResourceListSaveDTO dto, String appId) {
        if (Objects.isNull(dto.getRoleId())) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "角色ID必填");
        }
        if (Objects.isNull(dto.getResourceIds())) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "资源ID串必填");
        }

        Map<String, String> signMap = new HashMap<>();
        signMap.put("appId", appId);
        signMap.put("roleId", dto.getRoleId());
        signMap.put("resourceIds", dto.getResourceIds());
        String sign = managerSignService.signWithAppId(signMap);

        JSONObject jsonObject = resourceFeignClient.saveRoleResourceList(dto.getRoleId(), dto.getResourceIds(), appId, sign);
        return JsonResult.fromJSONObject(jsonObject);
    }

    /**
     * Only the first page of up to 1000 resources is read, so resources beyond that page are not
     * bound.
     */
    public JsonResult bindAllResourceToSuperRole() {
        ResourceQueryDTO resourceQueryDTO = new ResourceQueryDTO();
        resourceQueryDTO.setCurrentPage(1);
        resourceQueryDTO.setPageSize(1000);

        PageModel<ResourceListVO> pages = (PageModel<ResourceListVO>) resourceService.resourceList(resourceQueryDTO).getData();

        List<String> resourceIdList = pages.getList().stream().map(s -> s.getId()).collect(Collectors.toList());
        if (resourceIdList == null || resourceIdList.isEmpty()) {
            return JsonResult.build(CodeEnums.ERROR.getCode(), "没有资源");
        }

        // Joins the IDs with commas, e.g. ["r1","r2"] becomes "r1,r2", which saveRoleResourceList
        // sends as resourceIds.
        String resourceIds = StringUtils.join(resourceIdList, ",");
        // An error result is returned when no role with exactly this name is found in the manager
        // app.
        RoleInfoVO roleInfoVO = roleService.findRoleByName(managerAppId, "超级管理员");
        if (roleInfoVO != null) {
            RoleResourceListSaveDTO dto = new RoleResourceListSaveDTO();
            dto.setRoleId(roleInfoVO.getId());
            dto.setResourceIds(resourceIds);
            return roleResourceService.saveRoleResourceList(dto, managerAppId);
        } else {
            return JsonResult.build(CodeEnums.ERROR.getCode(), "超级管理员不存在");

        }

    }
}
