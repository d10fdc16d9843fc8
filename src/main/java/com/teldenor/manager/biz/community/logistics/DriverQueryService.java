/*
 * Answers driver and delivery-team queries for a logistics back office and imports driver-to-team
 * assignments in bulk. Paged and full driver lists are built with JPA Specifications over
 * DriverDao and then enriched with team heads, member nicknames and store room names. Export,
 * free-team search, config driver lists and the missing-driver check run native SQL through the
 * EntityManager over the head, driver, team-link, order and good-record tables. Store rooms are
 * chosen the same way in several methods: a store room id in the request wins, otherwise the
 * caller's store rooms are looked up. The service keeps no state between calls; everything lives
 * in the request DTOs and the database.
 */
package com.teldenor.manager.biz.community.logistics;

import cn.hutool.core.date.DateUtil;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.teldenor.common.biz.enumerate.manager.UserTypeEnums;
import com.teldenor.common.biz.enumerate.members.HeadStatusEnums;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.feginclient.sys.param.SysParameterFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.DriverPagerQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.FreeTeamPagerQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.GeneratConfigInfoDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.DriverSimpleVO;
import com.teldenor.common.biz.pojo.response.manager.logistics.DriverTeamVO;
import com.teldenor.common.biz.pojo.response.manager.logistics.DriverVO;
import com.teldenor.common.biz.pojo.response.manager.logistics.FreeTeamVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberBaseVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberHeadVO;
import com.teldenor.common.biz.pojo.response.sysparameter.AdcodeEntity;
import com.teldenor.common.biz.utils.IdGenUtil;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.common.currency.utils.DateUtils;
import com.teldenor.manager.biz.community.members.HeadQueryService;
import com.teldenor.manager.biz.community.members.MemberBatchQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.common.WebUtil;
import com.teldenor.manager.persistence.logistics.dao.DriverDao;
import com.teldenor.manager.persistence.logistics.dao.DriverTeamDao;
import com.teldenor.manager.persistence.logistics.po.LLogisticsDriver;
import com.teldenor.manager.persistence.logistics.po.LLogisticsDriverTeam;
import com.teldenor.manager.persistence.logistics.po.LLogisticsStoreRoom;
import com.teldenor.manager.persistence.member.po.UserMemberHead;

import java.math.BigInteger;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.poi.util.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service
public class DriverQueryService {

    /**
     * Repository for driver rows; Specification queries, lookups by store room or user id, and
     * batch saves in the import.
     */
    @Autowired
    private DriverDao driverDao;
    /**
     * Repository for driver-to-team link rows, each pairing a driver id with a team id (a head's
     * member id) and a sort order.
     */
    @Autowired
    private DriverTeamDao driverTeamDao;

    /**
     * Resolves which store rooms a user may see; used when a request carries no store room id.
     */
    @Autowired
    StoreRoomUserQueryService storeRoomUserQueryService;

    @Autowired
    StoreRoomQueryService storeRoomQueryService;

    /**
     * Used for every native SQL query in this class: export, free-team search, config driver list
     * and the missing-driver check.
     */
    @PersistenceContext
    private EntityManager em;

    /**
     * Batch nickname lookup keyed by driver user id, used by the paged and full lists.
     */
    @Autowired
    private MemberBatchQueryService memberBatchQueryService;

    /**
     * Loads team heads (UserMemberHead) by member id, used by the import check, getTeamInfos and
     * the missing-driver check.
     */
    @Autowired
    HeadQueryService headQueryService;

    /**
     * Remote parameter service, called only by list to turn an area code into province and city
     * codes.
     */
    @Autowired
    private SysParameterFeignClient sysParameterFeignClient;

    /**
     * Returns null when no driver has the id; otherwise the entity's matching properties are
     * copied into a new DriverVO.
     */
    public DriverVO get(Long id) {

        LLogisticsDriver driver = driverDao.findOne(id);
        if(driver == null)
            return null;
        DriverVO driverVO = new DriverVO();
        BeanCopyUtils.copyProperties(driver,driverVO);
        return driverVO;
    }

