/*
 * Declares a Feign client for the bigdata statistics service with seven report queries. Each is a
 * GET whose arguments travel as named query parameters, and each reply is a ResultMsg wrapping a
 * PageCondition of one report row type. Every method takes storeId, the startDate/endDate
 * millisecond range, sortedType, currentPage, pageSize and flag, and adds its own filters. Spring
 * Cloud builds the implementation and finds the service by name. Boxed parameters can be passed as
 * null, but flag is a primitive int, so every call must state whether it wants a page or the full
 * export.
 */
package com.teldenor.common.biz.feginclient.bigdata;

import com.teldenor.common.biz.pojo.response.bigdata.GoodAfterSaleStatVO;
import com.teldenor.common.biz.pojo.response.bigdata.GoodsPurchaseStatVO;
import com.teldenor.common.biz.pojo.response.bigdata.GoodsSaleDetailsVO;
import com.teldenor.common.biz.pojo.response.bigdata.GoodsSaleVolumeStatVO;
import com.teldenor.common.biz.pojo.response.bigdata.HeadAfterSaleStatVO;
import com.teldenor.common.biz.pojo.response.bigdata.HeadCommissionStatVO;
import com.teldenor.common.biz.pojo.response.bigdata.PageCondition;
import com.teldenor.common.biz.pojo.response.bigdata.ResultMsg;
import com.teldenor.common.biz.pojo.response.bigdata.SupplierSaleVolumeStatVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 大数据统计服务。startDate、endDate 为毫秒时间戳；flag 0 为分页列表，1 为导出（返回全部记录）。
 */
@FeignClient(value = "bigdata")
public interface BigdataFeignClient {

    @GetMapping("/bigdata/stat/headCommissionStat")
    ResultMsg<PageCondition<HeadCommissionStatVO>> headCommissionStat(@RequestParam("storeId") Long storeId,
                                                                      @RequestParam("startDate") Long startDate,
                                                                      @RequestParam("endDate") Long endDate,
                                                                      @RequestParam("headId") String headId,
                                                                      @RequestParam("provinceCode") Integer provinceCode,
                                                                      @RequestParam("cityCode") Integer cityCode,
                                                                      @RequestParam("districtCode") Integer districtCode,
                                                                      @RequestParam("grantStatus") Integer grantStatus,
                                                                      @RequestParam("sortedType") Integer sortedType,
                                                                      @RequestParam("currentPage") Integer currentPage,
                                                                      @RequestParam("pageSize") Integer pageSize,
                                                                      @RequestParam("flag") int flag);

    /**
     * Supplier sales-volume report; its only filter beyond the shared parameters is supplierId. A
     * one-day window spans 86,400,000 ms between startDate and endDate, since both are millisecond
     * timestamps.
     */
    @GetMapping("/bigdata/stat/supplierSaleVolumeStat")
    ResultMsg<PageCondition<SupplierSaleVolumeStatVO>> supplierSaleVolumeStat(@RequestParam("storeId") Long storeId,
                                                                              @RequestParam("startDate") Long startDate,
                                                                              @RequestParam("endDate") Long endDate,
                                                                              @RequestParam("supplierId") Long supplierId,
                                                                              @RequestParam("sortedType") Integer sortedType,
                                                                              @RequestParam("currentPage") Integer currentPage,
                                                                              @RequestParam("pageSize") Integer pageSize,
                                                                              @RequestParam("flag") int flag);

    /**
     * Group-leader after-sale report filtered by a String headId. Unlike headCommissionStat, it
     * takes no region or grant-status filters. Both leader reports type headId as String, so a
     * value from one can be passed to the other unchanged.
     */
    @GetMapping("/bigdata/stat/headAfterSaleStat")
    ResultMsg<PageCondition<HeadAfterSaleStatVO>> headAfterSaleStat(@RequestParam("storeId") Long storeId,
                                                                    @RequestParam("startDate") Long startDate,
                                                                    @RequestParam("endDate") Long endDate,
                                                                    @RequestParam("headId") String headId,
                                                                    @RequestParam("sortedType") Integer sortedType,
                                                                    @RequestParam("currentPage") Integer currentPage,
                                                                    @RequestParam("pageSize") Integer pageSize,
                                                                    @RequestParam("flag") int flag);

