/*
 * Looks up one SysParameterBigdata row per store by a pair of type codes, with the CRUD methods
 * inherited from Spring Data.
 */
package com.teldenor.manager.persistence.sys.param.dao;

import com.teldenor.manager.persistence.sys.param.po.SysParameterBigdata;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SysParameterBigdataDao extends JpaRepository<SysParameterBigdata, Long>, JpaSpecificationExecutor<SysParameterBigdata> {

    /**
     * All three values must match. The return is a single entity, so null means no row, and more
     * than one matching row makes Spring Data throw rather than choose one.
     */
    @Query("select t from SysParameterBigdata t where t.storeId =:storeId and t.bigdataType =:bigdataType and t.secondType =:secondType")
    SysParameterBigdata findParamKey(@Param("storeId") long storeId, @Param("bigdataType") Integer bigdataType, @Param("secondType") Integer secondType);

}
