/*
 * Builds a region lookup tree for address codes. One TreeMap maps a parent code to a sorted map of
 * child codes and names: "86" holds the provinces, each province id holds its cities, and each
 * city id holds its districts. Cities and districts are first grouped by their father field, and
 * only districts with status 0 are kept. The remaining methods turn a list of ids into an id-keyed
 * map of province, city or area rows.
 */
package com.teldenor.manager.biz.community.param;

import com.teldenor.manager.persistence.sys.provincecityarea.dao.SysAreaDao;
import com.teldenor.manager.persistence.sys.provincecityarea.dao.SysCityDao;
import com.teldenor.manager.persistence.sys.provincecityarea.dao.SysProvinceDao;
import com.teldenor.manager.persistence.sys.provincecityarea.po.SysArea;
import com.teldenor.manager.persistence.sys.provincecityarea.po.SysCity;
import com.teldenor.manager.persistence.sys.provincecityarea.po.SysProvince;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysAdcodeService {

    @Autowired
    private SysCityDao cityDao;

    @Autowired
    private SysAreaDao areaDao;

    @Autowired
    private SysProvinceDao provinceDao;

    /**
     * 返回按上级地区码分组的地区码和对应地区名称
     */
    public TreeMap<String, TreeMap<String, String>> getAdCodeMap() {
        TreeMap<String, TreeMap<String, String>> returnMap = new TreeMap<>();

        TreeMap<String, String> provinceMap = new TreeMap<>();

        List<SysCity> cityList = cityDao.findAll();

        // Groups city ids and names under their father code, and each TreeMap keeps children
        // sorted as strings, so "9" sorts after "10".
        Map<String, TreeMap<String, String>> cityByProvinceIdMap = new HashMap<String, TreeMap<String, String>>();

        cityList.stream().forEach(s -> {
            if (cityByProvinceIdMap.containsKey(s.getFather())) {
                TreeMap<String, String> map = cityByProvinceIdMap.get(s.getFather());
                map.put(s.getCityId() + "", s.getCity());
            } else {
                TreeMap<String, String> map = new TreeMap<String, String>();
                map.put(s.getCityId() + "", s.getCity());
                cityByProvinceIdMap.put(s.getFather(), map);
            }
        });

        List<SysArea> areaList = areaDao.findAll();

        // Only areas with status 0 are kept, so areas with any other status never appear in a
        // district list.
        areaList = areaList.stream().filter(s -> s.getStatus() == 0).collect(Collectors.toList());

        Map<String, TreeMap<String, String>> districtByCityIdMap = new HashMap<String, TreeMap<String, String>>();

        areaList.stream().forEach(s -> {
            if (districtByCityIdMap.containsKey(s.getFather())) {
                TreeMap<String, String> map = districtByCityIdMap.get(s.getFather());
                map.put(s.getAreaId() + "", s.getArea());
            } else {
                TreeMap<String, String> map = new TreeMap<String, String>();
                map.put(s.getAreaId() + "", s.getArea());
                districtByCityIdMap.put(s.getFather(), map);
            }
        });

        List<SysProvince> provinceList = provinceDao.findAll();

        provinceList.stream().forEach(s -> {
            provinceMap.put(s.getProvinceId() + "", s.getProvince());
        });

        // 国省
        returnMap.put("86", provinceMap);

        // 省市
        provinceList.stream().forEach(s -> {
            String provinceId = s.getProvinceId() + "";
            // Father values are String keys, so the province id is turned into a String to match;
            // a province with no cities maps to null in the result rather than to an empty map.
            TreeMap<String, String> cityMap = cityByProvinceIdMap.get(provinceId);

            returnMap.put(s.getProvinceId() + "", cityMap);
        });

        // 市区
        cityList.stream().forEach(s -> {
            String cityId = s.getCityId() + "";
            TreeMap<String, String> districtMap = districtByCityIdMap.get(cityId);

            // Province and city codes share one key space, so a city id equal to a province id
            // would replace that province's city map, because cities are written last.
            returnMap.put(s.getCityId() + "", districtMap);
        });

        return returnMap;
    }

    public Map<Long, SysProvince> getProvinceMap(List<Long> provinceIds) {
        // Ids with no row are simply absent from the result, and a null or empty DAO result
        // returns a new empty map.
        List<SysProvince> provinces = provinceDao.findAll(provinceIds);
        if (provinces == null || provinces.isEmpty()) {
            return new HashMap<Long, SysProvince>();
        }

        Map<Long, SysProvince> returnMap = new HashMap<Long, SysProvince>();
        for (SysProvince province : provinces) {
            returnMap.put(province.getProvinceId(), province);
        }
        return returnMap;
    }

    public Map<Long, SysCity> getCityMap(List<Long> cityIds) {
        List<SysCity> cities = cityDao.findAll(cityIds);
        if (cities == null || cities.isEmpty()) {
            return new HashMap<Long, SysCity>();
        }

        Map<Long, SysCity> returnMap = new HashMap<Long, SysCity>();
        for (SysCity city : cities) {
            returnMap.put(city.getCityId(), city);
        }
        return returnMap;
    }

    public Map<Long, SysArea> getAreaMap(List<Long> areaIds) {
        List<SysArea> areas = areaDao.findAll(areaIds);
        if (areas == null || areas.isEmpty()) {
            return new HashMap<Long, SysArea>();
        }

        Map<Long, SysArea> returnMap = new HashMap<Long, SysArea>();
        for (SysArea area : areas) {
            returnMap.put(area.getAreaId(), area);
        }
        return returnMap;
    }



}
