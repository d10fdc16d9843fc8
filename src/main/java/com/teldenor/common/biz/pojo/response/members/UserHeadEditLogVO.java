/*
 * One head edit log entry. operateTime is kept as preformatted text.
 */
package com.teldenor.common.biz.pojo.response.members;

import lombok.Data;

/**
 * 团长修改日志
 */
@Data
public class UserHeadEditLogVO {

    private String diff;

    private String operatorName;

    private String operateTime;
}
