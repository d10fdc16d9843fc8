/*
 * Backfills default system parameters for every store. sys_contactset loads all stores and calls
 * setDefaultParam for each one. That call inserts only the keys a store lacks, so the job can be
 * rerun without creating duplicates. Although its name points at contact settings, it seeds every
 * default key.
 */
package com.teldenor.manager.biz.community.param.repairdata;

import com.alicp.jetcache.Cache;
import com.alicp.jetcache.anno.CachePenetrationProtect;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.CreateCache;
import com.teldenor.common.biz.feginclient.sys.param.SysParameterFeignClient;
import com.teldenor.common.biz.pojo.response.manager.sys.param.SysParameterVO;
import com.teldenor.common.biz.service.sys.param.SysParameterService;
import com.teldenor.manager.biz.community.param.SysParameterBkService;
import com.teldenor.manager.persistence.stores.dao.StoreInfoDao;
import com.teldenor.manager.persistence.stores.po.StoreInfo;
import com.teldenor.manager.persistence.sys.param.dao.SysParameterDao;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RepairdataService {

    private static final Logger log = LoggerFactory.getLogger(RepairdataService.class);

    @Autowired
    private SysParameterDao sysParameterDao;

    @Autowired
    private StoreInfoDao storeInfoDao;

    @Autowired
    private SysParameterService sysParameterService;

    @Autowired
    private SysParameterFeignClient sysParameterFeignClient;

    @Autowired
    private SysParameterBkService sysParameterBkService;

    @CreateCache(name="sys:param:",expire = 300,cacheType = CacheType.REMOTE)
    @CachePenetrationProtect
    private Cache<String, SysParameterVO> sysParameterCache;


    public void sys_contactset() {
        //查询管理后台所有门店   添加联系方式
        List<StoreInfo> storeList = storeInfoDao.getStoreInfoList();
        // A null store list ends the job at once; an empty list simply runs no iterations.
        if(storeList==null){
            return;
        }
        storeList.stream().forEach(s -> {
            // Each store is seeded independently. An exception from one store stops the stream,
            // leaving the later stores unseeded.
            sysParameterBkService.setDefaultParam(s.getId());
        });

    }




}
