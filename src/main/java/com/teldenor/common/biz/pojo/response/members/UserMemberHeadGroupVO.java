/*
 * Head group with its members. heads holds HeadSlimVO entries and stays null until set.
 */
package com.teldenor.common.biz.pojo.response.members;

import java.util.List;

import lombok.Data;

/**
 * 团长分组信息与分组内的团长
 */
@Data
public class UserMemberHeadGroupVO {

    private Long id;

    private String name;

    private String description;

    private List<HeadSlimVO> heads;
}
