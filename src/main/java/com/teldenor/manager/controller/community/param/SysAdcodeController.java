/*
 * Serves province, city and district lookup data over GET endpoints. One returns every row of the
 * province view table as-is, one returns the nested map built by the service, and one narrows the
 * districts to the city of the caller's store. That last one reads the store id from the request,
 * loads the store's city code, and asks the area table for the areas whose parent is that city.
 */
package com.teldenor.manager.controller.community.param;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.response.sysparameter.AdcodeTreeVO;
import com.teldenor.manager.biz.community.param.SysAdcodeService;
import com.teldenor.manager.biz.community.stores.StoreQueryService;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.persistence.stores.po.StoreInfo;
import com.teldenor.manager.persistence.sys.provincecityarea.dao.SysAreaDao;
import com.teldenor.manager.persistence.sys.provincecityarea.dao.SysProvinceViewDao;
import com.teldenor.manager.persistence.sys.provincecityarea.po.SysArea;
import com.teldenor.manager.persistence.sys.provincecityarea.po.SysProvinceView;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import redis.clients.jedis.Jedis;
import redis.clients.util.Pool;

@RestController
@RequestMapping("/manager/community/sys/adcode")
@Api(value = "系统-省市区", tags = {"系统-省市区"})
public class SysAdcodeController extends BaseController {

    @Autowired
    private Pool<Jedis> defaultPool;
    @Autowired
    private SysProvinceViewDao sysProvinceViewDao;
    @Autowired
    private SysAdcodeService sysAdcodeService;
    @Autowired
    private StoreQueryService storeQueryService;
    @Autowired
    private SysAreaDao sysAreaDao;

    @ApiOperation(value = "获取前端展示视图格式")
    @GetMapping("/getViewJson")
    public JsonResult<AdcodeTreeVO> getViewJson() {
        // findAll loads the whole province view with no filtering, so the response grows with the
        // table.
        List<SysProvinceView> voList = sysProvinceViewDao.findAll();
        return JsonResult.ok(voList);
    }

    @ApiOperation(value = "省市区下拉json数据")
    @GetMapping("/getSelectJson")
    public JsonResult<TreeMap<String, TreeMap<String, String>>> getAdCodeMap(){
        TreeMap<String, TreeMap<String, String>> returnMap = sysAdcodeService.getAdCodeMap();
        return JsonResult.ok(returnMap);
    }

    @ApiOperation(value = "省市区下拉json数据(限定商户城市)")
    @GetMapping("/getSelectJsonByStore")
    public JsonResult<TreeMap<String, String>> getAdCodeMapSpec(HttpServletRequest request){
        // Starting from an empty map means a caller with no store still gets an ok result, with an
        // empty object rather than an error.
        TreeMap<String, String> map = new TreeMap<String, String>();
        Long storeId = this.getStoreId(request);
        // A store id of 0 is treated as no store bound to the caller, so the district lookup is
        // skipped.
        if(storeId != 0L){
            // 获取商户信息
            StoreInfo storeInfo = storeQueryService.get(storeId);
            Integer cityCode = storeInfo.getCityCode();

            // 查询该城市下面的区县列表
            List<SysArea> list = sysAreaDao.getAreaListByFather(cityCode.toString());
            // Keys are area ids turned into strings, so the TreeMap orders them as text, e.g.
            // "110105" before "110108". If two rows share an id, the later row overwrites the
            // earlier one.
            list.stream().forEach(s -> map.put(s.getAreaId()+"", s.getArea()));
        }

        return JsonResult.ok(map);
    }

}
