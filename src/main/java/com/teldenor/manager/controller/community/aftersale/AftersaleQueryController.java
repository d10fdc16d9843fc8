/*
 * Serves the back-office after-sales read endpoints: a paged list, an Excel export, detail lookups
 * and negotiation history. Each endpoint forwards a request body to a Feign client for the
 * after-sales services and returns that client's JsonResult. list and exportList prepare the query
 * the same way: a null searchType defaults to 1, storeId comes from the request, and for
 * searchType 3 useOwnSupplierId puts in the logged-in member's supplier ID. exportList then copies
 * each returned row into one of three export row classes, chosen by searchType, and hands them to
 * ExcelUtils with the response. Store and user IDs are read from the request through the
 * BaseController helpers.
 */
package com.teldenor.manager.controller.community.aftersale;

import cn.hutool.core.bean.BeanUtil;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.feginclient.aftersale.AftersaleFeignClient;
import com.teldenor.common.biz.feginclient.aftersale.AftersaleManagerFeignClient;
import com.teldenor.common.biz.feginclient.malls.SupplierFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.common.PageModel;
import com.teldenor.common.biz.pojo.request.manager.aftersale.AftersaleDetailDTO;
import com.teldenor.common.biz.pojo.request.manager.aftersale.AftersaleOrderDetailDTO;
import com.teldenor.common.biz.pojo.request.manager.aftersale.AftersaleQueryDTO;
import com.teldenor.common.biz.pojo.request.rest.miniProgram.community.aftersale.apply.zhiyou.AfterSaleHistoryDTO;
import com.teldenor.common.biz.pojo.response.manager.aftersale.AftersaleListVO;
import com.teldenor.common.biz.pojo.response.manager.aftersale.detail.AftersaleApplyBkLookVO;
import com.teldenor.common.biz.pojo.response.manager.aftersale.export.AftersaleCommunityBackDetailListVO;
import com.teldenor.common.biz.pojo.response.manager.aftersale.export.AftersaleDetailListAllVO;
import com.teldenor.common.biz.pojo.response.manager.aftersale.export.AftersaleZhiyouBackDetailListVO;
import com.teldenor.common.biz.pojo.response.manager.aftersale.export.AftersaleZhiyouMerchantDetailListVO;
import com.teldenor.common.biz.pojo.response.manager.malls.SupplierVO;
import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.aftersale.history.AftersaleHistoryVO;
import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.aftersale.orderdetail.AftersaleMainAndChildOrderChildDetailVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 功能描述：售后相关
 */
@RestController
@RequestMapping(value = "/manager/community/order/aftersale")
@Api(value = "【售后工单】【后台】",tags = "【售后工单】【后台】")
public class AftersaleQueryController extends BaseController {

    /**
     * Used for the lookup by order detail ID and for the negotiation history.
     */
    @Autowired
    private AftersaleFeignClient aftersaleFeignClient;

    /**
     * Used for the manager list, the export rows and the detail query.
     */
    @Autowired
    private AftersaleManagerFeignClient aftersaleManagerFeignClient;

    /**
     * Used here only to find the logged-in member's supplier record for search type 3.
     */
    @Resource
    private SupplierFeignClient supplierFeignClient;

    /**
     * Search type 3 is the supplier back office. The supplier ID comes from the logged-in
     * member's supplier record and replaces any supplierId sent in the body. A non-success lookup
     * gives the ERROR result that ends the request, with the upstream status number prefixed to
     * its message, so status 500 with msg "x" gives "500x"; otherwise null.
     */
    private JsonResult useOwnSupplierId(AftersaleQueryDTO dto, HttpServletRequest request) {
        // searchType is unboxed here, so it must already be set; both callers turn a null value
        // into 1 before they call.
        if(dto.getSearchType() == 3){
            //供应商后台获取供应商id
            JsonResult<SupplierVO> supplierVOJsonResult = supplierFeignClient.getSupplierByMember(getUserId(request));
            // Both statuses are turned into ints, so the check compares numbers rather than
            // Integer references.
            if (CodeEnums.SUCCESS.getCode().intValue() != supplierVOJsonResult.getStatus().intValue()) {
                return JsonResult.build(CodeEnums.ERROR.getCode(), supplierVOJsonResult.getStatus() + supplierVOJsonResult.getMsg());
            }
            // The data is read only after a success status, and the ID is stored as a string in
            // place of any supplierId the body carried.
            dto.setSupplierId(String.valueOf(supplierVOJsonResult.getData().getSupplierId()));
        }
        // null tells the caller to go on; only a failed supplier lookup returns a result.
        return null;
    }

