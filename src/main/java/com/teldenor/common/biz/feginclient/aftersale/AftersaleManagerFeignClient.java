package com.teldenor.common.biz.feginclient.aftersale;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.common.PageModel;
import com.teldenor.common.biz.pojo.request.manager.aftersale.AftersaleDetailDTO;
import com.teldenor.common.biz.pojo.request.manager.aftersale.AftersaleQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.aftersale.AftersaleListVO;
import com.teldenor.common.biz.pojo.response.manager.aftersale.detail.AftersaleApplyBkLookVO;
import com.teldenor.common.biz.pojo.response.manager.aftersale.export.AftersaleDetailListAllVO;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 售后服务：后台售后工单查询
 */
@FeignClient(value = "hsyx-aftersale")
public interface AftersaleManagerFeignClient {

    /**
     * 售后列表（searchType 1社区售后 2直邮售后 3商家售后）
     */
    @PostMapping("/underline/aftersale/manager/list")
    JsonResult<PageModel<AftersaleListVO>> managerList(@RequestBody AftersaleQueryDTO dto);

    /**
     * 售后明细导出列表（不分页）
     */
    @PostMapping("/underline/aftersale/manager/exportList")
    JsonResult<List<AftersaleDetailListAllVO>> managerExportList(@RequestBody AftersaleQueryDTO dto);

    /**
     * 售后详情：主单、子单、图片、退货物流与协商记录
     */
    @PostMapping("/underline/aftersale/manager/detail")
    JsonResult<AftersaleApplyBkLookVO> managerDetail(@RequestBody AftersaleDetailDTO dto);
}
