/*
 * Gives each field and button of the address form a fixed test tag, and turns on exposing tags as
 * resource ids. The opt-in is needed because testTagsAsResourceId is an experimental Compose API.
 * Each helper is an extension on SemanticsPropertyReceiver, so it is called inside a semantics
 * block and sets both properties through tagAsResourceId.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package com.drateza.feature.addresses.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Test tags of the address form's fields and buttons, exposed as view resource ids for UI
 * automation, as the other library screens tag their nodes.
 */
private fun SemanticsPropertyReceiver.tagAsResourceId(tag: String) {
    // Without this, the tag is visible only to Compose test APIs, not to tools that find views by
    // resource id.
    testTagsAsResourceId = true
    testTag = tag
}

/**
 * These strings are what UI tests look up, so renaming one breaks every test that finds the
 * element by it.
 */
internal fun SemanticsPropertyReceiver.firstNameSemantics() = tagAsResourceId("input_first_name")
internal fun SemanticsPropertyReceiver.lastNameSemantics() = tagAsResourceId("input_last_name")
internal fun SemanticsPropertyReceiver.emailSemantics() = tagAsResourceId("input_email")
internal fun SemanticsPropertyReceiver.contactNumberSemantics() = tagAsResourceId("input_contact_number")
internal fun SemanticsPropertyReceiver.companyNameSemantics() = tagAsResourceId("input_company_name")
internal fun SemanticsPropertyReceiver.buildingSemantics() = tagAsResourceId("input_building")
internal fun SemanticsPropertyReceiver.addressSemantics() = tagAsResourceId("input_address")
internal fun SemanticsPropertyReceiver.suburbSemantics() = tagAsResourceId("input_suburb")
internal fun SemanticsPropertyReceiver.citySemantics() = tagAsResourceId("input_city")
internal fun SemanticsPropertyReceiver.postCodeSemantics() = tagAsResourceId("input_post_code")
internal fun SemanticsPropertyReceiver.saveButtonSemantics() = tagAsResourceId("button_save_address")
internal fun SemanticsPropertyReceiver.deleteButtonSemantics() = tagAsResourceId("button_delete_address")
