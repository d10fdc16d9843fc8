/*
 * Serves the management back end's supplier pages: paged lists, detail, create or edit, show or
 * hide, delete, export, parent-supplier lookup and password change. Reads and the password change
 * go through SupplierQueryService, while create, edit, show or hide and delete go to the supplier
 * microservice client. Every handler first takes the caller's store id, and for writes also user
 * id and name, from the request via BaseController helpers, then passes them on or writes them
 * onto the DTO. Store id 0 is treated as the group: the list endpoints drop their goods-group and
 * store filters for it.
 */
package com.teldenor.manager.controller.community.malls;

import com.teldenor.common.biz.feginclient.stores.StoreInfoFeignClient;
import com.teldenor.common.biz.feginclient.supplier.SupplierMicroServiceFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.manager.malls.SupplierDTO;
import com.teldenor.common.biz.pojo.request.manager.malls.query.SupplierQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.malls.SupplierVO;
import com.teldenor.common.biz.pojo.response.store.StoreInfoVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.malls.SupplierQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.Data;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "商城-供应商后台查询接口", tags = { "商城-供应商后台查询接口" })
@RestController
@RequestMapping("/manager/community/supplier")
public class SupplierController extends BaseController {

    @Autowired
    private SupplierQueryService supplierQueryService;

    @Autowired
    private StoreInfoFeignClient storeInfoFeignClient;

    @Resource
    private SupplierMicroServiceFeignClient supplierMicroServiceFeignClient;

    /**
     * 供应商列表(提供给下拉列表使用)
     */
    @ApiOperation(value = "选择供应商列表(全局)", notes = "选择供应商列表(全局)")
    @PostMapping("/dropList")
    public JsonResult<PageModel<SupplierVO>> getSelectSuppliers(@RequestBody SupplierQueryDTO dto, HttpServletRequest request) {
        // With no store id the DTO goes to the service untouched, so any goodGroup sent in the
        // body stays. The store lookup below only serves to read the store's goods group.
        Long storeId = getStoreId(request);
        if(null != storeId){
            JsonResult<StoreInfoVO> storeInfoVOJsonResult = storeInfoFeignClient.get(GetByIdDTO.getInstance(storeId));
            // If the lookup fails or returns no data, the filter is left as the client sent it.
            // Otherwise store 0 gives goodGroup null (no filter), and store 5 gives store 5's
            // goods group.
            if(storeInfoVOJsonResult.isSuccess() && null != storeInfoVOJsonResult.getData()){
                StoreInfoVO storeInfoVO = storeInfoVOJsonResult.getData();
                // 集团不按商品分组过滤，其他店铺按店铺的商品分组过滤
                dto.setGoodGroup(0L == storeId ? null : storeInfoVO.getGoodGroup());
            }
        }
        PageModel<SupplierVO> pageResult = supplierQueryService.getSuppliers4Page(dto);
        return JsonResult.ok(pageResult);
    }

    @ApiOperation(value = "供应商列表", notes = "供应商列表")
    @PostMapping("/list")
    public JsonResult<PageModel<SupplierVO>> getSuppliers(@RequestBody SupplierQueryDTO dto, HttpServletRequest request) {
        // Same as dropList, but the store id itself is also applied as a filter. Because both
        // fields are set only inside the success branch, a failed store lookup leaves whatever
        // goodGroup and storeId came in the body.
        Long storeId = getStoreId(request);
        if(null != storeId){
            JsonResult<StoreInfoVO> storeInfoVOJsonResult = storeInfoFeignClient.get(GetByIdDTO.getInstance(storeId));
            if(storeInfoVOJsonResult.isSuccess() && null != storeInfoVOJsonResult.getData()){
                StoreInfoVO storeInfoVO = storeInfoVOJsonResult.getData();
                // 集团不判断，集团数据全部拉出来
                dto.setGoodGroup(0L == storeId ? null : storeInfoVO.getGoodGroup());
                // 是集团查全部，不是集团按店铺过滤
                dto.setStoreId(0L == storeId ? null : storeId);
            }
        }
        PageModel<SupplierVO> pageResult = supplierQueryService.getSuppliers4Page(dto);
        return JsonResult.ok(pageResult);
    }

