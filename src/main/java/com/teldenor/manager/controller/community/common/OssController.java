/*
 * Serves two POST endpoints under /underline/oss, and neither keeps any state. "get" validates its
 * request body and answers with a fixed HTML string. "getTokenForWeb" asks HuaweiOBSClientUtil for
 * a web upload token map and returns it with a success or an error code.
 */
package com.teldenor.manager.controller.community.common;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.rest.miniProgram.community.common.GetOssDTO;
import com.teldenor.common.biz.utils.HuaweiOBSClientUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/underline/oss")
@Api(value = "公共-OSS" , tags = {"公共-OSS"})
public class OssController{

    private static final Logger log = LoggerFactory.getLogger(OssController.class);

    @ApiOperation("获取oss内容")
    @PostMapping("/get")
    public JsonResult<String> getOss(@Validated @RequestBody GetOssDTO req) {
        // The response does not depend on the request. Every call gets this same literal wrapped
        // by JsonResult.ok.
        String html="<div class=\"test\" style='background: red;color: #fff;'>哈哈哈哈</div>";
        return JsonResult.ok(html);
    }

    @ApiOperation(value = "getTokenForWeb",notes = "获取OSS上传TOKEN(web使用)")
    @RequestMapping(value = "getTokenForWeb",method = RequestMethod.POST)
    public JsonResult<Map> getTokenForWeb(@ApiParam(name = "userId",required = false) @RequestParam(value = "userId",required = false) Long userId)
    {
        // A null map from the utility is the only failure signal checked. It maps to
        // CodeEnums.ERROR with null data, and any non-null map, even an empty one, is returned as
        // success.
        Map returnData = HuaweiOBSClientUtil.getWebToken();
        if (returnData != null) {
            return new JsonResult(CodeEnums.SUCCESS.getCode(), CodeEnums.SUCCESS.getMsg(), returnData);
        }else{
            return new JsonResult(CodeEnums.ERROR.getCode(), CodeEnums.ERROR.getMsg(), null);
        }
    }
}
