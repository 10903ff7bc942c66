package com.dallenia.safepath.family.core.helpers

import com.dallenia.safepath.family.core.data.service.ClientConfigurationService

/** Time limits of the alerts a family-hub cell shows, from the client configuration. */
class ClockHelper(@JvmField val clientConfigurationService: ClientConfigurationService)
