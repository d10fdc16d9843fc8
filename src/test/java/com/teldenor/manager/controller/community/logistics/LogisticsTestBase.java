package com.teldenor.manager.controller.community.logistics;

import com.teldenor.manager.ManagerTestBase;

/**
 * Signs in a user of its own on the manager's app (store 0) instead of the shared administrator, so
 * that another run signing the administrator in again cannot end this test's session.
 */
public abstract class LogisticsTestBase extends ManagerTestBase {

    protected final String userId = "lsr-" + System.nanoTime();

    private String token;

    @Override
    protected String token() throws Exception {
        if (token == null) {
            jdbcTemplate.update("INSERT INTO community.uc_user (user_id, user_name, password, real_name, app_id, status)"
                    + " VALUES (?, ?, 'p', '仓储', 'manager', 0)", userId, userId);
            token = login(userId, "p");
        }
        return token;
    }
}
