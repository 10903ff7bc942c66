package com.att.astb.lib.services;

import com.att.astb.lib.comm.util.beans.TokenMigrationBean;

import java.util.function.Predicate;

/** 0: a user migrated (no error code); 1: a user whose migration failed at the server (2001). */
public final class MigrationResultFilter implements Predicate<TokenMigrationBean> {
    private final int kind;

    public MigrationResultFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(TokenMigrationBean bean) {
        return kind == 0 ? bean.getErrorCode() == null : "2001".equals(bean.getErrorCode());
    }
}
