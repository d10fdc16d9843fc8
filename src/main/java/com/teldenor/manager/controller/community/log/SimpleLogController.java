/*
 * Exposes two log queries through SimpleLogQueryService: a filtered general list and the operation
 * history of one goods item. In both, the PageModel returned by the service is what goes into
 * JsonResult.ok, not a bare list.
 */
package com.teldenor.manager.controller.community.log;

import com.teldenor.common.biz.log.pojo.SimpleLogDTO;
import com.teldenor.common.biz.log.pojo.SimpleLogVO;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.ParmDTO;
import com.teldenor.manager.biz.community.log.SimpleLogQueryService;
import com.teldenor.manager.common.PageModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/manager/community/log")
@Api(value = "通用日志-查询",tags = {"通用日志-查询"})
public class SimpleLogController {

  @Autowired
  private SimpleLogQueryService simpleLogQueryService;

  @ApiOperation(value = "查询列表")
  @PostMapping("/list")
  public JsonResult<List<SimpleLogVO>> getList(@RequestBody SimpleLogDTO dto) {
    // The SimpleLogDTO filter is passed to the service unchanged.
    PageModel<SimpleLogVO> result = simpleLogQueryService.querySimpleLogs(dto);
    return JsonResult.ok(result);
  }

  @ApiModelProperty(value = "根据商品ID查询操作记录列表")
  @PostMapping("/goodHistory")
  public JsonResult<List<SimpleLogVO>> goodHistory(@RequestBody ParmDTO dto) {
    // The generic ParmDTO is passed on as is, and queryGoodSimpleLogs decides which field picks
    // out the goods item.
    PageModel<SimpleLogVO> result = simpleLogQueryService.queryGoodSimpleLogs(dto);
    return JsonResult.ok(result);
  }
}
