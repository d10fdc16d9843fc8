/*
 * JPA entity for community.u_hsrj_company whose two fields also serve as spreadsheet import
 * columns through @ExcelColumn; Lombok @Data supplies the accessors.
 */
package com.teldenor.manager.persistence.member.po;

import com.teldenor.common.currency.annotation.ExcelColumn;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 线上平台运营中心，由 Excel 导入（第 1 列 ID，第 2 列名称）
 */
@Data
@Entity
@Table(name = "u_hsrj_company", schema = "community", catalog = "")
public class HsrjCompany {

    /**
     * id is not generated, so each row keeps the id read from the sheet, and importing the same id
     * twice targets the same primary key.
     */
    @Id
    @Column(name = "id")
    @ExcelColumn(value = "运营中心ID", col = 1)
    private Long id;

    @Column(name = "name")
    @ExcelColumn(value = "运营中心名称", col = 2)
    private String name;
}
