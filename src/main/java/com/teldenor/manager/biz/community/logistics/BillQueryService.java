/*
 * Builds and reads logistics delivery bills for a store room. It offers paged and full bill
 * listings with region names, and bill generation that turns paid good records into a tree of
 * bill, driver bill, driver bill detail, team bill, user bill and team-user bill detail rows.
 * Generation first syncs paid and refunded orders and runs the team-to-driver and
 * good-to-flow-line checks. generatBill then builds the rows in memory and saves them in one
 * programmatic transaction, while generatBill2 hands the build to a stored procedure. Delivery
 * runs later on a thread pool: it calls the remote delivery service per good record and marks the
 * bill notified only when no call failed.
 */
package com.teldenor.manager.biz.community.logistics;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.feginclient.sys.param.SysParameterFeignClient;
import com.teldenor.common.biz.feginclient.third.FrameworkJsonResult;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.BillPagerQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.GeneratConfigInfoDTO;
import com.teldenor.common.biz.pojo.request.third.framework.order.OrderDeliveryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.BillVO;
import com.teldenor.common.biz.pojo.response.manager.logistics.DriverSimpleVO;
import com.teldenor.common.biz.pojo.response.manager.logistics.FlowLineStationGroupVO;
import com.teldenor.common.biz.pojo.response.manager.logistics.GeneratConfigInfoVO;
import com.teldenor.common.biz.pojo.response.sysparameter.AdcodeEntity;
import com.teldenor.common.biz.service.third.FrameworkFeignConvetService;
import com.teldenor.common.biz.utils.IdGenUtil;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.biz.community.logistics.sync.SyncOrderService;
import com.teldenor.manager.biz.community.logistics.sync.SyncRefundService;
import com.teldenor.manager.biz.community.param.SysAdcodeService;
import com.teldenor.manager.biz.community.settle.SettleService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.logistics.dao.BillDao;
import com.teldenor.manager.persistence.logistics.dao.DriverBillDao;
import com.teldenor.manager.persistence.logistics.dao.DriverBillDetailDao;
import com.teldenor.manager.persistence.logistics.dao.DriverDao;
import com.teldenor.manager.persistence.logistics.dao.DriverTeamDao;
import com.teldenor.manager.persistence.logistics.dao.FlowLineDao;
import com.teldenor.manager.persistence.logistics.dao.FlowLineStationDao;
import com.teldenor.manager.persistence.logistics.dao.GoodRecordDao;
import com.teldenor.manager.persistence.logistics.dao.OrderDao;
import com.teldenor.manager.persistence.logistics.dao.StationDao;
import com.teldenor.manager.persistence.logistics.dao.StoreRoomDao;
import com.teldenor.manager.persistence.logistics.dao.TeamBillDao;
import com.teldenor.manager.persistence.logistics.dao.TeamUserBillDetailDao;
import com.teldenor.manager.persistence.logistics.dao.UserBillDao;
import com.teldenor.manager.persistence.logistics.po.LLogisticsBill;
import com.teldenor.manager.persistence.logistics.po.LLogisticsDriver;
import com.teldenor.manager.persistence.logistics.po.LLogisticsDriverBill;
import com.teldenor.manager.persistence.logistics.po.LLogisticsDriverBillDetail;
import com.teldenor.manager.persistence.logistics.po.LLogisticsDriverTeam;
import com.teldenor.manager.persistence.logistics.po.LLogisticsFlowLine;
import com.teldenor.manager.persistence.logistics.po.LLogisticsFlowLineStation;
import com.teldenor.manager.persistence.logistics.po.LLogisticsGoodRecord;
import com.teldenor.manager.persistence.logistics.po.LLogisticsOrder;
import com.teldenor.manager.persistence.logistics.po.LLogisticsRefundRecord;
import com.teldenor.manager.persistence.logistics.po.LLogisticsStation;
import com.teldenor.manager.persistence.logistics.po.LLogisticsStoreRoom;
import com.teldenor.manager.persistence.logistics.po.LLogisticsTeamBill;
import com.teldenor.manager.persistence.logistics.po.LLogisticsTeamUserBillDetail;
import com.teldenor.manager.persistence.logistics.po.LLogisticsUserBill;
import com.teldenor.manager.persistence.sys.provincecityarea.po.SysArea;
import com.teldenor.manager.persistence.sys.provincecityarea.po.SysCity;
import com.teldenor.manager.persistence.sys.provincecityarea.po.SysProvince;
import com.teldenor.manager.scheduled.TaskThreadPool;

import java.math.BigInteger;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;

import org.hibernate.Session;
import org.hibernate.jdbc.ReturningWork;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.stereotype.Service;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.util.StopWatch;
import org.springframework.util.StringUtils;

/**
 * <p>清单信息</p>
 *
 */
@Service
public class BillQueryService {

	Logger logger = LoggerFactory.getLogger(BillQueryService.class);

    @Autowired
    private SysAdcodeService sysAdcodeService;

    @Autowired
    private BillDao billDao;

    @Autowired
    private DriverBillDao driverBillDao;

    @Autowired
    private DriverBillDetailDao driverBillDetailDao;

    @Autowired
    private StoreRoomDao storeRoomDao;

    @Autowired
    private TeamBillDao teamBillDao;

    @Autowired
    private UserBillDao userBillDao;

    @Autowired
    private TeamUserBillDetailDao teamUserBillDetailDao;

    @Autowired
    private DriverDao driverDao;

    @Autowired
    private DriverTeamDao driverTeamDao;

    @Autowired
    private FlowLineStationDao flowLineStationDao;

    @Autowired
    private FlowLineDao flowLineDao;

    @Autowired
    private StationDao stationDao;

    @Autowired
    private GoodRecordDao goodRecordDao;

    @Autowired
    private OrderDao orderDao;

    @Autowired
    private DriverQueryService driverQueryService;

    @Autowired
    private GoodRecordQueryService goodRecordQueryService;

    @Autowired
    private FlowLineStationQueryService flowLineStationQueryService;

    @Autowired
    StoreRoomUserQueryService storeRoomUserQueryService;

