/*
 * Copies paid orders from the order center into the local logistics tables: one order row per
 * order and one goods record per detail line. The batch sync pages through the order list by
 * pay-time window. The by-id sync asks the list query for a single order. Both hand the orders to
 * addOrderListToLogistics, which keeps group-buy and store orders, skips orders already stored and
 * builds the rows from each order's detail record. addOrderIdLogistics does the same for one order
 * from its detail record and, unlike the batch path, passes failures to the caller. Before rows
 * are saved, initMainRecordData fills in leader data and resolves the storage room and store from
 * the leader's area code; unusable orders trigger an alert to the push URL.
 */
package com.teldenor.manager.biz.community.logistics.sync;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.HashMultimap;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.goods.GoodTypeEnum;
import com.teldenor.common.biz.enumerate.third.ThirdFrameworkOrderBusinessTypeEnum;
import com.teldenor.common.biz.enumerate.third.ThirdFrameworkOrderStatusEnum;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.feginclient.third.FrameworkJsonResult;
import com.teldenor.common.biz.pojo.request.third.framework.order.list.FrameworkOrderListQueryDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.list.detail.FrameworkOrderDetailQueryDTO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.FrameworkOrderListPageChildVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.FrameworkOrderListPageMainVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.FrameworkOrderListPageVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.detail.FrameworkOrderDetailPageChildVO;
import com.teldenor.common.biz.pojo.response.third.framework.order.list.detail.FrameworkOrderDetailPageMainVO;
import com.teldenor.common.biz.service.third.FrameworkFeignConvetService;
import com.teldenor.common.biz.utils.PushUtils;
import com.teldenor.manager.biz.community.logistics.StoreRoomAreaQueryService;
import com.teldenor.manager.biz.community.logistics.StoreRoomQueryService;
import com.teldenor.manager.biz.community.members.HeadQueryService;
import com.teldenor.manager.persistence.logistics.dao.GoodRecordDao;
import com.teldenor.manager.persistence.logistics.dao.OrderDao;
import com.teldenor.manager.persistence.logistics.po.LLogisticsGoodRecord;
import com.teldenor.manager.persistence.logistics.po.LLogisticsOrder;
import com.teldenor.manager.persistence.logistics.po.LLogisticsStoreRoom;
import com.teldenor.manager.persistence.logistics.po.LLogisticsStoreRoomArea;
import com.teldenor.manager.persistence.member.po.UserMemberHead;
import com.teldenor.manager.scheduled.TaskThreadPool;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 物流--订单同步--服务类
 */
@Service
@RefreshScope
public class SyncOrderService {

    /**
     * Target address for the alert messages sent through PushUtils when an order or line from the
     * order center cannot be used; every alert reads it through getPushUrl.
     */
    @Value("${manager.dingding.push.url}")
    private String pushUrl;

    public String getPushUrl() {
        return pushUrl;
    }

    //log
    Logger logger = LoggerFactory.getLogger(SyncOrderService.class);
    //中心--订单中心--服务接口类
    @Autowired
    private FrameworkFeignConvetService frameworkfFeignConvetService;
    //物流--仓储共享--订单表
    @Autowired
    private OrderDao orderDao;
    //物流--仓储共享--商品清单
    @Autowired
    private GoodRecordDao goodRecordDao;
    //会长-服务接口类 由于获取仓单用
    @Autowired
    private HeadQueryService headQueryService;
    //物流--仓储共享--仓储区域服务接口类--由于获取仓单用
    @Autowired
    private StoreRoomAreaQueryService storeRoomAreaQueryService;
    //物流--仓储共享--仓单服务接口类  由于获取仓单用
    @Autowired
    private StoreRoomQueryService storeRoomQueryService;
    /**
     * Only its getOpened flag is read here: while it is false, pullOrderList returns null before
     * any request, which ends the paging loop in syncPaySuccessOrder.
     */
    @Autowired
    private TaskThreadPool taskThreadPool;

    /**
     * 中心--订单中心--拉取指定订单信息数据==》构建成物流模型表
     * @param orderId 指定订单号
     */
    public void syncPaySuccessOrderByOrderId(String orderId) {
        // Builds a query narrowed to this one order id, with the same page settings and paid-only
        // filter as the batch sync; no further pages are requested.
        FrameworkOrderListQueryDTO dto = new FrameworkOrderListQueryDTO();
        dto.setOrderId(orderId);
        dto.setPageNum(1);
        dto.setPageSize(30);
        dto.setPayStatus(1);
        //中心--订单中心--支持订单列表
        FrameworkJsonResult<FrameworkOrderListPageVO> orderListResult = frameworkfFeignConvetService.orderQueryList(dto);
        // A failed call or a successful but empty result raises an error.
        if (orderListResult.isSuccess()) {
            // Unlike pullOrderList, an empty list is an error here because a specific order was
            // asked for; the serialized request DTO in the message shows which id was not found.
            if (orderListResult.getData() == null || orderListResult.getData().getList().isEmpty()) {
                throw new ApiException(CodeEnums.VALIDATE_CODE_NOT.getCode(),":同步支付成功订单数[0],请求参数["+JSON.toJSONString(dto)+"]");
            }else {
                // The list goes to addOrderListToLogistics, which logs and swallows its own
                // errors, so this method throws only for the lookup itself, never for failures
                // while building or saving.
                logger.info(Thread.currentThread().getName() + ":同步支付成功订单数[" + orderListResult.getData().getList().size() + "]");
                //将订单集合转成物流属性订单
                addOrderListToLogistics(orderListResult.getData().getList());
            }
        }else {
            // No retry is made on a failed call here, unlike pullOrderList.
            throw new ApiException(CodeEnums.ERROR.getCode(),":同步支付成功订单失败,请求参数["+JSON.toJSONString(dto)+"]");
        }
    }

