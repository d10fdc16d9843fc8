/*
 * Exposes query and update endpoints for per-store setting groups (base, pay, share, commission,
 * notice, contact), with every call scoped to the store id taken from the request. Queries go
 * straight to the settings service, which returns the typed view for that store. Each update
 * follows one path: fill an update DTO with the store id, user name, the group's key code and the
 * submitted object serialized to JSON. It then returns early if validation failed and sends the
 * DTO to the remote parameter service. Only after that service reports success does it remove the
 * cached entry for that store and key.
 */
package com.teldenor.manager.controller.community.param;

import cn.hutool.json.JSONUtil;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.sys.param.SysParamKeyTypeEnum;
import com.teldenor.common.biz.feginclient.sys.param.SysParameterFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.sys.param.SysParameterUpdateDTO;
import com.teldenor.common.biz.pojo.response.sysparameter.BaseSetVO;
import com.teldenor.common.biz.pojo.response.sysparameter.CommissionSetVO;
import com.teldenor.common.biz.pojo.response.sysparameter.ContactSetVO;
import com.teldenor.common.biz.pojo.response.sysparameter.NoticeSetVO;
import com.teldenor.common.biz.pojo.response.sysparameter.PaySetVO;
import com.teldenor.common.biz.pojo.response.sysparameter.ShareSetVO;
import com.teldenor.manager.biz.community.goods.GoodService;
import com.teldenor.manager.biz.community.param.SysParameterBkService;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 系统参数
 */
@RestController
@RequestMapping("/underline/sys/paramter")
@Api(value = "系统-参数配置", tags = {"系统-参数配置"})
public class SysParameterController extends BaseController {

    // Remote client that stores an update DTO and answers with a JsonResult whose status tells
    // whether the write went through.
    @Autowired
    private SysParameterFeignClient sysParameterFeignClient;
    // Supplies the typed per-store reads and the cache eviction called after a successful write.
    @Autowired
    private SysParameterBkService sysParameterBkService;
    @Autowired
    private GoodService goodService;

    /**
     * 基础设置
     */
    @ApiOperation(value = "【查询】基础设置")
    @PostMapping("/baseSetQuery")
    public JsonResult<BaseSetVO> baseSetQuery(HttpServletRequest request) {
        BaseSetVO baseSetVO = sysParameterBkService.baseSet(getStoreId(request));
        return JsonResult.ok(baseSetVO);
    }

    /**
     * 基础设置
     */
    @ApiOperation(value = "【修改】基础设置")
    @PostMapping("/baseSetUpdate")
    public JsonResult baseSetUpdate(@Validated @RequestBody BaseSetVO paramDto, BindingResult result, HttpServletRequest request) {
        // 商品默认省份城市逗号分割
        String provinceCityCodes = goodService.getProvinceCityCodes(paramDto.getProductDefaultAreaList());
        // The joined codes are set on the same object before it is serialized below, so the stored
        // JSON includes the comma-separated string, not only the list.
        paramDto.setProductDefaultArea(provinceCityCodes);

        // The DTO is fully built before the binding result is checked. A request that fails
        // validation still goes through goodService and JSON serialization, but it is never sent.
        SysParameterUpdateDTO dto = new SysParameterUpdateDTO();
        dto.setStoreId(getStoreId(request));
        dto.setUpdateName(getUserName(request));
        dto.setParamKey(SysParamKeyTypeEnum.BASE.getCode());
        // The whole settings object is stored as one JSON string under the group's key code; the
        // store id plus that code identify the record.
        dto.setParamValue(JSONUtil.toJsonStr(paramDto));
        dto.setRemark("基础设置");

        // 后台验证失败，直接返回业务失败
        JsonResult validResult = getJsonResult(result);
        // A non-null result means binding or validation errors were found, and it goes back to the
        // caller unchanged. Null lets the write proceed.
        if (validResult != null) {
            return validResult;
        }

        // feign调用服务层
        JsonResult jsonResult = sysParameterFeignClient.paramterUpdate(dto);
        // Statuses are compared as int values, so equal codes match even when they are different
        // Integer objects. Any status other than success is returned as-is, and the cache is left
        // alone.
        if(CodeEnums.SUCCESS.getCode().intValue() != jsonResult.getStatus().intValue()){
            return jsonResult;
        }else{
            // 修改成功，需要清理对应的缓存key
            sysParameterBkService.removeKey(String.valueOf(dto.getStoreId()), dto.getParamKey());
        }

        // On success the remote result's body is not forwarded; the caller gets a plain ok.
        return JsonResult.ok();
    }

    /**
     * 交易设置
     */
    @ApiOperation(value = "【查询】交易设置")
    @PostMapping("/paySetQuery")
    public JsonResult<PaySetVO> paySetQuery(HttpServletRequest request) {
        // The pay view is read for the caller's store only; no other store's settings can be
        // addressed through this endpoint.
        PaySetVO paySet = sysParameterBkService.paySet(getStoreId(request));
        return JsonResult.ok(paySet);
    }

