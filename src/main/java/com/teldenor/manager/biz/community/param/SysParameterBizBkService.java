/*
 * Answers store-level business questions from the store's pay settings: whether the current time
 * falls in the rest window, the planned pickup date, and the unpaid-order auto-close value. Each
 * method calls paySet itself, so the methods share no state and need no call order.
 */
package com.teldenor.manager.biz.community.param;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.sys.param.StopBusinessVO;
import com.teldenor.common.biz.pojo.response.sysparameter.PaySetVO;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysParameterBizBkService {

    @Autowired
    private SysParameterBkService sysParameterBkService;

    /**
     * Rest times are configured as HH:mm, and ":00" is appended. The check is strict, so exactly
     * at start or end counts as open. A window crossing midnight (22:00–06:00) wraps, so any
     * time after the start or before the end counts as closed.
     */
    public StopBusinessVO stopBusinessTime(long storeId) {
        StopBusinessVO vo = new StopBusinessVO();
        PaySetVO paySetVO = sysParameterBkService.paySet(storeId);
        // A restStartTime of "22:00" becomes "22:00:00", the same HH:mm:ss shape as the current
        // time.
        vo.setStart(paySetVO.getRestStartTime() + ":00");
        vo.setEnd(paySetVO.getRestEndTime() + ":00");
        // The current time is formatted and then reparsed, so all three values go through the same
        // parseTime and compare as times of day only.
        vo.setCurrent(DateUtil.format(new Date(), "HH:mm:ss"));
        vo.setHasCloseBiz(false);
        // 当前时间处于停业开始与结束时间之间即为停业
        DateTime start = DateUtil.parseTime(vo.getStart());
        DateTime end = DateUtil.parseTime(vo.getEnd());
        DateTime current = DateUtil.parseTime(vo.getCurrent());
        // With a 12:00–14:00 rest window, 13:00 is closed; with 22:00–06:00, both 23:00 and 05:00
        // are closed; when start equals end neither branch can hold, so the store is never closed.
        if (start.after(end) ? (current.after(start) || current.before(end)) : (current.after(start) && current.before(end))) {
            vo.setHasCloseBiz(true);
        }
        return vo;
    }

    /**
     * Repeats the stopBusinessTime check without building the VO, so the two conditions must be
     * changed together.
     */
    public boolean stopBusiness(long storeId) {
        PaySetVO paySetVO = sysParameterBkService.paySet(storeId);
        DateTime start = DateUtil.parseTime(paySetVO.getRestStartTime() + ":00");
        DateTime end = DateUtil.parseTime(paySetVO.getRestEndTime() + ":00");
        DateTime current = DateUtil.parseTime(DateUtil.format(new Date(), "HH:mm:ss"));
        if (start.after(end) ? (current.after(start) || current.before(end)) : (current.after(start) && current.before(end))) {
            return true;
        }
        return false;
    }

    public String pickUpTime(long storeId) {
        PaySetVO paySetVO = sysParameterBkService.paySet(storeId);
        Integer day = paySetVO.getPlanPickgoodTimeOne();
        // The configured day count is unboxed to an int and added to today, so 2 gives the date
        // two days ahead as yyyy-MM-dd.
        return DateUtil.format(DateUtil.offsetDay(new Date(), day), "yyyy-MM-dd");
    }

    public Integer payTimeOut(long storeId) {
        // Returns the configured auto-close value exactly as paySet supplies it.
        return sysParameterBkService.paySet(storeId).getAutoCloseNotPayOrder();
    }

}
