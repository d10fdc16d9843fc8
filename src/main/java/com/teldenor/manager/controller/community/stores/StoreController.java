/*
 * Manages stores (商户) for the manager backend. Creation resolves an adcode into province, city and
 * district data, rejects a duplicate user id or city, saves the store, and creates an app. It then
 * stores that app's id on the store and seeds default parameters, stopping and returning the first
 * failing result. Switching records the chosen store and its app id per user, with the manager app
 * id as fallback. The slim lists add a synthetic "集团" entry with id "0" and the manager app id.
 * The newer list nests stores under product groups, shown according to the user's roles.
 */
package com.teldenor.manager.controller.community.stores;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.feginclient.stores.StoreInfoFeignClient;
import com.teldenor.common.biz.feginclient.sys.param.SysParameterFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.store.StoreInfoDTO;
import com.teldenor.common.biz.pojo.request.store.StoreInfoEditDTO;
import com.teldenor.common.biz.pojo.request.store.StoreInfoQueryDTO;
import com.teldenor.common.biz.pojo.response.store.StoreInfoSlimVO;
import com.teldenor.common.biz.pojo.response.sysparameter.AdcodeEntity;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.biz.community.param.SysParameterBkService;
import com.teldenor.manager.biz.community.stores.StoreQueryService;
import com.teldenor.manager.biz.community.stores.UserLoginStatusService;
import com.teldenor.manager.biz.community.trird.AppService;
import com.teldenor.manager.biz.community.trird.RoleService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.persistence.stores.po.StoreInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "商户接口", tags = "商户接口")
@RestController
@RequestMapping("/manager/community/store")
public class StoreController extends BaseController {

	@Autowired
	private AppService appService;

	@Autowired
	private StoreQueryService storeQueryService;

	@Autowired
	private SysParameterBkService sysParameterBkService;

	@Autowired
	private StoreInfoFeignClient storeInfoFeignClient;

	@Autowired
	private SysParameterFeignClient sysParameterFeignClient;

	@Autowired
	private UserLoginStatusService userCurrentStoreService;

	@Autowired
	private RoleService roleService;

	/**
	 * The manager's own app id: used for the synthetic group entry, as the fallback when
	 * switching, and as the app under which role membership is checked.
	 */
	@Value("${manager.appId}")
	private String managerAppId;

	@ApiOperation(value = "创建商户", notes = "创建商户")
	@PostMapping("/add")
	public JsonResult createStore(@RequestBody StoreInfoEditDTO dto) {
		// The store's user id is set to the adcode's city code, so the user-id check and the city
		// check below both follow from the city the adcode resolves to.
		AdcodeEntity adcodeEntity = (AdcodeEntity) sysParameterFeignClient.getAdcodeDetail(GetByIdDTO.getInstance(dto.getAdcode().longValue())).getData();
		dto.setUserId(adcodeEntity.getCityCode().toString());
		StoreInfo hasUserId = storeQueryService.getByUserId(dto.getUserId());
		if (hasUserId != null) {
			return JsonResult.build(CodeEnums.ERROR.getCode(), "用户名已存在");
		}
		StoreInfo hasCity = storeQueryService.getByCityCode(adcodeEntity.getCityCode());
		if (hasCity != null) {
			return JsonResult.build(CodeEnums.ERROR.getCode(), "该城市已存在商户");
		}
		// 1.先保存store
		StoreInfoDTO storeInfo = new StoreInfoDTO();
		// Spring's copyProperties fills matching fields first; the address names and codes are
		// then overwritten from the adcode, so client-sent address fields have no effect.
		BeanUtils.copyProperties(dto, storeInfo);
		storeInfo.setProvince(adcodeEntity.getProvinceName());
		storeInfo.setCity(adcodeEntity.getCityName());
		storeInfo.setDistrict(adcodeEntity.getDistrictName());
		storeInfo.setProvinceCode(adcodeEntity.getProvinceCode());
		storeInfo.setCityCode(adcodeEntity.getCityCode());
		storeInfo.setDistrictCode(adcodeEntity.getDistrictCode());
		// A successful preAdd carries the new store id; a failure or a null id returns that result
		// unchanged.
		JsonResult<Long> result = storeInfoFeignClient.preAdd(storeInfo);
		if (result.isSuccess() && result.getData() != null) {
			Long storeId = result.getData();
			// 2.创建门户参数的appId
			JsonResult<String> createAppResult = appService.addApp(dto.getUserId() + "_" + System.currentTimeMillis(), dto.getLogoUrl());
			if (createAppResult.isSuccess() && createAppResult.getData() != null) {
				String appId = createAppResult.getData();
				// 3.更新store的appId
				JsonResult updateAppIdResult = storeQueryService.updateAppId(storeId, appId);
				// 4.新appId下，初始化商户参数
				sysParameterBkService.setDefaultParam(storeId);
				return updateAppIdResult;
			} else {
				return createAppResult;
			}
		} else {
			return result;
		}
	}

