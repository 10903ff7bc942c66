package com.att.securefamilyplus.workers

import com.dallenia.safepath.family.core.managers.session.SessionManager

/** Finishes a sign-up in the background (minimal here: what SwitchingAction reads). */
class SignUpRxWorker(val sessionManager: SessionManager)
