package com.teldenor.common.biz.feginclient.settle;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.common.PageModel;
import com.teldenor.common.biz.pojo.request.settle.detail.SettleDetailQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.settle.SettleDetailQueryVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 结算服务：订单佣金结算明细
 */
@FeignClient(value = "hsyx-settle")
public interface OrderSettleManagerFeignClient {

    /**
     * 结算明细分页查询（按商户与支付时间）
     */
    @PostMapping("/underline/settle/detail/query")
    JsonResult<PageModel<SettleDetailQueryVO>> querySettleDetail(@RequestBody SettleDetailQueryDTO dto);
}
