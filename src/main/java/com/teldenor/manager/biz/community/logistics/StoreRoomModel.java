/*
 * Holds a store room's id, number and name, with @Basic and @Column annotations on the getters
 * naming the store_room_id, store_room_no and store_room_name columns.
 */
package com.teldenor.manager.biz.community.logistics;

import javax.persistence.Basic;
import javax.persistence.Column;

public class StoreRoomModel {

    /**
     * This is a primitive long, so an id that was never set reads as 0 rather than null.
     */
    private long storeRoomId;
    private String storeRoomNo;
    private String storeRoomName;

    @Basic
    @Column(name = "store_room_id")
    public long getStoreRoomId() {
        return storeRoomId;
    }

    public void setStoreRoomId(long storeRoomId) {
        this.storeRoomId = storeRoomId;
    }

    @Basic
    @Column(name = "store_room_no")
    public String getStoreRoomNo() {
        return storeRoomNo;
    }

    public void setStoreRoomNo(String storeRoomNo) {
        this.storeRoomNo = storeRoomNo;
    }

    @Basic
    @Column(name = "store_room_name")
    public String getStoreRoomName() {
        return storeRoomName;
    }

    public void setStoreRoomName(String storeRoomName) {
        this.storeRoomName = storeRoomName;
    }
}
