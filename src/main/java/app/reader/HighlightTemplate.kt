/*
 * Builds the HTML for one highlight decoration: a mark tinted with the AnnotationMarkStyle tint,
 * or with the constructor colour when the style is another type.
 */
package app.reader

import org.readium.r2.navigator.Decoration
import org.readium.r2.navigator.html.toCss

class HighlightTemplate(private val color: Int) : (Decoration) -> String {

    override fun invoke(decoration: Decoration): String {
        val tint = (decoration.style as? AnnotationMarkStyle)?.tint ?: color

        return """
            <div><div data-activable="1" class="testapp-annotation-mark" style="background-color: ${tint.toCss()} !important"/></div>
            """
    }
}
