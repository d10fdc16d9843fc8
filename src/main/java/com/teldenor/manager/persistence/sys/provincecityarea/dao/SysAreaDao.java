/*
 * Lists SysArea rows whose father column matches one parent code, or any of several, so areas for
 * many parents are fetched in one query.
 */
package com.teldenor.manager.persistence.sys.provincecityarea.dao;

import com.teldenor.manager.persistence.sys.provincecityarea.po.SysArea;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SysAreaDao extends JpaRepository<SysArea, Long>, JpaSpecificationExecutor<SysArea> {

    /**
     * Exact string match on father, so an unknown code yields an empty list rather than null.
     */
    @Query("select area from SysArea area where area.father =:father")
    List<SysArea> getAreaListByFather(@Param(value = "father") String father);

    /**
     * Batch form of the single-parent lookup. It returns the children of every listed parent
     * together, in no order set by the query.
     */
    @Query("select area from SysArea area where area.father in :fathers")
    List<SysArea> getAreaListByFathers(@Param(value = "fathers") List<String> fathers);


}
