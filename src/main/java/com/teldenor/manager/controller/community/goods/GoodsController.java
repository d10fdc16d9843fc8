/*
 * Exposes admin HTTP endpoints under /manager/community/goods for listing, exporting, editing,
 * copying and restocking goods, all as POST with JSON bodies. Most write endpoints copy the
 * caller's user id, user name and store id from the request onto the body, then forward it to a
 * remote Feign client and return that client's JsonResult unchanged. Reads go to local query
 * services and are wrapped with JsonResult.ok. A few endpoints do work of their own before
 * forwarding: base edits pick a goods group from the store, pick-up edits fill a default value
 * from payment settings, and sort and displayed-sales edits check numeric strings. The store id
 * comes from the inherited getStoreId, not from the body.
 */
package com.teldenor.manager.controller.community.goods;

import com.teldenor.common.biz.constant.good.CopyLabelConstant;
import com.teldenor.common.biz.enumerate.BizTypeEnum;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.goods.PickUpTypeEnum;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.feginclient.goods.GoodParcelQueryFeignClient;
import com.teldenor.common.biz.feginclient.goods.GoodsFeignClient;
import com.teldenor.common.biz.feginclient.goods.GoodsSubjectFeignClient;
import com.teldenor.common.biz.feginclient.stores.StoreInfoFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.ParmDTO;
import com.teldenor.common.biz.pojo.request.goods.query.GoodCommonDTO;
import com.teldenor.common.biz.pojo.request.goods.query.GoodDetailOssDTO;
import com.teldenor.common.biz.pojo.request.goods.query.GoodIdDTO;
import com.teldenor.common.biz.pojo.request.goods.query.GoodIdStoresDTO;
import com.teldenor.common.biz.pojo.request.goods.query.GoodResumeDTO;
import com.teldenor.common.biz.pojo.request.goods.save.CommunityCommissionDTO;
import com.teldenor.common.biz.pojo.request.goods.save.CommunityPickUpDTO;
import com.teldenor.common.biz.pojo.request.goods.save.CommunitySalesRulesDTO;
import com.teldenor.common.biz.pojo.request.goods.save.GoodCopyDTO;
import com.teldenor.common.biz.pojo.request.goods.save.GoodIDCopyStoreDTO;
import com.teldenor.common.biz.pojo.request.goods.save.GoodSortDTO;
import com.teldenor.common.biz.pojo.request.goods.save.GoodsSaleCountDTO;
import com.teldenor.common.biz.pojo.request.goods.spec.GoodSkuQueryDTO;
import com.teldenor.common.biz.pojo.request.goods.spec.SkuSpecSaveDTO;
import com.teldenor.common.biz.pojo.request.manager.goods.GoodBatchStatusDTO;
import com.teldenor.common.biz.pojo.request.manager.goods.GoodStatusDTO;
import com.teldenor.common.biz.pojo.request.manager.goods.GoodsDetailSaveDTO;
import com.teldenor.common.biz.pojo.request.manager.goods.GoodsSaveDTO;
import com.teldenor.common.biz.pojo.request.manager.goods.LockUserStockDTO;
import com.teldenor.common.biz.pojo.request.manager.goods.MgrGoodByPageDTO;
import com.teldenor.common.biz.pojo.response.IdLabelVO;
import com.teldenor.common.biz.pojo.response.Pager;
import com.teldenor.common.biz.pojo.response.goods.query.CopyStoreVO;
import com.teldenor.common.biz.pojo.response.goods.query.GoodsVO;
import com.teldenor.common.biz.pojo.response.goods.query.community.CommunityCommissionVO;
import com.teldenor.common.biz.pojo.response.goods.query.community.CommunityPickUpVO;
import com.teldenor.common.biz.pojo.response.goods.query.community.CommunitySalesRulesVO;
import com.teldenor.common.biz.pojo.response.goods.spec.GoodSpecPageVO;
import com.teldenor.common.biz.pojo.response.manager.goods.MgrGoodsExportVO;
import com.teldenor.common.biz.pojo.response.manager.goods.MgrGoodsListVO;
import com.teldenor.common.biz.pojo.response.store.StoreInfoVO;
import com.teldenor.common.biz.pojo.response.sysparameter.PaySetVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.goods.GoodQueryService;
import com.teldenor.manager.biz.community.goods.GoodService;
import com.teldenor.manager.biz.community.goods.SkuQueryService;
import com.teldenor.manager.biz.community.malls.SupplierQueryService;
import com.teldenor.manager.biz.community.param.SysParameterBkService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.ParseException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/manager/community/goods")
@Api(value = "商品-管理", tags = "商品-管理")
public class GoodsController extends BaseController {

