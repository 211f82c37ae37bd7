/*
 * Reformats the card number in place as groups of four digits separated by single spaces, deleting
 * non-digit characters it visits and any trailing space.
 */
package nz.co.valvavio.mynlapp.extensions

import android.text.Editable

fun Editable.formatCardNumber() {
    var lengthOfInput = length

    if (lengthOfInput == 0) return

    var trackingIndex = 0
    while (trackingIndex < length) {
        val currentCharacter = this[trackingIndex]
        val nextTrackingIndex = trackingIndex + 1
        // Positions 4, 9 and 14 hold the spaces between the digit groups
        val isSpacePosition = trackingIndex == 4 || trackingIndex == 9 || trackingIndex == 14

        if (!isSpacePosition && !currentCharacter.isDigit()) {
            delete(trackingIndex, nextTrackingIndex)
        } else if (isSpacePosition && !currentCharacter.isWhitespace()) {
            // Inserting shifts the current character right, so it is checked next as a digit; for
            // example, "12345" becomes "1234 5".
            insert(trackingIndex, " ")
        }
        trackingIndex = nextTrackingIndex
    }

    //Remove trailing white space
    if (length > 0 && last().isWhitespace()) {
        delete(length - 1, length)
    }
}
