/*
 * Serves store-level team sales statistics by building JPQL and native SQL queries over the
 * s_team_sale_static table, mapped as STeamSaleStatic, and turning the rows into view objects.
 * Each paged list method follows the same path. It normalizes the request, optionally turns driver
 * ids into team ids through driver-team links, and fills one parameter map while appending the
 * matching WHERE clauses. It then runs a count query and, if that is non-zero, the paged select
 * bound to the same map. The export methods run the same select without paging. Private helpers
 * fill page metadata, bind every map entry as a query parameter and turn refund codes and
 * epoch-millisecond times into display strings.
 */
package com.teldenor.manager.biz.community.team;

import cn.hutool.core.bean.BeanUtil;

import com.teldenor.common.biz.pojo.request.team.TeamRefundRecordListRequestDTO;
import com.teldenor.common.biz.pojo.request.team.TeamSaleRealTimeStaticDetailRequestDTO;
import com.teldenor.common.biz.pojo.request.team.TeamSaleRealTimeStaticSummationRequestDTO;
import com.teldenor.common.biz.pojo.request.team.TeamSaleStaticDetailRequestDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.DriverSimpleVO;
import com.teldenor.common.biz.pojo.response.team.TeamSaleRealStaticListVo;
import com.teldenor.common.biz.pojo.response.team.TeamSaleStaticListVo;
import com.teldenor.common.biz.pojo.response.team.TeamSaleStaticRefundListVo;
import com.teldenor.common.biz.pojo.response.team.TeamSummationVo;
import com.teldenor.common.biz.utils.CurrencyUtils;
import com.teldenor.common.currency.utils.DateUtils;
import com.teldenor.common.currency.utils.JsonUtils;
import com.teldenor.manager.common.CustomBaseSqlDaoImpl;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.logistics.dao.DriverDao;
import com.teldenor.manager.persistence.logistics.dao.DriverTeamDao;
import com.teldenor.manager.persistence.logistics.po.LLogisticsDriver;
import com.teldenor.manager.persistence.logistics.po.LLogisticsDriverTeam;
import com.teldenor.manager.persistence.team.dao.STeamSaleStaticDao;
import com.teldenor.manager.persistence.team.dao.TSyncOrderDetailDao;
import com.teldenor.manager.persistence.team.po.STeamSaleStatic;
import com.teldenor.manager.persistence.team.po.STeamSaleStaticExportVo;
import com.teldenor.manager.persistence.team.po.STeamSaleStaticPo;
import com.teldenor.manager.persistence.team.po.STeamSaleStaticVo;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service that inherits CustomBaseSqlDaoImpl and reads statistics through the injected
 * EntityManager, so every query here runs in that persistence context.
 */
@Service
public class STeamSaleStaticService extends CustomBaseSqlDaoImpl {
    private final static Logger log = LoggerFactory.getLogger(STeamSaleStaticService.class);

    @Autowired
    TSyncOrderDetailDao tSyncOrderDetailDao;

    @Autowired
    STeamSaleStaticDao sTeamSaleStaticDao;

    @Autowired
    STeamOrderSaleStaticService sTeamOrderSaleStaticService;

    /**
     * Runs all JPQL and native queries in this class. Positional state is never kept, so each call
     * builds fresh Query objects.
     */
    @PersistenceContext
    private EntityManager em;

    /**
     * Turns the driver ids in a request into team ids, which then restrict the statistics queries
     * by team.
     */
    @Autowired
    private DriverTeamDao driverTeamDao;

    @Autowired
    private DriverDao driverDao;


    /**
     * Lists the store's drivers for a selection list, copying only id, mobile, name and number. A
     * null or empty DAO result gives an empty list, never null.
     */
    public List<DriverSimpleVO> driverSimpleVOList(Long storeId) {
        List<DriverSimpleVO> returnList = new ArrayList<DriverSimpleVO>();
        List<LLogisticsDriver> drivers = driverDao.getDriverListByStoreId(storeId);
        if (drivers != null && !drivers.isEmpty()) {
            for (LLogisticsDriver driver : drivers) {
                // Drivers with a null status are skipped as well as status 0, so only rows with a
                // set, non-zero status are returned.
                if (driver.getDriverStatus() != null && driver.getDriverStatus() != 0) {  //司机0 禁用了
                    DriverSimpleVO dirverSimple = new DriverSimpleVO();
                    dirverSimple.setDriverId(driver.getDriverId());
                    dirverSimple.setDriverMobile(driver.getDriverMobile());
                    dirverSimple.setDriverName(driver.getDriverName());
                    dirverSimple.setDriverNo(driver.getDriverNo());
                    returnList.add(dirverSimple);
                }
            }
            return returnList;
        }
        return returnList;
    }


