/*
 * Maps community.sys_province_view rows as a tree in which each row's children are the rows whose
 * parent_id equals its id; Lombok generates the accessors.
 */
package com.teldenor.manager.persistence.sys.provincecityarea.po;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * 省市视图：省（parentId 为0）与市（parentId 为所属省编码）各一行，children 为下级行
 */
@Data
@Entity
@Table(name = "sys_province_view", schema = "community")
public class SysProvinceView {

    @Id
    @Column(name = "id")
    private Integer id;

    @Column(name = "label")
    private String label;

    @Column(name = "parent_id")
    private Integer parentId;

    /**
     * Left out of equals, hashCode and toString so those methods do not walk the subtree; fetched
     * eagerly, with the children of all loaded rows read in one subselect, and never written
     * through this list.
     */
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    @OneToMany(fetch = FetchType.EAGER)
    @Fetch(FetchMode.SUBSELECT)
    @JoinColumn(name = "parent_id", insertable = false, updatable = false)
    private List<SysProvinceView> children;
}