    /**
     * Builds one page of drivers: filters run in a Specification, then the page's drivers get
     * their team list and the member nickname of their user id. currentPage is 1-based; totals
     * come from the repository page.
     */
    public PageModel<DriverVO> list(DriverPagerQueryDTO pagerQueryDTO) {
        Sort sort = null;
        // Only the exact string "desc" sorts descending; any other value sorts ascending.
        Sort.Direction sortDir = pagerQueryDTO.getSortType().equals("desc")?Sort.Direction.DESC:Sort.Direction.ASC;
        if(pagerQueryDTO.isDefaultSortName())
            pagerQueryDTO.setSortName("driverId");
        sort = new Sort(sortDir, pagerQueryDTO.getSortName());

        // Filled before the query runs because the Specification lambda below only reads it; it
        // stays empty when the small-area name is blank.
        List<Long> driverIds = new ArrayList<Long>();
        if(!StringUtils.isEmpty(pagerQueryDTO.getSamllAreaName())){
            // The small area name is wrapped in % for a contains match. The matching drivers' ids
            // feed the driverId IN condition below; no match lists no driver.
            List<LLogisticsDriverTeam> driverTeamList = driverTeamDao.getDriverTeamListByTeamSmallArea("%"+pagerQueryDTO.getSamllAreaName()+"%");
            if(driverTeamList != null && !driverTeamList.isEmpty()){
                for(LLogisticsDriverTeam driverTeam:driverTeamList){
                    driverIds.add(driverTeam.getDriverId());
                }
            }
        }

        // Spring Data invokes this lambda when it builds the query and may invoke it again for the
        // count query, so the side effects inside it can repeat.
        Page<LLogisticsDriver> pagerData = driverDao.findAll((Root<LLogisticsDriver> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();

            // Only rows whose isDeleteTime is 0 are listed, and always within the request's store.
            predicates.add(criteriaBuilder.equal(root.get("isDeleteTime"), 0));
            predicates.add(criteriaBuilder.equal(root.get("storeId"), pagerQueryDTO.getStoreId()));

            //优先使用前端传入的分仓
            if(pagerQueryDTO.getStoreRoomId() != null){
                predicates.add(criteriaBuilder.equal(root.get("storeRoomId"), pagerQueryDTO.getStoreRoomId()));
            }else{
                // When this returns null no store room restriction is added and every store room
                // of the store is listed.
                List<Long> storeRoomIds = storeRoomUserQueryService.getStoreRoomIdsByUserId(pagerQueryDTO.getAppId(),pagerQueryDTO.getUserId());
                if(storeRoomIds != null){
                    CriteriaBuilder.In<Long> in = criteriaBuilder.in(root.get("storeRoomId"));
                    for(Long sid:storeRoomIds){
                        in.value(sid);
                    }
                    predicates.add(in);
                }

            }

            if(!StringUtils.isEmpty(pagerQueryDTO.getSamllAreaName())){
                CriteriaBuilder.In<Long> in = criteriaBuilder.in(root.get("driverId"));
                for(Long did:driverIds){
                    in.value(did);
                }
                // criteriaBuilder.disjunction() is an OR of no terms, so it matches no row; the IN
                // list is used only when ids were found.
                predicates.add(driverIds.isEmpty() ? criteriaBuilder.disjunction() : in);
            }

            // StringUtils.isEmpty(Object) only tests null or empty string, so any non-null area
            // value enables this branch.
            if (!StringUtils.isEmpty(pagerQueryDTO.getStoreRoomArea())) {
                GetByIdDTO dto = new GetByIdDTO();
                dto.setId(pagerQueryDTO.getStoreRoomArea());
                // The remote lookup writes province and city codes into the DTO, and the two
                // checks below then read them, so this block must stay before them. A failed
                // result only skips that step; the driverArea equality is still added.
                JsonResult<AdcodeEntity> result = sysParameterFeignClient.getAdcodeDetail(dto);
                if(result.isSuccess()) {
                    if (!StringUtils.isEmpty(result.getData().getProvinceCode())) {
                        pagerQueryDTO.setStoreRoomProvince(result.getData().getProvinceCode().longValue());
                    }
                    if (!StringUtils.isEmpty(result.getData().getCityCode())) {
                        pagerQueryDTO.setStoreRoomCity(result.getData().getCityCode().longValue());
                    }
                }
                predicates.add(criteriaBuilder.equal(root.get("driverArea"), pagerQueryDTO.getStoreRoomArea()));
            }
            // For numeric fields isEmpty is only a null check; a city code of 0 would still be
            // filtered on.
            if (!StringUtils.isEmpty(pagerQueryDTO.getStoreRoomCity())) {
                predicates.add(criteriaBuilder.equal(root.get("driverCity"), pagerQueryDTO.getStoreRoomCity()));
            }

            if (!StringUtils.isEmpty(pagerQueryDTO.getStoreRoomProvince())) {
                predicates.add(criteriaBuilder.equal(root.get("driverProvince"), pagerQueryDTO.getStoreRoomProvince()));
            }

            if (!StringUtils.isEmpty(pagerQueryDTO.getDriverMoblie())) {
                predicates.add(criteriaBuilder.equal(root.get("driverMobile"), pagerQueryDTO.getDriverMoblie()));
            }

            // Name is a contains match: "Li" becomes "%Li%" and matches any driver name with Li
            // inside.
            if (!StringUtils.isEmpty(pagerQueryDTO.getDriverName())) {
                predicates.add(criteriaBuilder.like(root.get("driverName"),"%"+pagerQueryDTO.getDriverName()+"%"));
            }

            // All predicates are passed together to where(), which combines them with AND.
            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
        },new PageRequest(pagerQueryDTO.getCurrentPage()-1,pagerQueryDTO.getPageSize(),sort));

        List<DriverVO> dataList = null;
        if(pagerData.getContent() == null || pagerData.getContent().isEmpty()){
            dataList = new ArrayList<DriverVO>();
        }else {
            List<Long> tempDriverIds = new ArrayList<Long>();
            List<String> driverUserIds = new ArrayList<>();
            for(LLogisticsDriver driver:pagerData.getContent()){
                tempDriverIds.add(driver.getDriverId());
                if(!StringUtils.isEmpty(driver.getDriverUserId())){
                    driverUserIds.add(driver.getDriverUserId());
                }
            }
            // Adds the id "1" when no driver on the page has a user id, which keeps the list
            // passed to getBase non-empty.
            if(driverUserIds.isEmpty()){
                driverUserIds.add("1");
            }
            // Both team helpers return null when there are no links or no heads; the check inside
            // the transform below handles that case.
            Map<String, UserMemberBaseVO> memberInfoVOMap = memberBatchQueryService.getBase(driverUserIds);
            //tempDriverIds,teamId
            Multimap<Long,String> driverId2TeamIds = getTeamIdsByDriverId(tempDriverIds);
            //tempDriverIds,teamName
            Multimap<Long, DriverTeamVO> driverId2TeamListMap = getTeamInfos(driverId2TeamIds);

            // Guava's Lists.transform returns a lazy view: the function runs on each element read,
            // so every read builds a fresh DriverVO.
            dataList = Lists.transform(pagerData.getContent(),s->{

                DriverVO vo = new DriverVO();
                BeanCopyUtils.copyProperties(s,vo);
                if(driverId2TeamListMap != null) {
                    // Multimap.get never returns null, so a driver with no teams gets an empty
                    // list here.
                    vo.setDriverTeamList(new ArrayList<DriverTeamVO>(driverId2TeamListMap.get(vo.getDriverId())));
                }

                if(!StringUtils.isEmpty(vo.getDriverUserId())){
                    UserMemberBaseVO mi = memberInfoVOMap.get(vo.getDriverUserId());
                    if(mi != null){
                        vo.setDriverUserName(mi.getNickName());
                    }
                }
                return vo;
            } );
        }

        PageModel<DriverVO> pagerResult = new PageModel<>();
        pagerResult.setList(dataList);
        pagerResult.setCurrentPage(pagerQueryDTO.getCurrentPage());
        pagerResult.setPageSize(pagerQueryDTO.getPageSize());
        pagerResult.setTotalCount((int)pagerData.getTotalElements());

        // Rounds up: 25 rows with page size 10 give 25/10 = 2, remainder 5 > 0, so 3 pages.
        int totalPage = pagerResult.getTotalCount()/pagerResult.getPageSize();
        if(pagerResult.getTotalCount()%pagerResult.getPageSize()>0){
            totalPage ++;
        }
        pagerResult.setTotalPage(totalPage);

        return pagerResult;
    }

