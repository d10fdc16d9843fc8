/*
 * One exported row of the head list, columns 1 to 10 in declaration order. Values come over by
 * matching field names, so renaming a field here or in the source row silently leaves that column
 * empty, and fields with no same-named source must be filled separately.
 */
package com.teldenor.common.biz.pojo.response.members;

import com.teldenor.common.currency.annotation.ExcelColumn;

import lombok.Data;

/**
 * 团长清单导出行，由团长列表行同名复制
 */
@Data
public class HeadExportVO {

    @ExcelColumn(value = "会员编号", col = 1)
    private Long id;

    @ExcelColumn(value = "团长编号", col = 2)
    private String headNum;

    @ExcelColumn(value = "团长姓名", col = 3)
    private String realName;

    @ExcelColumn(value = "昵称", col = 4)
    private String nickName;

    @ExcelColumn(value = "注册手机号", col = 5)
    private String registerMobile;

    @ExcelColumn(value = "联系电话", col = 6)
    private String mobile;

    @ExcelColumn(value = "小区", col = 7)
    private String community;

    @ExcelColumn(value = "分组", col = 8)
    private String groupName;

    @ExcelColumn(value = "配送员", col = 9)
    private String driverName;

    @ExcelColumn(value = "会员数", col = 10)
    private Integer memberCount;
}
