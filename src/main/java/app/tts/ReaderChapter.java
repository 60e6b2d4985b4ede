package app.tts;

/** Listener of a ScreenReader: told when reading starts or stops and when it moves to another chapter. */
public interface ReaderChapter {
	void onPlayingChanged(boolean playing);

	void onChapterChanged(int chapterIndex);
}
