package com.att.securefamilyplus.data.model

/** The flavour's part of the client configuration (its "extras" JSON). */
class AttConfigurationExtras(val customerServicePhoneNumber: String?)
