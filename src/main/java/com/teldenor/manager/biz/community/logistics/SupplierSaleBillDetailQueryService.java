/*
 * Reads supplier after-sale bill detail rows through SupplierSaleBillDetailDao and converts them
 * into SupplierSaleBillDetailVO objects: one by id, one page at a time, or all of them in a sorted
 * list. list and AllList build the sort the same way. The direction comes from the DTO's sort type
 * and the field from its sort name, which falls back to supplierSaleBillDetailId and is written
 * back into the DTO. Neither method adds a filter condition, so both cover every row; list also
 * wraps its page in a PageModel with counts.
 */
package com.teldenor.manager.biz.community.logistics;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.pojo.request.manager.logistics.SupplierSaleBillDetailPagerQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.SupplierSaleBillDetailVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.logistics.dao.SupplierSaleBillDetailDao;
import com.teldenor.manager.persistence.logistics.po.LLogisticsSupplierSaleBillDetail;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.Predicate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

/**
 * 供应商售后详情 服务实现类
 *
 */
@Service
public class SupplierSaleBillDetailQueryService {

	
	@Autowired
	private SupplierSaleBillDetailDao supplierSaleBillDetailDao;
	
	/**
	 * 获取 供应商售后详情表 单个实体
	 */
	public SupplierSaleBillDetailVO get(Long id) {
		// findOne yields null for an unknown id, and that null is passed straight back to the
		// caller rather than an empty VO.
		LLogisticsSupplierSaleBillDetail supplierSaleBillDetail =	supplierSaleBillDetailDao.findOne(id);
		if(supplierSaleBillDetail == null) {
			return null;
		}
		SupplierSaleBillDetailVO supplierSaleBillDetailVO = new SupplierSaleBillDetailVO();
		BeanCopyUtils.copyProperties(supplierSaleBillDetail, supplierSaleBillDetailVO);
		return supplierSaleBillDetailVO;
	}

	
	/**
	 * 供应商售后详情表 条件分页查询
	 * 
	 * @param pagerQueryDTO 分页查询对象
	 * @return 供应商售后详情表 分页结果
	 */
	public PageModel<SupplierSaleBillDetailVO> list(SupplierSaleBillDetailPagerQueryDTO pagerQueryDTO) {

		Sort sort = null;
		// Only the exact lowercase string "desc" selects descending; "DESC" or any other value
		// gives ascending.
		Sort.Direction sortDir = pagerQueryDTO.getSortType().equals(Sort.Direction.DESC.toString().toLowerCase())?Sort.Direction.DESC:Sort.Direction.ASC;
		if(pagerQueryDTO.isDefaultSortName()){
			pagerQueryDTO.setSortName("supplierSaleBillDetailId");
		}

		sort = new Sort(sortDir, pagerQueryDTO.getSortName());

		// 分页数据
		Page<LLogisticsSupplierSaleBillDetail> pagerData = supplierSaleBillDetailDao.findAll((root, criteriaQuery, criteriaBuilder) -> {
			// The predicate list is left empty, so the where clause carries no restriction and the
			// query matches every row.
			List<Predicate> predicates = Lists.newArrayList();
			return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
		}, new PageRequest(pagerQueryDTO.getCurrentPage() - 1, pagerQueryDTO.getPageSize(), sort));
		
		List<SupplierSaleBillDetailVO> dataList = null;
		// Lists.transform returns a lazy view, so each VO is built by copying on every read rather
		// than once up front.
		if(pagerData.getContent() != null && ! pagerData.getContent().isEmpty()) {
			dataList = Lists.transform(pagerData.getContent(), s -> {
				SupplierSaleBillDetailVO vo = new SupplierSaleBillDetailVO();
				BeanCopyUtils.copyProperties(s, vo);
				return vo;
			});
		}else {
			// An empty page gets a fresh empty list, so the result's list is never null.
			dataList = new ArrayList<>();
		}
		
		PageModel<SupplierSaleBillDetailVO> pagerResult = new PageModel<SupplierSaleBillDetailVO>();
		pagerResult.setList(dataList);
		// The page number is echoed back one-based as given, while the query used currentPage - 1,
		// so page 1 fetched index 0.
		pagerResult.setCurrentPage(pagerQueryDTO.getCurrentPage());
		pagerResult.setPageSize(pagerQueryDTO.getPageSize());
		pagerResult.setTotalCount((int) pagerData.getTotalElements());
		// Page count rounds up: 23 rows at page size 10 give 23 / 10 = 2 with remainder 3, so 3
		// pages.
		int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
		if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
			totalPage++;
		}
		pagerResult.setTotalPage(totalPage);
		return pagerResult;
	}

	

	/**
	 * 供应商售后详情表 条件查询所有列表信息
	 *
	 * @param queryDTO 查询dto
	 * @return 供应商售后详情表 结果集合  for list all
	 */
	public List<SupplierSaleBillDetailVO> AllList(SupplierSaleBillDetailPagerQueryDTO queryDTO) {

		Sort sort = null;
		Sort.Direction sortDir = queryDTO.getSortType().equals(Sort.Direction.DESC.toString().toLowerCase())?Sort.Direction.DESC:Sort.Direction.ASC;
		if(queryDTO.isDefaultSortName()){
			queryDTO.setSortName("supplierSaleBillDetailId");
		}
		sort = new Sort(sortDir, queryDTO.getSortName());

		// 数据
		List<LLogisticsSupplierSaleBillDetail> supplierSaleBillDetails = supplierSaleBillDetailDao.findAll((root, criteriaQuery, criteriaBuilder) -> {
			// As in list, no predicates are added, so every row is returned, sorted but not paged.
			List<Predicate> predicates = Lists.newArrayList();
			return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
		}, sort);

		List<SupplierSaleBillDetailVO> dataList = null;
		if(supplierSaleBillDetails != null && ! supplierSaleBillDetails.isEmpty()) {
			dataList = Lists.transform(supplierSaleBillDetails, s -> {
				SupplierSaleBillDetailVO vo = new SupplierSaleBillDetailVO();
				BeanCopyUtils.copyProperties(s, vo);
				return vo;
			});
		}else {
			dataList = new ArrayList<>();
		}
		return dataList;
	}
}
