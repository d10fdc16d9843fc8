/*
 * Serves the back office's order endpoints under /manager/community/order, taking the caller's
 * user id, user name or store id from the request through BaseController helpers where an endpoint
 * needs them, and delegating to OrderQueryService, or to AftersaleFeignClient for refunds. Most
 * handlers first check the bean-validation result and return the error result when getJsonResult
 * yields one. Export is the heavy path. It limits the requested time window and reads
 * OrderQueryService.list fifty orders at a time. It turns each order's JSON detail lines into one
 * spreadsheet row per line and writes the workbook to the response through ExcelUtils. The store's
 * goods group picks the row shape and the sheet: group 1 is pickup, group 2 is mail.
 */
package com.teldenor.manager.controller.community.order.list;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.aftersale.AfterSaleApplyMainRecordSourceTypeEnum;
import com.teldenor.common.biz.enumerate.third.ThirdFrameworkOrderBusinessTypeEnum;
import com.teldenor.common.biz.enumerate.third.ThirdFrameworkOrderRetiredStatusEnum;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.feginclient.aftersale.AftersaleFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.order.ManagerOrderDetailQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.order.ManagerOrderListQueryDTO;
import com.teldenor.common.biz.pojo.request.order.OrderldDTO;
import com.teldenor.common.biz.pojo.request.rest.miniProgram.community.aftersale.apply.zhiyou.customer.AfterSaleCustomerApplyZhiyouDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.ManageDeliveryAddressDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.RemarksDTO;
import com.teldenor.common.biz.pojo.response.manager.order.list.ManagerOrderDetailMainAddressVO;
import com.teldenor.common.biz.pojo.response.manager.order.list.ManagerOrderExpressListExportVO;
import com.teldenor.common.biz.pojo.response.manager.order.list.ManagerOrderListExportVO;
import com.teldenor.common.biz.pojo.response.manager.order.list.ManagerOrderListPageMainVO;
import com.teldenor.common.biz.pojo.response.manager.order.list.detail.ManagerOrderDetailMainVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberBaseVO;
import com.teldenor.common.biz.service.sys.param.SysParameterBizService;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.common.currency.utils.JsonUtils;
import com.teldenor.manager.biz.community.goods.GoodService;
import com.teldenor.manager.biz.community.members.MemberBatchQueryService;
import com.teldenor.manager.biz.community.order.OrderQueryService;
import com.teldenor.manager.biz.community.param.SysParameterBizBkService;
import com.teldenor.manager.biz.community.stores.StoreQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.persistence.goods.po.standard.GGoods;
import com.teldenor.manager.persistence.stores.po.StoreInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "订单",tags = "订单")
@RestController
@RequestMapping("/manager/community/order")
public class ManagerOrderController extends BaseController {

    /**
     * Backs the edit, remark, list, detail and receipt endpoints, and supplies every page that the
     * export loop reads.
     */
    @Autowired
    private OrderQueryService orderQueryService;
    /**
     * Remote after-sale service; refunedApply hands it the prepared request and returns its result
     * unchanged.
     */
    @Autowired
    private AftersaleFeignClient aftersaleFeignClient;
    @Autowired
    private SysParameterBizBkService sysParameterBizBkService;
    /**
     * Used only by exportList, to look up the caller's store by app id when the store id is not 0.
     */
    @Autowired
    private StoreQueryService storeQueryService;

    /**
     * Turns commodity ids into goods records so that the mail export can fill in each line's good
     * code.
     */
    @Autowired
    GoodService goodService;

    /**
     * Loads member base data for a batch of buyer ids so that the mail export can show each
     * buyer's mobile.
     */
    @Autowired
    MemberBatchQueryService memberBatchQueryService;

    /**
     * Tells whether the store is in its closed-market period, which blocks group-buy refunds.
     */
    @Autowired
    private SysParameterBizService sysParameterBizService;

    /**
     * Passes the edited delivery-address payload, with the caller's user id, user name and store
     * id, to the service and returns the service's result as it is.
     */
    @ApiOperation(value = "修改订单详情",notes = "修改订单详情")
    @PostMapping( "/editOrderDetail")
    public JsonResult editOrderDetail(@RequestBody ManageDeliveryAddressDTO manageDeliveryAddressDTO, HttpServletRequest request){
        String userId = getUserId(request);
        String userName=getUserName(request);
        Long storeId=getStoreId(request);
        JsonResult editOrderDetail=orderQueryService.editOrderDetail(manageDeliveryAddressDTO,userId,userName,storeId);
        return editOrderDetail;
    }

