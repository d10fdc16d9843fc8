/*
 * Forwards management-side statistics requests to a remote statistics service and returns or
 * exports what comes back. Seven report kinds each have a query endpoint and an export endpoint:
 * head commissions, supplier sales volume, head after-sales, goods sales volume, goods sale
 * details, goods purchases and goods after-sales. Every endpoint takes the store from the request
 * through getStoreId and passes it, with its optional filters and paging values, to the matching
 * BigdataFeignClient method. The last argument is 0 from query endpoints and 1 from export
 * endpoints. Queries return the remote envelope unchanged, while exports write the returned rows
 * to the response as a spreadsheet and return only code and message.
 */
package com.teldenor.manager.controller.community.bigdata;

import com.teldenor.common.biz.feginclient.bigdata.BigdataFeignClient;
import com.teldenor.common.biz.pojo.response.bigdata.GoodAfterSaleStatVO;
import com.teldenor.common.biz.pojo.response.bigdata.GoodsDimensionStatVO;
import com.teldenor.common.biz.pojo.response.bigdata.GoodsPurchaseStatVO;
import com.teldenor.common.biz.pojo.response.bigdata.GoodsSaleDetailsVO;
import com.teldenor.common.biz.pojo.response.bigdata.GoodsSaleVolumeStatVO;
import com.teldenor.common.biz.pojo.response.bigdata.HeadAfterSaleStatVO;
import com.teldenor.common.biz.pojo.response.bigdata.HeadCommissionStatVO;
import com.teldenor.common.biz.pojo.response.bigdata.PageCondition;
import com.teldenor.common.biz.pojo.response.bigdata.ResultMsg;
import com.teldenor.common.biz.pojo.response.bigdata.SupplierSaleVolumeStatVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "大数据统计接口", tags = {"大数据统计接口"})
@RestController
@RequestMapping("/manager/community/bigdata")
public class BigdataController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(BigdataController.class);
    // This client is the controller's only collaborator, injected by @Resource. No endpoint
    // filters, sorts or pages data itself, so adding a filter means changing the client signature
    // and both endpoints that call that method.
    @Resource
    private BigdataFeignClient bigdataFeignClient;

    // Paged query of head commission statistics. Every request parameter is optional, and an
    // absent one reaches the client as null rather than a default, so the remote side decides what
    // a missing date range or page means.
    @ApiOperation(value = "团长佣金统计", notes = "团长佣金统计")
    @GetMapping("/headCommissionStat")
    ResultMsg<PageCondition<HeadCommissionStatVO>> headCommissionStat(HttpServletRequest request,
                                                                      @RequestParam(name = "startDate", required = false) Long startDate,
                                                                      @RequestParam(name = "endDate", required = false) Long endDate,
                                                                      @RequestParam(name = "headId", required = false) String headId,
                                                                      @RequestParam(name = "provinceCode", required = false) Integer provinceCode,
                                                                      @RequestParam(name = "cityCode", required = false) Integer cityCode,
                                                                      @RequestParam(name = "districtCode", required = false) Integer districtCode,
                                                                      @RequestParam(name = "grantStatus", required = false) Integer grantStatus,
                                                                      @RequestParam(name = "sortedType", required = false) Integer sortedType,
                                                                      @RequestParam(name = "currentPage", required = false) Integer currentPage,
                                                                      @RequestParam(name = "pageSize", required = false) Integer pageSize) {
        // The store scope is not among the bound request parameters; it comes from getStoreId on
        // the request and is forwarded unchanged.
        Long storeId = getStoreId(request);

        // Arguments are positional and must follow the client's order: store, date range, head,
        // the three region codes, grant status, sort, page, size, then 0. For example,
        // ?currentPage=2&pageSize=20 alone gives headCommissionStat(storeId, null, null, null,
        // null, null, null, null, null, 2, 20, 0), with eight nulls for the unset filters.
        ResultMsg<PageCondition<HeadCommissionStatVO>> result = bigdataFeignClient.headCommissionStat(storeId, startDate, endDate, headId, provinceCode, cityCode, districtCode, grantStatus, sortedType
                , currentPage, pageSize,0);;
        // The remote envelope goes back as is, with code, message and page, so a failure code from
        // the statistics service reaches the caller unaltered.
        return result;
    }


    // Export twin of headCommissionStat. It accepts the same filters, calls the same client method
    // with 1 as the last argument, and writes the returned rows into the servlet response as a
    // one-sheet workbook named 团长佣金统计. The paging values are still forwarded, so the file holds
    // whatever page the remote side returns for them with this flag; no further pages are
    // requested here.
    @ApiOperation(value = "团长佣金统计导出", notes = "团长佣金统计导出")
    @GetMapping("/headCommissionStatExport")
    ResultMsg<PageCondition<HeadCommissionStatVO>> headCommissionStatExport(HttpServletRequest request, HttpServletResponse response,
                                                                            @RequestParam(name = "startDate", required = false) Long startDate,
                                                                            @RequestParam(name = "endDate", required = false) Long endDate,
                                                                            @RequestParam(name = "headId", required = false) String headId,
                                                                            @RequestParam(name = "provinceCode", required = false) Integer provinceCode,
                                                                            @RequestParam(name = "cityCode", required = false) Integer cityCode,
                                                                            @RequestParam(name = "districtCode", required = false) Integer districtCode,
                                                                            @RequestParam(name = "grantStatus", required = false) Integer grantStatus,
                                                                            @RequestParam(name = "sortedType", required = false) Integer sortedType,
                                                                            @RequestParam(name = "currentPage", required = false) Integer currentPage,
                                                                            @RequestParam(name = "pageSize", required = false) Integer pageSize){
        Long storeId = getStoreId(request);
        // The order matches the query endpoint; the trailing 1 is the only difference between the
        // two calls.
        ResultMsg<PageCondition<HeadCommissionStatVO>> result = bigdataFeignClient.headCommissionStat(storeId, startDate, endDate, headId, provinceCode, cityCode, districtCode, grantStatus, sortedType
                , currentPage, pageSize,1);
        // A file is written only when the call reports success and carries a page. On a failure
        // code or a null page, nothing goes into the response except the status built below.
        if(result.isOk() && result.getData() != null) {
            // The records list of the returned page is handed over directly, with
            // HeadCommissionStatVO as the row type, so the spreadsheet's columns follow that
            // class.
            ExcelUtils.downloadExcel(response,"团长佣金统计", "sheet1", result.getData().getRecords(), HeadCommissionStatVO.class);
        }
        // Only code and message are returned and the page is not repeated in the body, so the rows
        // reach the caller solely through the spreadsheet.
        return ResultMsg.status(result.getCode(), result.getMsg());
    }

    // Paged supplier sales volume query filtered by date range and an optional numeric supplier
    // id. Unlike the head commission endpoint, it has no region or grant filters.
    @ApiOperation(value = "供应商销量统计", notes = "供应商销量统计")
    @GetMapping("/supplierSaleVolumeStat")
    ResultMsg<PageCondition<SupplierSaleVolumeStatVO>> supplierSaleVolumeStat(HttpServletRequest request,
                                                                              @RequestParam(name = "startDate", required = false) Long startDate,
                                                                              @RequestParam(name = "endDate", required = false) Long endDate,
                                                                              @RequestParam(name = "supplierId", required = false) Long supplierId,
                                                                              @RequestParam(name = "sortedType", required = false) Integer sortedType,
                                                                              @RequestParam(name = "currentPage", required = false) Integer currentPage,
                                                                              @RequestParam(name = "pageSize", required = false) Integer pageSize) {
        Long storeId = getStoreId(request);
        // Six filter, sort and paging values follow the store id, then the 0 flag. For example,
        // ?supplierId=7&sortedType=1 gives supplierSaleVolumeStat(storeId, null, null, 7, 1, null,
        // null, 0), leaving both paging values null.
        ResultMsg<PageCondition<SupplierSaleVolumeStatVO>> result = bigdataFeignClient.supplierSaleVolumeStat(storeId, startDate, endDate, supplierId, sortedType
                , currentPage, pageSize,0);
        return result;
    }

    // Export twin of supplierSaleVolumeStat. It sends the same filters with a trailing 1 and
    // writes the rows as SupplierSaleVolumeStatVO into a workbook named 供应商销量统计.
    @ApiOperation(value = "供应商销量统计导出", notes = "供应商销量统计导出")
    @GetMapping("/supplierSaleVolumeStatExport")
    ResultMsg<PageCondition<SupplierSaleVolumeStatVO>> supplierSaleVolumeStatExport(HttpServletRequest request, HttpServletResponse response,
                                                                                    @RequestParam(name = "startDate", required = false) Long startDate,
                                                                                    @RequestParam(name = "endDate", required = false) Long endDate,
                                                                                    @RequestParam(name = "supplierId", required = false) Long supplierId,
                                                                                    @RequestParam(name = "sortedType", required = false) Integer sortedType,
                                                                                    @RequestParam(name = "currentPage", required = false) Integer currentPage,
                                                                                    @RequestParam(name = "pageSize", required = false) Integer pageSize){
        Long storeId = getStoreId(request);
        ResultMsg<PageCondition<SupplierSaleVolumeStatVO>> result = bigdataFeignClient.supplierSaleVolumeStat(storeId, startDate, endDate, supplierId, sortedType
                , currentPage, pageSize,1);
        // Before any bytes go to the response, both a success status and a non-null page are
        // required; otherwise only the status below is returned.
        if(result.isOk() && result.getData() != null) {
            ExcelUtils.downloadExcel(response,"供应商销量统计", "sheet1", result.getData().getRecords(), SupplierSaleVolumeStatVO.class);
        }
        // The status code and message are copied from the remote result, so a failed export
        // reports the statistics service's own code.
        return ResultMsg.status(result.getCode(), result.getMsg());
    }

    // Paged after-sales statistics per head. Here headId binds as a String, as in
    // headCommissionStat, whereas goodsSaleDetails binds headId as a Long. A value that does not
    // parse as a number is therefore refused by Spring's binding there but passed through here.
    @ApiOperation(value = "团长售后统计", notes = "团长售后统计")
    @GetMapping("/headAfterSaleStat")
    ResultMsg<PageCondition<HeadAfterSaleStatVO>> headAfterSaleStat(HttpServletRequest request,
                                                                    @RequestParam(name = "startDate", required = false) Long startDate,
                                                                    @RequestParam(name = "endDate", required = false) Long endDate,
                                                                    @RequestParam(name = "headId", required = false) String headId,
                                                                    @RequestParam(name = "sortedType", required = false) Integer sortedType,
                                                                    @RequestParam(name = "currentPage", required = false) Integer currentPage,
                                                                    @RequestParam(name = "pageSize", required = false) Integer pageSize) {
        Long storeId = getStoreId(request);
        // Store, dates, head, sort and paging are forwarded in that order with 0 as the query
        // flag. The page comes back typed as HeadAfterSaleStatVO.
        ResultMsg<PageCondition<HeadAfterSaleStatVO>> result = bigdataFeignClient.headAfterSaleStat(storeId, startDate, endDate, headId, sortedType
                , currentPage, pageSize,0);;
        return result;
    }

    // Export twin of headAfterSaleStat. It sends the same arguments with 1 in the last position
    // and writes the rows into a workbook named 团长售后统计.
    @ApiOperation(value = "团长售后统计导出", notes = "团长售后统计导出")
    @GetMapping("/headAfterSaleStatExport")
    ResultMsg<PageCondition<HeadAfterSaleStatVO>> headAfterSaleStatExport(HttpServletRequest request, HttpServletResponse response,
                                                                          @RequestParam(name = "startDate", required = false) Long startDate,
                                                                          @RequestParam(name = "endDate", required = false) Long endDate,
                                                                          @RequestParam(name = "headId", required = false) String headId,
                                                                          @RequestParam(name = "sortedType", required = false) Integer sortedType,
                                                                          @RequestParam(name = "currentPage", required = false) Integer currentPage,
                                                                          @RequestParam(name = "pageSize", required = false) Integer pageSize){
        Long storeId = getStoreId(request);
        ResultMsg<PageCondition<HeadAfterSaleStatVO>> result = bigdataFeignClient.headAfterSaleStat(storeId, startDate, endDate, headId, sortedType
                , currentPage, pageSize,1);
        // Exports proceed only for a successful call with a non-null page; a failed call leaves
        // the response with just the status below.
        if(result.isOk() && result.getData() != null) {
            // The row class HeadAfterSaleStatVO decides the sheet's columns, and the page's
            // records list becomes its rows in the order received.
            ExcelUtils.downloadExcel(response,"团长售后统计", "sheet1", result.getData().getRecords(), HeadAfterSaleStatVO.class);
        }
        // Returns only code and message; the exported rows are not echoed in the body.
        return ResultMsg.status(result.getCode(), result.getMsg());
    }


    // Paged goods sales statistics filterable by goods id, supplier and category. goodId and
    // goodsCategoryId bind as Strings and supplierId as a Long, and the same three filters with
    // the same types recur in the purchase and after-sale goods endpoints.
    @ApiOperation(value = "商品销售统计", notes = "商品销售统计")
    @GetMapping("/goodsSaleVolumeStat")
    ResultMsg<PageCondition<GoodsSaleVolumeStatVO>> goodsSaleVolumeStat(HttpServletRequest request,
                                                                        @RequestParam(name = "startDate", required = false) Long startDate,
                                                                        @RequestParam(name = "endDate", required = false) Long endDate,
                                                                        @RequestParam(name = "goodId", required = false) String goodId,
                                                                        @RequestParam(name = "supplierId", required = false) Long supplierId,
                                                                        @RequestParam(name = "goodsCategoryId", required = false) String goodsCategoryId,
                                                                        @RequestParam(name = "sortedType", required = false) Integer sortedType,
                                                                        @RequestParam(name = "currentPage", required = false) Integer currentPage,
                                                                        @RequestParam(name = "pageSize", required = false) Integer pageSize) {
        Long storeId = getStoreId(request);
        // The order is store, dates, goods, supplier, category, sort, page, size, then 0. A query
        // with only goodsCategoryId set gives nulls everywhere except store, category and the
        // flag.
        ResultMsg<PageCondition<GoodsSaleVolumeStatVO>> result = bigdataFeignClient.goodsSaleVolumeStat(storeId, startDate, endDate, goodId, supplierId, goodsCategoryId, sortedType
                , currentPage, pageSize,0);
        return result;
    }


    // Export twin of goodsSaleVolumeStat. It uses the same filter set with 1 as the flag and
    // writes a workbook named 商品销售统计.
    @ApiOperation(value = "商品销售统计导出", notes = "商品销售统计导出")
    @GetMapping("/goodsSaleVolumeStatExport")
    ResultMsg<PageCondition<GoodsSaleVolumeStatVO>> goodsSaleVolumeStatExport(HttpServletRequest request, HttpServletResponse response,
                                                                              @RequestParam(name = "startDate", required = false) Long startDate,
                                                                              @RequestParam(name = "endDate", required = false) Long endDate,
                                                                              @RequestParam(name = "goodId", required = false) String goodId,
                                                                              @RequestParam(name = "supplierId", required = false) Long supplierId,
                                                                              @RequestParam(name = "goodsCategoryId", required = false) String goodsCategoryId,
                                                                              @RequestParam(name = "sortedType", required = false) Integer sortedType,
                                                                              @RequestParam(name = "currentPage", required = false) Integer currentPage,
                                                                              @RequestParam(name = "pageSize", required = false) Integer pageSize){
        Long storeId = getStoreId(request);
        ResultMsg<PageCondition<GoodsSaleVolumeStatVO>> result = bigdataFeignClient.goodsSaleVolumeStat(storeId, startDate, endDate, goodId, supplierId, goodsCategoryId, sortedType
                , currentPage, pageSize,1);
        // The success flag and a non-null page must both hold before the spreadsheet is produced.
        if(result.isOk() && result.getData() != null) {
            // The records are typed as GoodsSaleVolumeStatVO, the same row type the query endpoint
            // pages over, so query and export show the same fields.
            ExcelUtils.downloadExcel(response,"商品销售统计", "sheet1", result.getData().getRecords(), GoodsSaleVolumeStatVO.class);
        }
        return ResultMsg.status(result.getCode(), result.getMsg());
    }


    // The widest query in this controller: seventeen optional filter and sort values plus two
    // paging values narrow the sale details. Besides dates, goods, supplier and category, the
    // filters include choiceType, order, pay, retired, supplier-settle and consume statuses, store
    // room, head, buyer, order number and recommendId.
    @ApiOperation(value = "商品销售明细", notes = "商品销售明细")
    @GetMapping("/goodsSaleDetails")
    ResultMsg<PageCondition<GoodsSaleDetailsVO>> goodsSaleDetails(HttpServletRequest request,
                                                                  @RequestParam(name = "startDate", required = false) Long startDate,
                                                                  @RequestParam(name = "endDate", required = false) Long endDate,
                                                                  @RequestParam(name = "choiceType", required = false) Integer choiceType,
                                                                  @RequestParam(name = "goodId", required = false) String goodId,
                                                                  @RequestParam(name = "orderStatus", required = false) Integer orderStatus,
                                                                  @RequestParam(name = "payStatus", required = false) Integer payStatus,
                                                                  @RequestParam(name = "storeRoomId", required = false) Long storeRoomId,
                                                                  @RequestParam(name = "retiredStatus", required = false) Integer retiredStatus,
                                                                  @RequestParam(name = "headId", required = false) Long headId,
                                                                  @RequestParam(name = "supplierId", required = false) Long supplierId,
                                                                  @RequestParam(name = "goodsCategoryId", required = false) String goodsCategoryId,
                                                                  @RequestParam(name = "supplierSettleStatus", required = false) Integer supplierSettleStatus,
                                                                  @RequestParam(name = "consumeStatus", required = false) Integer consumeStatus,
                                                                  @RequestParam(name = "buyerId", required = false) Long buyerId,
                                                                  @RequestParam(name = "sortedType", required = false) Integer sortedType,
                                                                  @RequestParam(name = "orderNo", required = false) String orderNo,
                                                                  @RequestParam(name = "recommendId", required = false) String recommendId,
                                                                  @RequestParam(name = "currentPage", required = false) Integer currentPage,
                                                                  @RequestParam(name = "pageSize", required = false) Integer pageSize) {
        Long storeId = getStoreId(request);
        // The call has twenty-one positional arguments. Swapping adjacent values of the same type,
        // such as orderStatus and payStatus or headId and supplierId, would still compile, so a
        // new filter must go in at the matching position here and in the export call.
        ResultMsg<PageCondition<GoodsSaleDetailsVO>> result = bigdataFeignClient.goodsSaleDetails(storeId, startDate, endDate, choiceType, goodId, orderStatus, payStatus, storeRoomId, retiredStatus, headId
                , supplierId, goodsCategoryId, supplierSettleStatus, consumeStatus, buyerId, sortedType, orderNo, recommendId, currentPage, pageSize,0);
        return result;
    }



    // Export twin of goodsSaleDetails. It binds the same nineteen request parameters with the same
    // types, plus the response to write to.
    @ApiOperation(value = "商品销售明细导出", notes = "商品销售明细导出")
    @GetMapping("/goodsSaleDetailsExport")
    ResultMsg<PageCondition<GoodsSaleDetailsVO>> goodsSaleDetailsExport(HttpServletRequest request, HttpServletResponse response,
                                                                        @RequestParam(name = "startDate", required = false) Long startDate,
                                                                        @RequestParam(name = "endDate", required = false) Long endDate,
                                                                        @RequestParam(name = "choiceType", required = false) Integer choiceType,
                                                                        @RequestParam(name = "goodId", required = false) String goodId,
                                                                        @RequestParam(name = "orderStatus", required = false) Integer orderStatus,
                                                                        @RequestParam(name = "payStatus", required = false) Integer payStatus,
                                                                        @RequestParam(name = "storeRoomId", required = false) Long storeRoomId,
                                                                        @RequestParam(name = "retiredStatus", required = false) Integer retiredStatus,
                                                                        @RequestParam(name = "headId", required = false) Long headId,
                                                                        @RequestParam(name = "supplierId", required = false) Long supplierId,
                                                                        @RequestParam(name = "goodsCategoryId", required = false) String goodsCategoryId,
                                                                        @RequestParam(name = "supplierSettleStatus", required = false) Integer supplierSettleStatus,
                                                                        @RequestParam(name = "consumeStatus", required = false) Integer consumeStatus,
                                                                        @RequestParam(name = "buyerId", required = false) Long buyerId,
                                                                        @RequestParam(name = "sortedType", required = false) Integer sortedType,
                                                                        @RequestParam(name = "orderNo", required = false) String orderNo,
                                                                        @RequestParam(name = "recommendId", required = false) String recommendId,
                                                                        @RequestParam(name = "currentPage", required = false) Integer currentPage,
                                                                        @RequestParam(name = "pageSize", required = false) Integer pageSize){
        Long storeId = getStoreId(request);
        // The argument list is identical to goodsSaleDetails except for the final 1; keep the two
        // in step whenever a filter is added or reordered.
        ResultMsg<PageCondition<GoodsSaleDetailsVO>> result = bigdataFeignClient.goodsSaleDetails(storeId, startDate, endDate, choiceType, goodId, orderStatus, payStatus, storeRoomId, retiredStatus, headId
                , supplierId, goodsCategoryId, supplierSettleStatus, consumeStatus, buyerId, sortedType, orderNo, recommendId, currentPage, pageSize,1);
        // The spreadsheet is produced only for a successful result carrying a page, as with the
        // other exports.
        if(result.isOk() && result.getData() != null) {
            // The records become rows of GoodsSaleDetailsVO in a workbook named 商品销售明细, one sheet,
            // in the order the remote side returned them.
            ExcelUtils.downloadExcel(response,"商品销售明细", "sheet1", result.getData().getRecords(), GoodsSaleDetailsVO.class);
        }
        // The response body carries only the remote status; the detail rows travel solely in the
        // spreadsheet.
        return ResultMsg.status(result.getCode(), result.getMsg());
    }

    // Paged goods purchase statistics. It takes the same goods, supplier and category filters as
    // goodsSaleVolumeStat, but its page is of GoodsPurchaseStatVO.
    @ApiOperation(value = "商品采购统计", notes = "商品采购统计")
    @GetMapping("/goodsPurchaseStat")
    ResultMsg<PageCondition<GoodsPurchaseStatVO>> goodsPurchaseStat(HttpServletRequest request,
                                                                    @RequestParam(name = "startDate", required = false) Long startDate,
                                                                    @RequestParam(name = "endDate", required = false) Long endDate,
                                                                    @RequestParam(name = "goodId", required = false) String goodId,
                                                                    @RequestParam(name = "supplierId", required = false) Long supplierId,
                                                                    @RequestParam(name = "goodsCategoryId", required = false) String goodsCategoryId,
                                                                    @RequestParam(name = "sortedType", required = false) Integer sortedType,
                                                                    @RequestParam(name = "currentPage", required = false) Integer currentPage,
                                                                    @RequestParam(name = "pageSize", required = false) Integer pageSize) {
        Long storeId = getStoreId(request);
        // Forwards store, dates, goods, supplier, category, sort and paging, then 0 for a plain
        // query.
        ResultMsg<PageCondition<GoodsPurchaseStatVO>> result = bigdataFeignClient.goodsPurchaseStat(storeId, startDate, endDate, goodId, supplierId, goodsCategoryId, sortedType
                , currentPage, pageSize,0);

        // The envelope is returned unchanged, including a non-success code from the remote side.
        return result;
    }

    // Export twin of goodsPurchaseStat. The same filters with flag 1 yield rows written into a
    // workbook named 商品采购统计.
    @ApiOperation(value = "商品采购统计导出", notes = "商品采购统计导出")
    @GetMapping("/goodsPurchaseStatExport")
    ResultMsg<PageCondition<GoodsPurchaseStatVO>> goodsPurchaseStatExport(HttpServletRequest request, HttpServletResponse response,
                                                                          @RequestParam(name = "startDate", required = false) Long startDate,
                                                                          @RequestParam(name = "endDate", required = false) Long endDate,
                                                                          @RequestParam(name = "goodId", required = false) String goodId,
                                                                          @RequestParam(name = "supplierId", required = false) Long supplierId,
                                                                          @RequestParam(name = "goodsCategoryId", required = false) String goodsCategoryId,
                                                                          @RequestParam(name = "sortedType", required = false) Integer sortedType,
                                                                          @RequestParam(name = "currentPage", required = false) Integer currentPage,
                                                                          @RequestParam(name = "pageSize", required = false) Integer pageSize) {
        Long storeId = getStoreId(request);
        ResultMsg<PageCondition<GoodsPurchaseStatVO>> result = bigdataFeignClient.goodsPurchaseStat(storeId, startDate, endDate, goodId, supplierId, goodsCategoryId, sortedType
                , currentPage, pageSize,1);
        // Requires a success status and a non-null page before writing, as in every export here.
        if(result.isOk() && result.getData() != null) {
            // GoodsPurchaseStatVO is the row class, so its fields determine the spreadsheet's
            // columns.
            ExcelUtils.downloadExcel(response,"商品采购统计", "sheet1", result.getData().getRecords(), GoodsPurchaseStatVO.class);
        }
        return ResultMsg.status(result.getCode(), result.getMsg());
    }

    // Paged goods after-sales statistics with the goods, supplier and category filters shared by
    // the other goods endpoints. Its rows are GoodAfterSaleStatVO.
    @ApiOperation(value = "商品售后统计", notes = "商品售后统计")
    @GetMapping("/goodsAfterSaleStat")
    ResultMsg<PageCondition<GoodAfterSaleStatVO>> goodsAfterSaleStat(HttpServletRequest request,
                                                                     @RequestParam(name = "startDate", required = false) Long startDate,
                                                                     @RequestParam(name = "endDate", required = false) Long endDate,
                                                                     @RequestParam(name = "goodId", required = false) String goodId,
                                                                     @RequestParam(name = "supplierId", required = false) Long supplierId,
                                                                     @RequestParam(name = "goodsCategoryId", required = false) String goodsCategoryId,
                                                                     @RequestParam(name = "sortedType", required = false) Integer sortedType,
                                                                     @RequestParam(name = "currentPage", required = false) Integer currentPage,
                                                                     @RequestParam(name = "pageSize", required = false) Integer pageSize) {
        Long storeId = getStoreId(request);
        // Positional order is store, dates, goods, supplier, category, sort, page, size and 0, the
        // same shape as the purchase and goods-sales calls.
        ResultMsg<PageCondition<GoodAfterSaleStatVO>> result = bigdataFeignClient.goodsAfterSaleStat(storeId, startDate, endDate, goodId, supplierId, goodsCategoryId, sortedType
                , currentPage, pageSize,0);
        return result;
    }

    // Export twin of goodsAfterSaleStat. It writes GoodAfterSaleStatVO rows, the same type the
    // query endpoint returns, into a workbook named 商品售后统计.
    @ApiOperation(value = "商品售后统计导出", notes = "商品售后统计导出")
    @GetMapping("/goodsAfterSaleStatExport")
    ResultMsg<PageCondition<GoodsDimensionStatVO>> goodsAfterSaleStatExport(HttpServletRequest request, HttpServletResponse response,
                                                                            @RequestParam(name = "startDate", required = false) Long startDate,
                                                                            @RequestParam(name = "endDate", required = false) Long endDate,
                                                                            @RequestParam(name = "goodId", required = false) String goodId,
                                                                            @RequestParam(name = "supplierId", required = false) Long supplierId,
                                                                            @RequestParam(name = "goodsCategoryId", required = false) String goodsCategoryId,
                                                                            @RequestParam(name = "sortedType", required = false) Integer sortedType,
                                                                            @RequestParam(name = "currentPage", required = false) Integer currentPage,
                                                                            @RequestParam(name = "pageSize", required = false) Integer pageSize){
        Long storeId = getStoreId(request);
        // Identical to the query call except for the trailing 1, which every export endpoint in
        // this controller passes.
        ResultMsg<PageCondition<GoodAfterSaleStatVO>> result = bigdataFeignClient.goodsAfterSaleStat(storeId, startDate, endDate, goodId, supplierId, goodsCategoryId, sortedType
                , currentPage, pageSize,1);
        // A failed call or a missing page skips the file entirely, so the caller sees only the
        // status below.
        if(result.isOk() && result.getData() != null) {
            // The records of the returned page become the single sheet's rows, with columns taken
            // from GoodAfterSaleStatVO.
            ExcelUtils.downloadExcel(response,"商品售后统计", "sheet1", result.getData().getRecords(), GoodAfterSaleStatVO.class);
        }
        // Returns only code and message; the page content is not repeated in the body.
        return ResultMsg.status(result.getCode(), result.getMsg());
    }

}
