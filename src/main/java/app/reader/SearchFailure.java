/*
 * Load-state value that carries a failed search's SearchException, kept in a field typed as
 * UserException.
 */
package app.reader;

import org.readium.r2.shared.UserException;
import org.readium.r2.shared.publication.services.search.SearchException;

public final class SearchFailure extends CombinedLoadStates {
    public final UserException error;
    public SearchFailure(SearchException error) { super();  this.error = error;  }
}