    /**
     * 中心--订单中心--拉取订单信息数据==》构建成物流模型表
     * @param startTime 支付开始时间
     * @param endTime 支付结束时间
     */
    @Transactional(rollbackFor = Exception.class)
    public synchronized void syncPaySuccessOrder(Long startTime, Long endTime) {
        //获取订单表记录--获取最近的一条
        LLogisticsOrder logisticsOrder = orderDao.getLastOneOrder();
        // Pay-time window: by default it starts 10 minutes before the newest stored order's pay
        // time, so each run overlaps the last one, and orders fetched again in that overlap are
        // dropped as already stored by addOrderListToLogistics.
        FrameworkOrderListQueryDTO dto = new FrameworkOrderListQueryDTO();
        if(logisticsOrder!=null){
            //订单付款时间 减去10分钟
            String payBeginTime = DateUtil.format(DateUtil.date(logisticsOrder.getOrderPayTime()-10*60*1000), "yyyy-MM-dd HH:mm:ss");
            // Example: a stored pay time of 1700000600000 ms gives 1700000600000 - 600000 =
            // 1700000000000 ms, formatted as yyyy-MM-dd HH:mm:ss. With no stored order, the begin
            // time stays unset unless startTime is given.
            dto.setPayBeginTime(payBeginTime);
        }
        dto.setPageNum(1);
        dto.setPageSize(30);
        // Only orders with pay status 1 are requested.
        dto.setPayStatus(1);
        // A positive startTime replaces the begin time taken from the newest stored order; null or
        // 0 keeps that default.
        if(startTime!=null&&startTime>0)
        {
            String payBeginTime = DateUtil.format(DateUtil.date(startTime), "yyyy-MM-dd HH:mm:ss");
            dto.setPayBeginTime(payBeginTime);
        }
        // A positive endTime bounds the end of the window; null or 0 leaves the query without an
        // end bound from this method.
        if(endTime!=null&&endTime>0)
        {
            String payEndTime = DateUtil.format(DateUtil.date(endTime), "yyyy-MM-dd HH:mm:ss");
            dto.setEndTime(payEndTime);
        }
        // Paging loop: each page is saved before the next is fetched, and the loop goes on only
        // while a page comes back full. Example: 30 orders on page 1 means page 2 is requested; 12
        // on page 2 means the loop stops after saving them. Each page call starts its own retry
        // count at 0, and synchronized lets only one sync of this instance page at a time.
        List<FrameworkOrderListPageMainVO>orderList=null;
        //中心--订单中心--支持订单列表
        do {
            // 按页拉取数据，每页30条
            orderList = pullOrderList(dto,0);
            // null means the task pool is closed, the page was empty or every retry failed; all
            // three end the sync without an error.
            if(orderList==null){
                break;
            }
            //将订单集合转成物流属性订单
            addOrderListToLogistics(orderList);
            //满一页则继续拉取下一页
            dto.setPageNum(dto.getPageNum()+1);
        }while (orderList.size()>=dto.getPageSize() && orderList!=null);
    }

