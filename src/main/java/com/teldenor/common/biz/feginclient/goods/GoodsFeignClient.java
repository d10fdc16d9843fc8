package com.teldenor.common.biz.feginclient.goods;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.goods.query.GoodDetailOssDTO;
import com.teldenor.common.biz.pojo.request.goods.query.GoodIdDTO;
import com.teldenor.common.biz.pojo.request.goods.query.GoodIdStoresDTO;
import com.teldenor.common.biz.pojo.request.goods.query.GoodResumeDTO;
import com.teldenor.common.biz.pojo.request.goods.save.CommunityCommissionDTO;
import com.teldenor.common.biz.pojo.request.goods.save.CommunityPickUpDTO;
import com.teldenor.common.biz.pojo.request.goods.save.CommunitySalesRulesDTO;
import com.teldenor.common.biz.pojo.request.goods.save.GoodCopyDTO;
import com.teldenor.common.biz.pojo.request.goods.save.GoodIDCopyStoreDTO;
import com.teldenor.common.biz.pojo.request.goods.spec.SkuSpecSaveDTO;
import com.teldenor.common.biz.pojo.request.manager.goods.GoodBatchStatusDTO;
import com.teldenor.common.biz.pojo.request.manager.goods.GoodStatusDTO;
import com.teldenor.common.biz.pojo.request.manager.goods.GoodsSaveDTO;
import com.teldenor.common.biz.pojo.request.manager.goods.LockUserStockDTO;
import com.teldenor.common.biz.pojo.response.goods.query.CopyStoreVO;
import com.teldenor.common.biz.pojo.response.goods.query.GoodsVO;
import com.teldenor.common.biz.pojo.response.goods.query.community.CommunityCommissionVO;
import com.teldenor.common.biz.pojo.response.goods.query.community.CommunityPickUpVO;
import com.teldenor.common.biz.pojo.response.goods.spec.GoodSpecPageVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 商品服务：商品的保存、状态、库存、复制与SKU
 */
@FeignClient(value = "hsyx-goods")
public interface GoodsFeignClient {

    /**
     * 添加或更新商品（旧接口）
     */
    @PostMapping("/underline/goods/addOrUpdate")
    JsonResult<String> addOrUpdate(@RequestBody GoodsSaveDTO dto);

    /**
     * 添加或更新商品基本信息，返回保存后的商品
     */
    @PostMapping("/underline/goods/base/addOrEdit")
    JsonResult<GoodsVO> addOrEditBase(@RequestBody GoodsSaveDTO dto);

    /**
     * 保存商品详情富文本
     */
    @PostMapping("/underline/goods/oss/addOrEdit")
    JsonResult<String> addOrEditDetailOss(@RequestBody GoodDetailOssDTO dto);

    /**
     * 保存商品提货信息
     */
    @PostMapping("/underline/goods/pickUp/addOrEdit")
    JsonResult<CommunityPickUpVO> addOrEditPickUp(@RequestBody CommunityPickUpDTO dto);

    /**
     * 保存商品佣金
     */
    @PostMapping("/underline/goods/commission/addOrEdit")
    JsonResult<CommunityCommissionVO> addOrEditCommission(@RequestBody CommunityCommissionDTO dto);

    /**
     * 保存商品售卖规则
     */
    @PostMapping("/underline/goods/saleRules/addOrEdit")
    JsonResult<String> addOrEditSaleRules(@RequestBody CommunitySalesRulesDTO dto);

    /**
     * 更新商品库存
     */
    @PostMapping("/underline/goods/stock/lockUserStock")
    JsonResult<String> lockUserStock(@RequestBody LockUserStockDTO dto);

    /**
     * 更新商品状态
     */
    @PostMapping("/underline/goods/status/edit")
    JsonResult<String> editStatus(@RequestBody GoodStatusDTO dto);

    /**
     * 批量更新商品状态
     */
    @PostMapping("/underline/goods/status/batchUpdate")
    JsonResult<String> batchUpdateStatus(@RequestBody GoodBatchStatusDTO dto);

    /**
     * 设置商品排序
     */
    @PostMapping("/underline/goods/sort/update")
    JsonResult<String> updateSort(@RequestParam("goodId") Long goodId, @RequestParam("sort") Integer sort);

    /**
     * 设置商品展示销量
     */
    @PostMapping("/underline/goods/showSalesCount/update")
    JsonResult<String> updateShowSaleCount(@RequestParam("goodId") Long goodId, @RequestParam("showSalesCount") Integer showSalesCount);

    /**
     * 删除商品
     */
    @PostMapping("/underline/goods/delete")
    JsonResult<String> delete(@RequestBody GoodIdDTO dto);

    /**
     * 复制集团商品到商户
     */
    @PostMapping("/underline/goods/copy/do")
    JsonResult<String> copyGood(@RequestBody GoodCopyDTO dto);

    /**
     * 集团商品已复制与可复制的商户
     */
    @PostMapping("/underline/goods/copy/stores")
    JsonResult<CopyStoreVO> getCopyStores(@RequestBody GoodIdDTO dto);

    /**
     * 把集团商品的字段刷新到商户下的复制商品
     */
    @PostMapping("/underline/goods/copy/refresh")
    JsonResult<String> refresh(@RequestBody GoodIdStoresDTO dto);

    /**
     * 编辑复制商品的出货价
     */
    @PostMapping("/underline/goods/copy/price")
    JsonResult<String> editOutputPrice(@RequestBody GoodIDCopyStoreDTO dto);

    /**
     * 重新开团
     */
    @PostMapping("/underline/goods/resume")
    JsonResult<String> resume(@RequestBody GoodResumeDTO dto);

    /**
     * 保存商品SKU，返回保存后的规格与SKU
     */
    @PostMapping("/underline/goods/sku/addOrEdit")
    JsonResult<GoodSpecPageVO> addOrEditSku(@RequestBody SkuSpecSaveDTO dto);
}
