/*
 * Resolves goods specification data into view objects, using three DAOs: spec types, spec values,
 * and the joins that tie a good to a type/value pair. getSpecJoinVOs turns a comma-separated
 * string of join ids into join views enriched with the value's image, keyword and sort. getRules
 * groups a good's joins by spec type into rules, each holding its sorted values. Every lookup goes
 * through findOne one id at a time, and ids that find nothing are dropped without an error.
 */
package com.teldenor.manager.biz.community.goods;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teldenor.common.biz.enumerate.BizTypeEnum;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.pojo.response.goods.spec.GoodSpecExtendRuleVO;
import com.teldenor.common.biz.pojo.response.goods.spec.GoodSpecValueVO;
import com.teldenor.common.biz.pojo.response.goods.spec.SpecJoinVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsSpecJoinDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsSpecTypeDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsSpecValueDao;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsSpecJoin;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsSpecType;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsSpecValue;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 商品规格相关
 */
@Service
public class SpecService {

    private static final Logger log = LoggerFactory.getLogger(SpecService.class);

    @Autowired
    private GoodsSpecValueDao goodsSpecValueDao;

    @Autowired
    private GoodsSpecJoinDao goodsSpecJoinDao;

    @Autowired
    private GoodsSpecTypeDao goodsSpecTypeDao;


    /**
     * 获取规格属性
     *
     * @param specValueIds
     * @return
     */
    public List<GoodSpecValueVO> getSpecValueVOs(List<Long> specValueIds) {
        List<GoodSpecValueVO> vos = Lists.newArrayList();
        // A null or empty id list returns an empty list without touching the DAO.
        if (specValueIds == null || specValueIds.size() <= 0) {
            return vos;
        }
        List<GGoodsSpecValue> values = getSpecValues(specValueIds);
        values.stream().forEach(v -> {
            GoodSpecValueVO vo = new GoodSpecValueVO();
            BeanCopyUtils.copyProperties(v, vo);
            // specValueId is set from the entity id explicitly, because getSpecJoinVOs uses it as
            // the map key to match values to joins.
            vo.setSpecValueId(v.getId());
            vos.add(vo);
        });
        return vos;
    }

    /**
     * 获取规格关联属性
     *
     * @param specJoinidStr
     * @return
     */
    public List<SpecJoinVO> getSpecJoinVOs(String specJoinidStr) {
        List<SpecJoinVO> specJoinVOS = Lists.newArrayList();
        // Only pieces made entirely of digits are kept; "12, 7,x,,9" gives [12, 9], because " 7",
        // "x" and "" are all rejected. A blank string gives null, and the result is then an empty
        // list. A digit run too long for a long makes parseLong throw NumberFormatException.
        List<Long> specJoins = StringUtils.isNotBlank(specJoinidStr) ? Arrays.asList(specJoinidStr.split(",")).stream().filter(s -> StringUtils.isNumeric(s)).map(s -> Long.parseLong(s)).collect(Collectors.toList()) : null;
        if (specJoins != null && specJoins.size() > 0) {
            List<GGoodsSpecJoin> joins = getSpecJoins(specJoins);
            // 获取属性详情
            List<Long> specValIds = joins.stream().map(j -> j.getGoodSpecValueId()).collect(Collectors.toList());
            // If two joins point at the same value id, getSpecValueVOs returns two views with the
            // same key, and Collectors.toMap rejects them with IllegalStateException.
            Map<Long, GoodSpecValueVO> valVOMap = getSpecValueVOs(specValIds).stream().collect(Collectors.toMap(GoodSpecValueVO::getSpecValueId, Function.identity()));
            joins.stream().forEach(s -> {
                SpecJoinVO joinVO = new SpecJoinVO();
                BeanCopyUtils.copyProperties(s, joinVO);
                // 添加属性值详情
                GoodSpecValueVO valueVO = valVOMap.get(s.getGoodSpecValueId());
                // When the value is not found, the image, keyword and sort stay as copied from the
                // join entity.
                if (valueVO != null) {
                    joinVO.setImage(valueVO.getImage());
                    joinVO.setKeyWord(valueVO.getKeyWord());
                    joinVO.setSort(valueVO.getSort());
                }
                specJoinVOS.add(joinVO);
            });
        }
        return specJoinVOS;
    }

