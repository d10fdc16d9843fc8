/*
 * Plugs SimpleLogJpaRepository into Spring Data JPA: the factory built here names that class as
 * the repository base class. Every repository created through this factory bean therefore gets the
 * logging save. Spring Data constructs the base class with the entity information and
 * EntityManager, which matches SimpleLogJpaRepository's constructor.
 */
package com.teldenor.common.biz.log.config;

import java.io.Serializable;

import javax.persistence.EntityManager;

import org.springframework.data.jpa.repository.support.JpaRepositoryFactory;
import org.springframework.data.jpa.repository.support.JpaRepositoryFactoryBean;
import org.springframework.data.repository.Repository;
import org.springframework.data.repository.core.RepositoryMetadata;
import org.springframework.data.repository.core.support.RepositoryFactorySupport;

/**
 * 创建 JPA 仓库，其 save 会把已有实体的修改记入修改日志（见 SimpleLogJpaRepository）
 */
public class SimpleLogRepositoryFactoryBean<R extends Repository<T, I>, T, I extends Serializable>
        extends JpaRepositoryFactoryBean<R, T, I> {

    public SimpleLogRepositoryFactoryBean(Class<? extends R> repositoryInterface) {
        super(repositoryInterface);
    }

    @Override
    protected RepositoryFactorySupport createRepositoryFactory(EntityManager entityManager) {
        return new JpaRepositoryFactory(entityManager) {
            @Override
            protected Class<?> getRepositoryBaseClass(RepositoryMetadata metadata) {
                return SimpleLogJpaRepository.class;
            }
        };
    }
}
