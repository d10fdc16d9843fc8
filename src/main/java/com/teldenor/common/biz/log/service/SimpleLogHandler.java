/*
 * Persists a batch of modify logs in one transaction. Because of rollbackFor, any exception,
 * checked ones included, rolls back the whole batch.
 */
package com.teldenor.common.biz.log.service;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import com.teldenor.common.biz.log.dao.SEntityModifyLogs;

/**
 * 写入修改日志
 */
@Service
public class SimpleLogHandler {

    @PersistenceContext
    private EntityManager entityManager;

    @Transactional(rollbackFor = Exception.class)
    public void addLogsList(List<SEntityModifyLogs> logs) {
        // An empty list persists nothing. Each log's logId must already be set, since the entity
        // has no generated key.
        for (SEntityModifyLogs log : logs) {
            entityManager.persist(log);
        }
    }
}