    @ApiOperation(value = "修改备注信息",notes = "修改备注信息")
    @PostMapping( "/editRemarks")
    public JsonResult editRemarks(@RequestBody RemarksDTO remarksDTO){
        // A null remark passes through, and anything over 30 characters is rejected before the
        // service is called; length() counts UTF-16 units, so 30 Chinese characters are accepted
        // and a 31st is refused.
        if(remarksDTO.getRemarks()!=null&&remarksDTO.getRemarks().length()>30){
            return JsonResult.build(CodeEnums.SYS_BIZ_ERR.getCode(),"信息超过30个字符");
        }
        return orderQueryService.editRemarks(remarksDTO);
    }


    @ApiOperation(value = "订单列表",notes = "订单列表")
    @PostMapping( "/list")
    public JsonResult<PageModel<ManagerOrderListPageMainVO>> queryList(@Validated @RequestBody ManagerOrderListQueryDTO paramDto, BindingResult result, HttpServletRequest request) {
        // Any sellerId sent in the body is replaced by the caller's store id, so the list is
        // always scoped to the caller's store; this happens before the validation check, which
        // only reads the BindingResult.
        paramDto.setSellerId(String.valueOf(getStoreId(request)));
        JsonResult validResult = getJsonResult(result);
        if (validResult!=null) {
            return validResult;
        }
        return JsonResult.ok(orderQueryService.list(paramDto));
    }

