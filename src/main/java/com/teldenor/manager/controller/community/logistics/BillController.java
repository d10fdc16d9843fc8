/*
 * Exposes the manager-side HTTP endpoints for logistics bills under
 * /manager/community/logistics/bill. Create, edit, delete and detail calls go to BillFeignClient
 * after the caller's user id from the request is stamped on the body, while listing, export,
 * config lookup and bill generation go through BillQueryService. Queries that are scoped have
 * their store, user and app ids overwritten from the request via the BaseController helpers. Bill
 * generation validates its input, builds bills, then calls delivery once for each bill built; a
 * separate endpoint runs order and refund synchronisation on demand.
 */
package com.teldenor.manager.controller.community.logistics;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.feginclient.logistics.BillFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.BillDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.BillIdByOrderDetailIdDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.BillPagerQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.GeneratConfigInfoDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.BillVO;
import com.teldenor.common.biz.pojo.response.manager.logistics.GeneratConfigInfoVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.logistics.BillQueryService;
import com.teldenor.manager.biz.community.logistics.OrderService;
import com.teldenor.manager.biz.community.logistics.sync.SyncOrderService;
import com.teldenor.manager.biz.community.logistics.sync.SyncRefundService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.persistence.logistics.po.LLogisticsBill;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController("billManager")
@RequestMapping("/manager/community/logistics/bill")
@Api(value = "物流-清单",tags = "物流-清单")
public class BillController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(BillController.class);

    /**
     * Remote client used for single-bill writes and detail lookups; its JsonResult is handed back
     * to the caller unchanged.
     */
    @Autowired
    private BillFeignClient billFeignClient;

    /**
     * Local service behind listing, export, generation config, generation, per-bill delivery and
     * the order-detail lookup.
     */
    @Autowired
    private BillQueryService billQueryService;

    @Autowired
    private OrderService orderService;

    @Autowired
    private SyncOrderService syncOrderService;

    @Autowired
    private SyncRefundService syncRefundService;

    @ApiOperation(value="添加", notes="添加")
    @PostMapping("/add")
    public JsonResult<Long> add(@RequestBody BillDTO addDto, HttpServletRequest request){
        String userId = getUserId(request);
        // The operator always comes from the request, so any operatorId the client put in the body
        // is overwritten.
        addDto.setOperatorId(userId);
        return billFeignClient.add(addDto);
    }

    @ApiOperation(value="修改", notes="修改")
    @PostMapping("/edit")
    public JsonResult<Boolean> edit(@RequestBody BillDTO editDto, HttpServletRequest request){
        String userId = getUserId(request);
        editDto.setOperatorId(userId);
        return billFeignClient.edit(editDto);
    }

    @ApiOperation(value="删除", notes="删除")
    @PostMapping("/del")
    public JsonResult<Boolean> delete(@RequestBody DeleteDTO deleteDTO, HttpServletRequest request){
        String userId = getUserId(request);
        deleteDTO.setOperator(userId);
        return billFeignClient.delete(deleteDTO);
    }

    @ApiOperation(value="查看详情", notes="查看详情")
    @PostMapping("/detial")
    public JsonResult<BillVO> detail(@RequestBody GetByIdDTO idDTO, HttpServletRequest request){
        // No user or store scoping is applied here; the id goes straight to the remote client.
        return billFeignClient.detail(idDTO.getId());
    }

    @ApiOperation(value="分页列表", notes="分页列表")
    @PostMapping("/list")
    public JsonResult<PageModel<BillVO>> list(@RequestBody BillPagerQueryDTO pagerQueryDTO, HttpServletRequest request){

        String userId = getUserId(request);
        Long storeId = getStoreId(request);
        pagerQueryDTO.setStoreId(storeId);
        pagerQueryDTO.setUserId(userId);
        pagerQueryDTO.setAppId(getAppId(request));

        // 开始时间 结束时间做处理
        if(pagerQueryDTO.getBeginTime() != null && pagerQueryDTO.getBeginTime() >0){
            // The end time is only passed through the base class day helpers when a positive begin
            // time is present; with a null or non-positive begin time both bounds reach the
            // service exactly as sent.
            pagerQueryDTO.setBeginTime(super.getDayMinTime(pagerQueryDTO.getBeginTime()));
            pagerQueryDTO.setEndTime(super.getDayMaxTime(pagerQueryDTO.getEndTime()));
        }

        PageModel<BillVO> pager = billQueryService.list(pagerQueryDTO);
        return JsonResult.ok(pager);
    }

    @ApiOperation(value="导出清单列表", notes="导出清单列表")
    @PostMapping("export")
    public JsonResult export(@RequestBody BillPagerQueryDTO pagerQueryDTO,
                             HttpServletRequest request,
                             HttpServletResponse response){
        String userId = getUserId(request);
        Long storeId = getStoreId(request);
        pagerQueryDTO.setAppId(getAppId(request));
        pagerQueryDTO.setStoreId(storeId);
        pagerQueryDTO.setUserId(userId);

        // 开始时间 结束时间做处理
        if(pagerQueryDTO.getBeginTime() != null && pagerQueryDTO.getBeginTime() >0){
            pagerQueryDTO.setBeginTime(super.getDayMinTime(pagerQueryDTO.getBeginTime()));
            pagerQueryDTO.setEndTime(super.getDayMaxTime(pagerQueryDTO.getEndTime()));
        }

        List<BillVO> list =  billQueryService.AllList(pagerQueryDTO);
        // A null or empty result stops here with status -1, so no spreadsheet is written; the
        // driver export instead still downloads with no rows.
        if (list == null || list.isEmpty()){
            return JsonResult.build(-1, "没有相关数据可导出");
        }
        // The spreadsheet is written straight into the servlet response, with BillVO as the row
        // model.
        ExcelUtils.downloadExcel(response, "查询列表", "查询列表", list, BillVO.class);
        return JsonResult.ok();
    }


    @ApiOperation(value="获取所有生成配置信息", notes="获取所有生成配置信息")
    @PostMapping("getAllGeneratConfigInfo")
    public JsonResult<GeneratConfigInfoVO> getAllGeneratConfigInfo(@RequestBody GeneratConfigInfoDTO dto, HttpServletRequest request){

        // Checks run in a fixed order and the first missing field decides the message: store room,
        // generation begin, generation end, then goods type.
        if (dto.getStoreRoomId() == null) {
            return JsonResult.build(-1, "请选择仓库");
        }

        if (dto.getBeginTime() == null) {
            return JsonResult.build(-1, "请选择生成开始时间");
        }
        if (dto.getEndTime() == null) {
            return JsonResult.build(-1, "请选择生成结束时间");
        }
        if (dto.getPreGoodType() == null) {
            return JsonResult.build(-1, "请选择商品类型");
        } else {
            // Only 0 and 1 are accepted; a value such as 2 falls to the else branch and returns
            // -1.
            if (dto.getPreGoodType() == 0 || dto.getPreGoodType() == 1) {
                // 0=非预售商品（优享） 1=预售商品
            } else {
                return JsonResult.build(-1, "1=预售商品 0=非预售商品（优享）值不对");
            }
        }
        // Type 1 needs both pick-up bounds; they go through the day helpers only when the begin
        // value is positive, so a begin of 0 leaves both as sent.
        if (dto.getPreGoodType() == 1) {
            if (dto.getPickUpBeginTime() == null) {
                return JsonResult.build(-1, "请选择提货开始时间");
            }
            if (dto.getPickUpEndTime() == null) {
                return JsonResult.build(-1, "请选择提货结束时间");
            }
            if (dto.getPickUpBeginTime() > 0) {
                dto.setPickUpBeginTime(super.getDayMinTime(dto.getPickUpBeginTime()));
                dto.setPickUpEndTime(super.getDayMaxTime(dto.getPickUpEndTime()));
            }
        } else {
            // For type 0 any client-supplied pick-up window is discarded and replaced by the fixed
            // bounds 0L and 1919142615000L.
            dto.setPickUpBeginTime(0L);
            dto.setPickUpEndTime(1919142615000L);
        }

        GeneratConfigInfoVO configInfoVO = billQueryService.getAllGeneratConfigInfo(dto);
        return JsonResult.ok(configInfoVO);
    }

    @ApiOperation(value="生成清单", notes="生成清单")
    @PostMapping("generatBill")
    public JsonResult<Boolean> generatBill(@RequestBody GeneratConfigInfoDTO dto, HttpServletRequest request){
        // The DTO is logged before any validation, so rejected requests are recorded too.
        log.info("generatBill:生成清单:dto:{}", JSON.toJSONString(dto));
        if (dto.getStoreRoomId() == null) {
            return JsonResult.build(-1, "请选择仓库");
        }
        if (dto.getBeginTime() == null) {
            return JsonResult.build(-1, "请选择生成开始时间");
        }
        if (dto.getEndTime() == null) {
            return JsonResult.build(-1, "请选择生成结束时间");
        }
        // The user id is read here and passed to generatBill2 along with the validated DTO.
        String userId = getUserId(request);
        if (dto.getPreGoodType() == null) {
            return JsonResult.build(-1, "请选择商品类型");
        } else {
            if (dto.getPreGoodType() == 0 || dto.getPreGoodType() == 1) {
                // 0=非预售商品（优享） 1=预售商品
            } else {
                return JsonResult.build(-1, "1=预售商品 0=非预售商品（优享）值不对");
            }
        }
        // These pick-up rules repeat those in getAllGeneratConfigInfo, so both endpoints hand the
        // service the same window for the same input.
        if (dto.getPreGoodType() == 1) {
            if (dto.getPickUpBeginTime() == null) {
                return JsonResult.build(-1, "请选择提货开始时间");
            }
            if (dto.getPickUpEndTime() == null) {
                return JsonResult.build(-1, "请选择提货结束时间");
            }
            if (dto.getPickUpBeginTime() > 0) {
                dto.setPickUpBeginTime(super.getDayMinTime(dto.getPickUpBeginTime()));
                dto.setPickUpEndTime(super.getDayMaxTime(dto.getPickUpEndTime()));
            }
        } else {
            dto.setPickUpBeginTime(0L);
            dto.setPickUpEndTime(1919142615000L);
        }
        List<LLogisticsBill> bills = billQueryService.generatBill2(dto, userId);
        // Success means at least one bill came back; a null or empty list is logged as an error
        // and answered with status -1.
        boolean isSuccess = bills != null && !bills.isEmpty();
        log.info("清单生成完成:dto:{}:bills:{}:isSuccess:{}", JSON.toJSONString(dto), JSON.toJSONString(bills), JSON.toJSONString(isSuccess));
        if (isSuccess) {
            // 生成清单完成自动调用一次配送
            for (LLogisticsBill bill : bills) {
                // Deliveries run one at a time in list order inside this request, and nothing
                // billDelivery returns changes the reply; an exception part-way leaves earlier
                // bills delivered and later ones not.
                billQueryService.billDelivery(bill.getBillId());
            }

            return JsonResult.ok(isSuccess);
        } else {
            log.error("清单生成失败:dto:{}:bills:{}:isSuccess:{}", JSON.toJSONString(dto), JSON.toJSONString(bills), JSON.toJSONString(isSuccess));
            return JsonResult.build(-1, "清单生成失败!");
        }
    }

    @ApiOperation(value="手动同步订单数据", notes="手动同步订单数据")
    @PostMapping("syncOrders")
    public JsonResult<Boolean> syncOrders(){
        // Pay-success orders are synced before refunds, both called with null arguments; the
        // endpoint takes no input and answers true once both calls return.
        syncOrderService.syncPaySuccessOrder(null, null);
        syncRefundService.syncRefundOrder(null);
        return JsonResult.ok(true);
    }

    @ApiOperation(value="通过订单明细ID获取清单id", notes="通过订单明细ID获取清单id")
    @PostMapping("/getBillIdByOrderDetailId")
    public JsonResult<String> getBillIdByOrderDetailId(@RequestBody BillIdByOrderDetailIdDTO dto) {

        // StrUtil.isEmpty rejects both null and the empty string, while a value of only spaces
        // passes.
        if (StrUtil.isEmpty(dto.getOrderDetailId())){
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(),"订单明细ID必传");
        }

        // The service's JsonResult, status included, is returned unchanged.
        return billQueryService.getBillIdByOrderDetailId(dto.getOrderDetailId());
    }

}
