package com.teldenor.common.biz.feginclient.sys.param;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.manager.sys.param.SysParameterQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.sys.param.SysParameterUpdateDTO;
import com.teldenor.common.biz.pojo.response.manager.sys.param.SysParameterVO;
import com.teldenor.common.biz.pojo.response.sysparameter.AdcodeEntity;
import com.teldenor.common.biz.pojo.response.sysparameter.MiniProgramRegionVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 系统参数服务：行政区划与系统参数
 */
@FeignClient(value = "sys-param-service")
public interface SysParameterFeignClient {

    /**
     * 行政编码（id）对应的省市区
     */
    @PostMapping("/sys/param/getAdcodeDetail")
    JsonResult<AdcodeEntity> getAdcodeDetail(@RequestBody GetByIdDTO dto);

    /**
     * 小程序地区选择数据，id 为 1 时只含有仓储服务的区县
     */
    @PostMapping("/sys/param/getMiniProgramSelectData")
    JsonResult<MiniProgramRegionVO> getMiniProgramSelectData(@RequestBody GetByIdDTO dto);

    /**
     * 按门店与参数键取系统参数
     */
    @PostMapping("/sys/param/findParamKey")
    JsonResult<SysParameterVO> paramterFindParamKey(@RequestBody SysParameterQueryDTO dto);

    /**
     * 保存系统参数
     */
    @PostMapping("/sys/param/update")
    JsonResult paramterUpdate(@RequestBody SysParameterUpdateDTO dto);
}