    /**
     * Container-managed EntityManager bound to the current transaction; used for native queries
     * such as the id seed in generatBill2 and the literal select in test.
     */
    @PersistenceContext
    private EntityManager em;

    /**
     * Factory that generatBill2 uses to open a separate EntityManager, whose Hibernate Session
     * runs the stored procedure and is closed in a finally block.
     */
    @Autowired
    private EntityManagerFactory emf;

    /**
     * Drives the programmatic transaction in generatBill through beginTrans, commit and rollback.
     */
    @Resource
    private JpaTransactionManager transactionManager;

    @Autowired
    private SysParameterFeignClient sysParameterFeignClient;

    @Autowired
    private FrameworkFeignConvetService frameworkfFeignConvetService;

    @Autowired
    private OrderService orderService;

    @Autowired
    private SyncOrderService syncOrderService;

    @Autowired
    private SyncRefundService syncRefundService;

    @Autowired
    private SettleService settleService;
    
    /**
     * Starts a transaction with REQUIRED propagation, so it joins one already active on this
     * thread or opens a new one; the returned status must be handed to commit or rollback.
     */
    TransactionStatus beginTrans() {
        DefaultTransactionDefinition def = new DefaultTransactionDefinition();
        def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return transactionManager.getTransaction(def);
    }

    void commit(TransactionStatus transactionStatus) {
        // A null status is ignored, matching rollback.
        if (transactionStatus == null) {
            return;
        }
        transactionManager.commit(transactionStatus);
    }

    void rollback(TransactionStatus transactionStatus) {
        // A null status means beginTrans never returned, so there is nothing to roll back; the
        // catch block in generatBill relies on this when beginTrans itself throws.
        if (transactionStatus == null) {
            return;
        }
        transactionManager.rollback(transactionStatus);
    }

    /**
     * 查询清单信息
     *
     * @return 单条信息实体对象
     */
    public BillVO get(final Long id) {
        // Loads one bill by primary key and copies its same-named properties into a BillVO; an
        // unknown id gives null rather than an exception. Region names are not filled here, unlike
        // in list.
        LLogisticsBill bill = billDao.findOne(id);
        if(bill == null) {
            return null;
        }
        BillVO billVO = new BillVO();
        BeanCopyUtils.copyProperties(bill, billVO);
        return billVO;
    }

    /**
     * 根据条件分页查询清单信息列表
     *
     * @return 分页清单列表
     */
    public PageModel<BillVO> list(final BillPagerQueryDTO pagerQueryDTO) {
        Sort sort=null;
        // Any sort type other than exactly "desc" sorts ascending.
        Sort.Direction sortDir= pagerQueryDTO.getSortType().equals("desc")?Sort.Direction.DESC:Sort.Direction.ASC;
        // When the caller kept the default sort name, the DTO is changed in place to sort by
        // billId, so the same DTO object carries billId afterwards.
        if(pagerQueryDTO.isDefaultSortName()){
            pagerQueryDTO.setSortName("billId");
        }
        sort=new Sort(sortDir, pagerQueryDTO.getSortName());
        // The specification collects the filters as predicates and ANDs them together. The page
        // request below turns the 1-based currentPage into Spring Data's 0-based index, so page 1
        // asks for index 0.
        Page<LLogisticsBill> pagerData = billDao.findAll((root, criteriaQuery, criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();
            // Only rows with isDeleteTime 0 are listed, which is the value generatBill writes for
            // new bills.
            predicates.add(criteriaBuilder.equal(root.get("isDeleteTime"), 0));

            if(pagerQueryDTO.getStoreId()!=null&& pagerQueryDTO.getStoreId()>0){
                predicates.add(criteriaBuilder.equal(root.get("billStoreId"), pagerQueryDTO.getStoreId()));
            }
            // An explicit store room id above zero wins. Otherwise the list is limited to the
            // store rooms linked to the calling app and user; if that lookup returns null, no
            // store room filter is added at all.
            if(pagerQueryDTO.getStoreRoomId()!=null&& pagerQueryDTO.getStoreRoomId()>0){
                predicates.add(criteriaBuilder.equal(root.get("billStoreRoomId"), pagerQueryDTO.getStoreRoomId()));
            }else{
                List<Long> storeRoomIds = storeRoomUserQueryService.getStoreRoomIdsByUserId(pagerQueryDTO.getAppId(), pagerQueryDTO.getUserId());
                if(storeRoomIds!=null){
                    CriteriaBuilder.In<Long> in = criteriaBuilder.in(root.get("billStoreRoomId"));
                    for(Long sid:storeRoomIds){
                        in.value(sid);
                    }
                    predicates.add(in);
                }
            }

            // The createTime range applies only when both ends are given, and between includes
            // both ends.
            if (pagerQueryDTO.getBeginTime() != null && pagerQueryDTO.getEndTime() != null) {
                predicates.add(criteriaBuilder.between(root.get("createTime"), pagerQueryDTO.getBeginTime(), pagerQueryDTO.getEndTime()));
            }
            // The area id is resolved through the remote parameter service into province, city and
            // district codes, and each non-empty code becomes an exact match on the bill's numeric
            // region column. If the call reports failure, the area filter is skipped and the query
            // runs without it.
            if(pagerQueryDTO.getAreaId() != null) {
                GetByIdDTO dto = new GetByIdDTO();
                dto.setId(pagerQueryDTO.getAreaId());
                JsonResult<AdcodeEntity> result = sysParameterFeignClient.getAdcodeDetail(dto);
                if (result.isSuccess()) {
                    if (!StringUtils.isEmpty(result.getData().getProvinceCode())) {
                        // The codes arrive as strings and are parsed with Long.valueOf, so a
                        // non-numeric code throws NumberFormatException out of the query.
                        predicates.add(criteriaBuilder.equal(root.get("billProvince"), Long.valueOf(result.getData().getProvinceCode())));
                    }
                    if (!StringUtils.isEmpty(result.getData().getCityCode())) {
                        predicates.add(criteriaBuilder.equal(root.get("billCity"), Long.valueOf(result.getData().getCityCode())));
                    }
                    if (!StringUtils.isEmpty(result.getData().getDistrictCode())) {
                        predicates.add(criteriaBuilder.equal(root.get("billArea"), Long.valueOf(result.getData().getDistrictCode())));
                    }
                }
            }
            if(!StringUtils.isEmpty(pagerQueryDTO.getBillName())){
                // Substring match: the name is wrapped in % on both sides.
                predicates.add(criteriaBuilder.like(root.get("billName"), "%" + pagerQueryDTO.getBillName() + "%"));
            }

            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
        }, new PageRequest(pagerQueryDTO.getCurrentPage() - 1, pagerQueryDTO.getPageSize(),sort));

        List<BillVO> dataList = null;
        // Region ids of the page are gathered first, so the names come from three batched lookups
        // rather than one per bill.
        if(pagerData.getContent()!=null&&!pagerData.getContent().isEmpty()){
            List<Long> proIds = new ArrayList<>();
            List<Long> cityIds = new ArrayList<>();
            List<Long> areaIds = new ArrayList<>();
            for(LLogisticsBill bill:pagerData.getContent()){
                if(bill.getBillProvince()!=null){
                    proIds.add(bill.getBillProvince());
                }
                if(bill.getBillCity()!=null){
                    cityIds.add(bill.getBillCity());
                }
                if(bill.getBillArea()!=null){
                    areaIds.add(bill.getBillArea());
                }
            }
            Map<Long, SysProvince> provinceMap = sysAdcodeService.getProvinceMap(proIds);
            Map<Long, SysCity> cityMap = sysAdcodeService.getCityMap(cityIds);
            Map<Long, SysArea> areaMap = sysAdcodeService.getAreaMap(areaIds);
            // Lists.transform returns a view over the page content, so each BillVO is built when
            // its element is read. A region name stays null when its id is missing from the lookup
            // map.
            dataList = Lists.transform(pagerData.getContent(), bill -> {
                BillVO vo = new BillVO();
                BeanCopyUtils.copyProperties(bill,vo);
                if(provinceMap.containsKey(bill.getBillProvince())){
                    vo.setBillProvinceName(provinceMap.get(bill.getBillProvince()).getProvince());
                }
                if(cityMap.containsKey(bill.getBillCity())){
                    vo.setBillCityName(cityMap.get(bill.getBillCity()).getCity());
                }
                if(areaMap.containsKey(bill.getBillArea())){
                    vo.setBillAreaName(areaMap.get(bill.getBillArea()).getArea());
                }
                return vo;
            });
        }else{
            dataList = new ArrayList<>();
        }

        PageModel<BillVO> pagerResult = new PageModel<BillVO>();
        pagerResult.setList(dataList);
        pagerResult.setCurrentPage(pagerQueryDTO.getCurrentPage());
        pagerResult.setPageSize(pagerQueryDTO.getPageSize());
        pagerResult.setTotalCount((int)pagerData.getTotalElements());
        // The total is narrowed to int, and the page count rounds up. For example, 45 rows with
        // page size 10 give 45/10 = 4, and the remainder 5 adds one page, so 5 pages.
        int totalPage=pagerResult.getTotalCount()/pagerResult.getPageSize();
        if(pagerResult.getTotalCount()%pagerResult.getPageSize()>0){
            totalPage++;
        }
        pagerResult.setTotalPage(totalPage);
        return pagerResult;
    }

