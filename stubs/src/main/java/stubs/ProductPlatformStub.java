package stubs;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.http.converter.protobuf.ProtobufHttpMessageConverter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import com.hs.productservice.api.kdb.proto.getdetailbyid.ProductServiceApiKdbGetDetailById;
import com.hs.productservice.api.proto.getdetailbyid.ProductServiceApiGetDetailById;
import com.hs.productservice.api.proto.getstockbyid.ProductServiceApiGetStockById;

/**
 * Stand-in for the product platform (appcenter.product.service): goods detail and stock as
 * protobuf messages (application/x-protobuf), computed from the goods' stock rows.
 */
@RestController
public class ProductPlatformStub {

    private static final int SUCCESS = 200;

    @Autowired
    private JdbcTemplate jdbc;

    @Bean
    public ProtobufHttpMessageConverter protobufHttpMessageConverter() {
        return new ProtobufHttpMessageConverter();
    }

    @PostMapping("/productservice/productapi/hszy/goods/getDetailById")
    public ProductServiceApiGetDetailById.GetDetailByIdResponseJsonResult detail(
            @RequestBody ProductServiceApiGetDetailById.GetDetailByIdRequestDTO req) {
        Map<String, Object> s = stock(req.getId(), req.getId());
        ProductServiceApiGetDetailById.GetDetailByIdResponseJsonResult.Builder rsp =
                ProductServiceApiGetDetailById.GetDetailByIdResponseJsonResult.newBuilder().setStatus(SUCCESS).setMsg("操作成功");
        if (s != null) {
            rsp.setData(ProductServiceApiGetDetailById.GoodsDetailVO.newBuilder().setCurrentQty(qty(s, "current_qty"))
                    .setUsableQty(qty(s, "usable_qty")).setOrderQty(qty(s, "order_qty")).setTotalQty(qty(s, "total_qty")));
        }
        return rsp.build();
    }

    @PostMapping("/productservice/productapi/kdb/goods/getDetailById")
    public ProductServiceApiKdbGetDetailById.GetDetailByIdResponse kdbDetail(
            @RequestBody ProductServiceApiKdbGetDetailById.GetDetailByIdRequest req) {
        Map<String, Object> s = stock(req.getId(), req.getId());
        ProductServiceApiKdbGetDetailById.GetDetailByIdResponse.Builder rsp =
                ProductServiceApiKdbGetDetailById.GetDetailByIdResponse.newBuilder().setStatus(SUCCESS).setMsg("操作成功");
        if (s != null) {
            rsp.setData(ProductServiceApiKdbGetDetailById.GoodsDetailVO.newBuilder().setCurrentQty(qty(s, "current_qty"))
                    .setUsableQty(qty(s, "usable_qty")).setOrderQty(qty(s, "order_qty")).setTotalQty(qty(s, "total_qty")));
        }
        return rsp.build();
    }

    @PostMapping({"/productservice/productapi/hszy/goods/getStockById", "/productservice/productapi/kdb/goods/getStockById"})
    public ProductServiceApiGetStockById.GetStockByIdResponseJsonResult stockById(
            @RequestBody ProductServiceApiGetStockById.GetStockByIdRequestDTO req) {
        Map<String, Object> s = stock(req.getSpuid(), req.getSkuid());
        if (s == null) {
            return ProductServiceApiGetStockById.GetStockByIdResponseJsonResult.newBuilder().setStatus(500).setMsg("未找到库存").build();
        }
        return ProductServiceApiGetStockById.GetStockByIdResponseJsonResult.newBuilder().setStatus(SUCCESS).setMsg("操作成功")
                .setData(ProductServiceApiGetStockById.GoodStockVO.newBuilder().setSpuid(req.getSpuid()).setSkuid(req.getSkuid())
                        .setTotalqty(qty(s, "total_qty")).setUsableqty(qty(s, "usable_qty"))
                        .setCurrentqty(qty(s, "current_qty")).setOrderqty(qty(s, "order_qty"))).build();
    }

    private Map<String, Object> stock(long goodId, long skuId) {
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT * FROM community.g_goods_stock WHERE good_id = ? AND sku_id = ?"
                + " AND delete_time = 0", goodId, skuId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static int qty(Map<String, Object> row, String column) {
        return ((Number) row.get(column)).intValue();
    }
}
