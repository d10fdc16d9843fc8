/*
 * Spring Data JPA repository for ManagerUser rows keyed by a String id. It adds native SQL lookups
 * that ignore rows whose is_Delete flag is not 0, and an update that records a login.
 */
package com.teldenor.manager.persistence.user.dao;

import com.teldenor.manager.persistence.user.po.ManagerUser;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface UserDao extends JpaRepository<ManagerUser, String>, JpaSpecificationExecutor<ManagerUser> {
    /**
     * Because of the is_Delete = 0 filter, a soft-deleted user with this name is not found, and
     * the method returns null when no live row matches.
     */
    @Query(value = "select u.* from u_manager_user u where u.user_name =:userName and u.is_Delete = 0", nativeQuery = true)
    ManagerUser findByUserName(@Param("userName") String userName);

    /**
     * 更新登录信息
     * @param lastLoginTime
     * @param updateTime
     * @param id
     * @return
     */
    @Modifying
    @Query(value = "update u_manager_user set last_login_time = :lastLoginTime,login_times = login_times+1, update_time=:updateTime where id = :id",
    nativeQuery = true)
    int updateLoginInfo(@Param("lastLoginTime") Date lastLoginTime, @Param("updateTime") Date updateTime, @Param("id") String id);


    /**
     * 批量查询用户信息
     * @param ids
     * @return
     */
    @Query(value = "select u.* from u_manager_user u where u.id in (:ids) and u.is_Delete = 0", nativeQuery = true)
    List<ManagerUser> getUsersInfo(@Param("ids") Collection<String> ids);
}
