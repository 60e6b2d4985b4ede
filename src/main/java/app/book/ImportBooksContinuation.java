/*
 * Keeps the values importBooks needs after a suspension in public fields, and re-enters that
 * method when the coroutine resumes.
 */
package app.book;

import in.ralmerio.quanenex.model.Book;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.readium.r2.streamer.Streamer;

// Suspend state of BookManager.importBooks
public final class ImportBooksContinuation extends ContinuationImpl {
    public Object bookDraft;
    public AdServiceProvider sourceInfo;
    public Book currentBook;
    public List pendingFiles;
    public List importedBooks;
    public List failedFiles;
    public Iterator fileIterator;
    public Streamer streamer;
    public Object sourceList;
    public Object result;
    /**
     * Resume point of importBooks; invokeSuspend sets its sign bit.
     */
    public int label;

    public final BookManager importer;

    ImportBooksContinuation(BookManager importBooks, Continuation continuation) {
        super(continuation);
        this.importer = importBooks;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value, sets the sign bit of label to mark a resume, then calls
        // importBooks again with null arguments and this object, whose fields carry the saved
        // state.
        this.result = result;
        label |= Integer.MIN_VALUE;
        return this.importer.importBooks(null, null, this);
    }
}
