/*
 * Input for pausing a head's service: member ID, reason, and the operator's ID and name.
 */
package com.teldenor.common.biz.pojo.request.members;

import lombok.Data;

/**
 * 团长暂停服务
 */
@Data
public class StopHeadDTO {

    private String memberId;

    /**
     * 暂停原因
     */
    private String reason;

    /**
     * 操作人
     */
    private String userId;

    private String userName;
}
