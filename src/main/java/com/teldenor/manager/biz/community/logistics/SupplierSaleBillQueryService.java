/*
 * Reads supplier after-sale bills through SupplierSaleBillDao and turns them into
 * SupplierSaleBillVO objects: one by id, one page at a time, or all of them in a sorted list. list
 * and AllList share the same steps. Each builds a Sort from the DTO's sort type and name,
 * defaulting the name to supplierSaleBillId and writing it back to the DTO. Each then queries with
 * a single condition that isDeleteTime equals 0. list also turns its page into a PageModel with
 * counts, while AllList returns only the converted list.
 */
package com.teldenor.manager.biz.community.logistics;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.pojo.request.manager.logistics.SupplierSaleBillPagerQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.SupplierSaleBillVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.logistics.dao.SupplierSaleBillDao;
import com.teldenor.manager.persistence.logistics.po.LLogisticsSupplierSaleBill;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.Predicate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

/**
 * 供应商售后表 服务实现类
 *
 */
@Service
public class SupplierSaleBillQueryService {

	
	@Autowired
	private SupplierSaleBillDao supplierSaleBillDao;
	
	/**
	 * 获取 供应商售后表 单个实体
	 */
	public SupplierSaleBillVO get(Long id) {
		// An unknown id makes findOne yield null, which is returned unchanged to the caller.
		LLogisticsSupplierSaleBill supplierSaleBill =	supplierSaleBillDao.findOne(id);
		if(supplierSaleBill == null) {
			return null;
		}
		SupplierSaleBillVO supplierSaleBillVO = new SupplierSaleBillVO();
		BeanCopyUtils.copyProperties(supplierSaleBill, supplierSaleBillVO);
		return supplierSaleBillVO;
	}

	
	/**
	 * 供应商售后表 条件分页查询
	 * 
	 * @param pagerQueryDTO 分页查询对象
	 * @return 供应商售后表 分页结果
	 */
	public PageModel<SupplierSaleBillVO> list(SupplierSaleBillPagerQueryDTO pagerQueryDTO) {

		Sort sort = null;
		// Only the exact lowercase string "desc" gives descending; any other value, including
		// "DESC", gives ascending.
		Sort.Direction sortDir = pagerQueryDTO.getSortType().equals(Sort.Direction.DESC.toString().toLowerCase())?Sort.Direction.DESC:Sort.Direction.ASC;
		if(pagerQueryDTO.isDefaultSortName()){
			pagerQueryDTO.setSortName("supplierSaleBillId");
		}

		sort = new Sort(sortDir, pagerQueryDTO.getSortName());

		// 分页数据
		Page<LLogisticsSupplierSaleBill> pagerData = supplierSaleBillDao.findAll((root, criteriaQuery, criteriaBuilder) -> {
			// The single condition compares isDeleteTime, read as Long, with 0; rows holding any
			// other value or null are left out.
			List<Predicate> predicates = Lists.newArrayList();
			// 是否删除
			predicates.add(criteriaBuilder.equal(root.get("isDeleteTime").as(Long.class), 0));
			return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
		}, new PageRequest(pagerQueryDTO.getCurrentPage() - 1, pagerQueryDTO.getPageSize(), sort));
		
		List<SupplierSaleBillVO> dataList = null;
		// Lists.transform gives a lazy view, so entities are copied into new VOs each time an
		// element is read.
		if(pagerData.getContent() != null && ! pagerData.getContent().isEmpty()) {
			dataList = Lists.transform(pagerData.getContent(), s -> {
				SupplierSaleBillVO vo = new SupplierSaleBillVO();
				BeanCopyUtils.copyProperties(s, vo);
				return vo;
			});
		}else {
			dataList = new ArrayList<>();
		}
		
		PageModel<SupplierSaleBillVO> pagerResult = new PageModel<SupplierSaleBillVO>();
		pagerResult.setList(dataList);
		// The one-based page number is returned as given, although the query asked for index
		// currentPage - 1.
		pagerResult.setCurrentPage(pagerQueryDTO.getCurrentPage());
		pagerResult.setPageSize(pagerQueryDTO.getPageSize());
		pagerResult.setTotalCount((int) pagerData.getTotalElements());
		// Rounds up: 40 rows at size 20 give exactly 2 pages, while 41 rows give 2 plus 1 for the
		// remainder, so 3.
		int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
		if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
			totalPage++;
		}
		pagerResult.setTotalPage(totalPage);
		return pagerResult;
	}

	

	/**
	 * 供应商售后表 条件查询所有列表信息
	 *
	 * @param queryDTO 查询dto
	 * @return 供应商售后表 结果集合  for list all
	 */
	public List<SupplierSaleBillVO> AllList(SupplierSaleBillPagerQueryDTO queryDTO) {

		Sort sort = null;
		Sort.Direction sortDir = queryDTO.getSortType().equals(Sort.Direction.DESC.toString().toLowerCase())?Sort.Direction.DESC:Sort.Direction.ASC;
		if(queryDTO.isDefaultSortName()){
			queryDTO.setSortName("supplierSaleBillId");
		}
		sort = new Sort(sortDir, queryDTO.getSortName());

		// 数据
		List<LLogisticsSupplierSaleBill> supplierSaleBills = supplierSaleBillDao.findAll((root, criteriaQuery, criteriaBuilder) -> {
			List<Predicate> predicates = Lists.newArrayList();
			// 是否删除
			predicates.add(criteriaBuilder.equal(root.get("isDeleteTime").as(Long.class), 0));
			return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
		}, sort);

		List<SupplierSaleBillVO> dataList = null;
		// With no paging, every matching row is loaded and converted here.
		if(supplierSaleBills != null && ! supplierSaleBills.isEmpty()) {
			dataList = Lists.transform(supplierSaleBills, s -> {
				SupplierSaleBillVO vo = new SupplierSaleBillVO();
				BeanCopyUtils.copyProperties(s, vo);
				return vo;
			});
		}else {
			dataList = new ArrayList<>();
		}
		return dataList;
	}
}
