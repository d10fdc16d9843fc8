/*
 * Groups district options by city code in a TreeMap, so the keys iterate in ascending string
 * order.
 */
package com.teldenor.common.biz.pojo.response.sysparameter;

import java.util.List;
import java.util.TreeMap;

import lombok.Data;

/**
 * 小程序地区选择数据：按城市编码分组的有仓储服务的区县
 */
@Data
public class MiniProgramRegionVO {

    private TreeMap<String, List<MiniProgramAreaVO>> areas;
}