    @ApiOperation(value = "供应商详情", notes = "供应商详情创建商品限制信息")
    @PostMapping("/detail")
    public JsonResult<SupplierVO> detail(@RequestParam("supplierId") String supplierId, HttpServletRequest request) {
        Long storeId = getStoreId(request);
        // The flag is true only for store 0, and a null store id gives false. The null check must
        // come first: the comparison unboxes the Long, and the && short-circuit keeps a null from
        // being unboxed.
        SupplierVO vo = supplierQueryService.getDetail(supplierId, null != storeId && storeId == 0, storeId);
        return JsonResult.ok(vo);
    }

    @ApiOperation(value = "新增/编辑供应商", notes = "新增/编辑供应商")
    @PostMapping("/addOrEdit")
    public JsonResult<String> addOrEdit(@RequestBody SupplierDTO dto, HttpServletRequest request) {

        // User and store identity come from the request and overwrite any values sent in the body,
        // before the DTO goes to the microservice.
        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        dto.setStoreId(getStoreId(request));
        return supplierMicroServiceFeignClient.addOrEdit(dto);
    }

    @ApiOperation(value = "显示/隐藏供应商", notes = "显示/隐藏供应商")
    @PostMapping("/showable")
    public JsonResult<String> showable(@RequestParam("supplierId") String supplierId, @RequestParam("showable") Boolean showable, HttpServletRequest request) {
        Long storeId = getStoreId(request);
        String userId = getUserId(request);
        String userName = getUserName(request);
        // Arguments are passed in the client's order: store id, then user name, then user id.
        return supplierMicroServiceFeignClient.showable(supplierId, showable, storeId, userName, userId);
    }

    @ApiOperation(value = "删除供应商", notes = "删除供应商")
    @PostMapping("/del")
    public JsonResult<String> delete(@RequestParam("supplierId") String supplierId, HttpServletRequest request) {
        Long storeId = getStoreId(request);
        // Only the supplier id and store id are sent, with no user identity.
        return supplierMicroServiceFeignClient.delete(supplierId, storeId);
    }

    /**
     * 查询需要导出的供应商
     */
    @ApiOperation(value = "查询需要导出的供应商", notes = "查询需要导出的供应商")
    @PostMapping("/export/suppliers")
    public JsonResult<List<SupplierVO>> getSupplier4Export(@RequestBody SupplierQueryDTO dto, HttpServletRequest request) {
        // Unlike the list endpoints, the store id is set as is, so store 0 goes to the service as
        // 0, not null.
        dto.setStoreId(getStoreId(request));
        List<SupplierVO> results = supplierQueryService.getSuppliers4(dto);
        return JsonResult.ok(results);
    }

    /**
     * 供应商信息导出
     */
    @ApiOperation(value = "导出查询的供应商信息", notes = "导出查询的供应商信息")
    @PostMapping("/export")
    public JsonResult export(@RequestBody SupplierQueryDTO dto, HttpServletRequest request, HttpServletResponse response) {
        dto.setStoreId(getStoreId(request));
        List<SupplierVO> results = supplierQueryService.getSuppliers4(dto);
        // An empty result writes no file and returns code -1 with a message. Otherwise the Excel
        // sheet is written to the response and an ok result is also returned.
        if(results.size() > 0){
            ExcelUtils.downloadExcel(response, "供应商查询列表", "供应商查询列表", results, SupplierVO.class);
            return JsonResult.ok();
        }
        return JsonResult.build(-1, "没有相关数据可导出");
    }

    /**
     * 集团供应商
     */
    @ApiOperation(value = "获取集团供应商", notes = "获取集团供应商")
    @PostMapping("/parents")
    public JsonResult<List<SupplierVO>> getParentSupplierByName(@RequestBody SupplierQueryDTO dto, HttpServletRequest request) {
        // The same query as the export, marked as a parent-supplier search and scoped to the
        // caller's store id.
        dto.setIsParentSupplierSearch(true);
        dto.setStoreId(getStoreId(request));
        return JsonResult.ok(supplierQueryService.getSuppliers4(dto));
    }

    @ApiOperation(value = "修改供应商密码", notes = "修改供应商密码")
    @PostMapping("/modifyPwd")
    public JsonResult modifyPwd(@RequestBody ModifyPwdDTO dto, HttpServletRequest request) {
        // The store id is passed along with the supplier id and new password, and the service's
        // outcome is not reflected in the response.
        supplierQueryService.modifyPwd(dto.getSupplierId(), dto.getNewPwd(), getStoreId(request));
        return JsonResult.ok();
    }


    // Request body for modifyPwd. It is static so it can be created without a controller instance,
    // and Lombok's @Data supplies the accessors used to bind and read it.
    @Data
    static class ModifyPwdDTO{
        private Long supplierId;
        private String newPwd;
    }

}
