/*
 * Exposes one GET endpoint under the system repair-data path that runs the repair service's
 * contact-settings routine and answers with a plain success result.
 */
package com.teldenor.manager.controller.community.param.repairdata;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.manager.biz.community.param.repairdata.RepairdataService;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/manager/community/sys/repairdata")
@Api(value = "系统-修复数据", tags = "系统-修复数据")
public class RepairDataController extends BaseController {

    @Autowired
    private RepairdataService repairdataService;

    @ApiOperation("系统设置   【联系人】")
    @GetMapping("/sys_contactset")
    public JsonResult<Boolean> sys_contactset() {
        // Any exception from the service propagates out, so the success result below is returned
        // only after the routine completes without throwing.
        repairdataService.sys_contactset();
        return JsonResult.ok();
    }

}
