package com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement;

import java.util.List;

import lombok.Data;

/**
 * 多渠道提现设置，字段与 MutilChannelWithDrawSetManagerDTO 一致
 */
@Data
public class MutilChannelWithDrawSetVO {

    /**
     * 各渠道设置
     */
    private List<ChannelWithDrawSetVO> channelWithDrawSets;
}
