/*
 * Reads key-value parameters scoped by storeId. A single key can be read for one store, or every
 * row stored under storeId 0 can be listed.
 */
package com.teldenor.manager.persistence.sys.param.dao;

import com.teldenor.manager.persistence.sys.param.po.SysParameter;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SysParameterDao extends JpaRepository<SysParameter, Long>, JpaSpecificationExecutor<SysParameter> {

    /**
     * Exact match on store and key. This returns null when the store has no row of its own, and it
     * does not fall back to storeId 0.
     */
    @Query("select t from SysParameter t where t.storeId =:storeId and t.paramKey =:paramKey")
    SysParameter findParamKey(@Param("storeId") long storeId, @Param("paramKey") String paramKey);

    /**
     * Returns every row whose storeId is 0; passing 0 to findParamKey reads one of these same rows
     * by key.
     */
    @Query("select t from SysParameter t where t.storeId =0")
    List<SysParameter> findDafult();
}
