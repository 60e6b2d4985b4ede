package reader

import androidx.fragment.app.Fragment
import app.reader.ReaderFragment
import app.reader.VisualReaderInitData
import org.readium.r2.navigator.epub.EpubNavigatorFragment

/** The reader of an EPUB publication. */
class EpubReaderFragment : ReaderFragment() {
    override fun createNavigator(session: VisualReaderInitData): Fragment =
        EpubNavigatorFragment(session.publication, session.initialLocation)
}
