/*
 * Spring Data repository for MMallsSupplier that adds supplier lookups by code, member id,
 * account, id list and storeId on top of inherited CRUD and Specification queries; every custom
 * query keeps only rows whose isDeleted is 0.
 */
package com.teldenor.manager.persistence.malls.dao;

import com.teldenor.manager.persistence.malls.po.MMallsSupplier;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface MallsSupplierDao extends JpaRepository<MMallsSupplier,Long>,JpaSpecificationExecutor<MMallsSupplier> {

    /**
     * Native SQL against the table directly; the result is how many live suppliers carry this
     * code, so 0 means no live row uses it.
     */
    @Query(value = "select count(1) from m_malls_supplier where supplier_code = :code and is_deleted = 0",nativeQuery = true)
    int checkSupplierCodeCount(@Param("code") String code);

    @Query("select sp from MMallsSupplier sp where sp.memberId =:memberId and sp.isDeleted = 0 ")
    List<MMallsSupplier> getSupplierByMemberId(@Param("memberId") String memberId);

    /**
     * Single-result query: Spring Data returns null when no live supplier has the account and
     * throws when more than one does.
     */
    @Query("select sp from MMallsSupplier sp where sp.account =:account and sp.isDeleted = 0 ")
    MMallsSupplier getSupplierByAccount(@Param("account") String account);

    @Query("select sp from MMallsSupplier sp where sp.supplierId in:supplierIds and sp.isDeleted = 0 ")
    List<MMallsSupplier> getSupplierByIds(@Param("supplierIds")List<Long> supplierIds);

    @Query("select sp from MMallsSupplier sp where sp.storeId = 0 and sp.isDeleted = 0")
    List<MMallsSupplier> getParentSuppliers();

    @Query("select sp from MMallsSupplier sp where sp.memberId in (:memberIds) and sp.isDeleted = 0 ")
    List<MMallsSupplier> getSupplierByMemberIds(@Param("memberIds")List<String> memberIds);
}
