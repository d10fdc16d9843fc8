/*
 * Wraps remote role operations: creating, renaming, deleting and paging roles, and reading or
 * setting which roles a user holds. Each method fills a map with the values it sends and signs it
 * through ManagerSignService. Calls that take an explicit appId use signWithAppId, while user-role
 * calls use sign together with getAppId. The request then goes to RoleFeignClient, and the JSON
 * reply is converted to a JsonResult. Name lookups and role checks build on queryList and
 * getRoleUserList. A role is found by exact name within the first page of up to 1000 roles, and a
 * user has that role when the role's ID appears in the user's role-ID list.
 */
package com.teldenor.manager.biz.community.trird;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.feginclient.third.RoleFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.response.ThirdPageVO;
import com.teldenor.common.biz.pojo.response.manager.auth.RoleInfoVO;
import com.teldenor.manager.common.ManagerSignService;
import com.teldenor.manager.common.PageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RoleService {

    @Autowired
    private ManagerSignService managerSignService;

    @Resource
    private RoleFeignClient roleFeignClient;

    /**
     * 调用统一登录保存用户角色关系
     * @param userId
     * @param roleIds
     * @return
     */
    public JsonResult saveRoleUser(String userId, String roleIds) {
        Map<String, String> signMap = new HashMap<>();
        signMap.put("userId", userId);
        // An empty or null roleIds string is left out of the signature map and sent to the client
        // as null.
        if(StringUtils.isNotEmpty(roleIds)) {
            signMap.put("roleIds", roleIds);
        }else {
            roleIds = null;
        }

        String sign = managerSignService.sign(signMap);

        JSONObject jsonObject = roleFeignClient.saveRoleUser(userId, roleIds, managerSignService.getAppId(), sign);
        return JsonResult.fromJSONObject(jsonObject);
    }

    /**
     * 根据租户ID和角色名获取角色
     *
     * @param appId
     * @param roleName
     * @return
     */
    public RoleInfoVO findRoleByName(String appId,String roleName){
        // queryList supplies a page with a non-null list even when the reply has no data, so that
        // case simply finds nothing. Only roles on the first page of up to 1000 are searched.
        // Returns null when no name matches exactly.
        List<RoleInfoVO> roleList = (List<RoleInfoVO>)queryList(appId,1, 1000).getData().getList();
        Optional<RoleInfoVO> optional = roleList.stream().filter(s -> s.getName().equals(roleName)).findFirst();
        if(optional.isPresent()){
            return optional.get();
        }else{
            return null;
        }
    }

    /**
     * 根据角色名获取系统角色
     *
     * @param roleName
     * @return
     */
    public RoleInfoVO findSystemRoleByName(String roleName){
        // Same lookup as findRoleByName, scoped to the app ID held by ManagerSignService.
        List<RoleInfoVO> roleList = (List<RoleInfoVO>)queryList(managerSignService.getAppId(),1, 1000).getData().getList();
        Optional<RoleInfoVO> optional = roleList.stream().filter(s -> s.getName().equals(roleName)).findFirst();
        if(optional.isPresent()){
            return optional.get();
        }else{
            return null;
        }
    }

    /**
     * The description is optional. It is signed only when non-null but is always passed to the
     * client, possibly as null.
     */
    public JsonResult save(String appId,String name, String description) {

        if (Objects.isNull(name)) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "角色名必填");
        }

        Map<String, String> signMap = new HashMap<>();
        signMap.put("appId", appId);
        signMap.put("name", name);
        if (Objects.nonNull(description)) {
            signMap.put("description", description);
        }
        String sign = managerSignService.signWithAppId(signMap);

        JSONObject jsonObject = roleFeignClient.save(name, description, appId, sign);
        return JsonResult.fromJSONObject(jsonObject);
    }

    /**
     * The name is checked before roleId, so a request missing both reports the missing name.
     */
    public JsonResult update(String appId,String roleId, String name, String description) {
        if (Objects.isNull(name)) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "角色名必填");
        }
        if (Objects.isNull(roleId)) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "角色Id必填");
        }

        Map<String, String> signMap = new HashMap<>();
        signMap.put("appId", appId);
        signMap.put("roleId", roleId);
        signMap.put("name", name);
        if (Objects.nonNull(description)) {
            signMap.put("description", description);
        }
        String sign = managerSignService.signWithAppId(signMap);

        JSONObject jsonObject = roleFeignClient.update(roleId, name, description, appId, sign);
        return JsonResult.fromJSONObject(jsonObject);
    }

    public JsonResult delete(String appId,String roleId) {
        if (Objects.isNull(roleId)) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "角色Id必填");
        }

        Map<String, String> signMap = new HashMap<>();
        signMap.put("appId", appId);
        signMap.put("roleId", roleId);
        String sign = managerSignService.signWithAppId(signMap);

        JSONObject jsonObject = roleFeignClient.delete(roleId, appId, sign);
        return JsonResult.fromJSONObject(jsonObject);
    }

    /**
     * A null pageNum or pageSize is left out of the signature map but is still passed to the
     * client as null.
     */
    public JsonResult<PageModel<RoleInfoVO>> queryList(String appId,Integer pageNum, Integer pageSize) {
        Map<String, String> signMap = new HashMap<>();
        signMap.put("appId", appId);
        if (pageNum != null) {
            signMap.put("pageNum", pageNum.toString());
        }
        if (pageSize != null) {
            signMap.put("pageSize", pageSize.toString());
        }
        String sign = managerSignService.signWithAppId(signMap);

        JSONObject jsonObject = roleFeignClient.queryList(pageNum, pageSize,appId,sign);
        JsonResult result = JsonResult.fromJSONObject(jsonObject);
        // With no data in the reply, an empty page carrying the remote status and message is
        // returned, so callers can read getList() without a null check.
        if (result.getData() == null) {
            PageModel<RoleInfoVO> emptyPages = new PageModel<RoleInfoVO>();
            emptyPages.setList(new ArrayList<RoleInfoVO>());
            return JsonResult.build(result.getStatus(), result.getMsg(), emptyPages);
        }

        ThirdPageVO thirdPageVO = JSONObject.parseObject(result.getData().toString(),ThirdPageVO.class);

        // Copies total, page size and page number from the remote page. The total page count is
        // not set here.
        PageModel<RoleInfoVO> pages = new PageModel<RoleInfoVO>();
        pages.setTotalCount(thirdPageVO.getTotal());
        pages.setPageSize(thirdPageVO.getPageSize());
        pages.setCurrentPage(thirdPageVO.getPageNum());

        List<RoleInfoVO> voList = new ArrayList<>();
        // Each list element is turned back into JSON text and parsed as RoleInfoVO.
        thirdPageVO.getList().stream().forEach(s -> {
            RoleInfoVO vo = JSONObject.parseObject(s.toString(),RoleInfoVO.class);
            voList.add(vo);
        });

        pages.setList(voList);
        return JsonResult.build(result.getStatus(),result.getMsg(),pages);
    }

    /**
     * On failure or missing data, the remote status and message are kept but the data is an empty
     * list, so callers get a list instead of null.
     */
    public JsonResult<List<String>> getRoleUserList(String userId) {
        Map<String, String> signMap = new HashMap<>();
        signMap.put("userId", userId);
        String sign = managerSignService.sign(signMap);
        JSONObject jsonObject = roleFeignClient.getRoleUserList(userId, managerSignService.getAppId(), sign);
        JsonResult result = JsonResult.fromJSONObject(jsonObject);
        if (result.isSuccess() && result.getData() != null) {
            List<String> list = JSONObject.parseArray(result.getData().toString(), String.class);
            return JsonResult.build(result.getStatus(), result.getMsg(), list);
        }
        return JsonResult.build(result.getStatus(), result.getMsg(), Lists.newArrayList());

    }
    /**
     * 检查用户是否有某个指定角色
     * @param userId
     * @return
     */
    public boolean hasRole(String appId,String userId, String roleName) {
        // Takes two remote calls: a role lookup by name and the user's role-ID list. The result is
        // false when the role name is not found.
        boolean haveRule = false;

        RoleInfoVO roleInfoVO = findRoleByName(appId, roleName);
        List<String> roleList = getRoleUserList(userId).getData();
        if (roleList != null && roleInfoVO != null) {
            haveRule = roleList.contains(roleInfoVO.getId());
        }
        return haveRule;
    }

    /**
     * 检查用户是否有某个指定系统角色
     * @param userId
     * @return
     */
    public boolean hasSystemRole(String userId, String roleName) {
        // Looks the role name up within ManagerSignService's app ID.
        return hasRole(managerSignService.getAppId(),userId, roleName);
    }
    /**
     * 检查用户是否有某个指定角色
     * @param userIds
     * @return
     */
    public List<String> hasRole(String appId,List<String> userIds, String roleName) {
        // The role is looked up once, then one remote call is made per user ID. Matching IDs are
        // returned in input order, and a duplicated ID appears once per occurrence.
        List<String> returnList = new ArrayList<>();
        RoleInfoVO roleInfoVO = findRoleByName(appId, roleName);
        userIds.stream().forEach(userId->{
            List<String> roleList = getRoleUserList(userId).getData();
            Boolean val = Boolean.FALSE;
            if (roleList != null && roleInfoVO != null) {
                val = roleList.contains(roleInfoVO.getId());
            }
            if(val) {
                returnList.add(userId);
            }
        });
        return returnList;
    }

    /**
     * 检查用户是否有某个指定系统角色
     * @param userIds
     * @return
     */
    public List<String> hasSystemRole(List<String> userIds, String roleName) {
        return hasRole(managerSignService.getAppId(),userIds, roleName);
    }
}