    /**
     * Same filters as list but unpaged, and without the area-code lookup, so province and city
     * filter only when the caller sets them. Each row also gets its store room name, formatted
     * create time, status label and joined team areas.
     */
    public List<DriverVO> AllList(DriverPagerQueryDTO pagerQueryDTO) {
        Sort sort = null;
        Sort.Direction sortDir = pagerQueryDTO.getSortType().equals("desc")?Sort.Direction.DESC:Sort.Direction.ASC;
        if(pagerQueryDTO.isDefaultSortName())
            pagerQueryDTO.setSortName("driverId");
        sort = new Sort(sortDir, pagerQueryDTO.getSortName());

        List<Long> driverIds = new ArrayList<Long>();
        if(!StringUtils.isEmpty(pagerQueryDTO.getSamllAreaName())){
            List<LLogisticsDriverTeam> driverTeamList = driverTeamDao.getDriverTeamListByTeamSmallArea("%"+pagerQueryDTO.getSamllAreaName()+"%");
            if(driverTeamList != null && !driverTeamList.isEmpty()){
                for(LLogisticsDriverTeam driverTeam:driverTeamList){
                    driverIds.add(driverTeam.getDriverId());
                }
            }
        }

        List<LLogisticsDriver> drivers = driverDao.findAll((Root<LLogisticsDriver> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();

            predicates.add(criteriaBuilder.equal(root.get("isDeleteTime"), 0));
            predicates.add(criteriaBuilder.equal(root.get("storeId"), pagerQueryDTO.getStoreId()));

            //优先使用前端传入的分仓
            if(pagerQueryDTO.getStoreRoomId() != null){
                predicates.add(criteriaBuilder.equal(root.get("storeRoomId"), pagerQueryDTO.getStoreRoomId()));
            }else{
                List<Long> storeRoomIds = storeRoomUserQueryService.getStoreRoomIdsByUserId(pagerQueryDTO.getAppId(),pagerQueryDTO.getUserId());
                if(storeRoomIds != null){
                    CriteriaBuilder.In<Long> in = criteriaBuilder.in(root.get("storeRoomId"));
                    for(Long sid:storeRoomIds){
                        in.value(sid);
                    }
                    predicates.add(in);
                }
            }

            if(!StringUtils.isEmpty(pagerQueryDTO.getSamllAreaName())){
                CriteriaBuilder.In<Long> in = criteriaBuilder.in(root.get("driverId"));
                for(Long sid:driverIds){
                    in.value(sid);
                }
                predicates.add(driverIds.isEmpty() ? criteriaBuilder.disjunction() : in);
            }

            if (!StringUtils.isEmpty(pagerQueryDTO.getStoreRoomArea())) {
                predicates.add(criteriaBuilder.equal(root.get("driverArea"), pagerQueryDTO.getStoreRoomArea()));
            }
            if (!StringUtils.isEmpty(pagerQueryDTO.getStoreRoomCity())) {
                predicates.add(criteriaBuilder.equal(root.get("driverCity"), pagerQueryDTO.getStoreRoomCity()));
            }

            if (!StringUtils.isEmpty(pagerQueryDTO.getStoreRoomProvince())) {
                predicates.add(criteriaBuilder.equal(root.get("driverProvince"), pagerQueryDTO.getStoreRoomProvince()));
            }

            if (!StringUtils.isEmpty(pagerQueryDTO.getDriverMoblie())) {
                predicates.add(criteriaBuilder.equal(root.get("driverMobile"), pagerQueryDTO.getDriverMoblie()));
            }

            if (!StringUtils.isEmpty(pagerQueryDTO.getDriverName())) {
                predicates.add(criteriaBuilder.like(root.get("driverName"),"%"+pagerQueryDTO.getDriverName()+"%"));
            }

            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
        },sort);

        List<DriverVO> dataList = null;
        if(drivers == null || drivers.isEmpty()){
            dataList = new ArrayList<DriverVO>();
        }else {
            List<Long> tempDriverIds = new ArrayList<Long>();
            List<String> driverUserIds = new ArrayList<>();
            // One store room id is collected per driver, duplicates included, for a single batch
            // store room lookup.
            List<Long> storeRoomIds = new ArrayList<>();
            for(LLogisticsDriver driver:drivers){
                tempDriverIds.add(driver.getDriverId());
                if(!StringUtils.isEmpty(driver.getDriverUserId())){
                    driverUserIds.add(driver.getDriverUserId());
                }
                storeRoomIds.add(driver.getStoreRoomId());
            }
            if(driverUserIds.isEmpty()){
                driverUserIds.add("1");
            }
            Map<String, UserMemberBaseVO> memberInfoVOMap = memberBatchQueryService.getBase(driverUserIds);
            //tempDriverIds,teamId
            Multimap<Long,String> driverId2TeamIds = getTeamIdsByDriverId(tempDriverIds);
            //tempDriverIds,teamName
            Multimap<Long, DriverTeamVO> driverId2TeamListMap = getTeamInfos(driverId2TeamIds);
            // storeRoomId,storeRoom
            Map<Long, LLogisticsStoreRoom> storeRoomMap = storeRoomQueryService.getStoreRoomListByStoreRoomIds(storeRoomIds);
            dataList = Lists.transform(drivers,s->{

                DriverVO vo = new DriverVO();
                BeanCopyUtils.copyProperties(s,vo);
                if(driverId2TeamListMap != null) {
                    vo.setDriverTeamList(new ArrayList<DriverTeamVO>(driverId2TeamListMap.get(vo.getDriverId())));
                }

                if(!StringUtils.isEmpty(vo.getDriverUserId())){
                    UserMemberBaseVO mi = memberInfoVOMap.get(vo.getDriverUserId());
                    if(mi != null){
                        vo.setDriverUserName(mi.getNickName());
                    }
                }
                // 仓库名字
                LLogisticsStoreRoom storeRoom = storeRoomMap == null ? null : storeRoomMap.get(vo.getStoreRoomId());
                if(storeRoom!=null){
                    vo.setStoreRoomName(storeRoom.getStoreRoomName());
                }
                StringBuilder sb = null;
                // createTime holds epoch milliseconds, so Hutool's DateUtil.date wraps it and the
                // pattern yields text like "yyyy-MM-dd HH:mm:ss".
                vo.setCreateTimeString(DateUtil.format(DateUtil.date(vo.getCreateTime()),"yyyy-MM-dd HH:mm:ss"));
                // 状态启用或者禁用
                if(vo.getDriverStatus()!=null && vo.getDriverStatus()!=0){
                    vo.setDriverStatusName("启用");
                }else{
                    vo.setDriverStatusName("禁用");
                }
                // 区域列表
                if(vo.getDriverTeamList()!=null && !vo.getDriverTeamList().isEmpty()){
                    sb = new StringBuilder();
                    for(DriverTeamVO tv:vo.getDriverTeamList()){
                        // The separator goes before every team except the first, matched by
                        // reference, so areas A, B and C become "A、B、C".
                        if(tv != vo.getDriverTeamList().get(0)) sb.append("、");
                        sb.append(tv.getSamllArea());
                    }
                    vo.setDriverTeamAreaList(sb.toString());
                }
                return vo;
            } );
        }

        return dataList;
    }

