/*
 * Lists SysCity rows under one parent code, along with the CRUD methods inherited from Spring
 * Data.
 */
package com.teldenor.manager.persistence.sys.provincecityarea.dao;

import com.teldenor.manager.persistence.sys.provincecityarea.po.SysCity;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SysCityDao extends JpaRepository<SysCity, Long>,JpaSpecificationExecutor<SysCity> {

    /**
     * Returns all cities whose father equals the given code, or an empty list when none match.
     */
    @Query("select city from SysCity city where city.father =:father")
    List<SysCity> getCityListByFather(@Param(value = "father") String father);


}
