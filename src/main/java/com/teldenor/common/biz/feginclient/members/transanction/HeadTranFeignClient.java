package com.teldenor.common.biz.feginclient.members.transanction;

import org.springframework.cloud.netflix.feign.FeignClient;

/**
 * 会员服务：团长事务类操作（本系统暂未调用）
 */
@FeignClient(value = "member-service")
public interface HeadTranFeignClient {
}
