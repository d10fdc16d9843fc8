package com.teldenor.manager.controller.community.goods;

import com.teldenor.manager.ManagerTestBase;

/**
 * The goods tests sign in as their own group administrator: a user keeps only its latest login, so
 * tests of other areas signing in as the shared administrator at the same time would log these out.
 */
public abstract class GoodsTestBase extends ManagerTestBase {

    private String goodsToken;

    @Override
    protected String token() throws Exception {
        if (goodsToken == null) {
            jdbcTemplate.update("INSERT IGNORE INTO community.uc_user (user_id, user_name, password, real_name, app_id, status)"
                    + " VALUES ('goods-admin', 'goods-admin', 'goods-pass', '商品管理员', 'manager', 0)");
            jdbcTemplate.update("INSERT IGNORE INTO community.s_manager_admin (id, user_id) VALUES ('goods-admin', 'goods-admin')");
            goodsToken = login("goods-admin", "goods-pass");
        }
        return goodsToken;
    }
}
