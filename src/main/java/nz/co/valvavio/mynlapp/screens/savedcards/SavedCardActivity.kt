/*
 * Shows the user's default and saved payment cards in a Compose list and lets them delete a card
 * or make one the default through ManageCardsViewModel. The Compose content and the activity both
 * read the view model's LiveData: the list renders the cards, while the activity observer switches
 * between loading, empty, content and error screens. onCreate builds the content before it starts
 * observing. Failures go to currentErrorAction, which starts as the snackbar action and becomes
 * the full-screen action once the retry button is used. A false login state opens the login
 * screen.
 */
package nz.co.valvavio.mynlapp.screens.savedcards

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.activity.viewModels
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.composethemeadapter.MdcTheme
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.drateza.middleware.models.domain.Card
import com.drateza.middleware.networking.ApplicationException
import com.drateza.middleware.networking.NetworkState
import com.drateza.middleware.networking.Status
import com.drateza.savedcardmanagement.ManageCardsViewModel
import com.drateza.savedcardmanagement.compose.ManageCardsList
import com.synovo.common.extensions.lower
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.shared.WHBaseActivity

@AndroidEntryPoint
class SavedCardActivity : Hilt_SavedCardActivity() {

  private lateinit var manageCardsContent: ComposeView
  internal val manageCardsViewModel: ManageCardsViewModel by viewModels()
  /**
   * Lowercased when it is sent in onResume.
   */
  private val analyticsScreenName = "manage credit cards"
  private val pageType = "account"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_saved_cards)

    wireControl()
    setupActionBar()
    // Set before observing so that the first load's failures are reported through the snackbar
    // action.
    currentErrorAction = snackBarErrorAction
    observeViewModel()
  }

  private fun wireControl() {
    val savedCardsComponent = findViewById<ComposeView>(R.id.saved_cards_content).apply {
      setContent {
        MdcTheme {
          val defaultCards = manageCardsViewModel.defaultCardsLiveData.observeAsState(initial = emptyList())
          val savedCards = manageCardsViewModel.savedCardsLiveData.observeAsState(initial = emptyList())
          // Starting at LOADING keeps the list's spinner showing until the view model sends its
          // first state.
          val networkState = manageCardsViewModel.networkStateLiveData.observeAsState(initial = NetworkState.LOADING)

          ManageCardsList(
            defaultCards = defaultCards.value,
            savedCards = savedCards.value,
            isLoading = networkState.value == NetworkState.LOADING,
            onDelete = ::confirmDeleteSavedCard,
            onMakeDefault = {
              manageCardsViewModel.makeCardDefault(it)
            },
            saveCardLink = {
              manageCardsViewModel.fetchSavedCards()
            }
          )
        }
      }
    }
    manageCardsContent = savedCardsComponent

    // The button is nullable, so a layout without it gets no retry handler.
    errorResolveButton?.setOnClickListener {
      showScreenLoading()
      // After a retry, later failures use the full-screen error action instead of the snackbar
      // one.
      currentErrorAction = fullScreenErrorAction
      manageCardsViewModel.fetchSavedCards()
    }
  }

  override fun onResume() {
    super.onResume()
    analytics.firebaseTracker().trackFirebaseScreen(
      screenName = analyticsScreenName.lower(),
      activity = this,
      params = Bundle().apply {
        putString("pageType", pageType)
      }
    )
  }

  private fun observeViewModel() {

    manageCardsViewModel.networkStateLiveData.observe(this) {
      // A null state matches no branch and falls to else, so the screen stays as it is.
      when (it?.status) {
        Status.LOADING -> showScreenLoading()
        Status.SUCCESS -> {
          // The empty screen shows only when both lists are null or empty; one default card and no
          // saved cards still shows the content.
          if (manageCardsViewModel.defaultCardsLiveData.value.isNullOrEmpty() &&
              manageCardsViewModel.savedCardsLiveData.value.isNullOrEmpty()
          ) {
            showEmptyScreen()
          } else {
            showScreenContent()
          }
        }
        Status.FAILED -> {
          currentErrorAction.accept(ApplicationException(it.errorDescription))
        }
        else -> Unit
      }
    }

    manageCardsViewModel.isLoggedInLiveData.observe(this) {
      // Only an explicit false opens the login screen, while null and true are ignored.
      if (it == false) showLoginScreen()
    }
  }

  override val rootContainerId: Int get() = R.id.saved_cards_content

  override fun getEmptyScreenImageResource(): Int = R.drawable.wallet_card

  override fun getEmptyScreenHeading(): Int = R.string.empty_card_heading

  override fun getEmptyScreenMessage(): Int = R.string.empty_card_msg

  override val analyticsName: String get() = "Manage Cards"

  internal fun confirmDeleteSavedCard(card: Card) {
    val cardId = card.paymentInstrumentId
    // A card without a payment instrument id gets no dialog and can't be deleted.
    if (cardId.isNullOrEmpty()) return
    val messageBuilder = SpannableStringBuilder(getString(R.string.cards_delete_confirm_message))
    // True when maskedNumber is null or empty, so the wording without a number is used in that
    // case.
    if (card.maskedNumber?.isEmpty() != false) messageBuilder.append(getString(R.string.cards_delete_confirm_message_no_number))
    else {
      card.maskedNumber.let {
        // For a base message of length 30 and "**** 1234", the bold span covers positions 30 to
        // 40, and the "?" added after it stays regular.
        val start = messageBuilder.length
        messageBuilder.append(" ${card.maskedNumber}")
        messageBuilder.setSpan(StyleSpan(Typeface.BOLD), start, messageBuilder.length, 0)
        messageBuilder.append("?")
      }
    }

    MaterialAlertDialogBuilder(this).setTitle(R.string.cards_delete_title)
      .setMessage(messageBuilder)
      .setPositiveButton(R.string.delete) { _, _ ->
        manageCardsViewModel.deleteSavedCard(card)
      }
      .setNegativeButton(android.R.string.cancel, null)
      .show()
  }

  override fun finish() {
    super.finish()
    // Passing 0 gives the next screen no enter animation, while this one slides out to the bottom.
    overridePendingTransition(0, R.anim.activity_exit_to_bottom)
  }
}