    /**
     * Paged list of raw per-row team statistics through JPQL on the entity. It counts first, and
     * runs the select only when the count is non-zero. Both queries share one parameter map and
     * the same filters, so the page total matches the rows paged over.
     */
    public PageModel<TeamSaleStaticListVo> teamSaleStaticDetailList(TeamSaleStaticDetailRequestDTO dto) {
        // The epoch-millisecond bounds are reduced to the day strings from getShortDateStr, which
        // drops the time of day. Because the query uses >= and <=, both end days are included in
        // full.
        long startCreateTime = dto.getStartCreateTime();
        long endCreateTime = dto.getEndCreateTime();
        String startCreateDate = DateUtils.getShortDateStr(new Date(startCreateTime));
        String endCreateDate = DateUtils.getShortDateStr(new Date(endCreateTime));

        Map<String, Object> paramMap = new HashMap<String, Object>();

        int pageSize = dto.getPageSize();
        // A page below 1 is raised to 1 on the dto itself, so the offset (page - 1) * size below
        // is never negative and the page model reports the corrected page.
        if (dto.getCurrentPage() < 1) {
            dto.setCurrentPage(1);
        }

        // Any order type other than 0 or 1 falls back to 0, so a bad value still queries the
        // type-0 rows rather than matching nothing.
        int orderType = dto.getOrderType();
        if (orderType != 0 && orderType != 1) {
            orderType = 0;
        }

        String storeId = dto.getStoreId();

        // -1 stands for "any refund status". Every other value, 0 included, becomes an equality
        // filter below.
        int refundStatus = dto.getRefundStatus();

        List<Long> driverIds = dto.getDriverIds();
        List<String> teamIds = new ArrayList<String>();
        // Drivers are mapped to team ids through the driver-team links. If no driver is given, no
        // team filter is applied; drivers without links give an empty page. A team shared by
        // several drivers may appear twice, which IN tolerates.
        if (driverIds != null && !driverIds.isEmpty()) {
            List<LLogisticsDriverTeam> driverTeams = driverTeamDao.getDriverTeamListByDriverIds(driverIds);
            for (LLogisticsDriverTeam dt : driverTeams) {
                teamIds.add(dt.getTeamId());
            }
            // This branch is reached only when drivers were given, so the early empty page means
            // "drivers chosen but none linked to a team", not "no filter".
            if (teamIds.isEmpty()) {
                PageModel<TeamSaleStaticListVo> pageModel = new PageModel<TeamSaleStaticListVo>();
                setBasePageMessage(pageModel, pageSize, dto.getCurrentPage());
                return pageModel;
            }
        }

        paramMap.put("storeId", storeId);
        paramMap.put("orderType", orderType);
        paramMap.put("startCreateDate", startCreateDate);
        paramMap.put("endCreateDate", endCreateDate);

        // JPQL count over the entity fields. The clauses appended next must stay identical to the
        // select's, or the page total and the paged rows disagree.
        StringBuilder countQuerySql = new StringBuilder("select count(*) from STeamSaleStatic stss where stss.sellerId=:storeId and stss.orderType=:orderType and stss.createDate>=:startCreateDate and stss.createDate<=:endCreateDate ");

        if (refundStatus != -1) {
            paramMap.put("refundStatus", refundStatus);
            countQuerySql.append(" and stss.refundStatus=:refundStatus ");
        }

        if (!teamIds.isEmpty()) {
            paramMap.put("teamIds", teamIds);
            countQuerySql.append(" and stss.teamId in :teamIds ");
        }

        // Every map entry is bound, so the map may hold only the names this query text uses. That
        // is why each put sits beside the clause that adds its name.
        Query countQuery = em.createQuery(countQuerySql.toString(), Long.class);
        setParameters(countQuery, paramMap);
        Long singleResult = (Long) countQuery.getSingleResult();

        // The Long count is narrowed to int for the page model and the total-page arithmetic.
        Integer count = singleResult.intValue();
        PageModel<TeamSaleStaticListVo> pageModel = new PageModel<TeamSaleStaticListVo>();
        setBasePageMessage(pageModel, pageSize, dto.getCurrentPage());
        // A zero count returns the base page from setBasePageMessage with an empty list, which
        // saves the select query.
        if (count == 0) {
            return pageModel;
        }

        int efficeteAmountSort = dto.getEfficeteAmountSort();

        StringBuilder selectQuerySql = new StringBuilder("select stss from STeamSaleStatic stss where stss.sellerId=:storeId and stss.orderType=:orderType and stss.createDate>=:startCreateDate and stss.createDate<=:endCreateDate ");

        // The put repeats the count step with the same value. It keeps the map in step with the
        // select text, which carries the same optional clauses.
        if (refundStatus != -1) {
            paramMap.put("refundStatus", refundStatus);
            selectQuerySql.append(" and stss.refundStatus=:refundStatus ");
        }

        if (!teamIds.isEmpty()) {
            paramMap.put("teamIds", teamIds);
            selectQuerySql.append(" and stss.teamId in :teamIds ");
        }
        // 0 sorts effective amount descending. Any other value, including an unset default, sorts
        // ascending.
        if (efficeteAmountSort == 0) {
            selectQuerySql.append(" order by stss.effectiveActualAmount desc");
        } else {
            selectQuerySql.append(" order by stss.effectiveActualAmount");
        }

        log.info("teamSaleStaticDetailList:selectQuerySql:" + selectQuerySql.toString());
        Query selectQuery = em.createQuery(selectQuerySql.toString(), STeamSaleStatic.class);
        setParameters(selectQuery, paramMap);

        // The offset is (page - 1) * size, so page 3 with size 20 starts at row 40 and returns at
        // most 20 rows.
        selectQuery.setFirstResult((dto.getCurrentPage() - 1) * pageSize);
        selectQuery.setMaxResults(pageSize);
        List<STeamSaleStatic> sTeamSaleStaticList = selectQuery.getResultList();

        // Entities are converted to display objects with a refund label and a formatted start time
        // before they go into the page.
        List<TeamSaleStaticListVo> teamSaleStaticListVoList = getTeamSaleStaticListVos(sTeamSaleStaticList);

        setPageContent(pageModel, teamSaleStaticListVoList, pageSize, count);
        return pageModel;
    }

