/*
 * Reads mall supplier records through MallsSupplierDao and turns them into SupplierVO view objects
 * for a paged listing, a store-scoped list, a detail view and batch lookups keyed by good,
 * supplier or member id. Each path copies entity properties with BeanCopyUtils and then sets
 * fields in a derived form: the supplier type label, the balance truncated to two decimals as
 * text, the sort value as text, and a good group parsed from availableGoodGroups when that text is
 * all digits. Member nicknames come either from UserMemberBaseDao or from the member Feign client.
 * The same DAO also serves a password change and two account login checks that return the
 * supplier's member id.
 */
package com.teldenor.manager.biz.community.malls;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.malls.SupplierTypeEnum;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.feginclient.members.MemberFeignClient;
import com.teldenor.common.biz.feginclient.stores.StoreInfoFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByMemberIdDTO;
import com.teldenor.common.biz.pojo.request.manager.malls.query.SupplierQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.malls.SupplierVO;
import com.teldenor.common.biz.pojo.response.members.MemberInfoVO;
import com.teldenor.common.biz.pojo.response.supplier.SaleManVO;
import com.teldenor.common.biz.utils.LDateUtils;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.biz.community.goods.GoodService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.goods.po.standard.GGoods;
import com.teldenor.manager.persistence.malls.dao.MallsSupplierDao;
import com.teldenor.manager.persistence.malls.dao.MallsSupplierMenDao;
import com.teldenor.manager.persistence.malls.po.MMallsSupplier;
import com.teldenor.manager.persistence.member.dao.UserMemberBaseDao;
import com.teldenor.manager.persistence.member.po.UserMemberBase;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.criteria.Predicate;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class SupplierQueryService {

    @Autowired
    private MallsSupplierDao mallsSupplierDao;

    @Autowired
    private MallsSupplierMenDao mallsSupplierMenDao;

    /**
     * Source of member nicknames for the paged list and the detail view, and of salesman names in
     * the detail view.
     */
    @Autowired
    private UserMemberBaseDao uerMemberBaseDao;

    /**
     * Remote member lookup, used only by getSuppliers4 to fill member mobile and nickname.
     */
    @Autowired
    private MemberFeignClient memberFeignClient;

    @Autowired
    private StoreInfoFeignClient storeInfoFeignClient;

    /**
     * Maps good ids to supplier ids and good entities for getSupplierByGoodIds.
     */
    @Autowired
    private GoodService goodService;


    /**
     * currentPage is 1-based and is shifted to the 0-based PageRequest index, sorted by sort
     * descending; for example currentPage 3 with pageSize 20 asks for index 2, rows 40 to 59.
     */
    public PageModel<SupplierVO> getSuppliers4Page(SupplierQueryDTO dto) {
        Page<MMallsSupplier> supplierPage = mallsSupplierDao.findAll((root, criteriaQuery, criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();
            // Soft-deleted rows are excluded whatever filters the caller sends.
            predicates.add(criteriaBuilder.equal(root.get("isDeleted").as(Integer.class), 0));
            if (dto.getGoodGroup() != null) {
                // The group is matched as a substring of availableGoodGroups, so a filter of 1
                // also matches stored text such as 12 or 21.
                predicates.add(criteriaBuilder.like(root.get("availableGoodGroups"), "%" + dto.getGoodGroup() + "%"));
            }
            if (dto.getStoreId() != null) {
                predicates.add(criteriaBuilder.equal(root.get("storeId").as(Long.class), dto.getStoreId()));
            }
            if (dto.getSupplierId() != null) {
                predicates.add(criteriaBuilder.equal(root.get("supplierId").as(Long.class), dto.getSupplierId()));
            }
            if (StringUtils.isNotBlank(dto.getSupplierName())) {
                // Name and contact filters are partial matches, while mobile must match exactly.
                predicates.add(criteriaBuilder.like(root.get("supplierName").as(String.class), "%" + dto.getSupplierName() + "%"));
            }

            if (StringUtils.isNotBlank(dto.getMobile())) {
                predicates.add(criteriaBuilder.equal(root.get("mobile").as(String.class), dto.getMobile()));
            }
            if (StringUtils.isNotBlank(dto.getContact())) {
                predicates.add(criteriaBuilder.like(root.get("contact").as(String.class), "%" + dto.getContact() + "%"));
            }
            // 100 means no filter on isShow
            if (dto.getIsShow() != null && dto.getIsShow() != 100) {
                predicates.add(criteriaBuilder.equal(root.get("isShow").as(Integer.class), dto.getIsShow()));
            }
            // CriteriaQuery.where with an array joins all collected predicates with AND.
            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
        }, new PageRequest(dto.getCurrentPage() - 1, dto.getPageSize(), new Sort(Sort.Direction.DESC,"sort")));

        // Only this page's rows are inspected, and blank member ids are dropped so the batch
        // lookup gets no empty keys.
        List<String> memberIds = supplierPage.getContent().stream().filter(s -> StringUtils.isNotBlank(s.getMemberId())).map(MMallsSupplier::getMemberId).collect(Collectors.toList());

        // One batch query serves the whole page; duplicate member ids keep the first record, and
        // the map stays null when no row has a member id, which the mapping below checks.
        Map<String, UserMemberBase> memberMap = memberIds.size() > 0 ? uerMemberBaseDao.findByMemberIds(memberIds).stream().collect(Collectors.toMap(UserMemberBase::getMemberId, a -> a, (k1, k2) -> k1)) : null;

        // Lists.transform returns a lazy view, so this mapping runs again each time an element is
        // read; an empty page yields an empty list.
        List<SupplierVO> contents = supplierPage.getContent() != null && supplierPage.getContent().size() > 0 ? Lists.transform(supplierPage.getContent(), s -> {
            SupplierVO vo = new SupplierVO();
            BeanCopyUtils.copyProperties(s, vo);
            // A value of "12" sets goodGroup 12, while null, empty or "1,2" fails isNumeric and
            // goodGroup is not set here.
            if (StringUtils.isNumeric(s.getAvailableGoodGroups())) {
                vo.setGoodGroup(Integer.parseInt(s.getAvailableGoodGroups()));
            }
            vo.setSupplierId(s.getSupplierId());
            vo.setSupplierTypeName(SupplierTypeEnum.getMsgByCode(s.getSupplierType()));
            // ROUND_DOWN truncates toward zero: 12.349 becomes "12.34" and -1.239 becomes "-1.23";
            // a null balance becomes an empty string.
            vo.setBalance(s.getBalance() != null ? String.valueOf(s.getBalance().setScale(2, BigDecimal.ROUND_DOWN)) : "");
            vo.setSort(String.valueOf(s.getSort()));
            // The nickname is set only when the member record was found; otherwise memberName is
            // not touched here.
            if (memberMap != null && memberMap.containsKey(s.getMemberId())) {
                UserMemberBase userMemberBase = memberMap.get(s.getMemberId());
                vo.setMemberName(userMemberBase != null ? userMemberBase.getNickName() : "");
            }
            return vo;
        }) : Lists.newArrayListWithCapacity(0);

        PageModel<SupplierVO> pagerResult = new PageModel<>();
        pagerResult.setList(contents);
        pagerResult.setPageSize(dto.getPageSize());
        pagerResult.setCurrentPage(dto.getCurrentPage());
        pagerResult.setPageSize(dto.getPageSize());
        // Spring's long total is narrowed to int for PageModel.
        pagerResult.setTotalCount((int) supplierPage.getTotalElements());
        pagerResult.setTotalPage(supplierPage.getTotalPages());
        return pagerResult;
    }


    /**
     * Unpaged list of non-deleted suppliers ordered by sort descending; a store id is required
     * even for a parent search, where it passes the check but does not narrow the query.
     */
    public List<SupplierVO> getSuppliers4(SupplierQueryDTO dto) {
        if (dto.getStoreId() == null) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(),"店铺ID不能为空");
        }
        List<MMallsSupplier> suppliers = mallsSupplierDao.findAll((root, criteriaQuery, criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();
            // parent suppliers are stored with storeId 0
            predicates.add(criteriaBuilder.equal(root.get("storeId").as(Long.class), dto.getIsParentSupplierSearch()?0:dto.getStoreId()));
            predicates.add(criteriaBuilder.equal(root.get("isDeleted").as(Integer.class), 0));
                if (StringUtils.isNotBlank(dto.getSupplierName())) {
                    // A parent search needs the exact supplier name, whereas a store search
                    // accepts any substring.
                    if (dto.getIsParentSupplierSearch()) {
                        predicates.add(criteriaBuilder.equal(root.get("supplierName").as(String.class), dto.getSupplierName()));
                    } else {
                        predicates.add(criteriaBuilder.like(root.get("supplierName").as(String.class), "%" + dto.getSupplierName() + "%"));
                    }
                }
                if (dto.getSupplierId() != null) {
                    predicates.add(criteriaBuilder.equal(root.get("supplierId").as(Long.class), dto.getSupplierId()));
                }
                if (StringUtils.isNotBlank(dto.getContact())) {
                    predicates.add(criteriaBuilder.like(root.get("contact").as(String.class), "%" + dto.getContact() + "%"));
                }
                if (StringUtils.isNotBlank(dto.getMobile())) {
                    predicates.add(criteriaBuilder.equal(root.get("mobile").as(String.class), dto.getMobile()));
                }
            // The ordering is set on the same criteria query that receives the restriction, so the
            // unpaged findAll returns rows by sort descending.
            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).orderBy(criteriaBuilder.desc(root.get("sort").as(Integer.class))).getRestriction();
        });

        // Because this is a lazy Lists.transform view, each read of an element repeats the
        // mapping, including the remote member call below.
        List<SupplierVO> contents = suppliers != null && suppliers.size() > 0 ? Lists.transform(suppliers, s -> {
            SupplierVO vo = new SupplierVO();
            BeanCopyUtils.copyProperties(s, vo);
            if (StringUtils.isNumeric(s.getAvailableGoodGroups())) {
                vo.setGoodGroup(Integer.parseInt(s.getAvailableGoodGroups()));
            }
            // The id is also exposed as text next to the numeric supplierId set below.
            vo.setSupplierIdStr(String.valueOf(s.getSupplierId()));
            vo.setSort(String.valueOf(s.getSort()));
            vo.setBalance(s.getBalance() != null ? String.valueOf(s.getBalance().setScale(2, BigDecimal.ROUND_DOWN)) : "");
            vo.setSupplierTypeName(SupplierTypeEnum.getMsgByCode(s.getSupplierType()));
            vo.setSupplierId(s.getSupplierId());
            // Only an isShow of 1 is labelled "有效"; every other value is labelled "无效".
            vo.setIsShowDesc(s.getIsShow() == 1 ? "有效" : "无效");
            // createTime is treated as epoch milliseconds and formatted as text to the second.
            vo.setCreateTime(LDateUtils.convertMillSecToStr(s.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            if(StringUtils.isNotBlank(s.getMemberId())) {
                // One remote call per supplier that has a member id; an unsuccessful result or
                // null data leaves the member mobile and name unset.
                JsonResult<MemberInfoVO> memberInfoVOJsonResult = memberFeignClient.get(GetByMemberIdDTO.getInstance(s.getMemberId()));
                if (memberInfoVOJsonResult.isSuccess() && memberInfoVOJsonResult.getData() != null) {
                    MemberInfoVO memberInfoVO = memberInfoVOJsonResult.getData();
                    vo.setMemberMobile(memberInfoVO.getMobile());
                    vo.setMemberName(memberInfoVO.getNickName());
                }
            }
            return vo;
        }) : Lists.newArrayListWithCapacity(0);
        return contents;
    }

    /**
     * Loads one supplier by its textual id, enforces store ownership for non-admins, and adds
     * salesman names, the supplier's member nickname and the parent supplier's name.
     */
    public SupplierVO getDetail(String supplierId, Boolean isAdmin, Long storeId) {
        if (supplierId == null) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(),"供应商ID不能为空");
        }
        // isNumeric rejects "", "-5" and "12a", while "007" passes and parses to 7.
        if (!StringUtils.isNumeric(supplierId)) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(),"供应商ID有误");
        }
        MMallsSupplier supplier = mallsSupplierDao.findOne(Long.parseLong(supplierId));
        if (supplier == null) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(),"未找到相关的供应商信息");
        }
        // The parent is looked up before the ownership check; its name is copied later only when a
        // record is found.
        MMallsSupplier parentSupplier = mallsSupplierDao.findOne(supplier.getParentSupplierId());
        // A non-admin caller must pass the supplier's own store id; a null store id is rejected as
        // well.
        if (!isAdmin && (storeId == null || !supplier.getStoreId().equals(storeId))) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(),"供应商不属于当前的商户，不能查看");
        }
        List<String> manIds = mallsSupplierMenDao.getSaleManIds(supplier.getSupplierId(), 10);
        // men is null rather than empty when there are no salesman ids, and its order follows what
        // findByMemberIds returns.
        List<SaleManVO> men = manIds.size() > 0 ? uerMemberBaseDao.findByMemberIds(manIds).stream().map(m -> {
            SaleManVO man = new SaleManVO();
            man.setMemberId(m.getMemberId());
            man.setMemberName(m.getNickName());
            return man;
        }).collect(Collectors.toList()) : null;

        SupplierVO vo = new SupplierVO();
        BeanCopyUtils.copyProperties(supplier, vo);
        if (StringUtils.isNumeric(supplier.getAvailableGoodGroups())) {
            vo.setGoodGroup(Integer.parseInt(supplier.getAvailableGoodGroups()));
        }
        vo.setMen(men);
        vo.setSupplierId(supplier.getSupplierId());
        vo.setSort(String.valueOf(supplier.getSort()));
        vo.setBalance(supplier.getBalance() != null ? String.valueOf(supplier.getBalance().setScale(2, BigDecimal.ROUND_DOWN)) : "");
        if (StringUtils.isNotBlank(supplier.getMemberId())) {
            UserMemberBase userMemberBase = uerMemberBaseDao.findByMemberId(supplier.getMemberId());
            // A missing member record gives a null memberName here, not the empty string the paged
            // list uses.
            vo.setMemberName(userMemberBase != null ? userMemberBase.getNickName() : null);
        }
        if (parentSupplier != null) {
            vo.setParentSupplierName(parentSupplier.getSupplierName());
        }
        return vo;
    }

    /**
     * Joins goods to suppliers in memory after two batch reads; goods whose supplier is not found
     * are left out of the returned map keyed by good id.
     */
    public Map<Long, SupplierVO> getSupplierByGoodIds(List<Long> goodIds) {

        List<Long> supplierIds = goodService.getSupplierIdsByGoodIds(goodIds);

        Map<Long, SupplierVO> supplilerVoMap = Maps.newHashMap();
        List<GGoods> goods = goodService.getGGoodsByIds(goodIds);

        // Duplicate supplier ids keep the first record.
        Map<Long, MMallsSupplier> supplierMap = mallsSupplierDao.getSupplierByIds(supplierIds).stream().collect(Collectors.toMap(MMallsSupplier::getSupplierId, s -> s, (k1, k2) -> k1));
        goods.stream().forEach(g -> {
            MMallsSupplier supplier = supplierMap.get(g.getSupplierId());
            if (supplier != null) {
                SupplierVO supplierVO = new SupplierVO();
                BeanCopyUtils.copyProperties(supplier, supplierVO);
                supplierVO.setSupplierId(supplier.getSupplierId());
                supplierVO.setSupplierTypeName(SupplierTypeEnum.getMsgByCode(supplier.getSupplierType()));
                supplierVO.setBalance(supplier.getBalance() != null ? String.valueOf(supplier.getBalance().setScale(2, BigDecimal.ROUND_DOWN)) : "");
                // Goods that share a supplier each get their own SupplierVO copy under their own
                // good id.
                supplilerVoMap.put(g.getGoodId(), supplierVO);
            }
        });
        return supplilerVoMap;
    }


    /**
     * A null or empty id list returns an empty map without a query; the result is keyed by
     * supplier id and duplicates keep the first VO.
     */
    public Map<Long, SupplierVO> getSUpplierByIds(List<Long> supplierIds) {
        if (supplierIds == null || supplierIds.size() == 0) {
            return Maps.newHashMapWithExpectedSize(0);
        }
        return mallsSupplierDao.getSupplierByIds(supplierIds).stream().map(s -> {
            SupplierVO supplierVO = new SupplierVO();
            BeanCopyUtils.copyProperties(s, supplierVO);
            supplierVO.setSort(String.valueOf(s.getSort()));
            supplierVO.setSupplierTypeName(SupplierTypeEnum.getMsgByCode(s.getSupplierType()));
            supplierVO.setSupplierId(s.getSupplierId());
            supplierVO.setBalance(s.getBalance() != null ? String.valueOf(s.getBalance().setScale(2, BigDecimal.ROUND_DOWN)) : "");
            supplierVO.setSupplierName(s.getSupplierName());
            return supplierVO;
        }).collect(Collectors.toMap(SupplierVO::getSupplierId, s -> s, (k1, k2) -> k1));
    }


    /**
     * A storeId of 0 skips the ownership check; any other value must equal the supplier's store id
     * before the change is saved.
     */
    public void modifyPwd(Long supplierId, String pwd, Long storeId) {
        MMallsSupplier supplier = mallsSupplierDao.findOne(supplierId);
        if (storeId != 0 && !supplier.getStoreId().equals(storeId)) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(),"供应商不属于当前的商户，不能修改");
        }
        // The password is stored exactly as passed, and the password login below compares against
        // this stored text directly.
        supplier.setPwd(pwd);
        mallsSupplierDao.save(supplier);
    }


    /**
     * Returns every row from getParentSuppliers in DAO order, applying no filter of its own.
     */
    public List<SupplierVO> getAllParentSuppliers() {
        return mallsSupplierDao.getParentSuppliers().stream().map(s -> {
            SupplierVO supplierVO = new SupplierVO();
            BeanCopyUtils.copyProperties(s, supplierVO);
            supplierVO.setSupplierTypeName(SupplierTypeEnum.getMsgByCode(s.getSupplierType()));
            supplierVO.setSupplierId(s.getSupplierId());
            supplierVO.setSort(String.valueOf(s.getSort()));
            supplierVO.setBalance(s.getBalance() != null ? String.valueOf(s.getBalance().setScale(2, BigDecimal.ROUND_DOWN)) : "");
            return supplierVO;
        }).collect(Collectors.toList());
    }

    /**
     * Same conversion as getSUpplierByIds but keyed by the member id copied onto each VO; empty
     * input returns an empty map and duplicate member ids keep the first VO.
     */
    public Map<String, SupplierVO> getSUpplierByMemberIds(List<String> supplierMemberIds) {
        if (supplierMemberIds == null || supplierMemberIds.size() == 0) {
            return Maps.newHashMapWithExpectedSize(0);
        }
        return mallsSupplierDao.getSupplierByMemberIds(supplierMemberIds).stream().map(s -> {
            SupplierVO supplierVO = new SupplierVO();
            BeanCopyUtils.copyProperties(s, supplierVO);
            supplierVO.setSort(String.valueOf(s.getSort()));
            supplierVO.setSupplierTypeName(SupplierTypeEnum.getMsgByCode(s.getSupplierType()));
            supplierVO.setSupplierId(s.getSupplierId());
            supplierVO.setBalance(s.getBalance() != null ? String.valueOf(s.getBalance().setScale(2, BigDecimal.ROUND_DOWN)) : "");
            supplierVO.setSupplierName(s.getSupplierName());
            return supplierVO;
        }).collect(Collectors.toMap(SupplierVO::getMemberId, s -> s, (k1, k2) -> k1));
    }

    //供应商账户登录
    public JsonResult<String> login(String mobile,String pwd) {
        // Succeeds only when the account exists, has a non-empty stored password and that password
        // equals pwd exactly with String.equals; success carries the member id, and every failure
        // returns USER_PWD_FAIL.
        String md5 = pwd;
        MMallsSupplier mMallsSupplier = mallsSupplierDao.getSupplierByAccount(mobile);
        if (mMallsSupplier != null
                && StringUtils.isNotEmpty(mMallsSupplier.getPwd())
                && mMallsSupplier.getPwd().equals(md5)
        ) {
            return JsonResult.ok(mMallsSupplier.getMemberId());
        } else {
            return JsonResult.build(CodeEnums.USER_PWD_FAIL.getCode(), CodeEnums.USER_PWD_FAIL.getMsg());
        }
    }

    //供应商账户登录
    public JsonResult<String> login(String mobile) {
        // Succeeds when the account exists and has any non-empty stored password, with no password
        // compared; otherwise the same USER_PWD_FAIL result is returned.
        MMallsSupplier mMallsSupplier = mallsSupplierDao.getSupplierByAccount(mobile);
        if (mMallsSupplier != null
                && StringUtils.isNotEmpty(mMallsSupplier.getPwd())
        ) {
            return JsonResult.ok(mMallsSupplier.getMemberId());
        } else {
            return JsonResult.build(CodeEnums.USER_PWD_FAIL.getCode(), CodeEnums.USER_PWD_FAIL.getMsg());
        }
    }
}
