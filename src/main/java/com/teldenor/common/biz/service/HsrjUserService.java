/*
 * Looks up a member's online-platform role data from direct-mail group leader applications, using
 * JPQL on the injected EntityManager. Every query here skips rows whose isDelete is not 0, sorts
 * by createDate descending and keeps one row, so the newest live application wins. getOnlineRole
 * also maps the application's company name to an HsrjCompany ID. The other two methods each return
 * one field of the newest application for an online user ID, and the phone lookup has a fallback.
 */
package com.teldenor.common.biz.service;

import com.teldenor.common.biz.pojo.response.hsrj.OnlineRoleInfoVO;
import com.teldenor.common.biz.pojo.response.hsrj.OperatorVO;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Service;

/**
 * 线上平台用户。会员的线上用户ID、所属运营商与运营中心记在直邮团长申请里
 * （hsrj_user_id、operator_long_id、operator_tel、company_name），运营中心ID取自导入的运营中心表
 */
@Service
public class HsrjUserService {

    @PersistenceContext
    private EntityManager entityManager;

    /**
     * 会员的线上角色：所属运营商的线上用户ID与运营中心ID。onlineUserId 为空时按会员最近一条有效的直邮团长申请取；
     * 没有申请或申请里没有运营商时返回 null
     */
    public OnlineRoleInfoVO getOnlineRole(String memberId, Long onlineUserId) {
        List<Object[]> rows;
        // A given onlineUserId takes precedence: memberId is then ignored, and the application is
        // found by hsrjUserId instead.
        if (onlineUserId != null) {
            rows = entityManager.createQuery("select t.operatorLongId, t.companyName from UserMemberHeadReviewZhiyou t "
                    + "where t.hsrjUserId = :onlineUserId and t.isDelete = 0 order by t.createDate desc", Object[].class)
                    .setParameter("onlineUserId", onlineUserId).setMaxResults(1).getResultList();
        } else {
            rows = entityManager.createQuery("select t.operatorLongId, t.companyName from UserMemberHeadReviewZhiyou t "
                    + "where t.memberId = :memberId and t.isDelete = 0 order by t.createDate desc", Object[].class)
                    .setParameter("memberId", memberId).setMaxResults(1).getResultList();
        }
        // No application, or one without an operator, yields null, so callers get null instead of
        // an object with empty fields.
        if (rows.isEmpty() || rows.get(0)[0] == null) {
            return null;
        }
        OnlineRoleInfoVO vo = new OnlineRoleInfoVO();
        // The casts rely on the selected attributes being mapped as Long and String; any other
        // mapped type would throw ClassCastException here.
        vo.setOperator((Long) rows.get(0)[0]);
        String companyName = (String) rows.get(0)[1];
        // Without a company name, the company lookup is skipped and companyId stays unset, while
        // the operator is still returned.
        if (companyName != null) {
            // If several companies share the name, ordering by id and taking one row picks the
            // lowest matching ID.
            List<Long> companyIds = entityManager.createQuery("select c.id from HsrjCompany c where c.name = :name order by c.id", Long.class)
                    .setParameter("name", companyName).setMaxResults(1).getResultList();
            vo.setCompanyId(companyIds.isEmpty() ? null : companyIds.get(0));
        }
        return vo;
    }

    /**
     * 线上用户对应的运营商：电话取该用户自己申请时的联系电话，没有则取其下级申请里记录的运营商电话；都没有时电话为空
     */
    public OperatorVO getYxOperatorUserByOnlineUserId(Long onlineUserId) {
        OperatorVO vo = new OperatorVO();
        List<String> mobiles = entityManager.createQuery("select t.mobile from UserMemberHeadReviewZhiyou t "
                + "where t.hsrjUserId = :onlineUserId and t.isDelete = 0 order by t.createDate desc", String.class)
                .setParameter("onlineUserId", onlineUserId).setMaxResults(1).getResultList();
        // Fallback when the user has no live application of its own: take the operatorTel recorded
        // by the newest live application that names this user as its operator.
        if (mobiles.isEmpty()) {
            mobiles = entityManager.createQuery("select t.operatorTel from UserMemberHeadReviewZhiyou t "
                    + "where t.operatorLongId = :onlineUserId and t.operatorTel is not null and t.isDelete = 0 order by t.createDate desc", String.class)
                    .setParameter("onlineUserId", onlineUserId).setMaxResults(1).getResultList();
        }
        // The returned object is never null; only its mobile can be.
        vo.setMobile(mobiles.isEmpty() ? null : mobiles.get(0));
        return vo;
    }

    /**
     * 线上用户在本平台的会员ID（取其直邮团长申请），没有则为 null
     */
    public String getYxHeadUserIdByOnlineUserId(Long onlineUserId) {
        List<String> memberIds = entityManager.createQuery("select t.memberId from UserMemberHeadReviewZhiyou t "
                + "where t.hsrjUserId = :onlineUserId and t.isDelete = 0 order by t.createDate desc", String.class)
                .setParameter("onlineUserId", onlineUserId).setMaxResults(1).getResultList();
        return memberIds.isEmpty() ? null : memberIds.get(0);
    }
}
