/*
 * Serves resource endpoints. Delete, save, update, select and page requests go straight to
 * ResourceService, while the other endpoints reshape what the service returns. Root-menu listing
 * and resort both read up to 1000 menu resources as one page, and resort then writes new order
 * numbers matched by name. The authorisation tree is pruned to the resources held by the store
 * owner, or by the first ManagerAdmin row when the request has no store. The menu endpoint turns
 * the flat menu list into a two-level tree and fetches parents missing from it.
 */
package com.teldenor.manager.controller.community.auth;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.appcenter.MenuQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.ResourceAuthListDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.ResourceDeleteDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.ResourceQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.ResourceSaveDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.ResourceSelectByIdDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.ResourceUpdateDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.UserIdDTO;
import com.teldenor.common.biz.pojo.response.resource.MenuVO;
import com.teldenor.common.biz.pojo.response.resource.ResourceAuthListVO;
import com.teldenor.common.biz.pojo.response.resource.ResourceListVO;
import com.teldenor.common.biz.pojo.response.resource.ResourceSelectByIdVO;
import com.teldenor.manager.biz.community.stores.StoreQueryService;
import com.teldenor.manager.biz.community.trird.ResourceService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.persistence.stores.dao.ManagerAdminDao;
import com.teldenor.manager.persistence.stores.po.ManagerAdmin;
import com.teldenor.manager.persistence.stores.po.StoreInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "权限-资源", tags = {"权限-资源"})
@RestController
@RequestMapping("/manager/community/auth/resource")
public class ResourceController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(ResourceController.class);

    @Autowired
    private ResourceService resourceService;

    @Autowired
    private StoreQueryService storeQueryService;

    @Autowired
    private ManagerAdminDao managerAdminDao;

    @ApiOperation(value = "删除资源")
    @PostMapping("/delete")
    public JsonResult delete(@RequestBody ResourceDeleteDTO dto){
        return resourceService.delete(dto.getId());
    }

    @ApiOperation(value = "新建资源")
    @PostMapping("/save")
    public JsonResult save(@RequestBody ResourceSaveDTO dto){
        return resourceService.save(dto);
    }

    @ApiOperation(value = "修改资源")
    @PostMapping("/update")
    public JsonResult update(@RequestBody ResourceUpdateDTO dto){
        return resourceService.update(dto);
    }

    @ApiOperation(value = "获取资源")
    @PostMapping("/selectById")
    public JsonResult selectById(@RequestBody ResourceSelectByIdDTO dto){
        return resourceService.selectById(dto.getId());
    }

    @ApiOperation(value = "资源列表")
    @PostMapping("/resourceList")
    public JsonResult resourceList(@RequestBody ResourceQueryDTO dto){
        return resourceService.resourceList(dto);
    }

    @ApiOperation(value = "父菜单列表")
    @PostMapping("/rootMenus")
    public JsonResult<List<ResourceListVO>> rootMenus(){
        // A single page of 1000 stands in for all menus, so menus past that count are not seen by
        // this endpoint or by resort.
        ResourceQueryDTO resourceQueryDTO = new ResourceQueryDTO();
        resourceQueryDTO.setResourceType("menu");
        resourceQueryDTO.setCurrentPage(1);
        resourceQueryDTO.setPageSize(1000);
        JsonResult jsonResult = resourceService.resourceList(resourceQueryDTO);
        // The cast relies on resourceList putting a PageModel in the result's data.
        List<ResourceListVO> list = ((PageModel<ResourceListVO>) jsonResult.getData()).getList();
        // Root menus are those with an empty or null parent id, returned in ascending orderNum.
        list = list.stream().filter(s -> StringUtils.isEmpty(s.getParentId())).sorted(Comparator.comparing(ResourceListVO::getOrderNum)).collect(Collectors.toList());

        return JsonResult.ok(list);
    }

    @ApiOperation(value = "重新排序")
    @PostMapping("/resort")
    public JsonResult resort(String menuNames){
        ResourceQueryDTO resourceQueryDTO = new ResourceQueryDTO();
        resourceQueryDTO.setResourceType("menu");
        resourceQueryDTO.setCurrentPage(1);
        resourceQueryDTO.setPageSize(1000);
        JsonResult jsonResult = resourceService.resourceList(resourceQueryDTO);
        List<ResourceListVO> list = ((PageModel<ResourceListVO>) jsonResult.getData()).getList();

        // Order numbers start at 10 and step by 10 per matched name. For "A,B,C" with all three
        // present, A gets 10, B 20 and C 30; an unknown name is skipped without using up a number.
        AtomicInteger orderNum = new AtomicInteger(10);
        Stream.of(menuNames.split(",")).forEach(s -> {
            // Only the first resource with exactly that name is updated; names are neither trimmed
            // nor case-folded, so "A, B" looks up " B".
            Optional<ResourceListVO> optional = list.stream().filter(res -> res.getResourceName().equals(s)).findFirst();
            if(optional.isPresent()) {
                ResourceListVO resourceListVO = optional.get();
                // Each update sends only the id, the new order number and the cascade flag set to
                // true.
                ResourceUpdateDTO resourceUpdateDTO = new ResourceUpdateDTO();
                resourceUpdateDTO.setId(resourceListVO.getId());
                resourceUpdateDTO.setOrderNum(orderNum.getAndAdd(10));
                resourceUpdateDTO.setIsCascade(true);
                // The update result is not checked, and the endpoint answers ok whatever
                // individual updates return.
                resourceService.update(resourceUpdateDTO);
            }
        });
        return JsonResult.ok();
    }


    @ApiOperation(value = "获取用户资源")
    @PostMapping("/getUserResource")
    public JsonResult<List<ResourceAuthListVO>> getUserResource(@RequestBody UserIdDTO dto){
        return resourceService.getUserResources(dto);
    }

    @ApiOperation(value = "资源分配树列表")
    @PostMapping("/getResourceAuthList")
    public JsonResult<List<ResourceAuthListVO>> getResourceAuthList(@RequestBody ResourceAuthListDTO dto, HttpServletRequest request){
        // The full tree from the service is pruned in place below, so the list returned is this
        // same object with branches removed.
        JsonResult jsonResult = resourceService.getResourceAuthList(dto);
        List<ResourceAuthListVO> list = (List<ResourceAuthListVO>)jsonResult.getData();
        Long storeId = getStoreId(request);
        log.info("storeId:" + storeId);

        String userId = null;
        // A store id of null or 0 (the value login gives the system's own app) falls back to the
        // admin table instead of a store owner.
        if(storeId != null && storeId != 0) {
            StoreInfo storeInfo = storeQueryService.get(storeId);
            log.info("storeInfo:" + storeInfo);
            userId = storeInfo.getUid();
            log.info("storeInfo:" + storeInfo);
        }else{
            // Uses the first row of findAll; an empty table fails here with
            // IndexOutOfBoundsException.
            ManagerAdmin managerAdmin = managerAdminDao.findAll().get(0);
            userId = managerAdmin.getUserId();
        }
        log.info("userId:" + userId);



        UserIdDTO userIdDTO = new UserIdDTO();
        userIdDTO.setUserId(userId);
        jsonResult = resourceService.getUserResources(userIdDTO);
        List<ResourceAuthListVO> allResourceList = (List<ResourceAuthListVO>)jsonResult.getData();
        // Only the owner's resource ids are kept, as the allow-list that getResource prunes
        // against.
        List<String> allResourceIds = allResourceList.stream().map(ResourceAuthListVO::getId).collect(Collectors.toList());
        log.info("allResourceList:" + allResourceList.size());

        getResource(list, allResourceIds);

        return JsonResult.ok(list);
    }

    // Walks the tree recursively and removes each node whose id is not in resIds, unless one of
    // its direct children's id is. Whether a node is kept or not, its children are then pruned
    // too. Example: P is not held and has children C1 (held) and C2 (not held); P stays and C2 is
    // removed. Only direct children are checked, so a parent whose only held resource is a
    // grandchild is dropped.
    private void getResource(List<ResourceAuthListVO> list, List<String> resIds){
        Iterator<ResourceAuthListVO> iterator = list.iterator();
        while(iterator.hasNext()){
            ResourceAuthListVO vo = iterator.next();
            if(!resIds.contains(vo.getId())) {
                boolean removeParent = true;
                if(vo.getChildren() != null) {
                    for (ResourceAuthListVO subRes : vo.getChildren()) {
                        if(resIds.contains(subRes.getId())) {
                            removeParent = false;
                            break;
                        }
                    }
                }
                if (removeParent == true) {
                    // Removing through the iterator lets the list shrink during the walk without a
                    // ConcurrentModificationException; the list must support removal.
                    iterator.remove();
                }

            }
            if(vo.getChildren() != null) {
                getResource(vo.getChildren(), resIds);
            }
        }
    }

    @ApiOperation(value = "菜单列表")
    @PostMapping("/getMenus")
    public JsonResult<List<MenuVO>> getMenus(@RequestBody MenuQueryDTO dto){
        JsonResult jsonResult = resourceService.getMenus(dto);
        List<MenuVO> list = (List<MenuVO>)jsonResult.getData();
        // groupingBy rejects null keys, so every menu needs a non-null parent id; root menus sit
        // under the key "".
        Map<String, List<MenuVO>> groupMap = list.stream().collect(Collectors.groupingBy(MenuVO::getParentId, Collectors.toList()));
        List<MenuVO> parentMenuList = groupMap.get("") != null ? groupMap.get("") : new ArrayList<>();
        Map<String, MenuVO> parentMenuMap = new HashMap<>();
        parentMenuList.stream().forEach(s -> parentMenuMap.put(s.getId(), s));
        // The root list is emptied and refilled below with only the parents that have at least one
        // child, so a root menu with no submenus is left out of the result.
        parentMenuList.clear();
        Set<String> parentIds = groupMap.keySet();
        // Each non-empty key is the id of a parent with at least one child menu in this list.
        parentIds.stream().forEach(parentId -> {
            if(!parentId.equals("")){
                MenuVO menuVO = null;
                if(parentMenuMap.containsKey(parentId)){
                    menuVO = parentMenuMap.get(parentId); // 取列表中已有的父菜单
                }else{
                    // 父菜单不在列表中时按id查询
                    menuVO = new MenuVO();
                    // A parent absent from the list is fetched by id and copied property by
                    // property into a new MenuVO. Its parent id is set to "" so it is treated as a
                    // root.
                    ResourceSelectByIdVO resourceSelectByIdVO = (ResourceSelectByIdVO)resourceService.selectById(parentId).getData();
                    BeanUtils.copyProperties(resourceSelectByIdVO, menuVO);
                    menuVO.setParentId("");
                }
                parentMenuList.add(menuVO); // 将相应的父菜单放到所属菜单列表中
            }
        });
        // Sorts ascending by orderNum; when either orderNum in a pair is null, the comparator
        // answers -1 and puts the first argument ahead.
        List<MenuVO> returnList = parentMenuList.stream().sorted((s1, s2) -> {
            if(s1.getOrderNum() != null && s2.getOrderNum() != null) {
                return s1.getOrderNum().compareTo(s2.getOrderNum());
            }else{
                return -1;
            }
        }).collect(Collectors.toList());



        returnList.stream().forEach(s -> {
            // Children are looked up in the grouping by the parent's id and sorted with the same
            // comparator before being attached.
            List<MenuVO> subList = groupMap.get(s.getId());
            subList = subList.stream().sorted((s1, s2) -> {
                if(s1.getOrderNum() != null && s2.getOrderNum() != null) {
                    return s1.getOrderNum().compareTo(s2.getOrderNum());
                }else{
                    return -1;
                }
            }).collect(Collectors.toList());
            s.setChildren(subList);
        });
        return JsonResult.ok(returnList);
    }

}
