/*
 * Maps a row that links a user id and name to a store room id, under its own numeric key. The key
 * is separate from the user and room ids, so nothing in this mapping stops the same user and room
 * pair from appearing in several rows.
 */
package com.teldenor.manager.persistence.logistics.po;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 仓库管理员：用户与其负责的仓库。
 */
@Entity
@Table(name = "l_logistics_store_room_user", schema = "community", catalog = "")
public class LLogisticsStoreRoomUser {
    /**
     * This is a primitive key with no generation strategy. It starts at 0 and must be given a
     * distinct value before persisting.
     */
    private long storeRoomUserId;
    private Long storeRoomId;
    private String userId;
    /**
     * The name is stored as a copy beside the user id, so it keeps the value written at save time.
     */
    private String userName;

    @Id
    @Column(name = "store_room_user_id")
    public long getStoreRoomUserId() {
        return storeRoomUserId;
    }

    public void setStoreRoomUserId(long storeRoomUserId) {
        this.storeRoomUserId = storeRoomUserId;
    }

    @Basic
    @Column(name = "store_room_id")
    public Long getStoreRoomId() {
        return storeRoomId;
    }

    public void setStoreRoomId(Long storeRoomId) {
        this.storeRoomId = storeRoomId;
    }

    @Basic
    @Column(name = "user_id")
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Basic
    @Column(name = "user_name")
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
