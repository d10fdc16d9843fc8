/*
 * Gives ManagerAdmin entities, keyed by String, only the CRUD and Specification methods inherited
 * from Spring Data.
 */
package com.teldenor.manager.persistence.stores.dao;

import com.teldenor.manager.persistence.stores.po.ManagerAdmin;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ManagerAdminDao extends JpaRepository<ManagerAdmin, String>,JpaSpecificationExecutor<ManagerAdmin> {

}