    @ApiOperation(value = "订单列表导出",notes = "订单列表导出")
    @PostMapping( "/exportList")
    public JsonResult exportList(@Validated @RequestBody ManagerOrderListQueryDTO paramDto, BindingResult result,
                              HttpServletResponse response, HttpServletRequest request) {

        JsonResult validResult = getJsonResult(result);
        if (validResult!=null) {
            return validResult;
        }

        paramDto.setSellerId(String.valueOf(getStoreId(request)));
        // Only the first begin time that is present is used, checked in the order created, paid,
        // finished, and it is paired with its own end time; both are epoch milliseconds.
        // DateUtil.betweenDay with reset false counts whole days between the exact instants, so
        // begin 0 and end 36 hours later give 1.
        long betweenDay=0;
        if(!StringUtils.isEmpty(paramDto.getBeginTime())){
            betweenDay = DateUtil.betweenDay(DateUtil.date(Long.parseLong(paramDto.getBeginTime())), DateUtil.date(Long.parseLong(paramDto.getEndTime())), false);
        }else if(!StringUtils.isEmpty(paramDto.getPayBeginTime())){
            betweenDay = DateUtil.betweenDay(DateUtil.date(Long.parseLong(paramDto.getPayBeginTime())), DateUtil.date(Long.parseLong(paramDto.getPayEndTime())), false);
        }else if(!StringUtils.isEmpty(paramDto.getFinishedBeginTime())){
            betweenDay = DateUtil.betweenDay(DateUtil.date(Long.parseLong(paramDto.getFinishedBeginTime())), DateUtil.date(Long.parseLong(paramDto.getFinishedEndTime())), false);
        }

        // With none of the three begin times set, the export would have no bound, so it is refused
        // with the same one-day message.
        if(StringUtils.isEmpty(paramDto.getBeginTime())&&StringUtils.isEmpty(paramDto.getPayBeginTime())&&StringUtils.isEmpty(paramDto.getFinishedBeginTime())){
            return JsonResult.build(CodeEnums.VALIDATE_CODE_NOT.getCode(),"只能导出一天的数据");
        }

        // Spans above one whole day are refused; because betweenDay truncates, 47 hours gives 1
        // and passes, while 48 hours gives 2 and is refused.
        if(betweenDay>1){
            return JsonResult.build(CodeEnums.VALIDATE_CODE_NOT.getCode(),"只能导出一天的数据");
        }

        // Reading starts at page 1 with a page size of 50 and moves forward until a page comes
        // back empty, whatever page values the client sent.
        paramDto.setPageSize(50);
        paramDto.setPageNum(1);
        Integer goodGroup=null;
        String distributionMode=null;
        // Store id 0 is treated as pickup group 1 without a store lookup. Otherwise the store's
        // availableGoodGroups string is parsed as the group number; group 1 gets the pickup mode
        // text and every other value gets the mail mode text.
        Long storeId=getStoreId(request);
        if(storeId==0){
            goodGroup=1;
            distributionMode="自提";
        }else{
            StoreInfo storeInfo=storeQueryService.getByAppId(getAppId(request));
            goodGroup=Integer.parseInt(storeInfo.getAvailableGoodGroups());
            distributionMode=goodGroup==1?"自提":"邮寄";
        }
        // The group and mode are set on the query that every list call in the loop receives.
        paramDto.setDistributionStyle(goodGroup);
        paramDto.setDistributionMode(distributionMode);
        paramDto.setDistributionStyle(goodGroup);
        // Only one of these two lists is filled: group 1 fills the first and group 2 the second.
        List<ManagerOrderListExportVO> exprotList = new ArrayList<>();
        List<ManagerOrderExpressListExportVO> exprotExpressList=new ArrayList<>();
        boolean flag = true;
        // Each pass loads one page, and the loop ends only on a null or empty page, so every
        // matching row is held in memory before the workbook is written.
        while (flag) {
            PageModel<ManagerOrderListPageMainVO> page = orderQueryService.list(paramDto);
            List<ManagerOrderListPageMainVO> list = page.getList();
            ManagerOrderListExportVO managerOrderListExportVO=null;
            if (list == null || list.size() == 0) {
                flag = false;
                break;
            }
            // Pickup rows: the order's detailsList JSON array is parsed, and each detail line
            // becomes its own row, so an order with 3 lines yields 3 rows that share the
            // order-level columns.
            if(goodGroup==1){
                for (int i = 0; i < list.size(); i++) {
                    ManagerOrderListPageMainVO orderListPageMainVO = list.get(i);
                    JSONArray jsonArrayList = JSONUtil.parseArray(orderListPageMainVO.getDetailsList());
                    for (int j = 0; j < jsonArrayList.size(); j++) {
                        managerOrderListExportVO = new ManagerOrderListExportVO();
                        // Order-level fields are copied onto the row by matching property names,
                        // then the line-level columns are set from the JSON object.
                        BeanUtil.copyProperties(orderListPageMainVO, managerOrderListExportVO);
                        JSONObject obj = jsonArrayList.getJSONObject(j);
                        managerOrderListExportVO.setCommodityId(obj.getStr("commodityId"));
                        managerOrderListExportVO.setTitle(obj.getStr("title"));
                        managerOrderListExportVO.setSkuTitle(obj.getStr("skuTitle"));
                        managerOrderListExportVO.setQuantity(obj.getInt("quantity"));
                        managerOrderListExportVO.setPrice(obj.getStr("price"));
                        managerOrderListExportVO.setDetailActualAmount(obj.getDouble("actualAmount"));

                        // Converts the line's numeric retiredStatus into its display text through
                        // the enum.
                        managerOrderListExportVO.setRetiredStatusStr(ThirdFrameworkOrderRetiredStatusEnum.getMsgByCode(obj.getInt("retiredStatus")));

                        ManagerOrderDetailMainAddressVO deliveryAddress = orderListPageMainVO.getDeliveryAddress();
                        // Receiver columns are filled only when an address line is present; the
                        // full address joins province, city, district, street and address with no
                        // separator.
                        if (deliveryAddress != null && StringUtils.isNotBlank(deliveryAddress.getAddress())) {
                            managerOrderListExportVO.setDeliveryName(deliveryAddress.getName());
                            managerOrderListExportVO.setDeliveryMobile(deliveryAddress.getMobile());
                            managerOrderListExportVO.setDeliveryAddress(deliveryAddress.getProvince() + deliveryAddress.getCity() + deliveryAddress.getDistrict() + deliveryAddress.getStreet() + deliveryAddress.getAddress());
                        }
                        exprotList.add(managerOrderListExportVO);
                    }
                }
            }else if(goodGroup==2){
                // Mail rows need goods and member data, so the page is scanned first to gather
                // distinct commodity ids and buyer ids, letting each be loaded in one batch call
                // per page instead of once per line.
                Set<Long> goodIdSet=new HashSet<>();
                Set<String> memberIdSet=new HashSet<>();
                for (ManagerOrderListPageMainVO managerOrderListPageMainVO : list) {
                    memberIdSet.add(managerOrderListPageMainVO.getBuyerId());
                    JSONArray jsonArrayList = JSONUtil.parseArray(managerOrderListPageMainVO.getDetailsList());
                    for (int i = 0; i < jsonArrayList.size(); i++) {
                        JSONObject object = jsonArrayList.getJSONObject(i);
                        String commodityId=object.getStr("commodityId");
                        // commodityId arrives as a string and is parsed as a Long; a value that is
                        // not numeric throws NumberFormatException and ends the export.
                        goodIdSet.add(Long.valueOf(commodityId));
                    }
                }
                List<GGoods> gGoodsByIds = goodService.getGGoodsByIds(new ArrayList<>(goodIdSet));
                // Keys goods by good id so that each detail line can find its record directly; if
                // the same id appears twice, the last record wins.
                Map<Long,GGoods> goodsMap=new HashMap<>();
                gGoodsByIds.stream().forEach(goods->{
                    goodsMap.put(goods.getGoodId(),goods);
                });

                Map<String, UserMemberBaseVO> userMemberBaseMap=memberBatchQueryService.getBase(new ArrayList<>(memberIdSet));

                // Order-level values, including the buyer's mobile and the receiver's address
                // parts, are read once per order and reused for each of its lines; a missing
                // member or address leaves those columns null.
                for (ManagerOrderListPageMainVO managerOrderListPageMainVO : list) {
                   String buyerId=managerOrderListPageMainVO.getBuyerId();
                   UserMemberBaseVO userMemberBaseVO=userMemberBaseMap.get(buyerId);
                   String buerUserMobile=userMemberBaseVO==null?null:userMemberBaseVO.getMobile();
                   String orderNo=managerOrderListPageMainVO.getOrderNo();
                   String orderTime=managerOrderListPageMainVO.getOrderTime();
                   String orderStatusStr=managerOrderListPageMainVO.getOrderStatusStr();
                   String remark=managerOrderListPageMainVO.getRemark();
                   String expressCompany=managerOrderListPageMainVO.getExpressCompany();
                   String expressNumber=managerOrderListPageMainVO.getExpressNumber();
                   String expressNote=managerOrderListPageMainVO.getExpressNote();
                   String source=managerOrderListPageMainVO.getSourceStr();

                    ManagerOrderDetailMainAddressVO deliveryAddress = managerOrderListPageMainVO.getDeliveryAddress();

                    String receiveUserAddress=deliveryAddress==null?null:deliveryAddress.getAddress();
                    String receiveUserName=deliveryAddress==null?null:deliveryAddress.getName();
                    String receiveUserCity=deliveryAddress==null?null:deliveryAddress.getCity();
                    String receiveUserDistrict=deliveryAddress==null?null:deliveryAddress.getDistrict();
                    String receiveUserProvince=deliveryAddress==null?null:deliveryAddress.getProvince();
                    String receiveUserMobile=deliveryAddress==null?null:deliveryAddress.getMobile();
                    JSONArray jsonArrayList = JSONUtil.parseArray(managerOrderListPageMainVO.getDetailsList());
                    for (int i = 0; i < jsonArrayList.size(); i++) {
                        JSONObject object = jsonArrayList.getJSONObject(i);
                        ManagerOrderExpressListExportVO managerOrderExpressListExportVO=new ManagerOrderExpressListExportVO();
                        managerOrderExpressListExportVO.setOrderNo(orderNo);
                        managerOrderExpressListExportVO.setOrderTime(orderTime);
                        managerOrderExpressListExportVO.setOrderStatusStr(orderStatusStr);
                        managerOrderExpressListExportVO.setRemark(remark);
                        managerOrderExpressListExportVO.setBuyUserMobile(buerUserMobile);

                        managerOrderExpressListExportVO.setReceiveUserAddress(receiveUserAddress);
                        managerOrderExpressListExportVO.setReceiveUserName(receiveUserName);
                        managerOrderExpressListExportVO.setReceiveUserMobile(receiveUserMobile);

                        managerOrderExpressListExportVO.setReceiveUserProvinceName(receiveUserProvince);
                        managerOrderExpressListExportVO.setReceiveUserCityName(receiveUserCity);
                        managerOrderExpressListExportVO.setReceiveUserAreaName(receiveUserDistrict);

                        managerOrderExpressListExportVO.setExpressCompany(expressCompany);
                        managerOrderExpressListExportVO.setExpressNumber(expressNumber);
                        managerOrderExpressListExportVO.setExpressNote(expressNote);
                        managerOrderExpressListExportVO.setSourceStr(source);


                        // goodCode stays unset when the commodity id has no goods record in the
                        // batch result.
                        Long commodityId = Long.valueOf(object.getStr("commodityId"));
                        GGoods gGoods = goodsMap.get(commodityId);
                        if (gGoods != null) {
                            String goodCode=gGoods.getGoodCode();
                            managerOrderExpressListExportVO.setGoodCode(goodCode);
                        }
                        managerOrderExpressListExportVO.setGoodName(object.getStr("title"));
                        managerOrderExpressListExportVO.setActualAmount(object.getDouble("actualAmount"));
                        // Unlike the pickup export, price is read here as a number, not a string.
                        managerOrderExpressListExportVO.setPrice(object.getDouble("price"));
                        managerOrderExpressListExportVO.setQuantity(object.getInt("quantity"));

                        exprotExpressList.add(managerOrderExpressListExportVO);
                    }
                }
            }
            // The page advances whatever the group is, so a group other than 1 or 2 still reaches
            // an empty page and ends the loop.
            paramDto.setPageNum(paramDto.getPageNum() + 1);
        }
        // Rows collected for the group are written as an Excel download on the response, and the
        // method then returns ok. An empty collection returns -1 with a message instead of an
        // empty file, and a group other than 1 or 2 returns -1 without writing anything.
        if(goodGroup==1) {
            if (exprotList == null || exprotList.isEmpty()) {
                return JsonResult.build(-1, "没有相关数据可导出");
            }
            ExcelUtils.downloadExcel(response, "订单列表", "订单列表", exprotList, ManagerOrderListExportVO.class);
        }else if(goodGroup==2){
            System.out.println("exprotExpressList="+JsonUtils.objectToJson(exprotExpressList));
            if (exprotExpressList == null || exprotExpressList.isEmpty()) {
                return JsonResult.build(-1, "邮寄没有相关数据可导出");
            }
            ExcelUtils.downloadExcel(response, "邮寄订单列表", "邮寄订单列表", exprotExpressList, ManagerOrderExpressListExportVO.class);
        }else{
            return JsonResult.build(-1, "不属于任何配送类型没有相关数据可导出");
        }
        return JsonResult.ok();
    }

