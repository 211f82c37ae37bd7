package nz.co.valvavio.mynlapp.utils

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Gives list items a line of their own with a bullet, for the Html.fromHtml of old Android
 * versions that ignores <ul> and <li>.
 */
class LiTagHandler : Html.TagHandler {

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when {
            tag.equals("li", ignoreCase = true) && opening -> {
                // A new item starts a new line unless the output is empty or already ends in one.
                if (output.isNotEmpty() && output.last() != '\n') output.append('\n')
                output.append("\u2022 ")
            }
            // A closing list tag ends the last item's line.
            tag.equals("ul", ignoreCase = true) && !opening -> output.append('\n')
        }
    }
}
