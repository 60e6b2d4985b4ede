/*
 * Opens PDF publications: the reader's page view is a PDF navigator started at the session's
 * publication and initial location.
 */
package reader

import androidx.fragment.app.Fragment
import app.reader.ReaderFragment
import app.reader.VisualReaderInitData
import org.readium.r2.navigator.pdf.PdfNavigatorFragment

/** The reader of a PDF publication. */
class PdfReaderFragment : ReaderFragment() {
    override fun createNavigator(session: VisualReaderInitData): Fragment =
        PdfNavigatorFragment(session.publication, session.initialLocation)
}
