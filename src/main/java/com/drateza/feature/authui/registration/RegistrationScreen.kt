/*
 * Renders a scrollable registration form from a RegistrationState snapshot and forwards every user
 * action to callbacks supplied by the caller. Data flows one way: the state supplies field text,
 * errors, preferred store names, the marketing toggle and the footer strings, and each input
 * reports focus changes and new text back through its paired callback, so edits only appear once
 * the caller supplies an updated state. The only form-related value held locally is whether the
 * password is visible. Optional slots (band view, store and marketing icons, marketing toggle) let
 * the host add content; when a slot is null its section is skipped or a spacer takes its place.
 * The footer links are located by searching the footer text for the link strings.
 */
package com.drateza.feature.authui.registration

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Switch
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.drateza.coreui.component.TwgInputTextField
import com.drateza.coreui.component.button.ContainerTextButton
import com.drateza.coreui.component.button.GhostButton
import com.drateza.feature.authui.R
import java.util.Locale

/**
 * The opt-in is needed because testTagsAsResourceId, used on the root and on most child nodes, is
 * marked experimental in Compose UI.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RegistrationScreen(
    registrationState : RegistrationState,
    showOptInForMarketing: Boolean,
    storeIcon: (@Composable () -> Unit)? = null,
    marketingIcon: (@Composable () -> Unit)? = null,
    bandsViewFactory : ((Context)-> View)? = null,
    onBandViewUpdate: ((Set<Int>?) -> Unit)? = null,
    onFirstNameFocusEvent : (Boolean) -> Unit,
    onFirstNameValueChangeEvent : (String) -> Unit,
    onLastNameFocusEvent : (Boolean) -> Unit,
    onLastNameValueChangeEvent : (String) -> Unit,
    onEmailFocusEvent : (Boolean) -> Unit,
    onEmailValueChangeEvent : (String) -> Unit,
    onPasswordFocusEvent : (Boolean) -> Unit,
    onPasswordValueChangeEvent : (String) -> Unit,
    onEditPreferredStoresClicked : () -> Unit,
    onMarketingToggled: ((Boolean) -> Unit)? = null,
    onTermsAndConditionsClicked : () -> Unit,
    onPrivacyPolicyClicked : () -> Unit,
    onRegisterClicked : () -> Unit,
    onSignInClicked : () -> Unit,
) {
    // Kept with remember, so it survives recomposition but resets to hidden whenever this
    // composable leaves the composition or the activity is recreated.
    var showPassword by remember { mutableStateOf(false) }

    // Vertical scrolling keeps the lower controls reachable when the form is taller than the
    // screen. testTagsAsResourceId exposes test tags as resource ids to UI Automator-style tests.
    Column(modifier = Modifier.verticalScroll(rememberScrollState()).semantics { testTagsAsResourceId = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
            // The Row call returns Unit, which is not null, so the elvis branch runs only when
            // bandsViewFactory itself is null; a missing factory is replaced by a 16 dp spacer.
            bandsViewFactory?.let {
                Row (verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start){
                    // The factory runs once to create the View. The update lambda runs after
                    // creation and again whenever registrationState.bands, which it reads,
                    // changes, passing the set to onBandViewUpdate even when that set is null.
                    AndroidView(
                        factory = it,
                        modifier = Modifier.fillMaxWidth(),
                        update = {
                            onBandViewUpdate?.invoke(registrationState.bands)
                        }
                    )
                }
            }?: Spacer(modifier = Modifier.height(16.dp))
        //************************** Name Fields *************************************************//
        Row (verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start){
            // Both name fields use weight(1f), so they split the row evenly. onFocusEvent reduces
            // the FocusState to isFocused, so the callback fires with true on gaining focus and
            // false on losing it. Any error text comes straight from the state.
            TwgInputTextField(modifier = Modifier.padding(horizontal = 8.dp)
                .weight(1f).semantics { testTagsAsResourceId = true },
                text = registrationState.firstName,
                label = stringResource(R.string.first_name_req),
                error = registrationState.firstNameError,
                onFocusEvent = { onFirstNameFocusEvent(it.isFocused) },
                onValueChange = onFirstNameValueChangeEvent,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                )
                // can add the other params if needed
            )
            // The settings match the first-name field, so ImeAction.Next moves focus on through
            // last name and email to the password field.
            TwgInputTextField(modifier = Modifier.padding(horizontal = 8.dp)
                .weight(1f)
                .semantics { testTagsAsResourceId = true },
                text = registrationState.lastName,
                label = stringResource(R.string.last_name_req),
                error = registrationState.lastNameError,
                onFocusEvent = { onLastNameFocusEvent(it.isFocused) },
                onValueChange = onLastNameValueChangeEvent,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                )
                // can add the other params if needed
            )
        }
        //**************************Email Fields *************************************************//
        Row (verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start){
            // As the only weighted child in its row, the email field takes the full width.
            TwgInputTextField(modifier = Modifier.padding(horizontal = 8.dp)
                .weight(1f)
                .semantics { testTagsAsResourceId = true },
                text = registrationState.email,
                label = stringResource(R.string.email_req),
                error = registrationState.emailError,
                onFocusEvent = { onEmailFocusEvent(it.isFocused) },
                onValueChange = onEmailValueChangeEvent,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                )
                // can add the other params if needed
            )
        }

        //**************************Password Fields *************************************************//
        Row (verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start){
            // Masking is driven only by the local showPassword flag, so toggling it never changes
            // the password text held in the state. ImeAction.Done closes the input chain because
            // this is the last text field.
            TwgInputTextField(modifier = Modifier.padding(horizontal = 8.dp)
                .weight(1f).semantics { testTagsAsResourceId = true },
                text = registrationState.password,
                label = stringResource(R.string.password_req),
                error = registrationState.passwordError,
                onFocusEvent = { onPasswordFocusEvent(it.isFocused) },
                onValueChange = onPasswordValueChangeEvent,
                visualTransformation = if (showPassword) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    IconButton(
                        onClick = { showPassword = !showPassword },
                        modifier = Modifier.semantics { testTagsAsResourceId = true }.testTag("password_toggle_button")
                    ) {
                        // The icon shows the action a tap would take: a crossed eye labelled "Hide
                        // password" while the text is visible, a plain eye labelled "Show
                        // password" while it is masked.
                        Icon(
                            painter = if (showPassword) painterResource(id = R.drawable.ic_eye_crossed) else painterResource(id = R.drawable.ic_eye),
                            contentDescription = if (showPassword) "Hide password" else "Show password"
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                )
                // can add the other params if needed
            )
        }
        // The note appears only while passwordError is null or empty, so a validation error takes
        // its place instead of appearing beneath it.
        if(registrationState.passwordError.isNullOrEmpty()){
            Text(
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ).semantics { testTagsAsResourceId = true },
                text = registrationState.passwordNote,
                letterSpacing = 0.sp,
                lineHeight = 14.sp,
                color = colorResource(R.color.lick_grey_dark),
                fontSize = 12.sp
            )
        }

        //**************************Preferred Stores *************************************************//
        Row (modifier = Modifier.padding(
            horizontal = 16.dp,
            vertical = 8.dp
        ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start){
            // CompositionLocalProvider with no provided values simply composes the icon in place.
            // A null storeIcon leaves the row starting with the text column.
            storeIcon?.let {
                CompositionLocalProvider(content = it)
            }
            // weight(1f) gives the text column all the remaining width, which keeps the
            // GhostButton at the trailing edge.
            Column (modifier = Modifier.padding(all = 8.dp)
                .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start){
                Text(
                    text = stringResource(R.string.my_preferred_stores),
                    color = Color.Black,
                    letterSpacing = 0.sp,
                    fontWeight = FontWeight.Bold
                )
                // Names are joined on one line and cut off with an ellipsis. For example, ["Mall",
                // "City"] shows "Mall, City", and an empty list shows the add-stores prompt
                // instead.
                Text(modifier =
                    Modifier.semantics { testTagsAsResourceId = true },
                    text = if(registrationState.preferredStoresNames.isEmpty())
                        stringResource(R.string.add_preferred_stores)
                    else
                        registrationState.preferredStoresNames.joinToString(", "),
                    color = colorResource(R.color.lick_grey_dark),
                    letterSpacing = 0.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            GhostButton(
                modifier = Modifier.semantics { testTagsAsResourceId = true },
                onClick = onEditPreferredStoresClicked
            ) {
                // The same emptiness check picks the label: ADD when no stores are chosen, EDIT
                // otherwise. Kotlin's uppercase() is locale-independent.
                Text(
                    text = if(registrationState.preferredStoresNames.isEmpty())
                        stringResource(R.string.add).uppercase()
                    else
                        stringResource(R.string.edit).uppercase()
                )
            }
        }

        //**************************Divider *************************************************//

        Divider(modifier = Modifier.padding(horizontal = 8.dp)
                .fillMaxWidth()
                .height(0.5.dp),
            color = colorResource(R.color.grey_divider)
        )

        //**************************Opt In Toggle For Marketing*************************************************//
        if(showOptInForMarketing) {
            // The whole row, including the icon, the text and the switch, is composed only when
            // showOptInForMarketing is true.
            Row (modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start){
                marketingIcon?.let{
                    CompositionLocalProvider(content = it)
                }
                Column (modifier = Modifier.padding(all = 8.dp)
                    .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start){
                    Text(
                        text = stringResource(R.string.promotional_emails_title),
                        color = Color.Black,
                        letterSpacing = 0.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = stringResource(R.string.promotional_emails_description),
                        color = colorResource(R.color.lick_grey_dark),
                        letterSpacing = 0.sp,
                    )
                }

                // checked comes from the state and is never flipped locally, so the switch moves
                // only after the caller updates isOptInForPromoEmails. With a null
                // onMarketingToggled, the Material Switch is shown but is not toggleable.
                Switch(
                    checked = registrationState.isOptInForPromoEmails,
                    onCheckedChange = onMarketingToggled,
                    modifier = Modifier.semantics { testTagsAsResourceId = true },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = colorResource(R.color.lick_red),
                        uncheckedThumbColor = colorResource(R.color.lick_grey)
                    )
                )
            }
        }

        //**************************Register Button*************************************************//
        ContainerTextButton(Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .semantics { testTagsAsResourceId = true },
            onClick = onRegisterClicked,
            text = stringResource(R.string.register).uppercase())


        //**************************Bottom Footer*************************************************//
        val footerTermsAndConditionsText = registrationState.footerTermsAndConditionsText
        // Both link strings must appear verbatim inside footerText for their ranges below to line
        // up.
        val footerPrivacyPolicyText = registrationState.footerPrivacyPolicyText
        val annotatedFooterString = buildAnnotatedString {
                // indexOf finds only the first occurrence, and the end is exclusive. For example,
                // in "By registering you accept Terms and Privacy", "Terms" gives start 26 and end
                // 31.
                val footerTnCStart = registrationState.footerText.indexOf(footerTermsAndConditionsText)
                val footerTnCEnd = footerTnCStart + footerTermsAndConditionsText.length
                val footerPnPStart = registrationState.footerText.indexOf(footerPrivacyPolicyText)
                val footerPnPEnd = footerPnPStart + footerPrivacyPolicyText.length
                // The pushed style applies black to everything appended after it, which here is
                // the whole footer.
                pushStyle(SpanStyle(color = Color.Black))
                append(registrationState.footerText)
                addStyle(SpanStyle(textDecoration = TextDecoration.Underline), footerTnCStart, footerTnCEnd)
                // The tag and the annotation value are both the link text itself, so the click
                // handler identifies a link by comparing the tag with the same string.
                addStringAnnotation(footerTermsAndConditionsText,footerTermsAndConditionsText, footerTnCStart, footerTnCEnd)
                addStyle(SpanStyle(textDecoration = TextDecoration.Underline), footerPnPStart, footerPnPEnd)
                addStringAnnotation(footerPrivacyPolicyText,footerPrivacyPolicyText,footerPnPStart,footerPnPEnd)
        }

        // getStringAnnotations(offset, offset) returns the annotations whose range covers the
        // tapped character, and only the first is used. Taps outside both link ranges match
        // nothing and are ignored.
        ClickableText(text = annotatedFooterString,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .semantics { testTagsAsResourceId = true },
            onClick = {
                offset ->
                val annotations = annotatedFooterString.getStringAnnotations(offset,offset).firstOrNull()
                if(annotations != null) {
                    // Terms is tested before privacy, so if both link strings were equal, a tap
                    // would always open the terms.
                    if(annotations.tag == footerTermsAndConditionsText){
                        onTermsAndConditionsClicked()
                    }
                    else if(annotations.tag == footerPrivacyPolicyText){
                        onPrivacyPolicyClicked()
                    }
                }
            }
        )
        // A fixed, non-localized separator between the register path and the sign-in button.
        Text(
            text = "OR",
            modifier = Modifier.padding(8.dp),
            color = colorResource(R.color.lick_grey_dark)
        )
        // Sign-in is delegated entirely to the caller, and no form state is passed along with the
        // click.
        GhostButton(
            modifier = Modifier.semantics { testTagsAsResourceId = true },
            onClick = onSignInClicked) {
            Text(
                text = stringResource(R.string.sign_in)
            )
        }
    }
}
