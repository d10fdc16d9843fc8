/*
 * Handles back-office sign-in. UserService checks the credentials, the user's app id is mapped to
 * a store id, and a JWT is built from the store, user and request data. The code then records
 * whether the user has the system-user tag. It saves the current store id, app id and token per
 * user through UserLoginStatusService before returning a LoginInfoVO. A separate endpoint only
 * passes the request to WebUtil.getToken and answers ok, and the nested TokenDTO just holds a
 * token string.
 */
package com.teldenor.manager.controller.community.auth;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.third.TagEnums;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.appcenter.LoginDTO;
import com.teldenor.common.biz.pojo.request.manager.appcenter.UserBgSignInDTO;
import com.teldenor.common.biz.pojo.response.manager.auth.LoginInfoVO;
import com.teldenor.common.biz.pojo.response.members.UserBgSignInVO;
import com.teldenor.manager.biz.community.stores.StoreQueryService;
import com.teldenor.manager.biz.community.stores.UserLoginStatusService;
import com.teldenor.manager.biz.community.trird.ManagerTagService;
import com.teldenor.manager.biz.community.trird.UserService;
import com.teldenor.manager.common.WebUtil;
import com.teldenor.manager.config.shiro.JWTUtil;
import com.teldenor.manager.persistence.stores.po.StoreInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import lombok.Data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 登录相关接口
 */
@Api(value = "权限相关接口", tags = {"权限-登录"})
@RestController
@RequestMapping("/manager/community/auth/user")
public class LoginController {

    private static final Logger log = LoggerFactory.getLogger(LoginController.class);

    @Autowired
    private UserService userService;

    @Autowired
    private StoreQueryService storeQueryService;

    @Autowired
    private ManagerTagService managerTagService;

    @Autowired
    private UserLoginStatusService userCurrentStoreService;

    // The configured app id of this system. A signed-in user whose app id equals it may log in
    // without a matching store and gets store id "0".
    @Value("${manager.appId}")
    private String appId;

    @ApiOperation(value = "token校验")
    @PostMapping("/checkToken")
    public JsonResult checkToken(@Validated HttpServletRequest request) {
        // The returned value is discarded; the endpoint answers ok whenever this call returns
        // without throwing.
        WebUtil.getToken(request);
        return JsonResult.ok();
    }

    @ApiOperation(value = "登录")
    @PostMapping("/login")
    public JsonResult<LoginInfoVO> login(@Validated @RequestBody LoginDTO dto, HttpServletRequest request){
        log.info("开始登陆...........................................");

                UserBgSignInDTO userBgSignInDTO = new UserBgSignInDTO();
                userBgSignInDTO.setUsername(dto.getUserName());
                userBgSignInDTO.setPassword(dto.getPassword());

                // A failed sign-in skips all store and token work and goes to the else branch,
                // which returns ERROR with the service's message.
                JsonResult<UserBgSignInVO> result = userService.bgSignIn(userBgSignInDTO);
                boolean ispass = result.isSuccess();
                log.info("登陆结果:"+ispass);
                if(ispass){

                        // Any exception from store lookup, signing, tag lookup or status storage
                        // becomes an ERROR result carrying the exception message instead of
                        // propagating.
                        try{
                        UserBgSignInVO userBgSignInVO = result.getData();


                        String storeId = null;
                        // 获取店铺id
                        log.info("获取商户.....................................");
                        // A store found for the user's app id supplies the store id. With no
                        // store, only the configured appId is accepted and maps to "0"; any other
                        // app id ends the login with a no-matching-store error.
                        StoreInfo storeInfo = storeQueryService.getByAppId(userBgSignInVO.getAppId());
                        log.info("商户:"+storeInfo);
                        if(storeInfo != null){
                            storeId = storeInfo.getId().toString();
                        }else{//appid没有对应的商户，且不是本系统的appid
                            if (!appId.equals(userBgSignInVO.getAppId())){
                                return JsonResult.build(CodeEnums.ERROR.getCode(),"没有对应商户");//没有对应商户
                            }else{//本系统的appid，店铺id记为0
                                storeId = "0";
                            }
                        }
                        log.info("商户ID:"+storeId);
                        String userId = userBgSignInVO.getUserId();
                        // This local shadows the injected appId field. From here on appId is the
                        // app id from the sign-in result, while the check above compared against
                        // the configured field.
                        String appId = userBgSignInVO.getAppId();
                        String userName = userBgSignInVO.getRealname();
                        String userAccount = dto.getUserName();
                        String password = dto.getPassword();
                        // Creation time as epoch milliseconds written in decimal text.
                        String createTime = System.currentTimeMillis()+"";

                        String source = "0";
                        // Arguments are positional strings in this order: store id, user id,
                        // display name, account, app id, creation time, source "0" and the
                        // submitted password.
                        String token = JWTUtil.sign(
                                storeId,
                                userId,
                                userName,
                                userAccount,
                                appId,
                                createTime,
                                source,
                                password
                        );
                            log.info("生成token");
                        boolean isSystemUser = managerTagService.hasTag(userId, TagEnums.SYSTEM_USER.getTitle());
                        log.info("是否系统用户:"+isSystemUser);

                        // The tag check's boolean is passed to LoginInfoVO as 1 or 0.
                        Integer systemUser = isSystemUser ? 1 : 0;  // 若是系统用户，写1
                        LoginInfoVO vo = new LoginInfoVO(storeId, userId, userAccount, userName, appId, token, systemUser);
                        // With no store (the store id "0" case), available goods groups default to
                        // "1"; otherwise the store's own value is copied.
                        vo.setAvailableGoodGrops(storeInfo != null ? storeInfo.getAvailableGoodGroups() : "1");

                            log.info("设置storeId、appId、登录状态");
                        // 设置storeId、appId、登录状态
                        userCurrentStoreService.setCurrentStoreId(userId, storeId);
                        userCurrentStoreService.setCurrentAppId(userId, appId);
                        userCurrentStoreService.setLoginStatus(userId, token);
                        log.info("登陆结果:"+vo);
                        return JsonResult.ok(vo);
                }catch (Exception ex){
                    return JsonResult.build(CodeEnums.ERROR.getCode(),ex.getMessage());
                }
        }else {
            return JsonResult.build(CodeEnums.ERROR.getCode(),result.getMsg());
        }
    }

    @Data
    public static class TokenDTO {
        private String token;

        @Override
        public String toString() {
            // A hand-written toString, so @Data supplies only the getter, setter, equals and
            // hashCode.
            return "LoginController.TokenDTO(token=" + this.getToken() + ")";
        }
    }

}