    /**
     * 功能描述：售后列表
     */
    @ApiOperation("【售后列表】")
    @PostMapping("/list")
    public JsonResult<PageModel<AftersaleListVO>> list(@RequestBody AftersaleQueryDTO dto, HttpServletRequest request, BindingResult result) {
        //先判断查询条件，设置售后类型
        if (dto.getSearchType() == null) {
            //默认查询售后类型1社区售后
            dto.setSearchType(1);
        }
        // The supplier lookup runs before the binding check below, so a type 3 request makes the
        // remote call even when that check then returns an error.
        JsonResult supplierResult = useOwnSupplierId(dto, request);
        if (supplierResult != null) {
            return supplierResult;
        }
        //设置store
        dto.setStoreId(getStoreId(request));
        // A non-null result from the binding check is returned in place of the list.
        JsonResult jsonResult = getJsonResult(result);
        if (jsonResult != null) {
            return jsonResult;
        }
        // The storeId set above, and the supplierId when the type is 3, travel inside dto to the
        // manager service, which builds the page.
        return aftersaleManagerFeignClient.managerList(dto);
    }

    /**[
     * {
     * "storeId":0
     * "pageSize":10
     * "pageIndex":1
     * "searchType":1
     * "flagv":0
     * }
     * ]
     * 功能描述：售后明细导出列表
     */
    @ApiOperation("【售后明细导出列表】")
    @PostMapping("/exportList")
    public JsonResult exportList(@RequestBody AftersaleQueryDTO dto, HttpServletRequest request, HttpServletResponse response, BindingResult result) {
        //设置store
        dto.setStoreId(getStoreId(request));
        // As in list, a missing searchType defaults to 1 (community after-sales).
        if (dto.getSearchType() == null) {
            dto.setSearchType(1);
        }
        // This is the same supplier step as in list; a failed lookup ends the export with its
        // error result, and no file is written.
        JsonResult supplierResult = useOwnSupplierId(dto, request);
        if (supplierResult != null) {
            return supplierResult;
        }
        // getData is cast without a check to the shared row type, and every branch below reads
        // these same rows; the branches differ only in the class each row is copied into.
        List<AftersaleDetailListAllVO> exprotList = (List<AftersaleDetailListAllVO>) aftersaleManagerFeignClient.managerExportList(dto).getData();
        if(dto.getSearchType() == 1){
            // A null or empty result gives code -1 with a message instead of an empty workbook;
            // each branch repeats this check.
            if (exprotList == null || exprotList.isEmpty()) {
                return JsonResult.build(-1, "没有相关数据可导出");
            }
            //社区售后列表
            List<AftersaleCommunityBackDetailListVO> communityBackExprotList = new ArrayList<>();
            AftersaleCommunityBackDetailListVO vo = null;
            for (AftersaleDetailListAllVO obj : exprotList) {
                vo = new AftersaleCommunityBackDetailListVO();
                // Hutool copies properties by name, so only the properties that the export class
                // also declares are carried over from the shared row.
                BeanUtil.copyProperties(obj, vo);
                communityBackExprotList.add(vo);
            }
            // The rows are handed to ExcelUtils with the response, and ok is returned once that
            // call completes.
            ExcelUtils.downloadExcel(response, "售后明细列表", "售后明细列表", communityBackExprotList, AftersaleCommunityBackDetailListVO.class);
            return JsonResult.ok();
        }else if(dto.getSearchType() == 2){
            if (exprotList == null || exprotList.isEmpty()) {
                return JsonResult.build(-1, "没有相关数据可导出");
            }
            //直邮售后列表
            List<AftersaleZhiyouBackDetailListVO> zhiyouBackExprotList = new ArrayList<>();
            AftersaleZhiyouBackDetailListVO vo = null;
            for (AftersaleDetailListAllVO obj : exprotList) {
                vo = new AftersaleZhiyouBackDetailListVO();
                // Type 2 uses the same copy loop, with AftersaleZhiyouBackDetailListVO as the
                // target class.
                BeanUtil.copyProperties(obj, vo);
                zhiyouBackExprotList.add(vo);
            }
            ExcelUtils.downloadExcel(response, "售后明细列表", "售后明细列表", zhiyouBackExprotList, AftersaleZhiyouBackDetailListVO.class);
            return JsonResult.ok();
        }else if(dto.getSearchType() == 3){
            if (exprotList == null || exprotList.isEmpty()) {
                return JsonResult.build(-1, "没有相关数据可导出");
            }
            //商家售后列表
            List<AftersaleZhiyouMerchantDetailListVO> zhiyouMerchantExprotList = new ArrayList<>();
            // Type 3 is the supplier back office, and its rows come from the query whose
            // supplierId was set from the login above.
            AftersaleZhiyouMerchantDetailListVO vo = null;
            for (AftersaleDetailListAllVO obj : exprotList) {
                vo = new AftersaleZhiyouMerchantDetailListVO();
                BeanUtil.copyProperties(obj, vo);
                zhiyouMerchantExprotList.add(vo);
            }
            ExcelUtils.downloadExcel(response, "售后明细列表", "售后明细列表", zhiyouMerchantExprotList, AftersaleZhiyouMerchantDetailListVO.class);
            return JsonResult.ok();
        }
        // Any other searchType, such as 4, writes no file and still returns ok.
        return JsonResult.ok();
    }

