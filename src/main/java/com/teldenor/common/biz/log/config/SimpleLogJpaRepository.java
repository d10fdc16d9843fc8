/*
 * Replaces Spring Data's default repository so that saving an existing entity also writes an
 * SEntityModifyLogs row describing what changed. save reads the stored copy before delegating to
 * the superclass. log then walks every non-static, non-transient field of the domain class and its
 * superclasses, compares old and new values, and persists one entry with the changed field labels
 * and before/after JSON. Related entities and collections are compared by primary key. The
 * operator, their name and their store come from the JWT in the current web request's token
 * header, when there is one. New entities and SEntityModifyLogs itself are never diffed.
 */
package com.teldenor.common.biz.log.config;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.EntityManager;

import org.hibernate.Hibernate;
import org.hibernate.proxy.HibernateProxy;
import org.springframework.data.jpa.repository.support.JpaEntityInformation;
import org.springframework.data.jpa.repository.support.SimpleJpaRepository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import com.alibaba.fastjson.JSON;
import com.teldenor.common.biz.log.annotation.LogField;
import com.teldenor.common.biz.log.dao.SEntityModifyLogs;
import com.teldenor.common.biz.log.enumerate.LogType;
import com.teldenor.common.biz.utils.IdGenUtil;
import com.teldenor.manager.common.WebUtil;
import com.teldenor.manager.config.shiro.JWTUtil;

/**
 * 仓库基类：保存已有实体时，把改动的字段（改前与改后的值）连同操作人、商户与时间写入修改日志。
 * 字段说明取自 @LogField，没有时用字段名。
 */
public class SimpleLogJpaRepository<T, ID extends Serializable> extends SimpleJpaRepository<T, ID> {

    /**
     * Value written to SEntityModifyLogs.type. That entity documents 1 as insert and 2 as modify,
     * and only modifications reach log.
     */
    private static final int TYPE_EDIT = 2;

    private final JpaEntityInformation<T, ?> entityInformation;

    private final EntityManager entityManager;

    /**
     * Keeps its own references because findStored and log need the same metadata and EntityManager
     * that are handed to the superclass.
     */
    public SimpleLogJpaRepository(JpaEntityInformation<T, ?> entityInformation, EntityManager entityManager) {
        super(entityInformation, entityManager);
        this.entityInformation = entityInformation;
        this.entityManager = entityManager;
    }

    @Override
    @Transactional
    public <S extends T> S save(S entity) {
        // A new entity gets a null id here, so no stored copy is read and inserts are never
        // logged.
        Object id = entityInformation.isNew(entity) ? null : entityInformation.getId(entity);
        // Log rows are excluded so that saving one through a repository does not diff itself.
        // previous is also null when no stored row has this id, since find returns null, and that
        // too skips logging.
        T previous = id == null || entity instanceof SEntityModifyLogs ? null : findStored(id);
        // The old copy is read before super.save. The diff then uses the instance save returns,
        // which for an existing entity is the merged instance rather than the argument.
        S saved = super.save(entity);
        if (previous != null) {
            log(previous, saved, id);
        }
        return saved;
    }

    /** 另开一个 EntityManager 读库中的原值，避免读到本事务里已改动的同一实例 */
    private T findStored(Object id) {
        // Closed in finally even if find throws. The returned copy is therefore detached, which is
        // why log must skip lazy values that were never loaded.
        EntityManager other = entityManager.getEntityManagerFactory().createEntityManager();
        try {
            return other.find(getDomainClass(), id);
        } finally {
            other.close();
        }
    }

