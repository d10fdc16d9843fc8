/*
 * Repository over the ViewMgrGoodsList entity that declares no queries of its own. All reads go
 * through the inherited JpaRepository and Specification methods.
 */
package com.teldenor.manager.persistence.goods.dao.standard;

import com.teldenor.manager.persistence.goods.po.standard.ViewMgrGoodsList;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface GoodsListDao extends JpaRepository<ViewMgrGoodsList, Long>, JpaSpecificationExecutor<ViewMgrGoodsList> {

}
