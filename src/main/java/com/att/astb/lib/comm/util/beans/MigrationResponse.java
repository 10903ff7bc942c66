package com.att.astb.lib.comm.util.beans;

/** Outcome of migrating the saved users' tokens. */
public class MigrationResponse {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