	@ApiOperation(value = "修改商户", notes = "修改商户")
	@PostMapping("/edit")
	public JsonResult editStore(@RequestBody StoreInfoEditDTO dto) {
		// Unlike creation, editing runs no user-id or city uniqueness check; only the
		// adcode-derived address fields are recomputed.
		AdcodeEntity adcodeEntity = (AdcodeEntity) sysParameterFeignClient.getAdcodeDetail(GetByIdDTO.getInstance(dto.getAdcode().longValue())).getData();
		// 1.先修改store
		StoreInfoDTO storeInfo = new StoreInfoDTO();
		BeanCopyUtils.copyProperties(dto, storeInfo);
		storeInfo.setProvince(adcodeEntity.getProvinceName());
		storeInfo.setCity(adcodeEntity.getCityName());
		storeInfo.setDistrict(adcodeEntity.getDistrictName());
		storeInfo.setProvinceCode(adcodeEntity.getProvinceCode());
		storeInfo.setCityCode(adcodeEntity.getCityCode());
		storeInfo.setDistrictCode(adcodeEntity.getDistrictCode());
		JsonResult editResult = storeInfoFeignClient.edit(storeInfo);
		// A failed edit returns the remote result; a successful one is replaced by a plain ok
		// without its data.
		if (!editResult.isSuccess()) {
			return editResult;
		}
		return JsonResult.ok();
	}

	@ApiOperation(value = "切换商户", notes = "切换商户")
	@PostMapping("/changeStore")
	public JsonResult changeStore(@RequestBody GetByIdDTO dto, HttpServletRequest request) {
		String userId = this.getUserId(request);
		StoreInfo storeInfo = storeQueryService.get(dto.getId());
		// The current store id is saved even when no store exists for the id; only the app id
		// depends on the lookup.
		userCurrentStoreService.setCurrentStoreId(userId, dto.getId().toString());
		if (storeInfo != null) {
			userCurrentStoreService.setCurrentAppId(userId, storeInfo.getAppId());
		} else {
			// An id with no stored store falls back to the manager app id.
			userCurrentStoreService.setCurrentAppId(userId, managerAppId);
		}
		return JsonResult.ok();
	}

	@ApiOperation(value = "商户列表", notes = "商户列表")
	@PostMapping("/slimlist")
	public JsonResult<List<StoreInfoSlimVO>> slimlist(HttpServletRequest request) {
		// The group entry is inserted at index 0 of the returned list, so the Feign result must
		// hold a non-null, modifiable list.
		JsonResult<List<StoreInfoSlimVO>> result = storeInfoFeignClient.slimlist();
		//在集团中添加花生优享
		StoreInfoSlimVO vo = new StoreInfoSlimVO();
		vo.setId("0");
		vo.setStoreName("集团");
		vo.setUserId(this.getUserAccount(request));
		vo.setGoodGroup(1);
		vo.setAppId(managerAppId);
		vo.setCityCode(0);
		vo.setUid(this.getUserId(request));
		result.getData().add(0, vo);
		return result;
	}


