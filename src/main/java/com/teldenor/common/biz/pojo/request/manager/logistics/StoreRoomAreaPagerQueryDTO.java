/*
 * Paging and sorting for a warehouse's area links. Defaults give page 1, ten rows and "desc".
 */
package com.teldenor.common.biz.pojo.request.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.springframework.util.StringUtils;

/**
 * 仓库区域分页查询
 */
@ApiModel("仓库区域分页查询")
@Data
public class StoreRoomAreaPagerQueryDTO {

    @ApiModelProperty(value = "当前页，从1开始")
    private Integer currentPage = 1;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize = 10;

    @ApiModelProperty(value = "排序字段，为空时按各列表的默认字段排序")
    private String sortName;

    @ApiModelProperty(value = "排序方式：desc 降序，asc 升序")
    private String sortType = "desc";

    /**
     * The only filter; may be null.
     */
    @ApiModelProperty(value = "仓库ID")
    private Long storeRoomId;

    /**
     * 未指定排序字段时使用默认排序字段
     */
    public boolean isDefaultSortName() {
        // True for null or "", via Spring's StringUtils.isEmpty.
        return StringUtils.isEmpty(sortName);
    }
}
