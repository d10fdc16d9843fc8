/*
 * Exposes two settlement-detail endpoints that both forward a query to the order-settle Feign
 * client after replacing the store id with the caller's. The list endpoint returns the paged
 * result as-is. The export endpoint first requires a start and end pay time as epoch-millisecond
 * strings at most 31 days apart. It then writes the rows of that same query to the response as an
 * Excel download.
 */
package com.teldenor.manager.controller.community.settle;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.teldenor.common.biz.feginclient.settle.OrderSettleManagerFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.common.PageModel;
import com.teldenor.common.biz.pojo.request.settle.detail.SettleDetailQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.settle.SettleDetailQueryVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 【结算】
 */
@RestController
@RequestMapping("/manager/settle/settledetail")
@Api(value = "【结算】", tags = "【结算】")
public class SettleController extends BaseController {

	@Autowired
	private OrderSettleManagerFeignClient orderSettleManagerFeignClient;

	@ApiOperation("【结算明细列表】")
	@PostMapping("/list")
	public JsonResult<PageModel<SettleDetailQueryVO>> pageList(@RequestBody SettleDetailQueryDTO dto, HttpServletRequest request, BindingResult result) {
		// The store id is taken from the request before validation, so any storeId sent in the
		// body is overwritten and never reaches the Feign client.
		dto.setStoreId(this.getStoreId(request));
		// A non-null value from the base controller's binding check is returned directly instead
		// of querying.
		JsonResult validResult = this.getJsonResult(result);
		if (validResult != null) {
			return validResult;
		}

		return orderSettleManagerFeignClient.querySettleDetail(dto);
	}

	@ApiOperation("【结算明细导出列表】")
	@PostMapping("/exportList")
	public JsonResult exportList(@RequestBody SettleDetailQueryDTO dto, HttpServletRequest request, HttpServletResponse response, BindingResult result) {

		// Blank values and the literal strings "0" and "null" all count as missing and get the
		// same one-month message as an over-long range.
		if (StrUtil.isEmpty(dto.getStartPayTime()) || dto.getStartPayTime().equals("0") || dto.getStartPayTime().equals("null")) {
			return JsonResult.build(-1, "导出只能导出一个月的数据");
		} else if (StrUtil.isEmpty(dto.getEndPayTime()) || dto.getEndPayTime().equals("0") || dto.getEndPayTime().equals("null")) {
			return JsonResult.build(-1, "导出只能导出一个月的数据");
		}
		//结算时间超过一个月，不可导出数据
		DateTime startTime = DateUtil.date(Long.valueOf(dto.getStartPayTime()));
		DateTime endTime = DateUtil.date(Long.valueOf(dto.getEndPayTime()));
		// The limit is start plus 31 days: for a start of 1 March 00:00, an end of 1 April 00:00
		// is accepted (not before it), while any later end is rejected.
		DateTime dateTime = DateUtil.offsetDay(startTime, 31);
		if (dateTime.before(endTime)) {
			return JsonResult.build(-1, "导出只能导出一个月的数据");
		}


		dto.setStoreId(this.getStoreId(request));
		// Export reuses the list query and takes only the list held in the returned page, so it
		// writes exactly the rows that query yields.
		PageModel<SettleDetailQueryVO> pages = orderSettleManagerFeignClient.querySettleDetail(dto).getData();
		List<SettleDetailQueryVO> exprotList = pages.getList();
		if (exprotList == null || exprotList.isEmpty())
			return JsonResult.build(-1, "没有相关数据可导出");

		// The workbook is written straight into the servlet response, and the JSON result is
		// returned after that.
		ExcelUtils.downloadExcel(response, "结算明细列表", "结算明细列表", exprotList, SettleDetailQueryVO.class);
		return JsonResult.ok();
	}

	public static void main(String[] arg) {
		System.out.println();
	}

}