    /**
     * 将订单集合转成物流属性的订单
     * @param orderList 中心订单集合
     */
    public void addOrderListToLogistics(List<FrameworkOrderListPageMainVO> orderList) {
        //查询订单列表明细参数
        FrameworkOrderDetailQueryDTO detailQueryDTO =null;
        //查询订单明细返回结果
        FrameworkJsonResult<FrameworkOrderDetailPageMainVO> orderDetailResult = null;
        //订单id集合
        List<String> loadOrderIds= new ArrayList<>();
        // The first pass collects the ids to process: orders whose first detail line is of
        // group-buy or store (REPLACE_GOOD) type, plus orders with no detail lines. The first
        // line's type decides for the whole order. The ids are used once, to ask the database
        // which of them are already stored.
        for (FrameworkOrderListPageMainVO ord:orderList) {
            //如果是团购单（没有明细的订单也留下，由下面的明细检查推送钉钉并跳过该单）
            if(ord.getDetailsList().isEmpty() || ThirdFrameworkOrderBusinessTypeEnum.GROUP_BUY.getCode().intValue()==ord.getDetailsList().get(0).getBusinessType().intValue()){
                //加入订单ley集合
                loadOrderIds.add(ord.getId());
                //如果是门店单
            }else if(ThirdFrameworkOrderBusinessTypeEnum.REPLACE_GOOD.getCode().intValue()==ord.getDetailsList().get(0).getBusinessType().intValue()){
                //加入订单ley集合
                loadOrderIds.add(ord.getId());
            }
        }
        // When nothing in this batch qualifies, the database lookup and all detail calls are
        // skipped.
        if(loadOrderIds.isEmpty()){
            logger.info("无满足条件的订单直接return");
            return ;
        }
        //从订单表依据订单id集合查询出对应得集合数量，由此来判定订单id是否存在
        List<String> dbOrderIds = orderDao.getOrderIds(loadOrderIds);
        // Both saves come last inside this try. An exception raised while building, such as
        // Long.valueOf on a non-numeric id or a pay time that cannot be parsed, leaves the whole
        // batch unsaved, including orders already built.
        try {
            //添加完毕得订单集合--（物流属性）
            List<LLogisticsOrder> addOrders = new ArrayList<>();
            //物流属性订单
            LLogisticsOrder tempOrder = null;
            //添加完毕得明细集合--（物流属性--拣货清单）
            List<LLogisticsGoodRecord> addGoodRecords = new ArrayList<>();
            // The multimap below links each order id to the goods records built for it so far. A
            // later rejected line can then pull all of that order's records back out of
            // addGoodRecords.
            LLogisticsGoodRecord goodRecord = null;
            //时间
            Date tempDate = null;
            //队长编号集合,用于获取队长基本信息
            List<String> teamIds = new ArrayList<>();
            //订单号对应商品清单
            HashMultimap multimap = HashMultimap.create();
            // 遍历从订单中心--拉取的订单集合
            orders:
            for(FrameworkOrderListPageMainVO order: orderList){
                //如果是团购单再次判定
                if(order.getDetailsList().isEmpty() || ThirdFrameworkOrderBusinessTypeEnum.GROUP_BUY.getCode().intValue()==order.getDetailsList().get(0).getBusinessType().intValue()){
                //如果是门店单再次判定
                }else if(ThirdFrameworkOrderBusinessTypeEnum.REPLACE_GOOD.getCode().intValue()==order.getDetailsList().get(0).getBusinessType().intValue()){
                }else {
                    // Same type test as the first pass, repeated because this loop walks the full
                    // input list again.
                    continue;
                }
                //如果已保存该订单，则直接跳过不重复保存
                if(dbOrderIds.contains(order.getId())){
                    // An order already in the logistics order table is skipped whole, lines
                    // included, so a repeated page or the 10-minute overlap adds no duplicate
                    // rows.
                    logger.info("订单["+order.getId()+"]已存在忽略！");
                    continue;
                }
                //查询订单明细
                detailQueryDTO = new FrameworkOrderDetailQueryDTO();
                // One detail request per order; its delivery address supplies the buyer name,
                // address and phone. The call is made even for orders with no detail lines, which
                // are dropped only after it.
                detailQueryDTO.setOrderId(order.getId());
                //获取中心订单支持明细
                orderDetailResult = frameworkfFeignConvetService.orderGet(detailQueryDTO);
                //将订单集合里面的队长id添加到订单表数据中
                teamIds.add(order.getLeaderId());
                //切换成物流系统属性订单
                tempOrder = new LLogisticsOrder();
                tempOrder.setOrderDate(order.getOrderTime());
                tempOrder.setOrderId(order.getId());
                tempOrder.setOrderNo(order.getOrderNo());
                //转换时间
                tempDate = DateUtil.parse(order.getPayTime(), "yyyy-MM-dd HH:mm:ss");
                // The pay time is stored as epoch milliseconds; this stored value is what
                // syncPaySuccessOrder later subtracts 10 minutes from.
                tempOrder.setOrderPayTime(tempDate.getTime());
                //设置买家Id
                tempOrder.setOrderUserId(order.getBuyerId());
                //订单明细不为空时从收货地址设置
                if(orderDetailResult.getData() != null){
                    //设置买家名字+昵称
                    tempOrder.setOrderUserName(orderDetailResult.getData().getDeliveryAddress().getName()+"("+order.getNickname()+")");
                    //设置收获地址
                    tempOrder.setOrderUserAddress(orderDetailResult.getData().getDeliveryAddress().getAddress());
                    tempOrder.setOrderUserContactPhone(orderDetailResult.getData().getDeliveryAddress().getMobile());
                }else {
                    // Without detail data, the name falls back to the nickname alone, the phone to
                    // the list entry's mobile and the address to an empty string.
                    tempOrder.setOrderUserAddress("");
                    tempOrder.setOrderUserContactPhone(order.getMobile());
                    tempOrder.setOrderUserName(order.getNickname());
                }
                //设置订单留言
                tempOrder.setOrderRemark(order.getRemark());
                //设置队长id
                tempOrder.setTeamId(order.getLeaderId());
                // The leader id was already added to teamIds above. That only widens the head
                // lookup in initMainRecordData, since the dropped order never enters addOrders.
                if(order.getDetailsList().isEmpty()){
                    logger.error("物流:订单同步子订单异常:orderId:{}:订单中心返回空",order.getId());
                    PushUtils.dingDingMsg(getPushUrl(),"物流--订单同步子订单异常:orderId["+order.getId()+"]订单中心返回空");
                    // Only this order is skipped; the rest of the batch is still saved.
                    continue;
                }
                //遍历订单明细
                for (FrameworkOrderListPageChildVO orderListPageChildVO:order.getDetailsList()) {
                    //只处理团购单和门店单明细
                    if(ThirdFrameworkOrderBusinessTypeEnum.GROUP_BUY.getCode().intValue()==orderListPageChildVO.getBusinessType().intValue()){
                    }else if(ThirdFrameworkOrderBusinessTypeEnum.REPLACE_GOOD.getCode().intValue()==orderListPageChildVO.getBusinessType().intValue()){
                    }else {
                        continue;
                    }
                    //创建订单明细清单
                    goodRecord = new LLogisticsGoodRecord();
                    // The generate status comes from the parent order's status, so every line of
                    // an order gets the same value: cancelled gives -1; finished, waiting for
                    // pickup or picking give 1; any other status gives 0.
                    if (order.getOrderStatus().intValue() == ThirdFrameworkOrderStatusEnum.CANCEL.getCode().intValue()) {
                        //置为无效的订单
                        goodRecord.setGenerateStatus(-1);
                    } else if (order.getOrderStatus().intValue() == ThirdFrameworkOrderStatusEnum.OVER.getCode().intValue()) {
                        //已完成的订单
                        goodRecord.setGenerateStatus(1);
                    } else if (order.getOrderStatus().intValue() == ThirdFrameworkOrderStatusEnum.WAIT_GET.getCode().intValue()) {
                        //待提货可提货
                        goodRecord.setGenerateStatus(1);
                    } else if (order.getOrderStatus().intValue() == ThirdFrameworkOrderStatusEnum.PICKING.getCode().intValue()) {
                        //拣货中可提货
                        goodRecord.setGenerateStatus(1);
                    } else {
                        goodRecord.setGenerateStatus(0);
                    }
                    //设置订单购买数量
                    goodRecord.setGoodBuyNum(orderListPageChildVO.getQuantity());
                    //设置订单商品ID
                    goodRecord.setGoodId(Long.valueOf(orderListPageChildVO.getCommodityId()));
                    //设置订单商品名称
                    goodRecord.setGoodName(orderListPageChildVO.getTitle());
                    //设置规格ID
                    goodRecord.setGoodNo(orderListPageChildVO.getSkuId());
                    // BigDecimal.valueOf uses the decimal form of the double, so 0.1 stays 0.1,
                    // as for the group cost price below.
                    goodRecord.setGoodPrice(BigDecimal.valueOf(orderListPageChildVO.getPrice().doubleValue()));
                    // The order center's detail line id becomes the goods record id;
                    // addOrderIdLogistics looks records up by this id to avoid saving a line
                    // twice.
                    goodRecord.setGoodRecordId(orderListPageChildVO.getId());
                    // goodNo keeps the SKU id as the raw string, while goodSkuId holds it parsed
                    // as a Long.
                    goodRecord.setGoodSkuId(Long.valueOf(orderListPageChildVO.getSkuId()));
                    goodRecord.setGoodSkuName(orderListPageChildVO.getSkuTitle());
                    goodRecord.setSupplierId(Long.valueOf(orderListPageChildVO.getSupplierId()));
                    goodRecord.setGoodCostPrice(BigDecimal.valueOf(orderListPageChildVO.getCostPrice().doubleValue()));
                    goodRecord.setGoodThumbnail(orderListPageChildVO.getPicUrl());
                    //设置订单ID
                    goodRecord.setOrderId(order.getId());
                    // The pay status is copied from the order, not the line.
                    goodRecord.setPayStatus(order.getPayStatus());
                    goodRecord.setGenerateTime(0L);
                    //设置商品是否是预售商品的状态  0:非预售 1:预售
                    goodRecord.setPreGoodType(0);
                    // Presale (ADVANCE_SALE) lines get preGoodType 1; the null check leaves lines
                    // without a SKU type at 0.
                    if (orderListPageChildVO.getSkuType()!=null &&
                            GoodTypeEnum.ADVANCE_SALE.getCode() == orderListPageChildVO.getSkuType().intValue()) {
                        goodRecord.setPreGoodType(1);
                        // A presale line must carry an estimated pickup time. Without one, the
                        // order is skipped with its lines after an alert is pushed.
                        if (StrUtil.isEmpty(orderListPageChildVO.getEstimatePickupTime())) {
                            logger.error("物流:订单同步子订单异常:orderId:{}:订单中心预计提货时间为空",order.getId());
                            PushUtils.dingDingMsg(getPushUrl(),"物流--订单同步子订单异常:orderId["+order.getId()+"]订单中心预计提货时间为空");
                            // removeAll on the multimap returns the records this order already
                            // produced in earlier iterations, and removing them from
                            // addGoodRecords drops them. The order itself never reaches addOrders,
                            // because continue orders jumps past that step. Example: line A
                            // (normal) is added, then line B (presale, no time) pulls A back out.
                            addGoodRecords.removeAll(multimap.removeAll(order.getId()));
                            continue orders;
                        }
                    }
                    //设置提货时间
                    goodRecord.setPickUpTime(0L);
                    //获取预计提货时间
                    if (StrUtil.isNotEmpty(orderListPageChildVO.getEstimatePickupTime())) {
                        // Any non-empty estimated pickup time is parsed to epoch milliseconds, for
                        // presale and other lines alike; without one the pickup time stays 0.
                        goodRecord.setPickUpTime(
                                DateUtil.parse(orderListPageChildVO.getEstimatePickupTime(), "yyyy-MM-dd HH:mm:ss").getTime()
                        );
                    }

                    // Express-to-home (EXPRESS_HOME) lines also get preGoodType 1, but their
                    // pickup time is -1, which overrides any estimated time set just above.
                    if (orderListPageChildVO.getSkuType()!=null &&
                            GoodTypeEnum.EXPRESS_HOME.getCode() == orderListPageChildVO.getSkuType().intValue()) {
                        goodRecord.setPreGoodType(1);
                        goodRecord.setPickUpTime(-1L);
                    }
                    //有团购父商品时设置团购父商品ID
                    if (!StringUtils.isEmpty(orderListPageChildVO.getParentCommodityId())) {
                        // A parent commodity id links the line to its group-buy parent; lines
                        // without one leave the group id unset.
                        goodRecord.setGoodGroupId(Long.valueOf(orderListPageChildVO.getParentCommodityId()));
                    }
                    //设置团购父SKU的成本价,使用corpOriginalPrice
                    goodRecord.setGoodGroupCostPrice(BigDecimal.valueOf(orderListPageChildVO.getCorpOriginalPrice().doubleValue()));
                    //设置商品类型
                    goodRecord.setGoodType(orderListPageChildVO.getBusinessType());
                    //加入临时集合中
                    addGoodRecords.add(goodRecord);
                    //订单编号为key，明细为值
                    multimap.put(order.getId(), goodRecord);
                    //如果是门店单
                    if (ThirdFrameworkOrderBusinessTypeEnum.REPLACE_GOOD.getCode().intValue()
                            == goodRecord.getGoodType().intValue()) {
                        //设置仓单--门店单为0
                        tempOrder.setStoreRoomId(0L);
                    }
                }
                //将订单添加到物流临时订单表
                addOrders.add(tempOrder);
            }
            //当有队长存在的时候 初始化主订单表信息
            if(!teamIds.isEmpty()){
                //初始化订单数据
                initMainRecordData(teamIds,addOrders);
            }
            //更新/添加物流订单
            if(!addOrders.isEmpty()){
                //保存仓单数据
                goodRecordDao.save(addGoodRecords);
                //保存订单表信息
                orderDao.save(addOrders);
                //立刻刷新数据库
                goodRecordDao.flush();
                // Reached only when addOrders is non-empty. Records are kept only for orders that
                // also reach addOrders, so records are never saved here without their order.
                // Records are saved first, then orders, then both DAOs are flushed.
                orderDao.flush();
            }
        }catch (Exception ex){
            // The error is not rethrown, so syncPaySuccessOrder moves on to the next page and
            // syncPaySuccessOrderByOrderId returns normally.
            logger.error("addOrderListToLogistics:syncOrder:",ex);
        }
    }

