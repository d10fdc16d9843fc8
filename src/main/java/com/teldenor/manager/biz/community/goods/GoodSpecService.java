/*
 * Reads the spec definitions of goods: the spec types of a category, the values of one spec type,
 * and a single spec type by id. Each method loads entities from its DAO and copies them into new
 * view objects. The list methods return an empty list when nothing matches.
 */
package com.teldenor.manager.biz.community.goods;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.response.goods.spec.SpecTypeVO;
import com.teldenor.common.biz.pojo.response.goods.spec.SpecValueVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsSpecTypeDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsSpecValueDao;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsSpecType;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsSpecValue;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商品规格
 */
@Service
public class GoodSpecService {

    @Autowired
    private GoodsSpecTypeDao goodsSpecTypeDao;

    @Autowired
    private GoodsSpecValueDao goodsSpecValueDao;

    /**
     * 获取存在的规格名称列表
     *
     * @param dto
     * @return
     */
    public List<SpecTypeVO> getTypeListByCategory(GetByIdDTO dto) {
        List<SpecTypeVO> specTypeList = Lists.newArrayList();
        // Here dto's id is a category id, and each matching type becomes one SpecTypeVO in DAO
        // order.
        List<GGoodsSpecType> goodsSpecTypeList = goodsSpecTypeDao.getListByCategory(dto.getId());
        SpecTypeVO specTypeVO = null;
        for (GGoodsSpecType gGoodsSpecType : goodsSpecTypeList) {
            specTypeVO = new SpecTypeVO();
            BeanCopyUtils.copyProperties(gGoodsSpecType, specTypeVO);
            specTypeList.add(specTypeVO);
        }
        return specTypeList;
    }

    /**
     * 获取规格值列表
     *
     * @param dto
     * @return
     */
    public List<SpecValueVO> getValueListByType(GetByIdDTO dto) {
        List<SpecValueVO> specTypeList = Lists.newArrayList();
        // Here the same DTO type carries a spec type id, and each matching value is copied in DAO
        // order.
        List<GGoodsSpecValue> goodsSpecValueList = goodsSpecValueDao.getListByType(dto.getId());
        SpecValueVO specValueVO = null;
        for (GGoodsSpecValue goodSpecValue : goodsSpecValueList) {
            specValueVO = new SpecValueVO();
            BeanCopyUtils.copyProperties(goodSpecValue, specValueVO);
            specTypeList.add(specValueVO);
        }
        return specTypeList;
    }

    /**
     * 获取规格分组
     *
     * @param id
     * @return
     */
    public SpecTypeVO getSpecType(long id) {
        SpecTypeVO specTypeVO = new SpecTypeVO();
        // findOne's result is cast to the spec type entity before its fields are copied onto a new
        // view.
        GGoodsSpecType goodsSpecType = (GGoodsSpecType) goodsSpecTypeDao.findOne(id);
        BeanCopyUtils.copyProperties(goodsSpecType, specTypeVO);
        return specTypeVO;
    }
}
