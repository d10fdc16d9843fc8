/*
 * Member lookup request. getInstance sets only memberId, so userId and userName stay null until
 * the caller fills in the operator.
 */
package com.teldenor.common.biz.pojo.request;

import lombok.Data;

/**
 * 按会员ID查询的请求参数，userId/userName 为操作人
 */
@Data
public class GetByMemberIdDTO {

    private String memberId;

    private String userId;

    private String userName;

    public static GetByMemberIdDTO getInstance(String memberId) {
        GetByMemberIdDTO dto = new GetByMemberIdDTO();
        dto.setMemberId(memberId);
        return dto;
    }
}
