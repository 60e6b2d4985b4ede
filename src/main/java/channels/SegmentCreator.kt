package channels

// Creates the channel segment that follows [prev], sharing its channel.
internal class SegmentCreator : (Long, ChannelSegment) -> ChannelSegment {
    /**
     * Throws NullPointerException when [prev] has no channel set.
     */
    override operator fun invoke(id: Long, prev: ChannelSegment) = ChannelSegment(id, prev, prev.channel!!, 0)
}