    /**
     * 添加单个订单商品信息到物流模型中
     * @param orderId 订单号
     */
    public void addOrderIdLogistics(String orderId) {
        // The single-order path works from the detail record alone. It checks for duplicates at
        // two levels: the order id in the order table and each line id in the goods table. Nothing
        // is saved unless the whole line loop completes, since both saves come after it.
        FrameworkOrderDetailQueryDTO detailQueryDTO =null;
        FrameworkJsonResult<FrameworkOrderDetailPageMainVO> orderDetailResult = null;
        try {
            detailQueryDTO = new FrameworkOrderDetailQueryDTO();
            detailQueryDTO.setOrderId(orderId);
            //获取中心订单支持单个订单的详情
            orderDetailResult = frameworkfFeignConvetService.orderGet(detailQueryDTO);
            // The response code is compared as a string with the OK_FRAMEWORK code; any other code
            // counts as a failure even if data is present.
            if(!orderDetailResult.getCode().equals(CodeEnums.OK_FRAMEWORK.getCode().toString())){
                // This ApiException and the ones below are caught by this method's own catch and
                // replaced with the generic sync-failed ApiException, so callers never see these
                // messages.
                throw new ApiException(CodeEnums.ERROR.getCode(),"【物流】:[参数"+orderId+"]架构组接口异常");
            }
            if(orderDetailResult.getData() == null){
                PushUtils.dingDingMsg(getPushUrl(),"物流--订单同步子订单异常:orderId["+orderId+"]订单中心主记录返回空");
                throw new ApiException(CodeEnums.ERROR.getCode(),"【物流】:[参数"+orderId+"]架构组接口不存在");
            }
            //订单明细为空时抛异常
            if(orderDetailResult.getData().getDetailsList() == null || orderDetailResult.getData().getDetailsList().size() == 0){
                PushUtils.dingDingMsg(getPushUrl(),"物流--订单同步子订单异常:orderId["+orderId+"]订单中心明细返回空");
                // A plain checked Exception is enough here, because the catch below converts it
                // into an ApiException.
                throw new Exception("sync goods records error:"+orderId);
            }
            //获取订单主记录
            FrameworkOrderDetailPageMainVO order = orderDetailResult.getData();
            //物流订单集合
            List<LLogisticsOrder> addOrders = new ArrayList<>();
            //物流商品记录集合
            List<LLogisticsGoodRecord> addGoodRecords = new ArrayList<>();
            //队长id集合
            List<String> teamIds = new ArrayList<>();
            // Nothing is removed from this multimap in this method; it only mirrors addGoodRecords
            // by order id.
            HashMultimap multimap = HashMultimap.create();
            //如果是团购单再次判定
            if(ThirdFrameworkOrderBusinessTypeEnum.GROUP_BUY.getCode().intValue()==order.getDetailsList().get(0).getBusinessType().intValue()){
                //如果是门店单再次判定
            }else if(ThirdFrameworkOrderBusinessTypeEnum.REPLACE_GOOD.getCode().intValue()==order.getDetailsList().get(0).getBusinessType().intValue()){
            }else {
                // As in the batch path, the first detail line's business type decides, and an
                // order of any other type returns without saving or error. Unlike the batch path,
                // the lines below are not filtered by type, so every line type of a qualifying
                // order is recorded.
                return ;
            }
            // The leader id is collected even when the order already exists, but
            // initMainRecordData runs only for a new order.
            teamIds.add(order.getLeaderId());
            List<String> loadOrderIds= new ArrayList<>();
            loadOrderIds.add(orderId);
            //已存在的订单id集合
            List<String> dbOrderIds = orderDao.getOrderIds(loadOrderIds);
            // tempOrder stays empty when the order is already stored, and its orderId remains
            // unset. The checks after the loop use that to skip the order save and the leader
            // lookup while still saving any new lines.
            LLogisticsOrder tempOrder = new LLogisticsOrder();
            //如果订单不存在则填充订单信息
            if(!dbOrderIds.contains(order.getId())){
                tempOrder.setOrderDate(order.getOrderTime());
                tempOrder.setOrderId(order.getId());
                tempOrder.setOrderNo(order.getOrderNo());
                tempOrder.setOrderPayTime(DateUtil.parse(order.getPayTime(), "yyyy-MM-dd HH:mm:ss").getTime());
                tempOrder.setOrderUserId(order.getBuyerId());
                //买家名字+昵称
                tempOrder.setOrderUserName(orderDetailResult.getData().getDeliveryAddress().getName()+"("+order.getNickname()+")");
                // The detail data was checked non-null above, so this path has no fallback to the
                // nickname or the list entry's mobile.
                tempOrder.setOrderUserAddress(orderDetailResult.getData().getDeliveryAddress().getAddress());
                tempOrder.setOrderUserContactPhone(orderDetailResult.getData().getDeliveryAddress().getMobile());
                tempOrder.setOrderRemark(order.getRemark());
                tempOrder.setTeamId(order.getLeaderId());
            }
            for(FrameworkOrderDetailPageChildVO detailVo : order.getDetailsList()){
                // Each line is looked up by its detail id in the goods table; existing lines are
                // left untouched, so a partly stored order gets only its missing lines.
                LLogisticsGoodRecord goodRecord = goodRecordDao.findOne(detailVo.getId());
                if(goodRecord != null){
                    //已存在明细不保存还是继续遍历
                    continue;
                }
                //创建订单明细清单
                goodRecord = new LLogisticsGoodRecord();
                // The status mapping matches addOrderListToLogistics: cancelled gives -1;
                // finished, waiting for pickup or picking give 1; anything else gives 0.
                if(order.getOrderStatus().intValue() == ThirdFrameworkOrderStatusEnum.CANCEL.getCode().intValue()){
                    //置为无效的订单
                    goodRecord.setGenerateStatus(-1);
                }else if(order.getOrderStatus().intValue() == ThirdFrameworkOrderStatusEnum.OVER.getCode().intValue()){
                    //已完成的订单
                    goodRecord.setGenerateStatus(1);
                }else if(order.getOrderStatus().intValue() == ThirdFrameworkOrderStatusEnum.WAIT_GET.getCode().intValue()){
                    //待提货可提货
                    goodRecord.setGenerateStatus(1);
                }else if(order.getOrderStatus().intValue() == ThirdFrameworkOrderStatusEnum.PICKING.getCode().intValue()){
                    //拣货中可提货
                    goodRecord.setGenerateStatus(1);
                }else {
                    goodRecord.setGenerateStatus(0);
                }
                //设置订单购买数量
                goodRecord.setGoodBuyNum(detailVo.getQuantity());
                //设置订单商品ID
                goodRecord.setGoodId(Long.valueOf(detailVo.getCommodityId()));
                //设置订单商品名称
                goodRecord.setGoodName(detailVo.getTitle());
                //设置规格ID
                goodRecord.setGoodNo(detailVo.getSkuId());
                // new BigDecimal(double) keeps the exact binary value of the double, so a price of
                // 0.1 becomes 0.1000000000000000055511151231257827021181583404541015625, while the
                // batch path's BigDecimal.valueOf gives 0.1. The cost price below is converted the
                // same way.
                goodRecord.setGoodPrice(new BigDecimal(detailVo.getPrice().doubleValue()));
                goodRecord.setGoodRecordId(detailVo.getId());
                goodRecord.setGoodSkuId(Long.valueOf(detailVo.getSkuId()));
                goodRecord.setGoodSkuName(detailVo.getSkuTitle());
                goodRecord.setSupplierId(Long.valueOf(detailVo.getSupplierId()));
                //设置商品成本价
                goodRecord.setGoodCostPrice(new BigDecimal(detailVo.getCostPrice().doubleValue()));
                goodRecord.setGoodThumbnail(detailVo.getPicUrl());
                //设置订单ID
                goodRecord.setOrderId(order.getId());
                goodRecord.setPayStatus(order.getPayStatus());
                goodRecord.setGenerateTime(0L);
                //设置商品是否是预售商品的状态  0:非预售 1:预售
                goodRecord.setPreGoodType(0);
                if (detailVo.getSkuType()!=null && GoodTypeEnum.ADVANCE_SALE.getCode() == detailVo.getSkuType().intValue()) {
                    goodRecord.setPreGoodType(1);
                    // A presale line without an estimated pickup time fails the whole order. The
                    // exception comes before either save, so neither lines nor the order row are
                    // written, and the caller gets the generic ApiException.
                    if (StrUtil.isEmpty(detailVo.getEstimatePickupTime())) {
                        PushUtils.dingDingMsg(getPushUrl(),"物流--订单同步子订单异常:orderId["+order.getId()+"]订单中心预计提货时间为空");
                        throw new Exception("物流--订单同步子订单异常:orderId["+order.getId()+"]订单中心预计提货时间为空");
                    }
                }
                //设置提货时间
                goodRecord.setPickUpTime(0L);
                //获取预计提货时间
                if (StrUtil.isNotEmpty(detailVo.getEstimatePickupTime())) {
                    goodRecord.setPickUpTime(DateUtil.parse(detailVo.getEstimatePickupTime(), "yyyy-MM-dd HH:mm:ss").getTime());
                }

                // Express-to-home lines get preGoodType 1 and pickup time -1, overriding any
                // estimated time parsed above.
                if (detailVo.getSkuType()!=null &&GoodTypeEnum.EXPRESS_HOME.getCode() == detailVo.getSkuType().intValue()) {
                    goodRecord.setPreGoodType(1);
                    goodRecord.setPickUpTime(-1L);
                }
                //有团购父商品时设置团购父商品ID
                if (!StringUtils.isEmpty(detailVo.getParentCommodityId())) {
                    goodRecord.setGoodGroupId(Long.valueOf(detailVo.getParentCommodityId()));
                }
                //设置团购父SKU的成本价,使用corpOriginalPrice
                goodRecord.setGoodGroupCostPrice(BigDecimal.valueOf(detailVo.getCorpOriginalPrice().doubleValue()));
                //设置商品类型
                goodRecord.setGoodType(detailVo.getBusinessType());
                //加入临时集合中
                addGoodRecords.add(goodRecord);
                //订单编号为key，明细为值
                multimap.put(order.getId(),goodRecord);
                //如果是门店单
                if(ThirdFrameworkOrderBusinessTypeEnum.REPLACE_GOOD.getCode().intValue()==goodRecord.getGoodType().intValue()){
                    //设置仓单--门店单为0
                    tempOrder.setStoreRoomId(0L);
                }
            }
            //将订单添加到物流临时订单表
            addOrders.add(tempOrder);
            //新订单时更新队长信息
            if(StrUtil.isNotEmpty(tempOrder.getOrderId())){
                // Leader fields, storage room and store are filled only for a new order; for an
                // existing order the list holds an empty order object that is never saved.
                initMainRecordData(teamIds,addOrders);
            }
            //更新/添加物流订单
            if(StrUtil.isNotEmpty(tempOrder.getOrderId())){
                // Here the order is saved before its lines, the reverse of the batch path's order,
                // and no flush is issued.
                orderDao.save(addOrders);
            }
            //更新/添加明细
            if(addGoodRecords.size()>0){
                // New lines are saved even when the order row already existed.
                goodRecordDao.save(addGoodRecords);
            }
        }catch (Exception ex){
            // Errors are logged and then raised to the caller.
            logger.error("syncOrder:",ex);
            // The original message goes only to the log; whatever the cause, the caller's
            // ApiException carries one generic text with the order id.
            throw new ApiException(CodeEnums.ERROR.getCode(),"【物流】:[参数"+orderId+"]订单同步失败");
        }
    }