    /**
     * 团销售统计相关
     *
     * @param dto
     * @return
     */
    public PageModel<STeamSaleStaticVo> teamStaticDetailList(TeamSaleStaticDetailRequestDTO dto) {

        // Paged per-team totals over the date range from a native grouped query. Rows are summed
        // per team (team_long_id, team_id, head number, name, mobile), and the result is mapped
        // straight to STeamSaleStaticVo.
        long startCreateTime = dto.getStartCreateTime();
        long endCreateTime = dto.getEndCreateTime();
        String startCreateDate = DateUtils.getShortDateStr(new Date(startCreateTime));
        String endCreateDate = DateUtils.getShortDateStr(new Date(endCreateTime));

        // Full timestamp strings of the two bounds joined with "~" make up the display range. It
        // is written into each result row as a literal create_date column.
        String createDateS_ = DateUtils.getTimeStampStr(new Date(startCreateTime));
        String createDateE_ = DateUtils.getTimeStampStr(new Date(endCreateTime));
        String createDateRange = createDateS_ + "~" + createDateE_;

        int pageSize = dto.getPageSize();
        if (dto.getCurrentPage() < 1) {
            dto.setCurrentPage(1);
        }

        // The page model is built before the driver lookup, so both the no-team and zero-count
        // exits return a valid empty page.
        PageModel<STeamSaleStaticVo> pageModel = new PageModel<STeamSaleStaticVo>();
        setBasePageMessage(pageModel, pageSize, dto.getCurrentPage());

        String storeId = dto.getStoreId();
        Integer orderType = dto.getOrderType();
        Integer refundStatus = dto.getRefundStatus();

        Integer efficeteAmountSort = dto.getEfficeteAmountSort();
        Integer efficeteOrderSort = dto.getEfficeteOrderSort();

        List<Long> driverIds = dto.getDriverIds();
        List<String> teamIds = new ArrayList<String>();
        // Same driver-to-team translation as teamSaleStaticDetailList. Drivers with no linked team
        // end the call with the empty page built above.
        if (driverIds != null && !driverIds.isEmpty()) {
            List<LLogisticsDriverTeam> driverTeams = driverTeamDao.getDriverTeamListByDriverIds(driverIds);
            for (LLogisticsDriverTeam dt : driverTeams) {
                teamIds.add(dt.getTeamId());
            }
            if (teamIds.isEmpty()) {
                return pageModel;
            }
        }

        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("storeId", storeId);
        paramMap.put("orderType", orderType);
        // Refund status defaults to 0. Unlike the JPQL list, a null or -1 here keeps the filter at
        // 0 instead of dropping it, so this query always filters on one status.
        paramMap.put("refundStatus", 0);
        paramMap.put("startCreateDate", startCreateDate);
        paramMap.put("endCreateDate", endCreateDate);

        if (refundStatus != null && refundStatus != -1) {
            paramMap.put("refundStatus", refundStatus);
        }

        // The inner query yields one row per team group and the outer one counts those rows. For
        // example, 7 matching rows spread over 3 teams give a total of 3, which matches the number
        // of grouped rows the select pages through.
        StringBuilder countQuerySql = new StringBuilder("select count(*) as total from (")
                .append("select count(*) from s_team_sale_static stss ")
                .append("where stss.seller_id = :storeId and stss.order_type = :orderType and stss.create_date >= :startCreateDate and stss.create_date <= :endCreateDate and stss.refund_status = :refundStatus ");
        if (!teamIds.isEmpty()) {
            paramMap.put("teamIds", teamIds);
            countQuerySql.append(" and stss.team_id in :teamIds ");
        }
        // The register mobile filter is an exact match and is applied only when the value is not
        // blank. The same clause is repeated in the select so the totals stay aligned.
        if (org.apache.commons.lang.StringUtils.isNotBlank(dto.getRegisterMobile())) {
            paramMap.put("registerMobile", dto.getRegisterMobile());
            countQuerySql.append(" and stss.register_mobile = :registerMobile ");
        }
        // These GROUP BY columns must stay the same as the select's grouping, or the count stops
        // matching the number of result rows.
        countQuerySql.append(" group by team_long_id, team_id, head_num, real_name, register_mobile ) as t ");

        Query countQuery = em.createNativeQuery(countQuerySql.toString());
        setParameters(countQuery, paramMap);
        // The native count is read as a BigInteger and narrowed to int.
        BigInteger singleResult = (BigInteger) countQuery.getSingleResult();

        Integer count = singleResult.intValue();
        if (count == 0) {
            return pageModel;
        }

        // Date range, order type and the effective refund status go into the SQL as constant
        // columns, so every grouped row carries them into STeamSaleStaticVo. The counts and
        // amounts are summed per team, and start_time is the earliest one in the group.
        StringBuilder selectQuerySql = new StringBuilder(" select team_long_id, team_id, head_num, real_name, register_mobile, ")
                .append("'").append(createDateRange).append("' create_date, ")
                .append("'").append(orderType).append("' order_type, ")
                .append("'").append(paramMap.get("refundStatus")).append("' refund_status, ")
                .append(" sum(total_order_count) total_order_count, sum(total_actual_amount) total_actual_amount, ")
                .append(" sum(effective_order_count) effective_order_count, sum(effective_actual_amount) effective_actual_amount, min(start_time) start_time ")
                .append(" from s_team_sale_static stss ")
                .append(" where stss.seller_id = :storeId and stss.order_type = :orderType and stss.create_date >= :startCreateDate and stss.create_date <= :endCreateDate and stss.refund_status = :refundStatus ");

        if (!teamIds.isEmpty()) {
            paramMap.put("teamIds", teamIds);
            selectQuerySql.append(" and stss.team_id in :teamIds ");
        }
        if (org.apache.commons.lang.StringUtils.isNotBlank(dto.getRegisterMobile())) {
            paramMap.put("registerMobile", dto.getRegisterMobile());
            selectQuerySql.append(" and stss.register_mobile = :registerMobile ");
        }
        selectQuerySql.append(" group by team_long_id, team_id, head_num, real_name, register_mobile ");

        // Amount sort 0 gives descending and 1 gives ascending. Any other value adds no amount
        // ordering.
        if (efficeteAmountSort != null && efficeteAmountSort.intValue() == 0) {
            selectQuerySql.append(" order by effective_actual_amount desc ");
        } else if (efficeteAmountSort != null && efficeteAmountSort.intValue() == 1) {
            selectQuerySql.append(" order by effective_actual_amount asc ");
        }

        // When an amount sort is given, the order-count sort is appended after a comma as the
        // second key. Without one, the order count alone starts the ORDER BY.
        if (efficeteAmountSort != null) {
            if (efficeteOrderSort != null && efficeteOrderSort.intValue() == 0) {
                selectQuerySql.append(" , effective_order_count desc ");
            } else if (efficeteOrderSort != null && efficeteOrderSort.intValue() == 1) {
                selectQuerySql.append(" , effective_order_count asc ");
            }
        } else {
            if (efficeteOrderSort != null && efficeteOrderSort.intValue() == 0) {
                selectQuerySql.append(" order by effective_order_count desc ");
            } else if (efficeteOrderSort != null && efficeteOrderSort.intValue() == 1) {
                selectQuerySql.append(" order by effective_order_count asc ");
            }
        }

        log.info("teamStaticDetailList:selectQuerySql:{}", selectQuerySql.toString());
        // The native result is mapped to the STeamSaleStaticVo entity class, so the aliases in the
        // select must match that class's column mapping.
        Query selectQuery = em.createNativeQuery(selectQuerySql.toString(), STeamSaleStaticVo.class);
        setParameters(selectQuery, paramMap);

        // Paging is applied to the grouped rows. Page 2 with size 10 skips the first 10 team
        // groups.
        selectQuery.setFirstResult((dto.getCurrentPage() - 1) * pageSize);
        selectQuery.setMaxResults(pageSize);
        List<STeamSaleStaticVo> sTeamSaleStaticVoList = selectQuery.getResultList();

        setPageContent(pageModel, sTeamSaleStaticVoList, pageSize, count);
        return pageModel;
    }

