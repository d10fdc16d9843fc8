/*
 * Handles goods spec types and their values. Adding a type, toggling a type's enable flag and
 * adding a value are sent straight to the remote GoodsSpecFeignClient. Listing types by category
 * and values by type go through the local GoodSpecService. @Validated checks each request body
 * before the method runs, so a failed constraint rejects the request before either service is
 * called. The write endpoints drop whatever the remote call returns and reply with a plain ok().
 */
package com.teldenor.manager.controller.community.goods;

import com.teldenor.common.biz.feginclient.goods.GoodsSpecFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.goods.spec.SaveSpecTypeDTO;
import com.teldenor.common.biz.pojo.request.goods.spec.SaveSpecValueDTO;
import com.teldenor.common.biz.pojo.request.goods.spec.UpdateSpecTypeEnableDTO;
import com.teldenor.common.biz.pojo.response.goods.spec.SpecTypeVO;
import com.teldenor.common.biz.pojo.response.goods.spec.SpecValueVO;
import com.teldenor.manager.biz.community.goods.GoodSpecService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/underline/goods/spec")
@Api(value = "商品-属性",tags = "商品-属性")
public class SpecController {

    /**
     * Used only by the two listing endpoints.
     */
    @Autowired
    private GoodSpecService goodSpecService;

    /**
     * Used only by the three write endpoints.
     */
    @Autowired
    private GoodsSpecFeignClient goodsSpecFeignClient;

    @ApiOperation(value = "添加属性类型")
    @PostMapping("/addSpecType")
    public JsonResult<String> addSpecType(@Validated @RequestBody SaveSpecTypeDTO req){
        // The remote result is not read, so the reply is an empty ok() whatever the call returned.
        goodsSpecFeignClient.addSpecType(req);
        return JsonResult.ok();
    }

    @ApiOperation(value = "设置属性类型状态")
    @PostMapping("/updateTypeEnable")
    public JsonResult<String> updateTypeEnable(@Validated @RequestBody UpdateSpecTypeEnableDTO req){
        goodsSpecFeignClient.updateTypeEnable(req);
        return JsonResult.ok();
    }

    @ApiOperation(value = "根据分类查询属性类型")
    @PostMapping("/getTypeListByCategory")
    public JsonResult<List<SpecTypeVO>> getTypeListByCategory(@Validated @RequestBody GetByIdDTO req){
        // Here the id in GetByIdDTO is passed to the service as the category to list types for.
        List<SpecTypeVO> specTypeList = goodSpecService.getTypeListByCategory(req);
        return JsonResult.ok(specTypeList);
    }

    @ApiOperation(value = "根据属性类型查询属性值")
    @PostMapping("/getValueListByType")
    public JsonResult<List<SpecValueVO>> getValueListByType(@Validated @RequestBody GetByIdDTO req){
        // The same GetByIdDTO is used, but the service lists the values of the spec type it names.
        List<SpecValueVO> specTypeList = goodSpecService.getValueListByType(req);
        return JsonResult.ok(specTypeList);
    }

    @ApiOperation(value = "添加属性值")
    @PostMapping("/addSpecValue")
    public JsonResult<String> addSpecValue(@Validated @RequestBody SaveSpecValueDTO req){
        // As with addSpecType, the remote reply is dropped and ok() is returned.
        goodsSpecFeignClient.addSpecValue(req);
        return JsonResult.ok();
    }

}
