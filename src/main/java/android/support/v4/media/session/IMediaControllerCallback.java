/*
 * Lists the notifications a media session pushes to a controller across a Binder interface:
 * changes to extras, metadata, playback state, queue, queue title, repeat and shuffle modes and
 * volume. Every method may throw RemoteException.
 */
package android.support.v4.media.session;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;

public interface IMediaControllerCallback extends IInterface {
    public void onExtrasChanged(Bundle extras) throws RemoteException;

    public void onMetadataChanged(MediaMetadataCompat metadata) throws RemoteException;

    public void onPlaybackStateChanged(PlaybackStateCompat state) throws RemoteException;

    /**
     * The queue arrives as a raw ArrayList, so implementations cast its elements themselves.
     */
    public void onQueueChanged(ArrayList queue) throws RemoteException;

    public void onQueueTitleChanged(CharSequence title) throws RemoteException;

    public void onRepeatModeChanged(int repeatMode) throws RemoteException;

    public void j0() throws RemoteException;

    public void onShuffleModeChanged(int shuffleMode) throws RemoteException;

    public void onVolumeInfoChanged(ParcelableVolumeInfo info) throws RemoteException;
}
