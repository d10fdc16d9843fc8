/*
 * Answers whether a store is in its closed-for-business period by passing each call straight to
 * SysParameterBizBkService; this class holds no state of its own.
 */
package com.teldenor.common.biz.service.sys.param;

import com.teldenor.manager.biz.community.param.SysParameterBizBkService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商户系统参数的业务判断
 */
@Service
public class SysParameterBizService {

    @Autowired
    private SysParameterBizBkService sysParameterBizBkService;

    /**
     * 当前是否处于商户的休市时间（支付设置里的休市开始、结束时间之间）
     */
    public boolean stopBusiness(Long storeId) {
        return sysParameterBizBkService.stopBusiness(storeId);
    }
}
