package com.teldenor.common.biz.pojo.request.manager.financialmanagement;

import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement.ChannelWithDrawSetVO;

import java.util.List;

import lombok.Data;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * 多渠道提现设置保存请求，字段与 MutilChannelWithDrawSetVO 一致
 */
@Data
public class MutilChannelWithDrawSetManagerDTO {

    /**
     * 各渠道设置
     */
    @NotEmpty(message = "提现渠道设置不能为空")
    private List<ChannelWithDrawSetVO> channelWithDrawSets;
}