    /**
     * Export form of teamStaticDetailList. It applies the same filters, refund default, grouping
     * and sort, with no paging and no count. Each grouped row becomes an STeamSaleStaticExportVo
     * with string start time and refund label.
     */
    @SuppressWarnings("unchecked")
    public List<STeamSaleStaticExportVo> listExport(TeamSaleStaticDetailRequestDTO dto) {

        List<STeamSaleStaticExportVo> exportVoList = new ArrayList<>();

        long startCreateTime = dto.getStartCreateTime();
        long endCreateTime = dto.getEndCreateTime();
        String startCreateDate = DateUtils.getShortDateStr(new Date(startCreateTime));
        String endCreateDate = DateUtils.getShortDateStr(new Date(endCreateTime));

        String createDateS_ = DateUtils.getTimeStampStr(new Date(startCreateTime));
        String createDateE_ = DateUtils.getTimeStampStr(new Date(endCreateTime));
        String createDateRange = createDateS_ + "~" + createDateE_;

        String storeId = dto.getStoreId();
        Integer orderType = dto.getOrderType();
        Integer refundStatus = dto.getRefundStatus();

        Integer efficeteAmountSort = dto.getEfficeteAmountSort();
        Integer efficeteOrderSort = dto.getEfficeteOrderSort();

        List<Long> driverIds = dto.getDriverIds();
        List<String> teamIds = new ArrayList<String>();
        if (driverIds != null && !driverIds.isEmpty()) {
            List<LLogisticsDriverTeam> driverTeams = driverTeamDao.getDriverTeamListByDriverIds(driverIds);
            for (LLogisticsDriverTeam dt : driverTeams) {
                teamIds.add(dt.getTeamId());
            }
            if (teamIds.isEmpty()) {
                // Chosen drivers with no linked team give an empty export list rather than an
                // unfiltered one.
                return exportVoList;
            }
        }

        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("storeId", storeId);
        paramMap.put("orderType", orderType);
        // As in the paged version, refund status stays 0 unless a value other than null or -1 is
        // given.
        paramMap.put("refundStatus", 0);
        paramMap.put("startCreateDate", startCreateDate);
        paramMap.put("endCreateDate", endCreateDate);

        if (refundStatus != null && refundStatus != -1) {
            paramMap.put("refundStatus", refundStatus);
        }

        StringBuilder selectQuerySql = new StringBuilder(" select team_long_id, team_id, head_num, real_name, register_mobile, ")
                .append("'").append(createDateRange).append("' create_date, ")
                .append("'").append(orderType).append("' order_type, ")
                .append("'").append(paramMap.get("refundStatus")).append("' refund_status, ")
                .append(" sum(total_order_count) total_order_count, sum(total_actual_amount) total_actual_amount, ")
                .append(" sum(effective_order_count) effective_order_count, sum(effective_actual_amount) effective_actual_amount, min(start_time) start_time ")
                .append(" from s_team_sale_static stss ")
                .append(" where stss.seller_id = :storeId and stss.order_type = :orderType and stss.create_date >= :startCreateDate and stss.create_date <= :endCreateDate and stss.refund_status = :refundStatus ");

        if (!teamIds.isEmpty()) {
            paramMap.put("teamIds", teamIds);
            selectQuerySql.append(" and stss.team_id in :teamIds ");
        }
        if (org.apache.commons.lang.StringUtils.isNotBlank(dto.getRegisterMobile())) {
            paramMap.put("registerMobile", dto.getRegisterMobile());
            selectQuerySql.append(" and stss.register_mobile = :registerMobile ");
        }
        selectQuerySql.append(" group by team_long_id, team_id, head_num, real_name, register_mobile ");

        if (efficeteAmountSort != null && efficeteAmountSort.intValue() == 0) {
            selectQuerySql.append(" order by effective_actual_amount desc ");
        } else if (efficeteAmountSort != null && efficeteAmountSort.intValue() == 1) {
            selectQuerySql.append(" order by effective_actual_amount asc ");
        }

        if (efficeteAmountSort != null) {
            if (efficeteOrderSort != null && efficeteOrderSort.intValue() == 0) {
                selectQuerySql.append(" , effective_order_count desc ");
            } else if (efficeteOrderSort != null && efficeteOrderSort.intValue() == 1) {
                selectQuerySql.append(" , effective_order_count asc ");
            }
        } else {
            if (efficeteOrderSort != null && efficeteOrderSort.intValue() == 0) {
                selectQuerySql.append(" order by effective_order_count desc ");
            } else if (efficeteOrderSort != null && efficeteOrderSort.intValue() == 1) {
                selectQuerySql.append(" order by effective_order_count asc ");
            }
        }

        log.info("listExport:selectQuerySql:{}", selectQuerySql.toString());
        Query selectQuery = em.createNativeQuery(selectQuerySql.toString(), STeamSaleStaticVo.class);
        setParameters(selectQuery, paramMap);

        // All matching groups are loaded at once, since this path sets no first-result or
        // max-results.
        List<STeamSaleStaticVo> sTeamSaleStaticVoList = selectQuery.getResultList();
        for (STeamSaleStaticVo sTeamSaleStaticVo : sTeamSaleStaticVoList) {
            STeamSaleStaticExportVo exportVo = new STeamSaleStaticExportVo();
            // Every property is copied except startTime and refundStatus, which the export object
            // holds as strings and which are set by hand below.
            BeanUtils.copyProperties(sTeamSaleStaticVo, exportVo, "startTime", "refundStatus");
            // start_time is read as epoch milliseconds and formatted with the DATE_FORMAT_DATETIME
            // pattern.
            exportVo.setStartTime(DateUtils.formatDate(new Date(sTeamSaleStaticVo.getStartTime()), DateUtils.DATE_FORMAT_DATETIME));
            Integer _refundStatus = sTeamSaleStaticVo.getRefundStatus();
            String refundStatusDetail = "";
            // Codes 0 to 3 each get a fixed label. Any other code leaves the empty string.
            if (_refundStatus == 0) {
                refundStatusDetail = "未申请退款";
            } else if (_refundStatus == 1) {
                refundStatusDetail = "已申请退款";
            } else if (_refundStatus == 2) {
                refundStatusDetail = "部分退款";
            } else if (_refundStatus == 3) {
                refundStatusDetail = "处理中";
            }
            exportVo.setRefundStatus(refundStatusDetail);
            exportVoList.add(exportVo);
        }
        return exportVoList;
    }

