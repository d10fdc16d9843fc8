package com.teldenor.common.biz.feginclient.goods;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.goods.query.SubjectCouponsImportDTO;
import com.teldenor.common.biz.pojo.request.manager.goods.LockUserStockDTO;
import com.teldenor.common.biz.pojo.response.goods.query.SubjectCouponsImportVO;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 商品服务：课代表商品与兑换码
 */
@FeignClient(value = "hsyx-goods")
public interface GoodsSubjectFeignClient {

    /**
     * 更新课代表商品库存
     */
    @PostMapping("/underline/goods/subject/stock/lockUserStock")
    JsonResult<String> mgrLockUserStock(@RequestBody LockUserStockDTO dto);

    /**
     * 导入兑换码
     */
    @PostMapping("/underline/goods/subject/coupons/import")
    JsonResult<SubjectCouponsImportVO> importData(@RequestBody SubjectCouponsImportDTO dto);

    /**
     * 删除兑换码（标记删除）
     */
    @PostMapping("/underline/goods/subject/coupons/remove")
    JsonResult<String> removeCoupons(@RequestBody List<Long> ids);
}
