/*
 * Pairs an audit status with the reviewer's opinion. The generated constructor takes them in
 * declaration order.
 */
package com.teldenor.common.biz.pojo.response.members;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 团长申请的审核状态与意见
 */
@Data
@AllArgsConstructor
public class HeadReviewStatusVO {

    private Integer auditStatus;

    private String auditView;
}
