/*
 * Maps a team, identified by its string id, to a driver id, together with a sort value and the
 * operating user. The mapping annotations sit on the getters, so JPA reads and writes state
 * through these accessors. The driver is a plain numeric column with no JPA relation, so loading
 * this row never loads a driver.
 */
package com.teldenor.manager.persistence.logistics.po;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 配送员负责的团长：一个团长只归一个配送员，以团长ID为主键；sort 为配送顺序。
 */
@Entity
@Table(name = "l_logistics_driver_team", schema = "community", catalog = "")
public class LLogisticsDriverTeam {
    private String teamId;
    /**
     * This is a nullable wrapper, so a row may exist with no driver set.
     */
    private Long driverId;
    /**
     * This is nullable. Callers that order by it must decide where rows with no sort value go.
     */
    private Integer sort;
    private String operatorUserId;

    @Id
    @Column(name = "team_id")
    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    @Basic
    @Column(name = "driver_id")
    public Long getDriverId() {
        return driverId;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }

    @Basic
    @Column(name = "sort")
    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    @Basic
    @Column(name = "operator_user_id")
    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }
}
