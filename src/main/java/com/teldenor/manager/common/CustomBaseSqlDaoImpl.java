/*
 * Runs hand-written JPQL/HQL and native SQL through the injected EntityManager, binding each map
 * entry as a named parameter. A paged query first runs a count statement and fills a PageModel
 * with page number, size, total and page count. Only then does it fetch the page's rows. The
 * one-statement variant derives the count statement from the query text.
 */
package com.teldenor.manager.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.hibernate.SQLQuery;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

/**
 * 手写 HQL 的查询基类：按命名参数查询列表，或按页查询（页码从 1 开始）
 */
@Repository
public class CustomBaseSqlDaoImpl {

    @PersistenceContext
    protected EntityManager entityManager;

    @SuppressWarnings("unchecked")
    public <T> List<T> queryByMapParams(String hql, Map<String, Object> params) {
        return createQuery(hql, params).getResultList();
    }

    /**
     * 没有单独的计数语句时，由查询语句去掉 select 子句与 order by 得到计数语句
     */
    public <T> PageModel<T> queryForPageWithParams(String hql, Map<String, Object> params, int currentPage, int pageSize) {
        String lower = hql.toLowerCase();
        // Matching is case-insensitive. The count body starts at the first " from " (or at 0 when
        // the query begins with from) and ends before the last " order by ". For example, "select
        // o from Order o where o.s = :s order by o.id" becomes "select count(*) from Order o where
        // o.s = :s". A query with neither a leading from nor " from " gives -1 here, and substring
        // then throws.
        int from = lower.startsWith("from") ? 0 : lower.indexOf(" from ");
        int orderBy = lower.lastIndexOf(" order by ");
        String body = orderBy > from ? hql.substring(from, orderBy) : hql.substring(from);
        return queryForPageWithParams(hql, "select count(*) " + body.trim(), params, currentPage, pageSize);
    }

    /**
     * 总条数为 0 时不再查询数据，list 为空列表
     */
    @SuppressWarnings("unchecked")
    public <T> PageModel<T> queryForPageWithParams(String hql, String countHql, Map<String, Object> params, int currentPage, int pageSize) {
        int totalCount = ((Number) createQuery(countHql, params).getSingleResult()).intValue();
        PageModel<T> page = new PageModel<>();
        page.setCurrentPage(currentPage);
        page.setPageSize(pageSize);
        page.setTotalCount(totalCount);
        // This rounds up: 25 rows at 10 per page give 3 pages. A page size of 0 or less gives 0
        // pages.
        page.setTotalPage(pageSize > 0 ? (totalCount + pageSize - 1) / pageSize : 0);
        page.setList(new ArrayList<>());
        if (totalCount > 0) {
            Query query = createQuery(hql, params);
            // Pages count from 1, so page 3 of size 10 starts at row offset 20. Page 0 or below
            // starts at 0, though the PageModel keeps the number as given.
            query.setFirstResult(Math.max(currentPage - 1, 0) * pageSize);
            query.setMaxResults(pageSize);
            page.setList(query.getResultList());
        }
        return page;
    }

    /**
     * 原生 SQL 查询，每行为列名到值的 Map；pageIndex 与 pageSize 都有时只取该页（页码从 1 开始）
     */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> querySqlObjects(String sql, Map<String, Object> params, Integer pageIndex, Integer pageSize) {
        Query query = entityManager.createNativeQuery(sql);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                query.setParameter(entry.getKey(), entry.getValue());
            }
        }
        if (pageIndex != null && pageSize != null) {
            query.setFirstResult(Math.max(pageIndex - 1, 0) * pageSize);
            query.setMaxResults(pageSize);
        }
        // ALIAS_TO_ENTITY_MAP turns each row into a map keyed by column alias. The unwrap needs
        // Hibernate as the JPA provider.
        query.unwrap(SQLQuery.class).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        return query.getResultList();
    }

    private Query createQuery(String hql, Map<String, Object> params) {
        Query query = entityManager.createQuery(hql);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                query.setParameter(entry.getKey(), entry.getValue());
            }
        }
        return query;
    }
}