    /**
     * 初始化主订单表数据
     * @param teamIds 队长id集合
     * @param addOrders 待初始化数据对象集合
     */
    public void initMainRecordData(List<String> teamIds, List<LLogisticsOrder> addOrders){
        //队长地址map
        Map<String,UserMemberHead> userMemberHeadMap = headQueryService.getHeadMap(teamIds);
        //区域编号,取值队长地址adcode,用于获取对应仓储区域信息表StoreRoomAreaId
        Map<String,Long> orderId2AdAreaIds = new HashMap<String, Long>();
        // Three chained lookups, each keyed by the previous result: leader id to head record (area
        // code), area code to storage area (store room id), store room id to store room (store
        // id). Each stage runs only if the previous one produced entries, and an order missing at
        // any stage keeps the fields it already had.
        if(userMemberHeadMap!=null&&!userMemberHeadMap.isEmpty())
        {
            for(LLogisticsOrder ord:addOrders){
                // Heads are matched by the order's teamId, which both callers set to the order's
                // leader id.
                UserMemberHead userMemberHead = userMemberHeadMap.get(ord.getTeamId());

                if(userMemberHead!=null)
                {
                    // Detail address, head number and emergency number fall back to empty strings
                    // when absent; address, mobile, real name and community are copied as they
                    // are, null included.
                    if(userMemberHead.getAddressDetail()==null)
                        ord.setTeamDetailAddress("");
                    else
                        ord.setTeamDetailAddress(userMemberHead.getAddressDetail());
                    if(userMemberHead.getHeadNum()==null)
                        ord.setTeamNo("");
                    else
                        ord.setTeamNo(userMemberHead.getHeadNum());
                    ord.setTeamAddress(userMemberHead.getAddress());
                    ord.setTeamMobile(userMemberHead.getMobile());
                    ord.setTeamName(userMemberHead.getRealName());
                    ord.setTeamSmallArea(userMemberHead.getCommunity());
                    if(userMemberHead.getEmergencyNumber()==null)
                        ord.setTeamEmergentMoblie("");
                    else
                        ord.setTeamEmergentMoblie(userMemberHead.getEmergencyNumber());
                    if(userMemberHead.getAdcode()!=null){
                        // The adcode string is parsed with Long.valueOf, so a non-numeric adcode
                        // throws NumberFormatException out of this method. In the batch path that
                        // ends in its catch; in the single-order path it becomes the generic
                        // ApiException.
                        orderId2AdAreaIds.put(ord.getOrderId(),Long.valueOf(userMemberHead.getAdcode()));
                    }
                }
            }
        }
        // The area codes go to the area query as a list, with duplicates when several orders share
        // one leader area; the returned map is keyed by area code.
        if(!orderId2AdAreaIds.isEmpty()){
            /**
             * 1，依证队长的行政编码（AdCode）获取收货的仓储区域
             */
            Map<Long, LLogisticsStoreRoomArea> storeRoomAreaMap = storeRoomAreaQueryService.getStoreRoomAreaListByAreaIds(new ArrayList<>(orderId2AdAreaIds.values()));
            //订单ID对应的仓储Id
            Map<String,Long> orderId2AdStoreRoomIds=new HashMap<String, Long>();
            if(storeRoomAreaMap!=null&&!storeRoomAreaMap.isEmpty()){
                for(LLogisticsOrder ord:addOrders){
                    LLogisticsStoreRoomArea storeRoomArea = storeRoomAreaMap.get(orderId2AdAreaIds.get(ord.getOrderId()));
                    if(storeRoomArea!=null)
                    {
                        // A storage room id that is already set is kept, so store orders, which
                        // were given 0 while being built, keep room 0. Example: a store order
                        // whose leader area maps to room 5 keeps storeRoomId 0, yet room 5 is
                        // still recorded below and its store id is copied onto the order.
                        if(ord.getStoreRoomId() == null){
                            ord.setStoreRoomId(storeRoomArea.getStoreRoomId());
                        }
                        orderId2AdStoreRoomIds.put(ord.getOrderId(),storeRoomArea.getStoreRoomId());
                    }
                }
            }
            if(!orderId2AdStoreRoomIds.isEmpty()){
                // Store ids come from the room found through the leader's area, whatever
                // storeRoomId the order itself kept.
                Map<Long, LLogisticsStoreRoom> storeRoomMap = storeRoomQueryService.getStoreRoomListByStoreRoomIds(new ArrayList<Long>(orderId2AdStoreRoomIds.values()));
                if(storeRoomMap!=null&&!storeRoomMap.isEmpty()){
                    for(LLogisticsOrder ord:addOrders){
                        LLogisticsStoreRoom storeRoom = storeRoomMap.get(orderId2AdStoreRoomIds.get(ord.getOrderId()));
                        if(storeRoom!=null)
                        {
                            ord.setStoreId(storeRoom.getStoreId());
                        }
                    }
                }
            }
        }
    }


