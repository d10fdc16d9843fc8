/*
 * Maps one row of community.l_logistics_supplier_sale_bill_detail. Each row is a line that
 * references a sale bill by its Long id and a good SKU by its id, carries the good's name, SKU
 * name, thumbnail and price, and records two Integer counts. Columns are read and written through
 * the getters because @Id sits on the id getter. equals and hashCode cover all nine fields.
 */
package com.teldenor.manager.persistence.logistics.po;

import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "l_logistics_supplier_sale_bill_detail", schema = "community", catalog = "")
public class LLogisticsSupplierSaleBillDetail {
    private long supplierSaleBillDetailId;
    /**
     * The parent bill is held as a plain Long id, not as a mapped relation. Loading a detail
     * therefore never loads the bill, and the link exists only through this value.
     */
    private Long supplierSaleBillId;
    private Long goodSkuId;
    private String goodName;
    private String goodSkuName;
    private String goodThumbnail;
    /**
     * BigDecimal keeps the price exact. In equals it is compared by BigDecimal.equals, so a price
     * of 12.5 and one of 12.50 make two otherwise identical details unequal.
     */
    private BigDecimal goodPrice;
    /**
     * Both counts are boxed Integer and may be null. Nothing in this class relates one count to
     * the other or checks their range.
     */
    private Integer teamCount;
    private Integer totalCount;

    @Id
    @Column(name = "supplier_sale_bill_detail_id")
    public long getSupplierSaleBillDetailId() {
        return supplierSaleBillDetailId;
    }

    public void setSupplierSaleBillDetailId(long supplierSaleBillDetailId) {
        this.supplierSaleBillDetailId = supplierSaleBillDetailId;
    }

    @Basic
    @Column(name = "supplier_sale_bill_id")
    public Long getSupplierSaleBillId() {
        return supplierSaleBillId;
    }

    public void setSupplierSaleBillId(Long supplierSaleBillId) {
        this.supplierSaleBillId = supplierSaleBillId;
    }

    @Basic
    @Column(name = "good_sku_id")
    public Long getGoodSkuId() {
        return goodSkuId;
    }

    public void setGoodSkuId(Long goodSkuId) {
        this.goodSkuId = goodSkuId;
    }

    @Basic
    @Column(name = "good_name")
    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    @Basic
    @Column(name = "good_sku_name")
    public String getGoodSkuName() {
        return goodSkuName;
    }

    public void setGoodSkuName(String goodSkuName) {
        this.goodSkuName = goodSkuName;
    }

    @Basic
    @Column(name = "good_thumbnail")
    public String getGoodThumbnail() {
        return goodThumbnail;
    }

    public void setGoodThumbnail(String goodThumbnail) {
        this.goodThumbnail = goodThumbnail;
    }

    @Basic
    @Column(name = "good_price")
    public BigDecimal getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(BigDecimal goodPrice) {
        this.goodPrice = goodPrice;
    }

    @Basic
    @Column(name = "team_count")
    public Integer getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(Integer teamCount) {
        this.teamCount = teamCount;
    }

    @Basic
    @Column(name = "total_count")
    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LLogisticsSupplierSaleBillDetail that = (LLogisticsSupplierSaleBillDetail) o;
        // The primitive id is compared with ==. The remaining eight fields go through
        // Objects.equals, which is null-safe on both sides.
        return supplierSaleBillDetailId == that.supplierSaleBillDetailId &&
                Objects.equals(supplierSaleBillId, that.supplierSaleBillId) &&
                Objects.equals(goodSkuId, that.goodSkuId) &&
                Objects.equals(goodName, that.goodName) &&
                Objects.equals(goodSkuName, that.goodSkuName) &&
                Objects.equals(goodThumbnail, that.goodThumbnail) &&
                Objects.equals(goodPrice, that.goodPrice) &&
                Objects.equals(teamCount, that.teamCount) &&
                Objects.equals(totalCount, that.totalCount);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal details always share a hash.
        return Objects.hash(supplierSaleBillDetailId, supplierSaleBillId, goodSkuId, goodName, goodSkuName, goodThumbnail, goodPrice, teamCount, totalCount);
    }
}