    @Autowired
    private SkuQueryService skuQueryService;

    @Autowired
    private GoodQueryService goodQueryService;

    @Autowired
    private GoodService goodService;

    /**
     * Carries nearly all write operations. Reads mostly go through the local services above
     * instead.
     */
    @Autowired
    private GoodsFeignClient goodsFeignClient;

    /**
     * Used only by the direct-mail stock endpoint, which mirrors the plain stock lock but is
     * routed to this client.
     */
    @Autowired
    private GoodParcelQueryFeignClient goodParcelQueryFeignClient;

    /**
     * Used only by the stock endpoint for the subject product line, which has the same flow as the
     * other two stock locks.
     */
    @Autowired
    private GoodsSubjectFeignClient goodsSubjectFeignClient;

    /**
     * Consulted only when a base edit comes from a non-zero store, to learn which goods group that
     * store belongs to.
     */
    @Autowired
    private StoreInfoFeignClient storeInfoFeignClient;

    /**
     * Read only by the pick-up edit, to supply a default pick-up value.
     */
    @Autowired
    private SysParameterBkService sysParameterBkService;

    @Autowired
    private SupplierQueryService supplierQueryService;

    @ApiOperation("商品列表查询")
    @PostMapping("/getList")
    public JsonResult<Pager<MgrGoodsListVO>> getList(@Validated @RequestBody MgrGoodByPageDTO req,
                                                     HttpServletRequest request) throws ParseException {
        // Scopes the page to the caller's store, so the body cannot query another store's goods.
        Long storeId = getStoreId(request);
        Pager<MgrGoodsListVO> page = goodService.getListByPage(req,storeId);
        return JsonResult.ok(page);
    }

    @ApiOperation(value = "导出商品列表", notes = "导出商品列表")
    @PostMapping("export")
    public JsonResult export(@RequestBody MgrGoodByPageDTO req, HttpServletRequest request, HttpServletResponse response) throws ParseException {
        Long storeId = getStoreId(request);
        // Uses the unpaged list for the same filter, so the export holds every match rather than
        // one page.
        List<MgrGoodsExportVO> list = goodService.getList(req,storeId);
        // A null or empty list short-circuits with code -1 and a message, so no empty spreadsheet
        // is written to the response.
        if (list == null || list.isEmpty()){
            return JsonResult.build(-1,"没有相关数据可导出");
        }
        // Writes the workbook straight into the servlet response, using the same Chinese title as
        // both file name and sheet name.
        ExcelUtils.downloadExcel(response,"商品列表","商品列表",list, MgrGoodsExportVO.class);
        return JsonResult.ok();
    }



    @ApiOperation("添加更新商品")
    @PostMapping("/addOrUpdate")
    @Deprecated
    public JsonResult<String> addOrUpdate(@Validated @RequestBody GoodsSaveDTO req,
                                          HttpServletRequest request) {
        // The caller's identity and store override anything the client put in these fields before
        // the body is forwarded.
        req.setUserId(getUserId(request));
        req.setUserName(getUserName(request));
        req.setStoreId(String.valueOf(getStoreId(request)));
        goodsFeignClient.addOrUpdate(req);
        return JsonResult.ok();
    }

    @ApiOperation("添加商品详情")
    @PostMapping("/addDetailHtml")
    public JsonResult<String> addDetailHtml(@Validated @RequestBody GoodsDetailSaveDTO req) {
        return JsonResult.ok();
    }

    @ApiOperation("获取商品基本信息")
    @PostMapping("/base/get")
    public JsonResult<GoodsVO> getBaseInfo(@RequestBody GoodCommonDTO dto){
        // The numeric good id is turned into a String because the service lookup takes its id as
        // text.
        GoodsVO vo = goodService.getBaseInfo(String.valueOf(dto.getGoodId()));
        return JsonResult.ok(vo);
    }

