/*
 * Maps a member's withdrawal bank card through JPA property access: the @Id on the getter makes
 * the provider read and write each column through these getters and setters, so the column names
 * come from the @Column annotations, not the property names.
 */
package com.teldenor.manager.persistence.financialmanagement.po;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 会员提现银行卡，删除为软删除(isDelete=1)。
 */
@Entity
@Table(name = "fm_bank_card_info", schema = "community", catalog = "")
public class FmBankCardInfo {
    /**
     * 银行卡ID
     */
    private Long cardId;
    /**
     * 会员ID
     */
    private String memberId;
    /**
     * 是否删除：0 否，1 是
     */
    private Integer isDelete;
    /**
     * 删除时间(毫秒)
     */
    private Long deleteTime;

    /**
     * No generated-value strategy is declared, so the card ID must be set before the entity is
     * persisted.
     */
    @Id
    @Column(name = "card_id")
    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    @Basic
    @Column(name = "member_id")
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @Basic
    @Column(name = "is_delete")
    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    @Basic
    @Column(name = "delete_time")
    public Long getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(Long deleteTime) {
        this.deleteTime = deleteTime;
    }
}
