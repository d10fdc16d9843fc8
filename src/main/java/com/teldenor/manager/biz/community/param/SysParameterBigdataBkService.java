/*
 * Returns a big-data parameter record for a store, type and second type. It reads through a
 * two-level JetCache and falls back to the DAO only on a miss, then caches what it loaded.
 */
package com.teldenor.manager.biz.community.param;

import cn.hutool.core.bean.BeanUtil;

import com.alicp.jetcache.Cache;
import com.alicp.jetcache.anno.CachePenetrationProtect;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.CreateCache;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.sys.param.SysParameterBigdataQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.sys.param.SysParameterBigdataVO;
import com.teldenor.manager.persistence.sys.param.dao.SysParameterBigdataDao;
import com.teldenor.manager.persistence.sys.param.po.SysParameterBigdata;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysParameterBigdataBkService {

    @Autowired
    private SysParameterBigdataDao sysParameterBigdataDao;

    /**
     * With JetCache's default time unit of seconds, entries live 5 seconds in the local tier and
     * 10800 seconds (3 hours) in the remote tier.
     */
    @CreateCache(name = "sys:param:", localExpire = 5, expire = 10800, cacheType = CacheType.BOTH)
    @CachePenetrationProtect
    private Cache<String, SysParameterBigdataVO> sysParameterCache;

    public JsonResult<SysParameterBigdataVO> findParamKey(SysParameterBigdataQueryDTO dto) {
        JsonResult<SysParameterBigdataVO> jsonResult = JsonResult.ok();
        // The key joins storeId, bigdataType and secondType with a ":" separator, so storeId 1 with
        // type "23" and storeId 12 with type "3" get different keys.
        SysParameterBigdataVO vo = sysParameterCache.get(dto.getStoreId() + ":" + dto.getBigdataType() + ":" + dto.getSecondType());
        if (vo != null) {
            jsonResult.setData(vo);
            return jsonResult;
        }
        // Allocated only on a cache miss, and filled from the loaded row by the copy below.
        vo = new SysParameterBigdataVO();
        SysParameterBigdata sysParameterBigdata = sysParameterBigdataDao.findParamKey(dto.getStoreId(), dto.getBigdataType(), dto.getSecondType());
        // A missing row throws without caching anything, so each later request for the same key
        // queries the DAO again; the message joins the three values with no separators.
        if (sysParameterBigdata == null) {
            throw new ApiException(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "对象不存在【" + dto.getStoreId() + dto.getBigdataType()
                    + dto.getSecondType() + "】");
        }
        BeanUtil.copyProperties(sysParameterBigdata, vo);
        // Stored under the same key read above, so later calls within the expiry return this VO
        // without a DAO query.
        sysParameterCache.put(dto.getStoreId() + ":" + dto.getBigdataType() + ":" + dto.getSecondType(), vo);
        jsonResult.setData(vo);
        return jsonResult;
    }

}
