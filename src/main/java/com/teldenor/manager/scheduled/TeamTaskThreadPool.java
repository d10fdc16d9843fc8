/*
 * Every ten minutes, runs the team-leader sales statistics sync for the current day, but only when
 * yx.sync.team.sale.statistics is non-zero; if the setting is missing it defaults to 0 and the
 * work is skipped. Any exception from the service is caught and logged with its full stack trace,
 * so the scheduler keeps firing on later ticks.
 */
package com.teldenor.manager.scheduled;

import com.teldenor.common.currency.utils.DateUtils;
import com.teldenor.manager.biz.community.team.STeamSaleStatisticsSyncService;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 团长销售统计数据后台定时任务
 *
 */
@Component
public class TeamTaskThreadPool {

    private static final Logger log = LoggerFactory.getLogger(TeamTaskThreadPool.class);

    /**
     * 开启团长同步任务标志，0代表关闭
     */
    @Value("${yx.sync.team.sale.statistics:0}")
    private Integer OPEN_TEAM_SYNC;
    
    @Autowired
    STeamSaleStatisticsSyncService sTeamSaleStaticService;
    

    /**
     * 定时任务，每10分钟执行一次
     */
    @Scheduled(cron = "0 */10 * * * ?")
    public void handerlerSyncTeamStatic() {
        log.info(DateUtils.getLongDateStr()+"-----handerlerSyncTeamStatic----start--");
        String createDate;
        try {
            if (OPEN_TEAM_SYNC==null || OPEN_TEAM_SYNC==0) {
                log.info(DateUtils.getLongDateStr()+"---handerlerSyncTeamStatic--团长销售订单同步没有开启--");
                return;
            }
            log.info(DateUtils.getLongDateStr()+"-----handerlerSyncTeamStatic----团长同步开关已开启--");
            
            // The date is computed once before the call, so the service receives a single day for
            // the whole run even if the run crosses midnight.
            createDate = DateUtils.getShortDateStr();
            sTeamSaleStaticService.handerlerSyncTeamStatic(createDate);
            
            log.info(DateUtils.getLongDateStr()+"---handerlerSyncTeamStatic--团长销售订单同步结束--");
        } catch (Exception e) {
            log.info("=====团长销售订单同步异常=="+ExceptionUtils.getFullStackTrace(e));
        }
        // This line is reached after success or after a caught exception, but not when the switch
        // is off, because that path returns early.
        log.info(DateUtils.getLongDateStr()+"---handerlerSyncTeamStatic----end--");
    }
}