    /**
     * JSON格式：
     * [
     * {
     * "storeId":0,
     * "orderDetailId":"1234567889"，
     * }
     * ]
     * orderDetailId:订单明细id
     * 功能描述：售后详情 通过订单明细ID
     */
    @ApiOperation("【售后详情通过订单明细ID】")
    @PostMapping("/detailByOrderDetailId")
    public JsonResult<AftersaleMainAndChildOrderChildDetailVO> detailByOrderDetailId(@RequestBody AftersaleOrderDetailDTO dto, HttpServletRequest request, BindingResult result) {
        // No store ID is set here, unlike the other lookups; only orderDetailId goes to the
        // client.
        JsonResult jsonResult = getJsonResult(result);
        if (jsonResult != null) {
            return jsonResult;
        }
        //获取售后详情
        return aftersaleFeignClient.getAfterSaleLastStatusByOrderDetailId(dto.getOrderDetailId());
    }

    /**
     * JSON格式：
     * [
     * {
     * "storeId":0,
     * "aftersaleId":"b35f107fa49ef06d2b333c5a45d88ff5",
     * }
     * ]
     * 功能描述：售后详情
     */
    @ApiOperation("【售后详情】")
    @PostMapping("/detail")
    public JsonResult<AftersaleApplyBkLookVO> detail(@RequestBody AftersaleDetailDTO dto, HttpServletRequest request, BindingResult result) {
        //设置store
        dto.setStoreId(getStoreId(request));
        // storeId from the login has already replaced the body's value before this check and
        // before the detail query.
        JsonResult jsonResult = getJsonResult(result);
        if (jsonResult != null) {
            return jsonResult;
        }
        //获取售后详情
        return aftersaleManagerFeignClient.managerDetail(dto);
    }

    /**
     * JSON格式：
     * [
     * {
     * "userId":1234567889
     * }
     * ]
     */
    @ApiOperation("【直邮】【协商历史记录】")
    @PostMapping("/history")
    public JsonResult<List<AftersaleHistoryVO>> history(@RequestBody AfterSaleHistoryDTO dto) {
        // The body goes to the after-sales service unchanged, with no binding check and no store
        // or user ID taken from the request.
        return aftersaleFeignClient.zhiyouHistory(dto);
    }

}