    /**
     * 交易设置
     */
    @ApiOperation(value = "【修改】交易设置")
    @PostMapping("/paySetUpdate")
    public JsonResult paySetUpdate(@Validated @RequestBody PaySetVO paramDto, BindingResult result, HttpServletRequest request) {
        SysParameterUpdateDTO dto = new SysParameterUpdateDTO();
        dto.setStoreId(getStoreId(request));
        dto.setUpdateName(getUserName(request));
        // Each group has its own key code. The same store therefore has separate records and
        // separate cache entries for pay, share, commission and the rest.
        dto.setParamKey(SysParamKeyTypeEnum.PAY.getCode());
        dto.setParamValue(JSONUtil.toJsonStr(paramDto));
        dto.setRemark("交易设置");

        // 后台验证失败，直接返回业务失败
        JsonResult validResult = getJsonResult(result);
        if (validResult != null) {
            return validResult;
        }

        // feign调用服务层
        JsonResult jsonResult = sysParameterFeignClient.paramterUpdate(dto);
        // Eviction is tied to a successful status, so a rejected write keeps whatever copy was
        // cached before.
        if(CodeEnums.SUCCESS.getCode().intValue() != jsonResult.getStatus().intValue()){
            return jsonResult;
        }else{
            // 修改成功，需要清理对应的缓存key
            sysParameterBkService.removeKey(String.valueOf(dto.getStoreId()), dto.getParamKey());
        }
        return JsonResult.ok();
    }

    /**
     * 分享设置
     */
    @ApiOperation(value = "【查询】分享设置")
    @PostMapping("/shareSetQuery")
    public JsonResult<ShareSetVO> shareSetQuery(HttpServletRequest request) {
        // Like the other queries, this passes the store id straight through and wraps whatever the
        // service returns.
        ShareSetVO shareSet = sysParameterBkService.shareSet(getStoreId(request));
        return JsonResult.ok(shareSet);
    }

    /**
     * 分享设置
     */
    @ApiOperation(value = "【修改】分享设置")
    @PostMapping("/shareSetUpdate")
    public JsonResult shareSetUpdate(@Validated @RequestBody ShareSetVO paramDto, BindingResult result, HttpServletRequest request) {
        SysParameterUpdateDTO dto = new SysParameterUpdateDTO();
        dto.setStoreId(getStoreId(request));
        dto.setUpdateName(getUserName(request));
        // The share group is written under its own key code, with the same validate, send, then
        // evict order as the other updates.
        dto.setParamKey(SysParamKeyTypeEnum.SHARE.getCode());
        dto.setParamValue(JSONUtil.toJsonStr(paramDto));
        dto.setRemark("分享设置");

        // 后台验证失败，直接返回业务失败
        JsonResult validResult = getJsonResult(result);
        if (validResult != null) {
            return validResult;
        }

        // feign调用服务层
        JsonResult jsonResult = sysParameterFeignClient.paramterUpdate(dto);
        if(CodeEnums.SUCCESS.getCode().intValue() != jsonResult.getStatus().intValue()){
            return jsonResult;
        }else{
            // 修改成功，需要清理对应的缓存key
            sysParameterBkService.removeKey(String.valueOf(dto.getStoreId()), dto.getParamKey());
        }

        return JsonResult.ok();
    }

    /**
     * 佣金设置
     */
    @ApiOperation(value = "【查询】佣金设置")
    @PostMapping("/commissionSetQuery")
    public JsonResult<CommissionSetVO> commissionSetQuery(HttpServletRequest request) {
        CommissionSetVO commissionSetVO = sysParameterBkService.commissionSet(getStoreId(request));
        return JsonResult.ok(commissionSetVO);
    }

    /**
     * 佣金设置
     */
    @ApiOperation(value = "【修改】佣金设置")
    @PostMapping("/commissionSetUpdate")
    public JsonResult commissionSetUpdate(@Validated @RequestBody CommissionSetVO paramDto, BindingResult result, HttpServletRequest request) {
        SysParameterUpdateDTO dto = new SysParameterUpdateDTO();
        dto.setStoreId(getStoreId(request));
        dto.setUpdateName(getUserName(request));
        dto.setParamKey(SysParamKeyTypeEnum.COMMISSION.getCode());
        // The JSON is taken here, before the null commissions below are replaced with zero. The
        // stored value therefore keeps any null fields, and the zero defaults only feed the sum
        // check.
        dto.setParamValue(JSONUtil.toJsonStr(paramDto));
        dto.setRemark("佣金设置");

        // 未传值的佣金比例按0处理
        if (paramDto.getLeaderCommission() == null){
            paramDto.setLeaderCommission(BigDecimal.ZERO);
        }
        if (paramDto.getRecommendLeaderCommission() == null){
            paramDto.setRecommendLeaderCommission(BigDecimal.ZERO);
        }

        // 设置的比例和不能超过100%
        BigDecimal bigDecimalSum = paramDto.getLeaderCommission().add(paramDto.getRecommendLeaderCommission());
        // compareTo returns 1 only when the sum is strictly greater than one, and it ignores
        // scale. So 0.60 + 0.40 = 1.00 is accepted, while 0.60 + 0.50 = 1.10 is rejected; rates
        // are fractions where 1 means 100%.
        if (bigDecimalSum.compareTo(BigDecimal.ONE) == 1){
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "佣金比例和不能超过100%");
        }

