/*
 * Serves the manager backend's read side for goods. It pages and exports goods from the
 * ViewMgrGoodsList view using a shared JPA Specification. Rows in a shared stock group get their
 * parent's stock, and each row gets commission figures. Some business groups also take stock
 * figures from remote product-platform services. It also loads single-good data (base info,
 * pick-up rule, commission, sales rules, SKUs with specs), reads the stored rich-text detail
 * through HuaweiOBSClientUtil, and converts comma-separated region and member-group id strings to
 * id/label lists and back. Both list paths must call pageWhere and then getParentStock before
 * building view objects, and both reuse getCommission for each row.
 */
package com.teldenor.manager.biz.community.goods;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.hs.productservice.api.kdb.proto.getdetailbyid.ProductServiceApiKdbGetDetailById;
import com.hs.productservice.api.proto.getdetailbyid.ProductServiceApiGetDetailById;
import com.hs.productservice.api.proto.getstockbyid.ProductServiceApiGetStockById;
import com.teldenor.common.biz.enumerate.BizTypeEnum;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.goods.GoodCommissionType;
import com.teldenor.common.biz.enumerate.goods.GoodShareStockEnum;
import com.teldenor.common.biz.enumerate.goods.GoodStatusEnum;
import com.teldenor.common.biz.enumerate.goods.GoodTypeEnum;
import com.teldenor.common.biz.enumerate.goods.PickUpTypeEnum;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.feginclient.stores.StoreInfoFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdListDTO;
import com.teldenor.common.biz.pojo.request.IdLabelDTO;
import com.teldenor.common.biz.pojo.request.goods.spec.InitSpecExtendDTO;
import com.teldenor.common.biz.pojo.request.manager.goods.MgrGoodByPageDTO;
import com.teldenor.common.biz.pojo.response.Pager;
import com.teldenor.common.biz.pojo.response.goods.category.CategoryDetailVO;
import com.teldenor.common.biz.pojo.response.goods.category.CategoryParentVO;
import com.teldenor.common.biz.pojo.response.goods.query.GoodTagVO;
import com.teldenor.common.biz.pojo.response.goods.query.GoodsVO;
import com.teldenor.common.biz.pojo.response.goods.query.community.CommunityCommissionVO;
import com.teldenor.common.biz.pojo.response.goods.query.community.CommunityPickUpVO;
import com.teldenor.common.biz.pojo.response.goods.query.community.CommunitySalesRulesVO;
import com.teldenor.common.biz.pojo.response.goods.spec.GoodSpecExtendVO;
import com.teldenor.common.biz.pojo.response.goods.spec.GoodSpecVO;
import com.teldenor.common.biz.pojo.response.manager.goods.MgrGoodsExportVO;
import com.teldenor.common.biz.pojo.response.manager.goods.MgrGoodsListVO;
import com.teldenor.common.biz.pojo.response.manager.malls.SupplierVO;
import com.teldenor.common.biz.pojo.response.store.StoreInfoVO;
import com.teldenor.common.biz.service.CommissionCommonService;
import com.teldenor.common.biz.utils.HuaweiOBSClientUtil;
import com.teldenor.common.biz.utils.LDateUtils;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.common.currency.utils.DateUtils;
import com.teldenor.manager.biz.community.malls.SupplierQueryService;
import com.teldenor.manager.biz.community.members.HeadGroupService;
import com.teldenor.manager.persistence.goods.dao.standard.GoodStockDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsCommunityCommissionDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsCommunityPickUpDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsCommunitySalesRulesDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsImageDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsListDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsSkuDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsSpecJoinDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsSpecTypeDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsSpecValueDao;
import com.teldenor.manager.persistence.goods.po.standard.GGoods;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsCommunityCommission;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsCommunityPickUp;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsCommunitySalesRules;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsSku;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsSpecJoin;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsStock;
import com.teldenor.manager.persistence.goods.po.standard.ViewMgrGoodsList;
import com.teldenor.manager.persistence.member.po.UserMemberHeadGroup;
import com.teldenor.manager.persistence.sys.provincecityarea.dao.SysCityDao;
import com.teldenor.manager.persistence.sys.provincecityarea.dao.SysProvinceViewDao;
import com.teldenor.manager.persistence.sys.provincecityarea.po.SysCity;
import com.teldenor.manager.persistence.sys.provincecityarea.po.SysProvinceView;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class GoodService {

    /**
     * Records a warning when a good's pick-up or commission row is missing and when the rich-text
     * detail cannot be read. In those cases the methods return null or rethrow as ApiException.
     */
    private static final Logger log = LoggerFactory.getLogger(GoodService.class);

    /**
     * true:使用新平台接口获取商品信息
     */
    @Value("${good.platform.enable}")
    private boolean platformEnable;

    /**
     * Called only by the export for the platform-wide case (storeId 0), to turn the store ids of
     * child goods into store names.
     */
    @Autowired
    private StoreInfoFeignClient storeInfoFeignClient;

    /**
     * Consulted only for PARCEL goods while platformEnable is true. On the list page it replaces
     * the quantities and access count; in the export it supplies sales and stock.
     */
    @Autowired
    private GoodPlatformService goodPlatformService;

    /**
     * Consulted on the list page for SUBJECT goods whether or not platformEnable is set. The
     * export never calls it, so subject goods there keep the view's figures.
     */
    @Autowired
    private GoodSubjectMgrPlatformService goodSubjectMgrPlatformService;

    /**
     * Repository over the ViewMgrGoodsList view. The paged list and the export both query it with
     * the Specification from pageWhere.
     */
    @Autowired
    private GoodsListDao goodsListDao;

    @Autowired
    private GoodsDao goodsDao;

    /**
     * Supplies the image and video lists of one good for getBaseInfo.
     */
    @Autowired
    private GoodsImageDao goodsImageDao;

    /**
     * Serves three lookups: the parent stock of shared-stock rows in getParentStock, per-SKU stock
     * in getSkus, and a single good's stock row in getBaseInfo.
     */
    @Autowired
    private GoodStockDao goodStockDao;

    @Autowired
    private GoodsCommunityPickUpDao goodsCommunityPickUpDao;

    /**
     * Looked up by good plus SKU id in getCommission, and by a list of SKU ids in getSkus.
     */
    @Autowired
    private GoodsCommunityCommissionDao goodsCommunityCommissionDao;

    /**
     * Holds the typed rule rows that getSalesRules spreads over the region and member fields.
     */
    @Autowired
    private GoodsCommunitySalesRulesDao goodsCommunitySalesRulesDao;

    @Autowired
    private GoodsSpecTypeDao goodsSpecTypeDao;

    @Autowired
    private GoodsSpecValueDao goodsSpecValueDao;

    /**
     * getSkus reads a good's SKUs here and its spec-join rows from goodsSpecJoinDao below, then
     * matches them through each SKU's specJoinId list.
     */
    @Autowired
    private GoodsSkuDao goodsSkuDao;

    @Autowired
    private GoodsSpecJoinDao goodsSpecJoinDao;

    /**
     * The whole province view is read by getProvinceCitys, and the whole city table by getCitys,
     * on every call.
     */
    @Autowired
    private SysProvinceViewDao sysProvinceViewDao;

    @Autowired
    private SysCityDao sysCityDao;

    @Autowired
    private SupplierQueryService supplierQueryService;

    /**
     * Resolves tag ids one at a time in getTagListByIds.
     */
    @Autowired
    private GoodTagService goodsTagService;

    @Autowired
    private HeadGroupService headGroupService;

    /**
     * Provides the parent categories with their children, which the export uses to resolve
     * category names.
     */
    @Autowired
    private CategoryService categoryService;


    /**
     * Builds one page of list rows. The query filters by store and request fields, shared-stock
     * rows get their parent's stock, and each row gets a commission and possibly platform figures;
     * a salesCount sort is then reapplied in memory.
     */
    public Pager<MgrGoodsListVO> getListByPage(MgrGoodByPageDTO dto, Long storeId) throws ParseException {

        // Converts the 1-based page number to Spring's 0-based index and clamps it at zero: null,
        // 0 and 1 all give 0, while 3 gives 2. The Pager built at the end still receives the raw
        // currentPage.
        int pageIndex = dto.getCurrentPage()==null ? 0 : dto.getCurrentPage() - 1 > 0 ? dto.getCurrentPage() - 1 : 0;
        // A blank sort name or "id" becomes goodId. Any other name goes to JPA as a property path,
        // so it must exist on ViewMgrGoodsList.
        String sortName = StringUtils.isNotBlank(dto.getSortName())&&!"id".equalsIgnoreCase(dto.getSortName()) ? dto.getSortName() : "goodId";
        // Only "asc" or "desc" in any case reach Sort.Direction.fromString. Null or any other text
        // gives descending order.
        Sort.Direction sortType = "desc".equalsIgnoreCase(dto.getSortType()) || "asc".equalsIgnoreCase(dto.getSortType()) ? Sort.Direction.fromString(dto.getSortType()) : Sort.Direction.DESC;

        Sort sort = new Sort(sortType, sortName);
        // The page size is taken from the request as is, and PageRequest rejects a size below 1.
        Pageable pageable = new PageRequest(pageIndex, dto.getPageSize(), sort);
        // The Specification builds its predicates only when findAll runs. A request with neither a
        // sales-time nor a show-time range therefore fails inside the query call.
        Specification<ViewMgrGoodsList> specification = pageWhere(dto, storeId);

        Page<ViewMgrGoodsList> page = goodsListDao.findAll(specification, pageable);

        // Must run before the copy below. It overwrites the quantity fields of shared-stock rows
        // in place, so the copied quantities and the derived real sales reflect the parent good's
        // stock.
        getParentStock(page.getContent());

        List<MgrGoodsListVO> list = Lists.newArrayList();
        MgrGoodsListVO vo = null;
        for(ViewMgrGoodsList good : page.getContent()){
            vo = new MgrGoodsListVO();
            BeanCopyUtils.copyProperties(good, vo);
            // The status text comes from GoodStatusEnum by the copied status code.
            String statusName = GoodStatusEnum.getMsgByCode(vo.getStatus());
            vo.setStatusName(statusName);
            //设置展示销量
            vo.setShowSalesCount(good.getSalesCount());
            //设置商品的真实销量
            vo.setSalesCount(vo.getTotalQty().intValue() - vo.getCurrentQty().intValue());

            //设置时间为显示格式（展示时间可不设，为0时保留0）
            if(good.getGoodsShowBeginTime()>0 && good.getGoodsShowEndTime()>0) {
                vo.setGoodsShowBeginTime(Long.valueOf(DateUtils.dateToStamp(String.valueOf(good.getGoodsShowBeginTime()), DateUtils.DATE_FORMAT)));
                vo.setGoodsShowEndTime(Long.valueOf(DateUtils.dateToStamp(String.valueOf(good.getGoodsShowEndTime()), DateUtils.DATE_FORMAT)));
            }
            // Sales times have no such guard and are always converted, so every row must carry
            // sales begin and end values that DateUtils.dateToStamp can read with DATE_FORMAT.
            vo.setGoodsSalesBeginTime(Long.valueOf(DateUtils.dateToStamp(String.valueOf(vo.getGoodsSalesBeginTime()), DateUtils.DATE_FORMAT)));
            vo.setGoodsSalesEndTime(Long.valueOf(DateUtils.dateToStamp(String.valueOf(vo.getGoodsSalesEndTime()), DateUtils.DATE_FORMAT)));

            // The good id is also passed as the SKU id, which selects the good-level commission
            // row. With isthrowError false, a missing good or commission row leaves commission
            // null instead of failing the page.
            CommunityCommissionVO communityCommissionVO = getCommission(good.getGoodId(),good.getGoodId(),false);
            vo.setCommission(communityCommissionVO);
            // 根据商品集团获取商品信息
            BizTypeEnum bizTypeEnum = BizTypeEnum.getEnumByCode(good.getGoodGroup());
            if(bizTypeEnum==BizTypeEnum.PARCEL&&platformEnable) {
                // 调用新商品平台接口获取商品信息
                ProductServiceApiGetDetailById.GoodsDetailVO detailVO = goodPlatformService.getDetailById(good.getGoodId());
                // When the platform returns null, the figures from the view and getParentStock
                // stay in place.
                if(detailVO != null) {
                    vo.setCurrentQty((long) detailVO.getCurrentQty());
                    vo.setUsableQty((long) detailVO.getUsableQty());
                    vo.setOrderQty((long) detailVO.getOrderQty());
                    // 设置商品的真实销量
                    vo.setSalesCount(detailVO.getTotalQty() - detailVO.getCurrentQty());
                    vo.setTotalQty((long) detailVO.getTotalQty());
                    vo.setAccessCount(detailVO.getAccessCount());
                }
            }else if(bizTypeEnum==BizTypeEnum.SUBJECT){
                // 调用专题商品平台接口获取商品信息
                ProductServiceApiKdbGetDetailById.GoodsDetailVO detailVO = this.goodSubjectMgrPlatformService.getDetailById(good.getGoodId());
                if(detailVO!=null) {
                    vo.setUsableQty((long) detailVO.getUsableQty());
                    vo.setOrderQty((long) detailVO.getOrderQty());
                    vo.setCurrentQty((long) detailVO.getCurrentQty());
                    vo.setTotalQty((long) detailVO.getTotalQty());
                    vo.setSalesCount(detailVO.getTotalQty()-detailVO.getCurrentQty());
                    vo.setAccessCount(detailVO.getAccessCount());
                }
            }
            list.add(vo);
        }

        // The in-memory sort is needed because the derived real sales differ from the view's
        // salesCount column used by the query. It only reorders the rows of this page, not across
        // pages, and a null count sorts as 0.
        if("salesCount".equalsIgnoreCase(sortName)){
            list = list.stream().sorted((v1,v2)->{
                Integer val1 = v1.getSalesCount() != null ? v1.getSalesCount() : 0;
                Integer val2 = v2.getSalesCount() != null ? v2.getSalesCount() : 0;
                return sortType == Sort.Direction.DESC ? val2.compareTo(val1) : val1.compareTo(val2);
            }).collect(Collectors.toList());
        }

        // The total comes from the query, so it counts every matching row, not only this page.
        Pager<MgrGoodsListVO> returnData = new Pager(list, page.getTotalElements(), dto.getCurrentPage(), dto.getPageSize());
        return returnData;
    }

    /**
     * Exports every matching good without paging, newest goodId first. Prices, dates, commissions
     * and category names are written as display strings.
     */
    public List<MgrGoodsExportVO> getList(MgrGoodByPageDTO dto, Long storeId) throws ParseException {
        // storeId must be present because the filter compares it by equality and both methods test
        // it against 0; the value 0 switches on the store-name column below.
        if(storeId==null){
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "商户ID不能为空");
        }

        Specification<ViewMgrGoodsList> specification = pageWhere(dto, storeId);
        Sort sort = new Sort(Sort.Direction.DESC, "goodId");
        List<ViewMgrGoodsList> goodList = goodsListDao.findAll(specification, sort);
        getParentStock(goodList);

        Map<Long, StoreInfoVO> storeInfoVOMap=null;
        //总后台查看时获取商家列表信息（无商品时不查，空的 in 列表是 SQL 错误）
        if(storeId==0L && !goodList.isEmpty()){
            // One DAO call gathers the stores of the child goods of all listed goods, and one
            // remote call fetches their info. The map stays null when the call fails or returns no
            // data.
            List<Long> parentGoodIds = goodList.stream().map(v -> v.getGoodId()).collect(Collectors.toList());
            List<Long> copyStoreIds = goodsDao.getChildrenStoreIds(parentGoodIds);
            JsonResult<List<StoreInfoVO>> storeInfoVOSJson = storeInfoFeignClient.getStoreInfos(GetByIdListDTO.getInstance(copyStoreIds));
            if(storeInfoVOSJson.isSuccess() && storeInfoVOSJson.getData()!=null){
                // toMap has no merge function, so two store entries with the same id would throw
                // IllegalStateException.
                storeInfoVOMap = storeInfoVOSJson.getData().stream().collect(Collectors.toMap(StoreInfoVO::getId, Function.identity()));
            }
        }

        //获取所有的分类名称
        List<CategoryParentVO> categoryParentList = categoryService.getList(null,true);

        Map<String,List<CategoryDetailVO>> categoryDetailMap = Maps.newHashMap();

        // The map is keyed by the parent id converted to text. The lookup below passes
        // goodsCategoryParentId directly, so only a textual match finds the children.
        categoryParentList.stream().forEach(a->{
            List<CategoryDetailVO> list = categoryDetailMap.put(String.valueOf(a.getCategoryId()),a.getChildren());
        });

        List<MgrGoodsExportVO> list = Lists.newArrayList();
        MgrGoodsExportVO vo = null;
        for(ViewMgrGoodsList good : goodList){
            vo = new MgrGoodsExportVO();
            BeanCopyUtils.copyProperties(good, vo);
            // Ids are written as text in the export rows.
            vo.setGoodId(String.valueOf(good.getGoodId()));
            vo.setSupplierId(String.valueOf(good.getSupplierId()));
            // 根据商品集团获取商品信息
            BizTypeEnum bizTypeEnum = BizTypeEnum.getEnumByCode(good.getGoodGroup());
            // 销量与库存
            if(bizTypeEnum==BizTypeEnum.PARCEL&&platformEnable) {
                // 调用新商品平台接口获取商品信息
                ProductServiceApiGetStockById.GoodStockVO stockVO = goodPlatformService.getStockInfo(good.getGoodId(),
                        good.getGoodId());
                // When the platform returns null, this row's sales and stock are left unset rather
                // than taken from the view.
                if(stockVO != null) {
                    // Sales is the platform total minus the platform current quantity, as on the
                    // list page. Stock is the platform's usable quantity.
                    vo.setSales((int) (stockVO.getTotalqty() - stockVO.getCurrentqty()));
                    vo.setStock(stockVO.getUsableqty());
                }
            }else{
                vo.setSales(good.getTotalQty().intValue() - good.getCurrentQty().intValue());
                vo.setStock(good.getUsableQty());
            }
            // Goods with storeId 0 export groupPrice as the price and their own price as the out
            // price, each only when present. Store goods format the price without a null check and
            // leave the out price empty.
            if(good.getStoreId()==0L){
                vo.setPrice(good.getGroupPrice()!=null?CommissionCommonService.nf.format(good.getGroupPrice()):null);
                vo.setOutPrice(good.getPrice()!=null?CommissionCommonService.nf.format(good.getPrice()):null);
            }else{
                vo.setPrice(CommissionCommonService.nf.format(good.getPrice()));
            }
            // Cost and original prices go through the shared CommissionCommonService.nf formatter
            // without null checks, so both must be present.
            vo.setCostPrice(CommissionCommonService.nf.format(good.getCostPrice()));
            vo.setOriginalPrice(CommissionCommonService.nf.format(good.getOriginalPrice()));
            //设置时间为显示格式
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtils.DATE_FORMAT);
            if(good.getGoodsShowBeginTime()>0 && good.getGoodsShowEndTime()>0) {
                vo.setGoodsShowBeginTime(DateUtils.toString(simpleDateFormat.parse(String.valueOf(good.getGoodsShowBeginTime())),DateUtils.DATE_FORMAT_DATETIME));
                vo.setGoodsShowEndTime(DateUtils.toString(simpleDateFormat.parse(String.valueOf(good.getGoodsShowEndTime())),DateUtils.DATE_FORMAT_DATETIME));
            }
            vo.setGoodsSalesBeginTime(DateUtils.toString(simpleDateFormat.parse(String.valueOf(good.getGoodsSalesBeginTime())),DateUtils.DATE_FORMAT_DATETIME));
            vo.setGoodsSalesEndTime(DateUtils.toString(simpleDateFormat.parse(String.valueOf(good.getGoodsSalesEndTime())),DateUtils.DATE_FORMAT_DATETIME));
            vo.setCreateTime(DateUtils.toString(simpleDateFormat.parse(String.valueOf(good.getCreateTime())),DateUtils.DATE_FORMAT_DATETIME));
            String statusName = GoodStatusEnum.getMsgByCode(good.getStatus());
            vo.setStatusName(statusName);
            // The isCenter text takes one value when relationGoodId is 0 and the other when the
            // good is linked to a group good.
            vo.setIsCenter(good.getRelationGoodId()==0L?"否":"是");


            //设置佣金（集客佣金，推客佣金）
            CommunityCommissionVO communityCommissionVO = getCommission(good.getGoodId(),good.getGoodId(),false);
            if(communityCommissionVO != null) {
                int commissionType = communityCommissionVO.getCommissionType();
                int recommandType = communityCommissionVO.getRecommendType();
                // The unit follows each type: percent values get a percent sign, other types the
                // currency unit. A percent commission stored as 0.05 is scaled by getCommission
                // and exported as "5.00%".
                String just = communityCommissionVO.getJustCommissionStr() + (commissionType == GoodCommissionType.PERCENT.getCode() ? "%" : "元");
                String recommand = communityCommissionVO.getRecommendCommissionStr() + (recommandType == GoodCommissionType.PERCENT.getCode() ? "%" : "元");
                vo.setJustCommission(just);
                vo.setRecommandCommission(recommand);
            }
            //设置分类名称
            List<CategoryDetailVO> categoryDetailList = categoryDetailMap.getOrDefault(good.getGoodsCategoryParentId(), Collections.emptyList());
            Optional<CategoryDetailVO> optional = categoryDetailList.stream().filter(a->good.getGoodsCategoryId().equals(String.valueOf(a.getCategoryId()))).findFirst();
            if(optional.isPresent()){
                vo.setCategoryName(optional.get().getName());
            }

            // Runs only for the platform-wide export when store info was found. Child goods are
            // queried once per row, and their store names are deduplicated in a set and joined
            // with commas in no fixed order.
            if(storeId==0L && storeInfoVOMap != null && !storeInfoVOMap.isEmpty()){
                Set<String> storeNames = Sets.newHashSet();
                //获取集团商品的子商品商家名称
                List<GGoods> childrenGoods = goodsDao.getGoodsByRelationId(good.getGoodId());
                if(childrenGoods.size()>0) {
                    for (GGoods child : childrenGoods) {
                        StoreInfoVO storeInfoVO = storeInfoVOMap.get(child.getStoreId());
                        if (storeInfoVO != null) {
                            storeNames.add(storeInfoVO.getStoreName());
                        }
                    }
                }
                vo.setStores(StringUtils.join(storeNames,","));
            }

            list.add(vo);
        }

        return list;
    }

    //获取共享库存的商品的库存数量
    private void getParentStock(List<ViewMgrGoodsList> viewMgrGoodsLists){
        // Collects the relationGoodId of every row whose groupStock marks shared stock and passes
        // these parent ids to getStocksBySkus. Each shared row then receives its parent's current,
        // usable, total and order quantities. Rows that do not share stock are left untouched.
        List<Long> parentGoodId = Lists.newArrayList();
        viewMgrGoodsLists.stream().filter(a->GoodShareStockEnum.SHARE.getCode() == a.getGroupStock()).forEach(a->parentGoodId.add(Long.valueOf(a.getRelationGoodId())));

        // Skipping the query when no row shares stock keeps the DAO from getting an empty id list.
        if(parentGoodId.size()>0){
            List<GGoodsStock> stocks = goodStockDao.getStocksBySkus(parentGoodId);
            for(ViewMgrGoodsList viewMgrGoodsList : viewMgrGoodsLists){
                if(GoodShareStockEnum.SHARE.getCode() == viewMgrGoodsList.getGroupStock()){
                    for(GGoodsStock stock : stocks){
                        // Rows are matched against stock rows by a nested scan. If several stock
                        // rows carry the same good id, the last match wins.
                        if(viewMgrGoodsList.getRelationGoodId()==stock.getGoodId()){
                            viewMgrGoodsList.setCurrentQty((long) stock.getCurrentQty());
                            viewMgrGoodsList.setUsableQty((long) stock.getUsableQty());
                            viewMgrGoodsList.setTotalQty((long) stock.getTotalQty());
                            viewMgrGoodsList.setOrderQty((long) stock.getOrderQty());
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the filter shared by the list and the export. Predicates are built lazily in
     * toPredicate, so the missing-time error and date conversion errors surface when the DAO runs
     * the query, not when this method returns.
     */
    private Specification<ViewMgrGoodsList> pageWhere(final MgrGoodByPageDTO dto, final Long storeId){
        return new Specification<ViewMgrGoodsList>() {
            @Override
            public Predicate toPredicate(Root<ViewMgrGoodsList> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
                List<Predicate> predicates = new ArrayList<>();

                // storeId is matched exactly. The value 0 therefore selects rows stored under 0
                // rather than all stores.
                predicates.add(cb.equal(root.get("storeId"), storeId));

                // A sales range takes precedence, and any show range in the same request is then
                // ignored.
                if (dto.getGoodsSalesTime() != null && dto.getGoodsSalesTime().size() > 0) {

                    List<Long> salesTime = dto.getGoodsSalesTime();

                    // Both ends are read, so a non-empty range must hold at least two stamps. Each
                    // stamp is turned into the DATE_FORMAT number so it compares with the numeric
                    // columns.
                    String goodsSalesBeginTime = DateUtils.formatDate(DateUtils.stampToDate(salesTime.get(0)), DateUtils.DATE_FORMAT);
                    String goodsSalesEndTime = DateUtils.formatDate(DateUtils.stampToDate(salesTime.get(1)), DateUtils.DATE_FORMAT);
                    Predicate p3 = cb.and(cb.le(root.get("goodsSalesBeginTime"), Long.valueOf(goodsSalesBeginTime)), cb.ge(root.get("goodsSalesEndTime"), Long.valueOf(goodsSalesEndTime)));
                    // Overlap test, inclusive at both ends: a good matches when its begin or its
                    // end falls inside the range, or when it starts before the range and ends
                    // after it.
                    Predicate p1 = cb.between(root.get("goodsSalesBeginTime"), Long.valueOf(goodsSalesBeginTime), Long.valueOf(goodsSalesEndTime));
                    Predicate p2 = cb.between(root.get("goodsSalesEndTime"), Long.valueOf(goodsSalesBeginTime), Long.valueOf(goodsSalesEndTime));
                    // For a range of 10 to 20 in stored units: a good selling from 5 to 12 matches
                    // by its end, 15 to 30 by its begin, 5 to 30 by containment, and 1 to 8 not at
                    // all.
                    predicates.add(cb.or(p1, p2, p3));
                }else if(dto.getGoodsShowTime() != null && dto.getGoodsShowTime().size() > 0){
                    List<Long> showTime = dto.getGoodsShowTime();

                    String goodsShowBeginTime = DateUtils.formatDate(DateUtils.stampToDate(showTime.get(0)), DateUtils.DATE_FORMAT);
                    String goodsShowEndTime = DateUtils.formatDate(DateUtils.stampToDate(showTime.get(1)), DateUtils.DATE_FORMAT);

                    Predicate p1 = cb.between(root.get("goodsShowBeginTime"), Long.valueOf(goodsShowBeginTime), Long.valueOf(goodsShowEndTime));
                    Predicate p2 = cb.between(root.get("goodsShowEndTime"), Long.valueOf(goodsShowBeginTime), Long.valueOf(goodsShowEndTime));
                    Predicate p3 = cb.and(cb.le(root.get("goodsShowBeginTime"), Long.valueOf(goodsShowBeginTime)), cb.ge(root.get("goodsShowEndTime"), Long.valueOf(goodsShowEndTime)));

                    predicates.add(cb.or(p1,p2,p3));
                }else{
                    // With neither range present the request fails with a business error.
                    throw ApiException.getInstance(CodeEnums.SYS_BIZ_ERR.getCode(),"时间不能为空");
                }

                if (StringUtils.isNotBlank(dto.getShortTitle())) {
                    // Title, short title and good code are matched as substrings by wrapping the
                    // input in % signs.
                    predicates.add(cb.like(root.get("shortTitle"), "%" + dto.getShortTitle() + "%"));
                }
                if (StringUtils.isNotBlank(dto.getTitle())) {
                    predicates.add(cb.like(root.get("title"), "%" + dto.getTitle() + "%"));
                }
                // Good id, category, parent category, supplier and type filter only on positive
                // values, so 0 or null means no filter. Status filters on any non-null value,
                // including 0.
                if (dto.getGoodId()!=null && dto.getGoodId()>0L) {
                    predicates.add(cb.equal(root.get("goodId"), dto.getGoodId()));
                }
                if (StringUtils.isNotBlank(dto.getGoodCode())) {
                    predicates.add(cb.like(root.get("goodCode"), "%" + dto.getGoodCode() + "%"));
                }

                if(dto.getStatus()!=null){
                    predicates.add(cb.equal(root.get("status"), dto.getStatus()));
                }

	            if (dto.getCategoryId()!=null && dto.getCategoryId()>0L) {
		            predicates.add(cb.equal(root.get("goodsCategoryId"), dto.getCategoryId()));
	            }

	            if (dto.getCategoryParentId()!=null && dto.getCategoryParentId()>0L) {
		            predicates.add(cb.equal(root.get("goodsCategoryParentId"), dto.getCategoryParentId()));
	            }

	            if (dto.getSupplierId()!=null && dto.getSupplierId()>0L) {
		            predicates.add(cb.equal(root.get("supplierId"), dto.getSupplierId()));
	            }

	            // The isCenter filter applies only for a positive storeId. A value of 1 keeps
	            // goods linked to a group good (relationGoodId above 0), 0 keeps unlinked ones,
	            // and other values add nothing.
	            if(storeId>0L){
		            if (dto.getIsCenter()!=null && dto.getIsCenter()==1) {
			            predicates.add(cb.gt(root.get("relationGoodId"), 0L));
		            }else if (dto.getIsCenter()!=null && dto.getIsCenter()==0) {
			            predicates.add(cb.equal(root.get("relationGoodId"), 0L));
		            }
	            }

                //商品类型
                if (dto.getType()!=null && dto.getType()>0) {
                    predicates.add(cb.equal(root.get("type"), dto.getType()));
                }

                // where combines the predicates with AND, and the resulting restriction is
                // returned to Spring Data.
                return query.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
            }
        };
    }


    /**
     * 查询商品基础信息
     * @param goodId
     * @return
     */
    public GoodsVO getBaseInfo(String goodId) {
        // Only a string of digits passes, so blank, signed or spaced ids are rejected. A very long
        // digit string still reaches Long.parseLong and fails there with NumberFormatException.
        if(!StringUtils.isNumeric(goodId)){
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "商品ID有误");
        }
        // 商品
        GGoods good = goodsDao.findOne(Long.parseLong(goodId));
        if(good == null){
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "未找到相关的商品信息");
        }
        // 如果商品属于一个集团，则查询集团商品信息
        GGoods groupGood = null;
        // A positive relationGoodId links the good to a group good, which must exist. Its status,
        // sales times and, for shared stock, its quantities are added further down.
        if(good.getRelationGoodId()>0L) {
            groupGood = goodsDao.findOne(good.getRelationGoodId());
            // 集团商品不存在
            if(groupGood == null) {
                throw new ApiException(CodeEnums.SYS_BIZ_ERR.getCode(), "未找到相关的集团商品信息");
            }
        }

        GoodsVO vo = new GoodsVO();

        // 商品图片
        List<String> images = goodsImageDao.getGoodImagesByGoodId(good.getGoodId());
        List<String> videos = goodsImageDao.getGoodVideosByGoodId(good.getGoodId());
        BeanCopyUtils.copyProperties(good, vo);
        vo.setDetailImages(images);
        vo.setVideos(videos);
        // 商品库存
        GGoodsStock stock = goodStockDao.getSingleGoodById(good.getGoodId());
        if(stock == null){
            throw new ApiException(CodeEnums.SYSTEM_ERR.getCode(), "未找到相关的商品库存信息");
        }
        // 集团商品库存
        GGoodsStock groupStock = null;
        if(groupGood != null) {
            // A missing group stock row is tolerated further down, where each shared quantity
            // falls back to 0.
            groupStock = goodStockDao.getSingleGoodById(groupGood.getGoodId());
            if(stock == null) {
                throw new ApiException(CodeEnums.SYSTEM_ERR.getCode(), "未找到相关的集团商品库存信息");
            }
        }
        vo.setQty(stock.getTotalQty());

        //设置供应商名称
        if(good.getSupplierId()>0){
            SupplierVO supplierVO = supplierQueryService.getDetail(String.valueOf(good.getSupplierId()),true,null);
            vo.setSupplierName(supplierVO.getSupplierName());
        }

        //商品销售时间
        List<Long> saleTimes = Lists.newArrayList();
        // Stored sales times are numbers in yyyyMMddHHmmss form. Begin and then end are converted
        // to epoch milliseconds for the client.
        saleTimes.add(LDateUtils.convertStrToMillSec(String.valueOf(good.getGoodsSalesBeginTime()),"yyyyMMddHHmmss"));
        saleTimes.add(LDateUtils.convertStrToMillSec(String.valueOf(good.getGoodsSalesEndTime()),"yyyyMMddHHmmss"));
        vo.setGoodsSalesTimes(saleTimes);

        //商品展示时间
        List<Long> showTimes = Lists.newArrayListWithCapacity(2);
        // Show times are added only when both are set, so the list holds either two values or
        // none.
        if(good.getGoodsShowBeginTime()>0 && good.getGoodsShowEndTime()>0) {
            showTimes.add(LDateUtils.convertStrToMillSec(String.valueOf(good.getGoodsShowBeginTime()), "yyyyMMddHHmmss"));
            showTimes.add(LDateUtils.convertStrToMillSec(String.valueOf(good.getGoodsShowEndTime()), "yyyyMMddHHmmss"));
        }
        vo.setGoodsShowTimes(showTimes);

        //商品同步时间
        if(good.getSyncTime()>0){
            vo.setSyncTimeStr(LDateUtils.convertMillSecToStr(good.getSyncTime(), "yyyy-MM-dd HH:mm:ss"));
        }

        //设置商品绑定的标签
        if(StringUtils.isNotBlank(good.getGoodsTag())){
            // Tag ids from the comma list are resolved one by one in getTagListByIds.
            vo.setTagShowVOList(getTagListByIds(good.getGoodsTag()));
        }

        //设置可执行的售后类型
        if(StringUtils.isNotBlank(good.getAfterSaleType())) {
            // After-sale types come from a comma list, and non-numeric pieces are dropped: "1,,3"
            // gives [1, 3].
            List<Integer> afterSaleType = Arrays.asList(good.getAfterSaleType().split(",")).stream().filter(s -> StringUtils.isNumeric(s)).map(s -> Integer.parseInt(s)).collect(Collectors.toList());
            vo.setAfterSaleType(afterSaleType);
        }

        // These replace the earlier total-based qty, so qty ends up as the current quantity unless
        // shared group stock overrides it below.
        vo.setQty(stock.getCurrentQty());
        vo.setUsableQty(stock.getUsableQty());
        vo.setOrderQty(stock.getOrderQty());

        // 添加集团商品返回
        if(groupGood!=null) {
            // copyByGroup is set to 1 for every good linked to a group good, whatever its
            // groupStock value.
            vo.setGroupStock(good.getGroupStock());
            vo.setCopyByGroup(1);
            vo.setGroupStatus(groupGood.getStatus());
            List<Long> groupSaleTimes = Lists.newArrayList();
            groupSaleTimes.add(LDateUtils.convertStrToMillSec(String.valueOf(groupGood.getGoodsSalesBeginTime()),"yyyyMMddHHmmss"));
            groupSaleTimes.add(LDateUtils.convertStrToMillSec(String.valueOf(groupGood.getGoodsSalesEndTime()),"yyyyMMddHHmmss"));
            vo.setGroupSalesTimes(groupSaleTimes);
            // 共享库存
            if(GoodShareStockEnum.SHARE.getCode()==good.getGroupStock()) {
                // 共享库存显示集团库存
                vo.setQty(groupStock!=null?groupStock.getCurrentQty():0);
                vo.setUsableQty(groupStock!=null?groupStock.getUsableQty():0);
                vo.setOrderQty(groupStock!=null?groupStock.getOrderQty():0);
            }
        }
        return vo;
    }

    //根据Ids获取标签实体类列表
    private List<GoodTagVO> getTagListByIds(String ids){

        // Each comma piece is parsed with Long.valueOf, so a non-numeric piece throws
        // NumberFormatException. Tags that are missing or whose isEnable is not 1 are dropped.
        List<GoodTagVO> tagList = Lists.newArrayList();

        String[] tagIds = ids.split(",");
        for(String tagId : tagIds){
            GoodTagVO tag = goodsTagService.getTagById(Long.valueOf(tagId));
            if(tag != null && 1 == tag.getIsEnable()){
                tagList.add(tag);
            }
        }

        // Tags are sorted by GoodTagVO's natural ordering, which Collections.sort needs.
        Collections.sort(tagList);

        return tagList;
    }

    /**
     * 获取存储的html商品详情
     * @param goodId
     * @return
     */
    public String getOssDetailHtml(String goodId) {
        if(!StringUtils.isNumeric(goodId)){
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "商品ID有误");
        }
        // The DAO returns the stored detail file name. A blank name yields an empty string rather
        // than an error.
        String fileName = goodsDao.getDetailOssUrl(Long.parseLong(goodId));
        if(StringUtils.isNotBlank(fileName)) {
            try {
                return getHtmlString(fileName);
            }catch (IOException e) {
                log.warn("获取富文本详情信息失败，文件：{}", fileName, e);
                throw new ApiException(CodeEnums.SYSTEM_ERR.getCode(), "获取富文本详情信息失败");
            }catch (Exception e) {
                log.warn("获取富文本异常，文件:{}", fileName, e);
                throw new ApiException(CodeEnums.SYSTEM_ERR.getCode(), "获取富文本详情信息异常:" + e.getMessage());
            }
        }
        return "";
    }

    /**
     * 通过华为OBS存储获取富文本
     * @param fileName
     * @return
     * @throws IOException
     */
    private String getHtmlString(String fileName) throws IOException {
        // Delegates the read to HuaweiOBSClientUtil and passes its IOException to the caller.
        return HuaweiOBSClientUtil.getHtmlString(fileName);
    }


    /**
     * 获取提货信息
     * @param goodId
     * @return
     */
    public CommunityPickUpVO getPickUp(Long goodId){

        // The good must exist, but a missing pick-up row only logs a warning and returns null.
        GGoods good  = goodsDao.findOne(goodId);
        if(good == null){
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "未找到相关的商品信息");
        }
        // 规则
        GGoodsCommunityPickUp pickUP = goodsCommunityPickUpDao.getPickUpByGoodId(goodId);
        if(pickUP==null) {
            log.warn("商品:【{}】的提货信息为空", goodId);
            return null;
        }
        CommunityPickUpVO vo = new CommunityPickUpVO();
        BeanCopyUtils.copyProperties(pickUP, vo);
        // 设置指定日期参数
        if(pickUP.getType()== PickUpTypeEnum.CUSTOM.getCode()){
            String val = pickUP.getValue();
            String[] vals = val.replace("月","-").replace("日","-").split("-");
            if(vals.length==2) {
                vo.setMonth(vals[0]);
                vo.setDays(vals[1]);
            }
        }
        // 设置提货描述
        vo.setPickUpTypeDesc(PickUpTypeEnum.getMsgByCode(pickUP.getType()));
        return vo;
    }

    /**
     * 获取佣金信息
     * @param goodId
     * @param skuId
     * @return
     */
    public CommunityCommissionVO getCommission(Long goodId, Long skuId,boolean isthrowError){
        // A null goodId always throws. isthrowError only decides what happens when the good itself
        // is missing.
        if(goodId == null) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "商品ID不能为空哦～");
        }
        // A null skuId falls back to goodId, which selects the good-level commission row, as the
        // list and export request explicitly.
        if(skuId == null) {
            skuId = goodId;
        }
        GGoods good  = goodsDao.findOne(goodId);
        if(good == null){
            if(isthrowError) {
                throw new ApiException(CodeEnums.PARA_ERR.getCode(), "未找到相关的商品信息");
            }
            return null;
        }
        // A missing commission row returns null even when isthrowError is true.
        GGoodsCommunityCommission commission = goodsCommunityCommissionDao.getCommissionByIds(goodId,skuId);
        if(commission==null) {
            log.warn("商品【{}】,sku:【{}】的佣金信息为空", goodId, skuId);
            return null;
        }
        BigDecimal hundred = new BigDecimal(100);
        CommunityCommissionVO vo = new CommunityCommissionVO();
        vo.setId(commission.getId());
        vo.setGoodId(commission.getGoodId());
        vo.setSkuId(commission.getSkuId());
        vo.setCommissionType(commission.getType());
        vo.setRecommendType(commission.getRecommendType());
        vo.setOperatorType(commission.getOperatorType());
        vo.setStoreCmmType(commission.getStoreCmmType());
        vo.setVipType(commission.getVipType());
        vo.setParentType(commission.getParentType());
        //设置展示佣金，百分比类型乘以100
        if(commission.getType()==GoodCommissionType.MONEY.getCode()){
            vo.setJustCommissionStr(commission.getJustCommission()!=null? String.valueOf(commission.getJustCommission().setScale(2, BigDecimal.ROUND_DOWN)):"0.00");
        }else {
            vo.setJustCommissionStr(commission.getJustCommission()!=null? String.valueOf(commission.getJustCommission().multiply(hundred).setScale(2, BigDecimal.ROUND_DOWN)):"0.00");
        }
        if(commission.getRecommendType()==GoodCommissionType.MONEY.getCode()){
            vo.setRecommendCommissionStr(commission.getRecommendCommission()!=null? String.valueOf(commission.getRecommendCommission().setScale(2, BigDecimal.ROUND_DOWN)):"0.00");
        }else{
            vo.setRecommendCommissionStr(commission.getRecommendCommission()!=null? String.valueOf(commission.getRecommendCommission().multiply(hundred).setScale(2, BigDecimal.ROUND_DOWN)):"0.00");
        }

        if(commission.getOperatorType()==GoodCommissionType.MONEY.getCode()){
            vo.setOperatorCommissionStr(commission.getOperatorCommission()!=null? String.valueOf(commission.getOperatorCommission().setScale(2, BigDecimal.ROUND_DOWN)):"0.00");
        }else{
            vo.setOperatorCommissionStr(commission.getOperatorCommission()!=null? String.valueOf(commission.getOperatorCommission().multiply(hundred).setScale(2, BigDecimal.ROUND_DOWN)):"0.00");
        }

        if(commission.getStoreCmmType()==GoodCommissionType.MONEY.getCode()){
            vo.setStoreCommissionStr(commission.getStoreCommission()!=null? String.valueOf(commission.getStoreCommission().setScale(2, BigDecimal.ROUND_DOWN)):"0.00");
        }else{
            vo.setStoreCommissionStr(commission.getStoreCommission()!=null? String.valueOf(commission.getStoreCommission().multiply(hundred).setScale(2, BigDecimal.ROUND_DOWN)):"0.00");
        }

        if(commission.getVipType()==GoodCommissionType.MONEY.getCode()){
            vo.setVipCommissionStr(commission.getVipCommission()!=null? String.valueOf(commission.getVipCommission().setScale(2, BigDecimal.ROUND_DOWN)):"0.00");
        }else{
            vo.setVipCommissionStr(commission.getVipCommission()!=null? String.valueOf(commission.getVipCommission().multiply(hundred).setScale(2, BigDecimal.ROUND_DOWN)):"0.00");
        }

        if(commission.getParentType()==GoodCommissionType.MONEY.getCode()){
            vo.setParentCommissionStr(commission.getParentCommission()!=null? String.valueOf(commission.getParentCommission().setScale(2, BigDecimal.ROUND_DOWN)):"0.00");
        }else{
            vo.setParentCommissionStr(commission.getParentCommission()!=null? String.valueOf(commission.getParentCommission().multiply(hundred).setScale(2, BigDecimal.ROUND_DOWN)):"0.00");
        }


        return vo;
    }


    /**
     * 获取销售规则
     * @param goodId
     * @return
     */
    public CommunitySalesRulesVO getSalesRules(Long goodId){
        // The good must exist. Rules are applied in the order the DAO returns them, so when two
        // rules fill the same field, the later one wins.
        GGoods good  = goodsDao.findOne(goodId);
        if(good == null){
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "未找到相关的商品信息");
        }
        CommunitySalesRulesVO vo = new CommunitySalesRulesVO();
        vo.setGoodId(String.valueOf(good.getGoodId()));
        vo.setGoodCode(good.getGoodCode());
        // 规则
        List<GGoodsCommunitySalesRules> rules = goodsCommunitySalesRulesDao.getRuleByGoodId(goodId);
        // 根据type设置vo
        rules.stream().forEach(r->{
            // Rule types are dispatched by number. Type 1 fills cityValues, type 4 fills the
            // member groups and the isWhite flag, and type 5 fills cityValues or excludedAreas
            // depending on the good. Other types are ignored.
            switch ((int)r.getType()){
                case 1: vo.setCityValues(getProvinceCitys(r.getValue()));

                    break;
                case 4:
                    vo.setMemberValue(getMemberGroups(r.getValue()));
                    vo.setIsWhite(r.getIsWhite());
                    break;
                case 5:

                    //社区团购的快递到家商品
                    if(good.getType()== GoodTypeEnum.EXPRESS_HOME.getCode() && good.getGoodGroup() == BizTypeEnum.COMMUNITY.getCode()){
                        vo.setCityValues(getProvinceCitys(r.getValue()));
                    }
                    //其他商品设置为排除区域
                    else {
                        vo.setExcludedAreas(getProvinceCitys(r.getValue()));
                    }

                    break;
                default:
                    break;
            }
        });
        return vo;
    }

    /**
     * The whole province view is loaded on each call. Each id in the comma list is resolved as a
     * province entry, or else through getCitys as a city, so each id yields one entry. Non-numeric
     * pieces are skipped.
     */
    public List<IdLabelDTO> getProvinceCitys(String provinceStrs){

        List<IdLabelDTO> results = Lists.newArrayList();
        // 全国区域数据
        Map<Integer,SysProvinceView> viewMap = sysProvinceViewDao.findAll().stream().collect(Collectors.toMap(SysProvinceView::getId,s->s,(k1,k2)->k1));

        if(!viewMap.isEmpty()) {
            //过滤，判断省id是否存在
            List<Integer> provinceIdList = Arrays.asList(provinceStrs.split(",")).stream().filter(c -> StringUtils.isNumeric(c)).map(c->Integer.parseInt(c)).collect(Collectors.toList());
            // Unknown ids and cities (left to getCitys) are skipped. A top-level entry (parentId 0)
            // also brings all of its children.
            provinceIdList.stream().forEach(c -> {
                SysProvinceView view = viewMap.get(c);
                if(view==null || view.getParentId()!=0) return;
                // 返回父级
                IdLabelDTO idLabelDTO = new IdLabelDTO();
                idLabelDTO.setId(view.getId());
                idLabelDTO.setLabel(view.getLabel());
                idLabelDTO.setParentId(view.getParentId());
                results.add(idLabelDTO);
                // 返回全部子节点
                if(view.getParentId()==0 && view.getChildren()!=null && view.getChildren().size()>0) {
                    List<IdLabelDTO> childrens = view.getChildren().stream().map(child->{
                        IdLabelDTO childDto = new IdLabelDTO();
                        childDto.setId(child.getId());
                        childDto.setParentId(child.getParentId());
                        childDto.setLabel(child.getLabel());
                        return childDto;
                    }).collect(Collectors.toList());
                    results.addAll(childrens);
                }
            });
        }
        // getCitys receives the whole input string, not only the ids left unresolved, and its
        // matches are appended after the province entries.
        results.addAll(getCitys(provinceStrs));
        return results;
    }

    /**
     * Loads the whole city table on each call. Rows whose cityId equals their father value as text
     * are left out, and a duplicate id keeps the first row.
     */
    public List<IdLabelDTO> getCitys(String cityStrs){

        List<IdLabelDTO> results = Lists.newArrayList();
        // 全国市数据
        Map<Long,SysCity> viewMap = sysCityDao.findAll().stream().filter(c-> !String.valueOf(c.getCityId()).equals(c.getFather()))
                .collect(Collectors.toMap(SysCity::getCityId,s->s,(k1,k2)->k1));

        if(!viewMap.isEmpty()) {
            // Non-numeric pieces are dropped, and ids that do not match a loaded city are skipped.
            List<Long> cityIdList = Arrays.asList(cityStrs.split(",")).stream()
                    .filter(c -> StringUtils.isNumeric(c))
                    .map(c -> Long.parseLong(c))
                    .collect(Collectors.toList());
            cityIdList.stream().forEach(c -> {
                SysCity city = viewMap.get(c);
                if (city == null) {
                    return;
                }
                // 返回市
                IdLabelDTO idLabelDTO = new IdLabelDTO();
                // The city id is narrowed to int and father is parsed as an int, so every matched
                // city needs numeric father text.
                idLabelDTO.setId((int) city.getCityId());
                idLabelDTO.setLabel(city.getCity());
                idLabelDTO.setParentId(Integer.parseInt(city.getFather()));
                results.add(idLabelDTO);

            });
        }
        return results;
    }

    /**
     * 根据省市id列表获取区域id列表
     * @param cityValues
     * @return
     */
    public String getProvinceCityCodes(List<IdLabelDTO> cityValues) {
        // Null or empty input yields an empty string.
        if( cityValues==null ||cityValues.size()==0) {
            return "";
        }
        // 省
        Map<Integer,String> provinces = cityValues.stream().filter(c->c.getId()!=null).filter(c-> c.getParentId()==null||c.getParentId()==0)
                .collect(Collectors.toMap(IdLabelDTO::getId, c->String.valueOf(c.getId()),(k1,k2)->k1));
        // 不属于以上省的市id列表
        List<String> citys = cityValues.stream().filter(c->c.getId()!=null).filter(c-> c.getParentId()!=null&&c.getParentId()!=0)
                .filter(c-> !provinces.containsKey(c.getParentId()))
                .map(c->String.valueOf(c.getId())).distinct().collect(Collectors.toList());

        List<String> idStrs = Lists.newArrayList();
        idStrs.addAll(provinces.values());
        idStrs.addAll(citys);
        return idStrs.stream().collect(Collectors.joining(","));
    }

    public List<IdLabelDTO> getMemberGroups(String idStr) {
        // Non-numeric pieces are dropped before the lookup. Groups come back in the order
        // headGroupService returns them, and ids it does not find are simply absent.
        List<Long> ids = Arrays.asList(idStr.split(",")).stream().filter(id->StringUtils.isNumeric(id))
                .map(id->Long.parseLong(id)).collect(Collectors.toList());
        List<UserMemberHeadGroup> groups = headGroupService.getByIds(ids);
        return groups.size()>0 ? groups.stream().map(g->{
            IdLabelDTO idLabelDTO = new IdLabelDTO();
            // The id goes through its text form into Integer.parseInt, so an id beyond the int
            // range throws NumberFormatException. parentId is left unset.
            idLabelDTO.setId(Integer.parseInt(String.valueOf(g.getId())));
            idLabelDTO.setLabel(g.getName());
            return idLabelDTO;
        }).collect(Collectors.toList()) : Lists.newArrayListWithCapacity(0);
    }

    public List<GGoods> getGGoodsByIds(List<Long> goodIds){
        // Null or empty input returns an empty list without querying, so the DAO never receives an
        // empty id list.
        if(goodIds==null||goodIds.size()==0) {
            return Lists.newArrayListWithCapacity(0);
        }
        return goodsDao.getGoodsByIds(goodIds);
    }

    /**
     * 根据商品ID获取sku信息，包含库存、佣金和规格
     * @param goodId
     * @return
     */
    public List<GoodSpecVO> getSkus(String goodId, boolean isvalided){
        // The id is validated only when isvalided is false. With true, a blank or non-numeric id
        // still fails at Long.parseLong with NumberFormatException.
        if(!isvalided && (StringUtils.isBlank(goodId)||(!StringUtils.isNumeric(goodId)))) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "商品ID有误 ");
        }
        List<GGoodsSku> skus = goodsSkuDao.getAllSkusByGoodId(Long.parseLong(goodId));
        if(skus.size()==0){
            return Lists.newArrayListWithCapacity(0);
        }
        // 获取佣金信息
        List<Long> skuIds = skus.stream().map(GGoodsSku::getSkuId).collect(Collectors.toList());
        Map<Long, GGoodsCommunityCommission> commissionMap = goodsCommunityCommissionDao.getCommissions(skuIds)
                .stream().collect(Collectors.toMap(GGoodsCommunityCommission::getSkuId, c->c,(k1,k2)->k1));
        // 库存
        Map<Long,GGoodsStock> stockMap = goodStockDao.getStocksBySkus(skuIds).stream()
                .collect(Collectors.toMap(GGoodsStock::getSkuId, s->s,(k1,k2)->k1));
        // 规格数据
        Map<Long, GGoodsSpecJoin> specJoinMap = goodsSpecJoinDao.getListByGoodId(Long.parseLong(goodId)).stream()
                .collect(Collectors.toMap(GGoodsSpecJoin::getId, sj->sj,(k1,k2)->k1));

        // sku与佣金+规格拼接
        List<GoodSpecVO> vos = skus.stream().map(s->{
            GoodSpecVO vo = new GoodSpecVO();
            // Original, sale and cost prices are used without null checks and truncated to two
            // decimals. Weight may be null and then stays null.
            vo.setOriginalPrice(String.valueOf(s.getOriginalPrice().setScale(2, BigDecimal.ROUND_DOWN)));
            vo.setPrice(String.valueOf(s.getPrice().setScale(2, BigDecimal.ROUND_DOWN)));
            vo.setCostPrice(String.valueOf(s.getCostPrice().setScale(2, BigDecimal.ROUND_DOWN)));
            vo.setWeight(s.getWeight()!=null? String.valueOf(s.getWeight().setScale(2, BigDecimal.ROUND_DOWN)):null);
			// A SKU with no stock row keeps totalQty unset. Likewise, the commission fields stay
			// unset without a commission row.
			if(stockMap.containsKey(s.getSkuId())) {
				GGoodsStock stock = stockMap.get(s.getSkuId());
				vo.setTotalQty(stock.getTotalQty());
			}
            if(commissionMap.containsKey(s.getSkuId())) {
                GGoodsCommunityCommission commission = commissionMap.get(s.getSkuId());
                vo.setCommissionType(commission.getType());
                // Unlike getCommission, these values are not multiplied by 100 for percent types;
                // they are only truncated to two decimals.
                vo.setJustCommission(commission.getJustCommission()!=null? String.valueOf(commission.getJustCommission().setScale(2, BigDecimal.ROUND_DOWN)):null);
                vo.setRecommendCommission(commission.getRecommendCommission()!=null? String.valueOf(commission.getRecommendCommission().setScale(2, BigDecimal.ROUND_DOWN)):null);
            }
            // 规格
            if(StringUtils.isNotBlank(s.getSpecJoinId())) {
                List<GoodSpecExtendVO> extendVos = Lists.newArrayList();
                // specJoinId is a comma list of spec-join ids, and each piece is parsed, so a
                // non-numeric piece throws NumberFormatException. Ids without a loaded join row
                // are skipped: "7,9" with only 7 loaded gives one spec entry.
                List<Long> specJoinIds = Arrays.asList(s.getSpecJoinId().split(",")).stream().map(sj->Long.parseLong(sj)).collect(Collectors.toList());
                // 规格id
                if(specJoinIds.size()>0) {
                    // 组装规格VO
                    specJoinIds.stream().forEach(sj->{
                        if(specJoinMap.containsKey(sj)) {
                            GGoodsSpecJoin specJoin = specJoinMap.get(sj);
                            GoodSpecExtendVO specExtendVO = new GoodSpecExtendVO();
                            specExtendVO.setSpecTypeId(specJoin.getGoodSpecId());
                            specExtendVO.setName(specJoin.getGoodSpecName());
                            specExtendVO.setValue(specJoin.getGoodSpecValue());
                            extendVos.add(specExtendVO);
                        }
                    });
                }
                vo.setSpecExtends(extendVos);
            }
            return vo;
        }).collect(Collectors.toList());
        return vos;
    }

    public List<GoodSpecVO> getInitializedSkus(InitSpecExtendDTO dto) {

        return null;
    }

    /**
     * 根据商品ID列表获取供应商ID列表
     * @param goodIds
     * @return
     */
    public List<Long> getSupplierIdsByGoodIds(List<Long> goodIds) {
        // Null or empty input returns an empty list without querying; otherwise the DAO's supplier
        // ids are returned as they come.
        if(goodIds==null||goodIds.size()==0) {
            return Lists.newArrayListWithCapacity(0);
        }
        return goodsDao.getSupplierIdsByGoodIds(goodIds);
    }

    /**
     * 根据商品ID列表获取商品信息
     * @param goodIds
     * @return key为商品ID，value为商品；无数据时返回null
     */
    public Map<Long, GGoods> getSupplierIdsByGoodIds2(List<Long> goodIds) {
        // Returns the goods themselves keyed by goodId. It returns null rather than an empty map
        // for null or empty input and when nothing is found, so callers must check for null. A
        // repeated goodId keeps the last good.
        if(goodIds==null||goodIds.size()==0) {
            return null;
        }
        List<GGoods> goods = goodsDao.getGoodsByIds(goodIds);
        if(goods==null || goods.isEmpty()) {
            return null;
        }
        Map<Long, GGoods> goodIdMap=new HashMap<>();
        for(GGoods good:goods) {
            goodIdMap.put(good.getGoodId(), good);
        }
        return goodIdMap;
    }

}