    @ApiOperation("添加更新商品")
    @PostMapping("/base/edit")
    public JsonResult<GoodsVO> addOrUpdateBase(@RequestBody GoodsSaveDTO req,
                                               HttpServletRequest request){
        Long storeId = getStoreId(request);

        req.setUserId(getUserId(request));
        req.setUserName(getUserName(request));
        req.setStoreId(String.valueOf(storeId));
        // A null or zero store id is treated as the platform itself, so the good is placed in the
        // community group. For example, storeId 0 sets the COMMUNITY code, and storeId 42 takes
        // the group stored on store 42.
        if (storeId == null || storeId == 0){
            req.setGoodGroup(BizTypeEnum.COMMUNITY.getCode());
        }else{
            // Calls getStoreId again instead of reusing storeId; the id passed is the same one
            // checked above.
            JsonResult<StoreInfoVO> storeInfoJson = storeInfoFeignClient.get(GetByIdDTO.getInstance(getStoreId(request)));
            // A failed call and a success with no data are handled alike: an ApiException with
            // PARA_ERR is thrown, so nothing is forwarded without a resolved group.
            if (!storeInfoJson.isSuccess() || storeInfoJson.getData()==null){
                throw new ApiException(CodeEnums.PARA_ERR.getCode(),"获取商户类型失败，请稍后再试～");
            }
            StoreInfoVO storeInfoVO = storeInfoJson.getData();
            req.setGoodGroup(storeInfoVO.getGoodGroup());
        }

        // The remote result, including its data, is returned as is rather than rewrapped.
        return goodsFeignClient.addOrEditBase(req);
    }

    @ApiOperation("获取商品的富文本相关信息")
    @PostMapping("/oss/get")
    public JsonResult<String> getDetailOss(@RequestBody GoodCommonDTO dto) {
        // Returns the stored rich-text HTML as a plain string payload.
        return JsonResult.ok(goodService.getOssDetailHtml(String.valueOf(dto.getGoodId())));
    }

    @ApiOperation("添加更新商品的富文本相关信息")
    @PostMapping("/oss/edit")
    public JsonResult<String> addOrUpdateOss(@RequestBody GoodDetailOssDTO dto, HttpServletRequest request) {
        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        dto.setStoreId(String.valueOf(getStoreId(request)));
        return goodsFeignClient.addOrEditDetailOss(dto);
    }

    @ApiOperation("获取商品的提货信息")
    @PostMapping("/pickUp/get")
    public JsonResult<CommunityPickUpVO> getPickUp(@RequestBody GoodCommonDTO dto) {
        return JsonResult.ok(goodService.getPickUp(dto.getGoodId()));
    }

    @ApiOperation("添加更新商品的提货信息")
    @PostMapping("/pickUp/edit")
    public JsonResult<CommunityPickUpVO> addOrUpdatePickUp(@Valid @RequestBody CommunityPickUpDTO dto, HttpServletRequest request) {
        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        dto.setStoreId(String.valueOf(getStoreId(request)));

        // 准备提货时间应该默认商品设置参数
        PaySetVO vo = sysParameterBkService.paySet(getStoreId(request));
        // A default applies only when settings exist, the type is FIXED and no value was sent. For
        // example, type FIXED with value "" and a first planned pick-up time of 2 forwards value
        // "2". Any other type, or a non-blank value, is forwarded untouched.
        if (vo != null && dto.getType()!=null && dto.getType() == PickUpTypeEnum.FIXED.getCode()){
            // isBlank treats null, empty and whitespace-only values alike, so "  " also receives
            // the default.
            if (StringUtils.isBlank(dto.getValue())){
                dto.setValue(String.valueOf(vo.getPlanPickgoodTimeOne()));
            }
        }

        return goodsFeignClient.addOrEditPickUp(dto);
    }

    @ApiOperation("获取商品的佣金信息")
    @PostMapping("/commission/get")
    public JsonResult<CommunityCommissionVO> getCommission(@RequestBody GoodCommonDTO dto) {
        // Reads commission for a specific SKU of the good. The third argument is always true from
        // this endpoint.
        return JsonResult.ok(goodService.getCommission(dto.getGoodId(),dto.getSkuId(),true));
    }

    @ApiOperation("添加更新商品的佣金信息")
    @PostMapping("/commission/edit")
    public JsonResult<CommunityCommissionVO> addOrUpdateCommission(@RequestBody CommunityCommissionDTO dto, HttpServletRequest request) {
        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        dto.setStoreId(String.valueOf(getStoreId(request)));
        return goodsFeignClient.addOrEditCommission(dto);
    }

    @ApiOperation("获取售卖区域信息")
    @PostMapping("/saleRules/get")
    public JsonResult<CommunitySalesRulesVO> getSaleRules(@RequestBody GoodCommonDTO dto) {
        // Reads the regions and rules that limit where the good can be sold.
        return JsonResult.ok(goodService.getSalesRules(dto.getGoodId()));
    }

