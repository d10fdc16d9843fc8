/*
 * Reads and writes one store parameter through the system parameter Feign client. update first
 * calls findParamKey to decide whether to flag the request as an insert, so each update makes two
 * remote calls in a fixed order: lookup, then write.
 */
package com.teldenor.common.biz.service.sys.param;

import com.teldenor.common.biz.feginclient.sys.param.SysParameterFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.sys.param.SysParameterQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.sys.param.SysParameterUpdateDTO;
import com.teldenor.common.biz.pojo.response.manager.sys.param.SysParameterVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 通过系统参数服务读写商户的参数项（不经过本地缓存）
 */
@Service
public class SysParameterService {

    @Autowired
    private SysParameterFeignClient sysParameterFeignClient;

    /**
     * 查询商户的参数项；没有该参数项或查询失败时返回 null
     */
    public SysParameterVO findParamKey(Long storeId, String paramKey) {
        SysParameterQueryDTO dto = new SysParameterQueryDTO();
        dto.setStoreId(storeId);
        dto.setParamKey(paramKey);
        JsonResult<SysParameterVO> result = sysParameterFeignClient.paramterFindParamKey(dto);
        // A null response and a non-success flag both become null, so callers cannot tell a
        // missing key from a failed lookup.
        if (result == null || !result.isSuccess()) {
            return null;
        }
        return result.getData();
    }

    /**
     * 修改商户的参数项；商户还没有该参数项时新增
     */
    public JsonResult update(Long storeId, String paramKey, String paramValue, String updateName, String remark) {
        SysParameterUpdateDTO dto = new SysParameterUpdateDTO();
        dto.setStoreId(storeId);
        dto.setParamKey(paramKey);
        dto.setParamValue(paramValue);
        dto.setUpdateName(updateName);
        dto.setRemark(remark);
        // hasAdd is set only, as the text "true", when the lookup returned null. A failed lookup
        // therefore also sends the write as an insert.
        if (findParamKey(storeId, paramKey) == null) {
            dto.setHasAdd("true");
        }
        return sysParameterFeignClient.paramterUpdate(dto);
    }
}
