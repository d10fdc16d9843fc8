/*
 * Builds per-leader sales and refund statistics for one order-time window by running native SQL
 * against t_sync_order and t_sync_order_detail through the injected EntityManager. Each of the
 * three methods takes the same three inputs: a skuType switch (0 selects rows with sku_type other
 * than 6, any other value selects only sku_type 6) and a half-open time range [start, end). Each
 * method builds its SQL, binds the two dates by name and maps the rows onto a result entity class.
 * It then returns the rows keyed by leader id, or null when nothing matched. The methods share no
 * state besides the EntityManager, so they can be called in any order.
 */
package com.teldenor.manager.biz.community.team;

import com.teldenor.common.currency.utils.JsonUtils;
import com.teldenor.manager.persistence.team.po.SaleAllOrderStatic;
import com.teldenor.manager.persistence.team.po.SaleAllRefundOrderAmountStatic;
import com.teldenor.manager.persistence.team.po.SaleAllRefundOrderCountStatic;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class STeamOrderSaleStaticService {

    private static final Logger log = LoggerFactory.getLogger(STeamOrderSaleStaticService.class);

    @PersistenceContext
    private EntityManager em;

    /**
     * Counts orders, sums actual_amount and sums item quantity per leader. The quantities come
     * from a derived table that totals each order's paid order_type=1 detail lines. Orders with no
     * matching detail line drop out of the join, so order_count only counts orders that have at
     * least one such line.
     */
    public Map<String, SaleAllOrderStatic> getAllStoreTeamSaleData(int skuType, Date statrOrderTime, Date endOrderTime) {
        Map<String, Object> paramMap = new HashMap<>();
        StringBuilder selectQuery = new StringBuilder(
                "SELECT  tso.seller_id , tso.leader_id , count(tso.order_id) order_count, sum(tso.actual_amount) total_actual_amount, sum(sos.total_good_count) total_good_count from t_sync_order tso, "
                 + "(SELECT order_id,sum(quantity) total_good_count from t_sync_order_detail where order_type=1 and pay_status=1  ");
        if (skuType == 0) {
            // The detail filter sits inside the subquery, so sku type and time window are judged
            // on detail rows. The outer GROUP BY tso.leader_id yields one row per leader, which
            // later becomes one map entry.
            selectQuery.append(" and sku_type!=6 and order_time>=:startTime and  order_time<:endOrderTime group by order_id) sos where tso.order_id=sos.order_id GROUP BY tso.leader_id");
        } else {
            selectQuery.append(" and sku_type=6 and order_time>=:startTime and  order_time<:endOrderTime group by order_id) sos where tso.order_id=sos.order_id GROUP BY tso.leader_id");
        }
        log.info("selectQuery.toString()=" + selectQuery.toString());
        paramMap.put("startTime", statrOrderTime);
        paramMap.put("endOrderTime", endOrderTime);
        // Passing the entity class makes JPA map each result column onto a SaleAllOrderStatic
        // field. The column aliases (order_count, total_actual_amount, total_good_count) must
        // therefore match that entity's mapping.
        Query query = em.createNativeQuery(selectQuery.toString(), SaleAllOrderStatic.class);
        // Both map keys must match the :startTime and :endOrderTime placeholders exactly, or
        // setParameter fails when the query is built.
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            query.setParameter(entry.getKey(), entry.getValue());
        }
        List<SaleAllOrderStatic> allStoreTeamSaleDataList = query.getResultList();
        log.info("allStoreTeamSaleDataList=" + JsonUtils.objectToJson(allStoreTeamSaleDataList));
        // An empty result gives null, not an empty map, so callers must null-check before looking
        // up a leader.
        if (allStoreTeamSaleDataList.isEmpty()) {
            return null;
        } else {
            Map<String, SaleAllOrderStatic> saleAllOrderStaticMap = new HashMap<>();
            for (SaleAllOrderStatic saleAllOrderStatic : allStoreTeamSaleDataList) {
                // Keyed by leader id. Because the SQL groups by leader_id there is one row per
                // leader, and nothing is overwritten.
                saleAllOrderStaticMap.put(saleAllOrderStatic.getLeaderId(), saleAllOrderStatic);
            }
            return saleAllOrderStaticMap;
        }
    }

    /**
     * Counts, per leader, the orders that have a paid order_type=1 detail line in the window and
     * whose own row has order_status 4 and no delivery_time.
     */
    public Map<String, SaleAllRefundOrderCountStatic> getRefundStoreTeamSaleOrderCountData(int skuType, Date statrOrderTime, Date endOrderTime) {
        Map<String, Object> paramMap = new HashMap<>();
        StringBuilder selectQuery = new StringBuilder(
                "SELECT  tso.seller_id , tso.leader_id , count(tso.order_id) refund_order_count from t_sync_order tso, "
                        + "(SELECT order_id from t_sync_order_detail where order_type=1 and pay_status=1  ");
        if (skuType == 0) {
            // The status and delivery_time tests apply to the t_sync_order row, while sku type and
            // time still filter the detail rows in the subquery.
            selectQuery.append(" and sku_type!=6 and order_time>=:startTime and  order_time<:endOrderTime group by order_id) sos where tso.order_id=sos.order_id and tso.order_status=4 and tso.delivery_time is null GROUP BY tso.leader_id");
        } else {
            selectQuery.append(" and sku_type=6 and order_time>=:startTime and  order_time<:endOrderTime group by order_id) sos where tso.order_id=sos.order_id and tso.order_status=4 and tso.delivery_time is null GROUP BY tso.leader_id");
        }
        log.info("selectQuery.toString()=" + selectQuery.toString());
        paramMap.put("startTime", statrOrderTime);
        paramMap.put("endOrderTime", endOrderTime);
        Query query = em.createNativeQuery(selectQuery.toString(), SaleAllRefundOrderCountStatic.class);
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            query.setParameter(entry.getKey(), entry.getValue());
        }
        List<SaleAllRefundOrderCountStatic> allStoreTeamRefundSaleOrderCountDataList = query.getResultList();
        log.info("allStoreTeamRefundSaleDataList=" + JsonUtils.objectToJson(allStoreTeamRefundSaleOrderCountDataList));
        // CollectionUtils.isEmpty is true for both null and empty lists, and either case returns
        // null.
        if (CollectionUtils.isEmpty(allStoreTeamRefundSaleOrderCountDataList)) {
            return null;
        } else {
            Map<String, SaleAllRefundOrderCountStatic> saleAllRefundOrderCountStaticMap = new HashMap<>();
            for (SaleAllRefundOrderCountStatic saleAllRefundOrderCountStatic : allStoreTeamRefundSaleOrderCountDataList) {
                String leaderId=saleAllRefundOrderCountStatic.getLeaderId();
                saleAllRefundOrderCountStaticMap.put(leaderId, saleAllRefundOrderCountStatic);
            }
            return saleAllRefundOrderCountStaticMap;
        }
    }

    /**
     * Sums actual_amount and quantity per leader straight from detail lines. It does not go
     * through t_sync_order, so the amounts and counts are per line, not per order.
     */
    public Map<String, SaleAllRefundOrderAmountStatic> getRefundStoreTeamAllSaleAmountData(int skuType, Date statrOrderTime, Date endOrderTime) {
        Map<String, Object> paramMap = new HashMap<>();
        StringBuilder selectQuery = new StringBuilder(
                "SELECT seller_id, leader_id,sum(actual_amount) total_refund_actual_amount, sum(quantity) total_refund_good_count from t_sync_order_detail where order_type=1 and pay_status=1 and retired_status=1  and delivery_time is null ");
        if (skuType == 0) {
            // The grouping is on leader_id alone, so the map built below holds one entry per
            // leader.
            selectQuery.append(" and sku_type!=6 and order_time>=:startTime and  order_time<:endOrderTime group by leader_id ");
        } else {
            selectQuery.append(" and sku_type=6 and order_time>=:startTime and  order_time<:endOrderTime group by leader_id");
        }
        log.info("selectQuery.toString()=" + selectQuery.toString());
        paramMap.put("startTime", statrOrderTime);
        paramMap.put("endOrderTime", endOrderTime);
        Query query = em.createNativeQuery(selectQuery.toString(), SaleAllRefundOrderAmountStatic.class);
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            query.setParameter(entry.getKey(), entry.getValue());
        }
        List<SaleAllRefundOrderAmountStatic> allStoreTeamRefundSaleAmountDataList = query.getResultList();
        log.info("allStoreTeamRefundSaleAmountDataList=" + JsonUtils.objectToJson(allStoreTeamRefundSaleAmountDataList));
        if (CollectionUtils.isEmpty(allStoreTeamRefundSaleAmountDataList)) {
            return null;
        } else {
            Map<String, SaleAllRefundOrderAmountStatic> saleAllRefundOrderAmountStaticMap = new HashMap<>();
            for (SaleAllRefundOrderAmountStatic saleAllRefundOrderAmountStatic : allStoreTeamRefundSaleAmountDataList) {
                saleAllRefundOrderAmountStaticMap.put(saleAllRefundOrderAmountStatic.getLeaderId(), saleAllRefundOrderAmountStatic);
            }
            return saleAllRefundOrderAmountStaticMap;
        }
    }
}