    /**
     * Applies the same store and store room filters as list, but no time, area or name filter, no
     * paging and no region names. Returns every matching bill sorted by the requested field, or an
     * empty list.
     */
    public List<BillVO> AllList(final BillPagerQueryDTO queryDTO){
        Sort sort=null;
        Sort.Direction sortDir= queryDTO.getSortType().equals("desc")?Sort.Direction.DESC:Sort.Direction.ASC;
        if(queryDTO.isDefaultSortName()){
            queryDTO.setSortName("billId");
        }
        sort=new Sort(sortDir, queryDTO.getSortName());
        List<LLogisticsBill> bills = billDao.findAll((root, criteriaQuery, criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();
            predicates.add(criteriaBuilder.equal(root.get("isDeleteTime"), 0));
            if(queryDTO.getStoreId()!=null&& queryDTO.getStoreId()>0){
                predicates.add(criteriaBuilder.equal(root.get("billStoreId"), queryDTO.getStoreId()));
            }
            if(queryDTO.getStoreRoomId()!=null&& queryDTO.getStoreRoomId()>0){
                predicates.add(criteriaBuilder.equal(root.get("billStoreRoomId"), queryDTO.getStoreRoomId()));
            }else{
                List<Long> storeRoomIds = storeRoomUserQueryService.getStoreRoomIdsByUserId(queryDTO.getAppId(), queryDTO.getUserId());
                if(storeRoomIds!=null){
                    CriteriaBuilder.In<Long> in = criteriaBuilder.in(root.get("billStoreRoomId"));
                    for(Long sid:storeRoomIds){
                        in.value(sid);
                    }
                    predicates.add(in);
                }
            }
            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
        },  sort);

        List<BillVO> dataList = null;
        if(bills!=null&&!bills.isEmpty()){
            dataList = Lists.transform(bills, bill -> {
                BillVO vo = new BillVO();
                BeanCopyUtils.copyProperties(bill,vo);
                return vo;
            });
        }else{
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    /**
     * Gathers the two choice lists a user needs before generating: the drivers and the flow line
     * station groups for the DTO, each from its own query service.
     */
    public GeneratConfigInfoVO getAllGeneratConfigInfo(GeneratConfigInfoDTO dto){
        List<DriverSimpleVO> driverList = driverQueryService.getGeneratConfigDriverList(dto);
        List<FlowLineStationGroupVO> flowLineStationGroupVOList = flowLineStationQueryService.getGeneratConfigFlowLineGroupList(dto);
        GeneratConfigInfoVO generatConfigInfoVO = new GeneratConfigInfoVO();
        generatConfigInfoVO.setDriverList(driverList);
        generatConfigInfoVO.setFlowLineStationGroupList(flowLineStationGroupVOList);
        return generatConfigInfoVO;
    }

    /**
     * Generates bills in memory, then saves them. Steps one to four sync orders and run the
     * assignment checks. Step five loads drivers, their team links, the selected good records and
     * the refunds, then builds one bill per driver that has at least one team with orders. Rows
     * are written only after the whole tree is built, so an ApiException during building leaves
     * nothing written. Returns the saved bills, or null when a non-ApiException occurs inside the
     * transaction.
     */
    public List<LLogisticsBill> generatBill(final GeneratConfigInfoDTO dto, final String userId) {

        // One StopWatch serves every step, so start and stop calls must alternate;
        // getLastTaskTimeMillis reports only the step just stopped.
        StopWatch watch = new StopWatch();
        watch.start();
        logger.info("【1】同步支付成功订单....");
        syncOrderService.syncPaySuccessOrder(null, null);
        watch.stop();
        logger.info("【1】同步支付成功订单耗时["+ watch.getLastTaskTimeMillis()+"]ms");

        watch.start();
        logger.info("【2】同步售后订单....");
        syncRefundService.syncRefundOrder(null);
        watch.stop();
        logger.info("【2】同步售后订单耗时["+ watch.getLastTaskTimeMillis()+"]ms");

        watch.start();
        logger.info("【3】检测团长是否分配到线路....");
        driverQueryService.checkTeamIsAllAllowToDriver(dto);
        watch.stop();
        logger.info("【3】检测团长是否分配到线路耗时["+ watch.getLastTaskTimeMillis()+"]ms");

        watch.start();
        logger.info("【4】销售商品是否都已设置分拣线水线....");
        flowLineStationQueryService.checkGoodIsAllAllowToFlowLine(dto);
        watch.stop();
        logger.info("【4】销售商品是否都已设置分拣线水线耗时["+ watch.getLastTaskTimeMillis()+"]ms");

        watch.start();
        logger.info("【5】初始化生成元数据....");
        // Drivers and their team links are loaded for the chosen driver ids; goods come from the
        // good record service, filtered by the DTO's store room, pay window and drivers.
        List<LLogisticsDriver> drivers = driverDao.findAll(dto.getDriverIds());
        List<LLogisticsDriverTeam> driverTeams = driverTeamDao.getDriverTeamListByDriverIds(dto.getDriverIds());
        List<LLogisticsGoodRecord> goodRecords = goodRecordQueryService.getGoodListByStoreRoomIdAndPayTimeAndDriverIds(dto);
        // No candidate good records at all ends the run before any refund or order lookup.
        if(goodRecords.isEmpty()){
            throw new ApiException(-1, "没有可以生成的订单数据");
        }
        List<LLogisticsRefundRecord> refundRecords = orderService.getGeneratRefundOrderList(dto.getBeginTime(),dto.getEndTime(),dto.getDriverIds());
        Multimap<String, LLogisticsGoodRecord> multimap = HashMultimap.create();
        List<String> refundGoodRecordIds = new ArrayList<String>();
        boolean isEmptyGeneratRecord = true;
        // Refund records carry the order detail id, which is compared with good record ids below,
        // so a refunded good is recognised by that id.
        if(refundRecords!=null&&!refundRecords.isEmpty()){
            for(LLogisticsRefundRecord refundRecord:refundRecords) {
                refundGoodRecordIds.add(refundRecord.getOrderDetailId());
            }
        }
        List<String> goodRecordIds = new ArrayList<String>();
        // Each good is either set aside as refunded, with its id kept for the status update in the
        // transaction, or grouped under its order id. The flag flips as soon as one non-refunded
        // good exists. Example: goods A, B and C with A refunded leave multimap holding B and C,
        // and goodRecordIds holding A.
        for(LLogisticsGoodRecord good:goodRecords){
            if(refundGoodRecordIds.contains(good.getGoodRecordId())){
                //指定生成里面存在退款的订单中记录
                goodRecordIds.add(good.getGoodRecordId());
                continue;
            }
            isEmptyGeneratRecord = false;
            multimap.put(good.getOrderId(), good);
        }
        // If every good was refunded, nothing can be generated, and the same message as for empty
        // input is reported.
        if(isEmptyGeneratRecord){
            throw new ApiException(-1, "没有可以生成的订单数据");
        }
        // Orders for the window and drivers, the store room and its flow line stations are loaded
        // once and indexed below.
        List<LLogisticsOrder> orderList = orderService.getGeneratOrderList(dto.getStoreRoomId(), dto.getBeginTime(),dto.getEndTime() , dto.getDriverIds());
        LLogisticsStoreRoom storeRoom = storeRoomDao.findOne(dto.getStoreRoomId());
        List<LLogisticsFlowLineStation> flowLineStations = flowLineStationDao.getFlowLineStationListByStoreRoomId(dto.getStoreRoomId());

        Map<Long, LLogisticsFlowLineStation> goodRecordId2FlowLineStationMap = new HashMap<>();
        List<Long> flowLineIds = new ArrayList<>();
        List<Long> stationIds = new ArrayList<>();

        // Flow line stations are keyed by good SKU id, despite the map's name, and a later station
        // with the same SKU replaces an earlier one. Flow line and station ids are collected for
        // two batch loads.
        for(LLogisticsFlowLineStation flowLineStation:flowLineStations) {
            goodRecordId2FlowLineStationMap.put(flowLineStation.getGoodSkuId(), flowLineStation);
            flowLineIds.add(flowLineStation.getFlowLineId());
            stationIds.add(flowLineStation.getStationId());
        }
        List<LLogisticsFlowLine> flowLines = flowLineDao.findAll(flowLineIds);
        List<LLogisticsStation> stations = stationDao.findAll(stationIds);

        Map<Long, LLogisticsFlowLine> flowLineMap = new HashMap<>();
        Map<Long, LLogisticsStation> stationMap = new HashMap<>();
        for(LLogisticsFlowLine flowLine : flowLines) {
            flowLineMap.put(flowLine.getFlowLineId(), flowLine);
        }
        for(LLogisticsStation station:stations) {
            stationMap.put(station.getStationId(), station);
        }

        // The bill date text is built from the DTO window in the server's default time zone, as
        // two yyyy-MM-dd HH:mm values joined by " -- ".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.setTimeInMillis(dto.getBeginTime());
        String beginDateString = format.format(tempCalendar.getTime());
        tempCalendar.setTimeInMillis(dto.getEndTime());
        String endDateString = format.format(tempCalendar.getTime());

        // Three indexes drive the build loop: teams per driver id, orders per team id, and for
        // each team a multimap of orders per ordering user.
        Multimap<Long, LLogisticsDriverTeam> multimap1 = HashMultimap.create();
        ArrayListMultimap<String, LLogisticsOrder> teamId2OrderMap = ArrayListMultimap.create();
        Map<String, ArrayListMultimap<String, LLogisticsOrder>> userId2OrderMap = new HashMap<>();
        ArrayListMultimap<String, LLogisticsOrder> tempOrderMaps = null;
        for(LLogisticsDriverTeam driverTeam : driverTeams) {
            multimap1.put(driverTeam.getDriverId(), driverTeam);
        }
        //查到有商品数据的订单
        for(LLogisticsOrder logisticsOrder: orderList) {
            // An order with no non-refunded selected goods has no entry in multimap and is left
            // out of every index.
            if(!multimap.containsKey(logisticsOrder.getOrderId())){
                continue;
            }
            teamId2OrderMap.put(logisticsOrder.getTeamId(), logisticsOrder);
            tempOrderMaps = userId2OrderMap.get(logisticsOrder.getTeamId());
            if(tempOrderMaps == null) {
                tempOrderMaps = ArrayListMultimap.create();
                userId2OrderMap.put(logisticsOrder.getTeamId(), tempOrderMaps);
            }
            tempOrderMaps.put(logisticsOrder.getOrderUserId(), logisticsOrder);
        }
        Collection<LLogisticsDriverTeam> driverTeamList = null;
        List<LLogisticsOrder> teamOrderList = null;
        List<LLogisticsOrder> userOrderList = null;
        Collection<LLogisticsGoodRecord> teamGoodList = null;
        LLogisticsOrder tempOrderInfo = null;
        List<LLogisticsBill> bills = new ArrayList<>();
        List<LLogisticsDriverBill> driverBills = new ArrayList<>();
        List<LLogisticsDriverBillDetail> driverBillDetails = new ArrayList<>();
        List<LLogisticsTeamBill> teamBills = new ArrayList<>();
        List<LLogisticsUserBill> userBills = new ArrayList<>();
        List<LLogisticsTeamUserBillDetail> teamUserBillDetails = new ArrayList<>();

        LLogisticsBill bill = null;
        LLogisticsDriverBill driverBill = null;
        LLogisticsDriverBillDetail driverBillDetail = null;
        LLogisticsTeamBill teamBill = null;
        LLogisticsUserBill userBill = null;
        LLogisticsTeamUserBillDetail teamUserBillDetail = null;

        LLogisticsFlowLineStation flowLineStation = null;
        LLogisticsFlowLine tempFlowLine = null;
        LLogisticsStation tempStation = null;
        int totalTeamCount = -1;
        Long billId = null;
        // For each driver, a fresh random id serves as both bill id and driver bill id;
        // doBillDelivery relies on the two being equal when it looks up team bills.
        for(LLogisticsDriver driver : drivers ) {
            totalTeamCount = 0;
            billId = IdGenUtil.getInstance().getRandomId();

            bill = new LLogisticsBill();
            bill.setIsNoticeSuess(0);
            bill.setBillArea(storeRoom.getStoreRoomArea());
            bill.setBillCity(storeRoom.getStoreRoomCity());
            bill.setBillDate(beginDateString +" -- " + endDateString);
            bill.setBillId(billId);
            bill.setBillStoreId(storeRoom.getStoreId());
            // The name comes from the DTO's template, with the month, day and driver name
            // substituted.
            bill.setBillName(getBillName(dto.getBillNameFormat(), driver.getDriverName()));
            bill.setBillProvince(storeRoom.getStoreRoomProvince());
            bill.setBillRemark("");
            bill.setBillStoreRoomId(dto.getStoreRoomId());
            bill.setBillType(1);
            bill.setCreateTime(System.currentTimeMillis());
            bill.setCreateUserId(userId);
            bill.setIsDeleteTime(0L);
            bill.setUpdateTime(0L);
            bill.setOperatorUserId(userId);

            driverBill = new LLogisticsDriverBill();
            driverBill.setBillId(billId);
            driverBill.setDriverBillId(billId);
            driverBill.setCreateTime(System.currentTimeMillis());
            driverBill.setDriverArea(driver.getDriverArea());
            driverBill.setDriverCity(driver.getDriverCity());
            driverBill.setDriverLineName(driver.getDriverLineName());
            driverBill.setDriverMobile(driver.getDriverMobile());
            driverBill.setDriverName(driver.getDriverName());
            driverBill.setDriverNo(driver.getDriverNo());
            driverBill.setDriverPhone(driver.getDriverPhone());
            driverBill.setDriverProvince(driver.getDriverProvince());
            driverBill.setDriverUserId(driver.getDriverUserId());
            driverBill.setFinishTeamCount(0);
            driverBill.setTotalTeamCount(0);
            driverBill.setStoreRoomId(dto.getStoreRoomId());
            driverBill.setStoreId(storeRoom.getStoreId());

            driverTeamList = multimap1.get(driver.getDriverId());
            // Teams with no remaining orders are skipped. They get no detail, team bill or user
            // bills, and they do not count toward totalTeamCount.
            for(LLogisticsDriverTeam dt : driverTeamList) {
                teamOrderList = teamId2OrderMap.get(dt.getTeamId());
                if(teamOrderList == null || teamOrderList.isEmpty()) {
                    continue;
                }
                // The driver bill detail and the team bill share the team bill id drawn here,
                // which links the two one to one.
                driverBillDetail = new LLogisticsDriverBillDetail();
                driverBillDetail.setDeliveryStatus(0);
                driverBillDetail.setDeliveryTime(0L);
                driverBillDetail.setDriverBillDetailId(IdGenUtil.getInstance().getRandomId());
                driverBillDetail.setDriverBillId(driverBill.getDriverBillId());
                driverBillDetail.setTeamBillId(IdGenUtil.getInstance().getRandomId());
                driverBillDetails.add(driverBillDetail);

                teamBill = new LLogisticsTeamBill();
                teamBill.setConfirmStatus(0);
                teamBill.setConfirmTime(0L);
                teamBill.setCreateTime(System.currentTimeMillis());
                teamBill.setDriverBillDetailId(driverBillDetail.getDriverBillDetailId());
                teamBill.setDriverBillId(driverBillDetail.getDriverBillId());
                teamBill.setTeamBillId(driverBillDetail.getTeamBillId());
                teamBill.setTeamId(dt.getTeamId());
                // Team name, area, address and mobile are taken from the team's first order; the
                // other orders' values are not read.
                tempOrderInfo = teamOrderList.get(0);
                teamBill.setTeamName(tempOrderInfo.getTeamName());
                teamBill.setTeamSmallArea(tempOrderInfo.getTeamSmallArea());
                teamBill.setTeamAddress(tempOrderInfo.getTeamAddress());
                teamBill.setTeamMoblie(tempOrderInfo.getTeamMobile());
                teamBills.add(teamBill);
                totalTeamCount++;

                // This map is present whenever the team has orders, because each order added to
                // teamId2OrderMap was added to userId2OrderMap in the same loop step.
                tempOrderMaps = userId2OrderMap.get(dt.getTeamId());
                for(String userId2 : tempOrderMaps.keySet()) {
                    userOrderList = tempOrderMaps.get(userId2);
                    // User name and contact phone come from the user's first order within this
                    // team.
                    tempOrderInfo = userOrderList.get(0);
                    userBill = new LLogisticsUserBill();
                    userBill.setConfirmStatus(0);
                    userBill.setConfirmTime(0L);
                    userBill.setCreateTime(System.currentTimeMillis());
                    userBill.setDriverBillId(driverBill.getDriverBillId());
                    userBill.setTeamBillId(teamBill.getTeamBillId());
                    userBill.setTeamId(teamBill.getTeamId());
                    userBill.setUserBillId(IdGenUtil.getInstance().getRandomId());
                    userBill.setUserContactPhone(tempOrderInfo.getOrderUserContactPhone());
                    userBill.setUserId(userId2);
                    userBill.setUserName(tempOrderInfo.getOrderUserName());
                    userBills.add(userBill);

                    // One detail row is made per good record of each of the user's orders. It
                    // places the good on its flow line and station and carries the flow line,
                    // station and team sort values.
                    for(LLogisticsOrder teamOrder : userOrderList) {
                        teamGoodList = multimap.get(teamOrder.getOrderId());
                        for(LLogisticsGoodRecord goodRecord : teamGoodList) {
                            flowLineStation = goodRecordId2FlowLineStationMap.get(goodRecord.getGoodSkuId());
                            // A good whose SKU has no flow line station stops the whole run with
                            // code -2; nothing has been written yet, because saving happens later.
                            if(flowLineStation == null) {
                                throw new ApiException(-2, goodRecord.getGoodName()+"[" + JSON.toJSONString(goodRecord) + "]未配置流水线工位");
                            }
                            tempFlowLine = flowLineMap.get(flowLineStation.getFlowLineId());
                            tempStation = stationMap.get(flowLineStation.getStationId());
                            teamUserBillDetail = new LLogisticsTeamUserBillDetail();
                            teamUserBillDetail.setFlowLineName(tempFlowLine.getFlowLineName());
                            teamUserBillDetail.setFlowLineNo(tempFlowLine.getFlowLineNo());
                            teamUserBillDetail.setGoodRecordId(goodRecord.getGoodRecordId());
                            teamUserBillDetail.setStationNo(tempStation.getStationNo());
                            teamUserBillDetail.setStationUserName(tempStation.getStationUserName());
                            teamUserBillDetail.setTeamBillId(teamBill.getTeamBillId());
                            teamUserBillDetail.setUserBillId(userBill.getUserBillId());
                            teamUserBillDetail.setStationSort(tempStation.getStationSort());
                            teamUserBillDetail.setFlowLineSort(tempFlowLine.getFlowLineSort());
                            teamUserBillDetail.setTeamSort(dt.getSort());
                            teamUserBillDetail.setDriverBillId(driverBill.getDriverBillId());
                            teamUserBillDetails.add(teamUserBillDetail);
                        }
                    }
                }
            }

            // A driver with no team orders produces neither a bill nor a driver bill, though its
            // random id was already drawn.
            if(totalTeamCount >0) {
                bills.add(bill);
                driverBill.setTotalTeamCount(totalTeamCount);
                driverBills.add(driverBill);
            }
        }

        TransactionStatus transactionStatus = null;
        try {
            // Everything below runs in one transaction: goods are marked generated, refunded goods
            // are marked, and then parents are saved before children.
            transactionStatus = beginTrans();
            //更新记录为已生成
            int rowcount = goodRecordQueryService.updateGoodGenerateByStoreRoomIdAndPayTimeAndDriverIds(dto);
            // The update count must equal the number of goods loaded earlier, including those set
            // aside as refunded. A difference means the records changed since they were read, and
            // the ApiException rolls everything back; for example, 120 loaded but 118 updated
            // aborts the run.
            if(rowcount != goodRecords.size()) {
                throw new ApiException(-1, "生成失败,生成记录发生变更[预生成记录数:"+ goodRecords.size() +",生成后记录数:"+ rowcount +"]");
            } else {
                logger.info("生成有效记录数:" + rowcount);
            }

            //更新售后单
            if(!goodRecordIds.isEmpty()) {
                // Refunded goods set aside earlier get status -1, after the generated update has
                // run.
                goodRecordQueryService.updateGoodRecordStatus(-1, goodRecordIds);
            }
            logger.info("更新售后数:" + goodRecordIds.size());

            billDao.save(bills);
            driverBillDao.save(driverBills);
            driverBillDetailDao.save(driverBillDetails);
            teamBillDao.save(teamBills);
            userBillDao.save(userBills);
            teamUserBillDetailDao.save(teamUserBillDetails);

            // Flushing each repository before commit sends the inserts while the transaction is
            // still open, so a failing insert lands in the catch and is rolled back.
            billDao.flush();
            driverBillDao.flush();
            driverBillDetailDao.flush();
            teamBillDao.flush();
            userBillDao.flush();
            teamUserBillDetailDao.flush();
            commit(transactionStatus);
        } catch (Exception ex) {
            // Any failure rolls back. ApiExceptions go back to the caller, while other errors are
            // only logged and turn into a null result.
            rollback(transactionStatus);
            if(ex instanceof ApiException){
                throw ex;
            }
            logger.error("generatBill",ex);
            return null;
        }
        return bills;
    }

    /**
     * Runs the same sync and check steps as generatBill, then leaves the build to the stored
     * procedure sp_generatBill on a separate Hibernate Session. Returns the store room's bills
     * waiting for delivery, which is not limited to the ones just generated. Returns null after a
     * non-ApiException failure.
     */
    public List<LLogisticsBill> generatBill2(final GeneratConfigInfoDTO dto, final String userId) {

        StopWatch watch = new StopWatch();
        watch.start();
        logger.info("【1】同步支付成功订单....");
        syncOrderService.syncPaySuccessOrder(null, null);
        watch.stop();
        logger.info("【1】同步支付成功订单耗时["+ watch.getLastTaskTimeMillis()+"]ms");

        watch.start();
        logger.info("【2】同步售后订单....");
        syncRefundService.syncRefundOrder(null);
        watch.stop();
        logger.info("【2】同步售后订单耗时["+ watch.getLastTaskTimeMillis()+"]ms");

        watch.start();
        logger.info("【3】检测团长是否分配到线路....");
        driverQueryService.checkTeamIsAllAllowToDriver(dto);
        watch.stop();
        logger.info("【3】检测团长是否分配到线路耗时["+ watch.getLastTaskTimeMillis()+"]ms");

        watch.start();
        logger.info("【4】销售商品是否都已设置分拣线水线....");
        flowLineStationQueryService.checkGoodIsAllAllowToFlowLine(dto);
        watch.stop();
        logger.info("【4】销售商品是否都已设置分拣线水线耗时["+ watch.getLastTaskTimeMillis()+"]ms");

        watch.start();
        logger.info("【5】执行生成....");

        // The database function newId supplies a starting id, which is passed to the procedure as
        // its seventh parameter; the driver returns it as a BigInteger.
        Query listQuery = em.createNativeQuery("select newId()");

        List<BigInteger> listResult = listQuery.getResultList();
        Long startId = listResult.get(0).longValue();

        // Driver ids are joined with commas for the procedure's fourth parameter, so ids 3, 8 and
        // 12 become "3,8,12".
        StringBuilder dirverIds = new StringBuilder();
        for(int i=0;i< dto.getDriverIds().size();i++) {
            if(dirverIds.length()>0){
                dirverIds.append(",");
            }
            dirverIds.append(dto.getDriverIds().get(i));
        }
        // The Session comes from a new EntityManager taken from the factory, not the shared one,
        // and it is closed in finally whatever the outcome.
        Session session = emf.createEntityManager().unwrap(Session.class);
        try {
            String result = session.doReturningWork(new ReturningWork<String>() {
                @Override
                public String execute(Connection systemConn) throws SQLException {
                    // Parameters 1 to 10 are inputs taken from the DTO, the caller's user id and
                    // the seed id. Parameter 11 is a CHAR output, read back after execute as the
                    // procedure's status text.
                    try (CallableStatement cs = systemConn.prepareCall("{call sp_generatBill(?,?,?,?,?,?,?,?,?,?,?)}")) {
                        cs.setLong(1, dto.getStoreRoomId());
                        cs.setLong(2, dto.getBeginTime());
                        cs.setLong(3, dto.getEndTime());
                        cs.setString(4, dirverIds.toString());
                        cs.setString(5, userId);
                        cs.setString(6, dto.getBillNameFormat());
                        cs.setLong(7, startId);
                        cs.setLong(8,dto.getPickUpBeginTime());
                        cs.setLong(9,dto.getPickUpEndTime());
                        cs.setInt(10,dto.getPreGoodType());
                        cs.registerOutParameter(11, Types.CHAR);
                        cs.execute();
                        String returnResult = cs.getString(11);
                        logger.info("generatBill2:" + returnResult);
                        return returnResult;
                    }
                }
            });
            logger.error("生成清单结果:storeRoomId:{}:beginTime:{}:endTime:{}:dirverIds:{}:userId:{}:billNameFormat:{}:7:{}:8:{}:9:{}:10:{}:result:{}",dto.getStoreRoomId(),dto.getBeginTime(),  dto.getEndTime(), dirverIds.toString(),userId,dto.getBillNameFormat(),startId,dto.getPickUpBeginTime(),dto.getPickUpEndTime(),dto.getPreGoodType(),result);

            // Only the exact text "success" counts; null or any other value is logged and turned
            // into ApiException -2.
            if(result==null ||  !"success".equals(result.toString())){
                logger.error("生成清单失败:msg:{}", result);
                throw new ApiException(-2, "生成清单失败");
            }
            watch.stop();
            logger.info("生成完成耗时:【5】生成完成耗时["+ watch.getLastTaskTimeMillis()+"]ms");
            // After success, the result is re-read from the bill table through the repository
            // rather than taken from the procedure.
            List<LLogisticsBill> lLogisticsBillList =  billDao.getBillWaitDeliveryListByStoreRoomId(dto.getStoreRoomId());
            logger.info("生成清单完成:lLogisticsBillList:{}", JSON.toJSONString(lLogisticsBillList));
            return lLogisticsBillList;
        }catch (Exception ex){
            logger.error("生成清单失败:generatBill2", ex);
            // ApiExceptions reach the caller; any other exception is logged and printed, and the
            // method falls through to return null.
            if(ex instanceof ApiException){
                throw (ApiException) ex;
            }
            ex.printStackTrace();
        }finally {
            session.close();
        }
        return null;
    }


    /**
     * Passes straight through to the repository query for bills still waiting for delivery.
     */
    public List<LLogisticsBill> getBillWaitDeliveryList() {
        return billDao.getBillWaitDeliveryList();
    }

    /**
     * Queues doBillDelivery on the shared thread pool and returns true at once, so the result only
     * says the task was queued. Delivery failures show up in the logs and in the bill's notice
     * flag.
     */
    public boolean billDelivery(final Long billId) {
        //交给线程池异步处理发货通知
        TaskThreadPool.threadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                doBillDelivery(billId);
            }
        });
        return true;
    }

    /**
     * Notifies the remote order service of delivery for the good records on the bill's team bills,
     * retrying failures. It then updates order status for the records whose calls went through.
     * The bill id is used as the driver bill id to find the team bills, which matches generatBill
     * giving both the same value.
     */
    void doBillDelivery(final Long billId) {
        OrderDeliveryDTO orderDeliveryDTO = null;
        LLogisticsBill bill = billDao.findOne(billId);
        if(bill == null) {
            return;
        }
        List<LLogisticsTeamBill> teamBills = teamBillDao.getTeamBillByDriverBillId(billId);
        List<Long> ids = new ArrayList<>();
        for(LLogisticsTeamBill teamBill : teamBills) {
            ids.add(teamBill.getTeamBillId());
        }
        // 没有团长清单（如手工添加的清单）时不查明细，免得 in () 为空
        List<LLogisticsTeamUserBillDetail> details = ids.isEmpty() ? new ArrayList<>() : teamUserBillDetailDao.getTeamUserBillDetailListByTeamDetailBillIds(ids);
        List<String> orderDetailIds = new ArrayList<>();
        for(LLogisticsTeamUserBillDetail billDetail : details) {
            orderDetailIds.add(billDetail.getGoodRecordId());
        }
        // Good records are loaded by the ids found in the details; an id with no record is simply
        // absent from the result.
        List<LLogisticsGoodRecord> goodRecords = goodRecordDao.findAll(orderDetailIds);
        FrameworkJsonResult<String> result = null;
        int tryCount = 0, maxCount = 2;
        List<String> failedIds = new ArrayList<>();
        // The delivery call is keyed by order id, so an order with several good records on the
        // bill is sent once per record.
        for(LLogisticsGoodRecord good : goodRecords) {
            tryCount = 0;
            orderDeliveryDTO = new OrderDeliveryDTO();
            orderDeliveryDTO.setOrderId(good.getOrderId());
            result = frameworkfFeignConvetService.delivery(orderDeliveryDTO);
            logger.info("frameworkfFeignConvetService:delivery:orderDeliveryDTO:{}:result:{}", JSON.toJSONString(orderDeliveryDTO), JSON.toJSONString(result));
            // Code "0" means success. The loop retries while tryCount is 0, 1 or 2, so a failing
            // order gets one first call plus three retries, four calls in all, before its good
            // record is marked failed.
            while(!"0".equals(result.getCode()) && tryCount <= maxCount) {
                tryCount++;
                result = frameworkfFeignConvetService.delivery(orderDeliveryDTO);
                logger.error("frameworkfFeignConvetService:delivery:orderDeliveryDTO:{}:result:{}", JSON.toJSONString(orderDeliveryDTO), JSON.toJSONString(result));
            }
            if(!"0".equals(result.getCode())) {
                failedIds.add(good.getGoodRecordId());
            }
        }
        //更新订单状态
        orderDetailIds.removeAll(failedIds);
        settleService.updateOrderStatusByIds(orderDetailIds);
        // Any failure leaves the notice flag unchanged, so the bill is not marked notified,
        // although the successful records were already updated above.
        if(!failedIds.isEmpty()) {
            logger.error("doBillDelivery:billId:{}:failedIds:{}", billId, JSON.toJSONString(failedIds));
            return;
        }
        // Only a run with no failed record sets the notice flag to 1 and saves the bill.
        bill.setIsNoticeSuess(1);
        logger.info("doBillDelivery:bill{}", JSON.toJSONString(bill));
        billDao.saveAndFlush(bill);
    }

    /**
     * Runs a fixed native select of literal values inside a transaction and returns the result
     * rows serialized as JSON.
     */
    @Transactional
    public String test() {
        Query query = em.createNativeQuery("select 12342 as store_room_id,'room001' as store_room_no,'测试仓库名称' as store_room_name");

        List<StoreRoomModel> listResult = query.getResultList();
        return JSON.toJSONString(listResult);
    }

    /**
     * Fills the name template: %m and %d become the current two-digit month and day from the
     * server clock, and %username becomes the driver name. For example, "%m-%d %username" for
     * driver D in month 7, day 4 gives "07-04 D". The patterns go through replaceAll, so they are
     * treated as regular expressions.
     */
    String getBillName(String billName, String driverName) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        return billName.replaceAll("%m", monthFormat.format(calendar.getTime()))
                .replaceAll("%d", dayFormat.format(calendar.getTime()))
                .replaceAll("%username", driverName);
    }

    /**
     * Maps an order detail (good record) id to its bill id. The first team-user bill detail for it
     * gives the driver bill id, and the first driver bill with that id gives the bill id. If
     * either link is missing, a PARAM_VALIDATE_REFUSE result naming the id is returned instead of
     * an exception.
     */
    public JsonResult<String> getBillIdByOrderDetailId(String orderDetailId) {
        //先依据订单明细ID查到团长与用户清单明细
        List<LLogisticsTeamUserBillDetail> teamUserBillList = teamUserBillDetailDao.getteamDetailBillByOrderDetailId(orderDetailId);

        if(teamUserBillList !=null && teamUserBillList.size() != 0){
            //依据团长与用户清单明细中的司机清单ID获取到司机清单信息
            Long driverBillId = teamUserBillList.get(0).getDriverBillId();
            List<LLogisticsDriverBill> driverBillList = driverBillDao.getDriverBillByDriverBillId(driverBillId);

            if(driverBillList !=null && driverBillList.size() != 0){
                return JsonResult.ok(driverBillList.get(0).getBillId());
            }else{
                return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "订单明细ID【"+orderDetailId+"】不存在司机清单信息");
            }
        }else{
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "订单明细ID【"+orderDetailId+"】不存在团长与用户清单信息");
        }

    }
}
