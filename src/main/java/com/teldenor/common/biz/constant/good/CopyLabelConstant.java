/*
 * Holds the fixed set of fields that can be synced to a copied good, numbered 1 to 10, and hands
 * them out as IdLabelVO items.
 */
package com.teldenor.common.biz.constant.good;

import com.teldenor.common.biz.pojo.response.IdLabelVO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 复制集团商品时可同步到复制商品的字段
 */
public class CopyLabelConstant {

    /**
     * LinkedHashMap keeps insertion order, which is why getIdLabel lists items from 1 to 10.
     */
    private static final Map<Integer, String> LABELS = new LinkedHashMap<>();

    static {
        LABELS.put(1, "商品标题");
        LABELS.put(2, "商品图片");
        LABELS.put(3, "商品详情");
        LABELS.put(4, "商品分类");
        LABELS.put(5, "商品标签");
        LABELS.put(6, "价格");
        LABELS.put(7, "佣金");
        LABELS.put(8, "提货信息");
        LABELS.put(9, "售卖区域");
        LABELS.put(10, "销售时间");
    }

    private CopyLabelConstant() {
    }

    /**
     * 字段列表，按编号排列；每次返回新的列表
     */
    public static List<IdLabelVO> getIdLabel() {
        // A fresh list per call lets callers change it without touching the shared map.
        List<IdLabelVO> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : LABELS.entrySet()) {
            list.add(new IdLabelVO(e.getKey(), e.getValue()));
        }
        return list;
    }
}
