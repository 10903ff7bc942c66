package com.dallenia.safepath.family.core.data.model.core.profile

/** What a profile-changed push says happened to the profile; stringValue is its wire form. */
enum class ProfileChangedAction(val stringValue: String) {
    Add("Add"),
    Delete("Delete"),
    Update("Update")
}