        // 后台验证失败，直接返回业务失败
        JsonResult validResult = getJsonResult(result);
        if (validResult != null) {
            return validResult;
        }

        // feign调用服务层
        JsonResult jsonResult = sysParameterFeignClient.paramterUpdate(dto);
        if(CodeEnums.SUCCESS.getCode().intValue() != jsonResult.getStatus().intValue()){
            return jsonResult;
        }else{
            // 修改成功，需要清理对应的缓存key
            sysParameterBkService.removeKey(String.valueOf(dto.getStoreId()), dto.getParamKey());
        }

        return JsonResult.ok();
    }

    /**
     * 通知设置
     *
     * @param request
     */
    @ApiOperation(value = "【查询】通知设置")
    @PostMapping("/noticeSetQuery")
    public JsonResult<NoticeSetVO> noticeSetQuery(HttpServletRequest request) {
        // Notice settings are read per store the same way; the service decides what a store with
        // no saved notice record gets back.
        NoticeSetVO noticeSet = sysParameterBkService.noticeSet(getStoreId(request));
        return JsonResult.ok(noticeSet);
    }

    /**
     * 通知设置 feign
     *
     * @param paramDto
     * @param request
     * @param result
     */
    @ApiOperation(value = "【修改】通知设置")
    @PostMapping("/noticeSetUpdate")
    public JsonResult noticeSetUpdate(@Validated @RequestBody NoticeSetVO paramDto, BindingResult result, HttpServletRequest request) {
        SysParameterUpdateDTO dto = new SysParameterUpdateDTO();
        dto.setStoreId(getStoreId(request));
        dto.setUpdateName(getUserName(request));
        // The notice group's key code decides which record the remote service updates and which
        // cache entry is removed afterwards.
        dto.setParamKey(SysParamKeyTypeEnum.NOTICE.getCode());
        dto.setParamValue(JSONUtil.toJsonStr(paramDto));
        dto.setRemark("通知设置");

        // 后台验证失败，直接返回业务失败
        JsonResult validResult = getJsonResult(result);
        if (validResult != null) {
            return validResult;
        }

        // feign调用服务层
        JsonResult jsonResult = sysParameterFeignClient.paramterUpdate(dto);
        // A failed status skips the eviction, so a later notice query is not forced to reload.
        if(CodeEnums.SUCCESS.getCode().intValue() != jsonResult.getStatus().intValue()){
            return jsonResult;
        }else{
            // 修改成功，需要清理对应的缓存key
            sysParameterBkService.removeKey(String.valueOf(dto.getStoreId()), dto.getParamKey());
        }

        return JsonResult.ok();
    }

    /**
     * 联系人信息
     * @param request
     */
    @ApiOperation(value = "【查询】联系人信息")
    @PostMapping("/contactSetQuery")
    public JsonResult<ContactSetVO> contactSetQuery(HttpServletRequest request) {
        // Contact settings are read for the caller's store through the same service.
        ContactSetVO contactSet = sysParameterBkService.contactSet(getStoreId(request));
        return JsonResult.ok(contactSet);
    }

    /**
     * 联系人信息
     * @param paramDto
     * @param request
     * @param result
     */
    @ApiOperation(value = "【修改】联系人信息")
    @PostMapping("/contactSetUpdate")
    public JsonResult contactSetUpdate(@Validated @RequestBody ContactSetVO paramDto, BindingResult result, HttpServletRequest request) {
        SysParameterUpdateDTO dto = new SysParameterUpdateDTO();
        dto.setStoreId(getStoreId(request));
        dto.setUpdateName(getUserName(request));
        // Contact data is written under the CONTACT_SET key, with the same build, validate, send
        // and evict order as the groups above.
        dto.setParamKey(SysParamKeyTypeEnum.CONTACT_SET.getCode());
        dto.setParamValue(JSONUtil.toJsonStr(paramDto));
        dto.setRemark("联系人信息");

        // 后台验证失败，直接返回业务失败
        JsonResult validResult = getJsonResult(result);
        if (validResult != null) {
            return validResult;
        }

        // feign调用服务层
        JsonResult jsonResult = sysParameterFeignClient.paramterUpdate(dto);
        // Only a status equal to the success code counts as stored; anything else, including
        // validation codes from the remote side, is passed back unchanged.
        if(CodeEnums.SUCCESS.getCode().intValue() != jsonResult.getStatus().intValue()){
            return jsonResult;
        }else{
            // 修改成功，需要清理对应的缓存key
            sysParameterBkService.removeKey(String.valueOf(dto.getStoreId()), dto.getParamKey());
        }

        // Reaching this line means the remote write succeeded and the cached entry for this store
        // and key has been removed.
        return JsonResult.ok();
    }


}
