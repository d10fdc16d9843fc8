/*
 * Reads and saves a store's merchant withdrawal settings, which are kept as one JSON string in the
 * system parameter service under the STORE_WITH_DRAW key and scoped by the store id taken from the
 * request. Reading looks up that key and parses the stored JSON into StoreWithDrawSetVO. If
 * nothing is found, it returns a default with withdrawal switched on. Saving validates the body,
 * serializes it as JSON, checks whether a value already exists and then sends one update call
 * through the same Feign client.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import cn.hutool.json.JSONUtil;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.sys.param.SysParamKeyTypeEnum;
import com.teldenor.common.biz.feginclient.sys.param.SysParameterFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.StoreWithDrawSetManagerDTO;
import com.teldenor.common.biz.pojo.request.manager.sys.param.SysParameterQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.sys.param.SysParameterUpdateDTO;
import com.teldenor.common.biz.pojo.response.manager.sys.param.SysParameterVO;
import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement.StoreWithDrawSetVO;
import com.teldenor.common.currency.utils.JsonUtils;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/manager/community/fm/supplier")
@Api(value = "财务管理-商户提现设置", tags = {"财务管理-商户提现设置"})
public class StoreWithDrawController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(StoreWithDrawController.class);

    @Resource
    SysParameterFeignClient sysParameterFeignClient;

    /**
     * 获取商户提现设置
     */
    @ApiOperation(value = "获取提现设置", notes = "获取提现设置")
    @PostMapping("/getWithDrawSet")
    public JsonResult<StoreWithDrawSetVO> getWithDrawSet(HttpServletRequest request) {
        Long storeId = getStoreId(request);

        SysParameterQueryDTO sysParameterQueryDTO = new SysParameterQueryDTO();
        sysParameterQueryDTO.setStoreId(storeId);
        sysParameterQueryDTO.setParamKey(SysParamKeyTypeEnum.STORE_WITH_DRAW.getCode());
        JsonResult<SysParameterVO> storeWithDrawResult = sysParameterFeignClient.paramterFindParamKey(sysParameterQueryDTO);
        // A failed remote call and a successful call with no stored row both fall to the default
        // branch, so the caller gets an ok result either way and never sees the remote error.
        if (storeWithDrawResult.isSuccess() && storeWithDrawResult.getData() != null) {
            // The stored value is the JSON that saveWithDrawSet writes from
            // StoreWithDrawSetManagerDTO, so fields map into the VO only where property names
            // match between the two classes.
            StoreWithDrawSetVO storeWithDrawSetVO = JSONUtil.toBean(storeWithDrawResult.getData().getParamValue(), StoreWithDrawSetVO.class);
            log.info("withDrawRule:" + JsonUtils.objectToJson(storeWithDrawSetVO));
            return JsonResult.ok(storeWithDrawSetVO);
        }else{
            // This is the default for a store that has never saved settings: only
            // supplierWithDrawIsOpen is set, to 1, and every other field keeps its Java default.
            StoreWithDrawSetVO storeWithDrawSetVO = new StoreWithDrawSetVO();
            storeWithDrawSetVO.setSupplierWithDrawIsOpen(1);
            return JsonResult.ok(storeWithDrawSetVO);
        }
    }

    /**
     * 保存商户提现设置
     */
    @ApiOperation(value = "保存提现设置", notes = "保存提现设置")
    @PostMapping("/saveWithDrawSet")
    public JsonResult saveWithDrawSet(@RequestBody @Validated StoreWithDrawSetManagerDTO dto, BindingResult result, HttpServletRequest request) {
        // A non-null result from the inherited helper carries the binding errors and ends the
        // request before any remote call.
        JsonResult validResult = getJsonResult(result);
        if (validResult != null) {
            return validResult;
        }

        Long storeId = getStoreId(request);

        SysParameterUpdateDTO sysParameterUpdateDTO = new SysParameterUpdateDTO();
        sysParameterUpdateDTO.setParamKey(SysParamKeyTypeEnum.STORE_WITH_DRAW.getCode());
        sysParameterUpdateDTO.setParamValue(JsonUtils.objectToJson(dto));
        sysParameterUpdateDTO.setRemark("商户提现设置");
        sysParameterUpdateDTO.setStoreId(storeId);

        // The existing value is looked up first, with the same store and key as the update, to
        // decide whether the update must carry the hasAdd flag.
        SysParameterQueryDTO sysParameterQueryDTO = new SysParameterQueryDTO();
        sysParameterQueryDTO.setStoreId(storeId);
        sysParameterQueryDTO.setParamKey(SysParamKeyTypeEnum.STORE_WITH_DRAW.getCode());
        JsonResult<SysParameterVO> jsonResult = sysParameterFeignClient.paramterFindParamKey(sysParameterQueryDTO);
        // A PARAM_VALIDATE_REFUSE status is treated like success, so that path also reaches the
        // null-data check; any other failing status is returned with its own message and nothing
        // is written.
        if (jsonResult.isSuccess() || jsonResult.getStatus().equals(CodeEnums.PARAM_VALIDATE_REFUSE.getCode())) {
            // hasAdd is the string "true", not a boolean, and is set only when no stored value
            // came back; otherwise it stays unset.
            if(jsonResult.getData()==null) {
                sysParameterUpdateDTO.setHasAdd("true");
            }
        } else {
            return JsonResult.build(jsonResult.getStatus(), jsonResult.getMsg());
        }

        return sysParameterFeignClient.paramterUpdate(sysParameterUpdateDTO);
    }

    public static void main(String[] args) {
        StoreWithDrawSetManagerDTO storeWithDrawSetManagerDTO = new StoreWithDrawSetManagerDTO();
        storeWithDrawSetManagerDTO.setSupplierWithDrawIsOpen(1);

        System.out.println(JSONUtil.toJsonStr(storeWithDrawSetManagerDTO));
    }
}
