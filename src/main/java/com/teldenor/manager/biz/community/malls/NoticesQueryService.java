/*
 * Serves notice queries: a paged list with optional filters, and the detail of one notice. Both
 * read MMallsNotices through MallsNoticeDao and exclude rows whose isDeleted is not 0. Each result
 * is copied into a NoticeVO, with its numeric ID set as a decimal string. Page numbers come in
 * 1-based and are shifted to Spring Data's 0-based PageRequest, ordered by the sort column,
 * highest first.
 */
package com.teldenor.manager.biz.community.malls;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.pojo.request.manager.malls.query.NoticeQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.malls.NoticeVO;
import com.teldenor.common.currency.utils.LDateUtils;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.malls.dao.MallsNoticeDao;
import com.teldenor.manager.persistence.malls.po.MMallsNotices;

import java.util.List;

import javax.persistence.criteria.Predicate;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

/**
 * 描述: 通知查询服务
 */
@Service
public class NoticesQueryService  {
    private static final Logger log = LoggerFactory.getLogger(NoticesQueryService.class);

    @Autowired
    private MallsNoticeDao mallsNoticeDao;

    /**
     * Rejects a null dto up front. The criteria always keep isDeleted = 0, and each further filter
     * is added only when its input is present.
     */
    public PageModel<NoticeVO> getNotices4Pager(NoticeQueryDTO dto) {

        if(dto == null){
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), CodeEnums.PARA_ERR.getMsg());
        }

        // currentPage 1 with pageSize 20 becomes PageRequest page 0, which holds rows 0 to 19.
        Page<MMallsNotices> noticePager = mallsNoticeDao.findAll((root, criteriaQuery, criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();
            // 有效
            predicates.add(criteriaBuilder.equal(root.get("isDeleted").as(Integer.class), 0));
            // 公告ID
            if(StringUtils.isNotBlank(dto.getNoticeId()) && StringUtils.isNumeric(dto.getNoticeId())){
                // A noticeId that is blank or not all digits is left out rather than rejected, so
                // the query then runs without an ID filter.
                predicates.add(criteriaBuilder.equal(root.get("noticeId").as(Long.class), Long.parseLong(dto.getNoticeId())));
            }
            // 标题
            if(StringUtils.isNotBlank(dto.getTitle())){
                // The title is wrapped in % on both sides, so any title that contains the text
                // matches.
                predicates.add(criteriaBuilder.like(root.get("title").as(String.class), "%"+ dto.getTitle() + "%"));
            }
            // 是否展示
            if(dto.getIsShow() != null){
                predicates.add(criteriaBuilder.equal(root.get("isShow").as(Integer.class), dto.getIsShow()));
            }
            // 优先级
            if(dto.getLevel() != null){
                predicates.add(criteriaBuilder.equal(root.get("level").as(Integer.class), dto.getLevel()));
            }
            // 创建时间
            if(StringUtils.isNotBlank(dto.getStartTime()) && StringUtils.isNotBlank(dto.getEndTime())){
                // The time window applies only when both bounds are given; with only one, no time
                // filter is used. Each bound is parsed as yyyy-MM-dd HH:mm:ss into milliseconds
                // and compared to createTime inclusively. For example, a notice created exactly at
                // endTime is kept.
                long startTime = LDateUtils.convertStrToMillSec(dto.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                long endTime = LDateUtils.convertStrToMillSec(dto.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                predicates.add(criteriaBuilder.ge(root.get("createTime").as(Long.class), startTime));
                predicates.add(criteriaBuilder.le(root.get("createTime").as(Long.class), endTime));
            }
            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
        }, new PageRequest(dto.getCurrentPage() - 1, dto.getPageSize(), new Sort(Sort.Direction.DESC, "sort")));

        // Only null content falls back to a new empty list. An empty page goes through
        // Lists.transform as an empty view, which maps elements as they are read.
        List<NoticeVO> vos = noticePager.getContent() != null  ? Lists.transform(noticePager.getContent(), notice -> {
            NoticeVO vo = new NoticeVO();
            BeanUtils.copyProperties(notice, vo);
            vo.setNoticeId(String.valueOf(notice.getNoticeId()));
            return vo;
        }) : Lists.newArrayListWithCapacity(0);

        PageModel<NoticeVO> pagerResult = new PageModel<>();
        pagerResult.setList(vos);
        pagerResult.setCurrentPage(dto.getCurrentPage());
        // The long total is narrowed to int for PageModel.
        pagerResult.setTotalCount((int)noticePager.getTotalElements());
        pagerResult.setPageSize(dto.getPageSize());

        return pagerResult;
    }

    /**
     * Returns the notice only if it exists and is not deleted. Unlike the list filter, a malformed
     * ID here is rejected with an ApiException instead of being ignored.
     */
    public NoticeVO getDetail(String noticeId){
        validId(noticeId);

        // A digit string too long for a long still makes parseLong throw NumberFormatException.
        MMallsNotices notice = mallsNoticeDao.findOne(Long.parseLong(noticeId));
        // 已删除的公告与不存在的公告同样处理
        if(notice == null || !Integer.valueOf(0).equals(notice.getIsDeleted())){
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "未找到相关的公告信息");
        }
        NoticeVO vo = new NoticeVO();
        BeanUtils.copyProperties(notice, vo);
        vo.setNoticeId(String.valueOf(notice.getNoticeId()));
        return  vo;
    }

    /**
     * Passes only non-blank strings made only of digits, so signs, decimal points and spaces fail.
     */
    private void validId(String noticeId) {
        if(StringUtils.isBlank(noticeId)){
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "公告ID不能空");
        }
        if(!StringUtils.isNumeric(noticeId)){
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "公告ID有误");
        }
    }
}
