/*
 * Maps table GeneratBill as a JPA entity and declares on it the named stored procedure
 * sp_generatBill, with seven IN parameters and a String OUT parameter named result. The entity
 * holds only the bill_id key.
 */
package com.teldenor.manager.persistence.logistics.po;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedStoredProcedureQueries;
import javax.persistence.NamedStoredProcedureQuery;
import javax.persistence.ParameterMode;
import javax.persistence.StoredProcedureParameter;
import javax.persistence.Table;

@Entity
@Table(name = "GeneratBill")
@NamedStoredProcedureQueries({
        // Run it with EntityManager.createNamedStoredProcedureQuery("sp_generatBill"), binding
        // each IN parameter by the name declared here and reading result after execute; names,
        // order and types must match the database procedure.
        @NamedStoredProcedureQuery(
                name = "sp_generatBill",
                procedureName = "sp_generatBill",
                parameters = {
                        @StoredProcedureParameter(mode = ParameterMode.IN, name = "storeRoomId", type = Long.class),
                        @StoredProcedureParameter(mode = ParameterMode.IN, name = "payBeginTime", type = Long.class),
                        @StoredProcedureParameter(mode = ParameterMode.IN, name = "payEndTime", type = Long.class),
                        @StoredProcedureParameter(mode = ParameterMode.IN, name = "driverIds", type = String.class),
                        @StoredProcedureParameter(mode = ParameterMode.IN, name = "operator", type = String.class),
                        @StoredProcedureParameter(mode = ParameterMode.IN, name = "billNameFormat", type = String.class),
                        @StoredProcedureParameter(mode = ParameterMode.IN, name = "id", type = Long.class),
                        @StoredProcedureParameter(mode = ParameterMode.OUT, name = "result", type = String.class)
                    }
                    )
        }
    )
public class GeneratBill implements Serializable {
    private long billId;

    // With @Id on the getter JPA uses property access, so mappings belong on getters, not on
    // fields.
    @Id
    @Column(name = "bill_id")
    public long getBillId() {
        return billId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

}
