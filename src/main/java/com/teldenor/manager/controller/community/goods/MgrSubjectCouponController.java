/*
 * Serves the admin endpoints for subject coupon codes: a summary page, a per-SKU coupon page, an
 * Excel import, removal by ids and an Excel export. Reads go through the local
 * SubjectCouponQueryService. Import and removal are forwarded to the remote
 * GoodsSubjectFeignClient, and its JsonResult is returned as is. Import turns the uploaded sheet
 * into row DTOs before sending them. Export writes the workbook straight into the servlet
 * response.
 */
package com.teldenor.manager.controller.community.goods;

import com.teldenor.common.biz.feginclient.goods.GoodsSubjectFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdListDTO;
import com.teldenor.common.biz.pojo.request.goods.query.CouponDTO;
import com.teldenor.common.biz.pojo.request.goods.query.ExcelSubjectCouponsDTO;
import com.teldenor.common.biz.pojo.request.goods.query.GoodsSubjectQueryDTO;
import com.teldenor.common.biz.pojo.request.goods.query.SubjectCouponsImportDTO;
import com.teldenor.common.biz.pojo.response.goods.query.SubjectCouponsImportVO;
import com.teldenor.common.biz.pojo.response.goods.subject.ExcelSubjectCouponsVO;
import com.teldenor.common.biz.pojo.response.goods.subject.MgrSubjectCouponVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.goods.SubjectCouponQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.goods.po.standard.ViewGoodsSubjectCups;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/manager/community/goods/subject")
@Api(value = "课代表兑换码-管理",tags = {"课代表兑换码-管理"})
public class MgrSubjectCouponController {

  // Backs the summary, coupon paging and export endpoints.
  @Autowired
  private SubjectCouponQueryService subjectCouponQueryService;

  // Import and removal go to this client, so any code or message in its JsonResult reaches the
  // caller unchanged.
  @Resource
  private GoodsSubjectFeignClient subjectFeignClient;

  @ApiOperation(value = "SKU-兑换码汇总列表")
  @PostMapping("/summary")
  public JsonResult<PageModel<ViewGoodsSubjectCups>> getPage(
      @RequestBody GoodsSubjectQueryDTO dto) {
    return JsonResult.ok(subjectCouponQueryService.page(dto));
  }

  @ApiOperation(value = "获取SKU的兑换码")
  @PostMapping("/coupons")
  public JsonResult<PageModel<MgrSubjectCouponVO>> coupons(@RequestBody CouponDTO dto) {
    return JsonResult.ok(subjectCouponQueryService.getCouponVOs(dto));
  }

  @ApiOperation(value = "导入兑换码列表", notes = "导入兑换码列表")
  @PostMapping("/coupons/import")
  public JsonResult<SubjectCouponsImportVO> importDataList(@RequestParam("file") MultipartFile file)
      throws IOException {
    // Each sheet row maps to one ExcelSubjectCouponsDTO. An IOException while reading leaves the
    // method instead of becoming a JsonResult error.
    List<ExcelSubjectCouponsDTO> list = ExcelUtils.readExcel(file, ExcelSubjectCouponsDTO.class);
    SubjectCouponsImportDTO dto = new SubjectCouponsImportDTO();
    // The rows are wrapped in SubjectCouponsImportDTO because the remote import takes that type.
    dto.setDatas(list);
    return subjectFeignClient.importData(dto);
  }

  @ApiOperation(value = "导出兑换码列表", notes = "导出兑换码列表")
  @PostMapping("/coupons/remove")
  public JsonResult removeCoupons(@RequestBody GetByIdListDTO dto) {
    // Only the id list is taken from the DTO and passed on, with no local check for a null or
    // empty list.
    return subjectFeignClient.removeCoupons(dto.getIds());
  }

  @ApiOperation(value = "导出兑换码列表", notes = "导出兑换码列表")
  @PostMapping("/coupons/export")
  public JsonResult exportDataList(@RequestBody CouponDTO dto, HttpServletResponse response) {
    // Takes the same CouponDTO type as /coupons but gets back a plain list, not a page.
    List<ExcelSubjectCouponsVO> vos = subjectCouponQueryService.getExportCoupons(dto);
    // With one or more rows, the workbook is written into the response and then ok() is returned.
    if (vos.size()>0) {
      ExcelUtils
          .downloadExcel(response, "兑换码列表", "兑换码列表", vos, ExcelSubjectCouponsVO.class);
      return JsonResult.ok();
    }
    // With zero rows no file is written, and the caller gets code -1 with a message instead of a
    // download.
    return JsonResult.build(-1, "没有相关数据可导出");
  }
}