    /**
     * 导出配送组列表
     */
    public List<DriverTeam> exportTeamList(DriverPagerQueryDTO pagerQueryDTO) {
        // Exports every head served by the chosen store room, with its assigned driver if any,
        // plus the number of goods still waiting in that room.
        List<DriverTeam> driverTeams;
        // The store room id is required because both native queries bind it.
        if(pagerQueryDTO.getStoreRoomId() == null){
            throw new ApiException(-2,"请选择仓库");
        }

        StringBuilder sb = new StringBuilder();

        sb.append("select u_user_member_head.member_id,u_user_member_head.mobile,u_user_member_head.real_name,u_user_member_head.city,u_user_member_head.district,u_user_member_head.address,l_logistics_driver_team.sort,l_logistics_driver.driver_name,l_logistics_driver.driver_mobile,l_logistics_driver.driver_no,u_user_member_head.head_num from u_user_member_head ");
        // LEFT JOINs keep heads with no driver link; their driver and sort columns come back null
        // and end up as empty strings.
        sb.append(" LEFT JOIN  l_logistics_driver_team on u_user_member_head.member_id = l_logistics_driver_team.team_id ");
        sb.append(" LEFT JOIN l_logistics_driver on l_logistics_driver_team.driver_id = l_logistics_driver.driver_id ");
        sb.append(" where  ");
        // A head qualifies when its adcode is one of the areas mapped to a store room with both
        // the given store id and the given store room id.
        sb.append(" u_user_member_head.adcode in(select area_id from l_logistics_store_room_area where store_room_id in( ");;
        sb.append(" select store_room_id from l_logistics_store_room ");
        sb.append(" where l_logistics_store_room.store_id = :storeId ");
        sb.append(" and l_logistics_store_room.store_room_id = :storeRoomId ");
        sb.append(" )) ");
        // Status codes are appended straight into the SQL as literals, so only NORMAL and STOP
        // heads are exported.
        sb.append(" and u_user_member_head.status in (");
        sb.append(HeadStatusEnums.NORMAL.getCode());
        sb.append(",");
        sb.append(HeadStatusEnums.STOP.getCode());
        sb.append(")");

        Query listQuery = em.createNativeQuery(sb.toString());
        listQuery.setParameter("storeId",pagerQueryDTO.getStoreId());
        listQuery.setParameter("storeRoomId",pagerQueryDTO.getStoreRoomId());

        // Each row's array follows the select list: 0 member id, 1 mobile, 2 real name, 3 city, 4
        // district, 5 address, 6 sort, 7-9 driver name, mobile and number, 10 head number.
        List<Object[]> listResult = listQuery.getResultList();
        driverTeams = new ArrayList<DriverTeam>();
        DriverTeam driverTeam = null;
        // Keyed by team id so the second query's sums can be attached to the exported rows.
        Map<String,DriverTeam> driverTeamMap = new HashMap<String, DriverTeam>();
        for(Object[] item:listResult){
            driverTeam = new DriverTeam();

            driverTeam.setStoreRoomId(pagerQueryDTO.getStoreRoomId().toString());

            // member_id is read without a null check, unlike the columns after it.
            driverTeam.setTeamId(item[0].toString());
            if(item[1] == null){
                driverTeam.setTeamMobile("");
            }else {
                driverTeam.setTeamMobile(item[1].toString());
            }
            if(item[2] == null){
                driverTeam.setTeamName("");
            }else {
                driverTeam.setTeamName(item[2].toString());
            }
            if(item[3] == null){
                driverTeam.setCityName("");
            }else {
                driverTeam.setCityName(item[3].toString());
            }
            if(item[4] == null){
                driverTeam.setAreaName("");
            }else {
                driverTeam.setAreaName(item[4].toString());
            }
            if(item[5] == null){
                driverTeam.setAddress("");
            }else {
                driverTeam.setAddress(item[5].toString());
            }
            if(item[6] == null){
                driverTeam.setTeamSort("");
            }else {
                driverTeam.setTeamSort(item[6].toString());
            }
            if(item[7] == null){
                driverTeam.setDriverName("");
            }else {
                driverTeam.setDriverName(item[7].toString());
            }
            if(item[8] == null){
                driverTeam.setDriverMobile("");
            }else {
                driverTeam.setDriverMobile(item[8].toString());
            }
            if(item[9] == null){
                driverTeam.setDriverNo("");
            }else {
                driverTeam.setDriverNo(item[9].toString());
            }
            if(item[10] == null){
                driverTeam.setTeamNo("");
            }else {
                driverTeam.setTeamNo(item[10].toString());
            }
            // Starts at 0, so teams with no matching records in the second query export a count of
            // 0.
            driverTeam.setTeamGoodCount(0);

            driverTeams.add(driverTeam);

            driverTeamMap.put(driverTeam.getTeamId(),driverTeam);
        }

        sb = new StringBuilder();
        // Sums good_buy_num per order team over records whose generate_status is 0, limited to the
        // same store and store room.
        sb.append("select l_logistics_order.team_id,SUM(l_logistics_good_record.good_buy_num) as good_total from l_logistics_order ");
        sb.append(" INNER JOIN l_logistics_good_record on l_logistics_order.order_id = l_logistics_good_record.order_id ");
        sb.append(" where l_logistics_good_record.generate_status = 0 and store_id = :storeId and store_room_id = :storeRoomId ");
        sb.append("  GROUP BY l_logistics_order.team_id  ");

        listQuery = em.createNativeQuery(sb.toString());
        listQuery.setParameter("storeId",pagerQueryDTO.getStoreId());
        listQuery.setParameter("storeRoomId",pagerQueryDTO.getStoreRoomId());

        listResult = listQuery.getResultList();
        for(Object[] item:listResult){
            // Sum rows for teams not in the export are ignored; the sum is parsed from its string
            // form into an Integer.
            driverTeam = driverTeamMap.get(item[0].toString());
            if(driverTeam != null){
                driverTeam.setTeamGoodCount(Integer.valueOf(item[1].toString()));
            }
        }

        return driverTeams;
    }

