/*
 * Spring Data repository for MMallsSupplierMen links, adding one native query that lists the
 * member ids attached to a supplier.
 */
package com.teldenor.manager.persistence.malls.dao;

import com.teldenor.manager.persistence.malls.po.MMallsSupplierMen;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface MallsSupplierMenDao extends JpaRepository<MMallsSupplierMen,Long>,JpaSpecificationExecutor<MMallsSupplierMen> {

    /**
     * Returns at most pageSize member ids through the native limit clause, each id once even if
     * several live links share it; rows with is_deleted other than 0 are skipped.
     */
    @Query(value = "select distinct men.member_id from m_malls_supplier_men men where men.supplier_id =:supplierId and men.is_deleted = 0 limit :pageSize", nativeQuery = true)
    List<String> getSaleManIds(@Param("supplierId") Long supplierId, @Param("pageSize") Integer pageSize);
}