    /**
     * Turns entities into list VOs by copying matching properties with Hutool BeanUtil, then
     * adding a refund label and a formatted start time. A null or empty input gives a new empty
     * list.
     */
    private List<TeamSaleStaticListVo> getTeamSaleStaticListVos(List<STeamSaleStatic> sTeamSaleStaticList) {
        if (CollectionUtils.isEmpty(sTeamSaleStaticList)) {
            return new ArrayList<TeamSaleStaticListVo>();
        }

        List<TeamSaleStaticListVo> teamSaleStaticListVoList = new ArrayList<TeamSaleStaticListVo>();
        for (STeamSaleStatic sTeamSaleStatic : sTeamSaleStaticList) {
            TeamSaleStaticListVo teamSaleStaticListVo = new TeamSaleStaticListVo();
            BeanUtil.copyProperties(sTeamSaleStatic, teamSaleStaticListVo);

            // The refund status is unboxed to int here. Codes 0 to 3 are labelled, and any other
            // code gets an empty label.
            int _refundStatus = sTeamSaleStatic.getRefundStatus();
            String refundStatusDetail = "";
            if (_refundStatus == 0) {
                refundStatusDetail = "未申请退款";
            } else if (_refundStatus == 1) {
                refundStatusDetail = "已申请退款";
            } else if (_refundStatus == 2) {
                refundStatusDetail = "部分退款";
            } else if (_refundStatus == 3) {
                refundStatusDetail = "处理中";
            }

            teamSaleStaticListVo.setRefundStatusDetail(refundStatusDetail);
            // startTime is taken as epoch milliseconds and overwritten on the VO as a
            // DATE_FORMAT_DATETIME string, replacing whatever the bean copy set.
            teamSaleStaticListVo.setStartTime(DateUtils.formatDate(new Date(sTeamSaleStatic.getStartTime()), DateUtils.DATE_FORMAT_DATETIME));

            teamSaleStaticListVoList.add(teamSaleStaticListVo);
        }
        return teamSaleStaticListVoList;

    }


    /**
     * Unpaged export of teamSaleStaticDetailList. It applies the same order-type fallback,
     * driver-to-team filter, refund filter (-1 meaning any) and amount sort, then returns every
     * matching row converted.
     */
    public List<TeamSaleStaticListVo> exportTeamSaleStaticDetailList(TeamSaleStaticDetailRequestDTO dto) {
        long startCreateTime = dto.getStartCreateTime();
        long endCreateTime = dto.getEndCreateTime();
        String startCreateDate = DateUtils.getShortDateStr(new Date(startCreateTime));
        String endCreateDate = DateUtils.getShortDateStr(new Date(endCreateTime));

        Map<String, Object> paramMap = new HashMap<String, Object>();
        int orderType = dto.getOrderType();
        if (orderType != 0 && orderType != 1) {
            orderType = 0;
        }

        List<Long> driverIds = dto.getDriverIds();
        List<String> teamIds = new ArrayList<String>();
        if (driverIds != null && !driverIds.isEmpty()) {
            List<LLogisticsDriverTeam> driverTeams = driverTeamDao.getDriverTeamListByDriverIds(driverIds);
            for (LLogisticsDriverTeam dt : driverTeams) {
                teamIds.add(dt.getTeamId());
            }
            if (teamIds.isEmpty()) {
                // Chosen drivers with no linked team give an empty list, matching the empty page
                // of the paged method.
                return new ArrayList<>();
            }
        }

        String storeId = dto.getStoreId();
        paramMap.put("storeId", storeId);

        paramMap.put("orderType", orderType);
        paramMap.put("startCreateDate", startCreateDate);
        paramMap.put("endCreateDate", endCreateDate);

        int refundStatus = dto.getRefundStatus();
        int efficeteAmountSort = dto.getEfficeteAmountSort();

        StringBuilder selectQuerySql = new StringBuilder("select stss from STeamSaleStatic stss where stss.sellerId=:storeId and stss.orderType=:orderType and stss.createDate>=:startCreateDate and stss.createDate<=:endCreateDate ");

        if (refundStatus != -1) {
            paramMap.put("refundStatus", refundStatus);
            selectQuerySql.append(" and stss.refundStatus=:refundStatus ");
        }

        if (!teamIds.isEmpty()) {
            paramMap.put("teamIds", teamIds);
            selectQuerySql.append(" and stss.teamId in :teamIds ");
        }
        // 0 gives descending by effective amount, and every other value gives ascending, as in the
        // paged list.
        if (efficeteAmountSort == 0) {
            selectQuerySql.append(" order by stss.effectiveActualAmount desc");
        } else {
            selectQuerySql.append(" order by stss.effectiveActualAmount");
        }

        Query selectQuery = em.createQuery(selectQuerySql.toString(), STeamSaleStatic.class);
        setParameters(selectQuery, paramMap);

        List<STeamSaleStatic> sTeamSaleStaticList = selectQuery.getResultList();
        List<TeamSaleStaticListVo> exportTeamSaleStaticListVos = getTeamSaleStaticListVos(sTeamSaleStaticList);
        return exportTeamSaleStaticListVos;

    }


    /**
     * Stores rows and total, then rounds the page count up. For example, 25 rows at size 10 give
     * 25 % 10 = 5 > 0, so 3 pages, while 20 rows give exactly 2.
     */
    private void setPageContent(PageModel pageModel, List contentList, int pageSize, Integer count) {
        pageModel.setList(contentList);
        pageModel.setTotalCount(count);
        if (count % pageSize > 0) {
            pageModel.setTotalPage(count / pageSize + 1);
        } else {
            pageModel.setTotalPage(count / pageSize);
        }
    }

    /**
     * Resets a page model to an empty list with zero totals, keeping the requested size and
     * current page. It serves both the early-exit pages and the base that setPageContent then
     * fills.
     */
    private void setBasePageMessage(PageModel pageModel, int pageSize, int currentPage) {
        pageModel.setList(new ArrayList<>());
        pageModel.setPageSize(pageSize);
        pageModel.setTotalCount(0);
        pageModel.setTotalPage(0);
        pageModel.setCurrentPage(currentPage);
    }