    /**
     * 批量导入配送组
     */
    @Transactional
    public int importDataList(List<DriverTeam> driverTeamList, Long storeId, String operatorId) {

        // Replaces the driver assignments of one store room: the first row's storeRoomId is used
        // for the whole list, drivers are matched by driver number and links by team id, and links
        // not named in the list are deleted.
        if(driverTeamList == null || driverTeamList.isEmpty()){
            throw new ApiException(-2,"导入数据源为空");
        }
        if(StringUtils.isEmpty(driverTeamList.get(0).getStoreRoomId())){
            throw new ApiException(-3,"导入数据源格式有误");
        }

        // With ^ and $ anchors find() needs the whole sort string to be digits: "12" passes, "1a"
        // and "" fail.
        Pattern numberPattern = Pattern.compile("^[0-9]+$");
        List<String> teamIds = new ArrayList<String>();
        for(DriverTeam dt:driverTeamList){
            // Any row missing name, number or mobile aborts the whole import before anything is
            // written.
            if(StringUtils.isEmpty(dt.getDriverName()) || StringUtils.isEmpty(dt.getDriverNo()) || StringUtils.isEmpty(dt.getDriverMobile())){
                throw new ApiException(-3,"配送员姓名、配送员电话、司机编号不能为空");
            }
            if(!numberPattern.matcher(dt.getTeamSort()).find()){
                throw new ApiException(-3,"配送顺序必须是数字");
            }
            teamIds.add(dt.getTeamId());
        }
        // Every team id must exist as a head. The size check lets the usual case skip the removal
        // loop.
        List<UserMemberHead> userMemberHeads = headQueryService.getHeadList(teamIds);
        if(userMemberHeads.size() != teamIds.size()){
            // Found ids are removed one occurrence at a time with List.remove(Object); whatever
            // remains is reported as not existing.
            for(UserMemberHead head:userMemberHeads){
                if(teamIds.contains(head.getMemberId())){
                    teamIds.remove(head.getMemberId());
                }
            }
            if(!teamIds.isEmpty()){
                throw new ApiException(-3,"记录["+ StringUtil.join(teamIds.toArray(new String[0]),",")+"]不存在");
            }
        }

        // Existing drivers and their links are loaded only for this store room, so a team linked
        // to a driver elsewhere is not found and gets a new link.
        List<LLogisticsDriver> drivers = driverDao.getDriverListByStoreRoomId(Long.valueOf(driverTeamList.get(0).getStoreRoomId()));
        List<Long> loadDriverIds = new ArrayList<Long>();
        List<LLogisticsDriverTeam> driverTeams = null;
        if(drivers != null && drivers.size()>0) {
            for (LLogisticsDriver driver : drivers) {
                loadDriverIds.add(driver.getDriverId());
            }
            driverTeams = driverTeamDao.getDriverTeamListByDriverIds(loadDriverIds);
        }

        Map<String,LLogisticsDriver> driverMap = new HashMap<String, LLogisticsDriver>();
        Map<String,LLogisticsDriverTeam> driverTeamMap = new HashMap<String, LLogisticsDriverTeam>();
        // Starts with every team id currently linked in this store room; each imported row removes
        // its own id, and what remains is deleted.
        List<String> deleteTeamIds = new ArrayList<String>();

        if(drivers != null && !drivers.isEmpty()){
            for(LLogisticsDriver driver:drivers){
                // Keyed by driver number, so rows sharing a number map to one driver and later
                // rows overwrite its name and mobile.
                driverMap.put(driver.getDriverNo(),driver);
            }
        }else{
            drivers = new ArrayList<LLogisticsDriver>();
        }
        if(driverTeams != null && !driverTeams.isEmpty()){
            for(LLogisticsDriverTeam team:driverTeams){
                driverTeamMap.put(team.getTeamId(),team);
                deleteTeamIds.add(team.getTeamId());
            }
        }else{
            driverTeams = new ArrayList<LLogisticsDriverTeam>();
        }
        LLogisticsDriver driver = null;
        LLogisticsDriverTeam driverTeam = null;
        for(DriverTeam dt:driverTeamList){
            driver = driverMap.get(dt.getDriverNo());
            driverTeam = driverTeamMap.get(dt.getTeamId());

            // New drivers get a random id, status 1, create user "-1", zero delete and update
            // times, and the first row's store room.
            if(driver == null){
                driver = new LLogisticsDriver();

                driver.setDriverId(IdGenUtil.idGenUtil.getRandomId());
                driver.setDriverName(dt.getDriverName());
                driver.setDriverNo(dt.getDriverNo());
                driver.setDriverMobile(dt.getDriverMobile());
                driver.setDriverStatus(1);
                driver.setStoreId(storeId);
                driver.setStoreRoomId(Long.valueOf(driverTeamList.get(0).getStoreRoomId()));
                driver.setCreateUserId("-1");
                driver.setCreateTime(System.currentTimeMillis());
                driver.setOperatorUserId(operatorId);
                driver.setIsDeleteTime(0l);
                driver.setUpdateTime(0l);
                drivers.add(driver);
                // Registering the new driver lets later rows with the same number reuse it instead
                // of creating another.
                driverMap.put(dt.getDriverNo(),driver);
            }else{
                driver.setDriverName(dt.getDriverName());
                driver.setDriverMobile(dt.getDriverMobile());
                driver.setOperatorUserId(operatorId);
            }

            // Existing links are moved to this row's driver and re-sorted; new links are appended
            // to the save list.
            if(driverTeam == null){
                driverTeam = new LLogisticsDriverTeam();
                driverTeam.setDriverId(driver.getDriverId());
                driverTeam.setTeamId(dt.getTeamId());
                driverTeam.setOperatorUserId(operatorId);
                driverTeam.setSort(Integer.valueOf(dt.getTeamSort()));
                driverTeams.add(driverTeam);
            }else{
                driverTeam.setOperatorUserId(operatorId);
                driverTeam.setDriverId(driver.getDriverId());
                driverTeam.setSort(Integer.valueOf(dt.getTeamSort()));
            }
            deleteTeamIds.remove(dt.getTeamId());
        }
        // Links are deleted before the saves so the save below writes only rows that remain.
        if(deleteTeamIds.size() > 0) {
            driverTeamDao.deleteDriverTeams(deleteTeamIds);
        }

        // Drivers are saved and flushed before the links, so the new driver rows are written
        // first; with @Transactional a failure in either step rolls back the deletions too.
        driverDao.save(drivers);
        driverDao.flush();
        driverTeamDao.save(driverTeams);
        driverTeamDao.flush();

        // Returns the number of input rows, not the number of rows written.
        return driverTeamList.size();
    }