    /**
     * Fills before/after maps keyed by field name, in declaration order with the subclass's fields
     * first, and a matching list of labels. It writes nothing if no field differs.
     */
    private void log(T previous, T current, Object id) {
        Map<String, Object> before = new LinkedHashMap<>();
        Map<String, Object> after = new LinkedHashMap<>();
        List<String> desc = new ArrayList<>();
        for (Class<?> c = getDomainClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static constants and transient fields are not persistent state, so they take no
                // part in the comparison.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object oldValue = get(field, previous);
                if (!Hibernate.isInitialized(oldValue)) {
                    // 原值由已关闭的 EntityManager 读出，未加载的懒加载集合无从比较
                    continue;
                }
                Object newValue = get(field, current);
                // Values are compared through comparable. For example, a lazy proxy and a loaded
                // entity that both have id 7 count as equal. The maps keep the raw values.
                if (!Objects.equals(comparable(oldValue), comparable(newValue))) {
                    before.put(field.getName(), oldValue);
                    after.put(field.getName(), newValue);
                    LogField logField = field.getAnnotation(LogField.class);
                    // The label falls back to the field name: an unannotated field named price
                    // adds "price".
                    desc.add(logField != null ? logField.desc() : field.getName());
                }
            }
        }
        // No differing field means no log row at all.
        if (desc.isEmpty()) {
            return;
        }
        SEntityModifyLogs log = new SEntityModifyLogs();
        log.setLogId(IdGenUtil.getInstance().getRandomId());
        log.setBusinessType(businessType());
        log.setEntityName(getDomainClass().getSimpleName());
        // The id is stored as text so any id type fits one column. SimpleLogQueryHandler converts
        // its Long filters with String.valueOf to match.
        log.setEntityId(String.valueOf(id));
        log.setEntityDesc(String.join(",", desc));
        // The maps hold raw values, not the keys used for comparison, so related entities and
        // collections are serialized by fastjson as whole objects.
        log.setPreviousValDesc(JSON.toJSONString(before));
        log.setCurrentValDesc(JSON.toJSONString(after));
        log.setType(TYPE_EDIT);
        // Epoch milliseconds, the unit SimpleLogVO documents for updateTime.
        log.setUpdateTime(System.currentTimeMillis());
        // Outside a web request there are no request attributes, and without a token header
        // nothing is read either. In both cases operator, operator name and store stay null.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        String token = attributes == null ? null : attributes.getRequest().getHeader(WebUtil.TOKEN_HEADER);
        if (token != null) {
            String userId = JWTUtil.getClaim(token, JWTUtil.USER_ID);
            log.setUpdateUser(userId);
            log.setUpdateUserName(JWTUtil.getClaim(token, JWTUtil.USER_NAME));
            // The store lookup runs only when the token yields a user id, and the store id it
            // returns is parsed as a Long.
            String storeId = userId == null ? null : WebUtil.getCurrentStoreId(userId);
            log.setStoreId(storeId == null ? null : Long.valueOf(storeId));
        }
        // Persisted through the same EntityManager inside save's transaction, so the log row
        // commits or rolls back with the entity change.
        entityManager.persist(log);
    }

    /** 商品与订单实体按所在的包归入对应的业务类型 */
    private Integer businessType() {
        String name = getDomainClass().getName();
        // The package decides the type: a class whose full name contains ".goods." maps to GOOD
        // and ".order." maps to ORDER. goods is checked first, and any other package gives null.
        if (name.contains(".goods.")) {
            return LogType.GOOD.getCode();
        }
        return name.contains(".order.") ? LogType.ORDER.getCode() : null;
    }

    /** 关联实体按主键比较，集合按其中元素的主键比较 */
    private Object comparable(Object value) {
        // Collections are rebuilt element by element so that equals compares keys, not entity
        // instances. A Set becomes a HashSet, so order is ignored. Any other collection becomes an
        // ArrayList, so order counts.
        if (value instanceof Collection) {
            Collection<Object> items = value instanceof Set ? new HashSet<>() : new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                items.add(comparable(element));
            }
            return items;
        }
        // Proxies are tested separately because a proxy's runtime class is a generated subclass,
        // and @Entity is not inherited by it.
        if (value instanceof HibernateProxy || (value != null && value.getClass().isAnnotationPresent(Entity.class))) {
            return entityManager.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(value);
        }
        return value;
    }

    /**
     * Turns the checked reflection failure into an unchecked one. setAccessible is called before
     * this in log, so private fields can be read.
     */
    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
