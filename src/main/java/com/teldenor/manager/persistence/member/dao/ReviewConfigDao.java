package com.teldenor.manager.persistence.member.dao;

import com.teldenor.manager.persistence.member.po.ReviewConfig;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

/**
 * @Description 会员参数设置dao
 */
@Repository
public interface ReviewConfigDao extends JpaRepository<ReviewConfig, Integer>, JpaSpecificationExecutor<ReviewConfig> {

}