    /**
     * 可用团长列表
     */
    public PageModel<FreeTeamVO> freeTeamList(FreeTeamPagerQueryDTO freeTeamPagerQueryDTO) {

        // Builds one page of non-virtual heads in NORMAL or STOP status that serve the resolved
        // store rooms. With isAll 0 it keeps only heads not linked to a live driver, then fills
        // the current driver name where a link exists.
        boolean isMobile = false;
        boolean isTeamNo = false;
        UserTypeEnums userTypeEnums = WebUtil.getUserAccountTypeByUserId(freeTeamPagerQueryDTO.getUserId());
        String storeRoomIdArrayString = "";
        //优先使用前端传入的分仓
        if(freeTeamPagerQueryDTO.getStoreRoomId() != null){
            storeRoomIdArrayString = freeTeamPagerQueryDTO.getStoreRoomId().toString();
        }else{
            List<Long> storeRoomIds = new ArrayList<Long>();
            // SYSTEM and STORE accounts see every store room of the store; other account types see
            // only the rooms assigned to the user.
            if(userTypeEnums != UserTypeEnums.SYSTEM && userTypeEnums != UserTypeEnums.STORE){
                storeRoomIds = storeRoomUserQueryService.getStoreRoomIdsByUserId(freeTeamPagerQueryDTO.getAppId(),freeTeamPagerQueryDTO.getUserId());
            }else{
                List<LLogisticsStoreRoom> storeRooms = storeRoomQueryService.getStoreRoomListByStoreId(freeTeamPagerQueryDTO.getStoreId());
                // A store with no store rooms returns an empty page without touching the database.
                if(storeRooms == null || storeRooms.isEmpty()){
                    PageModel<FreeTeamVO> pagerResult = new PageModel<>();
                    pagerResult.setList(new ArrayList<FreeTeamVO>());
                    pagerResult.setCurrentPage(freeTeamPagerQueryDTO.getCurrentPage());
                    pagerResult.setPageSize(freeTeamPagerQueryDTO.getPageSize());
                    pagerResult.setTotalCount(0);

                    pagerResult.setTotalPage(0);
                    return pagerResult;
                }
                for(LLogisticsStoreRoom sr:storeRooms){
                    storeRoomIds.add(sr.getStoreRoomId());
                }
            }
            // The ids are joined as "3,7,9" and pasted into the IN clause below rather than bound
            // as a parameter.
            storeRoomIdArrayString = org.apache.commons.lang.StringUtils.join(storeRoomIds,',');
        }

        // Column order fixes the array positions read below: 0 id, 1 member id, 2 real name, 3
        // community, 4 city, 5 head number, 6 is_virtual, 7 start time.
        String selectListQuery = "select  id,member_id,real_name,community,city,head_num,is_virtual,start_time";

        StringBuilder sb = new StringBuilder();
        sb.append(" from u_user_member_head as head ");
        sb.append(" where head.adcode in (select area_id from l_logistics_store_room_area where store_room_id in ("+storeRoomIdArrayString+"))");
        if(freeTeamPagerQueryDTO.getIsAll() == 0){
            // Excludes heads linked to any driver whose is_delete_time is 0; links to deleted
            // drivers do not count.
            sb.append(" and head.member_id not in(select team_id from l_logistics_driver_team as driverTeam where driverTeam.driver_id in (select driver_id from l_logistics_driver where is_delete_time = 0))");
        }
        sb.append(" and head.status in (");
        sb.append(HeadStatusEnums.NORMAL.getCode());
        sb.append(",");
        sb.append(HeadStatusEnums.STOP.getCode());
        sb.append(")");
        sb.append(" and head.is_virtual = 0 ");

        if(!StringUtils.isEmpty(freeTeamPagerQueryDTO.getSeachValue())){

            // 纯数字判断
            if (isNumber(freeTeamPagerQueryDTO.getSeachValue()) && freeTeamPagerQueryDTO.getSeachValue().length() == 11) {
                // An 11-character all-digit search is taken as a mobile number and matched
                // exactly; anything else is tried as head number, real name or a contains match on
                // community.
                sb.append(" and mobile = :seachValue");
                isMobile = true;
            }else {
                // 团长编号、团长姓名、小区名称
                sb.append(" and (head_num = :headNum or real_name = :headName or community like :seachValue )");
            }
        }

        // The count query is created before LIMIT is appended, so it counts every match rather
        // than one page.
        Query countQuery = em.createNativeQuery("select count(1) "+sb.toString());

        sb.append(" LIMIT ");
        // Offset is (currentPage - 1) * pageSize: page 3 with size 20 gives LIMIT 40,20.
        sb.append((freeTeamPagerQueryDTO.getCurrentPage()-1)*freeTeamPagerQueryDTO.getPageSize());
        sb.append(",");
        sb.append(freeTeamPagerQueryDTO.getPageSize());

        if(!StringUtils.isEmpty(freeTeamPagerQueryDTO.getSeachValue())){

            // 手机号
            if (isMobile) {
                // Count and list are separate Query objects, so each needs its own bindings for
                // the same named parameters.
                countQuery.setParameter("seachValue", freeTeamPagerQueryDTO.getSeachValue());
            }else {
                countQuery.setParameter("headNum", freeTeamPagerQueryDTO.getSeachValue());
                countQuery.setParameter("headName", freeTeamPagerQueryDTO.getSeachValue());
                countQuery.setParameter("seachValue","%"+freeTeamPagerQueryDTO.getSeachValue()+"%");
            }
        }

        List<FreeTeamVO> teamList = new ArrayList<FreeTeamVO>();
        // A native count(1) comes back as BigInteger here and is narrowed to int.
        int totalCount = ((BigInteger)countQuery.getResultList().get(0)).intValue();
        // The list query runs only when the count is positive; otherwise the page is empty.
        if(totalCount > 0) {

            Query listQuery = em.createNativeQuery(selectListQuery + " " + sb.toString());

            if(!StringUtils.isEmpty(freeTeamPagerQueryDTO.getSeachValue())){

                // 手机号
                if (isMobile) {
                    listQuery.setParameter("seachValue", freeTeamPagerQueryDTO.getSeachValue());
                }else {

                    listQuery.setParameter("headNum", freeTeamPagerQueryDTO.getSeachValue());
                    listQuery.setParameter("headName", freeTeamPagerQueryDTO.getSeachValue());
                    listQuery.setParameter("seachValue","%"+freeTeamPagerQueryDTO.getSeachValue()+"%");
                }

            }

            List<Object[]> listResult = listQuery.getResultList();
            FreeTeamVO teamVO = null;
            List<String> teamIdList = new ArrayList<String>();
            for(Object[] item:listResult){
                teamVO = new FreeTeamVO();
                teamVO.setTeamId(item[1].toString());
                if(item[4] == null){
                    teamVO.setCityName("");
                }else {
                    teamVO.setCityName(item[4].toString());
                }
                if(item[3] == null){
                    teamVO.setSamllArea("");
                }else {
                    teamVO.setSamllArea(item[3].toString());
                }
                if(item[2] == null){
                    teamVO.setTeamName("");
                }else {
                    teamVO.setTeamName(item[2].toString());
                }
                if(item[5] == null){
                    teamVO.setTeamNo("");
                }else {
                    teamVO.setTeamNo(item[5].toString());
                }
                // The WHERE clause keeps only is_virtual = 0, so this row always takes the zero
                // branch.
                teamVO.setIsVirtual(((Integer) item[6]).intValue() == 0 ? "普通团长" :"虚拟团长");
                if (item[7] == null) {
                    teamVO.setStartTime(null);
                } else {
                    // start_time holds epoch milliseconds as BigInteger and becomes a
                    // java.sql.Date.
                    teamVO.setStartTime(new Date(((BigInteger) item[7]).longValue()));
                }
                teamIdList.add(teamVO.getTeamId());
                teamList.add(teamVO);
            }

            if(teamIdList.size() > 0){
                List<LLogisticsDriverTeam> driverTeams = driverTeamDao.getDriverTeamListByTeamIds(teamIdList);
                if(driverTeams != null){
                    List<Long> driverIds = new ArrayList<Long>();
                    // One driver per team; if a team has several links, the last one read wins.
                    Map<String,Long> teamToDriverMap = new HashMap<String, Long>();
                    for(LLogisticsDriverTeam driverTeam :driverTeams){
                        driverIds.add(driverTeam.getDriverId());
                        teamToDriverMap.put(driverTeam.getTeamId(),driverTeam.getDriverId());
                    }

                    if(!driverIds.isEmpty()){
                        List<LLogisticsDriver> drivers = driverDao.findAll(driverIds);
                        Map<Long,LLogisticsDriver> driverMap = new HashMap<Long, LLogisticsDriver>();
                        if(drivers != null){
                            for(LLogisticsDriver driver:drivers){
                                driverMap.put(driver.getDriverId(),driver);
                            }

                            Long driverId = null;
                            LLogisticsDriver driver = null;
                            for(FreeTeamVO freeTeamVO:teamList){
                                // A team with no link gives a null driver id, whose map lookup
                                // returns null, so the driver name stays unset.
                                driverId = teamToDriverMap.get(freeTeamVO.getTeamId());
                                driver = driverMap.get(driverId);
                                if(driver != null){
                                    freeTeamVO.setDriverName(driver.getDriverName());
                                }
                            }
                        }
                    }

                }
            }
        }

        PageModel<FreeTeamVO> pagerResult = new PageModel<>();
        pagerResult.setList(teamList);
        pagerResult.setCurrentPage(freeTeamPagerQueryDTO.getCurrentPage());
        pagerResult.setPageSize(freeTeamPagerQueryDTO.getPageSize());
        pagerResult.setTotalCount(totalCount);

        // Same round-up as list: 41 rows with size 20 give 2 + 1 = 3 pages.
        int totalPage = pagerResult.getTotalCount()/pagerResult.getPageSize();
        if(pagerResult.getTotalCount()%pagerResult.getPageSize()>0){
            totalPage ++;
        }
        pagerResult.setTotalPage(totalPage);

        return pagerResult;
    }

