/*
 * Plugs Readium's image navigator into the shared reader screen.
 */
package reader

import androidx.fragment.app.Fragment
import app.reader.ReaderFragment
import app.reader.VisualReaderInitData
import org.readium.r2.navigator.image.ImageNavigatorFragment

/** The reader of a comic (images) publication. */
class DivinaReaderFragment : ReaderFragment() {
    /**
     * Opens the publication at the session's initial location.
     */
    override fun createNavigator(session: VisualReaderInitData): Fragment =
        ImageNavigatorFragment(session.publication, session.initialLocation)
}
