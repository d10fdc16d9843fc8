/*
 * Reads and seeds per-store system parameters. Each typed getter builds a query from a store id
 * and one parameter key, fetches the row through findParamKey, and parses its JSON value into a
 * settings object. findParamKey checks a remote cache, keyed by the store id followed by the key,
 * before it falls back to the DAO and fills the cache. setDefaultParam copies the default rows
 * into a store, skipping keys the store already has, and removeKey evicts one cache entry so that
 * the next read reloads from the database.
 */
package com.teldenor.manager.biz.community.param;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.json.JSONUtil;

import com.alicp.jetcache.Cache;
import com.alicp.jetcache.anno.CachePenetrationProtect;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.CreateCache;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.sys.param.SysParamKeyTypeEnum;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.pojo.request.manager.sys.param.SysParameterQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.sys.param.SysParameterVO;
import com.teldenor.common.biz.pojo.response.sysparameter.BaseSetVO;
import com.teldenor.common.biz.pojo.response.sysparameter.CommissionSetVO;
import com.teldenor.common.biz.pojo.response.sysparameter.ContactSetVO;
import com.teldenor.common.biz.pojo.response.sysparameter.NoticeSetVO;
import com.teldenor.common.biz.pojo.response.sysparameter.PaySetVO;
import com.teldenor.common.biz.pojo.response.sysparameter.ShareSetVO;
import com.teldenor.common.biz.utils.IdGenUtil;
import com.teldenor.manager.biz.community.goods.GoodService;
import com.teldenor.manager.persistence.sys.param.dao.SysParameterDao;
import com.teldenor.manager.persistence.sys.param.po.SysParameter;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysParameterBkService {

    @Autowired
    private SysParameterDao sysParameterDao;

    @Autowired
    private GoodService goodService;

    /**
     * Entries live in a remote cache and expire after 300 seconds. Keys join the store id and the
     * parameter key with no separator, so store 12 with key "base" is cached as "12base".
     * Penetration protection makes concurrent misses on one key run a single load.
     */
    @CreateCache(name="sys:param:",expire = 300,cacheType = CacheType.REMOTE)
    @CachePenetrationProtect
    private Cache<String, SysParameterVO> sysParameterCache;

    /**
     * 基础设置
     * @param storeIdInt
     * @return
     */
    public BaseSetVO baseSet(long storeIdInt) {
        SysParameterQueryDTO queryTemp = new SysParameterQueryDTO();
        queryTemp.setStoreId(storeIdInt);
        queryTemp.setParamKey(SysParamKeyTypeEnum.BASE.getCode());
        // findParamKey throws ApiException when the store has no row for the key, so this getter
        // and the ones below fail instead of returning null.
        BaseSetVO baseSetVO=JSONUtil.toBean(findParamKey(queryTemp).getParamValue(), BaseSetVO.class);
        // The stored default area is also expanded into a list through goodService, so the
        // returned object carries both forms.
        baseSetVO.setProductDefaultAreaList(goodService.getProvinceCitys( baseSetVO.getProductDefaultArea()));
        return baseSetVO;
    }



    /**
     * 支付设置
     * @param storeIdInt
     * @return
     */
    public PaySetVO paySet(long storeIdInt) {
        SysParameterQueryDTO queryTemp = new SysParameterQueryDTO();
        queryTemp.setStoreId(storeIdInt);
        queryTemp.setParamKey(SysParamKeyTypeEnum.PAY.getCode());
        PaySetVO paySetVO=JSONUtil.toBean(findParamKey(queryTemp).getParamValue(), PaySetVO.class);
        return paySetVO;
    }

    /**
     * 分享设置
     * @param storeIdInt
     * @return
     */
    public ShareSetVO shareSet(long storeIdInt) {
        SysParameterQueryDTO queryTemp = new SysParameterQueryDTO();
        queryTemp.setStoreId(storeIdInt);
        queryTemp.setParamKey(SysParamKeyTypeEnum.SHARE.getCode());
        ShareSetVO shareSetVO=JSONUtil.toBean(findParamKey(queryTemp).getParamValue(), ShareSetVO.class);
        return shareSetVO;
    }


    /**
     * 佣金设置
     * @param storeIdInt
     * @return
     */
    public CommissionSetVO commissionSet(long storeIdInt) {
        SysParameterQueryDTO queryTemp = new SysParameterQueryDTO();
        queryTemp.setStoreId(storeIdInt);
        queryTemp.setParamKey(SysParamKeyTypeEnum.COMMISSION.getCode());
        CommissionSetVO commissionSetVO=JSONUtil.toBean(findParamKey(queryTemp).getParamValue(), CommissionSetVO.class);
        return commissionSetVO;
    }


    /**
     * 开关通知
     * @param storeIdInt
     * @return
     */
    public NoticeSetVO noticeSet(long storeIdInt) {
        SysParameterQueryDTO queryTemp = new SysParameterQueryDTO();
        queryTemp.setStoreId(storeIdInt);
        queryTemp.setParamKey(SysParamKeyTypeEnum.NOTICE.getCode());
        NoticeSetVO noticeSetVO=JSONUtil.toBean(findParamKey(queryTemp).getParamValue(), NoticeSetVO.class);
        return noticeSetVO;
    }

    /**
     * 群主联系方式
     */
    public ContactSetVO contactSet(long storeIdInt) {
        SysParameterQueryDTO queryTemp = new SysParameterQueryDTO();
        queryTemp.setStoreId(storeIdInt);
        queryTemp.setParamKey(SysParamKeyTypeEnum.CONTACT_SET.getCode());
        ContactSetVO contactSetVO=JSONUtil.toBean(findParamKey(queryTemp).getParamValue(), ContactSetVO.class);
        return contactSetVO;
    }

    /**
     * Seeds a store from the default rows. Running it again adds nothing, because a row is saved
     * only when the store has none for that key. No cache entry needs clearing here: a missing key
     * is never cached, since findParamKey throws before it reaches put.
     */
    public void setDefaultParam(long storeIdInt) {
        List<SysParameter> defaultList= sysParameterDao.findDafult();
        for(int i=0;i<defaultList.size();i++){
            SysParameter parameter=defaultList.get(i);
            SysParameter newParam=new SysParameter();
            BeanUtil.copyProperties(parameter,newParam);
            // The copied id belongs to the default row, so each new row gets a fresh random id
            // before it is saved.
            newParam.setId(IdGenUtil.getInstance().getRandomId());
            newParam.setStoreId(storeIdInt);
            SysParameter dbParameter = sysParameterDao.findParamKey(newParam.getStoreId(),newParam.getParamKey());
            if(dbParameter==null) {//添加数据没有时
                sysParameterDao.save(newParam);   //添加
            }
        }
    }

    /**
     * storeId must be in the same decimal form that findParamKey builds with String.valueOf, for
     * example "12" plus "base", or the evicted key will not match.
     */
    public void removeKey(String storeId, String paramKey) {
        sysParameterCache.remove(storeId+paramKey);
    }

    /**
     * 查询指定参数项
     * @param dto
     * @return
     */
    public SysParameterVO findParamKey(SysParameterQueryDTO dto) {
        // A cache hit returns at once, so a database change stays hidden until removeKey is called
        // or the entry expires.
        SysParameterVO vo = sysParameterCache.get(String.valueOf(dto.getStoreId())+dto.getParamKey());
        if(vo!=null){
            return vo;
        }
        vo = new SysParameterVO();
        SysParameter sysParameter = sysParameterDao.findParamKey(dto.getStoreId(),dto.getParamKey());
        // Nothing is put in the cache for a missing row, so every later lookup of that key queries
        // the database again.
        if(sysParameter==null){
            throw new ApiException(CodeEnums.PARAM_VALIDATE_REFUSE.getCode(), "对象不存在【" + dto.getParamKey() + "】");
        }
        BeanUtil.copyProperties(sysParameter, vo);
        // The cache is filled only after the row has been copied into the VO.
        sysParameterCache.put(String.valueOf(dto.getStoreId())+dto.getParamKey(),vo);
        return vo;
    }

}
