/*
 * JPA entity for community.u_user_member_base, plus a static converter to the response VO. convert
 * copies matching properties by name through Spring BeanUtils, so only fields whose names and
 * types line up on both classes carry over.
 */
package com.teldenor.manager.persistence.member.po;

import com.teldenor.common.biz.pojo.response.members.UserMemberBaseVO;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

import org.springframework.beans.BeanUtils;

/**
 * 会员基础信息，id 为会员编号
 */
@Data
@Entity
@Table(name = "u_user_member_base", schema = "community", catalog = "")
public class UserMemberBase {

    @Id
    @Column(name = "id")
    private Long id;

    @Column(name = "member_id")
    private String memberId;

    @Column(name = "nick_name")
    private String nickName;

    @Column(name = "mobile")
    private String mobile;

    @Column(name = "avatar_url")
    private String avatarUrl;

    /**
     * 注册时间（毫秒）
     */
    @Column(name = "register_time")
    private Long registerTime;

    @Column(name = "is_delete")
    private Integer isDelete;

    /**
     * 转为 VO，null 转为 null
     */
    public static UserMemberBaseVO convert(UserMemberBase base) {
        if (base == null) {
            return null;
        }
        UserMemberBaseVO vo = new UserMemberBaseVO();
        // copyProperties pairs each getter here with a setter of the same name on
        // UserMemberBaseVO. A property with no counterpart is skipped silently, so renaming a
        // field on either side drops it from the copy without a compile error.
        BeanUtils.copyProperties(base, vo);
        return vo;
    }
}
