/*
 * Wraps remote back-office user operations: reading a user, signing up and signing in, paging
 * users with filters, resetting passwords, updating profile fields and switching account status.
 * Each method builds a map of the values it sends and gets a signature from ManagerSignService. It
 * then calls UserInfoFeignClient with those values and the signature, and turns the JSON reply
 * into a JsonResult, parsing the data into a typed VO on success. Most failures come back as
 * results, but bgGetUserList throws ApiException instead. Role checks are delegated to
 * RoleService.
 */
package com.teldenor.manager.biz.community.trird;

import com.alibaba.fastjson.JSONObject;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.feginclient.third.UserInfoFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.appcenter.UserBgGetUserListDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.UserBgResetPwdDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.UserBgSignInDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.UserBgSignUpDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.UserBgUpdateDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.UserIdDTO;
import com.teldenor.common.biz.pojo.response.ThirdPageVO;
import com.teldenor.common.biz.pojo.response.members.BgUserListResultVO;
import com.teldenor.common.biz.pojo.response.members.UserBgSignInVO;
import com.teldenor.common.biz.pojo.response.members.UserBgSignUpVO;
import com.teldenor.common.biz.pojo.response.members.UserInfoVO;
import com.teldenor.manager.common.ManagerSignService;
import com.teldenor.manager.common.PageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class UserService {

    @Autowired
    private UserInfoFeignClient userInfoFeignClient;
    @Autowired
    private ManagerSignService managerSignService;
    @Autowired
    private RoleService roleService;
    /**
     * Configured password that bgResetPassword applies when the request type is 1.
     */
    @Value("${manager.user.defaultPassword}")
    private String defaultPassword;

    /**
     * 根据userId获取用户信息
     *
     * @param userId
     */
    public JsonResult<UserInfoVO> getUserInfo(String userId) {
        Map<String, String> signMap = new HashMap<>();
        signMap.put("userId", userId);
        String sign = managerSignService.sign(signMap);

        JSONObject jsonObject = userInfoFeignClient.getUserInfo(userId, managerSignService.getAppId(), sign);

        JsonResult result = JsonResult.fromJSONObject(jsonObject);
        if (result.isSuccess()) {
            UserInfoVO userInfoVO = JSONObject.parseObject(result.getData().toString(), UserInfoVO.class);
            return JsonResult.build(result.getStatus(), result.getMsg(), userInfoVO);
        } else {
            return result;
        }
    }

    /**
     * True only if the user holds the role named 仓库管理员 within the given app, as decided by
     * RoleService.hasRole.
     */
    public boolean isStoreroomManager(String appId, String userId) {
        return roleService.hasRole(appId, userId, "仓库管理员");
    }

    public JsonResult<UserBgSignUpVO> bgSignUp(UserBgSignUpDTO bgSignUpDto, String appId) {
        // StringUtils.isEmpty rejects both null and "". The checks run in the order username, real
        // name, password, and stop at the first missing one.
        if (StringUtils.isEmpty(bgSignUpDto.getUsername())) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "用户名必填");
        }
        if (StringUtils.isEmpty(bgSignUpDto.getRealname())) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "真实姓名必填");
        }
        if (StringUtils.isEmpty(bgSignUpDto.getPassword())) {
            return JsonResult.build(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "密码必填");
        }

        // A TreeMap keeps the keys sorted, whereas the other methods use HashMap. Mobile is added
        // only when non-null but is always passed to the client.
        Map<String, String> signMap = new TreeMap<>();
        signMap.put("username", bgSignUpDto.getUsername());
        signMap.put("password", bgSignUpDto.getPassword());
        signMap.put("realname", bgSignUpDto.getRealname());
        signMap.put("appId", appId);
        if (Objects.nonNull(bgSignUpDto.getMobile())) {
            signMap.put("mobile", bgSignUpDto.getMobile());
        }

        String sign = managerSignService.signWithAppId(signMap);
        JSONObject jsonObject = userInfoFeignClient.bgSignUp(appId, sign, bgSignUpDto.getPassword(), bgSignUpDto.getUsername(), bgSignUpDto.getRealname(), bgSignUpDto.getMobile());
        JsonResult result = JsonResult.fromJSONObject(jsonObject);

        // After a successful sign-up, the new account is signed in with the same username and
        // password under ManagerSignService's app ID rather than the appId argument. That sign-in
        // result is discarded, so its failure does not change the returned sign-up result.
        if (result.isSuccess()) {
            UserBgSignInDTO userBgSignInDTO = new UserBgSignInDTO();
            userBgSignInDTO.setUsername(bgSignUpDto.getUsername());
            userBgSignInDTO.setPassword(bgSignUpDto.getPassword());
            bgSignIn(userBgSignInDTO);
            UserBgSignUpVO userBgSignUpVO = JSONObject.parseObject(result.getData().toString(), UserBgSignUpVO.class);

            return JsonResult.build(result.getStatus(), result.getMsg(), userBgSignUpVO);
        }
        return result;
    }

    public JsonResult<UserBgSignInVO> bgSignIn(UserBgSignInDTO bgSignInDto) {
        // The DTO object itself is handed to sign, unlike the map-based calls elsewhere.
        String sign = managerSignService.sign(bgSignInDto);
        JSONObject jsonObject = userInfoFeignClient.bgSignIn(managerSignService.getAppId(), sign, bgSignInDto.getPassword(), bgSignInDto.getUsername());
        JsonResult result = JsonResult.fromJSONObject(jsonObject);
        if (result.isSuccess()) {
            UserBgSignInVO userBgSignInVO = JSONObject.parseObject(result.getData().toString(), UserBgSignInVO.class);
            return JsonResult.build(result.getStatus(), result.getMsg(), userBgSignInVO);
        }
        return result;
    }

    public PageModel<BgUserListResultVO> bgGetUserList(UserBgGetUserListDTO dto, String appId) {
        Map<String, String> signMap = new HashMap<>();
        signMap.put("appId", appId);
        // Filters and paging values enter the signature map only when present: strings when
        // non-empty, numbers when non-null. The client call receives all of them, including nulls
        // and empty strings. Page numbers become strings through concatenation, e.g. 3 becomes
        // "3".
        if (StringUtils.isNotEmpty(dto.getUserName())) {
            signMap.put("username", dto.getUserName());
        }
        if (StringUtils.isNotEmpty(dto.getRealName())) {
            signMap.put("realname", dto.getRealName());
        }
        if (StringUtils.isNotEmpty(dto.getUserStatus())) {
            signMap.put("userStatus", dto.getUserStatus());
        }
        if (Objects.nonNull(dto.getCurrentPage())) {
            signMap.put("pageNum", dto.getCurrentPage() + "");
        }
        if (Objects.nonNull(dto.getPageSize())) {
            signMap.put("pageSize", dto.getPageSize() + "");
        }

        String sign = managerSignService.signWithAppId(signMap);

        JSONObject jsonObject = userInfoFeignClient.bgGetUserList(dto.getUserName(), dto.getRealName(), dto.getUserStatus(), dto.getCurrentPage(), dto.getPageSize(), appId, sign);
        JsonResult result = JsonResult.fromJSONObject(jsonObject);
        PageModel<BgUserListResultVO> pageModel = new PageModel<BgUserListResultVO>();

        // On a remote failure this throws ApiException with the remote status and message instead
        // of returning an error result.
        if (result.isSuccess()) {
            ThirdPageVO resultVO = JSONObject.parseObject(result.getData().toString(), ThirdPageVO.class);
            // copyProperties fills the fields whose names and types match. The next three lines
            // map the differently named ones: total to totalCount, pages to totalPage and pageNum
            // to currentPage.
            BeanUtils.copyProperties(resultVO, pageModel);
            pageModel.setTotalCount(resultVO.getTotal());
            pageModel.setTotalPage(resultVO.getPages());
            pageModel.setCurrentPage(resultVO.getPageNum());

            List<BgUserListResultVO> voList = new ArrayList<>();
            // Each element is turned back into JSON text and parsed as BgUserListResultVO. setList
            // below replaces any list that copyProperties copied.
            resultVO.getList().stream().forEach(s -> {
                BgUserListResultVO vo = JSONObject.parseObject(s.toString(), BgUserListResultVO.class);
                voList.add(vo);
            });

            pageModel.setList(voList);
        } else {
            throw ApiException.getInstance(result.getStatus(), result.getMsg());
        }
        return pageModel;

    }

    /**
     * type must be non-null, because comparing it with 1 unboxes it. Type 1 resets the password to
     * the configured defaultPassword, and type 2 to the DTO's new password. Any other value leaves
     * password at its initial value, which is still signed and sent.
     */
    public JsonResult bgResetPassword(UserBgResetPwdDTO dto, String appId) {
        Integer type = dto.getType();
        String password = "";
        if (type == 1) {
            password = defaultPassword;
        } else if (type == 2) {
            password = dto.getNewPassword();
        }

        Map<String, String> signMap = new HashMap<>();
        signMap.put("userId", dto.getUserId());
        signMap.put("newPassword", password);
        signMap.put("appId", appId);
        String sign = managerSignService.signWithAppId(signMap);
        JSONObject jsonObject = userInfoFeignClient.bgResetPassword(dto.getUserId(), password, appId, sign);
        JsonResult result = JsonResult.fromJSONObject(jsonObject);
        // Copies the remote status, message and data into a fresh JsonResult.
        return JsonResult.build(result.getStatus(), result.getMsg(), result.getData());
    }

    /**
     * userId and appId are always signed, while realName and mobile are signed only when non-null.
     * All of them are passed to the client.
     */
    public JsonResult bgUpdateUser(UserBgUpdateDTO dto, String appId) {
        Map<String, String> signMap = new HashMap<>();
        signMap.put("userId", dto.getUserId());
        signMap.put("appId", appId);
        if (Objects.nonNull(dto.getRealName())) {
            signMap.put("realname", dto.getRealName());
        }
        if (Objects.nonNull(dto.getMobile())) {
            signMap.put("mobile", dto.getMobile());
        }
        String sign = managerSignService.signWithAppId(signMap);
        JSONObject jsonObject = userInfoFeignClient.bgUpdateUser(appId, sign, dto.getUserId(), dto.getRealName(), dto.getMobile());
        JsonResult result = JsonResult.fromJSONObject(jsonObject);
        return JsonResult.build(result.getStatus(), result.getMsg(), result.getData());
    }

    /**
     * 删除用户的状态设为2
     *
     * @param dto
     * @param appId
     * @return
     */
    public JsonResult bgDelUser(UserIdDTO dto, String appId) {
        Map<String, String> signMap = new HashMap<>();
        signMap.put("userId", dto.getUserId());
        signMap.put("appId", appId);
        // The status goes into the signature map as the text "2" and to the client as the number
        // 2, the same value in both.
        signMap.put("status", "2");
        String sign = managerSignService.signWithAppId(signMap);

        JSONObject jsonObject = userInfoFeignClient.bgUpdateStatus(dto.getUserId(), 2, appId, sign);
        JsonResult result = JsonResult.fromJSONObject(jsonObject);
        return JsonResult.build(result.getStatus(), result.getMsg(), result.getData());
    }

    /**
     * 恢复用户的状态设为0
     *
     * @param dto
     * @param appId
     * @return
     */
    public JsonResult bgResumeUser(UserIdDTO dto, String appId) {
        Map<String, String> signMap = new HashMap<>();
        signMap.put("userId", dto.getUserId());
        signMap.put("appId", appId);
        // As in bgDelUser, the status is signed as the text "0" and sent as the number 0.
        signMap.put("status", "0");
        String sign = managerSignService.signWithAppId(signMap);

        JSONObject jsonObject = userInfoFeignClient.bgUpdateStatus(dto.getUserId(), 0, appId, sign);
        JsonResult result = JsonResult.fromJSONObject(jsonObject);
        return JsonResult.build(result.getStatus(), result.getMsg(), result.getData());
    }
}
