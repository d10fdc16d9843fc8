/*
 * Exposes two POST endpoints under the app-center path that hand off directly to AppService: one
 * creates an app from a validated body, the other lists direct child apps.
 */
package com.teldenor.manager.controller.community.auth;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.appcenter.CreateAppDTO;
import com.teldenor.manager.biz.community.trird.AppService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 应用中心相关的接口
 */
@Api(value = "权限-应用中心", tags = {"权限-应用中心"})
@RestController
@RequestMapping("/manager/community/appcenter")
public class AppCenterController {

    @Autowired
    private AppService appService;

    @ApiOperation(value = "创建应用")
    @PostMapping("/addApp")
    public JsonResult addApp(@Valid @RequestBody CreateAppDTO dto){
        // Only the name and logo reach the service, and @Valid rejects a body that breaks its
        // constraints before this line runs.
        return appService.addApp(dto.getAppName(), dto.getLogo());
    }

    @ApiOperation(value = "获取子APP列表")
    @PostMapping("/getDirectChildren")
    public JsonResult getDirectChildren(){

        return appService.getDirectChildren();
    }

}