    /**
     * 判断是否数字
     */
    public static boolean isNumber(String str){
        // Returns true for an empty string, since the loop never runs. Character.isDigit also
        // accepts non-ASCII Unicode digits.
        for (int i = 0; i < str.length(); i++){
            System.out.println(str.charAt(i));
            if (!Character.isDigit(str.charAt(i))){
                return false;
            }
        }
        return true;
    }

    /**
     * 通过配送员ID批量查询对应的团长id列表
     */
    public Multimap<Long,String> getTeamIdsByDriverId(List<Long> driverIds) {
        // Returns null rather than an empty multimap when no links exist; getTeamInfos accepts
        // that null.
        List<LLogisticsDriverTeam> driverTeams = driverTeamDao.getDriverTeamListByDriverIds(driverIds);
        if(driverTeams == null || driverTeams.isEmpty()){
            return null;
        }
        // HashMultimap stores each distinct driverId-teamId pair once, so repeated link rows
        // collapse.
        Multimap<Long,String> multimap = HashMultimap.create();
        for(LLogisticsDriverTeam driverTeam:driverTeams){
            multimap.put(driverTeam.getDriverId(),driverTeam.getTeamId());
        }
        return multimap;
    }

    /**
     * 通过配送ID查询对应的团长id列表
     */
    public List<String> getTeamIdsByDriverId(Long driverId) {
        // Single-driver form of the batch lookup; unlike it, it returns an empty list when nothing
        // is found.
        List<LLogisticsDriverTeam> driverTeams = driverTeamDao.getDriverTeamListByDriverIds(Arrays.asList(driverId));
        if(driverTeams == null || driverTeams.isEmpty()){
            return new ArrayList<String>();
        }
        List<String> returnTeamIds = new ArrayList<String>();
        for(LLogisticsDriverTeam driverTeam:driverTeams){
            returnTeamIds.add(driverTeam.getTeamId());
        }
        return returnTeamIds;
    }