    @ApiOperation("添加更新商品的售卖区域信息")
    @PostMapping("/saleRules/edit")
    public JsonResult<String> addOrUpdateSaleRules(@RequestBody CommunitySalesRulesDTO dto, HttpServletRequest request) {
        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        dto.setStoreId(String.valueOf(getStoreId(request)));
        return goodsFeignClient.addOrEditSaleRules(dto);
    }

    @ApiOperation("更新商品库存")
    @PostMapping("/stock/lockUserStock")
    public JsonResult<String> lockUserStock(@Validated @RequestBody LockUserStockDTO req, HttpServletRequest request) {
        req.setUserId(getUserId(request));
        req.setUserName(getUserName(request));
        req.setStoreId(String.valueOf(getStoreId(request)));
        // The plain, direct-mail and subject stock locks build identical bodies and differ only in
        // which client receives them.
        return goodsFeignClient.lockUserStock(req);
    }

    @ApiOperation("更新商品库存(直邮)")
    @PostMapping("/mgr/stock/lockUserStock")
    public JsonResult<String> lockUserStockParcel(@Validated @RequestBody LockUserStockDTO req, HttpServletRequest request) {
        req.setUserId(getUserId(request));
        req.setUserName(getUserName(request));
        req.setStoreId(String.valueOf(getStoreId(request)));
        // Same stamped body as the plain stock lock, sent to the direct-mail client instead.
        return goodParcelQueryFeignClient.mgrLockUserStock(req);
    }

    @ApiOperation("更新商品库存(课代表)")
    @PostMapping("/mgr/kdb/stock/lockUserStock")
    public JsonResult<String> lockUserStockKDB(@Validated @RequestBody LockUserStockDTO req, HttpServletRequest request) {
        req.setUserName(getUserName(request));
        req.setUserId(getUserId(request));
        req.setStoreId(String.valueOf(getStoreId(request)));
        // Same stamped body again, sent to the subject-line client; the two setters run in swapped
        // order, which makes no difference.
        return goodsSubjectFeignClient.mgrLockUserStock(req);
    }

    @ApiOperation("更新商品状态")
    @PostMapping("/status/edit")
    public JsonResult<String> editStatus(@RequestBody GoodStatusDTO dto, HttpServletRequest request) {

        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        dto.setStoreId(String.valueOf(getStoreId(request)));
        return goodsFeignClient.editStatus(dto);
    }

    @ApiOperation("搜索商品控件列表")
    @PostMapping("/plugin")
    public JsonResult<PageModel<MgrGoodsListVO>> dropList(@RequestBody ParmDTO dto, HttpServletRequest request){
        dto.setStoreId(getStoreId(request));
        // Here the store id is set as a Long, while most edit bodies carry it as a String.
        return JsonResult.ok(goodQueryService.getList4Page(dto));
    }
    @ApiOperation("商品排序")
    @PostMapping("/sort")
    public JsonResult<String> updateSort( @RequestBody GoodSortDTO dto, HttpServletRequest request){
        // StringUtils.isNumeric rejects null, empty, signed and decimal strings, so "-1", "1.5"
        // and "" all return PARA_ERR before any parsing.
        if (!StringUtils.isNumeric(dto.getGoodId())){
            return JsonResult.build(CodeEnums.PARA_ERR.getCode(),"商品ID有误",null);
        }
        // The sort value must be a non-negative whole number. A digit string beyond int range
        // passes this check, but Integer.parseInt then throws NumberFormatException.
        if (!StringUtils.isNumeric(dto.getSort())){
            return JsonResult.build(CodeEnums.PARA_ERR.getCode(),"商品排序有误",null);
        }
        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        dto.setStoreId(String.valueOf(getStoreId(request)));
        // Only the parsed id and sort value reach the client; the body object itself is not sent.
        return goodsFeignClient.updateSort(Long.parseLong(dto.getGoodId()),Integer.parseInt(dto.getSort()));
    }

    @ApiOperation("商品展示销量")
    @PostMapping("/showSalesCount")
    public JsonResult<String> updateSalesCount(@RequestBody GoodsSaleCountDTO dto, HttpServletRequest request){
        // Uses the same numeric check as sorting, so a bad id returns PARA_ERR with a message
        // rather than an exception.
        if (!StringUtils.isNumeric(dto.getGoodId())){
            return JsonResult.build(CodeEnums.PARA_ERR.getCode()," 商品ID有误",null);
        }
        // The displayed sales figure must be unsigned digits, for example "120". "1,200" or "-5"
        // is rejected here.
        if (!StringUtils.isNumeric(dto.getShowSalesCount())){
            return JsonResult.build(CodeEnums.PARA_ERR.getCode(),"商品展示销量设置有误",null);
        }
        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        dto.setStoreId(String.valueOf(getStoreId(request)));
        // Like sorting, only the two parsed numbers are forwarded, and a too-large count fails in
        // Integer.parseInt.
        return goodsFeignClient.updateShowSaleCount(Long.parseLong(dto.getGoodId()),Integer.parseInt(dto.getShowSalesCount()));
    }

