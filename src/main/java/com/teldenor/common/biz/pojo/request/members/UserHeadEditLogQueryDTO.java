/*
 * Filter bean for head edit logs by source code, member, operator name and a half-open millisecond
 * edit window. The paging fields start null.
 */
package com.teldenor.common.biz.pojo.request.members;

import lombok.Data;

/**
 * 团长修改日志查询，来源为 BizTypeEnum 编码；currentPage 与 pageSize 都传才分页
 */
@Data
public class UserHeadEditLogQueryDTO {

    private Integer source;

    private String memberId;

    private String operatorName;

    /**
     * 修改时间起（含，毫秒）
     */
    private Long queryBeginDate;

    /**
     * 修改时间止（不含，毫秒）
     */
    private Long queryEndDate;

    private Integer currentPage;

    private Integer pageSize;
}
