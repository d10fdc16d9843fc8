/*
 * Serves a merchant's advertisement queries: a paged list filtered by title and type, and the
 * detail of one ad. Both read MMallsAd rows through MallsAdDao and skip rows whose isDeleted is
 * not 0. Each match is copied into an AdVO, with its numeric ID set as a decimal string. Page
 * numbers come in 1-based and are shifted to Spring Data's 0-based PageRequest.
 */
package com.teldenor.manager.biz.community.malls;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.malls.AdTypeEnum;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.pojo.request.manager.malls.query.AdQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.malls.AdVO;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.malls.dao.MallsAdDao;
import com.teldenor.manager.persistence.malls.po.MMallsAd;

import java.util.List;

import javax.persistence.criteria.Predicate;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

/**
 * 描述: 广告查询服务
 */
@Service
public class AdQueryService {
    @Autowired
    private MallsAdDao mallsAdDao;

    /**
     * The criteria always require isDeleted = 0 and storeId equal to the caller's store. A title
     * or type filter is added only when that field is set, and rows are ordered by the sort
     * column, highest first.
     */
    public PageModel<AdVO> getVos4Pager(AdQueryDTO dto) {
        if(dto.getStoreId() == null){
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "商户ID不能为空");
        }

        Sort sort  = new Sort(Sort.Direction.DESC, "sort");

        // currentPage 3 with pageSize 10 becomes PageRequest page 2, which holds rows 20 to 29.
        // PageRequest throws if the page index or pageSize ends up below its minimum.
        Page<MMallsAd> adPage = mallsAdDao.findAll((root, criteriaQuery, criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();
            // 未删除
            predicates.add(criteriaBuilder.equal(root.get("isDeleted").as(Integer.class), 0));
            // 按商户
            predicates.add(criteriaBuilder.equal(root.get("storeId").as(Long.class), dto.getStoreId()));
            // 按标题
            if(StringUtils.isNotBlank(dto.getTitle())){
                // The title is wrapped in % on both sides, so "sale" matches any title that
                // contains it.
                predicates.add(criteriaBuilder.like(root.get("title").as(String.class), "%"+ dto.getTitle() + "%"));
            }
            // 按广告类型
            if(dto.getType() != null){
                predicates.add(criteriaBuilder.equal(root.get("type").as(Integer.class), dto.getType()));
            }
            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
        }, new PageRequest(dto.getCurrentPage() - 1, dto.getPageSize(), sort));

        // Lists.transform gives a view that maps each element as it is read. An empty or null page
        // gives a new empty list.
        List<AdVO> contents = (adPage.getContent() !=null && adPage.getContent().size()> 0) ? Lists.transform(adPage.getContent(), ad -> {
            AdVO vo = new AdVO();
            BeanUtils.copyProperties(ad, vo);
            // 广告类型描述
            vo.setTypeDesc(AdTypeEnum.getMsgByCode(ad.getType()));
            vo.setAdId(String.valueOf(ad.getAdId()));
            return vo;
        }): Lists.newArrayListWithCapacity(0);

        PageModel<AdVO> pagerResult = new PageModel<>();
        pagerResult.setList(contents);
        pagerResult.setPageSize(dto.getPageSize());
        pagerResult.setCurrentPage(dto.getCurrentPage());
        pagerResult.setTotalPage(adPage.getTotalPages());
        pagerResult.setTotalCount((int)adPage.getTotalElements());

        return pagerResult;
    }

    /**
     * Returns the ad only if it exists, is not deleted and belongs to storeId. Each failure is an
     * ApiException with PARA_ERR.
     */
    public AdVO getDetail(String adId, Long storeId){
        // 校验ID
        validAdId(adId);

        // validAdId has checked for digits, but a digit string longer than a long can hold still
        // makes parseLong throw NumberFormatException.
        MMallsAd ad = mallsAdDao.findOne(Long.parseLong(adId));

        // 已删除的广告与不存在的广告同样处理
        if(ad == null || !Integer.valueOf(0).equals(ad.getIsDeleted())){
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "未找到相关的广告信息");
        }

        // A null storeId is rejected, not treated as any store. The ad is shown only when the two
        // values match, such as 7 and 7.
        if(storeId == null || ad.getStoreId() != storeId.longValue()){
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "广告不属于当前商户，不能查看");
        }

        AdVO vo = new AdVO();
        BeanUtils.copyProperties(ad, vo);
        vo.setAdId(String.valueOf(ad.getAdId()));

        return vo;
    }



    /**
     * Accepts only non-blank strings made only of digits, so "-5", "1.0" and " 12" are rejected.
     */
    private void validAdId(String adId) {
        if(StringUtils.isBlank(adId)){
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "广告ID不能空");
        }
        if(!StringUtils.isNumeric(adId)){
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "广告ID有误");
        }
    }

}
