/*
 * Reports how many units of each good were bought, for one warehouse and a payment-time window.
 * The filters come from the page query and are built by native SQL over bill detail, good record
 * and order tables. getHistoryBaseSql builds the shared FROM and WHERE text and fills a map of
 * named parameters, which each query must then bind. list runs a distinct count first, then, if
 * any rows match, a grouped and LIMITed page query. allList runs the grouped query without paging.
 * Each result row goes through toFlowLineGoodVO.
 */
package com.teldenor.manager.biz.community.logistics;

import com.teldenor.common.biz.pojo.request.manager.logistics.FlowLineGoodPagerQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.FlowLineGoodVO;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.logistics.dao.FlowLineDao;
import com.teldenor.manager.persistence.logistics.po.LLogisticsFlowLine;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FlowLineGoodQueryService {
	@PersistenceContext
	private EntityManager em;
	@Autowired
	private FlowLineDao flowLineDao;

	/**
	 * Adds a parameter to paramMap for every placeholder it appends, so the returned SQL and the
	 * map must be used together. The warehouse id and both pay times are always put, even when
	 * null.
	 */
	private StringBuilder getHistoryBaseSql(Map<String, Object> paramMap, FlowLineGoodPagerQueryDTO pagerQueryDTO) {
		StringBuilder baseSql = new StringBuilder();
		paramMap.put("storeRoomId", pagerQueryDTO.getStoreRoomId());
		paramMap.put("payBeginTime", pagerQueryDTO.getPayBeginTime());
		paramMap.put("payEndTime", pagerQueryDTO.getPayEndTime());
		baseSql.append("FROM l_logistics_team_user_bill_detail lltubd ")
				.append("LEFT JOIN l_logistics_good_record llgr ON lltubd.good_record_id = llgr.good_record_id ")
				.append("LEFT JOIN l_logistics_order llo ON llgr.order_id = llo.order_id ")
				.append(" WHERE llo.store_room_id = :storeRoomId")
				.append(" AND llo.order_pay_time BETWEEN :payBeginTime AND :payEndTime");
		if (StringUtils.isNotEmpty(pagerQueryDTO.getSearchValue())) {
			// One search value is matched as a substring against both the good name and the good
			// id, each with its own named parameter.
			baseSql.append(" AND (llgr.good_name like :goodName OR llgr.good_id like :goodId)");
			paramMap.put("goodName", "%" + pagerQueryDTO.getSearchValue() + "%");
			paramMap.put("goodId", "%" + pagerQueryDTO.getSearchValue() + "%");
		}

		// filter by the name of the given flow line
		if (null != pagerQueryDTO.getFlowLineId() && pagerQueryDTO.getFlowLineId() > 0L) {
			LLogisticsFlowLine flowLine = flowLineDao.findOne(pagerQueryDTO.getFlowLineId());
			if (flowLine != null) {
				baseSql.append(" and lltubd.flow_line_name= :flowLineName");
				paramMap.put("flowLineName", flowLine.getFlowLineName());
			}
		}
		return baseSql;
	}

	public PageModel<FlowLineGoodVO> list(FlowLineGoodPagerQueryDTO pagerQueryDTO) {
		Map<String, Object> paramMap = new HashMap<>();
		String select = "SELECT llgr.good_id,llgr.good_name,lltubd.flow_line_name,lltubd.station_no,lltubd.good_sort,SUM(llgr.good_buy_num),llo.store_room_id ";
		StringBuilder baseSql = getHistoryBaseSql(paramMap, pagerQueryDTO);
		// This count query is built before " group by" is appended. Counting distinct good ids
		// here gives the same number as the grouped rows the page query returns.
		Query query = em.createNativeQuery("select count(DISTINCT llgr.good_id) " + baseSql.toString());

		// Null values are not bound here, unlike the binding loop for the page query below.
		for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
			if (entry.getValue() != null) {
				query.setParameter(entry.getKey(), entry.getValue());
			}
		}
		baseSql.append(" group by llgr.good_id");
		int totalCount = 0;
		List<Object> result = query.getResultList();
		if (null != result && !result.isEmpty()) {
			// The native count comes back as BigInteger, per the cast, and is narrowed to int.
			totalCount = ((BigInteger) result.get(0)).intValue();
		}
		// With no matches, an empty page is returned with zero totals and the page query never
		// runs.
		if (totalCount == 0) {
			PageModel<FlowLineGoodVO> pagerResult = new PageModel<>();
			pagerResult.setList(new ArrayList<>());
			pagerResult.setCurrentPage(pagerQueryDTO.getCurrentPage());
			pagerResult.setPageSize(pagerQueryDTO.getPageSize());
			pagerResult.setTotalCount(0);
			pagerResult.setTotalPage(0);
			return pagerResult;
		} else {
			baseSql.append(" limit ");
			// A current page below 1 is raised to 1 on the caller's DTO itself, which the result
			// then reports.
			if (pagerQueryDTO.getCurrentPage().intValue() < 1) {
				pagerQueryDTO.setCurrentPage(1);
			}
			// The offset is (page - 1) * size. Page 3 with size 20 appends "limit 40,20", which
			// skips 40 grouped rows.
			baseSql.append((pagerQueryDTO.getCurrentPage().intValue() - 1) * pagerQueryDTO.getPageSize().intValue());
			baseSql.append(",");
			baseSql.append(pagerQueryDTO.getPageSize());
			query = em.createNativeQuery(select + baseSql.toString());

			for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
				query.setParameter(entry.getKey(), entry.getValue());
			}

			List<Object[]> resultList = query.getResultList();
			List<FlowLineGoodVO> flowLineGoodVOList = resultList.stream().map(this::toFlowLineGoodVO).collect(Collectors.toList());
			PageModel<FlowLineGoodVO> pagerResult = new PageModel<>();
			pagerResult.setList(flowLineGoodVOList);
			pagerResult.setCurrentPage(pagerQueryDTO.getCurrentPage());
			pagerResult.setPageSize(pagerQueryDTO.getPageSize());
			pagerResult.setTotalCount(totalCount);
			// Ceiling division: 45 goods at size 20 gives 45/20 = 2, remainder 5 > 0, so 3 pages.
			int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
			if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
				++totalPage;
			}

			pagerResult.setTotalPage(totalPage);
			return pagerResult;
		}
	}

	/**
	 * Same filters and grouping as list, with no count query and no LIMIT, so every matching good
	 * is returned at once.
	 */
	public List<FlowLineGoodVO> allList(FlowLineGoodPagerQueryDTO queryDTO) {
		Map<String, Object> paramMap = new HashMap<>();
		String select = "SELECT llgr.good_id,llgr.good_name,lltubd.flow_line_name,lltubd.station_no,lltubd.good_sort,SUM(llgr.good_buy_num),llo.store_room_id ";
		StringBuilder baseSql = getHistoryBaseSql(paramMap, queryDTO);
		baseSql.append(" group by llgr.good_id");
		Query query = em.createNativeQuery(select + baseSql.toString());

		for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
			if (entry.getValue() != null) {
				query.setParameter(entry.getKey(), entry.getValue());
			}
		}
		List<Object[]> resultList = query.getResultList();
		return resultList.stream().map(this::toFlowLineGoodVO).collect(Collectors.toList());
	}

	/**
	 * Reads columns by position in the SELECT order, so the SELECT lists in list and allList must
	 * keep that order. Nulls become "" or 0. good_sort is cast as Integer and the SUM as
	 * BigDecimal, and both are turned into int.
	 */
	private FlowLineGoodVO toFlowLineGoodVO(Object[] objects) {
		return new FlowLineGoodVO()
				.setGoodNo(objects[0] == null ? "" : objects[0].toString())
				.setGoodName(objects[1] == null ? "" : (String) objects[1])
				.setFlowLineName(objects[2] == null ? "" : objects[2].toString())
				.setStationNo(objects[3] == null ? "" : objects[3].toString())
				.setGoodSort(objects[4] == null ? 0L : ((Integer) objects[4]).intValue())
				.setGoodBuyNum((objects[5] == null ? Integer.valueOf(0) : (BigDecimal) objects[5]).intValue())
				.setStoreRoomId(objects[6] == null ? "" : objects[6].toString());
	}
}
