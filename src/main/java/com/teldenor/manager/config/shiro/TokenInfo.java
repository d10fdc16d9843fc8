/*
 * Filled by WebUtil.getCurrentUser from the userId, userAccount and userName token claims.
 */
package com.teldenor.manager.config.shiro;

import lombok.Data;

/**
 * token 中的当前用户
 */
@Data
public class TokenInfo {

    private String userId;

    private String userAccount;

    private String userName;
}
