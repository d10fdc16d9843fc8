/*
 * Serves goods tag data for the manager side. Reads go to the local tag DAO, and each entity is
 * copied into a view object by property copy. Tags can be read as a flat list for a goods group,
 * as pages sorted by the "sort" column in descending order, or singly by id. Saves are sent to the
 * remote tag client and do not go through the DAO.
 */
package com.teldenor.manager.biz.community.goods;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.feginclient.goods.TagFeignClient;
import com.teldenor.common.biz.pojo.request.goods.GetByGoodGroupDTO;
import com.teldenor.common.biz.pojo.request.manager.goods.GetTagListDTO;
import com.teldenor.common.biz.pojo.request.manager.goods.SaveTagDTO;
import com.teldenor.common.biz.pojo.response.Pager;
import com.teldenor.common.biz.pojo.response.goods.query.GoodTagVO;
import com.teldenor.common.biz.pojo.response.manager.goods.MgrTagDetailVO;
import com.teldenor.common.biz.pojo.response.manager.goods.MgrTagShowVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsTagDao;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsTag;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class GoodTagService {

    @Autowired
    private GoodsTagDao goodsTagDao;

    @Autowired
    private TagFeignClient tagFeignClient;

    /**
     * 通过小组类型查询标签列表，只显示列表，没有分页
     *
     * @param dto
     * @return
     */
    public List<MgrTagShowVO> getList(GetByGoodGroupDTO dto) {
        // Keeps the order that getShowList returns; if the group has no tags, the result is an
        // empty list.
        List<GGoodsTag> tagList = this.goodsTagDao.getShowList(dto.getGoodGroup());
        List<MgrTagShowVO> tagShowVOList = Lists.newArrayList();
        MgrTagShowVO vo = null;
        for (GGoodsTag tag : tagList) {
            vo = new MgrTagShowVO();
            BeanCopyUtils.copyProperties(tag, vo);
            tagShowVOList.add(vo);
        }
        return tagShowVOList;
    }

    /**
     * 查询标签列表， 按页查询
     *
     * @param dto
     * @return
     */
    public Pager<MgrTagDetailVO> getListByPage(GetTagListDTO dto) {
        // Turns the caller's 1-based page number into Spring's 0-based index. Null, 0 and 1 all
        // map to 0, and page 3 maps to index 2.
        int pageIndex = dto.getCurrentPage() == null ? 0 : dto.getCurrentPage() - 1 > 0 ? dto.getCurrentPage() - 1 : 0;
        Sort sort = new Sort(Sort.Direction.DESC, "sort");
        // The page size is passed as given, so dto.getPageSize() must be set and positive for
        // PageRequest to accept it.
        Pageable pageable = new PageRequest(pageIndex, dto.getPageSize(), sort);

        Page<GGoodsTag> page = this.goodsTagDao.getListByPage(pageable, dto.getGoodGroup());
        List<MgrTagDetailVO> tagDetailVOS = Lists.newArrayList();
        MgrTagDetailVO detailVO = null;
        for (GGoodsTag tag : page.getContent()) {
            detailVO = new MgrTagDetailVO();
            BeanCopyUtils.copyProperties(tag, detailVO);
            tagDetailVOS.add(detailVO);
        }
        // The Pager gets the caller's original currentPage rather than the clamped index, together
        // with the total row count from the query.
        Pager<MgrTagDetailVO> returnData = new Pager<>(tagDetailVOS, page.getTotalElements(), dto.getCurrentPage(), dto.getPageSize());
        return returnData;
    }

    /**
     * 通过标签ID, 查询标签详情
     *
     * @param tagId
     * @return
     */
    public GoodTagVO getTagById(Long tagId) {
        GoodTagVO vo = new GoodTagVO();
        GGoodsTag tag = this.goodsTagDao.findOne(tagId);
        BeanCopyUtils.copyProperties(tag, vo);
        return vo;
    }


    public void addOrUpdate(SaveTagDTO dto) {
        // Creating and updating tags is delegated to the remote tag service, and this class writes
        // nothing locally.
        tagFeignClient.addOrUpdate(dto);
    }
}