    /**
     * Turns driver-to-team-id pairs into driver-to-team-detail pairs using one batch head lookup.
     * Returns null when the input is null or empty or no heads are found.
     */
    public Multimap<Long,DriverTeamVO> getTeamInfos(Multimap<Long,String> driverId2TeamIds){
        if(driverId2TeamIds == null || driverId2TeamIds.isEmpty()){
            return null;
        }

        // values() holds every team id of every driver, so all heads load in one call.
        Map<String, UserMemberHead> memberHeadMap = headQueryService.getHeadMap(new ArrayList<String>(driverId2TeamIds.values()));
        if(memberHeadMap == null || memberHeadMap.isEmpty()){
            return null;
        }

        Multimap<Long,DriverTeamVO> multimap = HashMultimap.create();
        Collection<String> teamIds = null;
        UserMemberHead userMemberHead = null;
        List<UserMemberHeadVO> userMemberHeadVOList = null;
        DriverTeamVO driverTeamVO = null;
        // Multimap.keys() yields each driver id once per team id it maps to.
        for(Long driverId:driverId2TeamIds.keys()){

            teamIds = driverId2TeamIds.get(driverId);
            for(String teamId:teamIds) {
                userMemberHead = memberHeadMap.get(teamId);
                // Team ids with no head are skipped, so a driver may end up with fewer teams than
                // links, or none.
                if (userMemberHead == null)
                    continue;
                driverTeamVO = new DriverTeamVO();
                driverTeamVO.setTeamNo(userMemberHead.getHeadNum());
                driverTeamVO.setTeamName(userMemberHead.getRealName());
                driverTeamVO.setSamllArea(userMemberHead.getCommunity());
                multimap.put(driverId, driverTeamVO);
            }
        }
        return multimap;
    }

    public LLogisticsDriver getDriverByUserId(String userId) {
        List<LLogisticsDriver> drivers = driverDao.getDriverListByUserId(userId);
        if(drivers == null || drivers.isEmpty()){
            return null;
        }
        // When several drivers share the user id, the first in repository order is returned.
        return drivers.get(0);
    }

    /**
     * 根据配置信息计算对应配送员列表
     */
    public List<DriverSimpleVO> getGeneratConfigDriverList(GeneratConfigInfoDTO dto){

        // SQL BETWEEN includes both bounds. DISTINCT returns each team id once even when it has
        // many orders.
        String querySql = "select DISTINCT team_id from l_logistics_order where order_id in(" +
                "select order_id from l_logistics_good_record where pre_good_type=:preGoodType and pick_up_time BETWEEN :pickUpBeginTime and :pickUpEndTime and " +
                "order_id in (select order_id from l_logistics_order where store_room_id = :storeRoomId and order_pay_time BETWEEN :payBeginTime and :payEndTime) " +
                "and generate_status = 0 )";
        Query listQuery = em.createNativeQuery(querySql);

        listQuery.setParameter("storeRoomId",dto.getStoreRoomId());
        listQuery.setParameter("preGoodType",dto.getPreGoodType());
        listQuery.setParameter("pickUpBeginTime",dto.getPickUpBeginTime());
        listQuery.setParameter("pickUpEndTime",dto.getPickUpEndTime());

        listQuery.setParameter("payBeginTime",dto.getBeginTime());
        listQuery.setParameter("payEndTime",dto.getEndTime());

        // The single selected column comes back as a list of team ids, one String each.
        List<String> listResult = listQuery.getResultList();
        if(listResult == null || listResult.isEmpty()){
            return new ArrayList<DriverSimpleVO>();
        }
        List<Long> driverIds = new ArrayList<Long>();
        // Each link adds its driver id, so a driver serving two listed teams appears twice in
        // driverIds.
        List<LLogisticsDriverTeam> driverTeams = driverTeamDao.getDriverTeamListByTeamIds(listResult);
        for(LLogisticsDriverTeam dt:driverTeams){
            driverIds.add(dt.getDriverId());
        }
        List<LLogisticsDriver> drivers = driverDao.findAll(driverIds);
        if(drivers == null || drivers.isEmpty()){
            return new ArrayList<DriverSimpleVO>();
        }

        List<DriverSimpleVO> returnList = new ArrayList<DriverSimpleVO>();
        DriverSimpleVO dirverSimple = null;

        for(LLogisticsDriver driver:drivers){
            // Drivers with status null or 0 are dropped, matching the label rule in AllList.
            if(driver.getDriverStatus() == null || driver.getDriverStatus()==0){
                continue;
            }
            dirverSimple = new DriverSimpleVO();
            dirverSimple.setDriverId(driver.getDriverId());
            dirverSimple.setDriverMobile(driver.getDriverMobile());
            dirverSimple.setDriverName(driver.getDriverName());
            dirverSimple.setDriverNo(driver.getDriverNo());
            returnList.add(dirverSimple);
        }

        return returnList;
    }


    /**
     * Returns normally when every team with paid, ungenerated records in the pay-time range is
     * linked to a live driver of the store room; otherwise throws an ApiException listing the
     * uncovered heads.
     */
    public void checkTeamIsAllAllowToDriver(GeneratConfigInfoDTO dto) {
        // The inner selects find orders in the store room paid in the range, keep those with
        // pay_status 1 and generate_status 0, and drop teams linked to a non-deleted driver of the
        // same store room.
        String querySql = "select team_id from l_logistics_order where order_id in(select order_id from l_logistics_good_record where order_id in (select order_id from l_logistics_order where store_room_id = :storeRoomId and order_pay_time BETWEEN :beginTime " +
                            "and :endTime) and pay_status = 1 and generate_status = 0) and l_logistics_order.team_id not in (select l_logistics_driver_team.team_id from l_logistics_driver_team  where l_logistics_driver_team.driver_id in (select driver_id from l_logistics_driver WHERE " +
                            "l_logistics_driver.store_room_id= :storeRoomId and l_logistics_driver.is_delete_time = 0))  GROUP BY team_id";
        Query listQuery = em.createNativeQuery(querySql);
        listQuery.setParameter("storeRoomId",dto.getStoreRoomId());
        listQuery.setParameter("beginTime",dto.getBeginTime());
        listQuery.setParameter("endTime",dto.getEndTime());
        // GROUP BY team_id returns each uncovered team id once.
        List<String> listResult = listQuery.getResultList();
        if(listResult == null || listResult.isEmpty()){
            return;
        }
        List<String> teamIds = new ArrayList<String>();
        for(String item:listResult){
            teamIds.add(item);
        }
        List<UserMemberHead> heads = headQueryService.getHeadList(teamIds);
        // Only non-virtual heads whose start time has come count. If none remain, no error is
        // raised.
        heads = heads.stream().filter(head -> head.getIsVirtual() == 0 && head.getStartTime() <= DateUtils.nowTimeMillis()).collect(Collectors.toList());
        if(heads.size() ==0)
            return;
        // Each entry is the head's district followed by its real name in 【】; two heads give
        // "D1【N1】、D2【N2】" in the message.
        List<String> teamNames = new ArrayList<String>();
        for(UserMemberHead head:heads){
            teamNames.add(head.getDistrict()+"【"+head.getRealName()+"】");
        }
        throw new ApiException(-1,"当前仓库以下["+ org.apache.commons.lang.StringUtils.join(teamNames,'、')+"]团长没有指定配送线员");
    }
}
