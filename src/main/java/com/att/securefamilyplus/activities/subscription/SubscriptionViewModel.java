/*
 * Gathers the four services the subscription screen relies on into public final fields that the
 * constructor sets once: a family account service kept as purchaseService, a scheduler provider, a
 * legal document service and an account service.
 */
package com.att.securefamilyplus.activities.subscription;

import androidx.lifecycle.ViewModel;

import com.att.securefamilyplus.service.AccountService;
import com.dallenia.safepath.family.core.data.service.FamilyAccountService;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.util.SchedulerProvider;
import com.dallenia.safepath.family.shared.data.service.LegalDocumentService;

public final class SubscriptionViewModel extends ViewModel {
    public final FamilyAccountService purchaseService;
    public final SchedulerProvider schedulerProvider;
    public final LegalDocumentService legalDocumentService;
    public final AccountService accountService;

    public SubscriptionViewModel(FamilyAccountService purchaseService, SchedulerProvider schedulerProvider,
                                 LegalDocumentService legalDocumentService,
                                 AccountService accountService) {
        // Only the scheduler provider and the legal document service are checked here; the two
        // account services are stored as given, with no check.
        NullChecks.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        NullChecks.checkNotNullParameter(legalDocumentService, "legalDocumentService");
        this.purchaseService = purchaseService;
        this.schedulerProvider = schedulerProvider;
        this.legalDocumentService = legalDocumentService;
        this.accountService = accountService;
    }
}