	@ApiOperation(value = "商户列表", notes = "商户列表")
	@PostMapping("/newSlimlist")
	public JsonResult<List<StoreInfoSlimVO>> newSlimlist(HttpServletRequest request) {
		String userId = this.getUserId(request);


		// 查询全部的商户数据
		JsonResult<List<StoreInfoSlimVO>> result = storeInfoFeignClient.slimlist();

		List<StoreInfoSlimVO> storeList = result.getData();
		// Stores are grouped by their availableGoodGroups string; Collectors.groupingBy throws
		// NullPointerException if any store has a null value there.
		Map<String, List<StoreInfoSlimVO>> groupMap = storeList.stream().collect(Collectors.groupingBy(StoreInfoSlimVO::getAvailableGoodGroups, HashMap::new, Collectors.toList()));

		// Only group "1" gets a default empty list, because the group entry is always inserted
		// into it; groups "2" and "3" may be null, and so may the sub-store lists set from them.
		List<StoreInfoSlimVO> communityGroup = groupMap.getOrDefault("1", new ArrayList<>());
		List<StoreInfoSlimVO> zhiyouGroup = groupMap.get("2");
		List<StoreInfoSlimVO> kedaibiaoGroup = groupMap.get("3");


		//构建返回的数据层级结构
		List<StoreInfoSlimVO> returnList = new ArrayList<>();
		// 花生优享
		StoreInfoSlimVO youxiang = new StoreInfoSlimVO();
		youxiang.setStoreName("花生优享");
		youxiang.setGoodGroup(1);
		youxiang.setAvailableGoodGroups("1");

		// 花生直邮
		StoreInfoSlimVO zhiyou = new StoreInfoSlimVO();
		zhiyou.setStoreName("花生直邮");
		zhiyou.setGoodGroup(2);
		zhiyou.setAvailableGoodGroups("2");

		// 课代表
		StoreInfoSlimVO kedaibiao = new StoreInfoSlimVO();
		kedaibiao.setStoreName("课代表");
		kedaibiao.setGoodGroup(3);
		kedaibiao.setAvailableGoodGroups("3");

		// 花生优享在集团中的显示
		StoreInfoSlimVO allYouxiangStore = new StoreInfoSlimVO();
		allYouxiangStore.setId("0");
		allYouxiangStore.setStoreName("集团");
		allYouxiangStore.setUserId(this.getUserAccount(request));
		allYouxiangStore.setGoodGroup(1);
		allYouxiangStore.setAvailableGoodGroups("1");
		allYouxiangStore.setAppId(managerAppId);
		allYouxiangStore.setCityCode(0);
		allYouxiangStore.setUid(this.getUserId(request));
		// The group entry always heads the 花生优享 sub-stores, so that node has at least one child
		// even with no matching stores.
		communityGroup.add(0, allYouxiangStore);

		youxiang.setSubStores(communityGroup);
		zhiyou.setSubStores(zhiyouGroup);
		kedaibiao.setSubStores(kedaibiaoGroup);

		//1.花生优享
		returnList.add(youxiang);


		//2.花生直邮 用户所需要的角色;
		boolean hasZhiyouRole = roleService.hasRole(managerAppId, userId, "直邮用户组");
		if (hasZhiyouRole) {
			returnList.add(zhiyou);
		}

		//课代表 用户所需要的角色;
		boolean hasKedaibiaoRole = roleService.hasRole(managerAppId, userId, "课代表用户组");
		if (hasKedaibiaoRole) {
			returnList.add(kedaibiao);
		}

		return JsonResult.ok(returnList);
	}


	@ApiOperation(value = "商户列表", notes = "商户列表")
	@PostMapping("/list")
	public JsonResult<PageModel<StoreInfo>> list(@RequestBody StoreInfoQueryDTO dto) {
		// Paging and filtering are handled by the query service; its page is wrapped unchanged.
		PageModel<StoreInfo> pages = storeQueryService.getList(dto);
		return JsonResult.ok(pages);
	}


	@ApiOperation(value = "商户详情", notes = "商户详情")
	@PostMapping("/get")
	public JsonResult<StoreInfo> get(@RequestBody GetByIdDTO dto) {
		// A missing store yields ok with null data rather than an error code.
		StoreInfo storeInfo = storeQueryService.get(dto.getId());
		return JsonResult.ok(storeInfo);
	}

}