    /**
     * After validation, the detail query goes to the service unchanged, and its result is wrapped
     * in an ok response.
     */
    @ApiOperation(value = "订单详情",notes = "订单详情")
    @PostMapping( "/detail")
    public JsonResult<ManagerOrderDetailMainVO> detail(@Validated @RequestBody ManagerOrderDetailQueryDTO paramDto, BindingResult result) {
        JsonResult validResult = getJsonResult(result);
        if (validResult!=null) {
            return validResult;
        }
        return JsonResult.ok(orderQueryService.detail(paramDto));
    }


    /**
     * Refunds go through the after-sale apply flow. A missing business type defaults to group buy,
     * and a group-buy refund throws ApiException while the store is in its closed-market period.
     */
    @ApiOperation("【退款】统一走售后申请")
    @PostMapping("/refunedApply")
    public JsonResult<String> refunedApply(@Validated @RequestBody AfterSaleCustomerApplyZhiyouDTO paramDto, BindingResult result, HttpServletRequest request) {
        JsonResult validResult = getJsonResult(result);
        if (validResult!=null) {
            return validResult;
        }
        if(paramDto.getBusinessType()==null){
            paramDto.setBusinessType(ThirdFrameworkOrderBusinessTypeEnum.GROUP_BUY.getCode());
        }
        if(ThirdFrameworkOrderBusinessTypeEnum.GROUP_BUY.getCode().intValue()==paramDto.getBusinessType().intValue()){
            if (sysParameterBizService.stopBusiness(getStoreId(request))) {
                throw new ApiException(CodeEnums.VALIDATE_CODE_NOT.getCode(), "现在是休市时间，不可操作");
            }
        }

        // Store id and applicant are always taken from the request, replacing any values in the
        // body.
        paramDto.setStoreId(getStoreId(request));
        // The source type is cleared and then derived. An order id marks a whole-order application
        // and a child order id a partial one; the child order id wins when both are sent, because
        // it is checked last. With neither, the request is rejected.
        paramDto.setSourceType(null);
        if(StrUtil.isNotEmpty(paramDto.getOrderId())){
            paramDto.setSourceType(AfterSaleApplyMainRecordSourceTypeEnum.BACK_CUSTOMER.getCode());
        }
        if(StrUtil.isNotEmpty(paramDto.getChildOrderId())){
            paramDto.setSourceType(AfterSaleApplyMainRecordSourceTypeEnum.BACK_PART_CUSTOMER.getCode());
        }
        if(paramDto.getSourceType()==null){
            throw new ApiException(CodeEnums.VALIDATE_CODE_NOT.getCode(), "请至少传订单ID 或子单ID");
        }
        paramDto.setApplyUserId(getUserId(request));
        return aftersaleFeignClient.customerApply(paramDto);
    }

    /**
     * The body is validated, but no BindingResult is declared, so Spring raises a validation
     * failure as an exception instead of returning it as a JsonResult; a valid body goes straight
     * to the service.
     */
    @ApiOperation("确认收货")
    @PostMapping("/receipt")
    public JsonResult receipt(@Validated @RequestBody OrderldDTO orderldDTO) {
        return orderQueryService.receipt(orderldDTO);
    }

}
