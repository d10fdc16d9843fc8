/*
 * Records a change of a member's bound head as one new log row holding the member id, the previous
 * and current head ids, a link, the sharer head id and a memo, plus a creation time.
 */
package com.teldenor.manager.biz.community.members;

import com.teldenor.manager.persistence.member.dao.UserHeadBindLogDao;
import com.teldenor.manager.persistence.member.po.UserHeadBindLog;

import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class HeadBindLogService {

    @Autowired
    private UserHeadBindLogDao userHeadBindLogDao;

    @Async
    public void log(String memberId, String preHeadId, String currHeadId, String link, String sharerHeadId, String memo) {
        UserHeadBindLog userHeadBindLog = new UserHeadBindLog();
        DateTimeZone dateTimeZone = DateTimeZone.forTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        // The timestamp is taken when the task runs, which under @Async can be after the caller
        // has returned.
        userHeadBindLog.setCreateDate(DateTime.now(dateTimeZone).toDate());
        userHeadBindLog.setMemberId(memberId);
        userHeadBindLog.setPreHeadId(preHeadId);
        userHeadBindLog.setCurrHeadId(currHeadId);
        userHeadBindLog.setLink(link);
        userHeadBindLog.setMemo(memo);
        userHeadBindLog.setSharerHeadId(sharerHeadId);
        userHeadBindLogDao.save(userHeadBindLog);
    }
}
