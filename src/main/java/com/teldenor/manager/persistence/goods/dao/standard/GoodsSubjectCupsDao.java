/*
 * Repository over ViewGoodsSubjectCups with no declared queries. Callers use the inherited CRUD,
 * paging and Specification methods.
 */
package com.teldenor.manager.persistence.goods.dao.standard;

import com.teldenor.manager.persistence.goods.po.standard.ViewGoodsSubjectCups;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface GoodsSubjectCupsDao extends JpaRepository<ViewGoodsSubjectCups, Long>,
        JpaSpecificationExecutor<ViewGoodsSubjectCups> {

}
