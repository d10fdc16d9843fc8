/*
 * Pages through modify logs with the JPA Criteria API. A count query and, when the requested page
 * is not past the end, a data query both use filter predicates built by where. Rows come back
 * newest first and are copied into SimpleLogVO objects. They are wrapped in a Spring Data Page
 * whose index is zero-based, while the dto's page number starts at 1.
 */
package com.teldenor.common.biz.log.service;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.log.dao.SEntityModifyLogs;
import com.teldenor.common.biz.log.pojo.SimpleLogDTO;
import com.teldenor.common.biz.log.pojo.SimpleLogVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

/**
 * 查询修改日志
 */
@Service
public class SimpleLogQueryHandler {

    private static final int DEFAULT_PAGE_SIZE = 10;

    @PersistenceContext
    private EntityManager entityManager;

    /**
     * 按业务类型、实体类名与实体ID（或成对的类名与ID）分页查询修改日志，最近的在前。
     * 条件为空的不参与过滤；分页参数为空或不大于0时取第1页、每页10条，并写回dto，调用方按dto回显分页。
     */
    public Page<SimpleLogVO> querySimpleLogs(SimpleLogDTO dto) {
        // For example, currentPage -3 with a null pageSize resolves to page 1 of 10.
        int currentPage = dto.getCurrentPage() != null && dto.getCurrentPage() > 0 ? dto.getCurrentPage() : 1;
        int pageSize = dto.getPageSize() != null && dto.getPageSize() > 0 ? dto.getPageSize() : DEFAULT_PAGE_SIZE;
        dto.setCurrentPage(currentPage);
        dto.setPageSize(pageSize);

        CriteriaBuilder cb = entityManager.getCriteriaBuilder();

        // Each query needs its own Root, so where is called once per query instead of sharing
        // predicates between them.
        CriteriaQuery<Long> countQuery = cb.createQuery(Long.class);
        Root<SEntityModifyLogs> countRoot = countQuery.from(SEntityModifyLogs.class);
        countQuery.select(cb.count(countRoot)).where(where(dto, cb, countRoot));
        long total = entityManager.createQuery(countQuery).getSingleResult();

        List<SimpleLogVO> vos = Lists.newArrayList();
        // The data query is skipped when the page starts past the last row. With total 25, page 4
        // of size 10 starts at offset 30, and 25 > 30 is false, so an empty list is returned with
        // the true total. The long cast keeps the product from overflowing int.
        if (total > (long) (currentPage - 1) * pageSize) {
            CriteriaQuery<SEntityModifyLogs> query = cb.createQuery(SEntityModifyLogs.class);
            Root<SEntityModifyLogs> root = query.from(SEntityModifyLogs.class);
            query.select(root).where(where(dto, cb, root))
                    .orderBy(cb.desc(root.get("updateTime")), cb.desc(root.get("logId")));
            // Offset is (currentPage - 1) * pageSize, so page 3 of size 10 starts at row 20.
            List<SEntityModifyLogs> logs = entityManager.createQuery(query)
                    .setFirstResult((currentPage - 1) * pageSize)
                    .setMaxResults(pageSize)
                    .getResultList();
            vos = logs.stream().map(l -> {
                SimpleLogVO vo = new SimpleLogVO();
                // Copies properties from the entity to the VO by matching names.
                BeanCopyUtils.copyProperties(l, vo);
                return vo;
            }).collect(Collectors.toList());
        }
        // PageRequest takes a zero-based page index, hence currentPage - 1.
        return new PageImpl<>(vos, new PageRequest(currentPage - 1, pageSize), total);
    }

    /**
     * Returns only the filters whose input is non-null and non-empty. An empty array leaves the
     * query unfiltered.
     */
    private Predicate[] where(SimpleLogDTO dto, CriteriaBuilder cb, Root<SEntityModifyLogs> root) {
        List<Predicate> predicates = Lists.newArrayList();
        if (dto.getLogType() != null) {
            predicates.add(cb.equal(root.get("businessType"), dto.getLogType()));
        }
        if (dto.getEntities() != null && !dto.getEntities().isEmpty()) {
            predicates.add(root.get("entityName").in(dto.getEntities()));
        }
        if (dto.getEntityIds() != null && !dto.getEntityIds().isEmpty()) {
            // entityId is stored as text, so the Long ids are converted with String.valueOf: 42
            // becomes "42".
            predicates.add(root.get("entityId").in(dto.getEntityIds().stream().map(String::valueOf).collect(Collectors.toList())));
        }
        if (dto.getEntityIdMap() != null && !dto.getEntityIdMap().isEmpty()) {
            // Builds (entityName = key AND entityId IN ids) for each map entry and ORs them, so an
            // id only matches under its own class. For example, {Goods:[1], Order:[2]} does not
            // match Goods 2.
            predicates.add(cb.or(dto.getEntityIdMap().entrySet().stream().filter(e -> !e.getValue().isEmpty())
                    .map(e -> cb.and(cb.equal(root.get("entityName"), e.getKey()),
                            root.get("entityId").in(e.getValue().stream().map(String::valueOf).collect(Collectors.toList()))))
                    .toArray(Predicate[]::new)));
        }
        return predicates.toArray(new Predicate[predicates.size()]);
    }
}
