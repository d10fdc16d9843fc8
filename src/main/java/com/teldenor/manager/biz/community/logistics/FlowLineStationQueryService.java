/*
 * Maps the goods SKUs ordered from a store room to flow lines and stations, and builds the views
 * and checks that depend on that mapping. Native SQL runs through the injected EntityManager, and
 * named parameters are bound from maps or set one by one. A row in l_logistics_flow_line_station
 * uses the good's SKU id as its own id, and every query here joins on that equality. The sync
 * method adds and removes those rows, the import assigns them to flow lines and stations, and the
 * read methods join order goods with them. The paged and full listings share one conversion step
 * that fills in flow line and station details.
 */
package com.teldenor.manager.biz.community.logistics;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.pojo.request.manager.logistics.FlowLineStationPagerQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.GeneratConfigInfoDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.FlowLineSimpleVO;
import com.teldenor.common.biz.pojo.response.manager.logistics.FlowLineStationGroupVO;
import com.teldenor.common.biz.pojo.response.manager.logistics.FlowLineStationVO;
import com.teldenor.common.biz.pojo.response.manager.logistics.StationGoodListVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.biz.community.logistics.sync.SyncOrderService;
import com.teldenor.manager.biz.community.logistics.sync.SyncRefundService;
import com.teldenor.manager.common.CustomBaseSqlDaoImpl;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.logistics.dao.FlowLineDao;
import com.teldenor.manager.persistence.logistics.dao.FlowLineStationDao;
import com.teldenor.manager.persistence.logistics.dao.GoodRecordDao;
import com.teldenor.manager.persistence.logistics.dao.OrderDao;
import com.teldenor.manager.persistence.logistics.dao.StationDao;
import com.teldenor.manager.persistence.logistics.domain.LLogisticsFlowLineStationTempVO;
import com.teldenor.manager.persistence.logistics.po.LLogisticsFlowLine;
import com.teldenor.manager.persistence.logistics.po.LLogisticsFlowLineStation;
import com.teldenor.manager.persistence.logistics.po.LLogisticsStation;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.poi.util.StringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StopWatch;
import org.springframework.util.StringUtils;

@Service
public class FlowLineStationQueryService {
    Logger logger = LoggerFactory.getLogger(FlowLineStationQueryService.class);

    @Autowired
    private FlowLineStationDao flowLineStationDao;
    @Autowired
    private FlowLineDao flowLineDao;
    @Autowired
    private StationDao stationDao;
    @Autowired
    private OrderService orderService;
    @Autowired
    private SyncOrderService syncOrderService;
    @Autowired
    private SyncRefundService syncRefundService;
    /**
     * Every native query and update in this class goes through this persistence context;
     * syncGoodData1 also calls close on it in its finally block.
     */
    @PersistenceContext
    private EntityManager em;

    @Autowired
    CustomBaseSqlDaoImpl customBaseSqlDaoImpl;
    @Autowired
    OrderDao orderDao;
    @Autowired
    GoodRecordDao goodRecordDao;

    public FlowLineStationVO get(Long id) {
        return null;
    }


    /**
     * 同步流水线工位商品
     * <p>
     * （1）删除该仓库中不再对应支付时间段内有效订单商品（排除退款商品）的流水线工位记录
     * <p>
     * （2）将支付时间段内已支付、未生成、不在流水线工位表且未退款的商品sku加入流水线工位表
     */
    @Transactional
    public void syncGoodData1(Long storeRoomId, Long payBeginTime, Long payEndTime) {
        // Runs before either statement below, and both of them read l_logistics_refund_record to
        // exclude refunded good records.
        syncRefundService.syncRefundOrder(null);
        int count;
        Map<String, Object> paramMap;
        List<BigInteger> listResult;
        //筛选 流水线工位记录存在，但这个商品sku并不是正常的商品，也就是不在商品表里 ，
        // 将这部分流水线工位记录给从流水线工位表中删除，
        // 是正常商品，不删除
        String getWaitDeleteSql = "select l_logistics_flow_line_station.flow_line_station_id from l_logistics_flow_line_station where store_room_id = :storeRoomId and l_logistics_flow_line_station.flow_line_station_id not in (select  l_logistics_good_record.good_sku_id from l_logistics_good_record where order_id in ( select order_id from l_logistics_order where store_room_id = :storeRoomId and l_logistics_order.order_pay_time BETWEEN :payBeginTime AND :payEndTime) and good_record_id not in(select l_logistics_refund_record.order_detail_id from l_logistics_refund_record where  order_pay_time BETWEEN :payBeginTime and :payEndTime and l_logistics_refund_record.team_id in (select l_logistics_driver_team.team_id from l_logistics_driver_team where driver_id in (select driver_id from l_logistics_driver where store_room_id = :storeRoomId)))) GROUP BY l_logistics_flow_line_station.flow_line_station_id";

        // Each key must match a named parameter in the SQL, because JPA's setParameter rejects
        // names the query does not declare; all three names appear in the delete query.
        paramMap = new HashMap<>();
        paramMap.put("storeRoomId", storeRoomId);
        paramMap.put("payBeginTime", payBeginTime);
        paramMap.put("payEndTime", payEndTime);
        Query query = em.createNativeQuery(getWaitDeleteSql);
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            query.setParameter(entry.getKey(), entry.getValue());
        }
        // The conversion loop below expects each id as a BigInteger, because it iterates the list
        // as BigInteger; a different numeric type from the driver would fail with a
        // ClassCastException.
        listResult = query.getResultList();
        count = 0;
        if (listResult != null && !listResult.isEmpty()) {
            List<Long> goodSkuIds = new ArrayList<>();
            for (BigInteger item : listResult) {
                goodSkuIds.add(Long.valueOf(item.longValue()));
            }
            // Passes the collected ids together with the store room, so only this store room's
            // rows are deleted; the returned count is only logged.
            count = flowLineStationDao.deleteGeneratRecods(goodSkuIds, storeRoomId);
            logger.info("syncGoodData.clearSql 商户:" + storeRoomId + ",清空记录数" + count);
        }

