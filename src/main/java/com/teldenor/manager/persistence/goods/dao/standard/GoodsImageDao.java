/*
 * Reads media rows for a good, split by the type column. The first two queries return only the
 * image column strings for type 1 and type 3 rows, while getListByType returns whole rows of any
 * given type.
 */
package com.teldenor.manager.persistence.goods.dao.standard;

import com.teldenor.manager.persistence.goods.po.standard.GGoodsImage;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GoodsImageDao extends JpaRepository<GGoodsImage, Long>, JpaSpecificationExecutor<GGoodsImage> {

    /**
     * Sorted by sort ascending, while getListByType sorts descending, so the same rows come back
     * in opposite orders.
     */
    @Query("select img.image from GGoodsImage img where img.goodId =:goodId and img.type = 1 order by sort")
    List<String> getGoodImagesByGoodId(@Param("goodId") Long goodId);

    /**
     * 查询商品视频
     * @param goodId
     * @return
     */
    @Query("select img.image from GGoodsImage img where img.goodId =:goodId and img.type = 3 order by sort")
    List<String> getGoodVideosByGoodId(@Param("goodId") Long goodId);

    /**
     * 查询商品图片
     * @param goodId
     * @return
     */
    @Query("select image from GGoodsImage image where image.goodId=:goodId and  image.type=:type order by image.sort desc")
    List<GGoodsImage> getListByType(@Param("type") Integer type, @Param("goodId") Long goodId);

}
