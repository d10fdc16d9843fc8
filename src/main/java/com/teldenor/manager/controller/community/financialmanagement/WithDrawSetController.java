/*
 * Reads and saves the multi-channel withdrawal settings, which are kept as one JSON string in a
 * system parameter reached through SysParameterFeignClient. Both endpoints use the same parameter
 * key and store id -1L, so withDrawRule reads back exactly the record that saveWithDrawSet writes.
 * Saving turns the validated DTO into JSON and sends it as the parameter value. Reading fetches
 * that value and parses it into a MutilChannelWithDrawSetVO, so the field names of the DTO and the
 * VO must line up for settings to survive the round trip.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import cn.hutool.json.JSONUtil;

import com.teldenor.common.biz.enumerate.sys.param.SysParamKeyTypeEnum;
import com.teldenor.common.biz.feginclient.sys.param.SysParameterFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.MutilChannelWithDrawSetManagerDTO;
import com.teldenor.common.biz.pojo.request.manager.sys.param.SysParameterQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.sys.param.SysParameterUpdateDTO;
import com.teldenor.common.biz.pojo.response.manager.sys.param.SysParameterVO;
import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement.ChannelWithDrawSetVO;
import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement.MutilChannelWithDrawSetVO;
import com.teldenor.common.currency.utils.JsonUtils;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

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
@RequestMapping("/manager/community/fm/withdrawSet")
@Api(value = "财务管理-提现设置", tags = {"财务管理-提现设置"})
public class WithDrawSetController extends BaseController {
    // Logs the parsed settings each time the rule endpoint is called.
    private static final Logger log = LoggerFactory.getLogger(WithDrawSetController.class);

    // Remote client for system parameters, which hold all the state these endpoints read and
    // write.
    @Resource
    SysParameterFeignClient sysParameterFeignClient;


    @ApiOperation(value = "提现规则", notes = "提现规则")
    @PostMapping(value = "/withDrawRule")
    public JsonResult<List<ChannelWithDrawSetVO>> getWithDrawRuleForMiniProgram(HttpServletRequest request) {
        getUserId(request);
        SysParameterQueryDTO sysParameterQueryDTO = new SysParameterQueryDTO();
        // Must match the store id used in saveWithDrawSet, or the query would look up a different
        // record from the one that was saved.
        sysParameterQueryDTO.setStoreId(-1L);
        sysParameterQueryDTO.setParamKey(SysParamKeyTypeEnum.MUTIL_CHANNEL_WITH_DRAW.getCode());
        JsonResult<SysParameterVO> jsonResult = sysParameterFeignClient.paramterFindParamKey(sysParameterQueryDTO);
        // When the parameter lookup fails, its status and message are passed on to the caller with
        // no data.
        if (!jsonResult.isSuccess()) {
            return JsonResult.build(jsonResult.getStatus(), jsonResult.getMsg());
        }
        // Hutool maps the stored JSON onto the VO by field name, so fields that saveWithDrawSet
        // wrote under other names are left unset here.
        MutilChannelWithDrawSetVO mutilChannelWithDrawSetVO = (MutilChannelWithDrawSetVO) JSONUtil.toBean(jsonResult.getData().getParamValue(), MutilChannelWithDrawSetVO.class);
        log.info("withDrawRule:" + JsonUtils.objectToJson(mutilChannelWithDrawSetVO));
        return JsonResult.ok(mutilChannelWithDrawSetVO);
    }


    @ApiOperation(value = "保存提现设置", notes = "保存提现设置")
    @PostMapping(value = "/saveWithDrawSet")
    public JsonResult saveWithDrawSet(@RequestBody @Validated MutilChannelWithDrawSetManagerDTO dto,
                                                                BindingResult result) {

        // 校验入参
        JsonResult jsonResult = getJsonResult(result);
        // A non-null result means binding or validation produced errors, and it is returned as is,
        // so nothing is saved.
        if (jsonResult != null) {
            return jsonResult;
        }

        SysParameterUpdateDTO sysParameterUpdateDTO = new SysParameterUpdateDTO();
        sysParameterUpdateDTO.setParamKey(SysParamKeyTypeEnum.MUTIL_CHANNEL_WITH_DRAW.getCode());
        // The whole DTO is stored as one JSON string, so each save replaces the previous settings
        // in full rather than merging with them.
        sysParameterUpdateDTO.setParamValue(JsonUtils.objectToJson(dto));
        sysParameterUpdateDTO.setRemark("提现设置");
        sysParameterUpdateDTO.setStoreId(-1L);
        // The remote update result goes straight back to the caller, status and message included.
        return sysParameterFeignClient.paramterUpdate(sysParameterUpdateDTO);

    }

}
