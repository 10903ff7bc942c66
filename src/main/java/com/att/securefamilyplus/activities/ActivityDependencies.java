/*
 * Immutable holder for four collaborators: a data service, an account service, a scheduler
 * provider and a price plan service. Each is set once in the constructor and exposed as a public
 * final field.
 */
package com.att.securefamilyplus.activities;

import com.att.securefamilyplus.data.service.AttDataService;
import com.att.securefamilyplus.data.service.AttDataServiceImpl;
import com.dallenia.safepath.family.core.data.service.FamilyAccountService;
import com.dallenia.safepath.family.core.data.service.PricePlanService;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.util.SchedulerProvider;

public final class ActivityDependencies {
    public final AttDataService dataService;
    public final FamilyAccountService accountService;
    public final SchedulerProvider schedulerProvider;
    public final PricePlanService pricePlanService;

    /**
     * Only schedulerProvider and pricePlanService are null-checked; the other two are stored as
     * given. The data service arrives as AttDataServiceImpl but is kept as the AttDataService
     * interface.
     */
    public ActivityDependencies(AttDataServiceImpl attDataService, FamilyAccountService familyAccountService, SchedulerProvider schedulerProvider, PricePlanService pricePlanService) {
        NullChecks.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        NullChecks.checkNotNullParameter(pricePlanService, "pricePlanService");
        this.dataService = attDataService;
        this.accountService = familyAccountService;
        this.schedulerProvider = schedulerProvider;
        this.pricePlanService = pricePlanService;
    }
}