    @ApiOperation("批量更新商品状态")
    @PostMapping("/batchStatus")
    public JsonResult<String> batchUpdateStatus(@RequestBody GoodBatchStatusDTO dto, HttpServletRequest request) {
        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        dto.setStoreId(String.valueOf(getStoreId(request)));
        // The whole batch goes out in one remote call with one stamp of user and store.
        return goodsFeignClient.batchUpdateStatus(dto);
    }

    @ApiOperation("删除商品")
    @PostMapping("/del")
    public JsonResult<String> delete(@RequestBody GoodIdDTO dto, HttpServletRequest request) {
        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        dto.setStoreId(String.valueOf(getStoreId(request)));
        return goodsFeignClient.delete(dto);
    }

    @ApiOperation("复制商品")
    @PostMapping("/copy/do")
    public JsonResult<String> copyGood(@RequestBody GoodCopyDTO dto, HttpServletRequest request) {
        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        dto.setStoreId(String.valueOf(getStoreId(request)));
        // The store stamped here is the caller's own store; any choice of target stores stays in
        // the body as the client sent it.
        return goodsFeignClient.copyGood(dto);
    }


    @ApiOperation("获取可进行复制的商户")
    @PostMapping("/copy/stores")
    public JsonResult<CopyStoreVO> getCopyStores(@RequestBody GoodIdDTO dto, HttpServletRequest request) {
        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        dto.setStoreId(String.valueOf(getStoreId(request)));
        // Lists the stores this good may be copied to, based on the caller's store and the good id
        // in the body.
        return goodsFeignClient.getCopyStores(dto);
    }

    @ApiOperation("刷新商户下的复制商品信息")
    @PostMapping("/refresh")
    public JsonResult<String> refresh(@RequestBody GoodIdStoresDTO dto, HttpServletRequest request) {
        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        // Stamps only the user. The target stores come from the body, because refreshing covers
        // stores other than the caller's.
        return goodsFeignClient.refresh(dto);
    }

    @ApiOperation("编辑复制商品的出货价")
    @PostMapping("/price")
    public JsonResult<String> editOutputPrice(@RequestBody GoodIDCopyStoreDTO dto) {
        // Forwarded without any user or store stamping, so the remote side sees only what the
        // client sent.
        return goodsFeignClient.editOutputPrice(dto);
    }

    @ApiOperation("重新开团")
    @PostMapping("/resume")
    public JsonResult<String> resume(@RequestBody GoodResumeDTO dto){
        // Reopens a group sale for the good, forwarding the body without caller identity.
        return goodsFeignClient.resume(dto);
    }

    @ApiOperation("获取复制字段展示")
    @PostMapping("/labels")
    public JsonResult<List<IdLabelVO>> getProperyLabels(){
        // Served from a constant table with no remote call, so it needs no request context.
        return JsonResult.ok(CopyLabelConstant.getIdLabel());
    }

    @ApiOperation("获取规格")
    @PostMapping("/getSkus")
    public JsonResult<GoodSpecPageVO> getSkus(@RequestBody GoodSkuQueryDTO dto, HttpServletRequest request){
        // An unknown product-line code fails with SYS_BIZ_ERR before any query, so the SKU service
        // only sees groups that BizTypeEnum recognises.
        if(!BizTypeEnum.checkCode(dto.getGoodGroup())){
            throw new ApiException(CodeEnums.SYS_BIZ_ERR.getCode()," 未支持的产品线");
        }
        dto.setStoreId(getStoreId(request));
        return JsonResult.ok(skuQueryService.getSku(dto));
    }

    @ApiOperation("添加SKU")
    @PostMapping("/addSkus")
    public JsonResult<GoodSpecPageVO> addOrEditSku(@RequestBody SkuSpecSaveDTO dto, HttpServletRequest request){
        dto.setUserId(getUserId(request));
        dto.setUserName(getUserName(request));
        dto.setStoreId(String.valueOf(getStoreId(request)));
        // Creates or updates the SKU specs through the goods client, after stamping user and store
        // like the other edits.
        return goodsFeignClient.addOrEditSku(dto);
    }

}
