/*
 * Serves category data for the manager side: writes go to a remote category service through the
 * Feign client, and reads come from the local GoodsCategoryDao and are copied into view objects. A
 * failed remote result is rethrown as ApiException. The two tree builders turn flat rows into a
 * two-level tree: rows with pid 0 become parents, and every other row is filed under its pid. The
 * builders differ only in which rows they load.
 */
package com.teldenor.manager.biz.community.goods;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.enumerate.BizTypeEnum;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.feginclient.goods.CategoryFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.goods.GetByGoodGroupDTO;
import com.teldenor.common.biz.pojo.request.goods.category.GetCategoryByPidDTO;
import com.teldenor.common.biz.pojo.request.goods.category.SaveCategoryDTO;
import com.teldenor.common.biz.pojo.response.goods.category.CategoryDetailVO;
import com.teldenor.common.biz.pojo.response.goods.category.CategoryParentVO;
import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement.KeyAndValueVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsCategoryDao;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商品分组
 */
@Service
public class CategoryService {

    @Autowired
    private GoodsCategoryDao goodsCategoryDao;

    @Autowired
    private CategoryFeignClient categoryFeignClient;

    public void addOrUpdate(SaveCategoryDTO req)
    {
        // Saving is delegated entirely to the remote service. A result whose isSuccess is false
        // becomes an ApiException carrying the remote status and message, so a normal return means
        // the save succeeded.
        JsonResult<String> jsonResult = categoryFeignClient.addOrUpdate(req);
        if(!jsonResult.isSuccess())
        {
            throw ApiException.getInstance(jsonResult.getStatus(),jsonResult.getMsg());
        }
    }

    public void addOrUpdateCmt(SaveCategoryDTO req) {

        // Same contract as addOrUpdate but through the client's separate addOrUpdateCmt endpoint.
        // A failure surfaces with the remote status and message.
        JsonResult<String> jsonResult = categoryFeignClient.addOrUpdateCmt(req);
        if(!jsonResult.isSuccess())
        {
            throw ApiException.getInstance(jsonResult.getStatus(),jsonResult.getMsg());
        }
    }

    public List<CategoryDetailVO> getCategoryByPid(GetCategoryByPidDTO dto)
    {
        List<CategoryDetailVO> returnList = Lists.newArrayList();
        // Loads the direct children of one parent and copies them one by one. An empty DAO result
        // yields an empty list, not null.
        List<GGoodsCategory> categoryList = goodsCategoryDao.getCategoryByPid(dto.getPid());
        CategoryDetailVO vo = null;
        for(GGoodsCategory category:categoryList)
        {
            vo = new CategoryDetailVO();
            BeanCopyUtils.copyProperties(category,vo);
            returnList.add(vo);
        }
        return returnList;
    }

    /**
     * 获取二级分类列表
     * @param dto
     * @return
     */
    public List<KeyAndValueVO> getEnableSecondCategories(GetByGoodGroupDTO dto)
    {
        // The product line code is checked before querying, so a code BizTypeEnum does not accept
        // fails with PARA_ERR instead of returning an empty list.
        if(!BizTypeEnum.checkCode(dto.getGoodGroup()))
        {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(),"无法获取未支持的产品线类型分类哦");
        }
        List<KeyAndValueVO> keyAndValueVOS = goodsCategoryDao.getEnableSecondCategories(dto.getGoodGroup()).stream().map(c -> {
            KeyAndValueVO keyAndValueVO = new KeyAndValueVO();
            // The numeric category id becomes the string key and the name becomes the value, so id
            // 15 named Fruit gives key "15" and value "Fruit".
            keyAndValueVO.setKey(String.valueOf(c.getCategoryId()));
            keyAndValueVO.setValue(c.getName());
            return keyAndValueVO;
        }).collect(Collectors.toList());