    /**
     * 中心--订单中心--依证参数查询列表，如果失败将递归重试三次
     * @param dto 查询列表参数
     * @param tryCount 已重试次数
     */
    List<FrameworkOrderListPageMainVO> pullOrderList(FrameworkOrderListQueryDTO dto,int tryCount)
    {
        // A closed task pool returns null before any request, which the paging loop treats like an
        // empty page.
        if(!taskThreadPool.getOpened())
            return null;
        //中心--订单中心--支持订单列表
        FrameworkJsonResult<FrameworkOrderListPageVO> orderListResult = frameworkfFeignConvetService.orderQueryList(dto);
        if (orderListResult.isSuccess()) {
            // An empty result is logged and falls through to the final return null, which ends the
            // paging loop; an empty page is not retried.
            if (orderListResult.getData() == null || orderListResult.getData().getList().isEmpty()) {
                logger.info(Thread.currentThread().getName()+":同步支付成功订单数[0],请求参数["+JSON.toJSONString(dto)+"]");
            } else {
                logger.info(Thread.currentThread().getName() + ":同步支付成功订单数[" + orderListResult.getData().getList().size() + "]");
                return orderListResult.getData().getList();
            }
        }else{
            // A failed call is retried by recursion with the count raised by one. A first call
            // with tryCount 0 leads to retries at 1, 2 and 3, so a page is requested at most four
            // times before null is returned, with no delay between attempts.
            if(tryCount<3){
                List<FrameworkOrderListPageMainVO> frameworkOrderListPageMainVOS = pullOrderList(dto,tryCount+1);
                return frameworkOrderListPageMainVOS;
            }else{
                return null;
            }
        }
        // Reached only for a successful but empty response.
        return null;
    }
}