    public List<GoodSpecExtendRuleVO> getRules(Long goodId, Integer goodGroup, boolean isActived) {
        // 产品线检测
        if (!BizTypeEnum.checkCode(goodGroup)) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "产品线类型有误哦～");
        }
        // 商品ID 检测
        if (goodId == null) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "商品ID不能为空哦～");
        }

        // Rules are keyed by spec type id. The first join of each type creates the rule, taking
        // the rule name from that join and needImg from the spec type, or 0 when the type row is
        // missing.
        Map<Long, GoodSpecExtendRuleVO> resultMap = Maps.newHashMap();

        List<GGoodsSpecJoin> specJoins = this.goodsSpecJoinDao.getListByGoodId(goodId);
        specJoins.stream().forEach(join -> {
            long specTypeId = join.getGoodSpecId();
            GoodSpecExtendRuleVO ruleVO = resultMap.get(specTypeId);
            if (ruleVO == null) {
                ruleVO = new GoodSpecExtendRuleVO();
                ruleVO.setSpecTypeId(specTypeId);
                ruleVO.setRuleName(join.getGoodSpecName());
                // 0 means locked and 1 means editable. Each value added below gets the same flag
                // as its rule.
                ruleVO.setIsEditable(isActived ? 0 : 1);
                ruleVO.setItems(Lists.newArrayList());
                GGoodsSpecType type = getSpecType(specTypeId);
                ruleVO.setNeedImg(type != null ? type.getNeedImage() : 0);
                resultMap.put(specTypeId, ruleVO);
            }
            // A join whose value row is missing still creates its rule, so a rule can end up with
            // an empty item list.
            GGoodsSpecValue value = getSpecValue(join.getGoodSpecValueId());
            if (value != null) {
                GoodSpecValueVO valueVO = new GoodSpecValueVO();
                BeanCopyUtils.copyProperties(value, valueVO);
                valueVO.setSpecTypeId(specTypeId);
                valueVO.setIsEditable(isActived ? 0 : 1);
                valueVO.setSpecValueId(value.getId());
                // 将一个分类下的规格明细放进去
                ruleVO.getItems().add(valueVO);
            }
        });
        List<GoodSpecExtendRuleVO> rules = Lists.newArrayList(resultMap.values());
        // Values are sorted by ascending sort, and a null sort makes the comparator throw. Rules
        // are then sorted by spec type id because HashMap order is undefined; types 5 and 2 come
        // out as [2, 5].
        rules.stream().forEach(r -> r.getItems().sort(Comparator.comparing(GoodSpecValueVO::getSort)));
        rules.sort(Comparator.comparing(GoodSpecExtendRuleVO::getSpecTypeId));
        return rules;
    }

    /**
     * Keeps the input order, makes one findOne per id, and leaves out ids with no row.
     */
    private List<GGoodsSpecJoin> getSpecJoins(List<Long> specJoins) {
        List<GGoodsSpecJoin> joins = Lists.newArrayList();
        if (specJoins == null || specJoins.size() == 0) {
            return joins;
        }
        specJoins.stream().forEach(j -> {
            GGoodsSpecJoin join = this.goodsSpecJoinDao.findOne(j);
            if (join != null) {
                joins.add(join);
            }
        });
        return joins;
    }

    private List<GGoodsSpecValue> getSpecValues(List<Long> specValues) {
        List<GGoodsSpecValue> values = Lists.newArrayList();
        if (specValues == null || specValues.size() == 0) {
            return values;
        }
        specValues.stream().forEach(j -> {
            GGoodsSpecValue val = this.goodsSpecValueDao.findOne(j);
            if (val != null) {
                values.add(val);
            }
        });
        return values;
    }

    private GGoodsSpecValue getSpecValue(Long specValueId) {
        return this.goodsSpecValueDao.findOne(specValueId);
    }

    private GGoodsSpecType getSpecType(Long specTypeId) {
        return this.goodsSpecTypeDao.findOne(specTypeId);
    }

}