    /**
     * Goods sales-volume report filtered by goodId, supplierId and goodsCategoryId.
     * goodsPurchaseStat and goodsAfterSaleStat take the same parameter list and differ only in
     * path and row type, so a caller can fill all three from one set of filter values.
     */
    @GetMapping("/bigdata/stat/goodsSaleVolumeStat")
    ResultMsg<PageCondition<GoodsSaleVolumeStatVO>> goodsSaleVolumeStat(@RequestParam("storeId") Long storeId,
                                                                        @RequestParam("startDate") Long startDate,
                                                                        @RequestParam("endDate") Long endDate,
                                                                        @RequestParam("goodId") String goodId,
                                                                        @RequestParam("supplierId") Long supplierId,
                                                                        @RequestParam("goodsCategoryId") String goodsCategoryId,
                                                                        @RequestParam("sortedType") Integer sortedType,
                                                                        @RequestParam("currentPage") Integer currentPage,
                                                                        @RequestParam("pageSize") Integer pageSize,
                                                                        @RequestParam("flag") int flag);

    /**
     * Per-order sales detail, the widest query, with 21 parameters. Beyond the goods filters it
     * narrows by choiceType, by order, pay, refund, supplier-settlement and consumption status,
     * and by storeRoomId, headId, buyerId, orderNo and recommendId. Many arguments share a type,
     * such as the Long ids storeRoomId, headId, supplierId and buyerId, or the Integer status
     * codes. A swapped pair therefore compiles but is sent under the wrong names, so match
     * arguments by name when editing. headId here is a Long and recommendId a String.
     */
    @GetMapping("/bigdata/stat/goodsSaleDetails")
    ResultMsg<PageCondition<GoodsSaleDetailsVO>> goodsSaleDetails(@RequestParam("storeId") Long storeId,
                                                                  @RequestParam("startDate") Long startDate,
                                                                  @RequestParam("endDate") Long endDate,
                                                                  @RequestParam("choiceType") Integer choiceType,
                                                                  @RequestParam("goodId") String goodId,
                                                                  @RequestParam("orderStatus") Integer orderStatus,
                                                                  @RequestParam("payStatus") Integer payStatus,
                                                                  @RequestParam("storeRoomId") Long storeRoomId,
                                                                  @RequestParam("retiredStatus") Integer retiredStatus,
                                                                  @RequestParam("headId") Long headId,
                                                                  @RequestParam("supplierId") Long supplierId,
                                                                  @RequestParam("goodsCategoryId") String goodsCategoryId,
                                                                  @RequestParam("supplierSettleStatus") Integer supplierSettleStatus,
                                                                  @RequestParam("consumeStatus") Integer consumeStatus,
                                                                  @RequestParam("buyerId") Long buyerId,
                                                                  @RequestParam("sortedType") Integer sortedType,
                                                                  @RequestParam("orderNo") String orderNo,
                                                                  @RequestParam("recommendId") String recommendId,
                                                                  @RequestParam("currentPage") Integer currentPage,
                                                                  @RequestParam("pageSize") Integer pageSize,
                                                                  @RequestParam("flag") int flag);

    /**
     * Goods purchase report with the same filters as goodsSaleVolumeStat. With flag 0 the reply is
     * one page sized by pageSize; with flag 1, per the interface description, all records come
     * back, which for a wide date range can be a large reply.
     */
    @GetMapping("/bigdata/stat/goodsPurchaseStat")
    ResultMsg<PageCondition<GoodsPurchaseStatVO>> goodsPurchaseStat(@RequestParam("storeId") Long storeId,
                                                                    @RequestParam("startDate") Long startDate,
                                                                    @RequestParam("endDate") Long endDate,
                                                                    @RequestParam("goodId") String goodId,
                                                                    @RequestParam("supplierId") Long supplierId,
                                                                    @RequestParam("goodsCategoryId") String goodsCategoryId,
                                                                    @RequestParam("sortedType") Integer sortedType,
                                                                    @RequestParam("currentPage") Integer currentPage,
                                                                    @RequestParam("pageSize") Integer pageSize,
                                                                    @RequestParam("flag") int flag);

    /**
     * Goods after-sale report with the same parameter list as the other two goods reports. Its row
     * type is GoodAfterSaleStatVO, prefixed Good rather than Goods like its siblings, so check the
     * import when adding fields.
     */
    @GetMapping("/bigdata/stat/goodsAfterSaleStat")
    ResultMsg<PageCondition<GoodAfterSaleStatVO>> goodsAfterSaleStat(@RequestParam("storeId") Long storeId,
                                                                     @RequestParam("startDate") Long startDate,
                                                                     @RequestParam("endDate") Long endDate,
                                                                     @RequestParam("goodId") String goodId,
                                                                     @RequestParam("supplierId") Long supplierId,
                                                                     @RequestParam("goodsCategoryId") String goodsCategoryId,
                                                                     @RequestParam("sortedType") Integer sortedType,
                                                                     @RequestParam("currentPage") Integer currentPage,
                                                                     @RequestParam("pageSize") Integer pageSize,
                                                                     @RequestParam("flag") int flag);
}