    /**
     * Binds every map entry by name. JPA's setParameter throws for a name the query does not
     * declare, so each map must carry only parameters its query text uses. Each pair is also
     * printed to standard output.
     */
    private void setParameters(Query query, Map<String, Object> params) {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            System.out.println(entry.getKey() + "=" + entry.getValue());
            query.setParameter(entry.getKey(), entry.getValue());
        }
    }


    /**
     * Paged refund records filtered by store and refund time, with optional team, mobile, name and
     * status filters, newest refund first. Count and select share the map and the filters appended
     * by setRefundRecordSql.
     */
    public PageModel<TeamSaleStaticRefundListVo> teamRefundRecordList(TeamRefundRecordListRequestDTO dto) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        int pageSize = dto.getPageSize();
        if (dto.getCurrentPage() < 1) {
            dto.setCurrentPage(1);
        }

        // The refund bounds are used as exact instants from epoch milliseconds, with no widening
        // to whole days, unlike the create-date filters above.
        Date refundStartTime = new Date(dto.getRefundStartTime());
        Date refundEndTime = new Date(dto.getRefundEndTime());
        paramMap.put("refundStartTime", refundStartTime);
        paramMap.put("refundEndTime", refundEndTime);


        String storeId = dto.getStoreId();
        paramMap.put("storeId", storeId);


        StringBuilder countQuerySql = new StringBuilder("select count(*) from STeamSaleStatic stss where stss.sellerId=:storeId and stss.refundTime>=:refundStartTime and stss.refundTime<=:refundEndTime  ");

        // Appends the optional filters and their parameters. The same call on the select builder
        // later re-puts identical values into the shared map.
        setRefundRecordSql(countQuerySql, dto, paramMap);

        Query countQuery = em.createQuery(countQuerySql.toString(), Long.class);
        setParameters(countQuery, paramMap);
        Long singleResult = (Long) countQuery.getSingleResult();

        Integer count = singleResult.intValue();
        PageModel<TeamSaleStaticRefundListVo> pageModel = new PageModel<TeamSaleStaticRefundListVo>();
        setBasePageMessage(pageModel, pageSize, dto.getCurrentPage());
        if (count == 0) {
            return pageModel;
        }

        StringBuilder selectQuerySql = new StringBuilder("select stss from STeamSaleStatic stss where stss.sellerId=:storeId and stss.refundTime>=:refundStartTime and stss.refundTime<=:refundEndTime  ");

        setRefundRecordSql(selectQuerySql, dto, paramMap);

        // Newest refunds come first, so page 1 holds the most recent refund times.
        selectQuerySql.append(" order by stss.refundTime desc ");

        log.info("teamRefundRecordList:selectQuery:{}", selectQuerySql.toString());

        Query selectQuery = em.createQuery(selectQuerySql.toString(), STeamSaleStatic.class);
        setParameters(selectQuery, paramMap);

        selectQuery.setFirstResult((dto.getCurrentPage() - 1) * pageSize);
        selectQuery.setMaxResults(pageSize);
        List<STeamSaleStatic> sTeamSaleStaticList = selectQuery.getResultList();
        List<TeamSaleStaticRefundListVo> teamSaleStaticListVoList = new ArrayList<TeamSaleStaticRefundListVo>();
        for (STeamSaleStatic sTeamSaleStatic : sTeamSaleStaticList) {
            TeamSaleStaticRefundListVo teamSaleStaticRefundListVo = new TeamSaleStaticRefundListVo();
            BeanUtil.copyProperties(sTeamSaleStatic, teamSaleStaticRefundListVo);

            int _refundStatus = sTeamSaleStatic.getRefundStatus();
            String refundStatusDetail = "";
            // Only codes 1 and 2 get a label here. Every other status shows an empty string.
            if (_refundStatus == 1) {
                refundStatusDetail = "已申请退款";
            } else if (_refundStatus == 2) {
                refundStatusDetail = "部分退款";
            }
            BigDecimal refundActualAmount = sTeamSaleStatic.getRefundActualAmount();
            // The refund amount is rounded to 2 decimals half-up, so 12.345 becomes 12.35 and
            // 12.344 becomes 12.34.
            refundActualAmount = refundActualAmount.setScale(2, BigDecimal.ROUND_HALF_UP);

            teamSaleStaticRefundListVo.setRefundOrderCount(sTeamSaleStatic.getRefundOrderCount());
            teamSaleStaticRefundListVo.setRefundTotalActualAmount(refundActualAmount);

            teamSaleStaticRefundListVo.setRefundStatusDetail(refundStatusDetail);
            Timestamp refundTime = sTeamSaleStatic.getRefundTime();
            // The refund timestamp is turned into a display string by DateUtils.getLongDateStr and
            // stored separately from the copied properties.
            String refundTimes = DateUtils.getLongDateStr(refundTime);
            teamSaleStaticRefundListVo.setRefundTimes(refundTimes);

            teamSaleStaticListVoList.add(teamSaleStaticRefundListVo);
        }

        setPageContent(pageModel, teamSaleStaticListVoList, pageSize, count);
        return pageModel;
    }

    /**
     * Appends the optional refund-record filters to the given builder and adds their parameters to
     * the map. It returns the same builder, so both the count and the select get identical
     * clauses.
     */
    private StringBuilder setRefundRecordSql(StringBuilder querySql, TeamRefundRecordListRequestDTO dto, Map<String, Object> paramMap) {

        long teamLongId = dto.getTeamLongId();
        String teamMobile = dto.getTeamMobile();
        String teamName = dto.getTeamName();
        int refundStatus = dto.getRefundStatus();

        // Only a positive team long id filters. 0 or a negative value leaves all teams in.
        if (teamLongId > 0) {
            querySql.append(" and stss.teamLongId=:teamLongId ");
            paramMap.put("teamLongId", teamLongId);
        }

        if (StringUtils.isNotBlank(teamMobile)) {
            // The request's team mobile is compared for equality with the contactMobile field.
            querySql.append(" and stss.contactMobile=:teamMobile ");
            paramMap.put("teamMobile", teamMobile);
        }
        if (StringUtils.isNotBlank(teamName)) {
            // Name matching is a contains match, so "an" matches any realName with "an" anywhere
            // in it.
            querySql.append(" and stss.realName like concat('%',:teamName,'%') ");
            paramMap.put("teamName", teamName);
        }
        // Here 0, not -1, means "any status". Any non-zero code becomes an equality filter.
        if (refundStatus != 0) {
            paramMap.put("refundStatus", refundStatus);
            querySql.append(" and stss.refundStatus=:refundStatus ");
        }
        return querySql;
    }

    /**
     * 团销售实时统计明细
     *
     * @param dto
     * @return
     */
    public PageModel<TeamSaleRealStaticListVo> teamSaleRealTimeStaticDetailList(TeamSaleRealTimeStaticDetailRequestDTO dto) {
        // Paged real-time detail grouped per team and create date. The count wraps the grouped
        // query in a subquery, so the total is the number of (team_id, create_date) groups, not
        // raw rows.
        Map<String, Object> paramMap = new HashMap<String, Object>();

        int pageSize = dto.getPageSize();
        if (dto.getCurrentPage() < 1) {
            dto.setCurrentPage(1);
        }

        String storeId = dto.getStoreId();
        paramMap.put("storeId", storeId);

        // The inner select only needs one column per group. The outer count(*) then counts the
        // groups the helper's GROUP BY produces.
        StringBuilder countQuerySql = new StringBuilder(" select count(*)  from ( " +
                "select stss.team_id " +
                "from s_team_sale_static stss " +
                "where stss.seller_id=:storeId ");

        // The helper ends the text with GROUP BY and ORDER BY, so the subquery's closing ") u" can
        // only be appended after this call.
        setTeamRealTimeSaleStaticSql(dto, paramMap, countQuerySql);
        countQuerySql.append(" ) u");
        Query countQuery = em.createNativeQuery(countQuerySql.toString());
        setParameters(countQuery, paramMap);
        Object singleResult = countQuery.getSingleResult();
        System.out.println(singleResult.getClass() + "==" + singleResult.toString());
        // The native count's Java type is not fixed here, so it is parsed from its string form
        // rather than cast.
        Integer count = Integer.valueOf(singleResult.toString());
        PageModel<TeamSaleRealStaticListVo> pageModel = new PageModel<TeamSaleRealStaticListVo>();
        setBasePageMessage(pageModel, pageSize, dto.getCurrentPage());
        if (count == 0) {
            return pageModel;
        }

        // team_create_date joins team_id and create_date into one key for each group. Good counts
        // and actual amounts are summed over the group's rows.
        StringBuilder selectQuerySql = new StringBuilder("select concat(stss.team_id, stss.create_date) team_create_date, stss.create_date, stss.real_name, stss.head_driver_line, stss.head_group_name, stss.head_address," +
                "sum(stss.effective_good_count) total_good_count, sum(stss.effective_actual_amount) total_actual_amount " +
                "from s_team_sale_static stss " +
                "where stss.seller_id=:storeId ");

        // A second call on the same map re-puts the same keys with the same values and builds the
        // same day-aligned time bounds, so count and select filter identically.
        setTeamRealTimeSaleStaticSql(dto, paramMap, selectQuerySql);

        log.info("selectQuery=" + selectQuerySql.toString());
        // The grouped native result is mapped to STeamSaleStaticPo, whose column mapping must
        // match the aliases above.
        Query selectQuery = em.createNativeQuery(selectQuerySql.toString(), STeamSaleStaticPo.class);
        setParameters(selectQuery, paramMap);

        // As elsewhere, page p of size s starts at row (p - 1) * s of the grouped result.
        selectQuery.setFirstResult((dto.getCurrentPage() - 1) * pageSize);
        selectQuery.setMaxResults(pageSize);

        List<STeamSaleStaticPo> sTeamSaleStaticList = selectQuery.getResultList();
        List<TeamSaleRealStaticListVo> teamSaleStaticListVoList = getTeamSaleRealTimeStaticListVos(sTeamSaleStaticList);

        setPageContent(pageModel, teamSaleStaticListVoList, pageSize, count);
        return pageModel;
    }

    /**
     * Copies each grouped row into a VO with Hutool BeanUtil and rounds the summed amount. A null
     * or empty input gives a new empty list.
     */
    private List<TeamSaleRealStaticListVo> getTeamSaleRealTimeStaticListVos(List<STeamSaleStaticPo> sTeamSaleStaticList) {
        if (CollectionUtils.isEmpty(sTeamSaleStaticList)) {
            return new ArrayList<TeamSaleRealStaticListVo>();
        }

        List<TeamSaleRealStaticListVo> teamSaleStaticListVoList = new ArrayList<TeamSaleRealStaticListVo>();
        for (STeamSaleStaticPo sTeamSaleStatic : sTeamSaleStaticList) {
            TeamSaleRealStaticListVo teamSaleStaticListVo = new TeamSaleRealStaticListVo();
            BeanUtil.copyProperties(sTeamSaleStatic, teamSaleStaticListVo);

            // The summed amount is rounded to 2 places half-up. For example, 99.995 becomes
            // 100.00.
            BigDecimal totalActualAmount = teamSaleStaticListVo.getTotalActualAmount();
            totalActualAmount = totalActualAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
            teamSaleStaticListVo.setTotalActualAmount(totalActualAmount);

            teamSaleStaticListVoList.add(teamSaleStaticListVo);
        }
        return teamSaleStaticListVoList;
    }

    /**
     * Adds the optional exact-match filters and a day-aligned insert_time window, then closes the
     * text with grouping per team and create date and newest insert_time first. Anything appended
     * after this call lands after ORDER BY.
     */
    private void setTeamRealTimeSaleStaticSql(TeamSaleRealTimeStaticDetailRequestDTO dto, Map<String, Object> paramMap, StringBuilder countQuerySql) {
        String headNum = dto.getHeadNum();
        String teamName = dto.getTeamName();
        String registerMobile = dto.getRegisterMobile();
        String headDriverLine = dto.getHeadDriverLine();
        long startDateTimeL = dto.getStartDateTime();
        long endDateTimeL = dto.getEndDateTime();

        if (StringUtils.isNotBlank(headNum)) {
            paramMap.put("headNum", headNum);
            countQuerySql.append(" and stss.head_num=:headNum ");
        }
        if (StringUtils.isNotBlank(teamName)) {
            paramMap.put("teamName", teamName);
            countQuerySql.append(" and stss.real_name=:teamName ");
        }
        if (StringUtils.isNotBlank(registerMobile)) {
            paramMap.put("registerMobile", registerMobile);
            countQuerySql.append(" and stss.register_mobile=:registerMobile ");
        }
        if (StringUtils.isNotBlank(headDriverLine)) {
            paramMap.put("headDriverLine", headDriverLine);
            countQuerySql.append(" and stss.head_driver_line=:headDriverLine ");
        }

        // The start is widened to 00:00:00 of its day and the end to 23:59:59 of its day. A range
        // from 14:30 on one day to 09:00 on the next therefore covers both whole days.
        long dayStartTime = DateUtils.getDateFromString(DateUtils.getShortDateStr(new Date(startDateTimeL)) + " 00:00:00", DateUtils.DATE_FORMAT_DATETIME).getTime();
        long dayEndTime = DateUtils.getDateFromString(DateUtils.getShortDateStr(new Date(endDateTimeL)) + " 23:59:59", DateUtils.DATE_FORMAT_DATETIME).getTime();
        Timestamp startDateTime = new Timestamp(dayStartTime);
        Timestamp endDateTime = new Timestamp(dayEndTime);
        paramMap.put("startDateTime", startDateTime);
        paramMap.put("endDateTime", endDateTime);
        countQuerySql.append(" and stss.insert_time>=:startDateTime ");
        countQuerySql.append(" and stss.insert_time<=:endDateTime ");
        // The GROUP BY turns the matching rows into one row per team and create date. That is what
        // both the paged count and the select rely on.
        countQuerySql.append(" group by stss.team_id, stss.create_date order by stss.insert_time DESC");
    }

    /**
     * Sums goods, amount, distinct teams and orders for the real-time filters into one row, then
     * works out an average amount per order. Missing data leaves the defaults 0, "0.00" and "0.0".
     */
    public TeamSummationVo teamSaleRealTimeStatiSummation(TeamSaleRealTimeStaticSummationRequestDTO dto) {
        TeamSummationVo teamSummationVo = new TeamSummationVo();

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("storeId", dto.getStoreId());
        // An aggregate with no GROUP BY, so the query returns a single row of four values in the
        // order good count, amount, distinct team count, order count.
        StringBuilder selectQuerySql = new StringBuilder("select sum(stss.effective_good_count) summationGoodCount, sum(stss.effective_actual_amount) summationActualAmount, " +
                " count(DISTINCT stss.team_id) hasOrderTeamCount, sum(stss.effective_order_count) summationOrderCount " +
                " from s_team_sale_static stss where stss.seller_id=:storeId ");

        log.info("selectQuery=" + selectQuerySql.toString());
        // This helper adds the same filters and day-aligned window as the detail query but no
        // GROUP BY, so the sums span all matching rows.
        setTeamRealTimeSaleStaticNaviteSql(dto, paramMap, selectQuerySql);


        Query selectQuery = em.createNativeQuery(selectQuerySql.toString());
        setParameters(selectQuery, paramMap);


        List<Object[]> resultList = selectQuery.getResultList();

        System.out.println(JsonUtils.objectToJson(resultList));
        int summationGoodCount = 0;
        int hasOrderTeamCount = 0;
        String summationActualAmountStr = "0.00";
        String averagePrice = "0.0";

        // With no matching rows, SQL sums come back null in the one result row. Checking the first
        // column keeps the defaults in that case.
        if (CollectionUtils.isNotEmpty(resultList)) {
            Object[] objects = resultList.get(0);
            Object object = objects[0];
            if (object != null) {
                summationGoodCount = Integer.valueOf(objects[0].toString());

                // The amount column is cast to BigDecimal and shown with 2 decimals half-up, so
                // 1234.5 is shown as "1234.50".
                BigDecimal summationActualAmount = (BigDecimal) objects[1];
                summationActualAmountStr = summationActualAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                hasOrderTeamCount = Integer.valueOf(objects[2].toString());

                int summationOrderCount = Integer.valueOf(objects[3].toString());
                // The average is skipped when there are no orders, which avoids dividing by zero.
                // Otherwise, for example, 150.00 over 6 orders is divided by CurrencyUtils.divide
                // to give about 25.
                if (summationOrderCount != 0) {
                    averagePrice = CurrencyUtils.divide(summationActualAmount, new BigDecimal(summationOrderCount)).toString();
                }
            }
        }
        teamSummationVo.setAveragePrice(averagePrice);
        teamSummationVo.setHasOrderTeamCount(hasOrderTeamCount);
        teamSummationVo.setSummationActualAmount(summationActualAmountStr);
        teamSummationVo.setSummationGoodCount(summationGoodCount);

        return teamSummationVo;
    }

    /**
     * Same optional filters and day-aligned insert_time bounds as setTeamRealTimeSaleStaticSql,
     * but it stops after the WHERE clauses so the caller's aggregates cover every matching row.
     */
    private void setTeamRealTimeSaleStaticNaviteSql(TeamSaleRealTimeStaticSummationRequestDTO dto, Map<String, Object> paramMap, StringBuilder selectQuerySql) {
        String headNum = dto.getHeadNum();
        String teamName = dto.getTeamName();
        String registerMobile = dto.getRegisterMobile();
        String headDriverLine = dto.getHeadDriverLine();
        long startDateTimeL = dto.getStartDateTime();
        long endDateTimeL = dto.getEndDateTime();

        if (StringUtils.isNotBlank(headNum)) {
            paramMap.put("headNum", headNum);
            selectQuerySql.append(" and stss.head_num=:headNum ");
        }
        if (StringUtils.isNotBlank(teamName)) {
            paramMap.put("teamName", teamName);
            selectQuerySql.append(" and stss.real_name=:teamName ");
        }
        if (StringUtils.isNotBlank(registerMobile)) {
            paramMap.put("registerMobile", registerMobile);
            selectQuerySql.append(" and stss.register_mobile=:registerMobile ");
        }
        if (StringUtils.isNotBlank(headDriverLine)) {
            paramMap.put("headDriverLine", headDriverLine);
            selectQuerySql.append(" and stss.head_driver_line=:headDriverLine ");
        }

        // The start and end instants are widened to the first and last second of their calendar
        // days before they are bound as Timestamps.
        long dayStartTime = DateUtils.getDateFromString(DateUtils.getShortDateStr(new Date(startDateTimeL)) + " 00:00:00", DateUtils.DATE_FORMAT_DATETIME).getTime();
        long dayEndTime = DateUtils.getDateFromString(DateUtils.getShortDateStr(new Date(endDateTimeL)) + " 23:59:59", DateUtils.DATE_FORMAT_DATETIME).getTime();
        Timestamp startDateTime = new Timestamp(dayStartTime);
        Timestamp endDateTime = new Timestamp(dayEndTime);
        paramMap.put("startDateTime", startDateTime);
        paramMap.put("endDateTime", endDateTime);
        selectQuerySql.append(" and stss.insert_time>=:startDateTime ");
        selectQuerySql.append(" and stss.insert_time<=:endDateTime ");
    }

    /**
     * Unpaged export of the real-time detail. It runs the same grouped select and helper, then
     * rounds the amounts, but skips the count and paging, so all groups are returned.
     */
    public List<TeamSaleRealStaticListVo> exportTeamSaleRealTimeStaticDetailList(TeamSaleRealTimeStaticDetailRequestDTO dto) {
        Map<String, Object> paramMap = new HashMap<String, Object>();

        String storeId = dto.getStoreId();
        paramMap.put("storeId", storeId);

        StringBuilder selectQuerySql = new StringBuilder("select concat(stss.team_id, stss.create_date) team_create_date, stss.create_date, stss.real_name, stss.head_driver_line, stss.head_group_name, stss.head_address," +
                "sum(stss.effective_good_count) total_good_count, sum(stss.effective_actual_amount) total_actual_amount " +
                "from s_team_sale_static stss " +
                "where stss.seller_id=:storeId ");

        setTeamRealTimeSaleStaticSql(dto, paramMap, selectQuerySql);

        log.info("selectQuery=" + selectQuerySql.toString());
        Query selectQuery = em.createNativeQuery(selectQuerySql.toString(), STeamSaleStaticPo.class);
        setParameters(selectQuery, paramMap);


        List<STeamSaleStaticPo> sTeamSaleStaticList = selectQuery.getResultList();
        List<TeamSaleRealStaticListVo> teamSaleStaticListVoList = getTeamSaleRealTimeStaticListVos(sTeamSaleStaticList);

        return teamSaleStaticListVoList;
    }

}