        return keyAndValueVOS;
    }

    public CategoryDetailVO getCategory(long categoryId)
    {
        CategoryDetailVO categoryDetail = new CategoryDetailVO();
        // findOne's result is cast to the category entity, and its fields are then copied onto a
        // fresh view object.
        GGoodsCategory goodsCategory = (GGoodsCategory) goodsCategoryDao.findOne(categoryId);
        BeanCopyUtils.copyProperties(goodsCategory,categoryDetail);
        return categoryDetail;
    }

    /**
     * 根据产品线获取分类，isAll为true时获取全部分类
     * @param dto
     * @param isAll
     * @return
     */
    public List<CategoryParentVO> getList(GetByGoodGroupDTO dto,boolean isAll) {
        List<CategoryParentVO> returnList = Lists.newArrayList();
        List<GGoodsCategory> categoryList = null;
        // With isAll set, dto is ignored and every category is loaded; otherwise only the rows of
        // dto's product line are loaded.
        if(isAll)
        {
            categoryList = goodsCategoryDao.findAll();
        }
        else
        {
            categoryList = goodsCategoryDao.getCategoryByGoodGroup(dto.getGoodGroup());
        }

        CategoryParentVO vo = null;
        CategoryDetailVO detail = null;
        Map<Long,List<CategoryDetailVO>> map = new HashMap<>();
        List<CategoryDetailVO> categoryDetailVOS = null;
        //一级分类作为父节点，其余分类归入对应父分类的子列表
        for(GGoodsCategory category:categoryList)
        {
            if(category.getPid()==0)
            {
                vo = new CategoryParentVO();
                BeanCopyUtils.copyProperties(category,vo);
                returnList.add(vo);
                // putIfAbsent keeps a list already started by a child seen earlier. It also gives
                // a childless parent an empty list, so that parent's children end up empty rather
                // than null.
                map.putIfAbsent(category.getCategoryId(), Lists.newArrayList());
            }
            else
            {
                // A child is collected under its parent's id whether or not the parent has been
                // seen yet in categoryList.
                categoryDetailVOS = map.get(category.getPid());
                if(categoryDetailVOS==null){
                    categoryDetailVOS = Lists.newArrayList();
                    map.put(category.getPid(), categoryDetailVOS);
                }
                detail = new CategoryDetailVO();
                BeanCopyUtils.copyProperties(category,detail);
                categoryDetailVOS.add(detail);
            }
        }

        // Children are attached only after the whole pass, so row order does not matter. For
        // example, rows B(id 2, pid 1), A(id 1, pid 0), C(id 3, pid 1) give one parent A with
        // children [B, C]. A row whose pid matches no parent in this list, such as a third-level
        // row, stays in the map and is left out of the result.
        returnList.stream().forEach(a-> a.setChildren(map.get(a.getCategoryId())));

        return returnList;
    }

    public List<CategoryParentVO> dropList(GetByGoodGroupDTO dto) {
        List<CategoryParentVO> returnList = Lists.newArrayList();
        List<GGoodsCategory> categoryList = null;
        // A null goodGroup loads every category. Otherwise only the enabled categories of that
        // product line are loaded, which is the difference from getList.
        if(dto.getGoodGroup()==null)
        {
            categoryList = goodsCategoryDao.findAll();
        }
        else
        {
            categoryList = goodsCategoryDao.getEnableCategoryByGoodGroup(dto.getGoodGroup());
        }

        CategoryParentVO vo = null;
        CategoryDetailVO detail = null;
        Map<Long,List<CategoryDetailVO>> map = new HashMap<>();
        List<CategoryDetailVO> categoryDetailVOS = null;
        //一级分类作为父节点，其余分类归入对应父分类的子列表
        for(GGoodsCategory category:categoryList)
        {
            // Builds the same parent/child shape as getList: pid 0 is a parent, and a child joins
            // its parent wherever the parent appears in the list.
            if(category.getPid()==0)
            {
                vo = new CategoryParentVO();
                BeanCopyUtils.copyProperties(category,vo);
                returnList.add(vo);
                map.putIfAbsent(category.getCategoryId(), new ArrayList<>());
            }
            else
            {
                categoryDetailVOS = map.get(category.getPid());
                if(categoryDetailVOS==null){
                    categoryDetailVOS = new ArrayList<>();
                    map.put(category.getPid(), categoryDetailVOS);
                }
                detail = new CategoryDetailVO();
                BeanCopyUtils.copyProperties(category,detail);
                categoryDetailVOS.add(detail);
            }
        }

        // Same attachment step as getList. Parents keep the order they had in categoryList.
        returnList.stream().forEach(a-> a.setChildren(map.get(a.getCategoryId())));

        return returnList;
    }
}