        //筛选 支付时间段内已支付、未生成且不在流水线工位表中的订单商品sku，排除退款商品
        String insertSql = "INSERT INTO l_logistics_flow_line_station(flow_line_station_id,store_room_id,good_sku_id,good_name,good_no,create_time) select   l_logistics_good_record.good_sku_id,:storeRoomId,l_logistics_good_record.good_sku_id,l_logistics_good_record.good_name,l_logistics_good_record.good_no,:createTime from l_logistics_good_record where order_id in ( select order_id from l_logistics_order where store_room_id = :storeRoomId and l_logistics_order.order_pay_time BETWEEN :payBeginTime AND :payEndTime) and pay_status = 1 and generate_status = 0 and good_sku_id not in(  select l_logistics_flow_line_station.good_sku_id from l_logistics_flow_line_station where store_room_id = :storeRoomId)  and good_record_id not in( select l_logistics_refund_record.order_detail_id from l_logistics_refund_record where  order_pay_time BETWEEN :payBeginTime and :payEndTime and l_logistics_refund_record.team_id in (select l_logistics_driver_team.team_id from l_logistics_driver_team where driver_id in (select driver_id from l_logistics_driver where store_room_id = :storeRoomId)))GROUP BY l_logistics_good_record.good_sku_id";
        try {
            paramMap = new HashMap<>();
            paramMap.put("storeRoomId", storeRoomId);
            paramMap.put("payBeginTime", payBeginTime);
            paramMap.put("payEndTime", payEndTime);
            // Epoch milliseconds, the same time unit that System.currentTimeMillis returns.
            paramMap.put("createTime", System.currentTimeMillis());
            query = em.createNativeQuery(insertSql);
            if (paramMap != null && !paramMap.isEmpty()) {
                for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                    query.setParameter(entry.getKey(), entry.getValue());
                }
            }
            // executeUpdate needs an active transaction, which @Transactional on this method
            // provides; without one JPA throws TransactionRequiredException.
            count = query.executeUpdate();
            logger.info("syncGoodData.insertSql 商户:" + storeRoomId + ",新增记录数" + count);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        } finally {
            if (em != null) {
                em.close();
            }
        }

    }

    public PageModel<FlowLineStationVO> list(FlowLineStationPagerQueryDTO pagerQueryDTO) {

        // The FROM/WHERE part is built once and reused by both the count query and the page query,
        // so both see the same filters and parameters.
        StringBuilder baseSql = new StringBuilder();
        List<LLogisticsFlowLineStationTempVO> listResult;
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("storeRoomId", pagerQueryDTO.getStoreRoomId());
        paramMap.put("payBeginTime", pagerQueryDTO.getPayBeginTime());
        paramMap.put("payEndTime", pagerQueryDTO.getPayEndTime());
        baseSql.append(" FROM  l_logistics_order as ord ");
        baseSql.append(" INNER JOIN  l_logistics_good_record as gd on ord.order_id = gd.order_id and ord.store_room_id = :storeRoomId ");
        // A LEFT JOIN keeps goods that have no flow line station row; for those goods every ls
        // column is null.
        baseSql.append(" LEFT JOIN l_logistics_flow_line_station as ls on ls.flow_line_station_id = gd.good_sku_id and ls.store_room_id = :storeRoomId ");
        baseSql.append(" LEFT JOIN m_malls_supplier as su on su.supplier_id = gd.supplier_id ");
        baseSql.append(" where ord.order_pay_time BETWEEN :payBeginTime AND :payEndTime and gd.generate_status = 0 ");
        // Goods with pick_up_time -1 are left out of this paged list, while AllList does not apply
        // this filter.
        baseSql.append(" and gd.pick_up_time!=-1 ");
        // -2 selects goods without a station, whether the row is missing or its station_id is
        // null. A positive id filters to that flow line, and any other value applies no flow line
        // filter. getFlowLineId must be non-null, because it is unboxed here.
        if (pagerQueryDTO.getFlowLineId().longValue() == -2) {
            baseSql.append(" and ls.station_id is null");
        } else if (pagerQueryDTO.getFlowLineId() > 0) {
            baseSql.append(" and ls.flow_line_id = :flowLineId ");
            paramMap.put("flowLineId", pagerQueryDTO.getFlowLineId());
        }

        // Matches good_no containing the search text anywhere, for example "A1" matches "XA12".
        if (!StringUtils.isEmpty(pagerQueryDTO.getSearchValue())) {
            baseSql.append(" and gd.good_no like :goodNo ");
            paramMap.put("goodNo", "%" + pagerQueryDTO.getSearchValue() + "%");
        }
        // The count SQL is built before "group by" is appended, so it returns a single row; with
        // the grouping it would return one row per SKU.
        Query query = em.createNativeQuery("select count(DISTINCT gd.good_sku_id) " + baseSql.toString());
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            query.setParameter(entry.getKey(), entry.getValue());
        }
        baseSql.append(" group by gd.good_sku_id ");
        int totalCount = 0;
        List<Object> result = query.getResultList();
        if (result != null && !result.isEmpty()) {
            // count(DISTINCT ...) comes back from the driver as a BigInteger here.
            totalCount = ((BigInteger) result.get(0)).intValue();
        }
        if (totalCount == 0) { // 总数为0则不查询分页，直接返回空数据
            PageModel<FlowLineStationVO> pagerResult = new PageModel<FlowLineStationVO>();
            pagerResult.setList(new ArrayList<FlowLineStationVO>());
            pagerResult.setCurrentPage(pagerQueryDTO.getCurrentPage());
            pagerResult.setPageSize(pagerQueryDTO.getPageSize());
            pagerResult.setTotalCount(0);
            pagerResult.setTotalPage(0);
            return pagerResult;
        }
        // MySQL "limit offset,size": for page 3 of size 20 this appends "limit 40,20". A page
        // below 1 is written back to the DTO as 1, so the response reports page 1. pageSize must
        // be positive, because it is also the divisor for the page total below.
        baseSql.append(" limit ");
        if (pagerQueryDTO.getCurrentPage() < 1) {
            pagerQueryDTO.setCurrentPage(1);
        }
        baseSql.append((pagerQueryDTO.getCurrentPage() - 1) * pagerQueryDTO.getPageSize());
        baseSql.append(",");
        baseSql.append(pagerQueryDTO.getPageSize());
        // flow_line_station_id carries the SKU id, good_total sums good_buy_num over all of that
        // SKU's records, and store_room_id and good_sku_id are selected as 0. The loop below
        // overwrites those two from the request and the SKU id. The same parameter map is rebound
        // because the FROM/WHERE text is unchanged.
        query = em.createNativeQuery("SELECT gd.good_sku_id as flow_line_station_id,0 as store_room_id,ls.flow_line_id,ls.station_id, 0 as good_sku_id,gd.good_name,gd.good_no,ls.good_sort,sum(gd.good_buy_num) as good_total,su.supplier_name "
                + baseSql.toString(), LLogisticsFlowLineStationTempVO.class);
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            query.setParameter(entry.getKey(), entry.getValue());
        }
        listResult = query.getResultList();
        for (LLogisticsFlowLineStationTempVO stationVO : listResult) {
            stationVO.setStoreRoomId(pagerQueryDTO.getStoreRoomId());
            stationVO.setGoodSkuId(stationVO.getFlowLineStationId());
        }
        List<FlowLineStationVO> dataList = convertFlowLineStationList(listResult);
        PageModel<FlowLineStationVO> pagerResult = new PageModel<FlowLineStationVO>();
        pagerResult.setList(dataList);
        pagerResult.setCurrentPage(pagerQueryDTO.getCurrentPage());
        pagerResult.setPageSize(pagerQueryDTO.getPageSize());
        pagerResult.setTotalCount(totalCount);
        // Ceiling division: 45 rows with a page size of 20 give 45/20 = 2, and the remainder of 5
        // adds one more page, for 3 pages in total.
        int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
        if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
            totalPage++;
        }
        pagerResult.setTotalPage(totalPage);
        return pagerResult;
    }

    /**
     * Same SELECT and filters as list, but with no count, no paging and no pick_up_time filter, so
     * every matching SKU is returned in one list.
     */
    public List<FlowLineStationVO> AllList(FlowLineStationPagerQueryDTO queryDTO) {
        StringBuilder sql = new StringBuilder();
        List<LLogisticsFlowLineStationTempVO> list;
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("storeRoomId", queryDTO.getStoreRoomId());
        paramMap.put("payBeginTime", queryDTO.getPayBeginTime());
        paramMap.put("payEndTime", queryDTO.getPayEndTime());

        sql.append("SELECT gd.good_sku_id as flow_line_station_id,0 as store_room_id,ls.flow_line_id,ls.station_id, 0 as good_sku_id,gd.good_name,gd.good_no,ls.good_sort,sum(gd.good_buy_num) as good_total,su.supplier_name ");
        sql.append(" FROM  l_logistics_order as ord ");
        sql.append(" INNER JOIN  l_logistics_good_record as gd on ord.order_id = gd.order_id and ord.store_room_id = :storeRoomId ");
        sql.append(" LEFT JOIN l_logistics_flow_line_station as ls on ls.flow_line_station_id = gd.good_sku_id and ls.store_room_id = :storeRoomId ");
        sql.append(" LEFT JOIN m_malls_supplier as su on su.supplier_id = gd.supplier_id ");
        sql.append(" where ord.order_pay_time BETWEEN :payBeginTime AND :payEndTime and gd.generate_status = 0 ");
        // Uses the same flow line selector as list: -2 selects unassigned goods, a positive id
        // selects one flow line, and any other value applies no filter.
        if (queryDTO.getFlowLineId().longValue() == -2) {
            sql.append(" and ls.station_id is null");
        } else if (queryDTO.getFlowLineId() > 0) {
            sql.append(" and ls.flow_line_id = :flowLineId ");
            paramMap.put("flowLineId", queryDTO.getFlowLineId());
        }

        if (!StringUtils.isEmpty(queryDTO.getSearchValue())) {
            sql.append(" and gd.good_no like :goodNo ");
            paramMap.put("goodNo", "%" + queryDTO.getSearchValue() + "%");
        }

        sql.append(" group by gd.good_sku_id ");

        Query query = em.createNativeQuery(sql.toString(), LLogisticsFlowLineStationTempVO.class);

        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            query.setParameter(entry.getKey(), entry.getValue());
        }
        list = query.getResultList();
        for (LLogisticsFlowLineStationTempVO stationVO : list) {
            stationVO.setStoreRoomId(queryDTO.getStoreRoomId());
            stationVO.setGoodSkuId(stationVO.getFlowLineStationId());
        }
        return convertFlowLineStationList(list);
    }

    /**
     * Returns the number of station rows saved, new and changed together. Rows whose flow line,
     * station and sort are unchanged are not counted, and neither are rows left blank.
     */
    public int importDataList(List<FlowLineStationVO> flowLineStationVOList) {
        if (flowLineStationVOList == null || flowLineStationVOList.isEmpty()) {
            throw new ApiException(-2, "导入数据源为空");
        }
        // Only the first row is checked here, and its store room id applies to the whole import. A
        // non-numeric value makes Long.valueOf throw NumberFormatException.
        if (flowLineStationVOList.get(0).getFlowLineStationId() == null) {
            throw new ApiException(-3, "导入数据源格式有误");
        }
        Long storeRoomId = Long.valueOf(flowLineStationVOList.get(0).getStoreRoomId());

        List<LLogisticsFlowLine> flowLines = flowLineDao.getFlowLineListByStoreRoomId(storeRoomId);
        List<LLogisticsStation> stations = stationDao.getStationListByStoreRoomId(storeRoomId);

        List<Long> goodSkuIds = new ArrayList<>();
        for (FlowLineStationVO fls : flowLineStationVOList) {
            // Later rows without an id are left out of the lookup; the loop below still processes
            // them.
            if (fls.getFlowLineStationId() == null) {
                continue;
            }
            goodSkuIds.add(Long.valueOf(fls.getFlowLineStationId()));
        }

        // This list of existing rows becomes the save list. Unchanged or skipped rows are removed
        // from it, new rows are appended to it, and changed rows are edited in place.
        List<LLogisticsFlowLineStation> flowLineStations = flowLineStationDao.getFlowLineStationListByStoreRoomIdAndFlowLineStationIds(storeRoomId, goodSkuIds);
        if (flowLines == null || flowLines.isEmpty()) {
            throw new ApiException(-2, "流水线记录为空");
        }
        if (stations == null || stations.isEmpty()) {
            throw new ApiException(-2, "流水线记录工位为空");
        }
        Map<Long, String> flowLineId2FlowLineNameMap = new HashMap<>();
        // 校验重复流水名称
        Map<String, LLogisticsFlowLine> flowLineName2FlowLineMap = new HashMap<>();
        // The import identifies flow lines by name, so two flow lines sharing a name in this store
        // room would be ambiguous, and the import is rejected.
        for (LLogisticsFlowLine flowLine : flowLines) {
            if (flowLineName2FlowLineMap.containsKey(flowLine.getFlowLineName())) {
                throw new ApiException(-2, "流水线名称【" + flowLine.getFlowLineName() + "】存在多条记录");
            }
            flowLineName2FlowLineMap.put(flowLine.getFlowLineName(), flowLine);
            flowLineId2FlowLineNameMap.put(flowLine.getFlowLineId(), flowLine.getFlowLineName());
        }
        // 校验重复工位编码
        Map<Long, Map<String, LLogisticsStation>> flowLineIdStationMap = new HashMap<>();
        Map<String, LLogisticsStation> stationNo2StationMap = null;
        // Station numbers are grouped per flow line, so the same number may repeat across flow
        // lines but not within one. Stations whose flow line is not in this store room's list are
        // ignored.
        for (LLogisticsStation station : stations) {
            if (!flowLineId2FlowLineNameMap.containsKey(station.getFlowLineId())) {
                // 工位信息所绑定的流水线在流水线记录中不存在不需要在校验了
                continue;
            }
            stationNo2StationMap = flowLineIdStationMap.get(station.getFlowLineId());
            if (stationNo2StationMap == null) {
                stationNo2StationMap = new HashMap<>();
                flowLineIdStationMap.put(station.getFlowLineId(), stationNo2StationMap);
            } else if (stationNo2StationMap.containsKey(station.getStationNo())) {
                throw new ApiException(-2, "流水线工位编码【" + station.getStationNo() + "】存在多条记录");
            }
            stationNo2StationMap.put(station.getStationNo(), station);
        }

        LLogisticsFlowLine flowLine = null;
        LLogisticsStation station = null;
        LLogisticsFlowLineStation flowLineStation = null;

        // Indexes the existing rows by id, so each imported row is matched with a single map
        // lookup.
        Map<Long, LLogisticsFlowLineStation> flowLineStationMap = new HashMap<>();
        for (LLogisticsFlowLineStation flowLineStation1 : flowLineStations) {
            flowLineStationMap.put(flowLineStation1.getFlowLineStationId(), flowLineStation1);
        }
        for (FlowLineStationVO flowLineStationVO : flowLineStationVOList) {
            // 导入的编号为字符串，需转换为Long才能匹配已有记录
            Long importFlowLineStationId = flowLineStationVO.getFlowLineStationId() == null
                    ? null : Long.valueOf(flowLineStationVO.getFlowLineStationId());
            // A row with a blank flow line name or station number leaves its record as stored: any
            // existing record is dropped from the save list, and no new record is created.
            if (StringUtils.isEmpty(flowLineStationVO.getFlowLineName()) ||
                    StringUtils.isEmpty(flowLineStationVO.getStationNo())) {
                flowLineStation = flowLineStationMap.get(importFlowLineStationId);
                flowLineStations.remove(flowLineStation);
                continue;
            }
            // Resolves the row in three steps: flow line by name, then that flow line's station
            // map, then the station by number. Any missing step aborts the whole import with -3.
            flowLine = flowLineName2FlowLineMap.get(flowLineStationVO.getFlowLineName());
            if (flowLine == null) {
                throw new ApiException(-3, "名称【" + flowLineStationVO.getFlowLineName() + "】的流水线不存在");
            }
            stationNo2StationMap = flowLineIdStationMap.get(flowLine.getFlowLineId());
            if (stationNo2StationMap == null || stationNo2StationMap.isEmpty()) {
                throw new ApiException(-3, "工位编码【" + flowLineStationVO.getStationNo() + "】关联的名称【" + flowLineStationVO.getFlowLineName() + "】流水线不存在");
            }
            station = stationNo2StationMap.get(flowLineStationVO.getStationNo());
            if (station == null) {
                throw new ApiException(-3, "名称【" +
                        flowLineStationVO.getFlowLineName() + "】的流水线找不到编码为【" + flowLineStationVO.getStationNo() + "】的工位");
            }
            flowLineStation = flowLineStationMap.get(importFlowLineStationId);
            // No stored record exists for this SKU, so a new one is built. Both its id and its
            // good_sku_id come from the imported id, and the store room comes from the first row.
            if (flowLineStation == null) {

                flowLineStation = new LLogisticsFlowLineStation();
                flowLineStation.setFlowLineStationId(Long.valueOf(flowLineStationVO.getFlowLineStationId()));
                flowLineStation.setStoreRoomId(storeRoomId);
                flowLineStation.setFlowLineId(flowLine.getFlowLineId());
                flowLineStation.setStationId(station.getStationId());
                flowLineStation.setGoodSkuId(Long.valueOf(flowLineStationVO.getFlowLineStationId()));
                flowLineStation.setGoodNo(flowLineStationVO.getGoodNo());
                flowLineStation.setGoodName(flowLineStationVO.getGoodName());
                flowLineStation.setGoodSort(flowLineStationVO.getGoodSort());
                flowLineStations.add(flowLineStation);
                continue;
            }
            if (Objects.equals(flowLineStation.getFlowLineId(), flowLine.getFlowLineId()) &&
                    Objects.equals(flowLineStation.getStationId(), station.getStationId()) &&
                    Objects.equals(flowLineStation.getGoodSort(), flowLineStationVO.getGoodSort())) {
                flowLineStations.remove(flowLineStation);
                continue;
            }

            // Changed rows are updated in place on the loaded entity. Here the store room comes
            // from this row, not from the first row.
            flowLineStation.setFlowLineId(flowLine.getFlowLineId());
            flowLineStation.setStationId(station.getStationId());
            flowLineStation.setStoreRoomId(Long.valueOf(flowLineStationVO.getStoreRoomId()));
            flowLineStation.setGoodSort(flowLineStationVO.getGoodSort());
        }
        // Nothing to write, so the DAO is not called.
        if (flowLineStations.isEmpty()) {
            return 0;
        }
        flowLineStationDao.save(flowLineStations);
        // Flushing pushes the writes to the database within this call, so database errors surface
        // here rather than at a later commit.
        flowLineStationDao.flush();
        return flowLineStations.size();
    }

    /**
     * 获取流水线打单组信息
     */
    public List<FlowLineStationGroupVO> getGeneratConfigFlowLineGroupList(GeneratConfigInfoDTO dto) {
        StopWatch watch = new StopWatch();
        watch.start();
        logger.info("【1】获取商品sku信息....");
        // Step 1 gets one row per SKU with its name, filtered by pickup window, pre-good type,
        // payment window and ungenerated status.
        String querySql = "SELECT gd.good_sku_id,gd.good_sku_name                      FROM  l_logistics_order as ord                       INNER JOIN  l_logistics_good_record as gd on ord.order_id = gd.order_id and ord.store_room_id = :storeRoomId                      WHERE gd.pick_up_time BETWEEN :pickUpBeginTime and :pickUpEndTime and pre_good_type=:preGoodType and ord.order_pay_time BETWEEN :payBeginTime AND :payEndTime and gd.generate_status = 0                      GROUP BY gd.good_sku_id";
        Query listQuery = em.createNativeQuery(querySql);
        listQuery.setParameter("storeRoomId", dto.getStoreRoomId());
        listQuery.setParameter("preGoodType", dto.getPreGoodType());
        listQuery.setParameter("pickUpBeginTime", dto.getPickUpBeginTime());
        listQuery.setParameter("pickUpEndTime", dto.getPickUpEndTime());
        listQuery.setParameter("payBeginTime", dto.getBeginTime());
        listQuery.setParameter("payEndTime", dto.getEndTime());
        List<Object[]> listResult = listQuery.getResultList();
        watch.stop();
        logger.info("【1】获取商品sku信息耗时[" + watch.getLastTaskTimeMillis() + "]ms");
        watch.start();
        logger.info("【2】装载商品sku信息....");
        // With no matching goods the method returns before the grouping query and the flow line
        // lookups run.
        if (listResult == null || listResult.isEmpty()) {
            return new ArrayList<>();
        }
        Map<String, String> goodSkuId2GoodSkuNameMap = new HashMap<>();
        Long tempId = null;
        for (Object[] item : listResult) {
            // Keys are stored as strings so that they match the comma-separated ids that
            // GROUP_CONCAT returns in step 3.
            goodSkuId2GoodSkuNameMap.put(item[0].toString(), item[1].toString());
        }
        watch.stop();
        logger.info("【2】装载商品sku信息耗时[" + watch.getLastTaskTimeMillis() + "]ms");
        watch.start();
        logger.info("【3】查询流水线分组信息....");
        // Step 3 uses an INNER JOIN, so only goods with a station row count. GROUP_CONCAT lists a
        // SKU id once per good record, and those repeats are removed in step 4.
        querySql = "SELECT ls.flow_line_id,ls.station_id,GROUP_CONCAT(ls.flow_line_station_id) as goodlist      FROM  l_logistics_order as ord       INNER JOIN  l_logistics_good_record as gd on ord.order_id = gd.order_id and ord.store_room_id = :storeRoomId       INNER JOIN l_logistics_flow_line_station as ls on ls.flow_line_station_id = gd.good_sku_id and ls.store_room_id = :storeRoomId      WHERE gd.pick_up_time BETWEEN :pickUpBeginTime and :pickUpEndTime and gd.pre_good_type=:preGoodType and ord.order_pay_time BETWEEN :payBeginTime AND :payEndTime and gd.generate_status = 0 GROUP BY ls.flow_line_id,ls.station_id";
        listQuery = em.createNativeQuery(querySql);
        listQuery.setParameter("storeRoomId", dto.getStoreRoomId());
        listQuery.setParameter("preGoodType", dto.getPreGoodType());
        listQuery.setParameter("pickUpBeginTime", dto.getPickUpBeginTime());
        listQuery.setParameter("pickUpEndTime", dto.getPickUpEndTime());
        listQuery.setParameter("payBeginTime", dto.getBeginTime());
        listQuery.setParameter("payEndTime", dto.getEndTime());
        listResult = listQuery.getResultList();
        watch.stop();
        logger.info("【3】查询流水线分组信息[" + watch.getLastTaskTimeMillis() + "]ms");
        watch.start();
        logger.info("【4】装载返回信息....");
        Map<Long, Map<Long, String>> flowLineId2StationInfoMap = new HashMap<>();
        Map<Long, String> tempMap = null;
        // Builds the map flow line id → (station id → concatenated SKU ids); tempId is reused for
        // both levels of keys.
        for (Object[] item : listResult) {
            tempId = ((BigInteger) item[0]).longValue();
            tempMap = flowLineId2StationInfoMap.get(tempId);
            if (tempMap == null) {
                tempMap = new HashMap<>();
                flowLineId2StationInfoMap.put(tempId, tempMap);
            }
            tempId = ((BigInteger) item[1]).longValue();
            tempMap.put(tempId, item[2].toString());
        }


        List<LLogisticsFlowLine> flowLines = flowLineDao.getFlowLineListByStoreRoomId(dto.getStoreRoomId());
        List<LLogisticsStation> stations = stationDao.getStationListByStoreRoomId(dto.getStoreRoomId());
        // Without flow lines or stations for the store room, no group can be resolved, so an empty
        // list is returned.
        if (flowLines == null || flowLines.isEmpty() || stations == null || stations.isEmpty()) {
            return new ArrayList<>();
        }
        Map<Long, LLogisticsFlowLine> flowLineMap = new HashMap<>();
        Map<Long, LLogisticsStation> stationMap = new HashMap<>();
        for (LLogisticsFlowLine flowLine : flowLines) {
            flowLineMap.put(flowLine.getFlowLineId(), flowLine);
        }
        for (LLogisticsStation station : stations) {
            stationMap.put(station.getStationId(), station);
        }
        List<FlowLineStationGroupVO> returnList = new ArrayList<>();
        FlowLineSimpleVO flowLineSimpleVO = null;
        List<StationGoodListVO> stationGoodList = null;
        StationGoodListVO stationGoodListVO = null;
        FlowLineStationGroupVO flowLineStationGroupVO = null;
        LLogisticsFlowLine flowLineEntity = null;
        LLogisticsStation stationEntity = null;
        String[] ids = null;
        StringBuilder goodNames = null;
        List<String> goodIds = null;
        // Groups whose flow line or station no longer exists in the store room are skipped. Output
        // order follows HashMap iteration, so it is not sorted by flow line or station.
        for (Map.Entry<Long, Map<Long, String>> entry : flowLineId2StationInfoMap.entrySet()) {
            flowLineEntity = flowLineMap.get(entry.getKey());
            if (flowLineEntity == null) {
                continue;
            }
            flowLineStationGroupVO = new FlowLineStationGroupVO();
            flowLineSimpleVO = new FlowLineSimpleVO();
            flowLineSimpleVO.setFlowLineNo(flowLineEntity.getFlowLineNo());
            flowLineSimpleVO.setFlowLineName(flowLineEntity.getFlowLineName());
            flowLineSimpleVO.setFlowLineId(Long.toString(flowLineEntity.getFlowLineId()));
            stationGoodList = new ArrayList<>();
            for (Map.Entry<Long, String> entry1 : entry.getValue().entrySet()) {
                stationEntity = stationMap.get(entry1.getKey());
                if (stationEntity == null) {
                    continue;
                }
                stationGoodListVO = new StationGoodListVO();
                goodNames = new StringBuilder();
                ids = entry1.getValue().split(",");
                goodIds = new ArrayList<>();
                // Removes duplicate ids and keeps the first occurrence order; for example "7,7,9"
                // gives the names of 7 and 9 joined as "A,B".
                for (int i = 0; i < ids.length; i++) {
                    if (!goodIds.contains(ids[i])) {
                        if (!goodIds.isEmpty()) {
                            goodNames.append(",");
                        }
                        goodIds.add(ids[i]);
                        goodNames.append(goodSkuId2GoodSkuNameMap.get(ids[i]));
                    }
                }
                stationGoodListVO.setGoodList(goodNames.toString());
                stationGoodListVO.setStationId(stationEntity.getStationId());
                stationGoodListVO.setStationName(stationEntity.getStationUserName());
                stationGoodList.add(stationGoodListVO);
            }
            // A flow line with no resolvable station is left out of the result.
            if (stationGoodList.isEmpty()) {
                continue;
            }
            flowLineStationGroupVO.setFlowLineSimpleVO(flowLineSimpleVO);
            flowLineStationGroupVO.setStationGoodList(stationGoodList);
            returnList.add(flowLineStationGroupVO);
        }
        watch.stop();
        logger.info("【4】装载返回信息[" + watch.getLastTaskTimeMillis() + "]ms");
        return returnList;
    }

    /**
     * 校验是否有商品配置流水线
     */
    public void checkGoodIsAllAllowToFlowLine(GeneratConfigInfoDTO dto) {
        // Finds ungenerated goods in the payment window, excluding pick_up_time -1, that have no
        // station row or a null station_id. There is no GROUP BY, so a name repeats once per good
        // record. Unlike the grouping method, pickup window and pre-good type are not filtered.
        String querySql = "SELECT gd.good_sku_name      FROM  l_logistics_order as ord       INNER JOIN  l_logistics_good_record as gd on ord.order_id = gd.order_id and ord.store_room_id = :storeRoomId       LEFT JOIN l_logistics_flow_line_station as ls on ls.flow_line_station_id = gd.good_sku_id and ls.store_room_id = :storeRoomId      WHERE ord.order_pay_time BETWEEN :payBeginTime AND :payEndTime and gd.generate_status = 0 AND ls.station_id is null and gd.pick_up_time!=-1 ";
        Query listQuery = em.createNativeQuery(querySql);
        listQuery.setParameter("storeRoomId", dto.getStoreRoomId());
        listQuery.setParameter("payBeginTime", dto.getBeginTime());
        listQuery.setParameter("payEndTime", dto.getEndTime());
        List<String> listResult = listQuery.getResultList();
        if (listResult == null || listResult.isEmpty()) {
            return;
        }
        // The list is copied into an array because POI's StringUtil.join takes an array.
        String[] goodSkuNames = new String[listResult.size()];
        for (int i = 0; i < goodSkuNames.length; i++) {
            goodSkuNames[i] = listResult.get(i);
        }
        // Fails with code -1 and lists every unassigned good name, separated by "、"; the method
        // returns normally only when none are found.
        throw new ApiException(-1, "当前仓库以下商品[" + StringUtil.join(goodSkuNames, "、") + "]没有指定配流水线");
    }

    /**
     * Loads the referenced flow lines and stations in two batch findAll calls instead of one
     * lookup per row. A station id is collected only when its row also has a flow line id.
     */
    List<FlowLineStationVO> convertFlowLineStationList(List<LLogisticsFlowLineStationTempVO> flowLineStations) {
        List<Long> flowLineIds = new ArrayList<>();
        List<Long> stationIds = new ArrayList<>();
        for (LLogisticsFlowLineStationTempVO flowLineStation : flowLineStations) {
            if (flowLineStation.getFlowLineId() != null) {
                flowLineIds.add(flowLineStation.getFlowLineId());
                if (flowLineStation.getStationId() != null) {
                    stationIds.add(flowLineStation.getStationId());
                }
            }
        }
        Map<Long, LLogisticsFlowLine> flowLineMap = new HashMap<>();
        Map<Long, LLogisticsStation> stationMap = new HashMap<>();
        if (!flowLineIds.isEmpty()) {
            List<LLogisticsFlowLine> flowLines = flowLineDao.findAll(flowLineIds);
            if (flowLines != null) {
                for (LLogisticsFlowLine flowLine : flowLines) {
                    flowLineMap.put(flowLine.getFlowLineId(), flowLine);
                }
            }
        }
        if (!stationIds.isEmpty()) {
            List<LLogisticsStation> stations = stationDao.findAll(stationIds);
            if (stations != null) {
                for (LLogisticsStation station : stations) {
                    stationMap.put(station.getStationId(), station);
                }
            }
        }

        // Guava's Lists.transform returns a lazy view: each element access runs the lambda again
        // and builds a new VO, so changes made to one read are not seen by the next.
        return Lists.transform(flowLineStations, s -> {
            FlowLineStationVO vo = new FlowLineStationVO();
            // copyProperties fills the fields that match; the setters after it then handle the id
            // fields, which become Strings, and the numeric counts, which become ints with null as
            // 0.
            BeanCopyUtils.copyProperties(s, vo);
            LLogisticsStation tempStation = stationMap.get(s.getStationId());
            LLogisticsFlowLine tempFlowLine = flowLineMap.get(s.getFlowLineId());
            if (tempFlowLine != null) {
                vo.setFlowLineName(tempFlowLine.getFlowLineName());
                vo.setFlowLineNo(tempFlowLine.getFlowLineNo());
            }
            if (tempStation != null) {
                vo.setStationNo(tempStation.getStationNo());
                vo.setStationUserName(tempStation.getStationUserName());
            }
            vo.setFlowLineStationId(Long.toString(s.getFlowLineStationId()));
            // Long.toString unboxes this value, so callers must fill storeRoomId first, as list
            // and AllList do.
            vo.setStoreRoomId(Long.toString(s.getStoreRoomId()));
            vo.setGoodSort(s.getGoodSort() == null ? 0 : s.getGoodSort().intValue());
            vo.setGoodTotal(s.getGoodTotal() == null ? 0 : s.getGoodTotal().intValue());
            vo.setSupplierName(s.getSupplierName());
            return vo;
        });
    }

    /**
     * Returns the distinct SKU ids of paid, ungenerated goods whose orders from this store room
     * were paid within the window, or an empty list when there are none.
     */
    List<Long> getStoreRoomGoodSkuIds(Long storeRoomId, Long beginTime, Long endTime) {
        String querySql = "select good_sku_id from l_logistics_good_record where order_id in (select order_id from l_logistics_order where store_room_id = :storeRoomId and order_pay_time BETWEEN :beginTime and :endTime) and pay_status = 1 and generate_status = 0 group by good_sku_id";
        Query listQuery = em.createNativeQuery(querySql);
        listQuery.setParameter("storeRoomId", storeRoomId);
        listQuery.setParameter("beginTime", beginTime);
        listQuery.setParameter("endTime", endTime);
        List<BigInteger> listResult = listQuery.getResultList();
        if (listResult == null || listResult.isEmpty()) {
            return new ArrayList<>();
        }
        List<Long> goodSkuIds = new ArrayList<>();
        for (BigInteger item : listResult) {
            goodSkuIds.add(Long.valueOf(item.longValue()));
        }
        return goodSkuIds;
    }
}
