/*
 * Forwards permission-resource operations to a remote resource service through
 * ResourceFeignClient: create, update, delete, lookup by id, paged listing, per-role and per-user
 * resource trees, and menus by resource type. Most methods first reject a missing required
 * argument with a PARAM_VALIDATE_REFUSE result before any remote call. They then sign the request
 * fields with ManagerSignService and send them with its appId and the signature. Successful
 * replies have their data parsed by fastjson into view objects and rewrapped with the remote
 * status and message. Failed replies are returned as they came. getAllResources alone reads the
 * local ManagerAdminDao and uses the first admin record to fetch a resource tree.
 */
package com.teldenor.manager.biz.community.trird;

import com.alibaba.fastjson.JSONObject;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.feginclient.resource.ResourceFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.appcenter.MenuQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.ResourceAuthListDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.ResourceQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.ResourceSaveDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.ResourceUpdateDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.UserIdDTO;
import com.teldenor.common.biz.pojo.response.ThirdPageVO;
import com.teldenor.common.biz.pojo.response.resource.MenuVO;
import com.teldenor.common.biz.pojo.response.resource.ResourceAuthListVO;
import com.teldenor.common.biz.pojo.response.resource.ResourceListVO;
import com.teldenor.common.biz.pojo.response.resource.ResourceSelectByIdVO;
import com.teldenor.manager.common.ManagerSignService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.stores.dao.ManagerAdminDao;
import com.teldenor.manager.persistence.stores.po.ManagerAdmin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourceService {
    @Resource
    private ResourceFeignClient resourceFeignClient;
    @Autowired
    private ManagerSignService managerSignService;
    @Autowired
    private ManagerAdminDao managerAdminDao;

    /**
     * delete删除权限资源
     *
     * @param id 资源主键id
     */
    public JsonResult delete(String id) {
        // Only null is refused here; an empty string passes this check and is signed and sent.
        if (Objects.isNull(id)) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "ID必填");
        }
        Map<String, String> signMap = new HashMap<>();
        signMap.put("id", id);
        String sign = managerSignService.sign(signMap);

        JSONObject jsonObject = resourceFeignClient.delete(id, managerSignService.getAppId(), sign);

        return JsonResult.fromJSONObject(jsonObject);
    }

    /**
     * 添加资源
     *
     * @param saveDTO 资源添加
     */
    public JsonResult save(ResourceSaveDTO saveDTO) {
        // The required fields are checked in this order, and the message for the first missing one
        // is returned. description, parentId, parameterRestriction and orderNum are optional.
        if (Objects.isNull(saveDTO.getResourceCode())) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "资源编码必填");
        }

        if (Objects.isNull(saveDTO.getResourceName())) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "资源名称必填");
        }

        if (Objects.isNull(saveDTO.getResourceType())) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "资源类型必填");
        }
        if (Objects.isNull(saveDTO.getIsCascade())) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "是否级联必填");
        }
        Map<String, String> signMap = new HashMap<>();
        signMap.put("resourceCode", saveDTO.getResourceCode());
        signMap.put("resourceName", saveDTO.getResourceName());
        signMap.put("resourceType", saveDTO.getResourceType());
        // Optional string fields enter the signed map only when non-empty, although every field is
        // still passed to save below. For example, a description of "" is sent but left out of the
        // signature. A new field must be added to both the map and the call.
        if (StringUtils.isNotEmpty(saveDTO.getDescription()))
            signMap.put("description", saveDTO.getDescription());
        if (StringUtils.isNotEmpty(saveDTO.getParentId()))
            signMap.put("parentId", saveDTO.getParentId());
        if (StringUtils.isNotEmpty(saveDTO.getParameterRestriction()))
            signMap.put("parameterRestriction", saveDTO.getParameterRestriction());
        // isCascade was already checked for null above, so at this point this branch is always
        // taken.
        if (saveDTO.getIsCascade() != null)
            signMap.put("isCascade", saveDTO.getIsCascade().toString());
        // orderNum is signed as its decimal text, so 3 becomes "3".
        if (saveDTO.getOrderNum() != null)
            signMap.put("orderNum", saveDTO.getOrderNum() + "");

        String sign = managerSignService.sign(signMap);

        // Every field is passed by position, including null or empty optional ones, together with
        // the appId and the signature built above.
        JSONObject jsonObject = resourceFeignClient.save(saveDTO.getResourceCode(), saveDTO.getResourceName(), saveDTO.getDescription(), saveDTO.getResourceType(), saveDTO.getIsCascade(), saveDTO.getParentId(), saveDTO.getParameterRestriction(), saveDTO.getOrderNum(),  managerSignService.getAppId(), sign);

        return JsonResult.fromJSONObject(jsonObject);
    }

    /**
     * 更新资源
     *
     * @param updateDTO 资源更新
     */

    public JsonResult update(ResourceUpdateDTO updateDTO) {
        if (Objects.isNull(updateDTO.getId())) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "ID必填");
        }
        Map<String, String> signMap = new HashMap<>();
        // id is the only field always signed. Each other field is signed only when supplied, so an
        // update sends just the fields that were given.
        signMap.put("id", updateDTO.getId());

        if (StringUtils.isNotEmpty(updateDTO.getResourceCode()))
            signMap.put("resourceCode", updateDTO.getResourceCode());
        if (StringUtils.isNotEmpty(updateDTO.getResourceName()))
            signMap.put("resourceName", updateDTO.getResourceName());
        if (StringUtils.isNotEmpty(updateDTO.getDescription()))
            signMap.put("description", updateDTO.getDescription());
        if (StringUtils.isNotEmpty(updateDTO.getResourceType()))
            signMap.put("resourceType", updateDTO.getResourceType());
        if (updateDTO.getIsCascade() != null)
            signMap.put("isCascade", updateDTO.getIsCascade().toString());
        if (StringUtils.isNotEmpty(updateDTO.getParentId()))
            signMap.put("parentId", updateDTO.getParentId());
        if (updateDTO.getOrderNum() != null)
            signMap.put("orderNum", updateDTO.getOrderNum() + "");
        // Unlike the other string fields, parameterRestriction is tested only for null, so an
        // empty string is still put in the signed map.
        if (updateDTO.getParameterRestriction() != null)
            signMap.put("parameterRestriction", updateDTO.getParameterRestriction());

        String sign = managerSignService.sign(signMap);

        // The argument order here differs from the order of the signed map. The map is keyed by
        // name, so only the values and keys have to match.
        JSONObject jsonObject = resourceFeignClient.update(updateDTO.getId(), updateDTO.getResourceCode(), updateDTO.getResourceName(), updateDTO.getDescription(), updateDTO.getResourceType(), updateDTO.getIsCascade(), updateDTO.getParentId(), updateDTO.getParameterRestriction(), updateDTO.getOrderNum(), managerSignService.getAppId(), sign);

        return JsonResult.fromJSONObject(jsonObject);
    }

    /**
     * 根据资源id查询
     *
     * @param id 资源主键
     */
    public JsonResult<ResourceSelectByIdVO> selectById(String id) {
        if (Objects.isNull(id)) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "ID必填");
        }
        Map<String, String> signMap = new HashMap<>();
        signMap.put("id", id);

        String sign = managerSignService.sign(signMap);

        JSONObject jsonObject = resourceFeignClient.selectById(id, managerSignService.getAppId(), sign);

        JsonResult result = JsonResult.fromJSONObject(jsonObject);
        // On success the data is parsed into ResourceSelectByIdVO. On failure the unparsed result
        // is returned with its remote status and message.
        if (result.isSuccess()) {
            ResourceSelectByIdVO vo = JSONObject.parseObject(result.getData().toString(), ResourceSelectByIdVO.class);
            return JsonResult.build(result.getStatus(), result.getMsg(), vo);
        }
        return result;
    }

    /**
     * 获取资源列表（分页），类型可以为空
     *
     * @param listDTO 资源列表
     */

    public JsonResult<PageModel<ResourceListVO>> resourceList(ResourceQueryDTO listDTO) {
        Map<String, String> signMap = new HashMap<>();
        // No field is required. Page, size and type are signed only when set, and currentPage is
        // signed under the key "pageNum", which matches the first argument of resourceList.
        if (listDTO.getCurrentPage() != null)
            signMap.put("pageNum", listDTO.getCurrentPage() + "");
        if (listDTO.getPageSize() != null)
            signMap.put("pageSize", listDTO.getPageSize() + "");
        if (listDTO.getResourceType() != null)
            signMap.put("resourceType", listDTO.getResourceType());

        String sign = managerSignService.sign(signMap);

        JSONObject jsonObject = resourceFeignClient.resourceList(listDTO.getCurrentPage(), listDTO.getPageSize(), listDTO.getResourceType(), managerSignService.getAppId(), sign);

        JsonResult result = JsonResult.fromJSONObject(jsonObject);

        if (result.isSuccess()) {
            // Copies the remote paging totals into the local PageModel. For example, total 42,
            // pageNum 2 and pageSize 20 become totalCount 42, currentPage 2 and pageSize 20.
            ThirdPageVO thirdPageVO = JSONObject.parseObject(result.getData().toString(), ThirdPageVO.class);
            PageModel<ResourceListVO> pages = new PageModel<>();
            pages.setTotalCount(thirdPageVO.getTotal());
            pages.setCurrentPage(thirdPageVO.getPageNum());
            pages.setPageSize(thirdPageVO.getPageSize());
            List<ResourceListVO> voList = new ArrayList<>();
            // Each list element is turned back into JSON text and parsed as a ResourceListVO,
            // because ThirdPageVO holds the elements untyped.
            thirdPageVO.getList().stream().forEach(s -> {
                ResourceListVO vo = JSONObject.parseObject(s.toString(), ResourceListVO.class);
                voList.add(vo);
            });
            pages.setList(voList);
            return JsonResult.build(result.getStatus(), result.getMsg(), pages);
        }

        return result;
    }

    /**
     * 角色获取权限树
     *
     * @param listDTO 角色权限列表
     */
    public JsonResult<List<ResourceAuthListVO>> getResourceAuthList(ResourceAuthListDTO listDTO) {
        if (Objects.isNull(listDTO.getRoleId())) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "角色ID必填");
        }
        Map<String, String> signMap = new HashMap<>();
        // Only roleId is signed and sent; it is the single input to the role's resource tree.
        signMap.put("roleId", listDTO.getRoleId());

        String sign = managerSignService.sign(signMap);

        JSONObject jsonObject = resourceFeignClient.getResourceAuthList(listDTO.getRoleId(), managerSignService.getAppId(), sign);

        JsonResult result = JsonResult.fromJSONObject(jsonObject);
        List<ResourceAuthListVO> returnList = new ArrayList<>();

        if (result.isSuccess()) {
            // On success the data is parsed as a ResourceAuthListVO array. Otherwise the remote
            // result is returned as it came.
            returnList = JSONObject.parseArray(result.getData().toString(), ResourceAuthListVO.class);
            return JsonResult.build(result.getStatus(), result.getMsg(), returnList);
        }

        return result;
    }

    /**
     * 根据系统用户id查询权限树
     *
     * @param dto 根据系统用户ID获取资源
     */
    public JsonResult<List<ResourceAuthListVO>> getUserResources(UserIdDTO dto) {
        if (Objects.isNull(dto.getUserId())) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "用户ID必填");
        }

        // The DTO itself is signed, unlike getResourceAuthList, which signs a map built by hand.
        String sign = managerSignService.sign(dto);

        JSONObject jsonObject = resourceFeignClient.getUserResources(dto.getUserId(), managerSignService.getAppId(), sign);

        JsonResult result = JsonResult.fromJSONObject(jsonObject);
        List<ResourceAuthListVO> returnList = new ArrayList<>();

        if (result.isSuccess()) {
            // Parsed the same way as getResourceAuthList, so role trees and user trees share
            // ResourceAuthListVO.
            returnList = JSONObject.parseArray(result.getData().toString(), ResourceAuthListVO.class);
            return JsonResult.build(result.getStatus(), result.getMsg(), returnList);
        }

        return result;
    }


    /**
     * 按第一个管理员查询权限树，失败返回null
     */
    public List<ResourceAuthListVO> getAllResources() {
        // Takes the first row of findAll. With no admin rows, get(0) throws
        // IndexOutOfBoundsException before any remote call.
        ManagerAdmin managerAdmin = managerAdminDao.findAll().get(0);

        UserIdDTO dto = new UserIdDTO();
        dto.setUserId(managerAdmin.getUserId());

        // The DTO is built here instead of passed in, so this method needs no caller input and
        // skips the userId check.
        String sign = managerSignService.sign(dto);

        JSONObject jsonObject = resourceFeignClient.getUserResources(dto.getUserId(), managerSignService.getAppId(), sign);

        JsonResult result = JsonResult.fromJSONObject(jsonObject);
        List<ResourceAuthListVO> returnList = new ArrayList<>();

        if (result.isSuccess()) {
            returnList = JSONObject.parseArray(result.getData().toString(), ResourceAuthListVO.class);
            // This method returns the bare list and not a JsonResult, so callers lose the remote
            // status and message.
            return returnList;
        }

        // Failure is reported as null, not as an empty list, so callers must test for null.
        return null;
    }

    /**
     * 根据系统用户id 资源权限类型查询权限树
     *
     * @param dto 系统用户id
     */
    public JsonResult<List<MenuVO>> getMenus(MenuQueryDTO dto) {
        if (Objects.isNull(dto.getUserId())) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "用户ID必填");
        }
        // This is the only method that uses the two-argument sign, which passes the appId along
        // with the DTO.
        String sign = managerSignService.sign(dto, managerSignService.getAppId());

        // resourceType is not validated and is forwarded as given, including null.
        JSONObject jsonObject = resourceFeignClient.getUserResourcesByResourceType(dto.getUserId(), dto.getResourceType(), managerSignService.getAppId(), sign);

        JsonResult result = JsonResult.fromJSONObject(jsonObject);
        List<MenuVO> returnList = new ArrayList<>();

        if (result.isSuccess()) {
            // On success the data is parsed as a MenuVO array. On failure the remote result is
            // returned as it came.
            returnList = JSONObject.parseArray(result.getData().toString(), MenuVO.class);
            return JsonResult.build(result.getStatus(), result.getMsg(), returnList);
        }

        return result;
    }
}
